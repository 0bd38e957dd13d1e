// Stand-in for the Datadog Android SDK 1.x (dd-sdk-android, v2 API) interface
// com.datadog.android.v2.api.InternalLogger, which no registry serves. Only the members the project
// calls: the two log(...) overloads that implementations provide, and the short names a(...) / b(...)
// under which callers invoke them. Nothing is sent anywhere; implementations decide what to record.
package com.datadog.android.v2.api;

import java.util.List;

public interface InternalLogger {

    enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    enum Target { USER, MAINTAINER, TELEMETRY }

    void log(Level level, List<Target> targets, String message, Throwable throwable);

    void log(Level level, Target target, String message, Throwable throwable);

    /** Same as {@link #log(Level, List, String, Throwable)}. */
    default void a(Level level, List<Target> targets, String message, Throwable throwable) {
        log(level, targets, message, throwable);
    }

    /** Same as {@link #log(Level, Target, String, Throwable)}. */
    default void b(Level level, Target target, String message, Throwable throwable) {
        log(level, target, message, throwable);
    }
}
