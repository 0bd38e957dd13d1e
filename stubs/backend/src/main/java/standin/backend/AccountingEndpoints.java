// Stand-in for the bank's back end (test and local-run helper, not part of the app): the
// bookkeeping and taxes service (app/api/AccountingApi) and the 1C / DirectBank integrations
// (app/api/IntegrationsApi) of areas 18/19.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Signing up for the bookkeeping service: availability, the SNILS and questionnaire answers
 * (ApplicationForm names), the code that confirms opening (OtpResponse) and the confirmation
 * (AccountingStatusResponse {info, responses, status}). The service entry "taxes" of the showcase
 * follows the client's status. Integrations: the client's accounts and the DirectBank state
 * (IntegrationsResponse), its settings (IntegrationSettings {result_code, settings}) and switching
 * it on and off (IntegrationSwitchBody {company_permissions, integration_code}).
 */
public final class AccountingEndpoints {

    private static final String V = "api/v1.38/";
    private static final String[] CODES = {"directbank", "kontur_elba", "moe_delo"};

    private AccountingEndpoints() {
    }

    public static void register(Router router, Store store) {
        router.get(V + "taxes/availability", r -> availability(store, r));
        router.post(V + "taxes/save-snils", r -> saveSnils(store, r));
        router.post(V + "taxes/save-responses", r -> saveResponses(store, r));
        router.post(V + "taxes/apply", r -> apply(store, r));
        router.post(V + "taxes/service-open-confirm", r -> confirm(store, r));
        router.get(V + "integrations", r -> integrations(store, r));
        router.get(V + "integrations/get-settings", r -> settings(store, r));
        router.post(V + "integrations/enable", r -> enable(store, r));
        router.post(V + "integrations/disable", r -> disable(store, r));
    }

    // ---- bookkeeping service

    // GET taxes/availability -> {result_code}; an opened service or currency operations are refused.
    private static Reply availability(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            if ("opened".equals(store.accountingStatus.get(client.id))) {
                return Reply.error(400, "taxes_already_opened", "The service is already open");
            }
            Map<String, Object> form = store.accountingForms.get(client.id);
            if (form != null && Boolean.TRUE.equals(form.get("currency_operations"))) {
                return Reply.error(400, "currency_operations", "The service is not offered with currency operations");
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST taxes/save-snils {snils, ...} -> empty body; a SNILS is 11 digits.
    private static Reply saveSnils(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        Map<String, Object> body = request.json();
        String snils = body.get("snils") == null ? "" : body.get("snils").toString().replaceAll("[^0-9]", "");
        if (snils.length() != 11) {
            return Reply.error(400, "invalid_format", "The SNILS must have 11 digits");
        }
        synchronized (store) {
            form(store, client).put("snils", snils);
        }
        return Reply.ok(Json.obj());
    }

    // POST taxes/save-responses {ApplicationForm} -> QuestionnaireResponse {accounting_allow}
    private static Reply saveResponses(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        Map<String, Object> body = request.json();
        synchronized (store) {
            Map<String, Object> form = form(store, client);
            for (String key : new String[]{"usn6", "employees", "acquiring", "currency_operations", "tax_patent",
                    "paid_taxes_in_current_year", "income_in_other_banks"}) {
                if (body.containsKey(key)) form.put(key, body.get(key));
            }
            if (Boolean.TRUE.equals(form.get("currency_operations"))) {
                return Reply.error(400, "currency_operations", "The service is not offered with currency operations");
            }
            // Served only when the client has no income elsewhere and has not paid this year's taxes.
            boolean allow = !Boolean.TRUE.equals(form.get("income_in_other_banks"))
                    && !Boolean.TRUE.equals(form.get("paid_taxes_in_current_year"));
            return Reply.ok(Json.obj("accounting_allow", allow));
        }
    }

    // POST taxes/apply {delivery_option} -> OtpResponse {result_code, confirmation_data}
    private static Reply apply(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            if ("opened".equals(store.accountingStatus.get(client.id))) {
                return Reply.error(400, "taxes_already_opened", "The service is already open");
            }
            String code = store.newCode(store.codeLength);
            store.accountingCodes.put(client.id,
                    new String[]{code, Long.toString(Store.now() + store.codeLifetimeSeconds * 1000L)});
            Store.Sms sms = new Store.Sms();
            sms.phone = client.phone;
            sms.code = code;
            sms.smsId = store.smsSent.size() + 1;
            sms.sentAt = Store.now();
            sms.text = "Code to open the bookkeeping service: " + code;
            store.smsSent.add(sms);
            return Reply.ok(Json.obj("result_code", "success", "confirmation_data", Json.obj(
                    "sms_id", sms.smsId,
                    "timer", store.codeResendSeconds,
                    "code_length", store.codeLength,
                    "code_expires_in", store.codeLifetimeSeconds,
                    "code_type", "Numeric",
                    "phone_number", client.phone)));
        }
    }

    // POST taxes/service-open-confirm {code} -> AccountingStatusResponse; the service is opened.
    private static Reply confirm(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        String given = request.str("code");
        synchronized (store) {
            String[] pending = store.accountingCodes.get(client.id);
            if (pending == null) {
                return Reply.error(400, "code_not_requested", "No code was requested");
            }
            if (Long.parseLong(pending[1]) <= Store.now()) {
                store.accountingCodes.remove(client.id);
                return Reply.error(400, "code_expired", "The code has expired");
            }
            if (!pending[0].equals(given)) {
                return Reply.error(400, "wrong_code", "The code is wrong");
            }
            store.accountingCodes.remove(client.id);
            store.accountingStatus.put(client.id, "opened");
            Map<String, Object> data = serviceData(store, client);
            // The showcase's "taxes" entry carries this client's data from now on (HomeEndpoints.showcase).
            return Reply.ok(data);
        }
    }

    private static Map<String, Object> form(Store store, Store.Client client) {
        return store.accountingForms.computeIfAbsent(client.id, id -> new LinkedHashMap<>());
    }

    // {info, responses, status}: the service's own account; the unpaid charges are to pay (those
    // due before today are the debt, paid with the first of them), the paid ones sum up the year.
    static Map<String, Object> serviceData(Store store, Store.Client client) {
        String number = store.accountingAccounts.computeIfAbsent(client.id,
                id -> String.format(java.util.Locale.ROOT, "40802810900000%06d", store.accountingAccounts.size() + 1));
        String today = HomeEndpoints.formatDate(Store.now()).substring(0, 10);
        List<Object> operations = new ArrayList<>();
        double taxes = 0.0, debt = 0.0, paid = 0.0;
        String paymentId = null;
        for (Map<String, Object> charge : store.taxCharges.getOrDefault(client.id, new ArrayList<>())) {
            double amount = ((Number) charge.get("amount")).doubleValue();
            if (Boolean.TRUE.equals(charge.get("paid"))) {
                paid += amount;
                continue;
            }
            operations.add(Json.obj("amount", amount, "currency", "RUB", "date", charge.get("date"), "purpose", charge.get("purpose")));
            taxes += amount;
            if (String.valueOf(charge.get("date")).compareTo(today) < 0) {
                debt += amount;
                if (paymentId == null) paymentId = String.valueOf(charge.get("id"));
            }
        }
        Map<String, Object> info = Json.obj("account_number", number, "paid_in_current_year", paid, "saldo", 0.0,
                "to_pay", Json.obj("fees", 0.0, "operations", operations, "taxes", taxes),
                "ready_to_pay", debt > 0, "debt", debt, "payment_id", paymentId);
        return Json.obj("info", info, "responses", new LinkedHashMap<>(form(store, client)),
                "status", store.accountingStatus.getOrDefault(client.id, "available"));
    }

    // ---- integrations

    // GET integrations -> {result_code, accounts: [{account_type, company_type, number, name}],
    // integrations: [{integration_code, status}]}
    private static Reply integrations(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            List<Object> accounts = new ArrayList<>();
            for (Store.Account a : store.accountsOf(client.id)) {
                String type = store.accountTypes.getOrDefault(a.number, "rko");
                accounts.add(Json.obj("account_type", type, "company_type", "card".equals(type) ? "FL" : "IP",
                        "number", a.number, "name", a.name));
            }
            Map<String, Map<String, Object>> enabled = store.integrations.getOrDefault(client.id, new LinkedHashMap<>());
            List<Object> list = new ArrayList<>();
            for (String code : CODES) {
                String status = accounts.isEmpty() ? "bank_accounts_not_available"
                        : enabled.containsKey(code) ? "enabled" : "disabled";
                list.add(Json.obj("integration_code", code, "status", status));
            }
            return Reply.ok(Json.obj("result_code", "success", "accounts", accounts, "integrations", list));
        }
    }

    // GET integrations/get-settings?integration_code -> {result_code, settings}
    private static Reply settings(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        String code = request.query("integration_code");
        synchronized (store) {
            Map<String, Object> settings = store.integrations.getOrDefault(client.id, new LinkedHashMap<>()).get(code);
            if (settings == null) {
                return Reply.error(400, "integration_not_enabled", "The integration is not switched on");
            }
            return Reply.ok(Json.obj("result_code", "success", "settings", settings));
        }
    }

    // POST integrations/enable {company_permissions, integration_code} -> {result_code, settings}
    private static Reply enable(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        Map<String, Object> body = request.json();
        Object code = body.get("integration_code");
        if (code == null) {
            return Reply.error(400, "invalid_format", "integration_code is required");
        }
        synchronized (store) {
            Map<String, Map<String, Object>> enabled = store.integrations.computeIfAbsent(client.id, id -> new LinkedHashMap<>());
            if (enabled.containsKey(code.toString())) {
                return Reply.error(400, "already_enable", "The integration is already switched on");
            }
            Object permissions = body.get("company_permissions");
            Map<String, Object> settings = Json.obj(
                    "company_permissions", permissions == null ? new ArrayList<>() : permissions,
                    "instructions_url", "http://127.0.0.1/instructions/" + code,
                    "login", client.phone,
                    "password", store.newCode(8),
                    "server_url", "http://127.0.0.1/" + code,
                    "settings_file_id", code + "-settings-" + client.id,
                    "requisites_file_id", code + "-requisites-" + client.id);
            enabled.put(code.toString(), settings);
            // The two files the settings name, for files/download: the exchange settings to load
            // into 1C and the requisites of the client's accounts that the integration serves.
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings integration=\"")
                    .append(code).append("\">\n  <server_url>").append(settings.get("server_url"))
                    .append("</server_url>\n  <login>").append(client.phone).append("</login>\n</settings>\n");
            StringBuilder requisites = new StringBuilder("Requisites for ").append(code).append('\n');
            for (Store.Account a : store.accountsOf(client.id)) {
                requisites.append(a.number).append(' ').append(a.currency).append(' ').append(a.name).append('\n');
            }
            storeFile(store, client, String.valueOf(settings.get("settings_file_id")), code + "_settings.xml", xml.toString());
            storeFile(store, client, String.valueOf(settings.get("requisites_file_id")), code + "_requisites.txt", requisites.toString());
            return Reply.ok(Json.obj("result_code", "success", "settings", settings));
        }
    }

    private static void storeFile(Store store, Store.Client client, String id, String name, String text) {
        Store.StoredFile file = new Store.StoredFile();
        file.id = id;
        file.name = name;
        file.clientId = client.id;
        file.bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        store.files.put(file.id, file);
    }

    // POST integrations/disable {integration_code} -> empty body
    private static Reply disable(Store store, Request request) {
        Store.Client client = store.requireClient(request);
        Object code = request.json().get("integration_code");
        synchronized (store) {
            Map<String, Map<String, Object>> enabled = store.integrations.get(client.id);
            if (code == null || enabled == null || enabled.remove(code.toString()) == null) {
                return Reply.error(400, "integration_not_enabled", "The integration is not switched on");
            }
            return Reply.ok(Json.obj());
        }
    }
}
