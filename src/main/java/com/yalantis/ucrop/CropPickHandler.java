package com.yalantis.ucrop;

import android.content.Intent;

/** What a screen does with a picture that came back from the cropper (the app's own, not ucrop's). */
public interface CropPickHandler {
    /** data holds the cropped picture (UCrop.getOutput). */
    void handleCropResult(Intent data);

    /** data holds the error (UCrop.getError). */
    void handleCropError(Intent data);
}
