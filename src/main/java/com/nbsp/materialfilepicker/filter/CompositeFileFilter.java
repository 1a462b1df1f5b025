/*
 * FileFilter that accepts a file only when every wrapped filter accepts it. It checks the filters
 * in list order and stops at the first rejection, so an empty list accepts every file.
 */
package com.nbsp.materialfilepicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

public class CompositeFileFilter implements FileFilter, Serializable {

    /**
     * For serialization to work, each filter in this list must itself be Serializable.
     */
    private ArrayList<FileFilter> filters;

    public CompositeFileFilter(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for(FileFilter filter : filters) {
            if (!filter.accept(file)) {
                return false;
            }
        }
        return true;
    }
}
