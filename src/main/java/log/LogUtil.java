/*
 * Formats a message with String.format and writes it to the Android log under one fixed tag, at
 * info level through log and at debug level through debug.
 */
package log;

import android.util.Log;

/**
 * 日志输出
 */
public final class LogUtil {
    private static final String TAG = "Calculate";
    public static final LogUtil logger = new LogUtil();

    public void log(String format, Object... args) {
        // If the format does not match args, String.format throws before anything is logged.
        Log.i(TAG, String.format(format, args));
    }

    public void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
