/*
 * Loads an app resource into a Bitmap for a request: ResourceUtils resolves the Resources and the
 * resource id, and BitmapFactory decodes it with options built by the base class. When those
 * options ask for subsampling, the resource is decoded twice, and the second pass produces the
 * pixels that are returned.
 */
package com.m.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context, Picasso picasso, Cache2 cache, Dispatcher dispatcher, Stats stats, Action action) {
        super(picasso, cache, dispatcher, stats, action);
        this.context = context;
    }

    @Override
    Bitmap load(Request2 request) throws IOException {
        Resources res = ResourceUtils.getResources(this.context, request);
        int resId = ResourceUtils.getResourceId(res, request);
        return this.decodeResource(res, resId, request);
    }

    @Override
    Picasso.LoadedFrom getLoadedFrom() {
        // Every resource load is reported as coming from disk.
        return Picasso.LoadedFrom.DISK;
    }

    private Bitmap decodeResource(Resources resources, int id, Request2 request) {
        BitmapFactory.Options opts = this.createBitmapOptions(request);
        if(this.requiresInSampleSize(opts)) {
            // first pass only reads the bounds to compute the sample size
            BitmapFactory.decodeResource(resources, id, opts);
            calculateInSampleSize(request.targetWidth, request.targetHeight, opts);
        }

        // Reuses opts, which the bounds pass and calculateInSampleSize may have changed, so this
        // decode follows whatever sample size they left there.
        return BitmapFactory.decodeResource(resources, id, opts);
    }
}
