/*
 * Implements Printer by formatting each message and passing it, with the current tag, to the
 * adapter held in FormatSettings. Every level is dropped while the settings' log level is NONE.
 * log, json and xml all go through debug, and exception appends the throwable's stack trace and
 * logs at error level. The tag can be changed through init(String) or through tag, which ignores
 * the method count.
 */
package com.j.prettylogger;

/** The Printer behind Logger: formats the message with its args and hands it to the adapter. */
final class LoggerPrinter implements Printer {

  private String tag = "PRETTYLOGGER";
  private final FormatSettings settings = new FormatSettings();

  @Override public FormatSettings init() { return settings; }

  @Override public FormatSettings init(String tag) {
    this.tag = tag;
    return settings;
  }

  /**
   * A null tag keeps the current one, and methodCount is not stored.
   */
  @Override public Printer tag(String tag, int methodCount) {
    if (tag != null) this.tag = tag;
    return this;
  }

  @Override public void clear() { }

  private String format(String message, Object... args) {
    // A null message logs the word null instead of being passed to String.format.
    if (message == null) return "null";
    // Without args the message is logged as it is, so a literal % is only treated as a format
    // specifier when args are given.
    return args == null || args.length == 0 ? message : String.format(message, args);
  }

  private boolean off() { return settings.getLogLevel() == LogLevel.NONE; }

  @Override public void debug(String message, Object... args) { if (!off()) settings.getLogAdapter().debug(tag, format(message, args)); }
  @Override public void log(String message, Object... args) { debug(message, args); }

  @Override public void exception(Throwable throwable, String message, Object... args) {
    if (off()) return;
    String text = format(message, args);
    if (throwable != null) text += " : " + android.util.Log.getStackTraceString(throwable);
    settings.getLogAdapter().error(tag, text);
  }

  @Override public void json(String json) { debug(json); }
  @Override public void xml(String xml) { debug(xml); }
  @Override public void info(String message, Object... args) { if (!off()) settings.getLogAdapter().info(tag, format(message, args)); }
  @Override public void verbose(String message, Object... args) { if (!off()) settings.getLogAdapter().verbose(tag, format(message, args)); }
  @Override public void warning(String message, Object... args) { if (!off()) settings.getLogAdapter().warning(tag, format(message, args)); }
  @Override public void wtf(String message, Object... args) { if (!off()) settings.getLogAdapter().wtf(tag, format(message, args)); }
}
