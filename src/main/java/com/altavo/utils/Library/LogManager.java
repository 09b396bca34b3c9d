package com.altavo.utils.Library;

import android.util.Log;

/**
 * Logcat output for the library. The colour names follow logcat's level colours (black verbose,
 * blue debug, green info, orange warning, red error). The Exception passed is only a marker made
 * at the call site: its first stack frame names the class, method and line, which become the tag.
 */
public class LogManager {

    public static void printBlack(String message, Exception where) {
        Log.v(tag(where), message);
    }

    public static void printBlue(String message, Exception where) {
        Log.d(tag(where), message);
    }

    public static void printGreen(String message, Exception where) {
        Log.i(tag(where), message);
    }

    public static void printOrange(String message, Exception where) {
        Log.w(tag(where), message);
    }

    public static void printRed(String message, Exception where) {
        Log.e(tag(where), message);
    }

    private static String tag(Exception where) {
        if (where == null || where.getStackTrace().length == 0) {
            return "LogManager";
        }
        StackTraceElement element = where.getStackTrace()[0];
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName() + ":" + element.getLineNumber();
    }
}
