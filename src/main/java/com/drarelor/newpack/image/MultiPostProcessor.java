/*
 * Runs a chain of BitmapProcessor steps on one bitmap as a Fresco repeated postprocessor.
 * addProcessor appends a step and returns this for chaining, and process runs every step in
 * insertion order on the same bitmap in place. With no steps added, the bitmap is left unchanged.
 */
package com.drarelor.newpack.image;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BaseRepeatedPostProcessor;

import java.util.ArrayList;

/** 多重处理 */
public class MultiPostProcessor extends BaseRepeatedPostProcessor {

    private ArrayList<BitmapProcessor> processors = new ArrayList<>();

    public MultiPostProcessor() {
    }

    public MultiPostProcessor addProcessor(BitmapProcessor processor) {
        processors.add(processor);
        return this;
    }

    @Override
    public void process(Bitmap bitmap) {
        for (int i = 0; i < processors.size(); i++) {
            BitmapProcessor processor = processors.get(i);
            processor.process(bitmap);
        }
    }
}
