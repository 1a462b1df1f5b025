package com.j.prettylogger;

/**
 * Level of logging.
 */
public enum LogLevel {
  /**
   * FULL is the default set by FormatSettings.
   */
  FULL,
  NONE
}
