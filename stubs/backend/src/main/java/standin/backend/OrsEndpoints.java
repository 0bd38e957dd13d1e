// Stand-in for the bank's back end (test and local-run helper, not part of the app): the account
// opening (area 22, ORS) calls of app/api/OrsApi that the tests use (opening/meetings/cities,
// rko/set-rko-scenario).
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Account opening: the cities where a meeting can be held (CitiesForMeetingResponse
 * {result_code, cities: [{id, name, region, type}]}, filtered by the query text and cut by
 * offset/limit) and choosing the account scenario (RkoScenarioBody {scenario} -> {result_code}).
 */
public final class OrsEndpoints {

    private static final String V = "api/v1.38/";

    /** id, name, region, type ("online" or "offline"). */
    private static final String[][] CITIES = {
            {"c1", "Northtown", "North region", "offline"},
            {"c2", "Southport", "South region", "offline"},
            {"c3", "Westfield", "West region", "online"},
    };

    private OrsEndpoints() {
    }

    public static void register(Router router, Store store) {
        router.get(V + "opening/meetings/cities", request -> cities(store, request));
        router.post(V + "rko/set-rko-scenario", request -> rkoScenario(store, request));
    }

    // GET opening/meetings/cities?query&limit&offset -> CitiesForMeetingResponse
    private static Reply cities(Store store, Request request) {
        store.requireClient(request);
        String query = request.query("query");
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        int offset = request.query("offset") == null ? 0 : Integer.parseInt(request.query("offset"));
        int limit = request.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("limit"));
        List<Object> cities = new ArrayList<>();
        int skipped = 0;
        for (String[] c : CITIES) {
            if (!c[1].toLowerCase(Locale.ROOT).contains(q)) continue;
            if (skipped++ < offset) continue;
            if (cities.size() >= limit) break;
            cities.add(Json.obj("id", c[0], "name", c[1], "region", c[2], "type", c[3]));
        }
        return Reply.ok(Json.obj("result_code", "success", "cities", cities));
    }

    // POST rko/set-rko-scenario {scenario} -> {result_code}
    private static Reply rkoScenario(Store store, Request request) {
        store.requireClient(request);
        Map<String, Object> body = request.json();
        if (body.get("scenario") == null) {
            return Reply.error(400, "invalid_format", "scenario is required");
        }
        return Reply.ok(Json.obj("result_code", "success"));
    }
}
