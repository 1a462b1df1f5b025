/*
 * Contract that Logger forwards to. init sets a tag and returns the settings, tag returns a
 * printer for one tag and method count, and the remaining methods emit messages with arguments,
 * exceptions, JSON or XML.
 */
package com.j.prettylogger;

public interface Printer {

  FormatSettings init();

  FormatSettings init(String tag);

  Printer tag(String tag, int methodCount);

  void clear();

  void debug(String message, Object... args);

  void log(String message, Object... args);

  void exception(Throwable throwable, String message, Object... args);

  void json(String json);

  void xml(String xml);

  void info(String message, Object... args);

  void verbose(String message, Object... args);

  void warning(String message, Object... args);

  void wtf(String message, Object... args);
}
