package com.drarelor.android.kit.event;

/** The question description should be loaded again. */
public class DescriptionReloadEvent {
}
