// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal.c_2), which is not served:
// what one opening of the gallery allows (how many pictures, multi-select, the pictures already
// chosen), built with c_2.a_2.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.b.b_2;

public class c_2 {
    public int maxSize = 9;
    public boolean mutiSelect;
    /**
     * These flags and mutiSelect are only stored. No screen here offers editing, cropping,
     * rotating or the camera, as GalleryFinal's own screens do.
     */
    public boolean editPhoto, crop, rotate, camera, cropSquare, forceCrop;
    public final List<b_2> selected = new ArrayList<>();

    public static class a_2 {
        private final c_2 config = new c_2();

        public a_2 a(int maxSize) { config.maxSize = maxSize; return this; }
        public a_2 a(boolean mutiSelect) { config.mutiSelect = mutiSelect; return this; }
        public a_2 b(boolean editPhoto) { config.editPhoto = editPhoto; return this; }
        public a_2 c(boolean crop) { config.crop = crop; return this; }
        public a_2 d(boolean rotate) { config.rotate = rotate; return this; }
        public a_2 e(boolean camera) { config.camera = camera; return this; }
        public a_2 f(boolean cropSquare) { config.cropSquare = cropSquare; return this; }
        public a_2 k(boolean forceCrop) { config.forceCrop = forceCrop; return this; }

        /** The pictures already chosen, shown as selected. */
        public a_2 a(List<b_2> selected) {
            config.selected.clear();
            if (selected != null) config.selected.addAll(selected);
            return this;
        }

        public c_2 a() { return config; }
    }
}
