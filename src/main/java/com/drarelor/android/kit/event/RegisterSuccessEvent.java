package com.drarelor.android.kit.event;

/** A new account was registered. */
public class RegisterSuccessEvent {
}
