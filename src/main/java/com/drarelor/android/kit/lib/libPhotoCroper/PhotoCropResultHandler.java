package com.drarelor.android.kit.lib.libPhotoCroper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarelor.android.kit.util.FileUtils;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picks a picture (camera or album), hands it to ucrop, and passes the crop's result to the
 * screen's CropPickHandler. Screens forward their onActivityResult to handleResult.
 */
public class PhotoCropResultHandler {

    public static final int REQUEST_PICK = 0x3101, REQUEST_CAMERA = 0x3102;
    private static Uri cameraUri;

    public static void pickPhoto(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void takePhoto(Activity activity, int type) {
        cameraUri = Uri.fromFile(new File(FileUtils.getDir("photoCroper"), "camera_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void handleResult(Activity activity, CropPickHandler handler, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            crop(activity, data.getData());
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraUri != null) {
            crop(activity, cameraUri);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                handler.handleCropResult(data);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                handler.handleCropError(data);
            }
        }
    }

    private static void crop(Activity activity, Uri source) {
        Uri target = Uri.fromFile(new File(FileUtils.getDir("photoCroper"), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, target).start(activity);
    }
}
