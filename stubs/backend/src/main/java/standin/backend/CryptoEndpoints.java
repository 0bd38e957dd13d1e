// Stand-in for the bank's back end (test and local-run helper, not part of the app): the
// digital-currency endpoints of app/api/CryptoApi (api/v1/digital-currency/..., area 20), served on
// the crypto gateway URL (the setting's crypto_url points here too). Every answer is built from the
// request and the crypto part of Store:
// - wallets (Store.CryptoWallet) hold a balance per coin; their value is shown in the client's
//   default currency at the coin rates in Store.cryptoCoins;
// - buy (from the RUB account, or over the imex partner with a confirmation page), sell (to the RUB
//   account, or from an outside wallet to an address the bank shows), transfer (to a wallet or an
//   address, less the network commission) and exchange (between coins of the default wallet) move
//   the balances and the account money, and each is recorded as an operation;
// - a wallet can be added by an address the stand-in knows (Store.cryptoAddresses), made the
//   default or deleted; uploaded documents go under review and raise the monthly limit once sent.
//
// Seed: the demo client has the wallets "Main wallet" (default: 150.5 USDT, 0.0025 WBTC, 0.1 WETH)
// and "Savings" (20 USDT); the coins have four-letter codes (USDT, USDC, WBTC, WETH), which the
// app's amount formatting prints as they are; the outside address
// TQexternalWallet0000000000000000001 (TRC20, 35 USDT) can be added.
// The client also has a purchase of WETH over the imex partner waiting for its confirmation (an
// event of the wallet screen).
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The digital-currency endpoints; see the file comment. */
public final class CryptoEndpoints {

    private static final String V = "api/v1/digital-currency/";
    private static final BigDecimal HUNDRED = new BigDecimal("100");

    private final Store store;

    private CryptoEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        CryptoEndpoints e = new CryptoEndpoints(store);
        e.seed();
        // onboarding
        router.get(V + "access-info", e::accessInfo);
        router.get(V + "init/info", e::serviceInfo);
        router.get(V + "init/token", e::token);
        router.get(V + "header", e::header);
        router.get(V + "events", e::events);
        // wallets
        router.get(V + "wallets", e::wallets);
        router.get(V + "wallet", e::wallet);
        router.post(V + "wallet", e::addWallet);
        router.on("PATCH", V + "wallet/{wallet_id}", e::setDefaultWallet);
        router.on("DELETE", V + "wallet", e::deleteWallet);
        router.on("PATCH", V + "currency", e::setDefaultCurrency);
        router.get(V + "currencies", e::currencies);
        router.get(V + "sender", e::senderWallets);
        // buying and selling
        router.post(V + "buy/restrictions", e::buyRestrictions);
        router.post(V + "buy", e::buy);
        router.post(V + "sell/restrictions", e::sellRestrictions);
        router.post(V + "sell", e::sell);
        router.get(V + "imex/operation/confirm", e::imexInstruction);
        router.get("_stub/imex/confirm", e::imexConfirmPage);
        // transfers
        router.get(V + "receiver/wallet", e::receiverWallet);
        router.post(V + "receiver/check", r -> e.transfer(r, false));
        router.post(V + "transfer", r -> e.transfer(r, true));
        router.get(V + "receiver/wallets/latest", r -> e.recipients(r, true));
        router.get(V + "receiver/last", r -> e.recipients(r, false));
        // exchange
        router.get(V + "exchange/currencies", e::exchangeCoins);
        router.get(V + "exchange/wallets", e::exchangeWallets);
        router.post(V + "exchange/check", r -> e.exchange(r, false));
        router.post(V + "exchange", r -> e.exchange(r, true));
        // limits and files
        router.get(V + "limits", e::limits);
        router.post(V + "limits/income-documents-review", e::sendDocuments);
        router.post(V + "files/upload", e::upload);
        router.get(V + "files/download", e::download);
        // operations
        router.get(V + "operations", e::operations);
        router.get(V + "operation/{operation_id}", e::operation);
        router.post(V + "operation/document", e::operationDocument);
    }

    // ---- seed

    private void seed() {
        synchronized (store) {
            if (store.cryptoCoins.isEmpty()) {
                coin("USDT", "Tether", "90", network("TRC20", "Tron (TRC20)", 5, "1"), network("ERC20", "Ethereum (ERC20)", 10, "5"));
                coin("USDC", "USD Coin", "90", network("ERC20", "Ethereum (ERC20)", 10, "5"), network("TON", "The Open Network", 2, "0.1"));
                coin("WBTC", "Wrapped Bitcoin", "6000000", network("ERC20", "Ethereum (ERC20)", 10, "0.0001"));
                coin("WETH", "Wrapped Ether", "300000", network("ERC20", "Ethereum (ERC20)", 10, "0.002"));
                store.cryptoCurrencies.put("RUB", new BigDecimal("1"));
                store.cryptoCurrencies.put("USD", new BigDecimal("90"));
                store.cryptoCurrencies.put("EUR", new BigDecimal("98"));
            }
            Store.CryptoAddress outside = new Store.CryptoAddress();
            outside.address = "TQexternalWallet0000000000000000001";
            outside.network = "TRC20";
            outside.name = "Exchange wallet";
            outside.balances.put("USDT", new BigDecimal("35"));
            store.cryptoAddresses.putIfAbsent(outside.address, outside);
            Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
            if (demo != null && walletsOf(demo.id).isEmpty()) {
                Store.CryptoWallet main = wallet(demo.id, "Main wallet", "TQmainWallet00000000000000000000001", "local");
                main.isDefault = true;
                main.deletable = false;
                main.balances.put("USDT", new BigDecimal("150.5"));
                main.balances.put("WBTC", new BigDecimal("0.0025"));
                main.balances.put("WETH", new BigDecimal("0.1"));
                Store.CryptoWallet savings = wallet(demo.id, "Savings", "TQsavingsWallet00000000000000000002", "local");
                savings.balances.put("USDT", new BigDecimal("20"));
                // A top-up worth more than the monthly limit: held (pending) until the limit is raised.
                Map<String, Object> held = operationRecord(demo.id, "incoming", "digital", "WBTC", new BigDecimal("0.2"), "ERC20", "Incoming WBTC", main.id);
                held.put("status", "pending");
                held.put("address", "TQexternalWallet0000000000000000001");
                Map<String, Object> op = operationRecord(demo.id, "incoming", "digital", "USDT", new BigDecimal("150.5"), "TRC20", "Top-up of Main wallet", main.id);
                op.put("address", "TQexternalWallet0000000000000000001");
                // A purchase over the imex partner left before its confirmation: the wallet screen's event leads back to it.
                Map<String, Object> order = operationRecord(demo.id, "incoming", "fiat", "WETH", new BigDecimal("0.01"), "ERC20", "Purchase of WETH", main.id);
                order.put("status", "pending");
                order.put("partner", "imex");
                order.put("address", main.address);
                order.put("rub_amount", new BigDecimal("3030"));
                store.cryptoLimits.put(demo.id, new BigDecimal("600000"));
                store.cryptoCheck.put(demo.id, "success");
            }
        }
    }

    private void coin(String code, String name, String rate, Map<String, Object>... networks) {
        Map<String, Object> coin = Json.obj("name", code, "long_name", name, "icon_url", icon(code), "networks", List.of(networks));
        coin.put("rate", new BigDecimal(rate));
        store.cryptoCoins.put(code, coin);
    }

    private static Map<String, Object> network(String network, String fullName, int minutes, String commission) {
        return Json.obj("network", network, "full_name", fullName, "time_to_receive", minutes, "commission", new BigDecimal(commission));
    }

    private Store.CryptoWallet wallet(String clientId, String name, String address, String group) {
        Store.CryptoWallet wallet = new Store.CryptoWallet();
        wallet.id = "w" + store.nextId();
        wallet.clientId = clientId;
        wallet.name = name;
        wallet.address = address;
        wallet.group = group;
        store.cryptoWallets.put(wallet.id, wallet);
        return wallet;
    }

    // ---- onboarding

    /**
     * The showcase's digital-currency service_data (CyneNixDataResponse) for this client: its check
     * as the stand-in holds it; the client counts as registered with the partner once it succeeded.
     */
    static Map<String, Object> serviceData(Store store, Store.Client client) {
        String check = store.cryptoCheck.getOrDefault(client.id, "pending");
        boolean passed = "success".equals(check);
        return Json.obj("check_status", check, "show_start_screen", !passed,
                "kyc_declined_reason", "kyc_declined".equals(check) ? "The documents could not be read" : null,
                "restrictions_description", null, "sell_enabled", true, "buy_enabled", true,
                "transfer_enabled", true, "exchange_enabled", true, "whitebird_registered", passed);
    }

    // GET access-info -> AccessInfoResponse: the texts of the access screen
    private Reply accessInfo(Request request) {
        Store.Client client = store.requireClient(request);
        return Reply.ok(Json.obj("result_code", "success",
                "title", "Digital currency",
                "final_check_title", "Client " + client.id,
                "final_check_description", "All checks are passed",
                "description", "To use the digital-currency wallet the bank needs three checks",
                "user_verification_button", "Fill in the address and the patronymic in the profile",
                "user_verification_prompt", "Personal data",
                "card_activation_button", "Open an account",
                "mail_button", "Confirm the e-mail " + (client.email == null ? "" : client.email)));
    }

    // GET init/info -> CryptoServiceInfoResponse: the service description before onboarding
    private Reply serviceInfo(Request request) {
        store.requireClient(request);
        return Reply.ok(Json.obj("result_code", "success",
                "navigation_title", "Digital currency",
                "title", "Buy, keep and send digital currency",
                "description", "Coins " + String.join(", ", store.cryptoCoins.keySet()) + " in your own wallets",
                "1st_section_title", "Buying",
                "1st_section_1st_text", "From your account in roubles",
                "1st_section_2nd_text", "Over a partner exchange",
                "2nd_section_title", "Keeping",
                "2nd_section_1st_text", "In several wallets",
                "2nd_section_2nd_text", "With transfers and exchange between coins",
                "offer_title", "Terms",
                "offer_text", Json.obj("text", List.of(Json.obj("type", "plain", "text", "By continuing you accept the terms of the service"))),
                "button_text", "Continue"));
    }

    // GET init/token -> TokenResponse {token}
    private Reply token(Request request) {
        store.requireClient(request);
        return Reply.ok(Json.obj("token", store.newToken()));
    }

    // GET header -> GetHeaderResponse: the banner of the wallet screen, from the client's limit
    private Reply header(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            BigDecimal limit = store.cryptoLimits.getOrDefault(client.id, new BigDecimal("600000"));
            BigDecimal spent = spentThisMonth(client.id);
            boolean review = !store.cryptoReview.getOrDefault(client.id, List.of()).isEmpty();
            return Reply.ok(Json.obj("result_code", "success",
                    "background_color", review ? "#FFF4E5" : "#EEF3FF",
                    "title", review ? "Documents under review" : "Monthly limit",
                    "description", "Spent " + plain(spent) + " of " + plain(limit) + " RUB",
                    "icon_url", null,
                    "type", "limits",
                    "details", null));
        }
    }

    // ---- wallets

    // GET wallets -> WalletsResponse {result_code, equivalent_currency, wallets}
    private Reply wallets(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String currency = defaultCurrency(client.id);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.CryptoWallet w : walletsOf(client.id)) {
                out.add(Json.obj("wallet_id", w.id, "icon_url", icon(w.group), "balance", equivalent(w, currency),
                        "currency", currency, "name", w.name, "group", w.group,
                        "group_name", "local".equals(w.group) ? "My wallets" : "Added wallets", "deletable", w.deletable));
            }
            return Reply.ok(Json.obj("result_code", "success", "equivalent_currency", currency, "wallets", out));
        }
    }

    // GET wallet?wallet_id= (or none: the default one) -> WalletResponse; ?currency= -> WalletsOnCurrencyResponse;
    // ?address= -> WalletInfoResponse (a wallet that can be added)
    private Reply wallet(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (request.query("address") != null) return addressInfo(client, request.query("address"));
            String coin = request.query("currency");
            if (coin != null) {
                Map<String, Object> c = coin(coin);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Store.CryptoWallet w : walletsOf(client.id)) {
                    if ("local".equals(w.group)) out.add(walletOnCurrency(w, coin));
                }
                return Reply.ok(Json.obj("wallets", out, "another_wallet_networks", networks(c)));
            }
            Store.CryptoWallet w = request.query("wallet_id") == null ? defaultWallet(client.id) : own(client, request.query("wallet_id"));
            String currency = defaultCurrency(client.id);
            List<Map<String, Object>> coins = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> b : w.balances.entrySet()) {
                coins.add(Json.obj("currency", b.getKey(), "balance", b.getValue(), "equivalent", value(b.getKey(), b.getValue(), currency),
                        "icon_url", icon(b.getKey()), "name", coin(b.getKey()).get("long_name")));
            }
            return Reply.ok(Json.obj("result_code", "success", "wallet_id", w.id, "icon_url", icon(w.group),
                    "balance", equivalent(w, currency), "name", w.name, "currency", currency, "coins", coins));
        }
    }

    private Reply addressInfo(Store.Client client, String address) {
        Store.CryptoAddress known = store.cryptoAddresses.get(address);
        if (known == null) return Reply.error(404, "not_found", "No wallet at " + address);
        if (networkOf(address) == null) return Reply.error(400, "unsupported_network", "The network of " + address + " is not supported");
        String currency = known.balances.keySet().iterator().next();
        List<Map<String, Object>> coins = new ArrayList<>();
        for (String coin : known.balances.keySet()) coins.add(Json.obj("name", coin));
        return Reply.ok(Json.obj("result_code", "success", "suggested_name", known.name, "network", known.network,
                "currency", currency, "balance", known.balances.get(currency), "icon_url", icon(currency), "coins", coins));
    }

    // POST wallet {address, name}: adds the wallet at a known address
    private Reply addWallet(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String address = request.required("address");
            String name = request.required("name");
            Store.CryptoAddress known = store.cryptoAddresses.get(address);
            if (known == null) return Reply.error(404, "wallet_not_found", "No wallet at " + address);
            for (Store.CryptoWallet w : walletsOf(client.id)) {
                if (w.address.equals(address)) return Reply.error(400, "wallet_already_exists", "The wallet is already added");
                if (w.name.equalsIgnoreCase(name)) return Reply.error(400, "name_already_used", "A wallet is already named " + name);
            }
            Store.CryptoWallet w = wallet(client.id, name, address, "added");
            w.balances.putAll(known.balances);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // PATCH wallet/{wallet_id} {set_default}
    private Reply setDefaultWallet(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.CryptoWallet w = own(client, request.param("wallet_id"));
            if (Boolean.TRUE.equals(request.bool("set_default"))) {
                for (Store.CryptoWallet other : walletsOf(client.id)) other.isDefault = other == w;
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // DELETE wallet?wallet_id=
    private Reply deleteWallet(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.CryptoWallet w = own(client, request.query("wallet_id"));
            if (!w.deletable || w.isDefault) {
                return Reply.error(400, "restrictions", "Not deletable", "title", "The wallet stays", "message", "The wallet " + w.name + " cannot be deleted");
            }
            store.cryptoWallets.remove(w.id);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // PATCH currency {currency, set_default}: the currency balances are shown in
    private Reply setDefaultCurrency(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String currency = request.required("currency");
            if (!store.cryptoCurrencies.containsKey(currency)) return Reply.error(400, "invalid_format", "Unknown currency " + currency);
            store.cryptoDefaultCurrency.put(client.id, currency);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // GET currencies -> CryptoCurrenciesResponse
    private Reply currencies(Request request) {
        store.requireClient(request);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String code : store.cryptoCurrencies.keySet()) {
            out.add(Json.obj("code", code, "icon", icon(code), "name", Store.currencyName(code), "text", "1 USDT = " + plain(value("USDT", BigDecimal.ONE, code)) + " " + code));
        }
        return Reply.ok(Json.obj("result_code", "success", "currencies", out));
    }

    // GET sender?currency= -> SenderWalletsResponse: own wallets holding the coin
    private Reply senderWallets(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String coin = request.query("currency");
            coin(coin);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.CryptoWallet w : walletsOf(client.id)) {
                if ("local".equals(w.group) && w.balances.getOrDefault(coin, BigDecimal.ZERO).signum() > 0) out.add(walletOnCurrency(w, coin));
            }
            return Reply.ok(Json.obj("wallets", out));
        }
    }

    // ---- buying and selling

    // POST buy/restrictions (CheckRestrictionsBody) -> CheckBuyingRestrictionResponse {payment_options}
    private Reply buyRestrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String coin = request.required("currency");
            Map<String, Object> network = network(coin(coin), request.required("network"));
            BigDecimal amount = amountOf(request, "amount");
            account(client, request.required("src_account"));
            List<Map<String, Object>> options = new ArrayList<>();
            for (String partner : new String[]{"whitebird", "imex"}) {
                BigDecimal fee = "whitebird".equals(partner) ? new BigDecimal("0.015") : new BigDecimal("0.01");
                BigDecimal received = amount == null ? null : receivedForRoubles(coin, amount, fee, network);
                options.add(Json.obj("partner_type", partner,
                        "exchange_rate_message", "1 " + coin + " = " + plain(rate(coin)) + " RUB",
                        "received_amount", received == null ? null : amountObject(received.max(BigDecimal.ZERO), coin),
                        "hint", "Fee " + fee.multiply(HUNDRED).stripTrailingZeros().toPlainString() + "%, network " + network.get("commission") + " " + coin,
                        "title", "whitebird".equals(partner) ? "From the account" : "Over a partner",
                        "description", Json.obj("title", "whitebird".equals(partner) ? "At once" : "After a confirmation",
                                "description", "whitebird".equals(partner) ? "The roubles are taken from your account" : "You confirm the order on the partner's page")));
            }
            return Reply.ok(Json.obj("result_code", "success", "payment_options", options));
        }
    }

    // POST buy (BuyBody) -> CryptoBuyResponse; whitebird: at once from the RUB account, imex: after the confirmation page
    private Reply buy(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            useIntent(request.required("intent_id"));
            String coin = request.required("receiver_currency");
            Map<String, Object> network = network(coin(coin), request.required("receiver_network"));
            BigDecimal amount = amountOf(request, "amount");
            if (amount == null || amount.signum() <= 0) return Reply.error(400, "invalid_format", "The amount must be positive");
            String partner = request.required("partner_type");
            Store.CryptoWallet target = request.str("receiver_wallet_id") == null ? null : own(client, request.str("receiver_wallet_id"));
            String address = target != null ? target.address : request.str("receiver_address");
            if (address == null) return Reply.error(400, "invalid_format", "A wallet or an address is required");
            checkLimit(client, amount);
            Store.Account account = roubleAccount(client);
            BigDecimal fee = "whitebird".equals(partner) ? new BigDecimal("0.015") : new BigDecimal("0.01");
            BigDecimal received = receivedForRoubles(coin, amount, fee, network);
            Map<String, Object> op = operationRecord(client.id, "incoming", "fiat", coin, received, (String) network.get("network"),
                    "Purchase of " + coin, target == null ? null : target.id);
            op.put("address", address);
            op.put("rub_amount", amount);
            op.put("account", account.number);
            if ("whitebird".equals(partner)) {
                if (account.balance.compareTo(amount) < 0) {
                    store.cryptoOperations.remove(op);
                    return Reply.error(400, "restrictions", "Not enough money", "title", "Not enough money", "message", "The account holds " + plain(account.balance) + " RUB");
                }
                complete(op);
                markIntent(request);
                return Reply.ok(Json.obj("result_code", "success", "operation_id", op.get("operation_id"), "commission", amountObject(amount.multiply(fee), "RUB")));
            }
            op.put("status", "pending");
            op.put("partner", "imex");
            markIntent(request);
            String id = (String) op.get("operation_id");
            String page = imexPage(id);
            return Reply.ok(Json.obj("result_code", "success", "operation_id", id, "commission", amountObject(amount.multiply(fee), "RUB"),
                    "receiver_address", address, "confirmation_email", client.email, "time_to_confirm", 15, "transfer_link", page,
                    "success_redirect_link", "https://imex.partner.example/success", "fail_redirect_link", "https://imex.partner.example/fail"));
        }
    }

    // GET imex/operation/confirm?operation_id= -> GetInstructionResponse {operation}
    private Reply imexInstruction(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> op = operationOf(client, request.query("operation_id"));
            if (!awaitsImex(op)) return Reply.error(400, "not_found", "The operation needs no confirmation");
            return Reply.ok(Json.obj("operation", Json.obj("receiver_address", op.get("address"), "confirmation_email", client.email,
                    "time_to_confirm", 15, "transfer_link", imexPage((String) op.get("operation_id")),
                    "success_redirect_link", "https://imex.partner.example/success", "fail_redirect_link", "https://imex.partner.example/fail")));
        }
    }

    /** The partner's confirmation page of an order. */
    private static String imexPage(String operationId) {
        return "http://127.0.0.1:" + BackendStub.port() + "/_stub/imex/confirm?operation_id=" + operationId;
    }

    /** An order over the imex partner that waits for its confirmation on the partner's page. */
    private static boolean awaitsImex(Map<String, Object> op) {
        return "imex".equals(op.get("partner")) && "pending".equals(op.get("status"));
    }

    // GET events -> EventsResponse: an imex_buy_digital_currency event for each imex order still to confirm
    private Reply events(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> op : store.cryptoOperations) {
                if (client.id.equals(op.get("client_id")) && awaitsImex(op)) {
                    out.add(Json.obj("id", "imex-" + op.get("operation_id"), "type_name", "imex_buy_digital_currency",
                            "details", Json.obj("amount", amountObject((BigDecimal) op.get("amount"), (String) op.get("currency")), "operation_id", op.get("operation_id"))));
                }
            }
            return Reply.ok(Json.obj("result_code", "success", "events", out));
        }
    }

    // GET _stub/imex/confirm?operation_id=: the partner's confirmation page; opening it confirms the order
    private Reply imexConfirmPage(Request request) {
        synchronized (store) {
            for (Map<String, Object> op : store.cryptoOperations) {
                if (op.get("operation_id").equals(request.query("operation_id")) && "pending".equals(op.get("status"))) {
                    Store.Client client = store.clients.get((String) op.get("client_id"));
                    Store.Account account = roubleAccount(client);
                    BigDecimal roubles = (BigDecimal) op.get("rub_amount");
                    if (account.balance.compareTo(roubles) < 0) {
                        op.put("status", "declined");
                        return Reply.ok(Json.obj("result_code", "restrictions", "redirect", "https://imex.partner.example/fail"));
                    }
                    complete(op);
                    return Reply.ok(Json.obj("result_code", "success", "redirect", "https://imex.partner.example/success"));
                }
            }
            return Reply.error(404, "not_found", "No order waits for confirmation");
        }
    }

    // POST sell/restrictions (CheckSellRestrictionsBody) -> CheckRestrictionsResponse
    private Reply sellRestrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String coin = request.required("currency");
            Map<String, Object> network = network(coin(coin), request.required("network"));
            account(client, request.required("dst_account"));
            BigDecimal amount = amountOf(request, "amount");
            if (amount != null && request.str("wallet_id") != null) {
                BigDecimal held = own(client, request.str("wallet_id")).balances.getOrDefault(coin, BigDecimal.ZERO);
                if (held.compareTo(amount) < 0) {
                    return Reply.error(400, "restrictions", "Not enough coins", "title", "Not enough coins", "message", "The wallet holds " + plain(held) + " " + coin);
                }
            }
            BigDecimal roubles = amount == null ? BigDecimal.ZERO : roublesForSale(coin, amount);
            return Reply.ok(Json.obj("result_code", "success", "exchange_rate_message", "1 " + coin + " = " + plain(rate(coin)) + " RUB",
                    "received_amount", amountObject(roubles, "RUB"), "hint", "Fee 1%, the money comes to the account " + request.str("dst_account")
                            + (request.str("wallet_id") == null ? " after the coins arrive over " + network.get("network") : "")));
        }
    }

    // POST sell (SellBody) -> CryptoSellResponse: from a wallet at once; without one, an address to send the coins to
    private Reply sell(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            useIntent(request.required("intent_id"));
            String networkName = request.required("network");
            BigDecimal amount = amountOf(request, "amount");
            if (amount == null || amount.signum() <= 0) return Reply.error(400, "invalid_format", "The amount must be positive");
            String coin = coinOfNetwork(networkName);
            Store.Account account = roubleAccount(client);
            if (request.str("wallet_id") == null) {
                Map<String, Object> op = operationRecord(client.id, "outgoing", "fiat", coin, amount, networkName, "Sale of " + coin, null);
                op.put("status", "pending");
                String receiver = "TQbankDeposit" + op.get("operation_id");
                Map<String, Object> created = Json.obj("qr_code", java.util.Base64.getEncoder().encodeToString(receiver.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "amount", amount, "currency", coin, "receiver_address", receiver,
                        "time_to_receive", 30, "expiration_date", isoDate(new Date(Store.now() + 30 * 60_000L)), "network", networkName);
                op.put("created_operation", created);
                markIntent(request);
                return Reply.ok(Json.obj("result_code", "success", "created_operation", created, "operation_id", op.get("operation_id")));
            }
            Store.CryptoWallet w = own(client, request.str("wallet_id"));
            BigDecimal held = w.balances.getOrDefault(coin, BigDecimal.ZERO);
            if (held.compareTo(amount) < 0) {
                return Reply.error(400, "restrictions", "Not enough coins", "title", "Not enough coins", "message", "The wallet holds " + plain(held) + " " + coin);
            }
            BigDecimal roubles = roublesForSale(coin, amount);
            w.balances.put(coin, held.subtract(amount));
            account.balance = account.balance.add(roubles);
            Map<String, Object> op = operationRecord(client.id, "outgoing", "fiat", coin, amount, networkName, "Sale of " + coin, w.id);
            op.put("sender_wallet", w.name);
            op.put("received_amount", amountObject(roubles, "RUB"));
            markIntent(request);
            return Reply.ok(Json.obj("result_code", "success", "created_operation", null, "operation_id", op.get("operation_id")));
        }
    }

    // ---- transfers

    // GET receiver/wallet?address= -> ReceiverWalletInfoResponse {networks}: the networks the address takes
    private Reply receiverWallet(Request request) {
        store.requireClient(request);
        String address = request.query("address");
        String network = address == null ? null : networkOf(address);
        if (network == null) return Reply.error(400, "unsupported_network", "The network of the address is not supported");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> coin : store.cryptoCoins.values()) {
            for (Map<String, Object> n : networks(coin)) {
                if (n.get("network").equals(network) && out.stream().noneMatch(o -> o.get("network").equals(network))) out.add(n);
            }
        }
        return Reply.ok(Json.obj("result_code", "success", "networks", out));
    }

    // POST receiver/check or transfer (TransferBody) -> CheckTransferRestrictionsResponse / TransferResponse
    private Reply transfer(Request request, boolean send) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (send) useIntent(request.required("intent_id"));
            String coin = request.required("currency");
            Map<String, Object> network = network(coin(coin), request.required("network"));
            BigDecimal commission = (BigDecimal) network.get("commission");
            Store.CryptoWallet from = own(client, request.required("sender_wallet_id"));
            Store.CryptoWallet to = request.str("receiver_wallet_id") == null ? null : store.cryptoWallets.get(request.str("receiver_wallet_id"));
            String address = to != null ? to.address : request.str("receiver_address");
            if (address == null) return Reply.error(400, "invalid_format", "A wallet or an address is required");
            if (to == from) return Reply.error(400, "restrictions", "Same wallet", "title", "Same wallet", "message", "Choose another wallet to send to");
            BigDecimal fromAmount = amountOf(request, "from_amount");
            BigDecimal received = amountOf(request, "amount");
            BigDecimal held = from.balances.getOrDefault(coin, BigDecimal.ZERO);
            // All funds: the whole from_amount goes, the receiver gets it less the commission.
            BigDecimal debit = fromAmount != null ? fromAmount : received == null ? BigDecimal.ZERO : received.add(commission);
            BigDecimal credit = fromAmount != null ? fromAmount.subtract(commission).max(BigDecimal.ZERO) : received == null ? BigDecimal.ZERO : received;
            if (held.compareTo(debit) < 0) {
                return Reply.error(400, "restrictions", "Not enough coins", "title", "Not enough coins",
                        "message", "The wallet holds " + plain(held) + " " + coin + ", the network takes " + plain(commission));
            }
            if (!send) {
                return Reply.ok(Json.obj("result_code", "success", "amount", fromAmount != null ? credit : debit,
                        "hint", "Network commission " + plain(commission) + " " + coin, "commission", amountObject(commission, coin)));
            }
            markIntent(request);
            from.balances.put(coin, held.subtract(debit));
            if (to != null) to.balances.merge(coin, credit, BigDecimal::add);
            else if (store.cryptoAddresses.containsKey(address)) store.cryptoAddresses.get(address).balances.merge(coin, credit, BigDecimal::add);
            Map<String, Object> op = operationRecord(client.id, "outgoing", "digital", coin, debit, (String) network.get("network"), "Transfer of " + coin, from.id);
            op.put("address", address);
            op.put("sender_wallet", from.name);
            op.put("receiver_wallet", to == null ? null : to.name);
            op.put("network_commission", amountObject(commission, coin));
            op.put("received_amount", amountObject(credit, coin));
            if (to == null && !store.cryptoRecent.getOrDefault(client.id, List.of()).contains(address)) {
                store.cryptoRecent.computeIfAbsent(client.id, k -> new ArrayList<>()).add(0, address);
            }
            return Reply.ok(Json.obj("result_code", "success", "amount", debit));
        }
    }

    // GET receiver/wallets/latest?currency= (own, added and recent) or receiver/last?currency= (added and recent) -> LatestWalletsResponse
    private Reply recipients(Request request, boolean withOwn) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String coin = request.query("currency");
            List<Map<String, Object>> networks = networks(coin(coin));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.CryptoWallet w : walletsOf(client.id)) {
                if (!withOwn && "local".equals(w.group)) continue;
                out.add(Json.obj("wallet_id", w.id, "name", w.name, "address", w.address, "type", w.group,
                        "balance", w.balances.getOrDefault(coin, BigDecimal.ZERO), "currency", coin, "icon_url", icon(coin), "networks", networks));
            }
            for (String address : store.cryptoRecent.getOrDefault(client.id, List.of())) {
                out.add(Json.obj("wallet_id", null, "name", address, "address", address, "type", "latest",
                        "balance", null, "currency", coin, "icon_url", icon(coin), "networks", networks));
            }
            return Reply.ok(Json.obj("wallets", out));
        }
    }

    // ---- exchange

    // GET exchange/currencies?currency=&list_type=from|to -> CryptoCoinsResponse (no currency: every coin)
    private Reply exchangeCoins(Request request) {
        store.requireClient(request);
        String except = request.query("currency");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> coin : store.cryptoCoins.values()) {
            if (except != null && except.equals(coin.get("name"))) continue;
            out.add(Json.obj("name", coin.get("name"), "long_name", coin.get("long_name"), "icon_url", coin.get("icon_url"), "networks", networks(coin)));
        }
        return Reply.ok(Json.obj("currencies", out));
    }

    // GET exchange/wallets?from_currency=&to_currency= -> ExchangeWalletsResponse: the default wallet on both sides
    private Reply exchangeWallets(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String from = request.query("from_currency");
            String to = request.query("to_currency");
            coin(from);
            coin(to);
            Store.CryptoWallet w = defaultWallet(client.id);
            return Reply.ok(Json.obj("reulst_code", "success", "debit_wallet", walletOnCurrency(w, from), "credit_wallet", walletOnCurrency(w, to),
                    "can_swap_wallets", w.balances.getOrDefault(to, BigDecimal.ZERO).signum() > 0));
        }
    }

    // POST exchange/check or exchange (ExchangeBody) -> CheckExchangeRestrictionsResponse / empty: within the default wallet, 1% fee
    private Reply exchange(Request request, boolean make) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (make) useIntent(request.required("intent_id"));
            Reply reply = exchange(client, request.required("from_currency"), request.required("to_currency"),
                    amountOf(request, "from_amount"), amountOf(request, "to_amount"), make);
            if (make && reply.status == 200) markIntent(request);
            return reply;
        }
    }

    /**
     * An exchange the client made in the default wallet (on another device, say), as POST exchange makes it:
     * fromAmount of the coin from to the coin to, 1% fee; refused as the endpoint refuses it.
     */
    public static void exchanged(Store store, Store.Client client, String from, String to, BigDecimal fromAmount) {
        synchronized (store) {
            Reply reply = new CryptoEndpoints(store).exchange(client, from, to, fromAmount, null, true);
            if (reply.status != 200) throw new IllegalArgumentException("Refused: " + reply.body);
        }
    }

    private Reply exchange(Store.Client client, String from, String to, BigDecimal fromAmount, BigDecimal toAmount, boolean make) {
        synchronized (store) {
            coin(from);
            coin(to);
            if (fromAmount == null && toAmount == null) return Reply.error(400, "invalid_format", "One of the amounts is required");
            BigDecimal factor = rate(from).multiply(new BigDecimal("0.99")).divide(rate(to), 12, RoundingMode.HALF_UP);
            BigDecimal debit = fromAmount != null ? fromAmount : toAmount.divide(factor, 8, RoundingMode.UP);
            BigDecimal credit = fromAmount != null ? fromAmount.multiply(factor).setScale(8, RoundingMode.DOWN) : toAmount;
            Store.CryptoWallet w = defaultWallet(client.id);
            BigDecimal held = w.balances.getOrDefault(from, BigDecimal.ZERO);
            if (held.compareTo(debit) < 0) {
                return Reply.error(400, "restrictions", "Not enough coins", "title", "Not enough coins", "message", "The wallet holds " + plain(held) + " " + from);
            }
            if (!make) {
                return Reply.ok(Json.obj("result_code", "success", "from_amount", fromAmount != null ? credit : debit,
                        "exchange_rate_description", "1 " + from + " = " + plain(factor.setScale(8, RoundingMode.DOWN)) + " " + to,
                        "hint", "Fee 1%"));
            }
            w.balances.put(from, held.subtract(debit));
            w.balances.merge(to, credit, BigDecimal::add);
            Map<String, Object> op = operationRecord(client.id, "outgoing", "exchange", from, debit, (String) networks(coin(from)).get(0).get("network"), "Exchange " + from + " to " + to, w.id);
            op.put("received_amount", amountObject(credit, to));
            op.put("exchange_commission", amountObject(debit.multiply(new BigDecimal("0.01")).setScale(8, RoundingMode.HALF_UP), from));
            pushProfile(client.id);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // ---- limits and files

    // GET limits -> LimitsResponse
    private Reply limits(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            BigDecimal limit = store.cryptoLimits.getOrDefault(client.id, new BigDecimal("600000"));
            BigDecimal spent = spentThisMonth(client.id);
            List<Map<String, Object>> monthly = List.of(
                    Json.obj("text", "Monthly limit", "alignment", "leading"),
                    Json.obj("text", plain(spent) + " of " + plain(limit) + " RUB", "alignment", "center"));
            List<Map<String, Object>> review = new ArrayList<>();
            for (String id : store.cryptoReview.getOrDefault(client.id, List.of())) {
                Store.StoredFile f = store.files.get(id);
                if (f == null) continue;
                String name = f.name == null ? id : f.name;
                review.add(Json.obj("file_id", f.id, "extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "", "name", name, "size", (long) f.bytes.length));
            }
            return Reply.ok(Json.obj("monthly_limit", monthly,
                    "deal_limit", Json.obj("title", "One purchase", "subtitle", "Up to " + plain(limit.divide(new BigDecimal("4"), 0, RoundingMode.DOWN)) + " RUB"),
                    "stock_limit", Json.obj("title", "Spent this month", "subtitle", "RUB", "max_value", limit.longValue(), "current_value", spent.longValue()),
                    "income_documents_examples", Json.obj("title", "Income documents",
                            "description", Json.obj("text", List.of(Json.obj("type", "plain", "text", "A statement of income for the last six months or a tax return")))),
                    "income_documents_under_review", review.isEmpty() ? null : review));
        }
    }

    // POST limits/income-documents-review {files}: the documents go under review; the stand-in accepts them at once
    private Reply sendDocuments(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Object files = request.json().get("files");
            if (!(files instanceof List) || ((List<?>) files).isEmpty()) return Reply.error(400, "invalid_format", "Field files is required");
            List<String> ids = new ArrayList<>();
            for (Object id : (List<?>) files) {
                Store.StoredFile f = store.files.get(String.valueOf(id));
                if (f == null || !client.id.equals(f.clientId)) return Reply.error(404, "file_not_found", "No file " + id);
                ids.add(f.id);
            }
            store.cryptoReview.computeIfAbsent(client.id, k -> new ArrayList<>()).addAll(ids);
            store.cryptoLimits.merge(client.id, new BigDecimal("600000"), BigDecimal::add);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST files/upload?bucket= (multipart) -> FileResponse {result_code, file_id}
    private Reply upload(Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return Reply.error(400, "invalid_format", "A multipart body is expected");
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(request.rawBody(), StandardCharsets.ISO_8859_1);
        int start = body.indexOf("--" + boundary);
        int headersEnd = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        int end = headersEnd < 0 ? -1 : body.indexOf("\r\n--" + boundary, headersEnd + 4);
        if (end < 0) return Reply.error(400, "invalid_format", "The body holds no file");
        String headers = body.substring(start, headersEnd);
        int name = headers.indexOf("filename=\"");
        byte[] bytes = body.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        if (bytes.length > 10 * 1024 * 1024) return Reply.error(413, "invalid_size", "The file is larger than 10 MB");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.StoredFile file = new Store.StoredFile();
            file.id = store.nextId();
            file.name = name < 0 ? null : new String(headers.substring(name + 10, headers.indexOf('"', name + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            file.clientId = client.id;
            file.bytes = bytes;
            store.files.put(file.id, file);
            return Reply.ok(Json.obj("result_code", "success", "file_id", file.id));
        }
    }

    // GET files/download?file_id= -> the file's bytes
    private Reply download(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.StoredFile file = store.files.get(request.query("file_id"));
            if (file == null || !client.id.equals(file.clientId)) return Reply.error(404, "file_not_found", "No file " + request.query("file_id"));
            return Reply.ok(file.bytes);
        }
    }

    // ---- operations

    // GET operations?limit=&offset= -> CryptoOperationResponse {operations: [{operation, created_operation}]}, newest first
    private Reply operations(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            int limit = Integer.parseInt(request.query("limit") == null ? "20" : request.query("limit"));
            int offset = Integer.parseInt(request.query("offset") == null ? "0" : request.query("offset"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = store.cryptoOperations.size() - 1; i >= 0; i--) {
                Map<String, Object> op = store.cryptoOperations.get(i);
                if (client.id.equals(op.get("client_id"))) mine.add(op);
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) {
                page.add(Json.obj("operation", operationJson(mine.get(i)), "created_operation", mine.get(i).get("created_operation")));
            }
            return Reply.ok(Json.obj("operations", page));
        }
    }

    // GET operation/{operation_id} -> GetOperationResponse
    private Reply operation(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "operation", operationJson(operationOf(client, request.param("operation_id")))));
        }
    }

    // POST operation/document?operation_id= -> FileResponse: a text receipt of the operation, kept as a file
    private Reply operationDocument(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> op = operationOf(client, request.query("operation_id"));
            Store.StoredFile file = new Store.StoredFile();
            file.id = store.nextId();
            file.name = "operation-" + op.get("operation_id") + ".txt";
            file.clientId = client.id;
            file.bytes = (op.get("description") + "\n" + plain((BigDecimal) op.get("amount")) + " " + op.get("currency") + "\n" + op.get("date") + "\n")
                    .getBytes(StandardCharsets.UTF_8);
            store.files.put(file.id, file);
            return Reply.ok(Json.obj("result_code", "success", "file_id", file.id));
        }
    }

    // ---- helpers

    private Map<String, Object> operationRecord(String clientId, String direction, String paymentType, String coin, BigDecimal amount,
                                                String network, String description, String walletId) {
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("client_id", clientId);
        op.put("wallet_id", walletId);
        op.put("operation_id", "op" + store.nextId());
        op.put("direction", direction);
        op.put("status", "accepted");
        op.put("payment_type", paymentType);
        op.put("amount", amount);
        op.put("currency", coin);
        op.put("date", isoDate(new Date(Store.now())));
        op.put("description", description);
        op.put("network", network);
        op.put("time", Store.now());
        store.cryptoOperations.add(op);
        return op;
    }

    /** A bought coin arrives: the wallet (or the known address) gets it, the account pays the roubles. */
    private void complete(Map<String, Object> op) {
        Store.Client client = store.clients.get((String) op.get("client_id"));
        Store.Account account = roubleAccount(client);
        account.balance = account.balance.subtract((BigDecimal) op.get("rub_amount"));
        String coin = (String) op.get("currency");
        BigDecimal amount = (BigDecimal) op.get("amount");
        Store.CryptoWallet w = op.get("wallet_id") == null ? null : store.cryptoWallets.get((String) op.get("wallet_id"));
        if (w != null) w.balances.merge(coin, amount, BigDecimal::add);
        else if (store.cryptoAddresses.containsKey((String) op.get("address"))) store.cryptoAddresses.get((String) op.get("address")).balances.merge(coin, amount, BigDecimal::add);
        op.put("status", "accepted");
        op.put("payment_order_available", true);
        if (w != null) pushProfile(client.id);
    }

    private Map<String, Object> operationJson(Map<String, Object> op) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"operation_id", "direction", "status", "payment_type", "amount", "currency"}) out.put(key, op.get(key));
        out.put("icon_url", icon((String) op.get("currency")));
        for (String key : new String[]{"date", "description", "address", "transaction_id", "network", "network_commission", "received_amount",
                "inner_title", "inner_description", "receiver_wallet", "sender_wallet", "file_id", "payment_order_available", "exchange_commission"}) {
            out.put(key, op.get(key));
        }
        out.put("imex_withdrawal_available", awaitsImex(op));
        out.put("limit_status", limitStatus(op));
        return out;
    }

    /** An incoming top-up worth more roubles than the client's monthly limit: "exceeded"; else none. */
    private String limitStatus(Map<String, Object> op) {
        if (!"incoming".equals(op.get("direction")) || !"digital".equals(op.get("payment_type"))) return null;
        BigDecimal limit = store.cryptoLimits.getOrDefault((String) op.get("client_id"), new BigDecimal("600000"));
        return value((String) op.get("currency"), (BigDecimal) op.get("amount"), "RUB").compareTo(limit) > 0 ? "exceeded" : null;
    }

    private Map<String, Object> operationOf(Store.Client client, String id) {
        for (Map<String, Object> op : store.cryptoOperations) {
            if (op.get("operation_id").equals(id) && client.id.equals(op.get("client_id"))) return op;
        }
        throw Reply.error(404, "not_found", "No operation " + id).failure();
    }

    private void checkLimit(Store.Client client, BigDecimal roubles) {
        BigDecimal limit = store.cryptoLimits.getOrDefault(client.id, new BigDecimal("600000"));
        BigDecimal left = limit.subtract(spentThisMonth(client.id));
        if (roubles.compareTo(left) > 0) {
            throw Reply.error(400, "restrictions", "Limit exceeded", "title", "The monthly limit is reached",
                    "message", "Left this month: " + plain(left.max(BigDecimal.ZERO)) + " RUB. Send income documents to raise it").failure();
        }
    }

    private BigDecimal spentThisMonth(String clientId) {
        BigDecimal spent = BigDecimal.ZERO;
        long monthAgo = Store.now() - 30L * 24 * 3600 * 1000;
        for (Map<String, Object> op : store.cryptoOperations) {
            if (clientId.equals(op.get("client_id")) && op.get("rub_amount") != null && "accepted".equals(op.get("status"))
                    && ((Long) op.get("time")) > monthAgo) {
                spent = spent.add((BigDecimal) op.get("rub_amount"));
            }
        }
        return spent;
    }

    /** Refuses an intent already used by an order; the intent is used up once the order is made (markIntent). */
    private void useIntent(String intentId) {
        if (store.cryptoIntents.contains(intentId)) throw Reply.error(400, "intent_used", "The order was already sent").failure();
    }

    private void markIntent(Request request) {
        store.cryptoIntents.add(request.str("intent_id"));
    }

    private List<Store.CryptoWallet> walletsOf(String clientId) {
        List<Store.CryptoWallet> out = new ArrayList<>();
        for (Store.CryptoWallet w : store.cryptoWallets.values()) if (w.clientId.equals(clientId)) out.add(w);
        return out;
    }

    private Store.CryptoWallet own(Store.Client client, String walletId) {
        Store.CryptoWallet w = walletId == null ? null : store.cryptoWallets.get(walletId);
        if (w == null || !w.clientId.equals(client.id)) throw Reply.error(404, "wallet_not_found", "No wallet " + walletId).failure();
        return w;
    }

    private Store.CryptoWallet defaultWallet(String clientId) {
        for (Store.CryptoWallet w : walletsOf(clientId)) if (w.isDefault) return w;
        throw Reply.error(404, "wallet_not_found", "The client has no wallet").failure();
    }

    private String defaultCurrency(String clientId) {
        return store.cryptoDefaultCurrency.getOrDefault(clientId, "RUB");
    }

    private Map<String, Object> coin(String code) {
        Map<String, Object> coin = code == null ? null : store.cryptoCoins.get(code);
        if (coin == null) throw Reply.error(400, "invalid_format", "Unknown coin " + code).failure();
        return coin;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> networks(Map<String, Object> coin) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : (List<Map<String, Object>>) coin.get("networks")) {
            out.add(Json.obj("network", n.get("network"), "full_name", n.get("full_name"), "time_to_receive", n.get("time_to_receive"),
                    "commission", amountObject((BigDecimal) n.get("commission"), (String) coin.get("name"))));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> network(Map<String, Object> coin, String network) {
        for (Map<String, Object> n : (List<Map<String, Object>>) coin.get("networks")) {
            if (n.get("network").equals(network)) return n;
        }
        throw Reply.error(400, "unsupported_network", coin.get("name") + " is not sent over " + network).failure();
    }

    @SuppressWarnings("unchecked")
    private String coinOfNetwork(String network) {
        for (Map<String, Object> coin : store.cryptoCoins.values()) {
            for (Map<String, Object> n : (List<Map<String, Object>>) coin.get("networks")) {
                if (n.get("network").equals(network)) return (String) coin.get("name");
            }
        }
        throw Reply.error(400, "unsupported_network", "Unknown network " + network).failure();
    }

    private static String networkOf(String address) {
        if (address.startsWith("T") && address.length() >= 30) return "TRC20";
        if (address.startsWith("0x") && address.length() == 42) return "ERC20";
        if (address.startsWith("UQ") || address.startsWith("EQ")) return "TON";
        return null;
    }

    private Map<String, Object> walletOnCurrency(Store.CryptoWallet w, String coin) {
        return Json.obj("wallet_id", w.id, "name", w.name, "balance", w.balances.getOrDefault(coin, BigDecimal.ZERO), "currency", coin,
                "icon_url", icon(coin), "networks", networks(coin(coin)));
    }

    private BigDecimal rate(String coinOrCurrency) {
        Map<String, Object> coin = store.cryptoCoins.get(coinOrCurrency);
        if (coin != null) return (BigDecimal) coin.get("rate");
        BigDecimal currency = store.cryptoCurrencies.get(coinOrCurrency);
        if (currency == null) throw Reply.error(400, "invalid_format", "Unknown currency " + coinOrCurrency).failure();
        return currency;
    }

    /** The value of an amount of a coin in a currency. */
    private BigDecimal value(String coin, BigDecimal amount, String currency) {
        return amount.multiply(rate(coin)).divide(rate(currency), 2, RoundingMode.HALF_UP);
    }

    private BigDecimal equivalent(Store.CryptoWallet w, String currency) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map.Entry<String, BigDecimal> b : w.balances.entrySet()) sum = sum.add(value(b.getKey(), b.getValue(), currency));
        return sum;
    }

    private BigDecimal receivedForRoubles(String coin, BigDecimal roubles, BigDecimal fee, Map<String, Object> network) {
        return roubles.multiply(BigDecimal.ONE.subtract(fee)).divide(rate(coin), 8, RoundingMode.DOWN).subtract((BigDecimal) network.get("commission"));
    }

    private BigDecimal roublesForSale(String coin, BigDecimal amount) {
        return amount.multiply(rate(coin)).multiply(new BigDecimal("0.99")).setScale(2, RoundingMode.DOWN);
    }

    private Store.Account account(Store.Client client, String number) {
        Store.Account account = store.accounts.get(number);
        if (account == null || !account.clientId.equals(client.id)) throw Reply.error(404, "account_not_found", "No account " + number).failure();
        return account;
    }

    private Store.Account roubleAccount(Store.Client client) {
        for (Store.Account a : store.accountsOf(client.id)) if ("RUB".equals(a.currency)) return a;
        throw Reply.error(404, "account_not_found", "The client has no rouble account").failure();
    }

    private static String icon(String name) {
        return "https://static.app.example/crypto/" + name.toLowerCase(Locale.ROOT) + ".png";
    }

    private static BigDecimal amountOf(Request request, String key) {
        String value = request.str(key);
        return value == null ? null : new BigDecimal(value);
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static String isoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** The amount as AmountResponse reads it: {currency: {code, symbol}, value}. */
    // ---- the wallets-profile socket (api/v1.38/ws/digital-socket/wallets/profile)

    static final String PROFILE_SOCKET = "/api/v1.38/ws/digital-socket/wallets/profile";

    /**
     * The socket's message for a client, CryptoWalletsProfileResponse {params {wallets [{wallet_id,
     * overall_balance, currency [{equivalent_balance, original_balance}]}], equivalent_currency}}:
     * each wallet's value in the client's currency and its coins' balances, as Store holds them.
     */
    static String profileMessage(Store store, String clientId) {
        CryptoEndpoints e = new CryptoEndpoints(store);
        synchronized (store) {
            String currency = e.defaultCurrency(clientId);
            List<Map<String, Object>> wallets = new ArrayList<>();
            for (Store.CryptoWallet w : e.walletsOf(clientId)) {
                List<Map<String, Object>> coins = new ArrayList<>();
                for (Map.Entry<String, BigDecimal> b : w.balances.entrySet()) {
                    coins.add(Json.obj("equivalent_balance", e.value(b.getKey(), b.getValue(), currency),
                            "original_balance", amountObject(b.getValue(), b.getKey())));
                }
                wallets.add(Json.obj("wallet_id", w.id, "overall_balance", amountObject(e.equivalent(w, currency), currency),
                        "currency", coins));
            }
            return Json.write(Json.obj("params", Json.obj("wallets", wallets, "equivalent_currency", currency)));
        }
    }

    /** Sends the client's wallets' balances to its open wallets-profile sockets (after they changed). */
    private void pushProfile(String clientId) {
        String message = profileMessage(store, clientId);
        for (WsServer.Connection c : BackendStub.ws().connections(PROFILE_SOCKET)) {
            if (!clientId.equals(c.attachment)) continue;
            try {
                c.send(message);
            } catch (java.io.IOException ignored) {
                // A closed socket: the client gets the balances when it connects again.
            }
        }
    }

    private static Map<String, Object> amountObject(BigDecimal amount, String currency) {
        return Json.obj("currency", Json.obj("code", currency, "symbol", "RUB".equals(currency) ? "₽" : currency), "value", amount);
    }
}
