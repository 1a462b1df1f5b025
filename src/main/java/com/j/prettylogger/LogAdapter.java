/*
 * Output sink for finished log lines, with one method per severity level, each taking a tag and a
 * message.
 */
package com.j.prettylogger;

public interface LogAdapter{
  void debug(String tag, String message);
  void error(String tag, String message);
  void warning(String tag, String message);
  void info(String tag, String message);
  void verbose(String tag, String message);
  void wtf(String tag, String message);
}
