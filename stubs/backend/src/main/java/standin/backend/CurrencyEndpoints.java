// Stand-in for the bank's back end (test and local-run helper, not part of the app): areas 07/08,
// currency control (app/api/ElteRelApi: currency-issues contracts/files/submit/transfer-order-confirm,
// arrears, close-account(+confirm, check), additional-accounts(+confirm)) and currency exchange
// (app/api/CurrencyExchangeApi: currency-exchange/rates, restrictions, exchange; rates pushed on the
// ws/currency-exchange socket).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An incoming foreign-currency transfer is a currency-control task (Store.currencyIssues) that the
 * bank raises as a currency_control_files event; the client attaches documents (files), picks a
 * contract and submits it, after which the event is gone. Arrears are what the bank recorded for
 * the client (Store.currencyArrears). Closing an account and opening accounts in other currencies
 * are confirmed with an SMS code. JSON names are those of ContractsResponse, FileBody,
 * ConfirmationBody, CardIndexResponse, OtpResponse and AdditionalAccountsResponse.
 */
public final class CurrencyEndpoints {

    private static final String V = "api/v1.38/";
    private static final String[][] CURRENCIES = {{"USD", "$"}, {"EUR", "€"}, {"CNY", "¥"}, {"AED", "AED"}};

    private final Store store;

    private CurrencyEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        CurrencyEndpoints e = new CurrencyEndpoints(store);
        router.post("_stub/currency/incoming", e::incoming);
        router.post("_stub/currency/arrear", e::addArrear);
        router.post("_stub/currency/transfer", e::transferOrder);
        router.get(V + "currency-issues/contracts", e::contracts);
        router.post(V + "currency-issues/{issue_id}/files", e::addFile);
        router.on("DELETE", V + "currency-issues/{issue_id}/files/{file_id}", e::deleteFile);
        router.post(V + "currency-issues/{issue_id}/submit", e::submit);
        router.post(V + "currency-issues/{issue_id}/transfer-order-confirm", e::transferOrderConfirm);
        router.get(V + "arrears", e::arrears);
        router.post(V + "check-close-account", e::checkCloseAccount);
        router.post(V + "close-account", e::closeAccount);
        router.post(V + "close-account-confirm", e::closeAccountConfirm);
        router.post(V + "additional-accounts", e::requestOpening);
        router.post(V + "additional-accounts-confirm", e::confirmOpening);
        router.get(V + "currency-exchange/rates", r -> Reply.ok(e.rates()));
        router.post(V + "currency-exchange/restrictions", e::restrictions);
        router.post(V + "currency-exchange/exchange", e::exchange);
        router.post("_stub/currency/rate", e::setRate);
    }

    // ---- Area 08: currency exchange. Rates are rubles for one unit: {code -> {buy, sell}} in Store.exchangeRates,
    // as the app reads them (BetweenAccountsPresenter): buy is what the client pays for a unit, sell what it gets for one.

    /** RateResponse {result_code, is_stock_available, timestamp, currencies: [{code, name, symbol, units, available, rates: [{buying_rate, selling_rate}]}]} */
    private Map<String, Object> rates() {
        synchronized (store) {
            List<Map<String, Object>> currencies = new ArrayList<>();
            for (String[] c : CURRENCIES) {
                BigDecimal[] rate = rate(c[0]);
                List<Object> rows = new ArrayList<>();
                // The bank's own quote (RateResponse's rate type is "bank" or "stock").
                rows.add(Json.obj("buying_rate", Json.obj("rate", rate[0], "type", "bank"),
                        "selling_rate", Json.obj("rate", rate[1], "type", "bank"), "minimum", 1, "maximum", 1000000));
                currencies.add(Json.obj("available", true, "code", c[0], "name", Store.currencyName(c[0]), "symbol", c[1], "units", 1,
                        "rates", rows, "icon", null));
            }
            // The digital coins the crypto wallet holds, at their rouble rate (the wallet's rates page).
            List<Map<String, Object>> coins = new ArrayList<>();
            for (Map<String, Object> coin : store.cryptoCoins.values()) {
                Object rub = coin.get("rate");
                coins.add(Json.obj("available", true, "code", coin.get("name"), "name", coin.get("long_name"), "symbol", coin.get("name"), "units", 1,
                        "rates", List.of(Json.obj("buying_rate", Json.obj("rate", rub, "type", "stock"), "selling_rate", Json.obj("rate", rub, "type", "stock"))),
                        "icon", coin.get("icon_url")));
            }
            return Json.obj("result_code", "success", "is_stock_available", true,
                    "timestamp", HomeEndpoints.formatDate(Store.now()), "currencies", currencies, "digital_currencies", coins);
        }
    }

    /** {buy, sell}: what the bank asks for one unit and what it pays for one. */
    private BigDecimal[] rate(String code) {
        return store.exchangeRates.computeIfAbsent(code, k -> new BigDecimal[]{
                new BigDecimal(82 + (k.hashCode() & 0xf)), new BigDecimal(80 + (k.hashCode() & 0xf))});
    }

    // POST _stub/currency/rate {code, buy, sell}: the market moved; the new rates go out on the exchange socket.
    private Reply setRate(Request request) {
        synchronized (store) {
            store.exchangeRates.put(request.required("code"),
                    new BigDecimal[]{new BigDecimal(request.required("buy")), new BigDecimal(request.required("sell"))});
        }
        BackendStub.ws().broadcast("/api/v1.38/ws/currency-exchange", Json.write(rates()));
        return Reply.ok(Json.obj("result_code", "success"));
    }

    // POST currency-exchange/restrictions {amount, currency, destination_account_number, rate, source_account_number}
    // -> CommissionResponse {commission, currency, max_amount, min_amount, commission_token}
    private Reply restrictions(Request request) {
        synchronized (store) {
            Store.Account source = exchangeAccount(request, "source_account_number");
            return Reply.ok(Json.obj("commission", BigDecimal.ZERO, "currency", source.currency,
                    "max_amount", source.balance, "min_amount", BigDecimal.ONE, "commission_token", "fx-" + store.nextId()));
        }
    }

    // POST currency-exchange/exchange {amount, currency, destination_account_number, rate, source_account_number, ...}
    // -> PaymentResponse {result_code, payment_details}: the amount (in `currency`) leaves the source
    // account and its counter-value at the bank's current rate arrives on the destination account.
    private Reply exchange(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account source = exchangeAccount(request, "source_account_number");
            Store.Account target = exchangeAccount(request, "destination_account_number");
            BigDecimal amount = new BigDecimal(request.required("amount"));
            if (source.currency.equals(target.currency)) return Reply.error(400, "same_currency", "Choose accounts in different currencies");
            if (amount.signum() <= 0 || source.balance.compareTo(amount) < 0) {
                return Reply.error(400, "insufficient_funds", "Not enough money on the account");
            }
            BigDecimal rubles = "RUB".equals(source.currency) ? amount : amount.multiply(rate(source.currency)[1]);
            BigDecimal credited = "RUB".equals(target.currency) ? rubles
                    : rubles.divide(rate(target.currency)[0], 2, java.math.RoundingMode.DOWN);
            source.balance = source.balance.subtract(amount);
            target.balance = target.balance.add(credited);
            String id = store.nextId();
            return Reply.ok(Json.obj("result_code", "success", "payment_details", Json.obj(
                    "id", id, "payment_id", id, "client_id", client.id, "account_number", source.number,
                    "amount", amount, "amount_acc_curr", amount, "currency", source.currency, "commission", BigDecimal.ZERO,
                    "date_time", HomeEndpoints.formatDate(Store.now()), "direction", 1, "partner_acc_num", target.number,
                    "partner_name", client.id, "payment_type", "currency_exchange",
                    "purpose", "Exchange " + amount + " " + source.currency + " to " + credited + " " + target.currency,
                    "status", "accepted")));
        }
    }

    private Store.Account exchangeAccount(Request request, String field) {
        Store.Client client = store.requireClient(request);
        Store.Account account = store.accounts.get(request.required(field));
        if (account == null || !client.id.equals(account.clientId)) {
            throw Reply.error(404, "account_not_found", "No account " + request.str(field)).failure();
        }
        return account;
    }

    // POST _stub/currency/incoming {client_id, amount, currency, payer, purpose} -> {issue_id, event_id}:
    // a transfer in a foreign currency arrived and the bank asks for its documents.
    private Reply incoming(Request request) {
        String clientId = request.required("client_id");
        synchronized (store) {
            if (!store.clients.containsKey(clientId)) return Reply.error(404, "client_not_found", "No client " + clientId);
            String issueId = "issue-" + store.nextId();
            String currency = request.str("currency") == null ? "USD" : request.str("currency");
            Map<String, Object> issue = Json.obj("issue_id", issueId, "client_id", clientId,
                    "amount", new BigDecimal(request.str("amount") == null ? "1500" : request.str("amount")),
                    "currency", currency, "currency_sign", sign(currency),
                    "document_id", "doc-" + store.nextId(),
                    "payer", request.str("payer") == null ? "Foreign Trading Ltd" : request.str("payer"),
                    "purpose", request.str("purpose") == null ? "Payment for goods" : request.str("purpose"),
                    "files", new ArrayList<String>(), "status", "documents_required");
            store.currencyIssues.put(issueId, issue);
            Map<String, Object> details = Json.obj("amount", issue.get("amount"), "currency", currency,
                    "currency_sign", issue.get("currency_sign"), "document_id", issue.get("document_id"),
                    "end_datetime", HomeEndpoints.formatDate(Store.now() + 5L * 24 * 3600 * 1000),
                    "files", new ArrayList<>(), "issue_id", issueId, "payer", issue.get("payer"),
                    "purpose", issue.get("purpose"), "icon", null);
            store.events.computeIfAbsent(clientId, k -> new ArrayList<>())
                    .add(Json.obj("id", issueId, "type_name", "currency_control_files", "details", details));
            return Reply.ok(Json.obj("issue_id", issueId, "event_id", issueId));
        }
    }

    // POST _stub/currency/arrear {client_id, currency, debt_sum, receiver, description, government}
    private Reply addArrear(Request request) {
        String clientId = request.required("client_id");
        synchronized (store) {
            if (!store.clients.containsKey(clientId)) return Reply.error(404, "client_not_found", "No client " + clientId);
            String currency = request.str("currency") == null ? "USD" : request.str("currency");
            store.currencyArrears.computeIfAbsent(clientId, k -> new ArrayList<>()).add(Json.obj(
                    "currency", currency, "currency_sign", sign(currency),
                    "debt_sum", new BigDecimal(request.str("debt_sum") == null ? "100" : request.str("debt_sum")),
                    "description", request.str("description"), "receiver", request.str("receiver"),
                    "government", Boolean.TRUE.equals(request.bool("government"))));
            // The bank tells the client of its arrears with one "arrears" event, kept up to date.
            List<Map<String, Object>> events = store.events.computeIfAbsent(clientId, k -> new ArrayList<>());
            events.removeIf(ev -> "arrears".equals(ev.get("type_name")));
            events.add(Json.obj("id", "arrears-" + clientId, "type_name", "arrears", "details", arrearsDetails(clientId)));
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // GET currency-issues/contracts -> ContractsResponse {result_code, contracts: [{contract_number, id, name}]}
    private Reply contracts(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "contracts", new ArrayList<>(contractsOf(client.id))));
        }
    }

    // POST currency-issues/{issue_id}/files {file_id}: attaches a stored file to the task.
    private Reply addFile(Request request) {
        synchronized (store) {
            Map<String, Object> issue = ownIssue(request);
            String fileId = request.required("file_id");
            files(issue).add(fileId);
            return Reply.ok(Json.obj("result_code", "success", "file_id", fileId));
        }
    }

    // DELETE currency-issues/{issue_id}/files/{file_id}
    private Reply deleteFile(Request request) {
        synchronized (store) {
            Map<String, Object> issue = ownIssue(request);
            if (!files(issue).remove(request.param("file_id"))) {
                return Reply.error(404, "file_not_found", "The task has no file " + request.param("file_id"));
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST currency-issues/{issue_id}/submit {comment, contract_id, is_documents_required}
    private Reply submit(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> issue = ownIssue(request);
            if (!"documents_required".equals(issue.get("status"))) {
                return Reply.error(400, "issue_closed", "The task is already answered");
            }
            if (Boolean.TRUE.equals(request.bool("is_documents_required")) && files(issue).isEmpty()) {
                return Reply.error(400, "documents_required", "Attach the documents of the transfer");
            }
            String contractId = request.str("contract_id");
            if (contractId != null && contractsOf(client.id).stream().noneMatch(c -> contractId.equals(c.get("id")))) {
                return Reply.error(400, "contract_not_found", "No contract " + contractId);
            }
            issue.put("status", "submitted");
            issue.put("comment", request.str("comment"));
            issue.put("contract_id", contractId);
            List<Map<String, Object>> events = store.events.get(client.id);
            if (events != null) events.removeIf(ev -> issue.get("issue_id").equals(ev.get("id")));
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST _stub/currency/transfer {client_id, amount, currency, payer, purpose, mandatory_sale_amount} -> {issue_id}:
    // a foreign-currency transfer arrived whose order (the part sold by law at the bank's rate, the
    // rest to the currency account) the client signs; the bank raises a currency_control_transfer event.
    private Reply transferOrder(Request request) {
        String clientId = request.required("client_id");
        synchronized (store) {
            if (!store.clients.containsKey(clientId)) return Reply.error(404, "client_not_found", "No client " + clientId);
            String issueId = "issue-" + store.nextId();
            String currency = request.str("currency") == null ? "USD" : request.str("currency");
            BigDecimal amount = new BigDecimal(request.str("amount") == null ? "1500" : request.str("amount"));
            BigDecimal sale = new BigDecimal(request.str("mandatory_sale_amount") == null ? "0" : request.str("mandatory_sale_amount"));
            Map<String, Object> issue = Json.obj("issue_id", issueId, "client_id", clientId, "amount", amount,
                    "currency", currency, "currency_sign", sign(currency), "document_id", "doc-" + store.nextId(),
                    "payer", request.str("payer") == null ? "Foreign Trading Ltd" : request.str("payer"),
                    "purpose", request.str("purpose") == null ? "Payment for goods" : request.str("purpose"),
                    "mandatory_sale_amount", sale, "remain_amount", amount.subtract(sale),
                    "files", new ArrayList<String>(), "status", "order_to_sign");
            store.currencyIssues.put(issueId, issue);
            // The order's document, read through files/download by its document_id.
            Store.StoredFile order = new Store.StoredFile();
            order.id = (String) issue.get("document_id");
            order.name = "order_" + issueId + ".pdf";
            order.clientId = clientId;
            order.bytes = HomeEndpoints.pdf(java.util.List.of("Order to sell " + sale + " " + currency,
                    "Transfer " + amount + " " + currency + " from " + issue.get("payer"), "Purpose: " + issue.get("purpose")));
            store.files.put(order.id, order);
            Map<String, Object> details = Json.obj("amount", amount, "comment", null, "currency", currency,
                    "currency_sign", issue.get("currency_sign"), "document_id", issue.get("document_id"),
                    "is_sale_mandatory", sale.signum() > 0, "issue_id", issueId, "mandatory_sale_amount", sale,
                    "payer", issue.get("payer"), "purpose", issue.get("purpose"), "remain_amount", issue.get("remain_amount"),
                    "icon", null);
            store.events.computeIfAbsent(clientId, k -> new ArrayList<>())
                    .add(Json.obj("id", issueId, "type_name", "currency_control_transfer", "details", details));
            return Reply.ok(Json.obj("issue_id", issueId));
        }
    }

    // POST currency-issues/{issue_id}/transfer-order-confirm {exchange_rate, mandatory_sale_amount, remain_amount}
    // -> PaymentsResponse {result_code, payments_details}: the order's parts must add up to the transfer and the
    // part sold is sold at the bank's current rate (else exchange_rate_expired); the sold part arrives in roubles
    // on the rouble account, the rest on the account in the transfer's currency.
    private Reply transferOrderConfirm(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> issue = ownIssue(request);
            if (!"order_to_sign".equals(issue.get("status"))) return Reply.error(400, "issue_closed", "The order is already signed");
            String currency = (String) issue.get("currency");
            BigDecimal sale = new BigDecimal(request.str("mandatory_sale_amount") == null ? "0" : request.str("mandatory_sale_amount"));
            BigDecimal remain = new BigDecimal(request.str("remain_amount") == null ? "0" : request.str("remain_amount"));
            if (sale.add(remain).compareTo((BigDecimal) issue.get("amount")) != 0 || sale.compareTo((BigDecimal) issue.get("mandatory_sale_amount")) != 0) {
                return Reply.error(400, "data_is_outdated", "The order's amounts have changed");
            }
            BigDecimal rate = rate(currency)[1];
            if (sale.signum() > 0 && (request.str("exchange_rate") == null || new BigDecimal(request.str("exchange_rate")).compareTo(rate) != 0)) {
                return Reply.error(400, "exchange_rate_expired", "The rate has changed");
            }
            Store.Account rubles = null;
            Store.Account foreign = null;
            for (Store.Account account : store.accounts.values()) {
                if (!client.id.equals(account.clientId) || !"active".equals(account.status)) continue;
                if (rubles == null && "RUB".equals(account.currency)) rubles = account;
                if (foreign == null && currency.equals(account.currency)) foreign = account;
            }
            if (foreign == null || (sale.signum() > 0 && rubles == null)) {
                return Reply.error(400, "account_not_found", "No account to credit");
            }
            List<Object> payments = new ArrayList<>();
            if (sale.signum() > 0) {
                BigDecimal credited = sale.multiply(rate);
                rubles.balance = rubles.balance.add(credited);
                payments.add(orderPayment(client, rubles, credited, "RUB", "Mandatory sale of " + sale + " " + currency));
            }
            foreign.balance = foreign.balance.add(remain);
            payments.add(orderPayment(client, foreign, remain, currency, "Incoming transfer from " + issue.get("payer")));
            issue.put("status", "order_signed");
            issue.put("exchange_rate", rate);
            List<Map<String, Object>> events = store.events.get(client.id);
            if (events != null) events.removeIf(ev -> issue.get("issue_id").equals(ev.get("id")));
            return Reply.ok(Json.obj("result_code", "success", "payments_details", payments));
        }
    }

    private Map<String, Object> orderPayment(Store.Client client, Store.Account account, BigDecimal amount, String currency, String purpose) {
        String id = store.nextId();
        return Json.obj("id", id, "payment_id", id, "client_id", client.id, "account_number", account.number,
                "amount", amount, "amount_acc_curr", amount, "currency", currency, "commission", BigDecimal.ZERO,
                "date_time", HomeEndpoints.formatDate(Store.now()), "direction", 0, "partner_name", "Currency control",
                "payment_type", "currency_control", "purpose", purpose, "status", "accepted",
                "title", "Currency control", "main_title", "Currency control", "sub_title", purpose,
                "amount_object", HomeEndpoints.amountObject(amount, currency));
    }

    // GET arrears -> CardIndexResponse {result_code, details: {bank, government, currency, currency_sign, debt_sum, total_sum}}
    private Reply arrears(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "details", arrearsDetails(client.id)));
        }
    }

    /** CardIndexDetailsResponse of what the bank recorded for the client. */
    private Map<String, Object> arrearsDetails(String clientId) {
        synchronized (store) {
            List<Map<String, Object>> bank = new ArrayList<>();
            List<Map<String, Object>> government = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> arrear : store.currencyArrears.getOrDefault(clientId, new ArrayList<>())) {
                BigDecimal sum = (BigDecimal) arrear.get("debt_sum");
                total = total.add(sum);
                Map<String, Object> row = Json.obj("currency", arrear.get("currency"), "currency_sign", arrear.get("currency_sign"),
                        "debt_sum", sum, "description", arrear.get("description"), "receiver", arrear.get("receiver"),
                        "total_sum", sum);
                List<Object> rows = new ArrayList<>();
                rows.add(row);
                (Boolean.TRUE.equals(arrear.get("government")) ? government : bank).add(Json.obj(
                        "accounts", accountNumbers(clientId), "arrears", rows, "icons", new ArrayList<>(),
                        "title", arrear.get("receiver")));
            }
            return Json.obj("bank", bank, "government", government,
                    "currency", "RUB", "currency_sign", "₽", "debt_sum", total, "total_sum", total);
        }
    }

    // POST check-close-account {account_number}: only an own, active account with no money left can close.
    private Reply checkCloseAccount(Request request) {
        synchronized (store) {
            Store.Account account = ownAccount(request);
            if (account.balance.signum() != 0) {
                return Reply.error(400, "have_saldo", "Move the money off the account first");
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST close-account {account_number} -> OtpResponse {result_code, confirmation_data}
    private Reply closeAccount(Request request) {
        synchronized (store) {
            Store.Account account = ownAccount(request);
            if (account.balance.signum() != 0) {
                return Reply.error(400, "have_saldo", "Move the money off the account first");
            }
            return sendCode(store.requireClient(request), "close:" + account.number, "Account closing code: ");
        }
    }

    // POST close-account-confirm {account_number, code} -> AdditionalAccountsResponse
    private Reply closeAccountConfirm(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Account account = ownAccount(request);
            Reply wrong = checkCode(client, "close:" + account.number, request.str("code"));
            if (wrong != null) return wrong;
            account.status = "marked_for_closed";
            return Reply.ok(additionalAccounts(client.id, new ArrayList<>()));
        }
    }

    // POST additional-accounts {currencies} -> OtpResultResponse {result_code, confirmation_data}
    private Reply requestOpening(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<String> currencies = currencies(request);
            if (currencies.isEmpty()) return Reply.error(400, "currencies_required", "Choose at least one currency");
            // With the bookkeeping service on, the client is asked first whether to turn it off (have_taxes).
            String resultCode = "opened".equals(store.accountingStatus.get(client.id)) ? "have_taxes" : "success";
            return sendCode(client, "open:" + String.join(",", currencies), "Account opening code: ", resultCode);
        }
    }

    // POST additional-accounts-confirm {code, currencies} -> AdditionalAccountsResponse
    private Reply confirmOpening(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<String> currencies = currencies(request);
            Reply wrong = checkCode(client, "open:" + String.join(",", currencies), request.str("code"));
            if (wrong != null) return wrong;
            for (String currency : currencies) {
                Store.Account account = new Store.Account();
                account.number = "40807" + (currency.hashCode() & 0xfff) + store.nextId();
                account.clientId = client.id;
                account.currency = currency;
                account.balance = BigDecimal.ZERO;
                account.name = "Account in " + currency;
                account.status = "marked_for_opening";
                store.accounts.put(account.number, account);
            }
            return Reply.ok(additionalAccounts(client.id, currencies));
        }
    }

    private Map<String, Object> additionalAccounts(String clientId, List<String> justOpened) {
        return accountsSummary(store, clientId, justOpened);
    }

    /** AdditionalAccountsResponse: the client's accounts and the currencies it may still open. */
    static Map<String, Object> accountsSummary(Store store, String clientId, List<String> justOpened) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        List<String> held = new ArrayList<>();
        for (Store.Account account : store.accounts.values()) {
            if (!clientId.equals(account.clientId)) continue;
            held.add(account.currency);
            accounts.add(Json.obj("currency", account.currency, "currency_sign", sign(account.currency), "name", account.name,
                    "number", account.number, "saldo", account.balance, "status", account.status));
        }
        List<Map<String, Object>> possibilities = new ArrayList<>();
        for (String[] c : CURRENCIES) {
            possibilities.add(Json.obj("can_be_opened", !held.contains(c[0]), "currency", c[0], "currency_sign", c[1],
                    "description", "Account in " + c[0], "isSelected", justOpened.contains(c[0])));
        }
        return Json.obj("client_accounts", accounts, "possibilities", possibilities);
    }

    private Reply sendCode(Store.Client client, String purpose, String text) {
        return sendCode(client, purpose, text, "success");
    }

    private Reply sendCode(Store.Client client, String purpose, String text, String resultCode) {
        String code = store.newCode(store.codeLength);
        store.currencyCodes.put(client.id, new String[]{purpose, code});
        Store.Sms sms = new Store.Sms();
        sms.phone = client.phone;
        sms.code = code;
        sms.smsId = store.smsSent.size() + 1;
        sms.sentAt = Store.now();
        sms.text = text + code;
        store.smsSent.add(sms);
        System.out.println("[backend stand-in] SMS to " + client.phone + ": " + sms.text);
        return Reply.ok(Json.obj("result_code", resultCode, "confirmation_data", Json.obj(
                "sms_id", sms.smsId, "timer", store.codeResendSeconds, "code_length", store.codeLength,
                "code_expires_in", store.codeLifetimeSeconds, "code_type", "Numeric", "phone_number", client.phone)));
    }

    /** Null when the code is the one sent for this purpose (it is then used up), else the error reply. */
    private Reply checkCode(Store.Client client, String purpose, String code) {
        String[] pending = store.currencyCodes.get(client.id);
        if (pending == null || !pending[0].equals(purpose)) {
            return Reply.error(400, "code_not_requested", "Request a code first");
        }
        if (!pending[1].equals(code)) return Reply.error(400, "wrong_code", "The code is wrong");
        store.currencyCodes.remove(client.id);
        return null;
    }

    private Map<String, Object> ownIssue(Request request) {
        Store.Client client = store.requireClient(request);
        Map<String, Object> issue = store.currencyIssues.get(request.param("issue_id"));
        if (issue == null || !client.id.equals(issue.get("client_id"))) {
            throw Reply.error(404, "issue_not_found", "No task " + request.param("issue_id")).failure();
        }
        return issue;
    }

    private Store.Account ownAccount(Request request) {
        Store.Client client = store.requireClient(request);
        Store.Account account = store.accounts.get(request.required("account_number"));
        if (account == null || !client.id.equals(account.clientId) || !"active".equals(account.status)) {
            throw Reply.error(404, "account_not_found", "No such active account").failure();
        }
        return account;
    }

    @SuppressWarnings("unchecked")
    private static List<String> files(Map<String, Object> issue) {
        return (List<String>) issue.get("files");
    }

    /** The client's contracts; a client starts with one export-import contract. */
    private List<Map<String, Object>> contractsOf(String clientId) {
        return store.currencyContracts.computeIfAbsent(clientId, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Json.obj("contract_number", "EX-" + clientId, "id", "contract-" + clientId, "name", "Export contract"));
            return list;
        });
    }

    private List<String> accountNumbers(String clientId) {
        List<String> numbers = new ArrayList<>();
        for (Store.Account account : store.accounts.values()) {
            if (clientId.equals(account.clientId)) numbers.add(account.number);
        }
        return numbers;
    }

    private static List<String> currencies(Request request) {
        List<String> list = new ArrayList<>();
        Object raw = request.json().get("currencies");
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) list.add(String.valueOf(o));
        }
        return list;
    }

    private static String sign(String currency) {
        for (String[] c : CURRENCIES) {
            if (c[0].equals(currency)) return c[1];
        }
        return currency;
    }
}
