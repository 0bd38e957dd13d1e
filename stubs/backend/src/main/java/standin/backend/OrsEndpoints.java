// Stand-in for the bank's back end (test and local-run helper, not part of the app): the account
// opening (area 22, ORS) calls of app/api/OrsApi: meeting cities, addresses and slots, the account
// scenario, the company search by INN and its choice, booking the meeting (PATCH opening) and the
// code that signs the opening documents.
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
        router.get(V + "trust-level", request -> trustLevel(store, request));
        router.get(V + "opening/companies", request -> companies(store, request));
        router.post(V + "opening/companies/searches", request -> searchInn(store, request));
        router.on("PATCH", V + "opening", request -> patchOpening(store, request));
        router.get(V + "opening/meetings/addresses", request -> addresses(store, request));
        router.get(V + "opening/meetings/slots", request -> slots(store, request));
        router.post(V + "opening/sign-documents/digital-signature/code", request -> signingCode(store, request));
        router.post(V + "opening/sign-documents/digital-signature/confirm-code", request -> confirmSigning(store, request));
    }

    /** inn, name, ogrn, address of the companies the stand-in's register knows. */
    private static final String[][] COMPANIES = {
            {"7701234567", "Northwind LLC", "1027700000001", "Northtown, 1 Harbour st."},
            {"7807654321", "Southport Trading LLC", "1027800000002", "Southport, 5 Market sq."},
            {"500100732259", "IE John Smith", "304500100000011", "Westfield, 12 Oak ave."},
    };

    /** address, city id of the meeting points; a third column marks a street with no house (incomplete). */
    private static final String[][] ADDRESSES = {
            {"Northtown, 1 Harbour st.", "c1"}, {"Northtown, 17 Station rd.", "c1"}, {"Southport, 5 Market sq.", "c2"},
            {"Southport, Market sq.", "c2", "incomplete"},
    };

    private static Map<String, Object> company(String[] c) {
        return Json.obj("name", c[1], "inn", c[0], "ogrn", c[2], "address", c[3], "token", "company-" + c[0]);
    }

    // GET opening/companies?query&limit -> CompaniesResponse {result_code, companies}
    private static Reply companies(Store store, Request request) {
        store.requireClient(request);
        String q = request.query("query") == null ? "" : request.query("query").toLowerCase(Locale.ROOT);
        int limit = request.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("limit"));
        List<Object> found = new ArrayList<>();
        for (String[] c : COMPANIES) {
            if (found.size() < limit && (c[0].startsWith(q) || c[1].toLowerCase(Locale.ROOT).contains(q))) found.add(company(c));
        }
        return Reply.ok(Json.obj("result_code", "success", "companies", found));
    }

    // POST opening/companies/searches {inn} -> CreateSearchInnResponse {result_code, company, data};
    // the opening is an entrepreneur's (the app's INN field takes one mask of 12 digits, its company card
    // shows an OGRNIP), so the INN searched has an entrepreneur's 12 digits, not a company's 10.
    private static Reply searchInn(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        // An INN missing or not of 12 digits is answered invalid_inn, the code the app reads (Error.InvalidInn).
        String inn = request.str("inn");
        if (inn == null || !inn.matches("\\d{12}")) {
            return Reply.error(400, "invalid_inn", "An entrepreneur's INN has 12 digits");
        }
        synchronized (store) {
            Map<String, Object> opening = opening(store, client);
            for (String[] c : COMPANIES) {
                if (c[0].equals(inn)) {
                    Map<String, Object> company = company(c);
                    opening.put("company", Json.obj("change_available", true, "status", "suggested", "name", c[1],
                            "address", c[3], "inn", c[0], "ogrn", c[2]));
                    return Reply.ok(Json.obj("result_code", "success", "company", company, "data", opening));
                }
            }
            ((Map<String, Object>) opening.get("company")).put("status", "in_search");
            return Reply.ok(Json.obj("result_code", "in_search", "data", opening));
        }
    }

    // PATCH opening {company: {token}} chooses the company; {meeting: MeetingBody} books the meeting.
    // -> OrsResponse {result_code, data}
    @SuppressWarnings("unchecked")
    private static Reply patchOpening(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        Map<String, Object> body = request.json();
        synchronized (store) {
            Map<String, Object> opening = opening(store, client);
            if (body.get("company") != null) {
                Object chosen = body.get("company");
                // SelectCompanyBody sends {company: {token}}.
                String token = String.valueOf(chosen instanceof Map ? ((Map<String, Object>) chosen).get("token") : chosen);
                for (String[] c : COMPANIES) {
                    if (("company-" + c[0]).equals(token)) {
                        opening.put("company", Json.obj("change_available", true, "status", "selected", "name", c[1],
                                "address", c[3], "inn", c[0], "ogrn", c[2]));
                        return Reply.ok(Json.obj("result_code", "success", "data", opening));
                    }
                }
                return Reply.error(400, "company_not_found", "No company has this token");
            }
            Object meetingBody = body.get("meeting");
            if (!(meetingBody instanceof Map)) {
                return Reply.error(400, "invalid_format", "company or meeting is required");
            }
            Map<String, Object> meeting = (Map<String, Object>) meetingBody;
            Map<String, Object> current = (Map<String, Object>) opening.get("meeting");
            if ("assigned".equals(current.get("status")) && !Boolean.TRUE.equals(meeting.get("allow_update"))) {
                return Reply.error(400, "meeting_already_exists", "A meeting is already booked");
            }
            String addressToken = meeting.get("address_token") == null ? null : meeting.get("address_token").toString();
            String slotToken = meeting.get("slot_token") == null ? null : meeting.get("slot_token").toString();
            String[] address = addressToken == null ? null : addressByToken(addressToken);
            long start = slotToken == null ? -1 : slotStart(slotToken);
            if ("offline".equals(meeting.get("type")) && (address == null || start < 0)) {
                return Reply.error(400, "slot_unavailable", "The address or the time is not offered");
            }
            Map<String, Object> booked = Json.obj("change_available", true, "status", "assigned", "comment", meeting.get("comment"));
            if (address != null) {
                String cityName = address[1].equals("c1") ? "Northtown" : "Southport";
                booked.put("city", Json.obj("name", cityName, "id", address[1]));
                booked.put("address", Json.obj("address", address[0], "token", addressToken));
                booked.put("slot", Json.obj("token", slotToken, "start_at", time(start), "end_at", time(start + 3_600_000L)));
            }
            opening.put("meeting", booked);
            return Reply.ok(Json.obj("result_code", "success", "data", opening));
        }
    }

    // GET opening/meetings/addresses?query&limit&city_id -> AddressResponse {result_code, suggestions}
    private static Reply addresses(Store store, Request request) {
        store.requireClient(request);
        String q = request.query("query") == null ? "" : request.query("query").toLowerCase(Locale.ROOT);
        String cityId = request.query("city_id");
        int limit = request.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("limit"));
        List<Object> suggestions = new ArrayList<>();
        for (int i = 0; i < ADDRESSES.length && suggestions.size() < limit; i++) {
            String[] a = ADDRESSES[i];
            if (cityId != null && !cityId.equals(a[1])) continue;
            // Every word of the query is in the address ("Market sq." finds its houses too).
            boolean all = true;
            for (String word : q.trim().split("\\s+")) all &= a[0].toLowerCase(Locale.ROOT).contains(word);
            if (!all) continue;
            suggestions.add(Json.obj("address", a[0], "city", a[0].substring(0, a[0].indexOf(',')), "type", "offline",
                    "incomplete", a.length > 2, "token", "address-" + i));
        }
        return Reply.ok(Json.obj("result_code", "success", "suggestions", suggestions));
    }

    // GET opening/meetings/slots?address_token&days_limit -> MeetingSlotsResponse {result_code, slots}:
    // hourly slots 10:00-17:00 UTC on the next days.
    private static Reply slots(Store store, Request request) {
        store.requireClient(request);
        String addressToken = request.query("address_token");
        if (addressToken == null || addressByToken(addressToken) == null) {
            return Reply.error(400, "address_unavailable", "No meetings at this address");
        }
        int days = request.query("days_limit") == null ? 3 : Integer.parseInt(request.query("days_limit"));
        long day = Store.now() / 86_400_000L + 1;
        List<Object> slots = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            for (int hour = 10; hour < 17; hour++) {
                long start = (day + d) * 86_400_000L + hour * 3_600_000L;
                slots.add(Json.obj("token", "slot-" + start, "start_at", time(start), "end_at", time(start + 3_600_000L)));
            }
        }
        return Reply.ok(Json.obj("result_code", "success", "slots", slots));
    }

    // POST opening/sign-documents/digital-signature/code {delivery_option, process_kind} -> OtpResponse
    private static Reply signingCode(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            String code = store.newCode(store.codeLength);
            store.signingCodes.put(client.id, new String[]{code, Long.toString(Store.now() + store.codeLifetimeSeconds * 1000L)});
            Store.Sms sms = new Store.Sms();
            sms.phone = client.phone;
            sms.code = code;
            sms.smsId = store.smsSent.size() + 1;
            sms.sentAt = Store.now();
            sms.text = "Code to sign the account opening documents: " + code;
            store.smsSent.add(sms);
            return Reply.ok(Json.obj("result_code", "success", "confirmation_data", Json.obj(
                    "sms_id", sms.smsId, "timer", store.codeResendSeconds, "code_length", store.codeLength,
                    "code_expires_in", store.codeLifetimeSeconds, "code_type", "Numeric", "phone_number", client.phone)));
        }
    }

    // POST opening/sign-documents/digital-signature/confirm-code {phone_number, code, process_kind} -> empty body
    private static Reply confirmSigning(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        String given = request.str("code");
        synchronized (store) {
            String[] pending = store.signingCodes.get(client.id);
            if (pending == null) return Reply.error(400, "code_not_requested", "No code was requested");
            if (Long.parseLong(pending[1]) <= Store.now()) {
                store.signingCodes.remove(client.id);
                return Reply.error(400, "code_expired", "The code has expired");
            }
            if (!pending[0].equals(given)) return Reply.error(400, "wrong_code", "The code is wrong");
            store.signingCodes.remove(client.id);
            return Reply.ok(Json.obj());
        }
    }

    /** A client whose business account opening has begun: the bank's events carry its opening card (the same details). */
    public static void startOpening(Store store, Store.Client client) {
        synchronized (store) {
            store.events.computeIfAbsent(client.id, id -> new ArrayList<>())
                    .add(Json.obj("id", "opening-" + client.id, "type_name", "opening", "hidden", false, "details", opening(store, client)));
        }
    }

    /**
     * The opening's documents the bank gives the client to sign (the event behind the
     * "event-rko-sign-documents" push): [processKind] "IP" or "FL", [documents] id and name pairs;
     * each document's PDF is held under its id for files/download.
     */
    public static void documentsToSign(Store store, Store.Client client, String processKind, String... documents) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 1 < documents.length; i += 2) list.add(Json.obj("id", documents[i], "name", documents[i + 1]));
        synchronized (store) {
            for (int i = 0; i + 1 < documents.length; i += 2) {
                Store.StoredFile file = new Store.StoredFile();
                file.id = documents[i];
                file.name = documents[i + 1] + ".pdf";
                file.clientId = client.id;
                file.bytes = HomeEndpoints.pdf(List.of(documents[i + 1]));
                store.files.put(file.id, file);
            }
            store.events.computeIfAbsent(client.id, id -> new ArrayList<>())
                    .add(Json.obj("id", "sign-documents-" + client.id, "type_name", "sign_documents_digital_signature",
                            "details", Json.obj("documents", list, "process_kind", processKind)));
        }
    }

    /** The client's opening, started with no company chosen and no meeting booked. */
    private static Map<String, Object> opening(Store store, Store.Client client) {
        Map<String, Object> opening = store.openings.computeIfAbsent(client.id, id -> Json.obj(
                "updated_at", time(Store.now()),
                "company", Json.obj("change_available", true, "status", "not_selected"),
                "meeting", Json.obj("change_available", true, "status", "not_assigned"),
                "fl_verification_status", "waiting_for_data", "reject", null));
        opening.put("updated_at", time(Store.now()));
        return opening;
    }

    private static String[] addressByToken(String token) {
        for (int i = 0; i < ADDRESSES.length; i++) {
            if (("address-" + i).equals(token)) return ADDRESSES[i];
        }
        return null;
    }

    private static long slotStart(String token) {
        try {
            return token.startsWith("slot-") ? Long.parseLong(token.substring(5)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The time as the app's opening models read it: microseconds and a +0000 offset. */
    private static String time(long millis) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.ROOT);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(millis));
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

    // GET trust-level -> TrustLevelResponse {result_code, data {main, main_description, description}};
    // answers are "plain" texts.
    private static Reply trustLevel(Store store, Request request) {
        store.requireClient(request);
        Map<String, Object> main = Json.obj("coefficient", 60, "title", "Medium trust level",
                "description", "Most operations run without extra checks", "minimum_medium", 40, "minimum_high", 80);
        List<Object> questions = new ArrayList<>();
        questions.add(Json.obj("question", "What is the trust level?", "answer", Json.obj("text",
                java.util.Collections.singletonList(Json.obj("type", "plain", "text", "It shows how the bank rates your operations", "links", null)))));
        return Reply.ok(Json.obj("result_code", "success", "data", Json.obj("main", main,
                "main_description", "The level is updated once a day", "description", questions)));
    }
}
