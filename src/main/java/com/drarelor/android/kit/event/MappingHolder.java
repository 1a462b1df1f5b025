/*
 * Holds an Integer-to-Integer map that starts null, since no constructor sets it, until setMapping
 * runs.
 */
package com.drarelor.android.kit.event;

import java.util.Map;

public class MappingHolder {
    public Map<Integer, Integer> mapping;

    public Map<Integer, Integer> getMapping() {
        return mapping;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * getMapping.
     */
    public void setMapping(Map<Integer, Integer> mapping) {
        this.mapping = mapping;
    }
}
