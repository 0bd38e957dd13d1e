// Stand-in for the bank's back end (test and local-run helper, not part of the app): the SBP
// (faster payments) endpoints of app/api/SbpV2PaymentApi, SbpC2bApi, SbpMe2MeApi, SbpGlobalApi,
// SbpPayApi and SbpSettingsApi.
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfers by phone: sbp-v2/banks lists the SBP banks (marking the ones where the phone has an
 * account, Store.sbpPeople), is-recipient-ready names the recipient at the chosen bank, commission
 * quotes the fee (Store.commissionQuotes) and payment sends it: the amount and the fee leave the
 * source account and the transfer joins the history (Store.payments, OperationResponse-shaped).
 *
 * C2B: c2b/info reads a qr.nspk.ru or sub.nspk.ru link (a QR Store.sbpQrs holds; any other is refused
 * as invalid_qr), c2b/pay pays it from the client's main account,
 * c2b/binding binds the client to a merchant (Store.sbpBindings).
 *
 * Me2me: the client's own accounts in other banks are the banks where the client's phone has an
 * account. refill-request pulls money from one of them into the account; a pull request another
 * bank sends is a me2me_pull_request event (Store.events, see newPullRequest) that
 * withdrawal-request accepts (POST) or refuses (DELETE).
 *
 * SBP Global: countries, banks per country, the recipient abroad by phone (Store.sbpAbroad),
 * pre-confirm converts the amount at the country's rate and keeps the transfer under a stan
 * (Store.sbpStans), payment sends it.
 *
 * SBPay: a token from the sbpay link is active until the client applies or declines it.
 *
 * Settings: the default bank (the client's own bank chosen for incoming transfers to their phone)
 * is set with an SMS code asked by request-code; the non-acceptance policy is stored per client.
 *
 * JSON names are those of the app's models: FpsReceiversResponse (details: bank_details,
 * recipient_pam, is_default), PreConfirmResponse, CommissionResponse, PaymentsResponse,
 * PaymentResponse, BindingsResponse, BindingResponse, C2bInfoResponse (qr, result_code),
 * FpsMe2MeBankResponse, CountriesResponse, BanksResponse, RecipientResponse,
 * RecentRecipientsResponse, sbp.global PreConfirmResponse and PaymentResponse,
 * SbpPayAccountResponse, SbpPayTokenStatusResponse, MainBankOtpResponse, EvmeBexBankListResponse,
 * FpsDefaultBankResponse, and the Error subtypes invalid_format, invalid_bank, bank_disabled,
 * select_recipient_account, restrictions, c2b_restrictions, invalid_commission_token, intent_used,
 * invalid_link, invalid_qr, invalid_binding_qr, already_bound, unknown_country, unknown_bank,
 * bad_nspk_response, unknown_stan, session_timeout, already_default_bank, wrong_code, code_expired.
 */
public final class SbpEndpoints {

    private static final String V = "api/v1.38/";
    /** The stand-in bank's own id in SBP. */
    static final String OWN_BANK = "100000000999";
    private static final BigDecimal MIN_AMOUNT = new BigDecimal("10.00");
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("1000000.00");
    /** A pre-confirmed transfer abroad may be sent within this time. */
    private static final long STAN_MILLIS = 10 * 60 * 1000L;

    private final Store store;

    private SbpEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        SbpEndpoints e = new SbpEndpoints(store);
        e.seed();
        // SbpV2PaymentApi
        router.get(V + "payment/sbp-v2/banks", request -> e.banks(request, false));
        router.get(V + "payment/sbp-v2/receiver-banks", request -> e.banks(request, true));
        router.get(V + "payment/sbp/last-receivers", e::lastReceivers);
        router.post(V + "payment/sbp-v2/is-recipient-ready", e::recipientReady);
        router.post(V + "payment/sbp-v2/commission", e::commission);
        router.post(V + "payment/sbp-v2/payment", e::payment);
        // SbpC2bApi
        router.get(V + "payment/sbp/c2b/binding", e::bindings);
        router.post(V + "payment/sbp/c2b/binding", e::createBinding);
        router.on("PATCH", V + "payment/sbp/c2b/binding/{binding_id}", e::updateBinding);
        router.post(V + "payment/sbp/c2b/info", e::qrInfo);
        router.post(V + "payment/sbp/c2b/pay", e::qrPay);
        router.post(V + "payment/sbp/c2b/restrictions", e::qrRestrictions);
        // SbpMe2MeApi
        router.get(V + "payment/sbp-v2/me2me/banks", request -> e.me2meBanks(request, false));
        router.get(V + "payment/sbp-v2/me2me/client-banks", request -> e.me2meBanks(request, true));
        router.post(V + "payment/sbp-v2/me2me/refill-request", e::refill);
        router.post(V + "payment/sbp-v2/me2me/withdrawal-request", e::acceptPull);
        router.on("DELETE", V + "payment/sbp-v2/me2me/withdrawal-request", e::refusePull);
        router.post(V + "payment/sbp-v2/me2me/restrictions", e::me2meRestrictions);
        // SbpGlobalApi
        router.get(V + "payment/sbp/tb/partner-details", e::partnerDetails);
        router.get(V + "payment/sbp/tb/banks", e::tbBanks);
        router.get(V + "payment/sbp/tb/last-receivers", e::tbLastReceivers);
        router.get(V + "payment/sbp/tb/countries", e::countries);
        router.post(V + "payment/sbp/tb/pre-confirm", e::tbPreConfirm);
        router.post(V + "payment/sbp/tb/payment", e::tbPayment);
        // SbpPayApi
        router.post(V + "sbp-pay/account", e::sbpPayAccount);
        router.get(V + "sbp-pay/token-status", e::sbpPayStatus);
        // SbpSettingsApi
        router.post(V + "settings/sbp-v2/request-code", e::requestCode);
        router.get(V + "settings/sbp-v2/non-acceptance-policy", e::policy);
        router.on("PATCH", V + "settings/sbp-v2/non-acceptance-policy", e::updatePolicy);
        router.get(V + "settings/sbp-v2/is-default-bank", e::isDefaultBank);
        router.post(V + "settings/sbp-v2/set-default-bank", e::setDefaultBank);
    }

    // The SBP banks, a few people reachable by phone (the demo client's own phone has an account
    // at a partner bank too, for me2me), C2B QR codes, SBP Global countries and one pull request.
    private void seed() {
        synchronized (store) {
            sbpBank(OWN_BANK, "Demo Bank", false);
            sbpBank("100000000001", "Demo Partner Bank", false);
            sbpBank("100000000002", "Northern Savings Bank", false);
            sbpBank("100000000003", "North-West Commercial Bank", false);
            sbpBank("100000000004", "River Valley Bank", true);
            person("79161234567", "Ivan I.", "100000000001", "100000000001", "100000000002");
            person("79037654321", "Maria S.", OWN_BANK, OWN_BANK, "100000000003");
            person("79265550101", "Oleg K.", null, "100000000002");
            person(Store.DEMO_PHONE, "Demo C.", null, OWN_BANK, "100000000001");
            qr("AS10003RJ8GQ5VCK9C3TBS2MQ7P1F6H0", "https://qr.nspk.ru/AS10003RJ8GQ5VCK9C3TBS2MQ7P1F6H0?type=01&bank=100000000001&cur=RUB",
                    "payment_static", null, "Corner Coffee", "Coffee and pastry", null);
            qr("AD10004M5K2RQ7V0JH8LTS3NP9B6C1E4", "https://qr.nspk.ru/AD10004M5K2RQ7V0JH8LTS3NP9B6C1E4?type=02&bank=100000000002&sum=125000&cur=RUB",
                    "payment_dynamic", new BigDecimal("1250.00"), "Book House", "Order 4821", null);
            qr("BS10005P3W7ZK1Q9D4XN6M2RT8C5V0L7", "https://sub.nspk.ru/BS10005P3W7ZK1Q9D4XN6M2RT8C5V0L7?type=01&bank=100000000001",
                    "binding", null, "Stream Club", null, "Monthly subscription, charged by the merchant");
            qr("BD10006H2N8QK5Z1W7R3TV9MC4P6X0J5", "https://sub.nspk.ru/BD10006H2N8QK5Z1W7R3TV9MC4P6X0J5?type=02&bank=100000000003&sum=49900&cur=RUB",
                    "binding_and_payment", new BigDecimal("499.00"), "Fitness Point", "First month", "Monthly membership, charged by the merchant");
            country("AM", "Armenia", "AMD", "4.20", "200000000101", "Demo Bank Yerevan", "200000000102", "Ararat Valley Bank");
            country("KG", "Kyrgyzstan", "KGS", "0.95", "200000000201", "Demo Bank Bishkek");
            country("UZ", "Uzbekistan", "UZS", "140.00", "200000000301", "Demo Bank Tashkent");
            abroad("37491123456", "Armen A.", "AM", "200000000101");
            abroad("996555123456", "Aibek T.", "KG", "200000000201");
            Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
            if (demo != null) newPullRequest(store, demo.id, "100000000001", new BigDecimal("5000.00"));
        }
    }

    private void sbpBank(String id, String name, boolean disabled) {
        store.sbpBanks.put(id, Json.obj("id", id, "name", name, "icon", "/_stub/icon/" + id, "disabled", disabled));
    }

    private void person(String phone, String pam, String defaultBank, String... banks) {
        store.sbpPeople.put(phone, Json.obj("pam", pam, "banks", new ArrayList<>(List.of(banks)), "default_bank", defaultBank));
    }

    private void qr(String id, String link, String type, BigDecimal amount, String merchant, String purpose, String bindingPurpose) {
        store.sbpQrs.put(id, Json.obj("id", id, "link", link, "type", type, "amount", amount, "currency", "RUB",
                "merchant_name", merchant, "purpose", purpose, "binding_purpose", bindingPurpose, "redirect_url", null));
    }

    private void country(String code, String name, String currency, String rate, String... banks) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 1 < banks.length; i += 2) {
            list.add(Json.obj("id", banks[i], "name", banks[i + 1], "icon", "/_stub/icon/" + banks[i]));
        }
        store.sbpCountries.put(code, Json.obj("code", code, "name", name, "icon", "/_stub/icon/flag-" + code,
                "currency", currency, "rate", new BigDecimal(rate), "banks", list));
    }

    private void abroad(String phone, String pam, String country, String bankId) {
        store.sbpAbroad.put(phone, Json.obj("pam", pam, "country", country, "bank_id", bankId));
    }

    /**
     * A bank asks to pull money from the client's account into the client's account there (a
     * me2me_pull_request event the app shows). Returns the payment id the app passes back.
     */
    public static String newPullRequest(Store store, String clientId, String bankId, BigDecimal amount) {
        synchronized (store) {
            Store.Client client = store.clients.get(clientId);
            Map<String, Object> bank = store.sbpBanks.get(bankId);
            Map<String, Object> person = client == null ? null : store.sbpPeople.get(client.phone);
            String eventId = "me2me-" + store.nextId();
            String paymentId = "pull-" + store.nextId();
            Map<String, Object> recipient = Json.obj(
                    "bank_icon", bank == null ? null : bank.get("icon"),
                    "bank_name", bank == null ? null : bank.get("name"),
                    "bank_id", bankId,
                    "PAM", person == null ? null : person.get("pam"),
                    "phone_number", client == null ? null : client.phone);
            Map<String, Object> details = Json.obj("amount", amount, "currency", "RUB", "event_id", eventId,
                    "payment_id", paymentId, "recipient", recipient);
            store.events.computeIfAbsent(clientId, k -> new ArrayList<>())
                    .add(Json.obj("id", eventId, "type_name", "me2me_pull_request", "details", details));
            return paymentId;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Transfers by phone (SbpV2PaymentApi)

    // GET payment/sbp-v2/banks and receiver-banks ?phone_number=&src_account= -> FpsReceiversResponse
    // banks: every SBP bank, the ones where the phone has an account carrying the recipient's name;
    // receiver-banks: only the banks where the phone has an account, the default one first.
    private Reply banks(Request request, boolean onlyRecipients) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String phone = phone(request.query("phone_number"));
            ownAccount(client, request.query("src_account"));
            Map<String, Object> person = store.sbpPeople.get(phone);
            List<String> personBanks = person == null ? List.of() : strings(person.get("banks"));
            String defaultBank = person == null ? null : (String) person.get("default_bank");
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> bank : store.sbpBanks.values()) {
                String id = (String) bank.get("id");
                boolean known = personBanks.contains(id);
                if (onlyRecipients && !known) continue;
                Map<String, Object> detail = Json.obj(
                        "bank_details", Json.obj("bank_icon", bank.get("icon"), "id", id, "name", bank.get("name"),
                                "phone_number", phone, "min_amount", MIN_AMOUNT),
                        "recipient_pam", known ? person.get("pam") : null,
                        "is_default", id.equals(defaultBank));
                if (id.equals(defaultBank)) details.add(0, detail);
                else details.add(detail);
            }
            return Reply.ok(Json.obj("result_code", "success", "details", details));
        }
    }

    // GET payment/sbp/last-receivers?limit=&offset= -> FpsReceiversResponse of the client's last transfers, newest first
    private Reply lastReceivers(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> details = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (int i = store.payments.size() - 1; i >= 0; i--) {
                Map<String, Object> payment = store.payments.get(i);
                if (!client.id.equals(payment.get("client_id")) || !"phone2phone".equals(payment.get("payment_type"))) continue;
                String key = payment.get("partner_phone") + "/" + payment.get("sbp_bank_id");
                if (seen.contains(key)) continue;
                seen.add(key);
                Map<String, Object> bank = store.sbpBanks.get(String.valueOf(payment.get("sbp_bank_id")));
                details.add(Json.obj(
                        "bank_details", Json.obj("bank_icon", bank == null ? null : bank.get("icon"), "id", payment.get("sbp_bank_id"),
                                "name", payment.get("partner_bank_name"), "phone_number", payment.get("partner_phone"), "min_amount", MIN_AMOUNT),
                        "recipient_pam", payment.get("partner_name"),
                        "is_default", false));
            }
            return Reply.ok(Json.obj("result_code", "success", "details", page(details, request)));
        }
    }

    // POST payment/sbp-v2/is-recipient-ready {bank_id, phone_number, src_account} -> PreConfirmResponse {recipient_pam}
    private Reply recipientReady(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            ownAccount(client, request.str("src_account"));
            String phone = phone(request.str("phone_number"));
            return Reply.ok(Json.obj("result_code", "success", "recipient_pam", recipient(phone, request.str("bank_id")).get("pam")));
        }
    }

    // POST payment/sbp-v2/commission {amount, bank_id, currency, phone_number, src_account, intent_id} -> CommissionResponse
    private Reply commission(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            String phone = phone(request.str("phone_number"));
            String bankId = request.str("bank_id");
            recipient(phone, bankId);
            BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
            BigDecimal fee = transferFee(amount, bankId, phone, client);
            checkFunds(account, amount, fee);
            Store.CommissionQuote quote = quote(client, account, fee, request.str("intent_id"));
            return Reply.ok(commissionJson(fee, account.currency, account.balance.subtract(fee).min(MAX_AMOUNT), quote.token));
        }
    }

    // POST payment/sbp-v2/payment {amount, bank_id, currency, phone_number, src_account, intent_id, commission_token}
    // -> PaymentsResponse {payment_details: [OperationResponse]}
    private Reply payment(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            String intent = request.required("intent_id");
            usedIntent(intent);
            String phone = phone(request.str("phone_number"));
            String bankId = request.str("bank_id");
            Map<String, Object> person = recipient(phone, bankId);
            BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
            BigDecimal fee = useQuote(client, request.str("commission_token"));
            checkFunds(account, amount, fee);
            account.balance = account.balance.subtract(amount).subtract(fee);
            Map<String, Object> bank = store.sbpBanks.get(bankId);
            Map<String, Object> op = operation(client, account, amount, fee, 1, "phone2phone", (String) person.get("pam"),
                    "Transfer by phone number");
            op.put("partner_phone", phone);
            op.put("phone_number", phone);
            op.put("sbp_bank_id", bankId);
            op.put("partner_bank_name", bank.get("name"));
            op.put("sbp_operation_id", "B" + store.nextId());
            store.payments.add(op);
            store.usedIntents.put(intent, List.of(String.valueOf(op.get("id"))));
            // A transfer to a client of this bank arrives on their account.
            Store.Client target = store.clientByPhone(phone);
            if (OWN_BANK.equals(bankId) && target != null && target != client) {
                for (Store.Account a : store.accountsOf(target.id)) {
                    if (a.currency.equals(account.currency)) {
                        a.balance = a.balance.add(amount);
                        break;
                    }
                }
            }
            return Reply.ok(Json.obj("result_code", "success", "payment_details", List.of(op)));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // C2B QR (SbpC2bApi)

    // POST payment/sbp/c2b/info {link} -> C2bInfoResponse {qr, result_code (success or already_bound)}
    private Reply qrInfo(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> qr = qrOfLink(request.str("link"));
            String type = (String) qr.get("type");
            boolean bound = type.startsWith("binding") && bindingOf(client, (String) qr.get("merchant_name")) != null
                    && Boolean.TRUE.equals(bindingOf(client, (String) qr.get("merchant_name")).get("bound"));
            return Reply.ok(Json.obj("result_code", bound ? "already_bound" : "success", "qr", publicQr(qr)));
        }
    }

    // POST payment/sbp/c2b/restrictions {amount, currency, qr_id, bind} -> CommissionResponse
    private Reply qrRestrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> qr = knownQr(request.str("qr_id"));
            Store.Account account = mainAccount(client);
            BigDecimal amount = qrAmount(qr, request);
            if (amount.compareTo(account.balance) > 0) {
                return Reply.error(400, "c2b_restrictions", "The account holds less than the payment",
                        "title", "Not enough money", "message", "The account holds less than the payment", "qr", publicQr(qr));
            }
            return Reply.ok(commissionJson(BigDecimal.ZERO.setScale(2), account.currency, account.balance.min(MAX_AMOUNT), null));
        }
    }

    // POST payment/sbp/c2b/pay {amount, currency, qr_id, bind, intent_id} -> PaymentResponse {payment_details}
    private Reply qrPay(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> qr = knownQr(request.str("qr_id"));
            String type = (String) qr.get("type");
            if ("binding".equals(type)) {
                return Reply.error(400, "invalid_qr", "This QR code binds an account and takes no payment");
            }
            String intent = request.str("intent_id");
            if (intent != null) usedIntent(intent);
            Store.Account account = mainAccount(client);
            BigDecimal amount = qrAmount(qr, request);
            if (amount.compareTo(account.balance) > 0) {
                return Reply.error(400, "c2b_restrictions", "The account holds less than the payment",
                        "title", "Not enough money", "message", "The account holds less than the payment", "qr", publicQr(qr));
            }
            account.balance = account.balance.subtract(amount);
            String purpose = qr.get("purpose") == null ? "Payment by QR code" : (String) qr.get("purpose");
            Map<String, Object> op = operation(client, account, amount, BigDecimal.ZERO.setScale(2), 1, "sbp_c2b",
                    (String) qr.get("merchant_name"), purpose);
            op.put("merchant_name", qr.get("merchant_name"));
            op.put("sbp_operation_id", "C" + store.nextId());
            store.payments.add(op);
            if (intent != null) store.usedIntents.put(intent, List.of(String.valueOf(op.get("id"))));
            if (Boolean.TRUE.equals(request.bool("bind")) && type.startsWith("binding")) bind(client, qr, true);
            return Reply.ok(Json.obj("result_code", "success", "payment_details", op));
        }
    }

    // GET payment/sbp/c2b/binding -> BindingsResponse {bindings}
    private Reply bindings(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> binding : store.sbpBindings.getOrDefault(client.id, new ArrayList<>())) out.add(publicBinding(binding));
            return Reply.ok(Json.obj("result_code", "success", "bindings", out));
        }
    }

    // POST payment/sbp/c2b/binding {qr_id, bind} -> BindingResponse {data}
    private Reply createBinding(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> qr = knownQr(request.str("qr_id"));
            if (!String.valueOf(qr.get("type")).startsWith("binding")) {
                return Reply.error(400, "invalid_binding_qr", "This QR code takes payments only");
            }
            Map<String, Object> existing = bindingOf(client, (String) qr.get("merchant_name"));
            if (existing != null && Boolean.TRUE.equals(existing.get("bound"))) {
                return Reply.error(400, "already_bound", "The account is already bound to this merchant");
            }
            Map<String, Object> binding = bind(client, qr, !Boolean.FALSE.equals(request.bool("bind")));
            return Reply.ok(Json.obj("result_code", "success", "data", publicBinding(binding)));
        }
    }

    // PATCH payment/sbp/c2b/binding/{binding_id} {bind} -> BindingResponse {data}
    private Reply updateBinding(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String id = request.param("binding_id");
            for (Map<String, Object> binding : store.sbpBindings.getOrDefault(client.id, new ArrayList<>())) {
                if (!id.equals(binding.get("id"))) continue;
                binding.put("bound", !Boolean.FALSE.equals(request.bool("bind")));
                return Reply.ok(Json.obj("result_code", "success", "data", publicBinding(binding)));
            }
            return Reply.error(404, "not_found", "No binding " + id);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Me2me (SbpMe2MeApi)

    // GET payment/sbp-v2/me2me/banks -> FpsMe2MeBankResponse {banks}: the other SBP banks;
    // client-banks: the ones where the client's phone has an account.
    private Reply me2meBanks(Request request, boolean clientOnly) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> person = store.sbpPeople.get(client.phone);
            List<String> own = person == null ? List.of() : strings(person.get("banks"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bank : store.sbpBanks.values()) {
                String id = (String) bank.get("id");
                if (OWN_BANK.equals(id) || (clientOnly && !own.contains(id))) continue;
                out.add(Json.obj("icon", bank.get("icon"), "id", id, "name", bank.get("name")));
            }
            return Reply.ok(Json.obj("result_code", "success", "banks", out));
        }
    }

    // POST payment/sbp-v2/me2me/restrictions {amount, bank_id, currency, src_account} -> CommissionResponse
    private Reply me2meRestrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            otherBank(request.str("bank_id"));
            BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
            if (amount.signum() > 0 && amount.compareTo(MIN_AMOUNT) < 0) {
                return restrictions(account, "Amount too small", "The smallest transfer is " + MIN_AMOUNT.toPlainString());
            }
            return Reply.ok(commissionJson(BigDecimal.ZERO.setScale(2), account.currency, MAX_AMOUNT, null));
        }
    }

    // POST payment/sbp-v2/me2me/refill-request {amount, bank_id, currency, src_account, intent_id}
    // -> PaymentResponse {payment_details}: the money comes in from the client's account at bank_id.
    private Reply refill(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(client, request.str("src_account"));
            Map<String, Object> bank = otherBank(request.str("bank_id"));
            // The client's account at that bank does not let this bank pull from it: the bank's page to allow it.
            Map<String, Object> holder = store.sbpPeople.get(client.phone);
            if (holder != null && strings(holder.get("me2me_blocked")).contains(bank.get("id"))) {
                return Reply.error(400, "no_permission", "No permission to pull from " + bank.get("name"),
                        "partner_link", "https://sbp.example/" + bank.get("id") + "/me2me-consent");
            }
            String intent = request.str("intent_id");
            if (intent != null) usedIntent(intent);
            BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
            if (amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(MAX_AMOUNT) > 0) {
                return restrictions(account, "Check the amount", "A transfer between own accounts takes "
                        + MIN_AMOUNT.toPlainString() + " to " + MAX_AMOUNT.toPlainString());
            }
            account.balance = account.balance.add(amount);
            Map<String, Object> person = store.sbpPeople.get(client.phone);
            Map<String, Object> op = operation(client, account, amount, BigDecimal.ZERO.setScale(2), 0, "me2me",
                    person == null ? "Own account" : (String) person.get("pam"), "Top-up from own account at " + bank.get("name"));
            op.put("sbp_bank_id", bank.get("id"));
            op.put("partner_bank_name", bank.get("name"));
            op.put("partner_phone", client.phone);
            store.payments.add(op);
            if (intent != null) store.usedIntents.put(intent, List.of(String.valueOf(op.get("id"))));
            return Reply.ok(Json.obj("result_code", "success", "payment_details", op));
        }
    }

    // POST payment/sbp-v2/me2me/withdrawal-request {allow_transfers_without_confirmation, event_id,
    // payment_id, intent_id, commission_token} -> PaymentsResponse {payment_details}: the pull is accepted.
    private Reply acceptPull(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> event = pullEvent(client, request);
            Map<?, ?> details = (Map<?, ?>) event.get("details");
            Map<?, ?> recipient = (Map<?, ?>) details.get("recipient");
            String intent = request.str("intent_id");
            if (intent != null) usedIntent(intent);
            Store.Account account = mainAccount(client);
            BigDecimal amount = PaymentsEndpoints.decimal(details.get("amount"));
            BigDecimal fee = request.str("commission_token") == null ? BigDecimal.ZERO.setScale(2)
                    : useQuote(client, request.str("commission_token"));
            checkFunds(account, amount, fee);
            account.balance = account.balance.subtract(amount).subtract(fee);
            Map<String, Object> op = operation(client, account, amount, fee, 1, "me2me", String.valueOf(recipient.get("PAM")),
                    "Transfer to own account at " + recipient.get("bank_name"));
            op.put("sbp_bank_id", recipient.get("bank_id"));
            op.put("partner_bank_name", recipient.get("bank_name"));
            op.put("partner_phone", client.phone);
            store.payments.add(op);
            if (intent != null) store.usedIntents.put(intent, List.of(String.valueOf(op.get("id"))));
            store.events.get(client.id).remove(event);
            if (Boolean.TRUE.equals(request.bool("allow_transfers_without_confirmation"))) {
                store.sbpAcceptance.computeIfAbsent(client.id, k -> new LinkedHashMap<>()).put(String.valueOf(recipient.get("bank_id")), true);
            }
            return Reply.ok(Json.obj("result_code", "success", "payment_details", List.of(op)));
        }
    }

    // DELETE payment/sbp-v2/me2me/withdrawal-request {event_id, payment_id} -> {result_code}: the pull is refused.
    private Reply refusePull(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> event = pullEvent(client, request);
            store.events.get(client.id).remove(event);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // SBP Global (SbpGlobalApi)

    // GET payment/sbp/tb/countries -> CountriesResponse {countries: [{code, icon, name}]}
    private Reply countries(Request request) {
        synchronized (store) {
            store.requireClient(request);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> country : store.sbpCountries.values()) out.add(publicCountry(country));
            return Reply.ok(Json.obj("result_code", "success", "countries", out));
        }
    }

    // GET payment/sbp/tb/banks?country_code= -> BanksResponse {banks, country}
    private Reply tbBanks(Request request) {
        synchronized (store) {
            store.requireClient(request);
            Map<String, Object> country = country(request.query("country_code"));
            return Reply.ok(Json.obj("result_code", "success", "banks", country.get("banks"), "country", publicCountry(country)));
        }
    }

    // GET payment/sbp/tb/partner-details?partner_bank_id=&partner_phone_number= -> RecipientResponse
    private Reply partnerDetails(Request request) {
        synchronized (store) {
            store.requireClient(request);
            Map<String, Object> person = abroadRecipient(request.query("partner_phone_number"), request.query("partner_bank_id"));
            Map<String, Object> country = store.sbpCountries.get(person.get("country"));
            String currency = (String) country.get("currency");
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "currencies", List.of(currencyJson(currency), currencyJson("RUB")),
                    "partner_bank", tbBank(country, (String) person.get("bank_id")),
                    "partner_country", publicCountry(country),
                    "partner_pam", person.get("pam"),
                    "payment_categories", Json.obj("group", "transfer", "title", "Purpose of the transfer",
                            "description", "The recipient's bank asks what the money is for",
                            "codes", List.of(Json.obj("kvvo", "01", "title", "Family support"),
                                    Json.obj("kvvo", "02", "title", "Gift"),
                                    Json.obj("kvvo", "03", "title", "Payment for goods and services")))));
        }
    }

    // GET payment/sbp/tb/last-receivers -> RecentRecipientsResponse {receivers}
    private Reply tbLastReceivers(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (int i = store.payments.size() - 1; i >= 0; i--) {
                Map<String, Object> payment = store.payments.get(i);
                if (!client.id.equals(payment.get("client_id")) || !"sbp_tb".equals(payment.get("payment_type"))) continue;
                String phone = String.valueOf(payment.get("partner_phone"));
                if (seen.contains(phone)) continue;
                seen.add(phone);
                Map<String, Object> person = store.sbpAbroad.get(phone);
                if (person == null) continue;
                Map<String, Object> country = store.sbpCountries.get(person.get("country"));
                out.add(Json.obj("partner_bank", tbBank(country, (String) person.get("bank_id")), "partner_country", publicCountry(country),
                        "partner_pam", person.get("pam"), "partner_phone", phone));
            }
            return Reply.ok(Json.obj("result_code", "success", "receivers", out));
        }
    }

    // POST payment/sbp/tb/pre-confirm {amount, bank_id, currency_code, kvvo, phone_number, purpose} -> PreConfirmResponse {data, stan}
    private Reply tbPreConfirm(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> person = abroadRecipient(request.str("phone_number"), request.str("bank_id"));
            Map<String, Object> country = store.sbpCountries.get(person.get("country"));
            String currency = request.str("currency_code") == null ? (String) country.get("currency") : request.str("currency_code");
            if (!currency.equals(country.get("currency")) && !"RUB".equals(currency)) {
                return Reply.error(400, "invalid_format", "The recipient's bank takes " + country.get("currency") + " or RUB");
            }
            BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
            Store.Account account = mainAccount(client);
            if (amount.compareTo(MIN_AMOUNT) < 0) {
                // Its data, read as the pre-confirm's: the smallest sum as the amount, the largest as
                // the partner's, with the recipient.
                return Reply.error(400, "tb_restrictions", "The smallest transfer abroad is " + MIN_AMOUNT.toPlainString() + " RUB",
                        "data", Json.obj("amount", amountJson(MIN_AMOUNT, "RUB"), "partner_amount", amountJson(MAX_AMOUNT, "RUB"),
                                "partner_bank", tbBank(country, (String) person.get("bank_id")), "partner_country", publicCountry(country),
                                "partner_pam", person.get("pam"), "partner_phone", PaymentsEndpoints.digits(request.str("phone_number"))));
            }
            BigDecimal fee = amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("50.00"));
            checkFunds(account, amount, fee);
            BigDecimal rate = "RUB".equals(currency) ? BigDecimal.ONE : (BigDecimal) country.get("rate");
            BigDecimal partnerAmount = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            String stan = "stan-" + store.nextId();
            Map<String, Object> data = Json.obj(
                    "amount", amountJson(amount, "RUB"),
                    "commission", amountJson(fee, "RUB"),
                    "exchange_details", "RUB".equals(currency) ? null : "1 RUB = " + rate.toPlainString() + " " + currency,
                    "partner_amount", amountJson(partnerAmount, currency),
                    "partner_bank", tbBank(country, (String) person.get("bank_id")),
                    "partner_country", publicCountry(country),
                    "partner_pam", person.get("pam"),
                    "partner_phone", PaymentsEndpoints.digits(request.str("phone_number")),
                    "payment_category_code", Json.obj("group", Json.obj("group", "transfer", "title", "Purpose of the transfer"),
                            "kvvo", request.str("kvvo"), "title", kvvoTitle(request.str("kvvo"))),
                    "purpose", request.str("purpose"));
            store.sbpStans.put(stan, Json.obj("client_id", client.id, "account", account.number, "amount", amount, "fee", fee,
                    "data", data, "expires_at", Store.now() + STAN_MILLIS));
            return Reply.ok(Json.obj("result_code", "success", "data", data, "stan", stan));
        }
    }

    // POST payment/sbp/tb/payment {stan} -> sbp.global PaymentResponse {payment_details}
    private Reply tbPayment(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> pending = store.sbpStans.get(request.str("stan"));
            if (pending == null || !client.id.equals(pending.get("client_id"))) {
                return Reply.error(400, "unknown_stan", "No checked transfer " + request.str("stan"));
            }
            store.sbpStans.remove(request.str("stan"));
            if ((Long) pending.get("expires_at") <= Store.now()) {
                return Reply.error(400, "session_timeout", "The transfer was checked too long ago; check it again");
            }
            Store.Account account = store.accounts.get((String) pending.get("account"));
            BigDecimal amount = (BigDecimal) pending.get("amount");
            BigDecimal fee = (BigDecimal) pending.get("fee");
            checkFunds(account, amount, fee);
            account.balance = account.balance.subtract(amount).subtract(fee);
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) pending.get("data");
            Map<String, Object> op = operation(client, account, amount, fee, 1, "sbp_tb", (String) data.get("partner_pam"),
                    data.get("purpose") == null ? "Transfer abroad" : (String) data.get("purpose"));
            op.put("partner_phone", data.get("partner_phone"));
            op.put("partner_bank_name", ((Map<?, ?>) data.get("partner_bank")).get("name"));
            // What a repeat of the transfer reads: the bank, the country and the currency chosen.
            op.put("sbp_bank_id", ((Map<?, ?>) data.get("partner_bank")).get("id"));
            op.put("partner_country_code", ((Map<?, ?>) data.get("partner_country")).get("code"));
            op.put("input_currency_code", ((Map<?, ?>) ((Map<?, ?>) data.get("partner_amount")).get("currency")).get("code"));
            op.put("partner_amount", data.get("partner_amount"));
            op.put("exchange_details", data.get("exchange_details"));
            op.put("payment_category_code", data.get("payment_category_code"));
            op.put("sbp_operation_id", "T" + store.nextId());
            store.payments.add(op);
            return Reply.ok(Json.obj("result_code", "success", "payment_details", op));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // SBPay (SbpPayApi)

    // GET sbp-pay/token-status?token= -> SbpPayTokenStatusResponse {result_code, status}
    private Reply sbpPayStatus(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "status", payToken(client, request.query("token")).get("status")));
        }
    }

    // POST sbp-pay/account {token, apply} -> SbpPayAccountResponse {result_code, applied, intent_challenge}
    private Reply sbpPayAccount(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> token = payToken(client, request.str("token"));
            if (!"active".equals(token.get("status"))) {
                return Reply.error(400, "token_expired", "The SBPay link is no longer valid");
            }
            boolean apply = Boolean.TRUE.equals(request.bool("apply"));
            token.put("status", "invalid");
            if (apply) token.put("account", mainAccount(client).number);
            return Reply.ok(Json.obj("result_code", "success", "applied", apply,
                    "intent_challenge", apply ? "sbpay-" + store.nextId() : null));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // SBP settings (SbpSettingsApi)

    // GET settings/sbp-v2/is-default-bank -> FpsDefaultBankResponse {is_default_bank}
    private Reply isDefaultBank(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> person = store.sbpPeople.get(client.phone);
            return Reply.ok(Json.obj("result_code", "success",
                    "is_default_bank", person != null && OWN_BANK.equals(person.get("default_bank"))));
        }
    }

    // POST settings/sbp-v2/request-code {delivery_option} -> MainBankOtpResponse {confirmation_data, stan}
    private Reply requestCode(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> person = store.sbpPeople.get(client.phone);
            if (person != null && OWN_BANK.equals(person.get("default_bank"))) {
                return Reply.error(400, "already_default_bank", "The bank is already the default one for transfers to your phone");
            }
            Store.PaymentCode code = new Store.PaymentCode();
            code.clientId = client.id;
            code.intentId = "stan-" + store.nextId();
            code.code = store.newCode(store.codeLength);
            code.expiresAt = Store.now() + store.codeLifetimeSeconds * 1000L;
            store.paymentCodes.put(code.intentId, code);
            Store.Sms sms = new Store.Sms();
            sms.phone = client.phone;
            sms.code = code.code;
            sms.smsId = store.smsSent.size() + 1;
            sms.sentAt = Store.now();
            sms.text = "Code to make the bank your default SBP bank: " + code.code;
            store.smsSent.add(sms);
            System.out.println("[backend stand-in] SMS to " + client.phone + ": " + sms.text);
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "stan", code.intentId,
                    "confirmation_data", Json.obj(
                            "sms_id", sms.smsId,
                            "timer", store.codeResendSeconds,
                            "code_length", store.codeLength,
                            "code_expires_in", store.codeLifetimeSeconds,
                            "code_type", "Numeric",
                            "phone_number", client.phone)));
        }
    }

    // POST settings/sbp-v2/set-default-bank {code, stan} -> {result_code}
    private Reply setDefaultBank(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String stan = request.required("stan");
            Store.PaymentCode code = store.paymentCodes.get(stan);
            if (code == null || !client.id.equals(code.clientId)) {
                return Reply.error(400, "code_not_requested", "No confirmation code was requested");
            }
            if (code.expiresAt <= Store.now()) {
                store.paymentCodes.remove(stan);
                return Reply.error(400, "code_expired", "The code has expired");
            }
            if (!code.code.equals(request.required("code").trim())) {
                code.wrongAttempts++;
                if (code.wrongAttempts >= store.maxWrongCodes) {
                    store.paymentCodes.remove(stan);
                    return Reply.error(400, "wrong_code_exceeded", "Too many wrong codes; request a new one");
                }
                return Reply.error(400, "wrong_code", "The code is wrong");
            }
            store.paymentCodes.remove(stan);
            Map<String, Object> person = store.sbpPeople.computeIfAbsent(client.phone,
                    k -> Json.obj("pam", "Client", "banks", new ArrayList<String>(), "default_bank", null));
            @SuppressWarnings("unchecked")
            List<String> banks = (List<String>) person.get("banks");
            if (!banks.contains(OWN_BANK)) banks.add(OWN_BANK);
            person.put("default_bank", OWN_BANK);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // GET settings/sbp-v2/non-acceptance-policy -> EvmeBexBankListResponse {banks: [{active, icon, id, name}]}
    private Reply policy(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "banks", policyOf(client)));
        }
    }

    // PATCH settings/sbp-v2/non-acceptance-policy {banks: [{active, icon, id, name}]} -> the whole list after the change
    private Reply updatePolicy(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Object banks = request.json().get("banks");
            if (!(banks instanceof List)) return Reply.error(400, "invalid_format", "Field banks is required");
            Map<String, Boolean> policy = store.sbpAcceptance.computeIfAbsent(client.id, k -> new LinkedHashMap<>());
            for (Object item : (List<?>) banks) {
                if (!(item instanceof Map)) continue;
                String id = PaymentsEndpoints.str(((Map<?, ?>) item).get("id"));
                if (!store.sbpBanks.containsKey(id) || OWN_BANK.equals(id)) {
                    return Reply.error(400, "invalid_bank", "No SBP bank " + id);
                }
                policy.put(id, Boolean.TRUE.equals(((Map<?, ?>) item).get("active")));
            }
            return Reply.ok(Json.obj("result_code", "success", "banks", policyOf(client)));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private List<Map<String, Object>> policyOf(Store.Client client) {
        Map<String, Boolean> policy = store.sbpAcceptance.getOrDefault(client.id, Map.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bank : store.sbpBanks.values()) {
            String id = (String) bank.get("id");
            if (OWN_BANK.equals(id)) continue;
            out.add(Json.obj("active", policy.getOrDefault(id, false), "icon", bank.get("icon"), "id", id, "name", bank.get("name")));
        }
        return out;
    }

    /** A Russian mobile number as 11 digits starting with 7 (8... and +7... are accepted); otherwise invalid_format. */
    private static String phone(String raw) {
        String digits = PaymentsEndpoints.digits(raw);
        if (digits.length() == 11 && digits.startsWith("8")) digits = "7" + digits.substring(1);
        if (digits.length() == 10 && digits.startsWith("9")) digits = "7" + digits;
        if (digits.length() != 11 || !digits.startsWith("79")) {
            throw Reply.error(400, "invalid_format", "The phone number " + raw + " is not a mobile number").failure();
        }
        return digits;
    }

    /** The person behind the phone at the bank, or the error the app shows for that bank. */
    private Map<String, Object> recipient(String phone, String bankId) {
        Map<String, Object> bank = bankId == null ? null : store.sbpBanks.get(bankId);
        if (bank == null) throw Reply.error(400, "invalid_bank", "No SBP bank " + bankId).failure();
        if (Boolean.TRUE.equals(bank.get("disabled"))) {
            throw Reply.error(400, "bank_disabled", bank.get("name") + " takes no SBP transfers now").failure();
        }
        Map<String, Object> person = store.sbpPeople.get(phone);
        if (person == null || !strings(person.get("banks")).contains(bankId)) {
            throw Reply.error(400, "select_recipient_account", "The phone " + phone + " has no account at " + bank.get("name")).failure();
        }
        return person;
    }

    private Map<String, Object> otherBank(String bankId) {
        Map<String, Object> bank = bankId == null ? null : store.sbpBanks.get(bankId);
        if (bank == null || OWN_BANK.equals(bankId)) throw Reply.error(400, "invalid_bank", "No other SBP bank " + bankId).failure();
        if (Boolean.TRUE.equals(bank.get("disabled"))) {
            throw Reply.error(400, "bank_disabled", bank.get("name") + " takes no SBP transfers now").failure();
        }
        return bank;
    }

    /** SBP transfers: free up to 100000 within the bank or to one's own phone, otherwise 0.5%, at least 15. */
    private static BigDecimal transferFee(BigDecimal amount, String bankId, String phone, Store.Client client) {
        if (OWN_BANK.equals(bankId) || phone.equals(client.phone) || amount.signum() <= 0) return BigDecimal.ZERO.setScale(2);
        return amount.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("15.00"));
    }

    private static void checkFunds(Store.Account account, BigDecimal amount, BigDecimal fee) {
        if (amount.signum() > 0 && amount.compareTo(MIN_AMOUNT) < 0) {
            throw restrictions(account, "Amount too small", "The smallest transfer is " + MIN_AMOUNT.toPlainString()).failure();
        }
        if (amount.add(fee).compareTo(account.balance) > 0) {
            throw restrictions(account, "Not enough money", "The account holds less than the transfer and its commission").failure();
        }
    }

    private static Reply restrictions(Store.Account account, String title, String message) {
        return Reply.error(400, "restrictions", message, "title", title, "message", message,
                "allowed_amount", account.balance, "currency", account.currency,
                "is_insufficient_funds", "Not enough money".equals(title));
    }

    private Store.CommissionQuote quote(Store.Client client, Store.Account account, BigDecimal fee, String intent) {
        Store.CommissionQuote quote = new Store.CommissionQuote();
        quote.token = "ct-" + store.nextId();
        quote.clientId = client.id;
        quote.srcAccount = account.number;
        quote.amount = fee;
        if (intent != null) quote.paymentTokens.add(intent);
        store.commissionQuotes.put(quote.token, quote);
        return quote;
    }

    private BigDecimal useQuote(Store.Client client, String token) {
        Store.CommissionQuote quote = token == null ? null : store.commissionQuotes.get(token);
        if (quote == null || !client.id.equals(quote.clientId)) {
            throw Reply.error(400, "invalid_commission_token", "The commission has to be asked again").failure();
        }
        store.commissionQuotes.remove(token);
        return quote.amount;
    }

    private void usedIntent(String intent) {
        if (store.usedIntents.containsKey(intent)) {
            throw Reply.error(400, "intent_used", "This transfer is already sent").failure();
        }
    }

    private static Map<String, Object> commissionJson(BigDecimal fee, String currency, BigDecimal max, String token) {
        return Json.obj("result_code", "success", "commission", fee, "currency", currency, "max_amount", max,
                "min_amount", MIN_AMOUNT, "commission_token", token);
    }

    private Store.Account ownAccount(Store.Client client, String number) {
        Store.Account account = number == null ? null : store.accounts.get(PaymentsEndpoints.digits(number));
        if (account == null || !account.clientId.equals(client.id)) {
            throw Reply.error(400, "invalid_format", "The client has no account " + number).failure();
        }
        return account;
    }

    /** The client's first rouble account: C2B payments, SBP Global and pull requests use it. */
    private Store.Account mainAccount(Store.Client client) {
        for (Store.Account account : store.accountsOf(client.id)) {
            if ("RUB".equals(account.currency) && "active".equals(account.status)) return account;
        }
        throw Reply.error(400, "account_not_opened", "The client has no rouble account").failure();
    }

    /** An operation in the OperationResponse shape that HomeEndpoints lists in the account's history. */
    private Map<String, Object> operation(Store.Client client, Store.Account account, BigDecimal amount, BigDecimal fee,
                                          int direction, String type, String partner, String purpose) {
        String id = store.nextId();
        return Json.obj(
                "id", id,
                "payment_id", id,
                "client_id", client.id,
                "account_number", account.number,
                "amount", amount,
                "amount_acc_curr", amount,
                "currency", account.currency,
                "commission", fee,
                "date_time", HomeEndpoints.formatDate(Store.now()),
                "direction", direction,
                "is_repeatable", direction == 1,
                "partner_name", partner,
                "payment_type", type,
                "purpose", purpose,
                "status", "accepted",
                "title", partner,
                "main_title", partner,
                "sub_title", purpose,
                "payment_order_available", true,
                "amount_object", amountJson(amount, account.currency),
                "commission_object", amountJson(fee, account.currency));
    }

    // C2B helpers

    /** The QR behind a qr.nspk.ru / sub.nspk.ru link: one the stand-in holds (Store.sbpQrs). */
    private Map<String, Object> qrOfLink(String link) {
        URI uri;
        try {
            uri = link == null ? null : URI.create(link.trim());
        } catch (IllegalArgumentException e) {
            uri = null;
        }
        String host = uri == null ? null : uri.getHost();
        if (host == null || !(host.equals("qr.nspk.ru") || host.equals("sub.nspk.ru"))) {
            throw Reply.error(400, "invalid_link", "Not an SBP QR link: " + link).failure();
        }
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        if (path.isEmpty()) throw Reply.error(400, "invalid_qr", "The link names no QR code").failure();
        Map<String, Object> known = store.sbpQrs.get(path);
        // A code SBP does not hold is one the bank can't read.
        if (known == null) throw Reply.error(400, "invalid_qr", "SBP holds no QR code " + path).failure();
        return known;
    }

    /**
     * The QR an SBP link (qr.nspk.ru, sub.nspk.ru) names, as a scanned code's barcode/parse answers
     * it; null for any other content.
     */
    static Map<String, Object> scannedQr(Store store, String content) {
        if (!content.startsWith("https://qr.nspk.ru/") && !content.startsWith("https://sub.nspk.ru/")) return null;
        synchronized (store) {
            return publicQr(new SbpEndpoints(store).qrOfLink(content));
        }
    }

    /** Whether a binding QR names a merchant the client's account is bound to already. */
    static boolean alreadyBound(Store store, Store.Client client, Map<String, Object> qr) {
        if (!String.valueOf(qr.get("type")).startsWith("binding")) return false;
        synchronized (store) {
            Map<String, Object> binding = new SbpEndpoints(store).bindingOf(client, (String) qr.get("merchant_name"));
            return binding != null && Boolean.TRUE.equals(binding.get("bound"));
        }
    }

    private Map<String, Object> knownQr(String id) {
        Map<String, Object> qr = id == null ? null : store.sbpQrs.get(id);
        if (qr == null) throw Reply.error(400, "invalid_qr", "No QR code " + id).failure();
        return qr;
    }

    /** A dynamic QR's own sum, otherwise the amount the payer typed (which must be positive). */
    private static BigDecimal qrAmount(Map<String, Object> qr, Request request) {
        if (qr.get("amount") != null) return (BigDecimal) qr.get("amount");
        BigDecimal amount = PaymentsEndpoints.decimal(request.json().get("amount"));
        if (amount.signum() <= 0) throw Reply.error(400, "invalid_format", "The amount is required").failure();
        return amount;
    }

    private static Map<String, Object> publicQr(Map<String, Object> qr) {
        Map<String, Object> out = new LinkedHashMap<>(qr);
        out.remove("link");
        return out;
    }

    private Map<String, Object> bindingOf(Store.Client client, String merchant) {
        for (Map<String, Object> binding : store.sbpBindings.getOrDefault(client.id, new ArrayList<>())) {
            if (merchant != null && merchant.equals(binding.get("name"))) return binding;
        }
        return null;
    }

    private Map<String, Object> bind(Store.Client client, Map<String, Object> qr, boolean bound) {
        Map<String, Object> binding = bindingOf(client, (String) qr.get("merchant_name"));
        if (binding == null) {
            binding = Json.obj("bound", bound, "icon", null, "id", "bnd-" + store.nextId(),
                    "legal_name", "LLC " + qr.get("merchant_name"), "name", qr.get("merchant_name"));
            store.sbpBindings.computeIfAbsent(client.id, k -> new ArrayList<>()).add(binding);
        }
        binding.put("bound", bound);
        return binding;
    }

    private static Map<String, Object> publicBinding(Map<String, Object> binding) {
        return Json.obj("bound", binding.get("bound"), "icon", binding.get("icon"), "id", binding.get("id"),
                "legal_name", binding.get("legal_name"), "name", binding.get("name"));
    }

    /** The pull-request event the body names by payment_id (or event_id). */
    private Map<String, Object> pullEvent(Store.Client client, Request request) {
        String paymentId = request.str("payment_id");
        String eventId = request.str("event_id");
        for (Map<String, Object> event : store.events.getOrDefault(client.id, new ArrayList<>())) {
            if (!"me2me_pull_request".equals(event.get("type_name"))) continue;
            Map<?, ?> details = (Map<?, ?>) event.get("details");
            if ((paymentId != null && paymentId.equals(details.get("payment_id")))
                    || (paymentId == null && eventId != null && eventId.equals(details.get("event_id")))) {
                return event;
            }
        }
        throw Reply.error(400, "request_expired", "No open pull request " + (paymentId == null ? eventId : paymentId)).failure();
    }

    // SBP Global helpers

    private Map<String, Object> country(String code) {
        Map<String, Object> country = code == null ? null : store.sbpCountries.get(code.toUpperCase(java.util.Locale.ROOT));
        if (country == null) throw Reply.error(400, "unknown_country", "SBP transfers do not reach country " + code).failure();
        return country;
    }

    private Map<String, Object> abroadRecipient(String rawPhone, String bankId) {
        String phone = PaymentsEndpoints.digits(rawPhone);
        Map<String, Object> bankCountry = null;
        for (Map<String, Object> country : store.sbpCountries.values()) {
            if (tbBank(country, bankId) != null) bankCountry = country;
        }
        if (bankCountry == null) throw Reply.error(400, "unknown_bank", "No bank " + bankId + " abroad").failure();
        Map<String, Object> person = store.sbpAbroad.get(phone);
        if (person == null || !bankId.equals(person.get("bank_id"))) {
            throw Reply.error(400, "bad_nspk_response", "No recipient with phone " + rawPhone + " at this bank").failure();
        }
        return person;
    }

    private static Map<String, Object> tbBank(Map<String, Object> country, String bankId) {
        for (Object bank : (List<?>) country.get("banks")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) bank;
            if (map.get("id").equals(bankId)) return map;
        }
        return null;
    }

    private static Map<String, Object> publicCountry(Map<String, Object> country) {
        return Json.obj("code", country.get("code"), "icon", country.get("icon"), "name", country.get("name"));
    }

    private static String kvvoTitle(String kvvo) {
        if ("01".equals(kvvo)) return "Family support";
        if ("02".equals(kvvo)) return "Gift";
        if ("03".equals(kvvo)) return "Payment for goods and services";
        return null;
    }

    private static Map<String, Object> currencyJson(String code) {
        return Json.obj("code", code, "name", Store.currencyName(code), "symbol", symbol(code));
    }

    private static Map<String, Object> amountJson(BigDecimal value, String currency) {
        return Json.obj("currency", Json.obj("code", currency, "symbol", symbol(currency), "name", Store.currencyName(currency)), "value", value);
    }

    private static String symbol(String currency) {
        switch (currency) {
            case "RUB": return "₽";
            case "USD": return "$";
            case "EUR": return "€";
            default: return currency;
        }
    }

    private Map<String, Object> payToken(Store.Client client, String token) {
        if (token == null || token.isBlank()) throw Reply.error(400, "invalid_format", "Field token is required").failure();
        Map<String, Object> entry = store.sbpPayTokens.get(token);
        if (entry == null) {
            // A link the stand-in has not seen yet: the shop just made it.
            entry = Json.obj("status", token.startsWith("expired") ? "invalid" : "active", "client_id", client.id);
            store.sbpPayTokens.put(token, entry);
        }
        return entry;
    }

    private static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) for (Object item : (List<?>) value) if (item != null) out.add(item.toString());
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Request request) {
        int offset = intQuery(request, "offset", 0);
        int limit = intQuery(request, "limit", list.size());
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(Math.max(0, offset), Math.min(list.size(), Math.max(0, offset) + Math.max(0, limit))));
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
