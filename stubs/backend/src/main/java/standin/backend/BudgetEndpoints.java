// Stand-in for the bank's back end (test and local-run helper, not part of the app): the budget
// (tax and customs) payment calls of app/api/PaymentApi and the receipt/QR parse of
// app/api/PaymentsApi (areas 13 and 14).
package standin.backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accruals (tax debts and fines) are known by their UIN: unique_accrual_identifier/search answers a
 * taxes payment filled from the accrual, for the payer's account given. budget/receiver gives the
 * fixed recipient of a tax or customs payment, budget/treasury the treasury's bank details by its
 * account. barcode/parse tells an SBP QR link from a receipt's payment code.
 *
 * JSON names are those of the app's models: SearchUinBody, SearchByUinResponse with
 * PaymentResponse.Taxes, ReceiverResponse(.ReceiverData), TreasuryResponse(.TreasuryData),
 * ParseBarcodeBody, ParseBarcodeResponse.Sbp/.Requisites (by content_type) and the Error subtypes
 * uin_validation_error and not_found.
 */
public final class BudgetEndpoints {

    private static final String V = "api/v1.38/";
    /** The treasury (UFK) account the tax receiver and the demo accruals pay to. */
    static final String TREASURY_ACCOUNT = "03100643000000018500";
    static final String TREASURY_BIC = "004525988";
    static final String TREASURY_CS = "40102810545370000003";
    static final String TREASURY_BANK = "Treasury Operations Department";
    /** The demo accrual: a tax debt of 1 500.00 with a 20-digit UIN. */
    public static final String DEMO_UIN = "18210202010061000160";

    private final Store store;
    /** Receipts' payment codes read by barcode/parse, by barcode id: the payment's fields and its client. */
    private final Map<String, Map<String, Object>> barcodes = new LinkedHashMap<>();
    /** Accruals by UIN: the PaymentResponse.Taxes fields of the payment that settles each. */
    private final Map<String, Map<String, Object>> accruals = new LinkedHashMap<>();

    private BudgetEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        BudgetEndpoints e = new BudgetEndpoints(store);
        e.seed();
        router.post(V + "payment/unique_accrual_identifier/search", e::searchUin);
        router.get(V + "payment/budget/receiver", e::receiver);
        router.get(V + "payment/budget/treasury", e::treasury);
        router.post(V + "payment/barcode/parse", e::parseBarcode);
        router.post(V + "payment/barcode/check-for-restrictions", e::barcodeCommission);
        router.post(V + "payment/barcode/code/", e::barcodeCode);
        router.post(V + "payment/barcode/send", e::barcodeSend);
        router.post(V + "payment/barcode/create", e::barcodeCreate);
        router.get(V + "payment/ens/restrictions", e::ensRestrictions);
        router.post(V + "payment/ens/top-up", e::ensTopUp);
        router.post(V + "payment/validate/budget", e::validateBudget);
        router.post(V + "payment/party", e::parties);
    }

    private void seed() {
        // The treasury's bank, so that a tax payment to its account is saved like any other.
        synchronized (store) {
            store.banks.put(TREASURY_BIC, Json.obj("dst_bank_name", TREASURY_BANK, "dst_bic", TREASURY_BIC,
                    "dst_bank_cs", TREASURY_CS, "dst_bank_icon", null));
        }
        accrual(DEMO_UIN, "tax", "7727406020", "770801001", "45000000", "18210102010011000110",
                "1500.00", "Tax debt for 2025");
        accrual("1881077025123456789012345", "other", "7707089648", "770701001", "45000000",
                "18811601123010001140", "500.00", "Traffic fine");
    }

    private void accrual(String uin, String partnerType, String inn, String kpp, String okato, String kbk,
                         String amount, String purpose) {
        Map<String, Object> p = Json.obj(
                "partner_type", partnerType,
                "uin", uin,
                "kbk", kbk,
                "dst_inn", inn,
                "dst_kpp", kpp,
                "dst_okato", okato,
                "dst_name", "Federal Treasury Office",
                "dst_account", TREASURY_ACCOUNT,
                "dst_bic", TREASURY_BIC,
                "dst_bank_cs", TREASURY_CS,
                "dst_bank_name", TREASURY_BANK,
                "purpose", purpose,
                "reason", "ЗД",
                "tax_period", "0",
                "tax_number", "0",
                "tax_date", "0",
                "tax_payer_status", "01");
        p.put("amount_object", Json.obj("currency", Json.obj("code", "RUB", "symbol", "₽"), "value", new BigDecimal(amount)));
        accruals.put(uin, p);
    }

    // POST unique_accrual_identifier/search {uin, account_number} -> {result_code, data: Taxes}.
    private Reply searchUin(Request request) {
        store.requireClient(request);
        String uin = digits(request.str("uin"));
        if (uin.length() != 20 && uin.length() != 25) {
            return Reply.error(400, "uin_validation_error", "A UIN has 20 or 25 digits");
        }
        Map<String, Object> accrual;
        synchronized (this) {
            accrual = accruals.get(uin);
        }
        if (accrual == null) {
            return Reply.error(404, "not_found", "No accrual with this UIN");
        }
        Map<String, Object> payment = new LinkedHashMap<>(accrual);
        payment.put("id", "uin-" + uin);
        payment.put("date_time", HomeEndpoints.formatDate(Store.now()));
        payment.put("for_third_person", false);
        String account = request.str("account_number");
        if (account != null && !account.isEmpty()) {
            payment.put("src_account", account);
        }
        return Reply.ok(Json.obj("result_code", "success", "data", payment));
    }

    // GET ens/restrictions?account_number&amount&intent_id -> {result_code, commission: {amount, token}}
    // (RestrictionsResponse, CommissionTokenResponse): topping up the single tax account is free here;
    // the token names the account and amount it was given for.
    private Reply ensRestrictions(Request request) {
        store.requireClient(request);
        String account = request.query("account_number");
        if (account == null || account.isEmpty()) {
            return Reply.error(400, "validation_error", "account_number is required");
        }
        String amount = request.query("amount");
        return Reply.ok(Json.obj("result_code", "success", "commission", Json.obj(
                "amount", Json.obj("currency", Json.obj("code", "RUB", "symbol", "\u20bd"), "value", BigDecimal.ZERO),
                "token", "ens-" + account + "-" + (amount == null ? "" : amount))));
    }

    // POST ens/top-up {intent_id, account_number, amount, commission_token} -> {result_code,
    // payment_details: OperationResponse}: moves the amount from the payer's account to the single tax
    // account (the tax receiver's treasury account) once per intent, with a token that
    // ens/restrictions gave for that account.
    private Reply ensTopUp(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String number = digits(request.str("account_number"));
            Store.Account account = store.accounts.get(number);
            if (account == null || !account.clientId.equals(client.id)) {
                return Reply.error(400, "account_not_found", "The client has no account " + number);
            }
            String token = request.str("commission_token");
            if (token == null || !token.startsWith("ens-" + number + "-")) {
                return Reply.error(400, "invalid_commission_token", "The commission token is not for this account");
            }
            String intent = request.str("intent_id");
            if (intent != null && store.usedIntents.containsKey(intent)) {
                return Reply.error(400, "intent_used", "This top-up is already made");
            }
            BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
            if (amount.signum() <= 0) {
                return Reply.error(400, "validation_error", "Enter the amount");
            }
            if (amount.compareTo(account.balance) > 0) {
                return Reply.error(400, "restrictions", "Not enough money", "title", "Not enough money",
                        "message", "The account holds " + account.balance.toPlainString() + " " + account.currency,
                        "allowed_amount", account.balance, "currency", account.currency, "is_insufficient_funds", true);
            }
            account.balance = account.balance.subtract(amount);
            String id = store.nextId();
            Map<String, Object> op = PaymentsEndpoints.operationOf(client, account, Json.obj("amount", amount,
                    "dst_name", "Federal Tax Service", "dst_inn", "7727406020", "dst_kpp", "770801001",
                    "dst_account", TREASURY_ACCOUNT, "dst_bic", TREASURY_BIC, "dst_bank_cs", TREASURY_CS,
                    "dst_bank_name", TREASURY_BANK, "purpose", "Top-up of the single tax account"),
                    BigDecimal.ZERO, "accepted", id, "ens");
            store.payments.add(op);
            if (intent != null) store.usedIntents.put(intent, java.util.List.of(id));
            return Reply.ok(Json.obj("result_code", "success", "payment_details", op));
        }
    }

    /** The fixed receivers of tax and customs payments, by type: INN, KPP, OKATO, name. */
    private static final Map<String, String[]> RECEIVERS = new LinkedHashMap<>();
    static {
        RECEIVERS.put("tax", new String[] {"7727406020", "770801001", "45000000", "Federal Tax Service"});
        RECEIVERS.put("customs", new String[] {"7730176610", "773001001", "45328000", "Interregional Customs Operations Office"});
    }

    // GET budget/receiver?type=tax|customs|other -> {result_code, data: ReceiverData}.
    private Reply receiver(Request request) {
        store.requireClient(request);
        String type = request.query("type");
        String[] r = type == null ? null : RECEIVERS.get(type);
        if (r != null) {
            return Reply.ok(Json.obj("result_code", "success", "data", receiverData(type, r[0], r[1], r[2], r[3])));
        }
        return Reply.error(404, "not_found", "No fixed receiver for payments of type " + type);
    }

    // POST payment/party {query, type, status, limit} -> CounterPartiesResponse {result_code,
    // counter_parties: [{type, inn, name, kpp, banks}]}: the budget recipient search. The parties
    // whose INN starts with the query or whose name holds it: the fixed tax and customs receivers,
    // the companies the bank knows, then the recipients of the client's budget payments.
    private Reply parties(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String q = request.str("query") == null ? "" : request.str("query").trim().toLowerCase(java.util.Locale.ROOT);
            if (q.isEmpty()) {
                return Reply.error(400, "validation_error", "query is required");
            }
            Object limitValue = request.json().get("limit");
            int limit = limitValue instanceof Number ? ((Number) limitValue).intValue() : 20;
            Map<String, Map<String, Object>> found = new LinkedHashMap<>();
            for (String[] r : RECEIVERS.values()) {
                party(found, q, r[0], r[3], r[1], null);
            }
            for (Map.Entry<String, Map<String, Object>> c : store.counterparties.entrySet()) {
                party(found, q, c.getKey(), PaymentsEndpoints.str(c.getValue().get("name")), (String) c.getValue().get("kpp"), null);
            }
            for (Map<String, Object> payment : store.payments) {
                if (!client.id.equals(payment.get("client_id")) || !"taxes".equals(payment.get("payment_type"))) continue;
                party(found, q, PaymentsEndpoints.str(payment.get("partner_inn")), PaymentsEndpoints.str(payment.get("partner_name")),
                        (String) payment.get("partner_kpp"), Json.obj("bank_bic", payment.get("partner_bank_bic"),
                                "bank_cs", payment.get("partner_bank_cs"), "bank_name", payment.get("partner_bank_name"),
                                "counter_party_cs", payment.get("partner_acc_num")));
            }
            java.util.List<Map<String, Object>> out = new java.util.ArrayList<>(found.values());
            return Reply.ok(Json.obj("result_code", "success", "counter_parties", out.subList(0, Math.min(limit, out.size()))));
        }
    }

    private static void party(Map<String, Map<String, Object>> found, String q, String inn, String name, String kpp, Map<String, Object> bank) {
        if (inn.isEmpty() || !(inn.startsWith(q) || name.toLowerCase(java.util.Locale.ROOT).contains(q))) return;
        found.putIfAbsent(inn + "/" + name, Json.obj("type", inn.length() == 12 ? "sole_trader" : "legal_entity",
                "inn", inn, "name", name, "kpp", kpp, "banks", bank == null ? java.util.List.of() : java.util.List.of(bank)));
    }

    private static Map<String, Object> receiverData(String type, String inn, String kpp, String okato, String name) {
        return Json.obj("partner_type", type, "dst_inn", inn, "dst_kpp", kpp, "okato", okato, "dst_name", name,
                "dst_bank_name", TREASURY_BANK, "dst_bic", TREASURY_BIC, "dst_bank_cs", TREASURY_CS,
                "dst_account", TREASURY_ACCOUNT);
    }

    // GET budget/treasury?dst_account= -> {result_code, treasury_data}.
    private Reply treasury(Request request) {
        store.requireClient(request);
        String account = digits(request.query("dst_account"));
        if (!TREASURY_ACCOUNT.equals(account)) {
            return Reply.error(404, "not_found", "No treasury account " + account);
        }
        return Reply.ok(Json.obj("result_code", "success", "treasury_data", Json.obj(
                "dst_bank_name", TREASURY_BANK, "dst_bic", TREASURY_BIC, "dst_bank_cs", TREASURY_CS,
                "dst_account", TREASURY_ACCOUNT)));
    }

    // POST barcode/parse {content, src_account}: an SBP QR link (its id after the last "/") is an
    // Sbp answer with the merchant's QR (already_bound for a binding QR of a merchant the client is
    // bound to); anything else is not a payment code the bank knows.
    private Reply parseBarcode(Request request) {
        Store.Client client = store.requireClient(request);
        String content = request.str("content");
        if (content == null || content.isEmpty()) {
            return Reply.error(400, "unknown_content", "The code holds nothing to pay");
        }
        // The QR scanner sends the code's raw bytes in Base64; an SBP link is the QR the SBP stand-in knows.
        if (!content.contains("://")) {
            try {
                content = new String(java.util.Base64.getDecoder().decode(content), java.nio.charset.StandardCharsets.UTF_8);
            } catch (IllegalArgumentException notBase64) {
                // plain text, read as it is
            }
        }
        Map<String, Object> sbpQr;
        try {
            sbpQr = SbpEndpoints.scannedQr(store, content);
        } catch (Reply.Failure refused) {
            // An SBP link the check refuses (a malformed QR) comes wrapped as an sbp failure.
            return Reply.status(refused.reply.status, Json.obj("result_code", "failure", "content_type", "sbp", "content", refused.reply.body));
        }
        if (sbpQr != null) {
            String code = SbpEndpoints.alreadyBound(store, client, sbpQr) ? "already_bound" : "success";
            return Reply.ok(Json.obj("content_type", "sbp", "content", Json.obj("result_code", code, "qr", sbpQr)));
        }
        if (content.startsWith("ST0001")) {
            return paymentCode(client, request.str("src_account"), content);
        }
        return Reply.error(400, "unknown_content", "The code is not a payment code",
                "title", "Unknown code", "message", "The code is not a payment code");
    }

    // A receipt's payment code (GOST R 56042: "ST00012|Name=...|PersonalAcc=...|BankName=...|BIC=...|
    // CorrespAcc=...|PayeeINN=...|KPP=...|Purpose=...|Sum=<kopecks>") is kept under a new barcode id and
    // answered as the payment it describes, from the payer's account; without a sum it misses props.
    private Reply paymentCode(Store.Client client, String srcAccount, String content) {
        Map<String, String> code = new LinkedHashMap<>();
        for (String part : content.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) code.put(part.substring(0, eq), part.substring(eq + 1));
        }
        synchronized (store) {
            Store.Account account = account(client, srcAccount);
            String sum = code.get("Sum");
            Map<String, Object> fields = Json.obj("dst_name", code.getOrDefault("Name", ""),
                    "dst_account", code.get("PersonalAcc"), "dst_bank_name", code.get("BankName"),
                    "dst_bic", code.get("BIC"), "dst_bank_cs", code.get("CorrespAcc"),
                    "dst_inn", code.get("PayeeINN"), "dst_kpp", code.get("KPP"),
                    "purpose", code.getOrDefault("Purpose", ""),
                    "amount", sum == null ? BigDecimal.ZERO : new BigDecimal(sum).movePointLeft(2),
                    "src_account", account.number);
            String id = store.nextId();
            barcodes.put(id, Json.obj("client_id", client.id, "fields", fields));
            BigDecimal fee = PaymentsEndpoints.fee((BigDecimal) fields.get("amount"), code.get("BIC"));
            return Reply.ok(Json.obj("content_type", "requisites", "content", Json.obj(
                    "result_code", sum == null || code.get("PersonalAcc") == null ? "missing_props" : "success",
                    "barcode_id", id,
                    "payment", PaymentsEndpoints.operationOf(client, account, fields, fee, "created", id, "requisites"))));
        }
    }

    /** The client's account [number], or the first one when none is named. */
    private Store.Account account(Store.Client client, String number) {
        for (Store.Account a : store.accountsOf(client.id)) {
            if (number == null || a.number.equals(digits(number))) return a;
        }
        throw Reply.error(400, "validation_error", "The client has no account " + number).failure();
    }

    /** The payment a barcode id names, its fields overlaid by the changed_props the app sends. */
    private Map<String, Object> barcodePayment(Store.Client client, Request request) {
        Map<String, Object> code = barcodes.get(request.str("barcode_id"));
        if (code == null || !client.id.equals(code.get("client_id"))) {
            throw Reply.error(404, "not_found", "No payment code " + request.str("barcode_id")).failure();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = new LinkedHashMap<>((Map<String, Object>) code.get("fields"));
        Object changed = request.json().get("changed_props");
        if (changed instanceof Map) {
            ((Map<?, ?>) changed).forEach((k, v) -> { if (v != null) fields.put(String.valueOf(k), v); });
        }
        fields.put("amount", PaymentsEndpoints.decimal(fields.get("amount")));
        return fields;
    }

    // POST barcode/check-for-restrictions {barcode_id, changed_props} -> CommissionResponse, or
    // restrictions when the account cannot cover the payment and its commission.
    private Reply barcodeCommission(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> fields = barcodePayment(client, request);
            Store.Account account = account(client, PaymentsEndpoints.str(fields.get("src_account")));
            BigDecimal amount = (BigDecimal) fields.get("amount");
            BigDecimal fee = PaymentsEndpoints.fee(amount, PaymentsEndpoints.str(fields.get("dst_bic")));
            if (amount.add(fee).compareTo(account.balance) > 0) {
                return Reply.error(400, "restrictions", "The account holds less than the payment and its commission",
                        "allowed_amount", account.balance, "currency", account.currency, "is_insufficient_funds", true);
            }
            return Reply.ok(Json.obj("commission", fee, "currency", account.currency,
                    "max_amount", account.balance.subtract(fee).max(BigDecimal.ZERO), "min_amount", new BigDecimal("0.01"),
                    "commission_token", null));
        }
    }

    // POST barcode/code/ {barcode_id, changed_props} -> OtpResponse: an SMS code for this payment code.
    private Reply barcodeCode(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            barcodePayment(client, request);
            Store.PaymentCode code = new Store.PaymentCode();
            code.clientId = client.id;
            code.intentId = "barcode-" + request.str("barcode_id");
            code.payments.add(request.str("barcode_id"));
            code.code = store.newCode(store.codeLength);
            code.expiresAt = Store.now() + store.codeLifetimeSeconds * 1000L;
            store.paymentCodes.put(code.intentId, code);
            Store.Sms sms = new Store.Sms();
            sms.phone = client.phone;
            sms.code = code.code;
            sms.smsId = store.smsSent.size() + 1;
            sms.sentAt = Store.now();
            sms.text = "Payment confirmation code: " + code.code;
            store.smsSent.add(sms);
            return Reply.ok(Json.obj("result_code", "success", "confirmation_data", Json.obj(
                    "sms_id", sms.smsId, "timer", store.codeResendSeconds, "code_length", store.codeLength,
                    "code_expires_in", store.codeLifetimeSeconds, "code_type", "Numeric", "phone_number", client.phone)));
        }
    }

    // POST barcode/send {barcode_id, changed_props, code} -> PaymentsResponse: with the code sent for
    // it, the payment leaves the account with its commission and the payment code is used up.
    private Reply barcodeSend(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> fields = barcodePayment(client, request);
            Store.PaymentCode code = store.paymentCodes.get("barcode-" + request.str("barcode_id"));
            if (code == null || !client.id.equals(code.clientId)) {
                return Reply.error(400, "code_not_requested", "No confirmation code was requested");
            }
            if (!code.code.equals(String.valueOf(request.str("code")).trim())) {
                return Reply.error(400, "wrong_code", "The code is wrong");
            }
            Store.Account account = account(client, PaymentsEndpoints.str(fields.get("src_account")));
            BigDecimal amount = (BigDecimal) fields.get("amount");
            BigDecimal fee = PaymentsEndpoints.fee(amount, PaymentsEndpoints.str(fields.get("dst_bic")));
            if (amount.add(fee).compareTo(account.balance) > 0) {
                return Reply.error(400, "restrictions", "The account holds less than the payment and its commission",
                        "allowed_amount", account.balance, "currency", account.currency, "is_insufficient_funds", true);
            }
            account.balance = account.balance.subtract(amount).subtract(fee);
            Map<String, Object> op = PaymentsEndpoints.operationOf(client, account, fields, fee, "accepted", store.nextId(), "requisites");
            store.payments.add(op);
            store.paymentCodes.remove(code.intentId);
            barcodes.remove(request.str("barcode_id"));
            return Reply.ok(Json.obj("result_code", "success", "payment_details", java.util.List.of(op)));
        }
    }

    // POST barcode/create {barcode_id, changed_props} -> {}: the payment is checked and saved as the
    // code's (changed) payment, to be confirmed later.
    private Reply barcodeCreate(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> fields = barcodePayment(client, request);
            account(client, PaymentsEndpoints.str(fields.get("src_account")));
            barcodes.get(request.str("barcode_id")).put("fields", fields);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    /** Payer statuses (field 101), payment bases (field 106: two Cyrillic letters, as its fields take them) and document types (field 108) by code. */
    private static final String[][] TAX_PAYER_STATUSES = {
            {"01", "Legal entity"}, {"02", "Tax agent"}, {"09", "Individual entrepreneur"},
            {"13", "Individual"}, {"31", "Customs payer"}};
    private static final String[][] REASONS = {
            {"ТП", "Payments of the current year"}, {"ЗД", "Voluntary repayment of a debt"},
            {"ТР", "Tax authority's demand"}, {"АП", "Act of inspection"}};
    private static final String[][] DOCUMENT_TYPES = {
            {"ПС", "Passport"}, {"ИН", "Taxpayer number"}, {"СН", "Insurance number"}};

    private static java.util.List<Map<String, Object>> keys(String[][] codes) {
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (String[] code : codes) list.add(Json.obj("key", code[0], "title", code[1]));
        return list;
    }

    // POST validate/budget {src_account, dst_*, tax_payer_status, src_*, uin, kbk, reason, ...} ->
    // {result_code, data: DataResponse}: the payment's requisites as checked (a treasury account's
    // bank the bank's own), with the partner type
    // (the tax or customs receiver by its INN, else other), the lists the payer and details steps
    // offer and the payer's own details from its account; an account the client doesn't hold (none
    // given yet passes) or a receiver without an INN fails as validation_error.
    private Reply validateBudget(Request request) {
        Store.Client client = store.requireClient(request);
        String account = digits(request.str("src_account"));
        Store.Account own = null;
        for (Store.Account a : store.accountsOf(client.id)) {
            if (a.number.equals(account)) own = a;
        }
        // The treasury step is checked before the sum step names the account to pay from: only an
        // account given that the client doesn't hold is refused.
        if (own == null && !account.isEmpty()) {
            return Reply.error(400, "validation_error", "The client has no account " + account);
        }
        String inn = request.str("dst_inn");
        if (inn == null || inn.isEmpty()) {
            return Reply.error(400, "validation_error", "The receiver's INN is required");
        }
        String partnerType = "7727406020".equals(inn) ? "tax" : "7730176610".equals(inn) ? "customs" : "other";
        Map<String, Object> org = store.organizations.getOrDefault(client.id, Map.of());
        String status = request.str("tax_payer_status");
        // The treasury account the bank knows is answered with its bank (as budget/treasury).
        boolean treasury = TREASURY_ACCOUNT.equals(digits(request.str("dst_account")));
        Map<String, Object> data = Json.obj(
                "partner_type", partnerType,
                "dst_inn", inn, "dst_kpp", request.str("dst_kpp"), "dst_okato", request.str("dst_okato"),
                "dst_name", request.str("dst_name"), "dst_bank_name", treasury ? TREASURY_BANK : request.str("dst_bank_name"),
                "dst_bic", treasury ? TREASURY_BIC : request.str("dst_bic"), "dst_bank_cs", treasury ? TREASURY_CS : request.str("dst_bank_cs"),
                "dst_account", request.str("dst_account"),
                "available_tax_payer_statuses", keys(TAX_PAYER_STATUSES),
                "tax_payer_status", status == null ? "01" : status,
                "for_third_person", Boolean.TRUE.equals(request.json().get("for_third_person")),
                "src_inn", request.str("src_inn"), "src_kpp", request.str("src_kpp"), "src_name", request.str("src_name"),
                "source_account_data", Json.obj("inn", String.valueOf(org.getOrDefault("inn", "")),
                        "kpp", String.valueOf(org.getOrDefault("kpp", "")),
                        "name", String.valueOf(org.getOrDefault("name", "")), "tax_status", "01"),
                "available_reasons", keys(REASONS),
                // Document types (field 108's) for an OTHER payment, whose form has the document's part.
                "available_document_types", "other".equals(partnerType) ? keys(DOCUMENT_TYPES) : java.util.List.of(),
                "uin", request.str("uin"), "kbk", request.str("kbk"),
                "reason", request.str("reason") == null ? "ТП" : request.str("reason"),
                "tax_period", request.str("tax_period"), "tax_number", request.str("tax_number"),
                "document_type", request.str("document_type"), "tax_date", request.str("tax_date"));
        return Reply.ok(Json.obj("result_code", "success", "data", data));
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }
}
