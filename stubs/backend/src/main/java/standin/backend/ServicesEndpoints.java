// Stand-in for the bank's back end (test and local-run helper, not part of the app): the rest of the
// showcase for area 29 (services catalogue). GET showcase itself is served by HomeEndpoints from
// store.services; this adds the services the catalogue launches besides the ones Home seeds.
package standin.backend;

import java.util.Map;

/**
 * Adds to the showcase (store.services) the bookkeeping and taxes service ("taxes"), the 1C /
 * DirectBank integrations ("integrations"), loans, partners and digital currency, each as ServiceItem reads it:
 * type, purpose, title, description, enabled, hidden_in_app and its service_data (the names of
 * AccountingStatusResponse, IntegrationsResponse, ObviNorDataResponse and PartnersServiceData).
 */
public final class ServicesEndpoints {

    private ServicesEndpoints() {
    }

    public static void register(Router router, Store store) {
        synchronized (store) {
            add(store, Json.obj("type", "taxes", "purpose", "business", "title", "Bookkeeping and taxes",
                    "description", "Tax accounting and reports for your business", "enabled", true, "hidden_in_app", false,
                    "service_data", Json.obj("status", "available")));
            add(store, Json.obj("type", "integrations", "purpose", "business", "title", "1C and DirectBank",
                    "description", "Exchange statements and payments with your accounting software", "enabled", true,
                    "hidden_in_app", false,
                    "service_data", Json.obj("accounts", new java.util.ArrayList<>(), "integrations", new java.util.ArrayList<>())));
            add(store, Json.obj("type", "loans", "purpose", "business", "title", "Business loan",
                    "description", "Working capital loan with a decision in one day", "enabled", true, "hidden_in_app", false,
                    "service_data", Json.obj("min_interest_rate", 14.5,
                            "max_amount", Json.obj("currency", Json.obj("code", "RUB", "symbol", "₽"), "value", 5000000.0),
                            "min_period_months", 6, "max_period_months", 36, "loan_link", null)));
            add(store, Json.obj("type", "partners", "purpose", "personal", "title", "Partner offers",
                    "description", "Discounts from the bank's partners", "enabled", true, "hidden_in_app", false,
                    "service_data", Json.obj("partners_link", "https://example.invalid/partners")));
            // The digital-currency service (CyneNixDataResponse): checked once the demo client holds wallets
            // (the showcase answers each client with its own check, CryptoEndpoints.serviceData).
            boolean wallets = false;
            for (Store.CryptoWallet wallet : store.cryptoWallets.values()) {
                Store.Client demo = store.clientByPhone(Store.DEMO_PHONE);
                if (demo != null && demo.id.equals(wallet.clientId)) wallets = true;
            }
            add(store, Json.obj("type", "digital_currency", "purpose", "business", "title", "Digital currency",
                    "description", "Buy, exchange and transfer digital currency", "enabled", wallets, "hidden_in_app", false,
                    "service_data", Json.obj("check_status", wallets ? "success" : "pending", "show_start_screen", !wallets,
                            "kyc_declined_reason", null, "restrictions_description", null, "sell_enabled", wallets,
                            "buy_enabled", wallets, "transfer_enabled", wallets, "exchange_enabled", wallets,
                            "whitebird_registered", wallets)));
        }
    }

    // One entry per type: a type Home (or an earlier register) already put in stays as it is.
    private static void add(Store store, Map<String, Object> service) {
        for (Map<String, Object> existing : store.services) {
            if (service.get("type").equals(existing.get("type"))) return;
        }
        store.services.add(service);
    }
}
