/*
 * A callback with one method, called when a photo button is tapped.
 */
package com.drarelor.android.kit.view;

/** Told when the photo button of an IdentityProposerPhotoView is tapped. */
public interface PhotoChooseListener {
    void onChooseClick();
}
