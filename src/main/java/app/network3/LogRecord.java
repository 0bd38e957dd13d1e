package app.network3;

import com.lormero.sdk.LogType;

/**
 * One record of the anti-fraud SDK's logger (com.lormero.sdk.core.SdkLogger): its kind, the
 * method it came from, the message and, for errors, the exception. The logger's handler writes it
 * as its text.
 */
public final class LogRecord {
    public final LogType type;
    public final String method;
    public final String message;
    public final Exception exception;

    public LogRecord(LogType type, String method, String message) {
        this(type, method, message, null);
    }

    public LogRecord(LogType type, String method, String message, Exception exception) {
        this.type = type;
        this.method = method;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public String toString() {
        String text = type + " " + method + ": " + message;
        return exception == null ? text : text + " (" + exception + ")";
    }
}
