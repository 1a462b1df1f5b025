/*
 * Static entry point that forwards every logging call to one shared Printer, a LoggerPrinter
 * created when the class loads. init replaces that printer with a fresh one and returns its
 * FormatSettings for chaining. clear empties the printer and sets the field to null, so every
 * later call except init throws a NullPointerException until init runs again.
 */
package com.j.prettylogger;

public final class Logger {
	private static Printer printer = new LoggerPrinter();
	private static final String TAG = "PRETTYLOGGER";

	private Logger() {
		// Hide constructor
	}

	public static FormatSettings init() {
		return init(TAG);
	}

	public static FormatSettings init(String tag) {
		printer = new LoggerPrinter();
		return printer.init(tag);
	}

	public static void clear() {
		printer.clear();
		printer = null;
	}

	public static Printer tag(String tag) {
		// Takes the method count from the FormatSettings that printer.init() returns.
		return printer.tag(tag, printer.init().getMethodCount());
	}

	public static Printer methodCount(int methodCount) {
		// Passes a null tag along; how it is handled depends on the Printer.
		return printer.tag(null, methodCount);
	}

	public static Printer tag(String tag, int methodCount) {
		return printer.tag(tag, methodCount);
	}

	public static void debug(String message, Object... args) {
		printer.debug(message, args);
	}

	public static void log(String message, Object... args) {
		// Goes to exception with a null throwable instead of Printer.log.
		printer.exception(null, message, args);
	}

	public static void exception(Throwable throwable, String message, Object... args) {
		printer.exception(throwable, message, args);
	}

	public static void json(String json) {
		printer.json(json);
	}

	public static void xml(String xml) {
		printer.xml(xml);
	}

	public static void info(String message, Object... args) {
		printer.info(message,args);
	}

	public static void verbose(String message, Object... args) {
		printer.verbose(message,args);
	}

	public static void warning(String message, Object... args) {
		printer.warning(message,args);
	}

	public static void wtf(String message, Object... args) {
		printer.wtf(message, args);
	}

	/**
	 * The aliases from here on call the named methods above, so changes to those methods apply to
	 * the aliases too.
	 */
	public static void d(String message, Object... args) {
		debug(message, args);
	}

	public static void print(String message, Object... args) {
		debug(message, args);
	}

	public static void warn(String message, Object... args) {
		warning(message, args);
	}

	public static void logJson(String json) {
		json(json);
	}
}
