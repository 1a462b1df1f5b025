/*
 * Contract for replacing, appending, clearing, removing and adding list data in an adapter.
 */
package com.drarelor.android.adapter.base;

import java.util.List;

/**
 * @description 统一的数据填充
 */
public interface DataAdapter {
    public void setData(List data);
    public void addAll(List data);
    public void clear();
    public void remove(int position);
    public void add(Object object);
}
