/*
 * Empty class with a lowercase name that declares no fields or methods.
 */
package com.drarelor.android.kit.domain;

public class comment {}
