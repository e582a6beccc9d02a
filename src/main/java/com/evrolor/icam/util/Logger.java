/*
 * Debug logging to logcat. Each public log method does nothing and returns 0 unless the static
 * enabled flag is set; otherwise it formats its message and hands it to printLog. printLog tags
 * the message with the caller's file name and prefixes the caller's method name, source line and
 * thread. Both helpers read a fixed stack depth, so they name the right caller only when reached
 * through logDebug, logError or logWarn.
 */
package com.evrolor.icam.util;

import android.util.Log;

public class Logger {
	
	public static boolean enabled = false;

	public static int logDebug(Object msg, Object... args) {
		if (!enabled) {
			return 0;
		}

		String content = String.valueOf(msg);
		// Skips null messages and any object whose text is the string null.
		if ("null".equals(content)) {
			return 0;
		}
		
		return printLog(Log.DEBUG, formatMessage(content, args));
	}

	public static int logError(Object msg, Object... args) {
		if (!enabled) {
			return 0;
		}

		String content = String.valueOf(msg);
		if ("null".equals(content)) {
			return 0;
		}

		return printLog(Log.ERROR, formatMessage(content, args));
	}

	public static int logWarn(Object msg, Object... args) {
		if (!enabled) {
			return 0;
		}

		String content = String.valueOf(msg);
		if ("null".equals(content)) {
			return 0;
		}

		return printLog(Log.WARN, formatMessage(content, args));
	}

	public static String formatMessage(String msg, Object... args) {
		// With no arguments the text is returned as is, so a literal % in a plain message is not
		// read as a format specifier.
		if (args != null && args.length == 0) {
			return msg;
		} else {
			return String.format(msg, args);
		}
	}
	
	public static int printLog(final int priority, final String msg) {
		// Returns the result of Log.println, the number of bytes written.
		return Log.println(priority, getCallerFileTag(), buildLogMessage(msg));		
	}
	
	public static String buildLogMessage(String message) {

		// Stack frame 5 is the code that called the public log method.
		Thread currentThread = Thread.currentThread();
        StackTraceElement[] stack = currentThread.getStackTrace();
        // The index is clamped to the last frame, so a shallow stack cannot index past the end.
        // The output reads like post()#42 [main], then a new line with ----> and the message.
        StackTraceElement caller = stack[Math.min(5, stack.length - 1)];
        String functionName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        String threadName = currentThread.getName();
        
        String msg = String.format("%s()#%s [%s]\n----> %s", functionName, lineNumber, threadName, message);
        
        return msg;
	}

	protected static String getCallerFileTag() {
		// Stack frame 5 is the code that called the public log method.
		String classFileName = Thread.currentThread().getStackTrace()[5].getFileName();
		// A caller file Foo.java gives the tag Foo.
		return org.apache.commons.io.FilenameUtils.getBaseName(classFileName);
	}
	
}
