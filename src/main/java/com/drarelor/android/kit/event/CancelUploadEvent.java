package com.drarelor.android.kit.event;

/** The user cancelled the running upload. */
public class CancelUploadEvent {
}
