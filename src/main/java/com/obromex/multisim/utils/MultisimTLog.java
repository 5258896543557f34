/*
 * Static logging wrapper over android.util.Log that stays silent until setIsDebugBuild(true) is
 * called, because every log method returns early while the flag is false. The varargs overloads
 * join their messages with newlines. The tag names the calling class and line number, read from
 * the current thread's stack. dump formats an exception as text regardless of the flag.
 */
package com.obromex.multisim.utils;

import android.text.TextUtils;
import android.util.Log;

public final class MultisimTLog {

    /**
     * Shared by all callers and not synchronized. It starts as false, so nothing is logged before
     * setIsDebugBuild runs.
     */
    private static boolean sIsDebugBuild;

    private MultisimTLog(){
        // Throwing here stops the class from being instantiated even through reflection.
        throw new AssertionError();
    }

    public static void setIsDebugBuild(boolean isDebugBuild) {
        sIsDebugBuild = isDebugBuild;
    }

    public static void d(String... messages) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.d(getTag(), TextUtils.join("\n", messages));
    }

    public static void v(String... messages) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.v(getTag(), TextUtils.join("\n", messages));
    }

    public static void v(String message, Throwable throwable) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.v(getTag(), message, throwable);
    }

    public static void w(String... messages) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.w(getTag(), TextUtils.join("\n", messages));
    }

    public static void w(String message, Throwable throwable) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.w(getTag(), message, throwable);
    }

    public static void e(String... messages) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.e(getTag(), TextUtils.join("\n", messages));
    }

    public static void e(String message, Throwable throwable) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.e(getTag(), message, throwable);
    }

    public static void i(String... messages) {
        if (!sIsDebugBuild) {
            return;
        }
        Log.i(getTag(), TextUtils.join("\n", messages));
    }

    private static String getTag() {
        // get current thread stack.
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        // step down from the starting level while it's bigger than the array size.
        int level = 4;
        // Level 4 steps past the frames of the stack lookup, getTag and the public logging method
        // to reach the code that called them, so the tag shows that caller's class and line.
        while (level > stackTraceElements.length) {
            level--;
        }

        // extract caller's stack trace element.
        StackTraceElement caller = stackTraceElements[level];
        return caller.getClassName() + ": " + caller.getLineNumber();
    }

    /**
     * Builds one string with the message followed by the full stack trace text. Unlike the log
     * methods, it does not check the debug flag.
     */
    public static String dump(Throwable e) {
        String msg = "Exception: " + e.getMessage();
        msg += ", Stack: " + Log.getStackTraceString(e);
        return msg;
    }
}
