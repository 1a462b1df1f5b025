package com.drarelor.android.kit.event;

/** The user logged in. */
public class LoginSuccessEvent {
}
