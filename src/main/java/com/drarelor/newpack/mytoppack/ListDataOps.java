/*
 * Defines the list mutations that ItemListAdapter and RecyclerListAdapter implement: replace all
 * items, append items, clear, remove at an index and add one item.
 */
package com.drarelor.newpack.mytoppack;

import java.util.List;

public interface ListDataOps
{
    void setAll(List data);

    void addAll(List data);

    void clear();

    void removeAt(int index);

    void add(Object item);
}
