// Stand-in for the bank's back end (test and local-run helper, not part of the app): the loan
// application of area 19 (app/api/LoansApi).
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST loans {email} (LoansBody) files the client's loan application and answers LoansResponse
 * {result_code, data: ObviNorDataResponse}: the showcase's loan offer with the link the
 * application goes on at. The showcase's "loans" entry carries that link from then on.
 */
public final class LoansEndpoints {

    private LoansEndpoints() {
    }

    public static void register(Router router, Store store) {
        router.post("api/v1.38/loans", r -> apply(store, r));
    }

    private static Reply apply(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        String email = request.str("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(400, "invalid_email", "Enter the email the bank answers to");
        }
        synchronized (store) {
            store.loanApplications.put(client.id, email);
            return Reply.ok(Json.obj("result_code", "success", "data", serviceData(store, client)));
        }
    }

    /** The showcase's loan offer, with the link of the client's application, or null before one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> serviceData(Store store, Store.Client client) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, Object> service : store.services) {
            if ("loans".equals(service.get("type"))) data.putAll((Map<String, Object>) service.get("service_data"));
        }
        data.put("loan_link", store.loanApplications.containsKey(client.id)
                ? "https://example.invalid/loans/application/" + client.id : null);
        return data;
    }
}
