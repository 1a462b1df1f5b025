/*
 * Pairs one evaluation tag's id with its display name.
 */
package com.drarelor.android.kit.domain;

/**
 * 评价--标签
 */
public class AssessTagInfo {

    public String assessId;
    public String assessName;
}
