// Stand-in for the bank's back end (test and local-run helper, not part of the app): the home
// endpoints of app/api/ClientApi (client_operations/{account_number}, client_companies/, showcase,
// events, files upload and download, popular-receivers, generate-payment-document) and of
// app/api/LandaRixApi (safe-environment and its operations), and the operation by id of PaymentsApi
// (client_operations/get-operation). GET client is in AuthEndpoints.
package standin.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Accounts come from Store.accounts (with Store.accountTypes and Store.organizations), the history
 * from Store.operations plus the payments other areas record in Store.payments, the safe
 * environment from Store.heldOperationIds. JSON names are those of the app's models:
 * OperationsResponse / OperationResponse, CompaniesResponse / Organization / Details / BankAccount /
 * PaymentFormsResponse, ServicesResponse / ServiceItem, EventsResponse / EventResponse, FileResponse,
 * PopularOperationsResponse, PaymentOrderResponse, LandaRixInfoResponse, LandaRixOperationsResponse.
 */
public final class HomeEndpoints {

    private static final String V = "api/v1.38/";
    /** The format the app's DateAdapter reads ("yyyy-MM-dd'T'HH:mm:ssZ"). */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** A 1x1 opaque grey-blue PNG, the stand-in's answer for every icon (a solid placeholder that shows). */
    private static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPomr0BAAOIAda/TxicAAAAAElFTkSuQmCC");

    private final Store store;

    private HomeEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        HomeEndpoints e = new HomeEndpoints(store);
        e.seed();
        // Before client_operations/{account_number}, which would otherwise take "get-operation" for an account.
        router.get(V + "client_operations/get-operation", e::operation);
        router.get(V + "client_operations/{account_number}", e::operations);
        router.get(V + "client_companies/", e::companies);
        router.get(V + "showcase", e::showcase);
        router.get(V + "events/client_events", e::clientEvents);
        router.get(V + "events/{event_id}", e::event);
        router.get(V + "files/download", e::download);
        router.post(V + "files/upload", e::upload);
        router.get(V + "popular-receivers", e::popularReceivers);
        router.get(V + "generate-payment-document", e::paymentDocument);
        router.get(V + "safe-environment", e::safeEnvironment);
        router.get(V + "safe-environment/operations", e::heldOperations);
        router.get("_stub/icon/{name}", request -> Reply.ok(ICON));
    }

    // The demo client's organisation, its history and the showcase.
    private void seed() {
        synchronized (store) {
            Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
            if (demo == null) return;
            store.organizations.put(demo.id, Json.obj(
                    "type", "individual",
                    "inn", "770100000001",
                    "name", "Individual entrepreneur Demo Client",
                    "short_name", "IE Demo Client",
                    "firstname", "Demo",
                    "lastname", "Client",
                    "ogrn", "320770000000001",
                    "address", "1 Demo street, Moscow",
                    "status", "active"));
            for (Store.Account account : store.accountsOf(demo.id)) {
                store.accountTypes.putIfAbsent(account.number, "rko");
                String n = account.number;
                long now = Store.now();
                addOperation(n, "85000.00", 0, "accepted", now - DAY - 3 * 3600_000L, "requisites",
                        "LLC Northwind", "7701234567", "40702810400000001234", "Payment under contract 12 for consulting services");
                Map<String, Object> supply = addOperation(n, "12500.00", 1, "accepted", now - 2 * DAY, "requisites",
                        "LLC Office Supply", "7709876543", "40702810900000005678", "Invoice 341, office supplies, VAT free");
                // Its account is kept in another bank: the BIC its control digit names.
                supply.put("partner_bank_bic", "044525225");
                supply.put("partner_bank_name", "Northern Savings Bank");
                addOperation(n, "990.00", 1, "accepted", now - 3 * DAY, "commission",
                        null, null, null, "Monthly account service fee");
                addOperation(n, "4300.00", 1, "in_process", now - 2 * 3600_000L, "requisites",
                        "IE Petrov", "501234567890", "40802810100000009876", "Delivery services, act 18");
                Map<String, Object> held = addOperation(n, "35000.00", 0, "pending", now - 3600_000L, "requisites",
                        "LLC Harbor Trade", "7812345678", "40702810200000004321", "Prepayment under invoice 77");
                store.heldOperationIds.add((String) held.get("id"));
            }
            store.services.add(Json.obj("type", "currency_exchange", "purpose", "business", "title", "Currency exchange",
                    "description", "Buy and sell currency at the bank's rate", "enabled", true, "hidden_in_app", false));
            store.services.add(Json.obj("type", "currency_control", "purpose", "business", "title", "Currency control",
                    "description", "Contracts and documents for foreign trade", "enabled", true, "hidden_in_app", false));
            store.services.add(Json.obj("type", "smart_savings", "purpose", "personal", "title", "Smart savings",
                    "description", "Interest on the balance of your account", "enabled", false, "hidden_in_app", false,
                    "future", true));
        }
    }

    private Map<String, Object> addOperation(String accountNumber, String amount, int direction, String status, long time,
                                             String paymentType, String partner, String partnerInn, String partnerAccount,
                                             String purpose) {
        Map<String, Object> op = Json.obj(
                "id", store.nextId(),
                "account_number", accountNumber,
                "amount", new BigDecimal(amount),
                "amount_acc_curr", new BigDecimal(amount),
                "currency", "RUB",
                "commission", BigDecimal.ZERO,
                "date_time", formatDate(time),
                "direction", direction,
                "is_repeatable", direction == 1 && partner != null,
                "partner_name", partner,
                "partner_inn", partnerInn,
                "partner_acc_num", partnerAccount,
                "partner_bank_bic", partner == null ? null : "044525000",
                "partner_bank_name", partner == null ? null : "Demo Partner Bank",
                "payment_type", paymentType,
                "purpose", purpose,
                "status", status,
                "title", partner == null ? purpose : partner,
                "main_title", partner == null ? purpose : partner,
                "sub_title", purpose,
                "payment_order_available", direction == 1);
        op.put("amount_object", amountObject(op.get("amount"), "RUB"));
        store.operations.add(op);
        return op;
    }

    // GET client_operations/{account_number}?limit=&offset=&direction=&query= -> OperationsResponse
    private Reply operations(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String number = request.param("account_number");
            int limit = intQuery(request, "limit", 20);
            int offset = intQuery(request, "offset", 0);
            String directionText = request.query("direction");
            Integer direction = directionText == null || directionText.isBlank() ? null : Integer.valueOf(directionText.trim());
            String query = request.query("query");
            String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);

            List<Map<String, Object>> history = number != null && number.equals(store.accountingAccounts.get(client.id))
                    ? paidTaxes(client, number) : history(ownAccount(client, number));
            int waiting = 0;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> op : history) {
                String status = String.valueOf(op.get("status"));
                if (status.equals("pending") || status.equals("in_process") || status.equals("created")) waiting++;
                if (direction != null && !direction.equals(intValue(op.get("direction")))) continue;
                if (!needle.isEmpty() && !matches(op, needle)) continue;
                found.add(op);
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = Math.max(0, offset); i < found.size() && page.size() < Math.max(0, limit); i++) {
                page.add(found.get(i));
            }
            return Reply.ok(Json.obj("operations_on_wait_amount", waiting, "operations", page));
        }
    }

    // GET client_operations/get-operation?payment_id= -> OperationResponse (PaymentsApi.getOperation)
    private Reply operation(Request request) {
        String paymentId = request.query("payment_id");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            for (Store.Account account : store.accountsOf(client.id)) {
                for (Map<String, Object> op : history(account)) {
                    if (String.valueOf(op.get("id")).equals(paymentId)) return Reply.ok(op);
                }
            }
            return Reply.error(404, "payment_not_found", "No operation " + paymentId);
        }
    }

    // GET client_companies/ -> CompaniesResponse {companies, payments_forms}
    private Reply companies(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> organization = store.organizations.get(client.id);
            List<Store.Account> accounts = store.accountsOf(client.id);
            List<Object> companies = new ArrayList<>();
            if (organization != null) {
                Map<String, Object> details = new LinkedHashMap<>(organization);
                Object type = details.remove("type");
                List<Object> accountList = new ArrayList<>();
                for (Store.Account account : accounts) accountList.add(bankAccount(account));
                details.put("accounts", accountList);
                // The individual's accounts summary (area 07): the extra accounts it may open.
                if ("individual".equals(type)) details.put("accounts_summary", CurrencyEndpoints.accountsSummary(store, client.id, new ArrayList<>()));
                companies.add(Json.obj("type", type, "details", details));
            }
            return Reply.ok(Json.obj("companies", companies, "payments_forms", accounts.isEmpty() ? null : paymentForms(accounts)));
        }
    }

    // GET showcase -> ServicesResponse; GET showcase?type= -> that ServiceItem
    private Reply showcase(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String type = request.query("type");
            List<Object> available = new ArrayList<>();
            List<Object> future = new ArrayList<>();
            for (Map<String, Object> service : store.services) {
                Map<String, Object> item = new LinkedHashMap<>(service);
                // An opened bookkeeping service carries the client's taxes as they stand now.
                if ("taxes".equals(item.get("type")) && "opened".equals(store.accountingStatus.get(client.id))) {
                    item.put("service_data", AccountingEndpoints.serviceData(store, client));
                }
                // The loans service carries the link of the client's application once there is one.
                if ("loans".equals(item.get("type"))) {
                    item.put("service_data", LoansEndpoints.serviceData(store, client));
                }
                // The digital-currency service carries the client's own check.
                if ("digital_currency".equals(item.get("type"))) {
                    item.put("service_data", CryptoEndpoints.serviceData(store, client));
                }
                boolean isFuture = Boolean.TRUE.equals(item.remove("future"));
                if (type != null) {
                    if (type.equals(item.get("type"))) return Reply.ok(item);
                    continue;
                }
                (isFuture ? future : available).add(item);
            }
            if (type != null) {
                return Reply.error(404, "not_found", "No service of type " + type);
            }
            String status = store.accountsOf(client.id).isEmpty() ? "account_not_opened" : "available";
            return Reply.ok(Json.obj("available_services", available, "future_services", future, "status", status));
        }
    }

    // GET events/client_events -> EventsResponse {events}
    private Reply clientEvents(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("events", new ArrayList<>(store.events.getOrDefault(client.id, new ArrayList<>()))));
        }
    }

    // GET events/{event_id} -> EventResponse
    private Reply event(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String id = request.param("event_id");
            for (Map<String, Object> event : store.events.getOrDefault(client.id, new ArrayList<>())) {
                if (id.equals(String.valueOf(event.get("id")))) return Reply.ok(event);
            }
            return Reply.error(404, "not_found", "No event " + id);
        }
    }

    // GET files/download?file_id= -> the file's bytes, its name in the file_name header
    private Reply download(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.StoredFile file = store.files.get(request.query("file_id"));
            if (file == null || !client.id.equals(file.clientId)) {
                return Reply.error(404, "file_not_found", "No file " + request.query("file_id"));
            }
            return Reply.ok(file.bytes).header("file_name", file.name);
        }
    }

    // POST files/upload (multipart, one file part) -> FileResponse {result_code, file_id}
    private Reply upload(Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return Reply.error(400, "invalid_format", "A multipart body is expected");
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        Part part = filePart(request.rawBody(), boundary);
        if (part == null) return Reply.error(400, "invalid_format", "The body holds no file");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.StoredFile file = new Store.StoredFile();
            file.id = store.nextId();
            file.name = part.name;
            file.clientId = client.id;
            file.bytes = part.bytes;
            store.files.put(file.id, file);
            return Reply.ok(Json.obj("result_code", "success", "file_id", file.id));
        }
    }

    // GET popular-receivers -> PopularOperationsResponse {operations}: the latest outgoing payment to each partner
    private Reply popularReceivers(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("operations", popular(client.id)));
        }
    }

    /**
     * The popular_receivers notification the bank pushes on the client's notification sockets after
     * a payment leaves its account: the same list as popular-receivers, as the app's OperationsResponse.
     */
    static void pushPopularReceivers(Store store, String clientId) {
        String message = Json.write(Json.obj("type", "popular_receivers",
                "params", Json.obj("operations", new HomeEndpoints(store).popular(clientId))));
        for (WsServer.Connection c : BackendStub.ws().connections("/api/v1.38/ws")) {
            if (!clientId.equals(c.attachment)) continue;
            try {
                c.send(message);
            } catch (java.io.IOException ignored) {
                // Closed meanwhile: the tab loads the list again when it opens.
            }
        }
    }

    /** The latest outgoing payment to each partner (at most ten), newest first. */
    private List<Map<String, Object>> popular(String clientId) {
        synchronized (store) {
            List<Map<String, Object>> outgoing = new ArrayList<>();
            for (Store.Account account : store.accountsOf(clientId)) {
                for (Map<String, Object> op : history(account)) {
                    if (intValue(op.get("direction")) == 1 && op.get("partner_name") != null
                            && !"declined".equals(op.get("status")) && !"canceled".equals(op.get("status"))) {
                        outgoing.add(op);
                    }
                }
            }
            outgoing.sort((a, b) -> Long.compare(time(b), time(a)));
            Set<String> partners = new LinkedHashSet<>();
            List<Map<String, Object>> popular = new ArrayList<>();
            for (Map<String, Object> op : outgoing) {
                if (partners.add(op.get("partner_name") + "/" + op.get("partner_acc_num")) && popular.size() < 10) popular.add(op);
            }
            return popular;
        }
    }

    // GET generate-payment-document?payment_id= -> PaymentOrderResponse {payment_file_id}: a PDF receipt of the operation
    private Reply paymentDocument(Request request) {
        String paymentId = request.query("payment_id");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            for (Store.Account account : store.accountsOf(client.id)) {
                for (Map<String, Object> op : history(account)) {
                    if (!String.valueOf(op.get("id")).equals(paymentId)) continue;
                    Store.StoredFile file = new Store.StoredFile();
                    file.id = "receipt-" + paymentId;
                    file.name = "receipt-" + paymentId + ".pdf";
                    file.clientId = client.id;
                    file.bytes = receipt(op, account);
                    store.files.put(file.id, file);
                    return Reply.ok(Json.obj("payment_file_id", file.id));
                }
            }
            return Reply.error(404, "payment_not_found", "No operation " + paymentId);
        }
    }

    // GET safe-environment -> LandaRixInfoResponse
    private Reply safeEnvironment(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String icon = "/_stub/icon/";
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "title", "Safe environment.",
                    "message", heldMessage(held(client)),
                    "safe_environment_icon", icon + "shield.png",
                    "internal_process", Json.obj(
                            "title", "How the check works",
                            "points", List.of(
                                    Json.obj("title", "The bank checks the sender and the purpose of an incoming payment", "point_icon", icon + "search.png"),
                                    Json.obj("title", "Until the check ends the money is kept on a separate account", "point_icon", icon + "lock.png"),
                                    Json.obj("title", "When the check ends the money reaches your account", "point_icon", icon + "done.png"))),
                    "check_time", Json.obj(
                            "title", "Check time",
                            "description", "Usually up to two business days",
                            "check_time_icon", icon + "clock.png")));
        }
    }

    // GET safe-environment/operations -> LandaRixOperationsResponse {result_code, message, operations}
    private Reply heldOperations(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> held = held(client);
            return Reply.ok(Json.obj("result_code", "success", "message", heldMessage(held), "operations", held));
        }
    }

    /** The client's operations the bank holds for checking. */
    private List<Map<String, Object>> held(Store.Client client) {
        List<Map<String, Object>> held = new ArrayList<>();
        for (Store.Account account : store.accountsOf(client.id)) {
            for (Map<String, Object> op : history(account)) {
                if (store.heldOperationIds.contains(String.valueOf(op.get("id")))) held.add(op);
            }
        }
        return held;
    }

    private static String heldMessage(List<Map<String, Object>> held) {
        if (held.isEmpty()) return "No incoming payments are being checked";
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> op : held) sum = sum.add(decimal(op.get("amount")));
        return held.size() + (held.size() == 1 ? " incoming payment" : " incoming payments") + " for "
                + sum.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + " " + held.get(0).get("currency")
                + (held.size() == 1 ? " is" : " are") + " being checked by the bank";
    }

    /** The account's history, newest first: the stand-in's operations and the payments other areas recorded. */
    private List<Map<String, Object>> history(Store.Account account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> op : store.operations) {
            if (account.number.equals(op.get("account_number"))) out.add(op);
        }
        for (Map<String, Object> payment : store.payments) {
            if (!account.number.equals(payment.get("account_number"))) continue;
            Map<String, Object> op = new LinkedHashMap<>(payment);
            op.putIfAbsent("id", payment.get("payment_id"));
            op.putIfAbsent("currency", account.currency);
            op.putIfAbsent("direction", 1);
            op.putIfAbsent("status", "accepted");
            op.putIfAbsent("payment_type", "requisites");
            op.putIfAbsent("title", payment.get("partner_name"));
            op.putIfAbsent("main_title", payment.get("partner_name"));
            op.putIfAbsent("sub_title", payment.get("purpose"));
            op.putIfAbsent("payment_order_available", true);
            op.putIfAbsent("amount_object", amountObject(op.get("amount"), String.valueOf(op.get("currency"))));
            Object date = op.get("date_time");
            if (date instanceof Number) op.put("date_time", formatDate(((Number) date).longValue()));
            else if (date == null) op.put("date_time", formatDate(Store.now()));
            if (op.get("id") != null) out.add(op);
        }
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    /** The bookkeeping service's account: what left it is the client's paid taxes, each to the tax office, newest first. */
    private List<Map<String, Object>> paidTaxes(Store.Client client, String number) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> charge : store.taxCharges.getOrDefault(client.id, new ArrayList<>())) {
            if (!Boolean.TRUE.equals(charge.get("paid"))) continue;
            BigDecimal amount = decimal(charge.get("amount"));
            Object purpose = charge.get("purpose");
            Map<String, Object> op = Json.obj("id", "tax-" + charge.get("id"), "account_number", number, "amount", amount,
                    "amount_acc_curr", amount, "currency", "RUB", "commission", BigDecimal.ZERO,
                    "date_time", charge.getOrDefault("paid_on", charge.get("date")) + "T12:00:00+0000", "direction", 1,
                    "partner_name", "Federal Tax Service", "partner_inn", "7727406020", "payment_type", "requisites",
                    "purpose", purpose, "status", "accepted", "title", "Federal Tax Service", "main_title", "Federal Tax Service",
                    "sub_title", purpose, "payment_order_available", false);
            op.put("amount_object", amountObject(amount, "RUB"));
            out.add(op);
        }
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    private Store.Account ownAccount(Store.Client client, String number) {
        Store.Account account = number == null ? null : store.accounts.get(number);
        if (account == null || !account.clientId.equals(client.id)) {
            throw Reply.error(404, "account_not_found", "The client has no account " + number).failure();
        }
        return account;
    }

    /** An account as BankAccount reads it. */
    private Map<String, Object> bankAccount(Store.Account account) {
        String type = store.accountTypes.getOrDefault(account.number, "rko");
        return Json.obj(
                "id", account.number,
                "acc_number", account.number,
                "acc_name", account.name,
                "acc_type", type,
                "activated_at", formatDate(Store.now() - 400 * DAY),
                "created_at", formatDate(Store.now() - 400 * DAY),
                "bank_bic", "044525999",
                "bank_inn", "7700000099",
                "bank_kpp", "770001001",
                "bank_ks", "30101810400000000999",
                "bank_name", "Demo Bank",
                "currency", account.currency,
                "currency_sign", sign(account.currency),
                "displayed_icon", "/_stub/icon/account-" + account.number,
                "name", account.name,
                "saldo", account.balance,
                "status", account.status,
                "card_details", CardsEndpoints.cardDetails(store, account.number));
    }

    /** Every payment form offers the client's rouble accounts and recommends the first one. */
    private static Map<String, Object> paymentForms(List<Store.Account> accounts) {
        List<String> ids = new ArrayList<>();
        for (Store.Account account : accounts) {
            if ("RUB".equals(account.currency)) ids.add(account.number);
        }
        String recommended = ids.isEmpty() ? null : ids.get(0);
        Map<String, Object> forms = new LinkedHashMap<>();
        for (String name : new String[]{"main", "phone2phone", "account2card", "requisites", "taxes", "tips", "tips_to_hice",
                "currency", "ens", "accounting", "sbp_tb", "sbp_c2b", "best2pay", "me2me", "digital_currency"}) {
            forms.put(name, Json.obj("categories", List.of(Json.obj("category_name", "payments", "accounts_ids", ids)),
                    "recommended_account", recommended));
        }
        // Money moves between any two of the client's rouble accounts; a foreign-currency account
        // exchanges with the rouble ones (the currency exchange runs on this form).
        List<Map<String, Object>> pairs = new ArrayList<>();
        for (Store.Account src : accounts) {
            List<String> others = new ArrayList<>();
            for (Store.Account dst : accounts) {
                if (dst != src && ("RUB".equals(src.currency) || "RUB".equals(dst.currency))) others.add(dst.number);
            }
            pairs.add(Json.obj("src_account", src.number, "dst_accounts", others));
        }
        forms.put("between_accounts", Json.obj(
                "categories", List.of(Json.obj("category_name", "payments", "accounts_ids", ids)),
                "available_accounts", pairs,
                "recommended_src_account", recommended,
                "recommended_dst_account", ids.size() > 1 ? ids.get(1) : recommended));
        return forms;
    }

    private static boolean matches(Map<String, Object> op, String needle) {
        for (String key : new String[]{"partner_name", "purpose", "title", "main_title", "sub_title", "partner_inn", "partner_acc_num"}) {
            Object value = op.get(key);
            if (value != null && value.toString().toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        Object amount = op.get("amount");
        return amount != null && decimal(amount).toPlainString().contains(needle);
    }

    /** A one-page PDF with the operation's details: the receipt the app views and shares. */
    private static byte[] receipt(Map<String, Object> op, Store.Account account) {
        List<String> lines = new ArrayList<>();
        lines.add("Payment receipt No " + op.get("id"));
        lines.add("Date: " + op.get("date_time"));
        lines.add("Amount: " + decimal(op.get("amount")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + " " + op.get("currency"));
        lines.add("Status: " + op.get("status"));
        lines.add(intValue(op.get("direction")) == 1 ? "Payer account: " + account.number : "Recipient account: " + account.number);
        if (op.get("partner_name") != null) lines.add((intValue(op.get("direction")) == 1 ? "Recipient: " : "Payer: ") + op.get("partner_name"));
        if (op.get("partner_inn") != null) lines.add("INN: " + op.get("partner_inn"));
        if (op.get("partner_acc_num") != null) lines.add("Account: " + op.get("partner_acc_num"));
        if (op.get("purpose") != null) lines.add("Purpose: " + op.get("purpose"));
        return pdf(lines);
    }

    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL\n");
        for (String line : lines) {
            StringBuilder escaped = new StringBuilder();
            for (char c : line.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') escaped.append('\\');
                escaped.append(c < 128 ? c : '?');
            }
            text.append('(').append(escaped).append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A multipart part: its file name and bytes. */
    private static final class Part {
        String name;
        byte[] bytes;
    }

    /** The first part of a multipart body that carries a filename (or, failing that, the first part). */
    private static Part filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) starts.add(i);
        Part first = null;
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + delimiter.length + 2;
            int to = starts.get(k + 1) - 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headersEnd < 0 || headersEnd > to) continue;
            String headers = new String(body, from, headersEnd - from, StandardCharsets.UTF_8);
            Part part = new Part();
            part.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, to));
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                part.name = headers.substring(name + 10, headers.indexOf('"', name + 10));
                return part;
            }
            if (first == null) first = part;
        }
        return first;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The amount as AmountResponse reads it: {currency: {code, symbol}, value}. */
    static Map<String, Object> amountObject(Object amount, String currency) {
        return Json.obj("currency", Json.obj("code", currency, "symbol", sign(currency)), "value", amount == null ? null : decimal(amount));
    }

    private static String sign(String currency) {
        switch (currency) {
            case "RUB": return "₽";
            case "USD": return "$";
            case "EUR": return "€";
            case "CNY": return "¥";
            default: return currency;
        }
    }

    static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static long time(Map<String, Object> op) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ROOT);
            return format.parse(String.valueOf(op.get("date_time"))).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static int intQuery(Request request, String name, int fallback) {
        String value = request.query(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw Reply.error(400, "invalid_format", name + " must be a number").failure();
        }
    }

    private static int intValue(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? -1 : Integer.parseInt(value.toString());
    }

    private static BigDecimal decimal(Object value) {
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(String.valueOf(value));
    }
}
