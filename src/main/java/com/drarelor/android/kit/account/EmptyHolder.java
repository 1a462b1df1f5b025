package com.drarelor.android.kit.account;

public class EmptyHolder {

}
