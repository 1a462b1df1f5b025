package com.drarelor.android.kit.event;

/** A new account was registered and logged in. */
public class RegisterLoginEvent {
}
