// Stand-in for the bank's back end (test and local-run helper, not part of the app): the account
// documents of app/api/StatementCertificateApi (area 06: generate-statement, certificate/{company_type},
// certificate).
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ordering account documents: the certificates a company type may order (CertificatesResponse
 * {result_code, certificates: [{available, type, locale}]}), ordering one for an account and period
 * (GenerateCertificateBody -> FileResponse {result_code, file_id}, a PDF kept in Store.files) and
 * ordering a statement (GenerateStatementBody -> {result_code}; the PDF is kept in Store.files too).
 * Each order is recorded in Store.documentOrders.
 */
public final class BusinessEndpoints {

    private static final String V = "api/v1.38/";

    private final Store store;

    private BusinessEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        BusinessEndpoints e = new BusinessEndpoints(store);
        synchronized (store) {
            if (store.certificateTypes.isEmpty()) {
                store.certificateTypes.put("IP", new ArrayList<>(List.of(
                        "account_opening", "balance", "turnover", "accounts_availability", "accounts_state")));
                store.certificateTypes.put("FL", new ArrayList<>(List.of("account_opening", "balance")));
            }
        }
        router.get(V + "certificate/{company_type}", e::certificates);
        router.post(V + "certificate", e::generateCertificate);
        router.post(V + "generate-statement", e::generateStatement);
        router.post("_stub/business/bank-arrear", e::addBankArrear);
    }

    // POST _stub/business/bank-arrear {client_id, amount, currency, description}: the bank records a
    // service charge the client's account could not pay. It stands in the card index (the bank's
    // arrears) and the client is told with a "bank_arrear" event.
    private Reply addBankArrear(Request request) {
        String clientId = request.required("client_id");
        String amount = request.required("amount");
        String currency = request.str("currency") == null ? "RUB" : request.str("currency");
        synchronized (store) {
            if (!store.clients.containsKey(clientId)) return Reply.error(404, "client_not_found", "No client " + clientId);
            store.currencyArrears.computeIfAbsent(clientId, k -> new ArrayList<>()).add(Json.obj(
                    "currency", currency, "currency_sign", "RUB".equals(currency) ? "\u20bd" : currency,
                    "debt_sum", new java.math.BigDecimal(amount), "description", request.str("description"),
                    "receiver", "Demo Bank", "government", false));
            String id = "bank-arrear-" + store.nextId();
            store.events.computeIfAbsent(clientId, k -> new ArrayList<>()).add(Json.obj(
                    "id", id, "type_name", "bank_arrear", "amount", new java.math.BigDecimal(amount), "currency", currency));
            return Reply.ok(Json.obj("result_code", "success", "event_id", id));
        }
    }

    // GET certificate/{company_type} -> CertificatesResponse
    private Reply certificates(Request request) {
        String companyType = request.param("company_type");
        synchronized (store) {
            store.requireClient(request);
            List<String> types = store.certificateTypes.get(companyType);
            if (types == null) {
                return Reply.error(400, "invalid_format", "Unknown company type " + companyType);
            }
            List<Object> certificates = new ArrayList<>();
            for (String type : types) {
                certificates.add(Json.obj("available", true, "type", type, "locale", "RU"));
            }
            return Reply.ok(Json.obj("result_code", "success", "certificates", certificates));
        }
    }

    // POST certificate {account_number, company_type, date_from, date_till, locale, type} -> FileResponse
    private Reply generateCertificate(Request request) {
        String companyType = request.required("company_type");
        String type = request.required("type");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<String> types = store.certificateTypes.get(companyType);
            if (types == null || !types.contains(type)) {
                return Reply.error(400, "certificate_unavailable", "The certificate " + type + " can't be ordered");
            }
            Store.Account account = ownAccount(client, request.str("account_number"));
            if (request.str("account_number") != null && account == null) {
                return Reply.error(404, "account_not_found", "No account " + request.str("account_number"));
            }
            // A balance certificate is on one date: date_from alone names it.
            String till = request.str("date_till") == null && "balance".equals(type) ? request.str("date_from") : request.str("date_till");
            String error = checkPeriod(request.str("date_from"), till);
            if (error != null) return Reply.error(400, "invalid_period", error);
            List<String> lines = new ArrayList<>();
            lines.add("Certificate: " + type + " (" + (request.str("locale") == null ? "RU" : request.str("locale")) + ")");
            if (account != null) lines.add("Account: " + account.number + " " + account.currency);
            if (account != null && "balance".equals(type)) lines.add("Balance: " + account.balance);
            if (request.str("date_from") != null) lines.add("Period: " + request.str("date_from") + " - " + till);
            Store.StoredFile file = order(client, type, request, lines);
            return Reply.ok(Json.obj("result_code", "success", "file_id", file.id));
        }
    }

    // POST generate-statement {account_number, date_from, date_till, format, include_payments} -> {result_code}
    private Reply generateStatement(Request request) {
        String number = request.required("account_number");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, number);
            if (account == null) {
                return Reply.error(404, "account_not_found", "No account " + number);
            }
            String error = checkPeriod(request.required("date_from"), request.required("date_till"));
            if (error != null) return Reply.error(400, "invalid_period", error);
            List<String> lines = new ArrayList<>();
            lines.add("Statement of account " + account.number + " " + account.currency);
            lines.add("Period: " + request.str("date_from") + " - " + request.str("date_till"));
            lines.add("Balance: " + account.balance);
            order(client, "statement", request, lines);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    private Store.StoredFile order(Store.Client client, String kind, Request request, List<String> lines) {
        Store.StoredFile file = new Store.StoredFile();
        file.id = kind + "-" + (store.documentOrders.size() + 1);
        file.name = file.id + ".pdf";
        file.clientId = client.id;
        file.bytes = HomeEndpoints.pdf(lines);
        store.files.put(file.id, file);
        Map<String, Object> record = Json.obj(
                "kind", kind,
                "account_number", request.str("account_number"),
                "date_from", request.str("date_from"),
                "date_till", request.str("date_till"),
                "file_id", file.id,
                "client_id", client.id);
        store.documentOrders.add(record);
        return file;
    }

    private Store.Account ownAccount(Store.Client client, String number) {
        if (number == null) return null;
        for (Store.Account account : store.accountsOf(client.id)) {
            if (account.number.equals(number)) return account;
        }
        return null;
    }

    /** Dates are yyyy-MM-dd, so they compare as text; null when the period is fine. */
    private static String checkPeriod(String from, String till) {
        if (from == null && till == null) return null;
        if (from == null || till == null) return "Both date_from and date_till are needed";
        if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !till.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return "Dates must be yyyy-MM-dd";
        }
        if (from.compareTo(till) > 0) return "date_from is after date_till";
        return null;
    }
}
