// Stand-in for the bank's back end (test and local-run helper, not part of the app): maps a method
// and a path pattern to a handler.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and path. Patterns are written as the app's Retrofit interfaces write them
 * (leading slash optional, trailing slash significant), with {name} for a path segment:
 * on("GET", "api/v1.38/client_operations/{account_number}", handler).
 */
public final class Router {

    /** Builds the answer to one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern.startsWith("/") ? pattern : "/" + pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public synchronized Router on(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), pattern, handler));
        return this;
    }

    public Router get(String pattern, Handler handler) {
        return on("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return on("POST", pattern, handler);
    }

    Reply dispatch(Request request) throws Exception {
        String[] path = split(request.path());
        boolean pathKnown = false;
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        for (Route route : snapshot) {
            Map<String, String> params = match(route.segments, path);
            if (params == null) continue;
            pathKnown = true;
            if (!route.method.equals(request.method())) continue;
            request.pathParams(params);
            return route.handler.handle(request);
        }
        if (pathKnown) {
            return Reply.error(405, "not_found", request.method() + " is not served on " + request.path());
        }
        return Reply.error(404, "not_found", "No endpoint " + request.method() + " " + request.path());
    }

    /** Splits "/a/b/" into ["a", "b", ""], so a trailing slash stays part of the path. */
    private static String[] split(String path) {
        return path.substring(1).split("/", -1);
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.length() > 2 && p.startsWith("{") && p.endsWith("}")) {
                if (path[i].isEmpty()) return null;
                params.put(p.substring(1, p.length() - 1), java.net.URLDecoder.decode(path[i], java.nio.charset.StandardCharsets.UTF_8));
            } else if (!p.equals(path[i])) {
                return null;
            }
        }
        return params;
    }
}
