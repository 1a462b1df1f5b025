/*
 * Passes the crop and multi-select flags to g's constructor and overrides b and c with empty
 * bodies.
 */
package com.drarelor.android.kit.hooks;

public class GalleryOptions extends cn.finalteam.galleryfinal.g {

    public GalleryOptions(boolean doCrop, boolean multiSelect) {
        super(doCrop, multiSelect);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
