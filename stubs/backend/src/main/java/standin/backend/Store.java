// Stand-in for the bank's back end (test and local-run helper, not part of the app): everything
// the stand-in holds in memory - clients, sign-in codes, sessions and tokens, accounts, and the
// cards, payments and messages that the area endpoints add.
//
// Seed: one demo client, phone 79001234567, password demo1234 (e-mail demo@example.com), with one
// RUB account 40702810000000000001 holding 150000.00.
package standin.backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** In-memory state. Every method is synchronized on the store; handlers may also lock it for longer steps. */
public final class Store {

    public static final String DEMO_PHONE = "79001234567";
    public static final String DEMO_PASSWORD = "demo1234";

    /** A client of the bank, as the app's ClientDetailsResponse reads it. */
    public static final class Client {
        public String id;
        public String phone;
        /** Null means no password is set yet: sign-in then answers reset_password. */
        public String password;
        public String email;
        public boolean emailVerified;
        public boolean emailSubscribed;
        public boolean pushEnabled;
        /** One of the app's statuses: active, blocked, company_select, registration_in_bank, ... */
        public String status = "active";
        /** available, unavailable or blocked. */
        public String chatStatus = "available";
        public String acquisition;
        public boolean reviewAllowed;
        /** Set when the tax service (FNS) restricts the client's payments: the amount they may still move; null without a restriction. */
        public BigDecimal fnsAllowedAmount;
        public String analyticsId;
        /** While the SIM is restricted (status imsi_blocked): restriction_header, restriction_text,
         *  support_header, support_text, support_phone, as the bank words them; else null. */
        public Map<String, Object> imsiRestrictions;
        /** Wrong passwords in a row; at maxWrongPasswords the bank blocks the password. */
        public int wrongPasswords;
    }

    /** A bank account of a client. */
    public static final class Account {
        public String number;
        public String clientId;
        public String currency;
        public BigDecimal balance;
        public String name;
        public String status = "active";
    }

    /** A sign-in code that was sent and not used yet. */
    public static final class CodeRequest {
        public String phone;
        public String code;
        public int smsId;
        public String installId;
        public String deliveryOption;
        /** The token the app sent with the request. */
        public String appToken;
        public long expiresAt;
        public int wrongAttempts;
    }

    /** The short-lived token between a confirmed code and the password step. */
    public static final class TransientSession {
        public String token;
        public String phone;
        /** Null for a phone that is no client yet. */
        public String clientId;
        public long expiresAt;
        public boolean passwordChangeEligible;
    }

    /** A signed-in session: the access and refresh tokens the app holds. */
    public static final class Session {
        public String accessToken;
        public String refreshToken;
        public String clientId;
        public String installId;
        public long accessExpiresAt;
    }

    /** A text message the stand-in "sent" to a phone (the sign-in code). */
    public static final class Sms {
        public String phone;
        public String text;
        public String code;
        public int smsId;
        public long sentAt;
    }

    // Settings the answers are built from.
    public int codeLength = 4;
    public int codeResendSeconds = 60;
    public int codeLifetimeSeconds = 300;
    public int maxWrongCodes = 3;
    public int maxWrongPasswords = 3;
    public int transientTokenSeconds = 600;
    public int sessionTimeoutSeconds = 900;
    /** The lowest app version still served, per os ("android", "ios"). */
    public final Map<String, String> minAppVersion = new LinkedHashMap<>();
    /** Feature keys the back end has switched off, as DisabledFeatures values ("sbp", "card2card", ...). */
    public final List<String> disabledFeatures = new ArrayList<>();

    public final Map<String, Client> clients = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, CodeRequest> codeRequests = new LinkedHashMap<>();
    public final Map<String, TransientSession> transientSessions = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Sms> smsSent = new ArrayList<>();
    // Room for the areas: each record is a JSON-shaped map the area's endpoints create and read.
    public final List<Map<String, Object>> cards = new ArrayList<>();
    public final List<Map<String, Object>> payments = new ArrayList<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();

    // ---- Areas 03, 04, 27 (home: accounts, operation history, events, showcase, files, safe
    // environment). Filled and read by HomeEndpoints, which also seeds the demo client's part.
    /** acc_type of an account by number (rko, card, taxes, additional); an account not listed is rko. */
    public final Map<String, String> accountTypes = new LinkedHashMap<>();
    /**
     * The client's organisation by client id, as Organization.details reads it (inn, name,
     * short_name, firstname, lastname, middlename, ogrn, address, status) plus "type" (individual or
     * personal). A client without one has no companies.
     */
    public final Map<String, Map<String, Object>> organizations = new LinkedHashMap<>();
    /**
     * Operation history, OperationResponse-shaped (account_number, amount, currency, direction 0 in /
     * 1 out, status, date_time, partner_name, purpose, ...). Records in payments (other areas) with an
     * account_number show up in the history as well.
     */
    public final List<Map<String, Object>> operations = new ArrayList<>();
    /** Ids of incoming operations the bank holds for checking (safe environment, pending deposits). */
    public final List<String> heldOperationIds = new ArrayList<>();
    /** Bank events by client id, EventResponse-shaped ("id", "type_name" and the type's fields). */
    public final Map<String, List<Map<String, Object>>> events = new LinkedHashMap<>();
    /** The showcase: ServiceItem-shaped services ("type", "purpose", "title", ...) and whether each is offered yet. */
    public final List<Map<String, Object>> services = new ArrayList<>();
    /** Uploaded and generated files by file_id. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    /** A file the stand-in keeps: its bytes, name and owner. */
    public static final class StoredFile {
        public String id;
        public String name;
        public String clientId;
        public byte[] bytes;
    }
    // ---- end of areas 03, 04, 27

    // ---- Area 09 (cards: card data, block/unblock, PIN, codeword, digital and plastic card,
    // reissue, delivery). Filled and read by CardsEndpoints, which also seeds the demo client's
    // card account.
    /** A card of a client, held by its card account number. */
    public static final class Card {
        public String accountNumber;
        public String clientId;
        public String pan;
        /** MMYY. */
        public String expDate;
        public String holder;
        public String cvc;
        /** active, blocked or closed (CardStatus). */
        public String status = "active";
        /** no_plastic, ordered or active (PlasticStatus). */
        public String plasticStatus = "no_plastic";
        /** The design name (one of cardDesigns). */
        public String design;
        public String pinCode;
        public String secretWord;
        public String secretQuestion;
        /** The delivery status text of the ordered plastic; null before an order. */
        public String deliveryStatus;
        /** The delivery address of the ordered plastic, as the order sent it (CardIssueAddress). */
        public Map<String, Object> deliveryAddress;
        public int reissues;
        /** Devices whose wallet holds a token of this card (WalletDevice: device_name,
         *  device_type, token_ref, wallet_provider, wallet_name, payment_system). */
        public final List<Map<String, Object>> walletDevices = new ArrayList<>();
    }

    /** A card code sent to a client and not used yet: what it confirms and what it carries. */
    public static final class CardCode {
        public String clientId;
        public String code;
        /** card, change_state, reboot, issue, activation. */
        public String purpose;
        /** For an issue code: the address the code was asked for. */
        public Map<String, Object> address;
        public long expiresAt;
        public int wrongAttempts;
    }

    /** Cards by card account number. */
    public final Map<String, Card> cardsByAccount = new LinkedHashMap<>();
    /** One-time card operation tokens (get-card-token): token -> card account number. */
    public final Map<String, String> cardTokens = new LinkedHashMap<>();
    /** The pending card code of each client, by client id. */
    public final Map<String, CardCode> cardCodes = new LinkedHashMap<>();
    /** The card designs offered, Design-shaped (name, front, back, pay_system, requisites_color). */
    public final List<Map<String, Object>> cardDesigns = new ArrayList<>();
    /** Cities plastic cards are delivered to, CityDetail-shaped (city_id, name, kladr_id, region, remote_suitable). */
    public final List<Map<String, Object>> deliveryCities = new ArrayList<>();
    /** Streets offered as address suggestions, by city kladr_id. */
    public final Map<String, List<String>> deliveryStreets = new LinkedHashMap<>();
    /** The price of a plastic card in roubles; 0 means free. */
    public BigDecimal plasticPrice = BigDecimal.ZERO;
    /** Whether plastic cards can be ordered at all (false answers plastic_disabled). */
    public boolean plasticAvailable = true;

    /** The first card of a client, or null. */
    public synchronized Card cardOf(String clientId) {
        for (Card card : cardsByAccount.values()) {
            if (card.clientId.equals(clientId)) return card;
        }
        return null;
    }
    /** Card refill orders from another bank's card (register-order), OrderId-keyed; each holds
     *  order_id, signature, operation_id, client_id, account_number, amount, currency, status. */
    public final Map<String, Map<String, Object>> refillOrders = new LinkedHashMap<>();
    // ---- end of area 09

    // ---- Area 06 (business account: statements and certificates). Filled and read by BusinessEndpoints.
    /** Certificate types (CertificateType values) each company type (IP, FL) may order; seeded by BusinessEndpoints. */
    public final Map<String, List<String>> certificateTypes = new LinkedHashMap<>();
    /** Documents ordered: kind (statement or the certificate type), account_number, date_from, date_till, file_id, client_id. */
    public final List<Map<String, Object>> documentOrders = new ArrayList<>();
    // ---- end of area 06

    // ---- Area 02 (sign-in, registration, password recovery). Filled and read by AuthFlowEndpoints.
    /** A letter the stand-in "sent": the recovery link or the promo-code request. */
    public static final class Mail {
        public String to;
        public String subject;
        /** The recovery link's id; the user "opens" it with openRecoveryLink. */
        public String linkId;
        /** The sign-in token of the flow that asked for the letter. */
        public String token;
        public boolean opened;
        public long sentAt;
    }

    /** Promo codes the bank offers: code -> {instructions, chat_message}. */
    public final Map<String, Map<String, String>> promoCodes = new LinkedHashMap<>();
    /** E-mails left for a rejected promo code, with the code and the time. */
    public final List<Map<String, Object>> promoEmails = new ArrayList<>();
    /** Letters sent, oldest first. */
    public final List<Mail> mailSent = new ArrayList<>();

    /** Sends a letter: kept in mailSent, with the recovery link's id and the flow's token where it has them. */
    public void mail(String to, String subject, String linkId, String token) {
        Mail mail = new Mail();
        mail.to = to;
        mail.subject = subject;
        mail.linkId = linkId;
        mail.token = token;
        mail.sentAt = now();
        mailSent.add(mail);
        System.out.println("[backend stand-in] mail to " + to + ": " + subject + (linkId == null ? "" : " (link " + linkId + ")"));
    }
    /** Push ids whose delivery the app confirmed (payment/confirm-delivery), oldest first. */
    public final List<String> pushDelivered = new ArrayList<>();

    /**
     * The user opens the newest recovery link sent to this address: the sign-in session it was
     * sent for may now set a new password. Returns false when no such letter is waiting.
     */
    public synchronized boolean openRecoveryLink(String email) {
        for (int i = mailSent.size() - 1; i >= 0; i--) {
            Mail mail = mailSent.get(i);
            if (mail.linkId == null || !mail.to.equalsIgnoreCase(email)) continue;
            mail.opened = true;
            TransientSession session = transientSessions.get(mail.token);
            if (session == null) return false;
            session.passwordChangeEligible = true;
            return true;
        }
        return false;
    }
    // ---- end of area 02

    // ---- Area 12 (payments: by requisites, saved and signed payments, 1C files, between own
    // accounts, counterparty check). Filled and read by PaymentsEndpoints.
    /**
     * Saved payments not sent yet, by id, PaymentResponse-shaped ("payment_type", "id",
     * "payment_token", "amount_object", "dst_*", "purpose", ...) plus "client_id" and "src_account".
     * They are the client's payments to sign.
     */
    public final Map<String, Map<String, Object>> paymentDrafts = new LinkedHashMap<>();
    /** A commission the stand-in quoted: its token, amount and the payment tokens it covers. */
    public static final class CommissionQuote {
        public String token;
        public String clientId;
        public String srcAccount;
        public java.math.BigDecimal amount;
        public List<String> paymentTokens = new ArrayList<>();
    }
    public final Map<String, CommissionQuote> commissionQuotes = new LinkedHashMap<>();
    /** A payment confirmation code that was sent: what it confirms and how often it was mistyped. */
    public static final class PaymentCode {
        public String intentId;
        public String clientId;
        public String code;
        public String srcAccount;
        /** Payment tokens (or saved payment ids) the code confirms. */
        public List<String> payments = new ArrayList<>();
        public long expiresAt;
        public int wrongAttempts;
    }
    /** Codes by intent id (or by the payment ids they confirm when the app sends no intent). */
    public final Map<String, PaymentCode> paymentCodes = new LinkedHashMap<>();
    /** Intents already used to send, so a repeated send is refused (intent_used). */
    public final Map<String, List<String>> usedIntents = new LinkedHashMap<>();
    /** 1C files parsed: parsed_file_id -> the payments read from it (field maps). */
    public final Map<String, List<Map<String, String>>> parsedFiles = new LinkedHashMap<>();
    /**
     * Companies the bank knows, by INN: "name", "kpp", "check" (success, suspicious_receiver,
     * unknown_receiver or bad_receiver), "should_worry", "account", "bic".
     */
    public final Map<String, Map<String, Object>> counterparties = new LinkedHashMap<>();
    /** Banks by BIC: "dst_bank_name", "dst_bic", "dst_bank_cs", "dst_bank_icon". */
    public final Map<String, Map<String, Object>> banks = new LinkedHashMap<>();
    // ---- end of area 12

    // ---- Area 15 (SBP: transfers by phone, C2B QR, me2me, SBP Global, SBPay, SBP settings).
    // Filled and read by SbpEndpoints, which also seeds the demo client's part.
    /** SBP member banks by bank id: "id", "name", "icon", "disabled" (true: the bank takes no transfers now). */
    public final Map<String, Map<String, Object>> sbpBanks = new LinkedHashMap<>();
    /**
     * People reachable by phone over SBP, by phone (digits): "pam" (the name shown), "banks" (ids
     * of the banks where the phone has an account), "default_bank" (the bank chosen for
     * incoming transfers, or null) and, optionally, "me2me_blocked" (ids of the banks that let no
     * me2me top-up pull from the account there).
     */
    public final Map<String, Map<String, Object>> sbpPeople = new LinkedHashMap<>();
    /** Non-acceptance policy by client id: bank id -> whether pulls from that bank need no confirmation. */
    public final Map<String, Map<String, Boolean>> sbpAcceptance = new LinkedHashMap<>();
    /** C2B QR codes by QR id, Qr-shaped (amount, binding_purpose, currency, id, merchant_name, purpose, type, redirect_url) plus "link". */
    public final Map<String, Map<String, Object>> sbpQrs = new LinkedHashMap<>();
    /** C2B bindings (merchant subscriptions) by client id, Binding-shaped (bound, icon, id, legal_name, name) plus "merchant". */
    public final Map<String, List<Map<String, Object>>> sbpBindings = new LinkedHashMap<>();
    /**
     * SBP Global countries by code: "code", "name", "icon", "currency" (code), "rate" (units of the
     * currency per rouble) and "banks" (bank maps: "id", "name", "icon").
     */
    public final Map<String, Map<String, Object>> sbpCountries = new LinkedHashMap<>();
    /** People abroad by phone (digits): "pam", "country", "bank_id". */
    public final Map<String, Map<String, Object>> sbpAbroad = new LinkedHashMap<>();
    /** SBP Global transfers checked by pre-confirm and not sent yet, by stan. */
    public final Map<String, Map<String, Object>> sbpStans = new LinkedHashMap<>();
    /** SBPay tokens by token: "status" (active or invalid), "client_id", "account" once applied. */
    public final Map<String, Map<String, Object>> sbpPayTokens = new LinkedHashMap<>();
    // ---- end of area 15

    // ---- Area 16 (chat with the bank). Filled and read by ChatEndpoints.
    /**
     * Chat messages by client id, oldest first, MessageResponse-shaped (id, sent_at, updated_at,
     * text, files, from_client, seen, declined_files, manager_id, manager_name, manager_image).
     */
    public final Map<String, List<Map<String, Object>>> chatMessages = new LinkedHashMap<>();
    /** The next chat message id; ids grow with time, as the app's paging expects. */
    public long nextChatMessageId = 1;
    /**
     * When the newest chat message was sent: a new one is sent at least a second later, so sent_at
     * grows with the ids also when the clock starts anew (each Robolectric test starts its own).
     */
    public long lastChatMessageAt;
    /** The greeting the chat shows first (ChatResponse.default_message); null shows none. */
    public String chatWelcomeText = "Hello! Write to us here and a manager will answer.";
    /** What the manager answers to each client message (a waiting message); null answers nothing. */
    public String chatAutoReply = "Thank you, a manager will answer shortly.";
    // ---- end of area 16

    // ---- Area 20 (digital-currency wallet: wallets, buying, selling, transfers, exchange, limits).
    // Filled and read by CryptoEndpoints, which also seeds the demo client's wallets.
    /** A digital-currency wallet of a client: the coins it holds, by coin code. */
    public static final class CryptoWallet {
        public String id;
        public String clientId;
        public String name;
        public String address;
        /** local (the client's own) or added (an outside wallet the client added). */
        public String group;
        public boolean isDefault;
        public boolean deletable = true;
        public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
    }

    /** An outside wallet the stand-in knows by its address (it can be added, and receives transfers). */
    public static final class CryptoAddress {
        public String address;
        public String network;
        public String name;
        public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
    }

    /** Wallets by id. */
    public final Map<String, CryptoWallet> cryptoWallets = new LinkedHashMap<>();
    /** Outside wallets by address. */
    public final Map<String, CryptoAddress> cryptoAddresses = new LinkedHashMap<>();
    /** Coins by code: "name", "long_name", "icon_url", "networks" (network, full_name, time_to_receive, commission) and "rate" (RUB per coin). */
    public final Map<String, Map<String, Object>> cryptoCoins = new LinkedHashMap<>();
    /** Currencies balances can be shown in, with their rate (RUB per unit). */
    public final Map<String, BigDecimal> cryptoCurrencies = new LinkedHashMap<>();
    /** The currency each client's balances are shown in (RUB when not set). */
    public final Map<String, String> cryptoDefaultCurrency = new LinkedHashMap<>();
    /** Operations, OperationResponse-shaped plus "client_id", "wallet_id", "time", "rub_amount" and "created_operation". */
    public final List<Map<String, Object>> cryptoOperations = new ArrayList<>();
    /** Outside addresses each client sent to lately, newest first. */
    public final Map<String, List<String>> cryptoRecent = new LinkedHashMap<>();
    /** The monthly purchase limit of each client in RUB. */
    public final Map<String, BigDecimal> cryptoLimits = new LinkedHashMap<>();
    /** File ids of the income documents each client sent for review. */
    public final Map<String, List<String>> cryptoReview = new LinkedHashMap<>();
    /** Intent ids already used by an order. */
    public final java.util.Set<String> cryptoIntents = new java.util.HashSet<>();
    /** The digital-currency check of each client (CyneNixDataResponse check_status: pending, kyc_process, kyc_declined, success); pending when not set. */
    public final Map<String, String> cryptoCheck = new LinkedHashMap<>();
    // ---- end of area 20

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);

    public Store() {
        minAppVersion.put("android", "2.0.0");
        minAppVersion.put("ios", "2.0.0");
        Client demo = new Client();
        demo.id = "100001";
        demo.phone = DEMO_PHONE;
        demo.password = DEMO_PASSWORD;
        demo.email = "demo@example.com";
        demo.emailVerified = true;
        demo.reviewAllowed = true;
        demo.analyticsId = "demo-" + demo.id;
        clients.put(demo.id, demo);
        Account rub = new Account();
        rub.number = "40702810000000000001";
        rub.clientId = demo.id;
        rub.currency = "RUB";
        rub.balance = new BigDecimal("150000.00");
        rub.name = "Main account";
        accounts.put(rub.number, rub);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** The name of each currency the bank's pages name (the rouble, the exchange's and SBP Global's). */
    public static String currencyName(String code) {
        switch (code) {
            case "RUB": return "Russian rouble";
            case "USD": return "US dollar";
            case "EUR": return "Euro";
            case "CNY": return "Chinese yuan";
            case "AMD": return "Armenian dram";
            case "KGS": return "Kyrgyz som";
            case "UZS": return "Uzbek sum";
            default: return code;
        }
    }

    /** A new id, unique within this store. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A random token of hex digits. */
    public synchronized String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** A random code of the given number of digits. */
    public synchronized String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public synchronized Client clientByPhone(String phone) {
        for (Client c : clients.values()) {
            if (c.phone.equals(phone)) return c;
        }
        return null;
    }

    public synchronized List<Account> accountsOf(String clientId) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.clientId.equals(clientId)) out.add(a);
        }
        return out;
    }

    /** The signed-in session whose access token the request carries, if it has not run out. */
    public synchronized Session sessionByAccessToken(String accessToken) {
        if (accessToken == null) return null;
        for (Session s : sessions.values()) {
            if (s.accessToken.equals(accessToken)) return s.accessExpiresAt > now() ? s : null;
        }
        return null;
    }

    /** The client of the request's bearer token; otherwise the request is answered 401 invalid_access_token. */
    // ---- Area 17 (invoicing: InvoicingEndpoints) ----
    /** Issued invoices by id: InvoiceObj-shaped maps plus "client_id" and "deleted". */
    public final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();
    /** Invoice products by id: InvoiceObj.Product-shaped maps plus "client_id". */
    public final Map<String, Map<String, Object>> invoiceProducts = new LinkedHashMap<>();
    /** Each client's signature and stamp: client id -> {"signature"|"stamp" -> file id}. */
    public final Map<String, Map<String, String>> invoiceSignatures = new LinkedHashMap<>();
    // ---- end of area 17

    // ---- Area 21 (merchant acquiring: AcquiringEndpoints) ----
    /** Merchants by id: the Merchant fields plus "client_id", "link", "payment_purpose". */
    public final Map<String, Map<String, Object>> peltariaMerchants = new LinkedHashMap<>();
    /** QR payment links by id: "merchant_id", "client_id", "type", "status", "qr_link", "qr_file_id", "amount", "created_at". */
    public final Map<String, Map<String, Object>> peltariaLinks = new LinkedHashMap<>();
    /** Cashier employees by id: the Employee fields plus "client_id" and "merchant_ids". */
    public final Map<String, Map<String, Object>> peltariaEmployees = new LinkedHashMap<>();
    /** Address suggestions given out, by id, so a merchant can be created at one of them. */
    public final Map<String, String> peltariaAddresses = new LinkedHashMap<>();
    /** Clients whose payment acceptance was activated on the activation screen. */
    public final java.util.Set<String> peltariaActivated = new java.util.HashSet<>();
    // ---- end of area 21

    public synchronized Client requireClient(Request request) {
        Session session = sessionByAccessToken(request.bearer());
        if (session == null) {
            throw Reply.error(401, "invalid_access_token", "The access token is missing, unknown or expired").failure();
        }
        return clients.get(session.clientId);
    }

    // ---- Areas 24/25: profile, settings and family office (ProfileEndpoints) ----
    /** A phone change asked for by settings/change-phone/code: client id -> {new phone, code}. */
    public final Map<String, String[]> phoneChanges = new LinkedHashMap<>();
    /** The push player id each client registered through settings/change-token-state. */
    public final Map<String, String> pushPlayerIds = new LinkedHashMap<>();
    /** Family-office managers by id: {id, name, description, image}. */
    public final Map<String, Map<String, Object>> familyManagers = new LinkedHashMap<>();
    /** Manager reviews as the app sent them, with the client id added. */
    public final List<Map<String, Object>> managerReviews = new ArrayList<>();
    /** The service the client is asked to rate (FeedbackEndpoints): {name, description, image}. */
    public final Map<String, Object> serviceEvaluation = Json.obj("name", "Qualeto business",
            "description", "Your bank for business", "image", "");
    /** Service reviews as the app sent them (ServiceReviewBody), with the client id added. */
    public final List<Map<String, Object>> serviceReviews = new ArrayList<>();
    // ---- end of areas 24/25 ----

    // ---- Area 22 (account opening: OrsEndpoints) ----
    /** Each client's opening state as OpeningDetailsResponse reads it (company, meeting, ...), by client id. */
    public final Map<String, Map<String, Object>> openings = new LinkedHashMap<>();
    /** The pending document-signing code by client id: {code, expiresAt millis}. */
    public final Map<String, String[]> signingCodes = new LinkedHashMap<>();
    // ---- end of area 22 ----

    // ---- Areas 18/19 (accounting service and its integrations: AccountingEndpoints) ----
    /** The bookkeeping application form each client sent (ApplicationForm names), by client id. */
    public final Map<String, Map<String, Object>> accountingForms = new LinkedHashMap<>();
    /** The bookkeeping service status per client (AccountingStatus names); no entry is "available". */
    public final Map<String, String> accountingStatus = new LinkedHashMap<>();
    /** The pending code that confirms opening the service, by client id: {code, expiresAt millis}. */
    public final Map<String, String[]> accountingCodes = new LinkedHashMap<>();
    /** The email each client's loan application went with (LoansEndpoints), by client id. */
    public final Map<String, String> loanApplications = new LinkedHashMap<>();
    /** The integrations each client switched on: client id -> integration code -> settings map. */
    public final Map<String, Map<String, Map<String, Object>>> integrations = new LinkedHashMap<>();
    /** The taxes the bookkeeping service charged each client: {id, date (yyyy-MM-dd, due), purpose, amount, paid}. */
    public final Map<String, List<Map<String, Object>>> taxCharges = new LinkedHashMap<>();
    /** The bookkeeping service's own account per client (its info.account_number): taxes are paid into it and leave it for the tax office. */
    public final Map<String, String> accountingAccounts = new LinkedHashMap<>();
    // ---- end of areas 18/19 ----

    // ---- Areas 07/08 (currency control and exchange: CurrencyEndpoints) ----
    /** Currency-control tasks by issue id: issue_id, client_id, amount, currency, payer, files (ids), status. */
    public final Map<String, Map<String, Object>> currencyIssues = new LinkedHashMap<>();
    /** Currency contracts by client id (ContractResponse names). */
    public final Map<String, List<Map<String, Object>>> currencyContracts = new LinkedHashMap<>();
    /** Arrears the bank recorded, by client id: currency, debt_sum, receiver, description, government. */
    public final Map<String, List<Map<String, Object>>> currencyArrears = new LinkedHashMap<>();
    /** The pending close/open code by client id: {purpose, code}. */
    public final Map<String, String[]> currencyCodes = new LinkedHashMap<>();
    /** Exchange rates in rubles for one unit by currency code: {buy, sell}. */
    public final Map<String, java.math.BigDecimal[]> exchangeRates = new LinkedHashMap<>();
    // ---- end of areas 07/08 ----

    /** The last code sent to a phone, or null: what a user would read from the SMS. */
    public synchronized String lastCode(String phone) {
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            if (smsSent.get(i).phone.equals(phone)) return smsSent.get(i).code;
        }
        return null;
    }
}
