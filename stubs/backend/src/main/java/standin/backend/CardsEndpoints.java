// Stand-in for the bank's back end (test and local-run helper, not part of the app): the card
// endpoints of app/api/CardApi, CardIssueApi and CardPaymentApi (area 09). Every answer is built
// from the request and the cards in Store (Store.Card):
// - a code for a card operation is "sent" as an SMS (Store.smsSent) and kept in Store.cardCodes;
//   the operation that follows checks it (wrong_code, code_expired, wrong_code_exceeded);
// - change-card-state blocks or unblocks the card, set-pin-code and set-secret-word store the PIN
//   and the codeword, get-card-token hands out a one-time token that get-card-req and
//   set-pin-code take in the x-card-token header;
// - create-digital-card and card-reboot issue or reissue the card in the chosen design; a design's
//   front and back are the stand-in's own pictures (_stub/card/{rgb}/...), one solid colour a design;
// - plastic-issue: price, delivery cities and address suggestions, then the order (issue), which
//   sets the card's plastic status to ordered and its delivery status, then activation.
// - cards/refill (area 11): restrictions by the card's bin, a refill order for the client's card
//   account, the acquirer's payment page (webapi/Purchase, the app's c2c_url) that credits the card
//   account and names the result path (/refill-from-card/success or /failure), then the operation.
//
// Seed: the demo client has a card account 40817810000000000002 (RUB, 25000.00) with an active
// digital card (no plastic yet), design "classic".
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/** The card endpoints; see the file comment. */
public final class CardsEndpoints {

    private static final String V = "api/v1.38/";
    private static final String DEMO_CARD_ACCOUNT = "40817810000000000002";

    private final Store store;

    private CardsEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        CardsEndpoints e = new CardsEndpoints(store);
        e.seed();
        // CardApi
        router.post(V + "cards/code", r -> e.sendCode(r, "card"));
        router.post(V + "cards/change-card-state/code", r -> e.sendCode(r, "change_state"));
        router.post(V + "cards/card-reboot/request-code", r -> e.sendCode(r, "reboot"));
        router.post(V + "cards/change-card-state", e::changeCardState);
        router.post(V + "cards/get-card-token", e::cardToken);
        router.post(V + "cards/set-secret-word", e::setSecretWord);
        router.post(V + "cards/create-digital-card", e::createDigitalCard);
        router.post(V + "cards/card-reboot", e::rebootCard);
        router.get(V + "cards/designs", e::designs);
        router.get("_stub/card/{rgb}/{file}", r -> Reply.ok(art(Integer.parseInt(r.param("rgb"), 16))));
        router.get(V + "cards/wallet-devices", e::walletDevices);
        router.on("DELETE", V + "cards/delete-wallet-devices", e::deleteWalletDevice);
        router.post(V + "cards/get-card-req/x-pay", e::xPay);
        router.get(V + "cards/payment/bank-icon", e::bankIcon);
        router.get(V + "cards/last-receivers", e::lastReceivers);
        // CardIssueApi
        router.get(V + "plastic-issue/check-price", e::price);
        router.get(V + "plastic-issue/cities", e::cities);
        router.post(V + "plastic-issue/addresses", e::addresses);
        router.post(V + "plastic-issue/issue-code-request", e::issueCode);
        router.post(V + "plastic-issue/issue", e::issue);
        router.get(V + "plastic-issue/delivery-status", e::deliveryStatus);
        router.post(V + "plastic-issue/activation-code-request", e::activationCode);
        router.post(V + "plastic-issue/activation", e::activate);
        // CardPaymentApi (leading slash in the app: from the host root, v1)
        router.get("api/v1/cards/get-card-req", e::cardRequisites);
        router.post("api/v1/cards/set-pin-code", e::setPinCode);
        router.post("api/v1/cards/check-restrictions", e::checkRestrictions);
        router.post("api/v1/cards/payment/send", e::sendToCard);

        // card refill from another bank's card (CardRefillApi) and the acquirer's payment page
        router.get(V + "cards/refill/icon-and-restrictions", e::refillRestrictions);
        router.post(V + "cards/refill/register-order", e::registerRefillOrder);
        router.get(V + "cards/refill/get-operation", e::refillOperation);
        router.get("webapi/Purchase", e::purchasePage);
    }

    /** The card_details of a card account as BankAccount reads it, or null for another account. */
    public static Map<String, Object> cardDetails(Store store, String accountNumber) {
        synchronized (store) {
            Store.Card card = store.cardsByAccount.get(accountNumber);
            if (card == null) return null;
            List<Map<String, Object>> wallets = new ArrayList<>();
            for (String wallet : new String[]{"google_pay", "samsung_pay", "mir_pay"}) {
                // The bank offers each wallet for its cards; whether the device has the wallet
                // service is the app's own check (its SDKs, which answer "not available" here).
                wallets.add(Json.obj("name", wallet, "available", true));
            }
            return Json.obj(
                    "pan_tail", card.pan.substring(card.pan.length() - 4),
                    "status", card.status,
                    "plastic_status", card.plasticStatus,
                    "x_pay_enabled", false,
                    "design", store.cardDesigns.stream().filter(d -> card.design.equals(d.get("name"))).findFirst().orElse(null),
                    "plastic_available", store.plasticAvailable,
                    "wallets", wallets);
        }
    }

    // ---- seed

    private void seed() {
        synchronized (store) {
            if (store.cardDesigns.isEmpty()) {
                store.cardDesigns.add(design("classic", "mir", "#FFFFFF", "1E5AA8"));
                store.cardDesigns.add(design("graphite", "mir", "#FFFFFF", "3C4043"));
                store.cardDesigns.add(design("sand", "mir", "#1F1F1F", "D8C3A0"));
            }
            if (store.deliveryCities.isEmpty()) {
                city("1", "Moscow", "7700000000000", "Moscow", true);
                city("2", "Saint Petersburg", "7800000000000", "Saint Petersburg", true);
                city("3", "Kazan", "1600000100000", "Republic of Tatarstan", false);
                city("4", "Novosibirsk", "5400000100000", "Novosibirsk region", false);
                city("5", "Yekaterinburg", "6600000100000", "Sverdlovsk region", false);
                city("6", "Nizhny Novgorod", "5200000100000", "Nizhny Novgorod region", false);
                city("7", "Samara", "6300000100000", "Samara region", false);
                city("8", "Kaliningrad", "3900000100000", "Kaliningrad region", false);
                streets("7700000000000", "Tverskaya street", "Arbat street", "Leninsky avenue", "Mira avenue", "Novy Arbat street");
                streets("7800000000000", "Nevsky avenue", "Liteyny avenue", "Sadovaya street", "Moskovsky avenue");
                streets("1600000100000", "Bauman street", "Kremlyovskaya street", "Pushkin street");
            }
            Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
            if (demo != null && !store.accounts.containsKey(DEMO_CARD_ACCOUNT)) {
                Store.Account account = new Store.Account();
                account.number = DEMO_CARD_ACCOUNT;
                account.clientId = demo.id;
                account.currency = "RUB";
                account.balance = new BigDecimal("25000.00");
                account.name = "Card account";
                store.accounts.put(account.number, account);
                store.accountTypes.put(account.number, "card");
                Store.Card card = new Store.Card();
                card.accountNumber = account.number;
                card.clientId = demo.id;
                card.pan = "2200700000001234";
                card.expDate = "1229";
                card.holder = "DEMO CLIENT";
                card.cvc = "123";
                card.design = "classic";
                // The card was added to a wallet on another device of the client (a watch).
                card.walletDevices.add(Json.obj("device_name", "Demo Watch",
                        "device_type", "WATCH", "token_ref", "DNITHE000000000001", "wallet_provider", "MIR_PAY",
                        "wallet_name", "Mir Pay", "payment_system", "MIR"));
                store.cardsByAccount.put(card.accountNumber, card);
            }
        }
    }

    /** A design whose front and back are the stand-in's own pictures in the colour [art] (hex RGB). */
    private static Map<String, Object> design(String name, String paySystem, String color, String art) {
        String base = "/_stub/card/" + art + "/" + name;
        return Json.obj("name", name, "front", base + "-front.png", "back", base + "-back.png",
                "pay_system", paySystem, "requisites_color", color, "requisites_position", "bottom");
    }

    /** A card-sized PNG of the one colour [rgb]: a design's front or back, a plain solid placeholder. */
    private static byte[] art(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 320; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void city(String id, String name, String kladr, String region, boolean remote) {
        store.deliveryCities.add(Json.obj("city_id", id, "name", name, "kladr_id", kladr, "region", region,
                "remote_suitable", remote));
    }

    private void streets(String kladr, String... names) {
        store.deliveryStreets.put(kladr, List.of(names));
    }

    // ---- codes

    // POST cards/code, cards/change-card-state/code, cards/card-reboot/request-code
    // {delivery_option} -> OtpResponse
    private Reply sendCode(Request request, String purpose) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            return Reply.ok(otp(client, purpose, null));
        }
    }

    /** Sends a new card code to the client's phone and answers with its confirmation data. */
    private Map<String, Object> otp(Store.Client client, String purpose, Map<String, Object> address) {
        Store.CardCode code = new Store.CardCode();
        code.clientId = client.id;
        code.code = store.newCode(store.codeLength);
        code.purpose = purpose;
        code.address = address;
        code.expiresAt = Store.now() + store.codeLifetimeSeconds * 1000L;
        store.cardCodes.put(client.id, code);

        Store.Sms sms = new Store.Sms();
        sms.phone = client.phone;
        sms.code = code.code;
        sms.smsId = store.smsSent.size() + 1;
        sms.sentAt = Store.now();
        sms.text = "Card code: " + code.code;
        store.smsSent.add(sms);
        System.out.println("[backend stand-in] SMS to " + client.phone + ": " + sms.text);

        return Json.obj("result_code", "success", "confirmation_data", Json.obj(
                "sms_id", sms.smsId,
                "timer", store.codeResendSeconds,
                "code_length", store.codeLength,
                "code_expires_in", store.codeLifetimeSeconds,
                "code_type", "Numeric",
                "phone_number", client.phone));
    }

    /**
     * Checks the code of the request against the client's pending card code; the code is used up
     * when it matches. Otherwise the request ends with code_not_requested, code_expired,
     * wrong_code or wrong_code_exceeded.
     */
    private Store.CardCode checkCode(Store.Client client, String given) {
        Store.CardCode code = store.cardCodes.get(client.id);
        if (code == null) {
            throw Reply.error(400, "code_not_requested", "No card code was requested").failure();
        }
        if (code.expiresAt <= Store.now()) {
            store.cardCodes.remove(client.id);
            throw Reply.error(400, "code_expired", "The code has expired").failure();
        }
        if (given == null || !code.code.equals(given.trim())) {
            code.wrongAttempts++;
            if (code.wrongAttempts >= store.maxWrongCodes) {
                store.cardCodes.remove(client.id);
                throw Reply.error(400, "wrong_code_exceeded", "Too many wrong codes; request a new one").failure();
            }
            throw Reply.error(400, "wrong_code", "The code is wrong").failure();
        }
        store.cardCodes.remove(client.id);
        return code;
    }

    private Store.Card requireCard(Store.Client client) {
        Store.Card card = store.cardOf(client.id);
        if (card == null) {
            throw Reply.error(400, "not_eligible", "The client has no card").failure();
        }
        return card;
    }

    // ---- CardApi

    // POST cards/change-card-state {code, state: block|unblock|close}
    private Reply changeCardState(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            String state = request.required("state").toLowerCase(Locale.ROOT);
            checkCode(client, request.str("code"));
            switch (state) {
                case "block":
                    card.status = "blocked";
                    break;
                case "unblock":
                    if ("closed".equals(card.status)) {
                        return Reply.error(400, "unable_to_unlock", "A closed card cannot be unblocked");
                    }
                    card.status = "active";
                    break;
                case "close":
                    card.status = "closed";
                    break;
                default:
                    return Reply.error(400, "invalid_format", "Unknown card state " + state);
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST cards/get-card-token {operation_name, operation_info} -> CardTokenResponse {token, result_code}
    private Reply cardToken(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            String operation = request.str("operation_name");
            if (("card_req".equals(operation) || "pin_code".equals(operation)) && !"active".equals(card.status)) {
                return Reply.error(400, "card_is_blocked", "The card is " + card.status);
            }
            String token = store.newToken();
            store.cardTokens.put(token, card.accountNumber);
            return Reply.ok(Json.obj("token", token, "result_code", "success"));
        }
    }

    // POST cards/set-secret-word {secret_question, secret_word}
    private Reply setSecretWord(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            String word = request.required("secret_word").trim();
            if (word.length() < 4 || word.length() > 24) {
                return Reply.error(400, "invalid_format", "The codeword must have 4 to 24 characters");
            }
            if (card.secretWord != null) {
                return Reply.error(400, "secret_already_set", "The codeword is already set");
            }
            card.secretWord = word;
            card.secretQuestion = request.str("secret_question");
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST cards/create-digital-card {code, design} -> CreateDigitalCardResponse {result_code, details}
    private Reply createDigitalCard(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            String design = knownDesign(request.str("design"));
            checkCode(client, request.str("code"));
            card.design = design;
            card.status = "active";
            // The card is activated: its "activate the card" event leaves the client's events.
            List<Map<String, Object>> events = store.events.get(client.id);
            if (events != null) events.removeIf(ev -> "card_activation".equals(ev.get("type_name")));
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST cards/card-reboot {code, design} -> ReleaseCardResponse {result_code, details}
    private Reply rebootCard(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            String design = knownDesign(request.str("design"));
            checkCode(client, request.str("code"));
            if (card.reissues >= 3) {
                return Reply.error(400, "request_limit_exceeded", "The card was reissued too often");
            }
            // A new number, expiry and CVV; the plastic of the old card is no longer valid.
            card.reissues++;
            card.pan = card.pan.substring(0, 12) + String.format("%04d", (Integer.parseInt(card.pan.substring(12)) + 1111) % 10000);
            card.cvc = store.newCode(3);
            card.expDate = card.expDate.substring(0, 2) + String.format("%02d", (Integer.parseInt(card.expDate.substring(2)) + 1) % 100);
            card.design = design;
            card.status = "active";
            card.plasticStatus = "no_plastic";
            card.deliveryStatus = null;
            card.pinCode = null;
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    /** The design name when it is one of the offered designs; otherwise the request is invalid. */
    private String knownDesign(String name) {
        for (Map<String, Object> d : store.cardDesigns) {
            if (d.get("name").equals(name)) return name;
        }
        throw Reply.error(400, "invalid_format", "Unknown card design " + name).failure();
    }

    // GET cards/designs -> CardDesignsResponse {designs, result_code, plastic_available}
    private Reply designs(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = store.cardOf(client.id);
            boolean plastic = store.plasticAvailable && (card == null || !"ordered".equals(card.plasticStatus));
            return Reply.ok(Json.obj("designs", new ArrayList<>(store.cardDesigns), "result_code", "success",
                    "plastic_available", plastic));
        }
    }

    // GET cards/wallet-devices?wallet_provider= -> WalledDevicesResponse: the devices holding a token of the client's card.
    private Reply walletDevices(Request request) {
        synchronized (store) {
            Store.Card card = store.cardOf(store.requireClient(request).id);
            return Reply.ok(Json.obj("devices", card == null ? new ArrayList<>() : new ArrayList<>(card.walletDevices), "result_code", "success"));
        }
    }

    // DELETE cards/delete-wallet-devices {token_ref, payment_system}: the token leaves the device.
    private Reply deleteWalletDevice(Request request) {
        synchronized (store) {
            Store.Card card = store.cardOf(store.requireClient(request).id);
            String tokenRef = request.required("token_ref");
            if (card == null || !card.walletDevices.removeIf(d -> tokenRef.equals(d.get("token_ref")))) {
                return Reply.error(404, "not_found", "No device holds this token");
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST cards/get-card-req/x-pay: the wallet SDKs are not available with the stand-in.
    private Reply xPay(Request request) {
        store.requireClient(request);
        return Reply.error(400, "unavailable", "Adding the card to a wallet is not available");
    }

    // GET cards/payment/bank-icon?bin= -> BankIconResponse; the payment system follows the first digit.
    private Reply bankIcon(Request request) {
        store.requireClient(request);
        String bin = request.query("bin");
        String alias = bin == null || bin.isEmpty() ? null
                : bin.startsWith("2") ? "mir" : bin.startsWith("4") ? "visa" : bin.startsWith("5") ? "mastercard" : null;
        return Reply.ok(Json.obj("bank_icon", null, "payment_system_icon", null, "payment_system_alias", alias,
                "result_code", "success"));
    }

    // GET cards/last-receivers -> LastReceiversResponse: the card numbers the client sent money to.
    private Reply lastReceivers(Request request) {
        Store.Client client = store.requireClient(request);
        List<Map<String, Object>> receivers = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> payment : store.payments) {
                if ("card".equals(payment.get("payment_type")) && client.id.equals(payment.get("client_id"))) {
                    receivers.add(Json.obj("card_pan", payment.get("card_pan"), "name", payment.get("partner_name")));
                }
            }
        }
        return Reply.ok(Json.obj("result_code", "success", "receivers", receivers));
    }

    // ---- CardIssueApi

    // GET plastic-issue/check-price -> PriceResponse {price, currency, design}
    private Reply price(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            if (!store.plasticAvailable) {
                return Reply.error(400, "plastic_disabled", "Plastic cards cannot be ordered now");
            }
            Store.Card card = requireCard(client);
            Object design = store.cardDesigns.stream().filter(d -> card.design.equals(d.get("name"))).findFirst().orElse(null);
            return Reply.ok(Json.obj("price", store.plasticPrice, "currency", "RUB", "design", design));
        }
    }

    // GET plastic-issue/cities?query=&limit=&offset= -> CitiesResponse {city_details, result_code}
    private Reply cities(Request request) {
        store.requireClient(request);
        String query = request.query("query") == null ? "" : request.query("query").trim().toLowerCase(Locale.ROOT);
        int limit = intQuery(request, "limit", 20);
        int offset = intQuery(request, "offset", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> city : store.deliveryCities) {
                if (String.valueOf(city.get("name")).toLowerCase(Locale.ROOT).startsWith(query)) found.add(city);
            }
        }
        List<Map<String, Object>> page = offset >= found.size() ? new ArrayList<>()
                : new ArrayList<>(found.subList(offset, Math.min(found.size(), offset + limit)));
        return Reply.ok(Json.obj("city_details", page, "result_code", "success"));
    }

    private static int intQuery(Request request, String name, int fallback) {
        String value = request.query(name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw Reply.error(400, "invalid_format", name + " must be a number").failure();
        }
    }

    // POST plastic-issue/addresses {query, limit, locations_boost: [{kladr_id}], locations}
    // -> SuggestionsAddressResponse {result_code, suggestions}: the city's streets that contain the
    // query; a number typed after the street becomes the house.
    @SuppressWarnings("unchecked")
    private Reply addresses(Request request) {
        store.requireClient(request);
        String query = request.str("query") == null ? "" : request.str("query").trim();
        String limitText = request.str("limit");
        int limit = limitText == null ? 10 : Integer.parseInt(limitText);
        String kladr = null;
        Object boost = request.json().get("locations_boost");
        if (boost instanceof List && !((List<?>) boost).isEmpty() && ((List<?>) boost).get(0) instanceof Map) {
            kladr = (String) ((Map<String, Object>) ((List<?>) boost).get(0)).get("kladr_id");
        }
        String house = null;
        String streetQuery = query;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.*?)[ ,]+(\\d+[a-zA-Z]?)$").matcher(query);
        if (m.matches()) {
            streetQuery = m.group(1);
            house = m.group(2);
        }
        List<Map<String, Object>> suggestions = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> city : store.deliveryCities) {
                if (kladr != null && !kladr.equals(city.get("kladr_id"))) continue;
                for (String street : store.deliveryStreets.getOrDefault(String.valueOf(city.get("kladr_id")), List.of())) {
                    if (!street.toLowerCase(Locale.ROOT).contains(streetQuery.toLowerCase(Locale.ROOT))) continue;
                    if (suggestions.size() >= limit) break;
                    suggestions.add(Json.obj(
                            "street", street,
                            "house", house,
                            "city_id", city.get("city_id"),
                            "city_name", city.get("name"),
                            "kladr_id", city.get("kladr_id"),
                            "region", city.get("region"),
                            "geo_lat", "55.75",
                            "geo_lon", "37.61",
                            "is_suitable", true,
                            "zone_id", 1));
                }
            }
        }
        return Reply.ok(Json.obj("result_code", "success", "suggestions", suggestions));
    }

    // POST plastic-issue/issue-code-request {delivery_option, address} -> OtpResponse
    @SuppressWarnings("unchecked")
    private Reply issueCode(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            if (!store.plasticAvailable) {
                return Reply.error(400, "plastic_disabled", "Plastic cards cannot be ordered now");
            }
            if (!"active".equals(card.status)) {
                return Reply.error(400, "card_is_blocked", "The card is " + card.status);
            }
            if ("ordered".equals(card.plasticStatus)) {
                return Reply.error(400, "not_eligible", "A plastic card is already ordered");
            }
            Object address = request.json().get("address");
            if (!(address instanceof Map) || ((Map<String, Object>) address).get("city_id") == null
                    || (((Map<String, Object>) address).get("street") == null && ((Map<String, Object>) address).get("comment") == null)) {
                return Reply.error(400, "invalid_format", "The delivery city and address are required");
            }
            Store.Account account = store.accounts.get(card.accountNumber);
            if (account != null && account.balance.compareTo(store.plasticPrice) < 0) {
                return Reply.error(400, "insufficient_funds", "Not enough money for the plastic card");
            }
            return Reply.ok(otp(client, "issue", new LinkedHashMap<>((Map<String, Object>) address)));
        }
    }

    // POST plastic-issue/issue {code, address}: the plastic card is ordered and its delivery starts.
    @SuppressWarnings("unchecked")
    private Reply issue(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            Store.CardCode code = checkCode(client, request.str("code"));
            Object sent = request.json().get("address");
            Map<String, Object> address = sent instanceof Map ? (Map<String, Object>) sent : code.address;
            if (address == null) {
                return Reply.error(400, "invalid_format", "The delivery address is required");
            }
            Store.Account account = store.accounts.get(card.accountNumber);
            if (account != null && store.plasticPrice.signum() > 0) {
                account.balance = account.balance.subtract(store.plasticPrice);
            }
            card.plasticStatus = "ordered";
            card.deliveryAddress = address;
            card.deliveryStatus = "The card is ordered. The courier will call you before delivering it to "
                    + describe(address) + ".";
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    private static String describe(Map<String, Object> address) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"city_name", "street", "house", "block"}) {
            Object value = address.get(key);
            if (value == null || String.valueOf(value).isBlank()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(value);
        }
        if (sb.length() == 0 && address.get("comment") != null) sb.append(address.get("comment"));
        return sb.toString();
    }

    // GET plastic-issue/delivery-status -> DeliveryStatusResponse {result_code, status}
    private Reply deliveryStatus(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            return Reply.ok(Json.obj("result_code", "success", "status", card.deliveryStatus));
        }
    }

    // POST plastic-issue/activation-code-request {delivery_option} -> OtpResponse
    private Reply activationCode(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            if ("active".equals(card.plasticStatus)) {
                return Reply.error(400, "already_activated", "The plastic card is already active");
            }
            if (!"ordered".equals(card.plasticStatus)) {
                return Reply.error(400, "not_eligible", "No plastic card was ordered");
            }
            return Reply.ok(otp(client, "activation", null));
        }
    }

    // POST plastic-issue/activation {code}: the delivered plastic card becomes active.
    private Reply activate(Request request) {
        Store.Client client = store.requireClient(request);
        synchronized (store) {
            Store.Card card = requireCard(client);
            if ("active".equals(card.plasticStatus)) {
                return Reply.error(400, "already_activated", "The plastic card is already active");
            }
            if (!"active".equals(card.status)) {
                return Reply.error(400, "card_is_blocked", "The card is " + card.status);
            }
            checkCode(client, request.str("code"));
            card.plasticStatus = "active";
            card.deliveryStatus = "The card is delivered and active.";
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // ---- CardPaymentApi (x-card-token header)

    /** The card of the request's one-time token; the token is used up. */
    private Store.Card tokenCard(Request request) {
        String token = request.header("x-card-token");
        String account = token == null ? null : store.cardTokens.remove(token);
        Store.Card card = account == null ? null : store.cardsByAccount.get(account);
        if (card == null) {
            throw Reply.error(400, "invalid_card_token", "The card token is missing, unknown or used").failure();
        }
        return card;
    }

    // GET api/v1/cards/get-card-req -> CardDetailsResponse {card_details: {exp_date, name, pan, cvc}, result_code}
    private Reply cardRequisites(Request request) {
        synchronized (store) {
            Store.Card card = tokenCard(request);
            return Reply.ok(Json.obj("card_details", Json.obj("exp_date", card.expDate, "name", card.holder,
                    "pan", card.pan, "cvc", card.cvc), "result_code", "success"));
        }
    }

    // POST api/v1/cards/set-pin-code {pin_code}
    private Reply setPinCode(Request request) {
        synchronized (store) {
            Store.Card card = tokenCard(request);
            String pin = request.required("pin_code");
            if (!pin.matches("\\d{4}")) {
                return Reply.error(400, "invalid_format", "The PIN must have four digits");
            }
            card.pinCode = pin;
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST api/v1/cards/check-restrictions {src_account, card_pan, card_id, amount, currency, intent_id}
    // -> CommissionResponse: no commission, up to the balance of the source account.
    private Reply checkRestrictions(Request request) {
        synchronized (store) {
            Store.Card card = tokenCard(request);
            String source = request.str("src_account") == null ? card.accountNumber : request.str("src_account");
            Store.Account account = store.accounts.get(source);
            BigDecimal max = account == null ? BigDecimal.ZERO : account.balance;
            return Reply.ok(Json.obj("commission", BigDecimal.ZERO, "currency", "RUB", "max_amount", max,
                    "min_amount", BigDecimal.TEN, "commission_token", store.newToken()));
        }
    }

    // POST api/v1/cards/payment/send {amount, card_pan, card_id, src_account} -> PaymentsResponse:
    // the amount leaves the source account and shows in its history.
    private Reply sendToCard(Request request) {
        synchronized (store) {
            Store.Card card = tokenCard(request);
            String amountText = request.required("amount");
            BigDecimal amount = new BigDecimal(amountText);
            String source = request.str("src_account") == null ? card.accountNumber : request.str("src_account");
            Store.Account account = store.accounts.get(source);
            if (account == null || !account.clientId.equals(card.clientId)) {
                return Reply.error(400, "invalid_src_account", "Unknown source account");
            }
            if (amount.signum() <= 0 || account.balance.compareTo(amount) < 0) {
                return Reply.error(400, "insufficient_funds", "Not enough money on the account");
            }
            account.balance = account.balance.subtract(amount);
            String pan = request.str("card_pan");
            String tail = pan == null || pan.length() < 4 ? "" : pan.substring(pan.length() - 4);
            // Recorded as the other payments are (date, amount with its currency, titles), to the card.
            Map<String, Object> payment = PaymentsEndpoints.operationOf(store.clients.get(card.clientId), account,
                    Json.obj("amount", amount, "dst_name", "Card *" + tail, "purpose", "Transfer to card *" + tail),
                    BigDecimal.ZERO, "accepted", store.nextId(), "card");
            payment.put("card_pan", pan);
            payment.put("is_repeatable", false);
            store.payments.add(payment);
            Map<String, Object> op = new LinkedHashMap<>(payment);
            op.remove("client_id");
            return Reply.ok(Json.obj("payment_details", List.of(op), "result_code", "success"));
        }
    }
    // ---- card refill from another bank's card (area 11)
    private static final BigDecimal REFILL_MIN = new BigDecimal("100");
    private static final BigDecimal REFILL_MAX = new BigDecimal("75000");

    /** The payment system of a card number by its first digit, as the app's PaymentSystem names it. */
    private static String paymentSystem(String bin) {
        if (bin == null || bin.isEmpty()) return null;
        switch (bin.charAt(0)) {
            case '2': return "mir";
            case '4': return "visa";
            case '5': return "mastercard";
            default: return null;
        }
    }

    // GET cards/refill/icon-and-restrictions?bin= -> CardToCardDataResponse
    private Reply refillRestrictions(Request request) {
        synchronized (store) {
            store.requireClient(request);
            String bin = request.query("bin");
            if (bin == null || bin.length() < 6 || !bin.chars().allMatch(Character::isDigit)) {
                return Reply.error(400, "invalid_bin", "The card number must start with six digits");
            }
            String system = paymentSystem(bin);
            return Reply.ok(Json.obj("bank_icon", null, "max_amount", REFILL_MAX, "min_amount", REFILL_MIN,
                    "payment_system_alias", system, "payment_system_icon", system == null ? null : system + ".svg",
                    "result_code", "success"));
        }
    }

    // POST cards/refill/register-order {bin, amount, currency} -> RegisterOrderResponse: a refill of the
    // client's card account waiting for the payment page
    private Reply registerRefillOrder(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Card card = store.cardOf(client.id);
            if (card == null) return Reply.error(400, "card_not_found", "The client has no card account");
            if (!"active".equals(card.status)) return Reply.error(400, "card_blocked", "The card is not active");
            BigDecimal amount = new BigDecimal(request.required("amount"));
            if (amount.compareTo(REFILL_MIN) < 0 || amount.compareTo(REFILL_MAX) > 0) {
                return Reply.error(400, "restrictions", "The amount is outside the refill limits");
            }
            String orderId = store.nextId();
            String signature = Integer.toHexString((orderId + ":" + amount.toPlainString()).hashCode());
            String operationId = store.nextId();
            store.refillOrders.put(orderId, Json.obj("order_id", orderId, "signature", signature,
                    "operation_id", operationId, "client_id", client.id, "account_number", card.accountNumber,
                    "amount", amount, "currency", request.str("currency") == null ? "RUB" : request.str("currency"),
                    "bin", request.str("bin"), "status", "registered"));
            return Reply.ok(Json.obj("order_id", orderId, "sector", "refill", "signature", signature, "operation_id", operationId));
        }
    }

    // GET webapi/Purchase?sector&id&signature&action=pay&pan&month&year&cvc: the acquirer's page the
    // app opens in its web view; paying credits the card account and points at the result path
    private Reply purchasePage(Request request) {
        synchronized (store) {
            Map<String, Object> order = store.refillOrders.get(request.query("id"));
            if (order == null || !String.valueOf(order.get("signature")).equals(request.query("signature"))) {
                return Reply.error(404, "order_not_found", "No such order");
            }
            String pan = request.query("pan");
            String cvc = request.query("cvc");
            boolean cardOk = pan != null && pan.matches("\\d{16,19}") && cvc != null && cvc.matches("\\d{3}");
            if (!"registered".equals(order.get("status")) || !cardOk) {
                if (!cardOk) order.put("status", "declined");
                return Reply.ok(Json.obj("result_code", "declined", "redirect", "/refill-from-card/failure"));
            }
            Store.Account account = store.accounts.get((String) order.get("account_number"));
            BigDecimal amount = (BigDecimal) order.get("amount");
            account.balance = account.balance.add(amount);
            String tail = pan.substring(pan.length() - 4);
            // Recorded as the other payments are (date, amount with its currency, titles), from the card.
            Map<String, Object> payment = PaymentsEndpoints.operationOf(store.clients.get((String) order.get("client_id")), account,
                    Json.obj("amount", amount, "dst_name", "Card *" + tail, "purpose", "Refill from card *" + tail),
                    BigDecimal.ZERO, "accepted", (String) order.get("operation_id"), "card");
            payment.put("direction", 0);
            payment.put("card_pan", "*" + tail);
            payment.put("is_repeatable", false);
            store.payments.add(payment);
            order.put("status", "paid");
            return Reply.ok(Json.obj("result_code", "success", "redirect", "/refill-from-card/success"));
        }
    }

    // GET cards/refill/get-operation?payment_id= -> OperationResponse of the paid refill
    private Reply refillOperation(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String id = request.query("payment_id");
            for (Map<String, Object> payment : store.payments) {
                if (String.valueOf(payment.get("payment_id")).equals(id) && client.id.equals(payment.get("client_id"))) {
                    Map<String, Object> op = new LinkedHashMap<>(payment);
                    op.remove("client_id");
                    return Reply.ok(op);
                }
            }
            return Reply.error(404, "payment_not_found", "No refill operation " + id);
        }
    }
}
