/*
 * Holds the options for one printer as a mutable builder whose setters return this, so they can be
 * chained after Logger.init. The defaults are two methods, thread info shown, offset 0 and the
 * FULL level. The adapter is created on first read.
 */
package com.j.prettylogger;

public final class FormatSettings {
  private int methodCount;
  private boolean showThreadInfo;
  private int methodOffset;
  private LogLevel logLevel;
  private LogAdapter logAdapter;

  public FormatSettings() {
    methodCount = 2;
    showThreadInfo = true;
    methodOffset = 0;
    logLevel = LogLevel.FULL;
  }

  public FormatSettings hideThreadInfo() {
    showThreadInfo = false;
    return this;
  }

  /** @deprecated Use {@link #setMethodCount(int)} instead. */
  @Deprecated public FormatSettings legacySetMethodCount(int methodCount) {
    // Delegates so the old name gets the same clamping as setMethodCount.
    return setMethodCount(methodCount);
  }

  public FormatSettings setMethodCount(int methodCount) {
    // Negative counts are clamped to 0, so -3 is stored as 0; setMethodOffset applies no such
    // bound.
    this.methodCount = Math.max(methodCount, 0);
    return this;
  }

  /** @deprecated Use {@link #setLogLevel(LogLevel)} instead. */
  @Deprecated public FormatSettings legacySetLogLevel(LogLevel logLevel) {
    return setLogLevel(logLevel);
  }

  public FormatSettings setLogLevel(LogLevel logLevel) {
    // Stores the value as given, including null.
    this.logLevel = logLevel;
    return this;
  }

  /** @deprecated Use {@link #setMethodOffset(int)} instead. */
  @Deprecated public FormatSettings legacySetMethodOffset(int offset) {
    return setMethodOffset(offset);
  }

  public FormatSettings setMethodOffset(int offset) {
    this.methodOffset = offset;
    return this;
  }

  public FormatSettings setLogAdapter(LogAdapter logAdapter) {
    this.logAdapter = logAdapter;
    return this;
  }

  public int getMethodCount() {
    return methodCount;
  }

  public boolean isShowThreadInfo() {
    return showThreadInfo;
  }

  public LogLevel getLogLevel() {
    return logLevel;
  }

  public int getMethodOffset() {
    return methodOffset;
  }

  public LogAdapter getLogAdapter() {
    // When no adapter was set, the first call creates an AndroidLogAdapter and keeps it, so later
    // calls return that same instance.
    if(logAdapter == null) logAdapter = new AndroidLogAdapter();
    return logAdapter;
  }
}
