/*
 * Holds one int rank in a public mutable field with no bounds enforced.
 */
package com.drarelor.android.kit.event;

public class RankHolder {
    public int rank;

    public RankHolder(int rank) {
        this.rank = rank;
    }
}
