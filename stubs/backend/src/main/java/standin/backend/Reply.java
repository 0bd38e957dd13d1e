// Stand-in for the bank's back end (test and local-run helper, not part of the app): one answer,
// an HTTP status and a JSON body, including errors in the app's error shape.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer. Errors use the shape the app's Error adapters read: {"result_code": ..., "description": ...,
 * "status_code": ...} plus any fields of that error type (token, email, ...), with a non-2xx status.
 */
public final class Reply {

    public final int status;
    public final Object body;
    /** Extra response headers, sent with their names as given (lower case, as the bank's server sends them). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(Object body) {
        return new Reply(200, body);
    }

    public static Reply status(int status, Object body) {
        return new Reply(status, body);
    }

    /** Adds a response header; returns this answer. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** An error answer; extra holds key/value pairs added to the body. */
    public static Reply error(int status, String resultCode, String description, Object... extra) {
        Map<String, Object> body = Json.obj("result_code", resultCode, "description", description, "status_code", status);
        body.putAll(Json.obj(extra));
        return new Reply(status, body);
    }

    /** Wraps this answer in an exception, so a helper deep in a handler can end the request with it. */
    public Failure failure() {
        return new Failure(this);
    }

    /** Thrown to answer at once with the carried reply. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final Reply reply;

        Failure(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
