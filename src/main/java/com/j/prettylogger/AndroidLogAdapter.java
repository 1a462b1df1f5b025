/*
 * Sends each LogAdapter call unchanged to the matching android.util.Log method with the same tag
 * and message. FormatSettings creates one of these when no other adapter has been set.
 */
package com.j.prettylogger;

import android.util.Log;

public class AndroidLogAdapter implements LogAdapter{

  @Override
  public void debug(String tag, String message) {
	  Log.d(tag, message);
  }

  @Override
  public void error(String tag, String message) {
	 Log.e(tag, message);
  }

  @Override
  public void warning(String tag, String message) {
	  Log.w(tag, message);
  }

  @Override
  public void info(String tag, String message) {
	  Log.i(tag, message);
  }

  @Override
  public void verbose(String tag, String message) {
	  Log.v(tag, message);
  }

  @Override
  public void wtf(String tag, String message) {
	  Log.wtf(tag, message);
  }
}
