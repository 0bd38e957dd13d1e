/*
 * Filters SDK log messages against the volatile global level and posts each accepted one as a
 * LogRecord to handler, as a message with code 0. Nothing is posted until handler is assigned,
 * even when the level would allow it.
 */
package com.lormero.sdk.core;

import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network3.LogRecord;

import com.lormero.sdk.LogType;
import com.lormero.sdk.SdkConfig;

import java.util.UUID;

/**
 * Logger used internally by SDK
 *
 */
public final class SdkLogger {

    /**
     * Ordered by verbosity: a message is accepted when the current level's ordinal is at least the
     * message's, so NO (0) rejects every level used below.
     */
    public enum LogLevel2 {
        NO,
        ERROR,
        WARN,
        INFO,
        VERBOSE,
        VERBOSE_ERROR,
        DEBUG,
    }

    /**
     * Default ERROR has ordinal 1: errors pass, while warnings (2), info (3) and verbose (4) are
     * dropped.
     */
    public static volatile LogLevel2 level = LogLevel2.ERROR;

    public static volatile HandlerThread thread = null;

    public static volatile LogHandler handler = null;

    /**
     * Generated once when the class is initialized, so it is the same for every call in the
     * process.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    public static volatile String tag = null;

    public static void ensureLoaded() {
        String logTag = SdkConfig.logTag;
    }

    public static void logMessage(@Nullable LogType type, int logLevel, @Nullable String methodName,
                                  @NonNull String message) {

        // records at or below the current level are passed to the handler
        if (level.ordinal() >= logLevel && handler != null) {
            // A null method name is replaced by a single space.
            LogRecord rec = new LogRecord(type, methodName != null ? methodName : " ", message);
            handler.sendMessage(handler.obtainMessage(0, rec));
        }
        String logTag = SdkConfig.logTag;
    }

    public static void logError(@Nullable String methodName, @NonNull String message) {
        logMessage(LogType.ERROR, LogLevel2.ERROR.ordinal(), methodName, message);
    }

    public static void logErrorWithException(@Nullable String methodName, @NonNull String message,
                                             @Nullable Exception e) {
        // Same filter as logMessage at ERROR, but the record also carries the exception.
        if (level.ordinal() >= LogLevel2.ERROR.ordinal() && handler != null) {
            LogRecord rec = new LogRecord(LogType.ERROR, methodName != null ? methodName : " ", message, e);
            handler.sendMessage(handler.obtainMessage(0, rec));
        }
        String logTag = SdkConfig.logTag;
    }

    public static boolean isLoggable(LogLevel2 logLevel) {
        // For example, at level INFO (3) a VERBOSE (4) check returns false; unlike logMessage,
        // this ignores whether handler is set.
        if (level.ordinal() < logLevel.ordinal()) {
            String logTag = SdkConfig.logTag;
            return false;
        }
        return true;
    }

    public static void logInfo(@Nullable String methodName, @NonNull String message) {
        logMessage(LogType.INFO, LogLevel2.INFO.ordinal(), methodName, message);
    }

    public static void logVerbose(@Nullable String methodName, @NonNull String message) {
        logMessage(LogType.VERBOSE, LogLevel2.VERBOSE.ordinal(), methodName, message);
    }

    public static void logWarn(@Nullable String methodName, @NonNull String message) {
        logMessage(LogType.WARN, LogLevel2.WARN.ordinal(), methodName, message);
    }
}
