package com.drarelor.android.kit.event;

/** Asking the server for an image upload token failed. */
public class ImageUploadTokenFailedEvent {
}
