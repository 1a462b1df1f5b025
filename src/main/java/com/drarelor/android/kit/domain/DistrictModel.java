/*
 * A district's name and id. toString returns only the name, so widgets that display items through
 * toString show the name.
 */
package com.drarelor.android.kit.domain;

/** A district of a city in the location pickers. */
public class DistrictModel {
    public String name;
    public String id;

    public DistrictModel() {
    }

    public DistrictModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return name;
    }
}
