package com.drarelor.android.kit.lib.libPhotoCroper;

/** A screen's cropping helper; the work is PhotoCropResultHandler's. */
public class PhotoCropHelper {
}
