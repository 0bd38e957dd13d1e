// Stand-in for the bank's back end (test and local-run helper, not part of the app): the payment
// endpoints of app/api/PaymentRequisitesApi, app/api/PaymentsApi (without barcode/*),
// app/api/PaymentApi's shared calls (commission/single, PUT payment), app/api/PaymentConfirmationApi
// and app/api/CounterpartyApi.
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A payment by requisites runs: validate/requisites checks the form, PUT payment?id= saves it as a
 * draft (Store.paymentDrafts) and quotes its commission, payment/code/ (or code/single) "sends" a
 * confirmation code by SMS (Store.smsSent, like the sign-in code), payment/send (or send/single)
 * with the code sends it: the amount and the commission leave the source account and the payment
 * joins the history (Store.payments, OperationResponse-shaped, which HomeEndpoints lists). Saved
 * payments are the client's payments to sign (a payments_to_sign event in Store.events);
 * payment/multiple-sign/ signs several at once, payment/file/parse and file/create make them from
 * a 1C file uploaded with files/upload. send/between-accounts moves money between the client's own
 * accounts. receiver/check/ tells what the bank knows of a company by INN (Store.counterparties).
 *
 * JSON names are those of the app's models: ValidationBody, CreateOrUpdatePaymentBody,
 * CommissionBody, RequestOtpBody, SendBody (and their single forms), SignPaymentBody,
 * BetweenAccountsBody, MultipleSignBody, DeletePaymentsBody, FileBody, CreateWithoutValidationBody;
 * ValidationResponse, UpdatePaymentResponse, CommissionTokenResponse, OtpResponse,
 * PaymentsResponse, LastReceiversResponse, SearchReceiverResponse, SearchBankResponse,
 * CounterpartyCheckResponse, ParseOnecFileResponse, CreatePaymentsFromParsedFileResponse,
 * CheckPaymentRestrictionResponse, OperationResponse, PaymentResponse.Requisites and the Error
 * subtypes validation_error, restrictions, wrong_code, code_expired, wrong_code_exceeded,
 * intent_used, payment_not_found, bad_receiver, multiple_validation_error.
 */
public final class PaymentsEndpoints {

    private static final String V = "api/v1.38/";
    /** The stand-in bank's own BIC: payments to it carry no commission. */
    static final String OWN_BIC = "044525999";
    private static final BigDecimal MIN_FEE = new BigDecimal("25.00");
    private static final BigDecimal MAX_FEE = new BigDecimal("1500.00");
    /** The demo client's extra accounts that seedDemoAccounts opens. */
    public static final String RESERVE_ACCOUNT = "40702810900000000002";
    public static final String DOLLAR_ACCOUNT = "40702840500000000003";
    private static final int[] WEIGHTS = {7, 1, 3, 7, 1, 3, 7, 1, 3, 7, 1, 3, 7, 1, 3, 7, 1, 3, 7, 1, 3, 7, 1};

    private final Store store;

    private PaymentsEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        PaymentsEndpoints e = new PaymentsEndpoints(store);
        e.seed();
        // PaymentRequisitesApi
        router.get(V + "payment/last-receivers", e::lastReceivers);
        router.get(V + "payment/requisites/receiver", e::searchReceivers);
        router.get(V + "payment/requisites/bank", e::searchBanks);
        router.get(V + "payment/receiver/check/", e::checkReceiver);
        router.post(V + "payment/commission/single", e::commissionSingle);
        router.on("PUT", V + "payment", e::savePayment);
        router.on("DELETE", V + "payment/multiple-sign/", e::deletePayments);
        router.post(V + "payment/code/", e::requestCode);
        router.post(V + "payment/code/single", e::requestCode);
        router.post(V + "payment/send", e::send);
        router.post(V + "payment/send/single", e::send);
        router.post(V + "payment/commission", e::commission);
        router.post(V + "payment/validate/requisites", e::validate);
        // PaymentsApi
        router.post(V + "payment/multiple-sign/", e::multipleSign);
        router.get(V + "client_operations/get-operation", e::getOperation);
        router.post(V + "payment/send/counterparty", e::sendToCounterparty);
        router.post(V + "payment/create/", e::createPayment);
        router.post(V + "payment/send/between-accounts", e::sendBetweenAccounts);
        router.post(V + "payment/fns-block-warning/check-for-payment-restrictions", e::fnsRestrictions);
        router.post(V + "payment/check-for-payment-restrictions", e::checkRestrictions);
        router.post(V + "payment/confirm-delivery/", request -> {
            String pushId = request.required("push_id");
            synchronized (store) {
                store.requireClient(request);
                store.pushDelivered.add(pushId);
            }
            return Reply.ok(Json.obj("result_code", "success"));
        });
        router.post(V + "payment/file/parse", e::parseFile);
        router.post(V + "payment/file/create", e::createFromFile);
        router.post(V + "payment/pre-confirm-request", e::preConfirm);
        // PaymentConfirmationApi
        router.post(V + "payments/{op_id}/confirm", request -> e.confirmOperation(request, "accepted"));
        router.post(V + "payments/{op_id}/cancel", request -> e.confirmOperation(request, "canceled"));
        // CounterpartyApi
        router.get(V + "receiver/check/", e::checkReceiver);
        router.post(V + "receiver/search", e::searchPartners);
    }

    // Companies and banks the stand-in knows.
    private void seed() {
        synchronized (store) {
            bank("044525999", "Demo Bank", "30101810400000000999");
            bank("044525000", "Demo Partner Bank", "30101810400000000000");
            bank("044525225", "Northern Savings Bank", "30101810400000000225");
            bank("044030653", "North-West Commercial Bank", "30101810500000000653");
            counterparty("7701234567", "LLC Northwind", "770101001", "success", false, "40702810200000001234", "044525000");
            counterparty("7709876543", "LLC Office Supply", "770901001", "success", false, "40702810900000005678", "044525225");
            counterparty("7812345678", "LLC Harbor Trade", "781201001", "suspicious_receiver", true, "40702810800000004321", "044030653");
            counterparty("501234567890", "IE Petrov", null, "unknown_receiver", false, "40802810200000009876", "044525225");
            counterparty("7700000666", "LLC Shell Company", "770001001", "bad_receiver", true, "40702810400000000666", "044525000");
        }
    }

    /**
     * Opens the demo client's second rouble account and its dollar account, for transfers between
     * own accounts and the foreign-currency payment. BackendStub.main does it for a user's run; a
     * test that needs the accounts calls it (the demo client otherwise has the one account).
     */
    public static void seedDemoAccounts(Store store) {
        synchronized (store) {
            Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
            if (demo == null) return;
            PaymentsEndpoints e = new PaymentsEndpoints(store);
            e.addAccount(demo, RESERVE_ACCOUNT, "RUB", "30000.00", "Reserve account");
            e.addAccount(demo, DOLLAR_ACCOUNT, "USD", "2500.00", "Dollar account");
        }
    }

    /**
     * A payment the demo client sent before from its account [accountNumber], booked as a sent one
     * (fields in the request shape: dst_name, dst_inn, dst_kpp, dst_okato, dst_account, dst_bic,
     * amount, purpose, payment_type "taxes" for a budget payment): for a test whose journey starts
     * from a recipient paid before.
     */
    public static void seedPaidPayment(Store store, String accountNumber, Map<String, Object> fields) {
        synchronized (store) {
            Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
            Store.Account account = store.accounts.get(accountNumber);
            if (demo == null || account == null) return;
            Map<String, Object> body = new LinkedHashMap<>(fields);
            body.put("amount", decimal(fields.get("amount")));
            new PaymentsEndpoints(store).book(demo, account, body, fee(decimal(body.get("amount")), str(body.get("dst_bic"))), paymentType(body));
        }
    }

    private void bank(String bic, String name, String cs) {
        store.banks.put(bic, Json.obj("dst_bank_name", name, "dst_bic", bic, "dst_bank_cs", cs,
                "dst_bank_icon", "/_stub/icon/" + bic));
    }

    private void counterparty(String inn, String name, String kpp, String check, boolean worry, String account, String bic) {
        store.counterparties.put(inn, Json.obj("name", name, "kpp", kpp, "check", check, "should_worry", worry,
                "account", account, "bic", bic));
    }

    private void addAccount(Store.Client client, String number, String currency, String balance, String name) {
        if (store.accounts.containsKey(number)) return;
        Store.Account account = new Store.Account();
        account.number = number;
        account.clientId = client.id;
        account.currency = currency;
        account.balance = new BigDecimal(balance);
        account.name = name;
        store.accounts.put(number, account);
        store.accountTypes.putIfAbsent(number, "rko");
    }

    // ---------------------------------------------------------------------------------------------
    // Requisites: search, check, validate

    // GET payment/last-receivers?company_type=&limit=&offset=&type= -> LastReceiversResponse
    // The client's recipients of sent payments of that kind (requisites or budget), newest first.
    private Reply lastReceivers(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String type = "budget".equals(request.query("type")) ? "taxes" : "requisites";
            Map<String, Map<String, Object>> byPartner = new LinkedHashMap<>();
            List<Map<String, Object>> payments = new ArrayList<>(store.payments);
            java.util.Collections.reverse(payments);
            for (Map<String, Object> payment : payments) {
                if (!client.id.equals(payment.get("client_id")) || !type.equals(payment.get("payment_type"))) continue;
                String inn = str(payment.get("partner_inn"));
                String account = str(payment.get("partner_acc_num"));
                String key = inn + "/" + account;
                if (byPartner.containsKey(key)) continue;
                Map<String, Object> bank = store.banks.get(str(payment.get("partner_bank_bic")));
                byPartner.put(key, Json.obj(
                        "inn", inn,
                        "name", payment.get("partner_name"),
                        "kpp", payment.get("partner_kpp"),
                        "okato", payment.get("okato"),
                        "dst_account_number", account,
                        "type_of_income", payment.get("type_of_income"),
                        "banks", List.of(Json.obj(
                                "bank_bic", payment.get("partner_bank_bic"),
                                "bank_cs", payment.get("partner_bank_cs"),
                                "bank_icon", bank == null ? null : bank.get("dst_bank_icon"),
                                "bank_name", payment.get("partner_bank_name"),
                                "counter_party_cs", account))));
            }
            List<Map<String, Object>> list = page(new ArrayList<>(byPartner.values()), request);
            return Reply.ok(Json.obj("result_code", "success", "counter_parties", list));
        }
    }

    // GET payment/requisites/receiver?query=&limit= -> SearchReceiverResponse {receivers: [{dst_name, dst_inn, dst_kpp}]}
    // The companies the bank knows, then those the client has paid by requisites (by name or INN).
    private Reply searchReceivers(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            int limit = intQuery(request, "limit", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Map.Entry<String, Map<String, Object>> e : findCounterparties(request.query("query"), limit)) {
                out.add(Json.obj("dst_name", e.getValue().get("name"), "dst_inn", e.getKey(), "dst_kpp", e.getValue().get("kpp")));
                seen.add(e.getKey() + "/" + e.getValue().get("name"));
            }
            String q = lower(request.query("query"));
            for (Map<String, Object> payment : store.payments) {
                if (q.isEmpty() || out.size() >= limit) break;
                if (!client.id.equals(payment.get("client_id")) || !"requisites".equals(payment.get("payment_type"))) continue;
                String inn = str(payment.get("partner_inn"));
                String name = str(payment.get("partner_name"));
                if (!(inn.startsWith(q) || lower(name).contains(q)) || !seen.add(inn + "/" + name)) continue;
                out.add(Json.obj("dst_name", name, "dst_inn", inn, "dst_kpp", payment.get("partner_kpp")));
            }
            return Reply.ok(Json.obj("result_code", "success", "receivers", out));
        }
    }

    // POST receiver/search {query} -> counterparty SearchReceiverResponse {partners: [{name, inn, kpp}]}
    private Reply searchPartners(Request request) {
        synchronized (store) {
            store.requireClient(request);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : findCounterparties(request.str("query"), 20)) {
                out.add(Json.obj("name", e.getValue().get("name"), "inn", e.getKey(), "kpp", e.getValue().get("kpp")));
            }
            return Reply.ok(Json.obj("result_code", "success", "partners", out));
        }
    }

    // GET payment/requisites/bank?query=&limit= -> SearchBankResponse {banks: [{dst_bank_name, dst_bic, dst_bank_cs, dst_bank_icon}]}
    private Reply searchBanks(Request request) {
        synchronized (store) {
            store.requireClient(request);
            String query = lower(request.query("query"));
            int limit = intQuery(request, "limit", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bank : store.banks.values()) {
                if (out.size() >= limit) break;
                if (query.isEmpty() || str(bank.get("dst_bic")).startsWith(query) || lower(str(bank.get("dst_bank_name"))).contains(query)) {
                    out.add(bank);
                }
            }
            return Reply.ok(Json.obj("result_code", "success", "banks", out));
        }
    }

    // GET payment/receiver/check/?inn= and receiver/check/?inn= -> CounterpartyCheckResponse
    // {result_code: success | suspicious_receiver | unknown_receiver, should_worry}, or bad_receiver.
    private Reply checkReceiver(Request request) {
        synchronized (store) {
            store.requireClient(request);
            String inn = digits(request.query("inn"));
            if (inn.length() != 10 && inn.length() != 12) {
                return validationError("The INN must have 10 or 12 digits", "dst_inn");
            }
            Map<String, Object> company = store.counterparties.get(inn);
            String check = company == null ? "unknown_receiver" : str(company.get("check"));
            boolean worry = company != null && Boolean.TRUE.equals(company.get("should_worry"));
            if ("bad_receiver".equals(check)) {
                return Reply.error(400, "bad_receiver", "The bank advises against paying this company", "should_worry", worry);
            }
            return Reply.ok(Json.obj("result_code", check, "should_worry", worry));
        }
    }

    // POST payment/validate/requisites {ValidationBody} -> ValidationResponse {result_code, data, errors}
    // The requisites as the bank reads them (the recipient's account type, the income type codes an
    // individual's payment needs) and what is wrong with them; errors leave the answer successful.
    private Reply validate(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> body = request.json();
            ownAccount(client, request.str("src_account"));
            List<Map<String, Object>> errors = check(body, false);
            return Reply.ok(Json.obj("result_code", "success", "data", requisitesData(body), "errors", errors));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Saving a payment and its commission

    // PUT payment?id= {CreateOrUpdatePaymentBody} -> UpdatePaymentResponse {result_code, data: PaymentResponse, commission: {amount, token}, errors}
    private Reply savePayment(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> body = request.json();
            Store.Account account = ownAccount(client, request.str("src_account"));
            List<Map<String, Object>> errors = check(body, true);
            if (!errors.isEmpty()) {
                return validationFailure(errors, Json.obj("requisites", requisitesData(body)));
            }
            String id = request.query("id");
            if (id == null || id.isBlank()) id = store.nextId();
            Map<String, Object> draft = store.paymentDrafts.get(id);
            if (draft != null && !client.id.equals(draft.get("client_id"))) {
                return Reply.error(404, "payment_not_found", "No payment " + id);
            }
            BigDecimal amount = decimal(body.get("amount"));
            draft = draft(client, account, id, body);
            store.paymentDrafts.put(id, draft);
            refreshPaymentsToSign(client);
            BigDecimal fee = fee(amount, request.str("dst_bic"));
            if (amount.add(fee).compareTo(account.balance) > 0) {
                return restrictions(account, "Not enough money", "The account holds less than the payment and its commission",
                        Json.obj("payment", publicDraft(draft)));
            }
            Store.CommissionQuote quote = quote(client, account, fee, List.of(str(draft.get("payment_token"))));
            return Reply.ok(Json.obj("result_code", "success", "data", publicDraft(draft),
                    "commission", commissionToken(quote, account.currency), "errors", new ArrayList<>()));
        }
    }

    // POST payment/commission/single {src_account, payment_token, intent_id} -> CommissionSingleResponse {result_code, data, commission}
    private Reply commissionSingle(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            Map<String, Object> draft = draftByToken(client, request.required("payment_token"));
            BigDecimal fee = fee(decimal(amountValue(draft)), str(draft.get("dst_bic")));
            Store.CommissionQuote quote = quote(client, account, fee, List.of(str(draft.get("payment_token"))));
            return Reply.ok(Json.obj("result_code", "success", "data", requisitesData(draftFields(draft)),
                    "commission", commissionToken(quote, account.currency)));
        }
    }

    // POST payment/commission {src_account, payments: [{payment_token}], intent_id} -> CommissionResponse {result_code, commission}
    private Reply commission(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            BigDecimal fee = BigDecimal.ZERO;
            List<String> tokens = new ArrayList<>();
            for (String token : tokens(request.json().get("payments"))) {
                Map<String, Object> draft = draftByToken(client, token);
                fee = fee.add(fee(decimal(amountValue(draft)), str(draft.get("dst_bic"))));
                tokens.add(token);
            }
            Store.CommissionQuote quote = quote(client, account, fee, tokens);
            return Reply.ok(Json.obj("result_code", "success", "commission", commissionToken(quote, account.currency)));
        }
    }

    // DELETE payment/multiple-sign/ {payments_id} -> {} : the saved payments are dropped
    private Reply deletePayments(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            for (String id : strings(request.json().get("payments_id"))) {
                Map<String, Object> draft = store.paymentDrafts.get(id);
                if (draft != null && client.id.equals(draft.get("client_id"))) store.paymentDrafts.remove(id);
            }
            refreshPaymentsToSign(client);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Confirmation code and sending

    // POST payment/code/ and payment/code/single -> OtpResponse. The body is one of: RequestOtpBody
    // {src_account, payments, commission_token, intent_id}, RequestOtpSingleBody {..., payment_token,
    // ...}, RequestPaymentOtpBody {payments_id, intent_id} or SignPaymentBody (a payment to send at
    // once, keyed by its intent_id).
    private Reply requestCode(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> body = request.json();
            Store.PaymentCode code = new Store.PaymentCode();
            code.clientId = client.id;
            code.srcAccount = request.str("src_account");
            if (body.containsKey("payment_token")) {
                code.payments.add(request.required("payment_token"));
            } else if (body.containsKey("payments")) {
                code.payments.addAll(tokens(body.get("payments")));
            } else if (body.containsKey("payments_id")) {
                for (String id : strings(body.get("payments_id"))) {
                    Map<String, Object> draft = store.paymentDrafts.get(id);
                    if (draft == null || !client.id.equals(draft.get("client_id"))) {
                        return Reply.error(404, "payment_not_found", "No payment " + id + " to sign");
                    }
                    code.payments.add(id);
                }
            }
            for (String token : code.payments) {
                if (!token.startsWith("pt-") && store.paymentDrafts.containsKey(token)) continue;
                if (token.startsWith("pt-")) draftByToken(client, token);
            }
            if (code.srcAccount != null) ownAccount(client, code.srcAccount);
            // Saved payments to a company the bank holds as a bad receiver are refused by name
            // (MultipleValidationError); the others of the batch can be sent without them.
            List<Map<String, Object>> bad = new ArrayList<>();
            for (String token : code.payments) {
                Map<String, Object> draft = token.startsWith("pt-") ? draftByToken(client, token) : store.paymentDrafts.get(token);
                Map<String, Object> receiver = draft == null ? null : store.counterparties.get(str(draft.get("dst_inn")));
                if (receiver != null && "bad_receiver".equals(receiver.get("check"))) {
                    bad.add(Json.obj("dst_name", draft.get("dst_name"), "op_id", draft.get("id")));
                }
            }
            if (!bad.isEmpty()) return Reply.error(400, "multiple_validation_error", "The bank refuses some of the payments", "bad_payments", bad);
            String intent = request.str("intent_id");
            code.intentId = intent != null ? intent : String.join(",", code.payments);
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
            System.out.println("[backend stand-in] SMS to " + client.phone + ": " + sms.text);
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "confirmation_data", Json.obj(
                            "sms_id", sms.smsId,
                            "timer", store.codeResendSeconds,
                            "code_length", store.codeLength,
                            "code_expires_in", store.codeLifetimeSeconds,
                            "code_type", "Numeric",
                            "phone_number", client.phone)));
        }
    }

    // POST payment/send and payment/send/single {src_account, payments | payment_token, intent_id, commission_token, code}
    // -> requisites PaymentsResponse {result_code, payments: [OperationResponse]}
    private Reply send(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            String intent = request.required("intent_id");
            if (store.usedIntents.containsKey(intent)) {
                return Reply.error(400, "intent_used", "These payments are already sent");
            }
            checkCode(client, intent, request.required("code"));
            Store.CommissionQuote quote = store.commissionQuotes.get(request.str("commission_token"));
            if (quote == null || !client.id.equals(quote.clientId)) {
                return Reply.error(400, "invalid_commission_token", "The commission has to be asked again");
            }
            List<String> tokens = request.json().containsKey("payment_token")
                    ? List.of(request.required("payment_token")) : tokens(request.json().get("payments"));
            List<Map<String, Object>> drafts = new ArrayList<>();
            BigDecimal total = quote.amount;
            for (String token : tokens) {
                Map<String, Object> draft = draftByToken(client, token);
                drafts.add(draft);
                total = total.add(decimal(amountValue(draft)));
            }
            if (total.compareTo(account.balance) > 0) {
                return restrictions(account, "Not enough money", "The account holds less than the payments and their commission", null);
            }
            List<Map<String, Object>> sent = new ArrayList<>();
            for (Map<String, Object> draft : drafts) {
                BigDecimal fee = fee(decimal(amountValue(draft)), str(draft.get("dst_bic")));
                sent.add(book(client, account, draftFields(draft), fee, paymentType(draft)));
                store.paymentDrafts.remove(str(draft.get("id")));
            }
            store.paymentCodes.remove(intent);
            store.commissionQuotes.remove(quote.token);
            store.usedIntents.put(intent, tokens);
            refreshPaymentsToSign(client);
            return Reply.ok(Json.obj("result_code", "success", "payments", sent));
        }
    }

    // POST payment/multiple-sign/ {code, payments_id} -> PaymentsResponse {payment_details, result_code}
    // Signs the saved payments with the code payment/code/ sent for them; each leaves its account.
    private Reply multipleSign(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<String> ids = strings(request.json().get("payments_id"));
            if (ids.isEmpty()) return validationError("No payments to sign", "amount");
            checkCode(client, String.join(",", ids), request.required("code"), ids);
            List<Map<String, Object>> sent = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> draft = store.paymentDrafts.get(id);
                if (draft == null || !client.id.equals(draft.get("client_id"))) {
                    return Reply.error(404, "payment_not_found", "No payment " + id + " to sign");
                }
            }
            for (String id : ids) {
                Map<String, Object> draft = store.paymentDrafts.get(id);
                Store.Account account = ownAccount(client, str(draft.get("src_account")));
                BigDecimal amount = decimal(amountValue(draft));
                BigDecimal fee = fee(amount, str(draft.get("dst_bic")));
                Map<String, Object> op;
                if (amount.add(fee).compareTo(account.balance) > 0) {
                    // A payment the account cannot cover is declined; the others still go.
                    op = operation(client, account, draftFields(draft), fee, paymentType(draft), "declined");
                    store.payments.add(op);
                } else {
                    op = book(client, account, draftFields(draft), fee, paymentType(draft));
                }
                store.paymentDrafts.remove(id);
                sent.add(op);
            }
            refreshPaymentsToSign(client);
            return Reply.ok(Json.obj("result_code", "success", "payment_details", sent));
        }
    }

    // POST payment/send/counterparty {SignPaymentBody with code} -> PaymentsResponse: pays at once
    private Reply sendToCounterparty(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> body = request.json();
            Store.Account account = ownAccount(client, request.str("src_account"));
            String intent = request.str("intent_id");
            if (intent != null && store.usedIntents.containsKey(intent)) {
                return Reply.error(400, "intent_used", "This payment is already sent");
            }
            checkCode(client, intent, request.required("code"));
            List<Map<String, Object>> errors = check(body, true);
            if (!errors.isEmpty()) return validationFailure(errors, null);
            BigDecimal amount = decimal(body.get("amount"));
            BigDecimal fee = fee(amount, request.str("dst_bic"));
            if (amount.add(fee).compareTo(account.balance) > 0) {
                return restrictions(account, "Not enough money", "The account holds less than the payment and its commission", null);
            }
            Map<String, Object> op = book(client, account, body, fee, paymentType(body));
            if (intent != null) store.usedIntents.put(intent, List.of(str(op.get("id"))));
            return Reply.ok(Json.obj("result_code", "success", "payment_details", List.of(op)));
        }
    }

    // POST payment/create/ {SignPaymentBody} -> PaymentsResponse: the payment is saved, to sign later
    private Reply createPayment(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> body = request.json();
            Store.Account account = ownAccount(client, request.str("src_account"));
            List<Map<String, Object>> errors = check(body, true);
            if (!errors.isEmpty()) return validationFailure(errors, null);
            String id = store.nextId();
            Map<String, Object> draft = draft(client, account, id, body);
            store.paymentDrafts.put(id, draft);
            refreshPaymentsToSign(client);
            BigDecimal fee = fee(decimal(body.get("amount")), request.str("dst_bic"));
            return Reply.ok(Json.obj("result_code", "success",
                    "payment_details", List.of(operationOf(client, account, draftFields(draft), fee, "created", id))));
        }
    }

    // POST payment/pre-confirm-request {SignPaymentBody} -> PaymentsResponse: the payment as it would
    // leave (with its commission), nothing is sent
    private Reply preConfirm(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> body = request.json();
            Store.Account account = ownAccount(client, request.str("src_account"));
            List<Map<String, Object>> errors = check(body, true);
            if (!errors.isEmpty()) return validationFailure(errors, null);
            BigDecimal amount = decimal(body.get("amount"));
            BigDecimal fee = fee(amount, request.str("dst_bic"));
            if (amount.add(fee).compareTo(account.balance) > 0) {
                return restrictions(account, "Not enough money", "The account holds less than the payment and its commission", null);
            }
            return Reply.ok(Json.obj("result_code", "success",
                    "payment_details", List.of(operationOf(client, account, body, fee, "created", store.nextId()))));
        }
    }

    // POST payment/send/between-accounts {amount, currency, dst_account, src_account, payment_id, intent_id, commission_token}
    // -> PaymentsResponse: the money moves between two of the client's accounts of one currency
    private Reply sendBetweenAccounts(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account from = ownAccount(client, request.str("src_account"));
            String intent = request.str("intent_id");
            if (intent != null && store.usedIntents.containsKey(intent)) {
                return Reply.error(400, "intent_used", "This transfer is already made");
            }
            BigDecimal amount = decimal(request.json().get("amount"));
            // A tax payment (PaymentOfTaxesTransferCoroutine): payment_id names the client's first
            // overdue tax charge, dst_account the bookkeeping service's account.
            List<Map<String, Object>> charges = store.taxCharges.get(client.id);
            String chargeId = request.str("payment_id");
            if (chargeId != null && charges != null && charges.stream().anyMatch(c -> chargeId.equals(c.get("id")))) {
                return payTaxes(client, from, amount, charges, intent);
            }
            Store.Account to = ownAccount(client, request.str("dst_account"));
            if (from.number.equals(to.number)) return validationError("Choose two different accounts", "dst_account");
            if (!from.currency.equals(to.currency)) return validationError("The accounts hold different currencies", "dst_account");
            if (amount.signum() <= 0) return validationError("Enter the amount", "amount");
            if (amount.compareTo(from.balance) > 0) {
                return restrictions(from, "Not enough money", "The account holds " + from.balance.toPlainString() + " " + from.currency, null);
            }
            from.balance = from.balance.subtract(amount);
            to.balance = to.balance.add(amount);
            Map<String, Object> fields = Json.obj("dst_account", to.number, "dst_name", to.name, "dst_bic", OWN_BIC,
                    "dst_bank_name", "Demo Bank", "purpose", "Transfer between own accounts", "amount", amount);
            Map<String, Object> out = operation(client, from, fields, BigDecimal.ZERO, "between_accounts", "accepted");
            out.put("partner_acc_num", to.number);
            store.payments.add(out);
            Map<String, Object> in = operation(client, to, Json.obj("dst_account", from.number, "dst_name", from.name,
                    "dst_bic", OWN_BIC, "purpose", "Transfer between own accounts", "amount", amount), BigDecimal.ZERO, "between_accounts", "accepted");
            in.put("direction", 0);
            in.put("partner_acc_num", from.number);
            store.payments.add(in);
            if (intent != null) store.usedIntents.put(intent, List.of(str(out.get("id"))));
            return Reply.ok(Json.obj("result_code", "success", "payment_details", List.of(out)));
        }
    }

    // The debt leaves the source account for the tax office: the unpaid charges due before today
    // (the debt AccountingEndpoints.serviceData sums) are paid, oldest first, while the amount covers them.
    private Reply payTaxes(Store.Client client, Store.Account from, BigDecimal amount,
                           List<Map<String, Object>> charges, String intent) {
        if (amount.signum() <= 0) return validationError("Enter the amount", "amount");
        if (amount.compareTo(from.balance) > 0) {
            return restrictions(from, "Not enough money", "The account holds " + from.balance.toPlainString() + " " + from.currency, null);
        }
        String today = HomeEndpoints.formatDate(Store.now()).substring(0, 10);
        List<Map<String, Object>> due = new ArrayList<>();
        for (Map<String, Object> charge : charges) {
            if (!Boolean.TRUE.equals(charge.get("paid")) && String.valueOf(charge.get("date")).compareTo(today) < 0) due.add(charge);
        }
        due.sort(java.util.Comparator.comparing(c -> String.valueOf(c.get("date"))));
        BigDecimal left = amount;
        for (Map<String, Object> charge : due) {
            BigDecimal sum = decimal(charge.get("amount"));
            if (sum.compareTo(left) > 0) break;
            charge.put("paid", true);
            charge.put("paid_on", today);
            left = left.subtract(sum);
        }
        from.balance = from.balance.subtract(amount);
        Map<String, Object> out = operation(client, from, Json.obj("dst_name", "Federal Tax Service", "dst_inn", "7727406020",
                "purpose", "Taxes of the bookkeeping service", "amount", amount), BigDecimal.ZERO, "between_accounts", "accepted");
        store.payments.add(out);
        if (intent != null) store.usedIntents.put(intent, List.of(str(out.get("id"))));
        return Reply.ok(Json.obj("result_code", "success", "payment_details", List.of(out)));
    }

    // POST payment/fns-block-warning/check-for-payment-restrictions -> CheckPaymentRestrictionResponse
    private Reply fnsRestrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (client.fnsAllowedAmount != null) {
                return Reply.error(400, "restrictions", "The tax service restricts payments", "title", "Payments are restricted",
                        "message", "The tax service restricts payments", "allowed_amount", client.fnsAllowedAmount, "currency", "RUB");
            }
            return Reply.ok(Json.obj("result_code", "success", "commission", BigDecimal.ZERO, "currency", "RUB"));
        }
    }

    // POST payment/check-for-payment-restrictions {amount, currency, dst_*, src_account, purpose, ...}
    // -> CommissionResponse {commission, currency, max_amount, min_amount, commission_token}
    private Reply checkRestrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            BigDecimal amount = decimal(request.json().get("amount"));
            // A transfer between the client's own accounts (payment/send/between-accounts) books no fee.
            BigDecimal fee = fee(amount, "between_accounts".equals(request.str("payment_type")) ? OWN_BIC : request.str("dst_bic"));
            if (amount.add(fee).compareTo(account.balance) > 0) {
                return restrictions(account, "Not enough money", "The account holds less than the payment and its commission", null);
            }
            Store.CommissionQuote quote = quote(client, account, fee, List.of());
            return Reply.ok(Json.obj("commission", fee, "currency", account.currency,
                    "max_amount", account.balance.subtract(fee).max(BigDecimal.ZERO), "min_amount", new BigDecimal("0.01"),
                    "commission_token", quote.token));
        }
    }

    // GET client_operations/get-operation?payment_id= -> OperationResponse
    private Reply getOperation(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String id = request.query("payment_id");
            for (Map<String, Object> op : store.payments) {
                if (client.id.equals(op.get("client_id")) && (String.valueOf(op.get("id")).equals(id) || String.valueOf(op.get("payment_id")).equals(id))) {
                    return Reply.ok(op);
                }
            }
            return Reply.error(404, "payment_not_found", "No payment " + id);
        }
    }

    // POST payments/{op_id}/confirm and /cancel -> empty: a payment waiting for the client goes on or stops
    private Reply confirmOperation(Request request, String status) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String id = request.param("op_id");
            for (Map<String, Object> op : store.payments) {
                if (!client.id.equals(op.get("client_id")) || !id.equals(String.valueOf(op.get("id")))) continue;
                if (!"pending".equals(op.get("status")) && !"created".equals(op.get("status"))) {
                    return Reply.error(400, "payment_sent", "The payment is no longer waiting");
                }
                op.put("status", status);
                if ("canceled".equals(status)) {
                    Store.Account account = store.accounts.get(str(op.get("account_number")));
                    if (account != null) account.balance = account.balance.add(decimal(op.get("amount"))).add(decimal(op.get("commission")));
                }
                return Reply.ok(Json.obj("result_code", "success"));
            }
            return Reply.error(404, "payment_not_found", "No payment " + id);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // 1C files

    // POST payment/file/parse {file_id} -> ParseOnecFileResponse {parsed_file_id, result_code, file_payments_count, parsed_payments_count}
    // The file (uploaded with files/upload) is read in the 1C client-bank exchange format; the
    // payment orders with complete requisites are kept.
    private Reply parseFile(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.StoredFile file = store.files.get(request.required("file_id"));
            if (file == null || (file.clientId != null && !file.clientId.equals(client.id))) {
                return Reply.error(404, "file_not_found", "No file " + request.str("file_id"));
            }
            List<Map<String, String>> documents = parse1c(file.bytes);
            if (documents.isEmpty()) {
                return Reply.error(400, "wrong_file", "The file holds no payment orders in the 1C exchange format");
            }
            List<Map<String, String>> complete = new ArrayList<>();
            for (Map<String, String> doc : documents) {
                Map<String, Object> fields = fromOneC(doc);
                if (check(fields, true).isEmpty()) {
                    doc.put("_account", str(fields.get("src_account")));
                    complete.add(doc);
                }
            }
            String id = "p1c-" + store.nextId();
            store.parsedFiles.put(id, complete);
            return Reply.ok(Json.obj("parsed_file_id", id, "result_code", complete.size() == documents.size() ? "success" : "partially_parsed",
                    "file_payments_count", documents.size(), "parsed_payments_count", complete.size()));
        }
    }

    // POST payment/file/create {parsed_file_id} -> CreatePaymentsFromParsedFileResponse {payment_details: [PaymentResponse], result_code}
    private Reply createFromFile(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, String>> documents = store.parsedFiles.remove(request.required("parsed_file_id"));
            if (documents == null) return Reply.error(404, "file_not_found", "The file is not parsed or its payments are made");
            // The new payments, one detail per source account (the DetailResponse shape).
            Map<String, List<Map<String, Object>>> byAccount = new LinkedHashMap<>();
            for (Map<String, String> doc : documents) {
                Map<String, Object> fields = fromOneC(doc);
                Store.Account account = store.accounts.get(digits(str(fields.get("src_account"))));
                if (account == null || !client.id.equals(account.clientId)) continue;
                String id = store.nextId();
                Map<String, Object> draft = draft(client, account, id, fields);
                store.paymentDrafts.put(id, draft);
                byAccount.computeIfAbsent(account.number, k -> new ArrayList<>()).add(publicDraft(draft));
            }
            refreshPaymentsToSign(client);
            if (byAccount.isEmpty()) return Reply.error(400, "wrong_file", "None of the file's payments is from the client's accounts");
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byAccount.entrySet()) {
                details.add(Json.obj("payments", e.getValue(), "account_name", store.accounts.get(e.getKey()).name,
                        "account_number", e.getKey(), "commission_from_same_account", true));
            }
            return Reply.ok(Json.obj("result_code", "success", "payment_details", details));
        }
    }

    static List<Map<String, String>> parse1c(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (!text.contains("1CClientBankExchange")) return new ArrayList<>();
        if (text.contains("Кодировка=Windows") || text.indexOf('\uFFFD') >= 0) {
            text = new String(bytes, Charset.forName("windows-1251"));
        }
        List<Map<String, String>> docs = new ArrayList<>();
        Map<String, String> current = null;
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            int eq = line.indexOf('=');
            String key = eq < 0 ? line : line.substring(0, eq);
            String value = eq < 0 ? "" : line.substring(eq + 1).trim();
            if (key.equals("СекцияДокумент")) {
                current = value.toLowerCase(Locale.ROOT).contains("платежное поручение") ? new LinkedHashMap<>() : null;
            } else if (key.equals("КонецДокумента")) {
                if (current != null) docs.add(current);
                current = null;
            } else if (current != null && eq > 0) {
                current.put(key, value);
            }
        }
        return docs;
    }

    private static Map<String, Object> fromOneC(Map<String, String> doc) {
        String name = doc.getOrDefault("Получатель1", doc.get("Получатель"));
        return Json.obj(
                "src_account", doc.get("ПлательщикСчет"),
                "amount", doc.get("Сумма") == null ? null : doc.get("Сумма").replace(',', '.'),
                "dst_name", name,
                "dst_inn", doc.get("ПолучательИНН"),
                "dst_kpp", doc.get("ПолучательКПП"),
                "dst_account", doc.get("ПолучательСчет"),
                "dst_bic", doc.get("ПолучательБИК"),
                "dst_bank_name", doc.getOrDefault("ПолучательБанк1", doc.get("ПолучательБанк")),
                "dst_bank_cs", doc.get("ПолучательКорсчет"),
                "purpose", doc.get("НазначениеПлатежа"),
                "payment_type", "requisites");
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    /**
     * What is wrong with the payment's requisites, in the ValidationError.Item shape
     * {title, message, failed_field}. When full is false only what is filled in is checked.
     */
    private List<Map<String, Object>> check(Map<String, Object> body, boolean full) {
        List<Map<String, Object>> errors = new ArrayList<>();
        String name = str(body.get("dst_name"));
        String inn = digits(str(body.get("dst_inn")));
        String kpp = digits(str(body.get("dst_kpp")));
        String bic = digits(str(body.get("dst_bic")));
        String account = digits(str(body.get("dst_account")));
        String purpose = str(body.get("purpose"));
        if (name.isBlank() && (full || body.containsKey("dst_name"))) errors.add(item("Recipient", "Enter the recipient's name", "dst_name"));
        if (!inn.isEmpty() && inn.length() != 10 && inn.length() != 12) errors.add(item("INN", "The INN must have 10 or 12 digits", "dst_inn"));
        if (!kpp.isEmpty() && kpp.length() != 9) errors.add(item("KPP", "The KPP must have 9 digits", "dst_kpp"));
        if (bic.length() != 9) {
            if (full || !bic.isEmpty()) errors.add(item("BIC", "The BIC must have 9 digits", "dst_bic"));
        } else if (!store.banks.containsKey(bic)) {
            errors.add(item("BIC", "No bank has this BIC", "dst_bic"));
        }
        if (account.length() != 20) {
            if (full || !account.isEmpty()) errors.add(item("Account", "The account number must have 20 digits", "dst_account"));
        } else if (bic.length() == 9 && !accountMatchesBic(account, bic)) {
            errors.add(item("Account", "The account number does not match the bank's BIC", "dst_account"));
        }
        if (full || body.get("amount") != null) {
            BigDecimal amount = decimal(body.get("amount"));
            if (amount.signum() <= 0) errors.add(item("Amount", "Enter the amount", "amount"));
        }
        if (purpose.isBlank() && (full || body.containsKey("purpose"))) {
            errors.add(item("Purpose", "Enter the purpose of the payment", "purpose"));
        } else if (purpose.length() > 210) {
            errors.add(item("Purpose", "The purpose may have at most 210 characters", "purpose"));
        }
        return errors;
    }

    /** The control digit rule for an account in a bank: the last three BIC digits, then the account. */
    static boolean accountMatchesBic(String account, String bic) {
        String digits = bic.substring(bic.length() - 3) + account;
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) sum += (digits.charAt(i) - '0') % 10 * WEIGHTS[i];
        return sum % 10 == 0;
    }

    /** The requisites as the bank reads them: the ValidationResponse.DataResponse shape. */
    private Map<String, Object> requisitesData(Map<String, Object> body) {
        String account = digits(str(body.get("dst_account")));
        String type = account.startsWith("40817") || account.startsWith("40820") || account.startsWith("423") ? "FL"
                : account.startsWith("40802") ? "IP" : "LEGAL";
        List<Map<String, Object>> codes = null;
        if ("FL".equals(type)) {
            codes = List.of(
                    Json.obj("key", null, "title", "No code", "description", "A payment that is not income of the individual"),
                    Json.obj("key", "1", "title", "Code 1", "description", "Income on which recovery may be levied"),
                    Json.obj("key", "2", "title", "Code 2", "description", "Income on which recovery may not be levied"),
                    Json.obj("key", "3", "title", "Code 3", "description", "Alimony and other payments on which recovery is limited"));
        }
        String bic = digits(str(body.get("dst_bic")));
        Map<String, Object> bank = store.banks.get(bic);
        return Json.obj(
                "src_account", body.get("src_account"),
                "dst_account", body.get("dst_account"),
                "dst_account_type", type,
                "dst_bic", body.get("dst_bic"),
                "dst_bank_cs", body.get("dst_bank_cs") != null ? body.get("dst_bank_cs") : bank == null ? null : bank.get("dst_bank_cs"),
                "dst_bank_name", body.get("dst_bank_name") != null ? body.get("dst_bank_name") : bank == null ? null : bank.get("dst_bank_name"),
                "dst_name", str(body.get("dst_name")),
                "dst_inn", body.get("dst_inn"),
                "dst_kpp", body.get("dst_kpp"),
                "income_type_codes", codes);
    }

    /** A saved payment: the PaymentResponse.Requisites fields plus the owner and the source account. */
    private Map<String, Object> draft(Store.Client client, Store.Account account, String id, Map<String, Object> body) {
        String bic = digits(str(body.get("dst_bic")));
        Map<String, Object> bank = store.banks.get(bic);
        Map<String, Object> org = store.organizations.get(client.id);
        Map<String, Object> draft = Json.obj(
                "payment_type", "requisites",
                "id", id,
                "payment_token", "pt-" + id,
                "amount_object", amount(decimal(body.get("amount")), account.currency),
                "date_time", HomeEndpoints.formatDate(Store.now()),
                "dst_account", accountNumber(body.get("dst_account")),
                "dst_bank_cs", body.get("dst_bank_cs") != null ? body.get("dst_bank_cs") : bank == null ? null : bank.get("dst_bank_cs"),
                "dst_bank_name", body.get("dst_bank_name") != null ? body.get("dst_bank_name") : bank == null ? null : bank.get("dst_bank_name"),
                "dst_bic", bic,
                "dst_inn", body.get("dst_inn"),
                "dst_kpp", body.get("dst_kpp"),
                "dst_name", str(body.get("dst_name")),
                "income_type_code", body.get("income_type_code") != null ? body.get("income_type_code") : body.get("type_of_income"),
                "partner_bank_icon", bank == null ? null : bank.get("dst_bank_icon"),
                "purpose", body.get("purpose"),
                "src_inn", org == null ? null : org.get("inn"),
                "src_name", org == null ? client.phone : org.get("short_name"),
                "client_id", client.id,
                "src_account", account.number);
        // A budget (tax) payment (PaymentRepositoryImpl.createPayment) keeps its tax fields and is
        // answered as PaymentResponse.Taxes.
        if ("taxes".equals(body.get("payment_type"))) {
            draft.put("payment_type", "taxes");
            for (String key : List.of("dst_okato", "kbk", "uin", "reason", "tax_period", "tax_number", "tax_date",
                    "tax_payer_status", "for_third_person", "document_type", "src_kpp")) {
                if (body.get(key) != null) draft.put(key, body.get(key));
            }
            if (body.get("src_inn") != null) draft.put("src_inn", body.get("src_inn"));
        }
        return draft;
    }

    /** A saved payment as the app reads it (without the stand-in's own keys), its payer the client's company. */
    private Map<String, Object> publicDraft(Map<String, Object> draft) {
        Map<String, Object> out = new LinkedHashMap<>(draft);
        Map<String, Object> org = store.organizations.get(str(draft.get("client_id")));
        if (org != null) {
            out.putIfAbsent("src_name", org.get("short_name"));
            out.putIfAbsent("src_inn", org.get("inn"));
        }
        out.remove("client_id");
        out.remove("src_account");
        return out;
    }

    /** A saved payment's fields in the request shape (dst_*, amount, purpose, src_account). */
    private static Map<String, Object> draftFields(Map<String, Object> draft) {
        Map<String, Object> out = new LinkedHashMap<>(draft);
        out.put("amount", amountValue(draft));
        out.put("type_of_income", draft.get("income_type_code"));
        return out;
    }

    private static Object amountValue(Map<String, Object> draft) {
        // A non-resident (foreign-currency) payment leaves its account in the account's currency.
        Object inAccount = draft.get("amount_in_account_currency");
        if (inAccount instanceof Map) return ((Map<?, ?>) inAccount).get("value");
        Object amount = draft.get("amount_object");
        return amount instanceof Map ? ((Map<?, ?>) amount).get("value") : draft.get("amount");
    }

    /** The saved payment with this token, or the request ends with payment_not_found. */
    private Map<String, Object> draftByToken(Store.Client client, String token) {
        for (Map<String, Object> draft : store.paymentDrafts.values()) {
            if (token.equals(draft.get("payment_token")) && client.id.equals(draft.get("client_id"))) return draft;
        }
        throw Reply.error(404, "payment_not_found", "No saved payment with token " + token).failure();
    }

    /** Debits the account with the payment and its commission and puts the payment in the history. */
    private Map<String, Object> book(Store.Client client, Store.Account account, Map<String, Object> fields, BigDecimal fee, String type) {
        BigDecimal amount = decimal(fields.get("amount"));
        account.balance = account.balance.subtract(amount).subtract(fee);
        Map<String, Object> op = operation(client, account, fields, fee, type, "accepted");
        store.payments.add(op);
        // A payment to one of the bank's clients' accounts arrives there as well.
        Store.Account target = store.accounts.get(digits(str(fields.get("dst_account"))));
        if (target != null && target != account && target.currency.equals(account.currency)) {
            target.balance = target.balance.add(amount);
        }
        // The payments tab's recent operations follow it (the bank's popular_receivers push).
        HomeEndpoints.pushPopularReceivers(store, client.id);
        return op;
    }

    private Map<String, Object> operation(Store.Client client, Store.Account account, Map<String, Object> fields,
                                          BigDecimal fee, String type, String status) {
        return operationOf(client, account, fields, fee, status, store.nextId(), type);
    }

    private Map<String, Object> operationOf(Store.Client client, Store.Account account, Map<String, Object> fields,
                                            BigDecimal fee, String status, String id) {
        return operationOf(client, account, fields, fee, status, id, paymentType(fields));
    }

    /** A payment in the OperationResponse shape that HomeEndpoints lists in the account's history. */
    static Map<String, Object> operationOf(Store.Client client, Store.Account account, Map<String, Object> fields,
                                           BigDecimal fee, String status, String id, String type) {
        BigDecimal amount = decimal(fields.get("amount"));
        String partner = str(fields.get("dst_name"));
        String purpose = str(fields.get("purpose"));
        Map<String, Object> op = Json.obj(
                "id", id,
                "payment_id", id,
                "client_id", client.id,
                "account_number", account.number,
                "amount", amount,
                "amount_acc_curr", amount,
                "currency", account.currency,
                "commission", fee,
                "date_time", HomeEndpoints.formatDate(Store.now()),
                "direction", 1,
                "is_repeatable", true,
                "partner_name", partner,
                "partner_inn", fields.get("dst_inn"),
                "partner_kpp", fields.get("dst_kpp"),
                "partner_acc_num", accountNumber(fields.get("dst_account")),
                "partner_bank_bic", fields.get("dst_bic"),
                "partner_bank_cs", fields.get("dst_bank_cs"),
                "partner_bank_name", fields.get("dst_bank_name"),
                "payment_type", type,
                "purpose", purpose,
                "status", status,
                "type_of_income", fields.get("type_of_income"),
                "okato", fields.get("dst_okato"),
                "title", partner.isEmpty() ? purpose : partner,
                "main_title", partner.isEmpty() ? purpose : partner,
                "sub_title", purpose,
                "payment_order_available", true,
                "amount_object", amount(amount, account.currency),
                "commission_object", amount(fee, account.currency));
        return op;
    }

    private static String paymentType(Map<String, Object> body) {
        String type = str(body.get("payment_type"));
        return type.isEmpty() ? "requisites" : type;
    }

    /** Commission: none inside the bank, otherwise 0.1% of the amount, at least 25 and at most 1500. */
    static BigDecimal fee(BigDecimal amount, String bic) {
        if (OWN_BIC.equals(digits(bic)) || amount.signum() <= 0) return BigDecimal.ZERO.setScale(2);
        BigDecimal fee = amount.multiply(new BigDecimal("0.001")).setScale(2, RoundingMode.HALF_UP);
        return fee.max(MIN_FEE).min(MAX_FEE);
    }

    private Store.CommissionQuote quote(Store.Client client, Store.Account account, BigDecimal fee, List<String> tokens) {
        Store.CommissionQuote quote = new Store.CommissionQuote();
        quote.token = "ct-" + store.nextId();
        quote.clientId = client.id;
        quote.srcAccount = account.number;
        quote.amount = fee;
        quote.paymentTokens.addAll(tokens);
        store.commissionQuotes.put(quote.token, quote);
        return quote;
    }

    private static Map<String, Object> commissionToken(Store.CommissionQuote quote, String currency) {
        return Json.obj("amount", amount(quote.amount, currency), "token", quote.token);
    }

    /** The code must be the one sent for this intent (or these payment ids); like the sign-in code it runs out and allows three mistakes. */
    private void checkCode(Store.Client client, String key, String given) {
        checkCode(client, key, given, null);
    }

    private void checkCode(Store.Client client, String key, String given, List<String> ids) {
        Store.PaymentCode code = key == null ? null : store.paymentCodes.get(key);
        if (code == null && ids != null) {
            for (Store.PaymentCode c : store.paymentCodes.values()) {
                if (c.clientId.equals(client.id) && c.payments.containsAll(ids)) code = c;
            }
        }
        if (code == null || !code.clientId.equals(client.id)) {
            throw Reply.error(400, "code_not_requested", "No confirmation code was requested").failure();
        }
        if (code.expiresAt <= Store.now()) {
            store.paymentCodes.remove(code.intentId);
            throw Reply.error(400, "code_expired", "The code has expired").failure();
        }
        if (!code.code.equals(given.trim())) {
            code.wrongAttempts++;
            if (code.wrongAttempts >= store.maxWrongCodes) {
                store.paymentCodes.remove(code.intentId);
                throw Reply.error(400, "wrong_code_exceeded", "Too many wrong codes; request a new one").failure();
            }
            throw Reply.error(400, "wrong_code", "The code is wrong").failure();
        }
        store.paymentCodes.remove(code.intentId);
    }

    /** The client's saved payments, one detail per source account, as a payments_to_sign event. */
    private void refreshPaymentsToSign(Store.Client client) {
        List<Map<String, Object>> events = store.events.computeIfAbsent(client.id, k -> new ArrayList<>());
        String eventId = "payments-to-sign-" + client.id;
        events.removeIf(event -> eventId.equals(event.get("id")));
        Map<String, List<Map<String, Object>>> byAccount = new LinkedHashMap<>();
        for (Map<String, Object> draft : store.paymentDrafts.values()) {
            if (!client.id.equals(draft.get("client_id"))) continue;
            byAccount.computeIfAbsent(str(draft.get("src_account")), k -> new ArrayList<>()).add(publicDraft(draft));
        }
        if (byAccount.isEmpty()) return;
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byAccount.entrySet()) {
            Store.Account account = store.accounts.get(e.getKey());
            details.add(Json.obj("payments", e.getValue(), "account_name", account == null ? null : account.name,
                    "account_number", e.getKey(), "commission_from_same_account", true));
        }
        events.add(Json.obj("id", eventId, "type_name", "payments_to_sign", "details", details));
    }

    private List<Map.Entry<String, Map<String, Object>>> findCounterparties(String query, int limit) {
        String q = lower(query);
        List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (Map.Entry<String, Map<String, Object>> e : store.counterparties.entrySet()) {
            if (out.size() >= limit) break;
            if (e.getKey().startsWith(q) || lower(str(e.getValue().get("name"))).contains(q)) out.add(e);
        }
        return out;
    }

    private Store.Account ownAccount(Store.Client client, String number) {
        Store.Account account = number == null ? null : store.accounts.get(digits(number));
        if (account == null || !account.clientId.equals(client.id)) {
            throw validationError("The client has no account " + number, "src_inn").failure();
        }
        return account;
    }

    private static Map<String, Object> item(String title, String message, String field) {
        return Json.obj("title", title, "message", message, "failed_field", field);
    }

    private static Reply validationError(String message, String field) {
        return validationFailure(List.of(item("Check the payment", message, field)), null);
    }

    private static Reply validationFailure(List<Map<String, Object>> errors, Map<String, Object> data) {
        Map<String, Object> first = errors.get(0);
        return Reply.error(400, "validation_error", String.valueOf(first.get("message")),
                "title", first.get("title"), "message", first.get("message"), "failed_field", first.get("failed_field"),
                "errors", errors, "data", data);
    }

    private static Reply restrictions(Store.Account account, String title, String message, Map<String, Object> data) {
        return Reply.error(400, "restrictions", message, "title", title, "message", message,
                "allowed_amount", account.balance, "currency", account.currency, "is_insufficient_funds", true, "data", data);
    }

    private static Map<String, Object> amount(BigDecimal value, String currency) {
        String symbol;
        switch (currency) {
            case "RUB": symbol = "₽"; break;
            case "USD": symbol = "$"; break;
            case "EUR": symbol = "€"; break;
            default: symbol = currency;
        }
        return Json.obj("currency", Json.obj("code", currency, "symbol", symbol), "value", value);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Request request) {
        int offset = Math.max(0, intQuery(request, "offset", 0));
        int limit = Math.max(0, intQuery(request, "limit", list.size()));
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    /** Payment tokens from [{payment_token}] or plain strings. */
    private static List<String> tokens(Object value) {
        List<String> out = new ArrayList<>();
        if (!(value instanceof List)) return out;
        for (Object item : (List<?>) value) {
            if (item instanceof Map) out.add(str(((Map<?, ?>) item).get("payment_token")));
            else if (item != null) out.add(item.toString());
        }
        return out;
    }

    private static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) if (item != null) out.add(str(item));
        }
        return out;
    }

    static String str(Object value) {
        if (value == null) return "";
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return value.toString();
    }

    private static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /** An account number as typed: a foreign IBAN keeps its letters ("EE38…"), a Russian one its digits. */
    static String accountNumber(Object value) {
        String typed = str(value).trim();
        return typed.matches(".*[A-Za-z].*") ? typed : digits(typed);
    }

    static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    static BigDecimal decimal(Object value) {
        if (value == null) return BigDecimal.ZERO;
        if (value instanceof BigDecimal) return (BigDecimal) value;
        try {
            return new BigDecimal(value.toString().trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int intQuery(Request request, String name, int fallback) {
        try {
            String value = request.query(name);
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
