// Stand-in for the bank's back end (test and local-run helper, not part of the app): one incoming
// request, with helpers to read its path parameters, query, headers and JSON or form body.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What a handler sees of a request. The body is read once, at construction. */
public final class Request {

    private final HttpExchange exchange;
    private final String method;
    private final String path;
    private final Map<String, List<String>> query;
    private final String body;
    private final byte[] raw;
    private Map<String, String> pathParams = Collections.emptyMap();
    private Map<String, Object> json;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            this.raw = in.readAllBytes();
            this.body = new String(raw, StandardCharsets.UTF_8);
        }
    }

    public String method() {
        return method;
    }

    /** The raw path as sent, with its leading slash, e.g. /api/v1.38/auth/code/. */
    public String path() {
        return path;
    }

    void pathParams(Map<String, String> params) {
        this.pathParams = params;
    }

    /** A {name} segment of the matched route pattern. */
    public String param(String name) {
        return pathParams.get(name);
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    public String bearer() {
        String value = header("Authorization");
        if (value == null || !value.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = value.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    public String body() {
        return body;
    }

    /** The body's bytes as sent (a multipart upload, for example). */
    public byte[] rawBody() {
        return raw;
    }

    /** The body as a JSON object (form fields when the body is form-encoded); empty when there is none. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json() {
        if (json == null) {
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, Object> form = new LinkedHashMap<>();
                parseForm(body).forEach((k, v) -> form.put(k, v.isEmpty() ? null : v.get(0)));
                json = form;
            } else {
                Object parsed;
                try {
                    parsed = Json.parse(body);
                } catch (IOException | RuntimeException e) {
                    throw Reply.error(400, "invalid_format", "The request body is not JSON: " + e.getMessage()).failure();
                }
                if (parsed != null && !(parsed instanceof Map)) {
                    throw Reply.error(400, "invalid_format", "The request body is not a JSON object").failure();
                }
                json = parsed == null ? new LinkedHashMap<>() : (Map<String, Object>) parsed;
            }
        }
        return json;
    }

    /** A body field as text (numbers without a fraction are written as integers), or null. */
    public String str(String key) {
        Object value = json().get(key);
        if (value == null) return null;
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    /** A body field that must be present and not blank; otherwise the request is answered with invalid_format. */
    public String required(String key) {
        String value = str(key);
        if (value == null || value.isBlank()) {
            throw Reply.error(400, "invalid_format", "Field " + key + " is required").failure();
        }
        return value;
    }

    public Boolean bool(String key) {
        Object value = json().get(key);
        if (value == null) return null;
        return value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString());
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
