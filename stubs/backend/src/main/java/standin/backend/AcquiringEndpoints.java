// Stand-in for the bank's back end (test and local-run helper, not part of the app): area 21,
// merchant acquiring ("peltaria") - merchants, their QR payment links, cashier employees, MCC
// codes and address suggestions, as the app's PeltaRiaApi calls them (api/v1.38/peltaria/...),
// plus the "peltaria" service of the showcase that reflects them.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merchants, links and employees are kept per client in Store (area 21 block). JSON names are
 * those of the app's models: MerchantsResponse / MerchantResponse / Merchant (Income,
 * AmountResponse), CreateMerchantBody, MerchantStatusBody, LinksResponse / LinkResponse / Link
 * (MerchantShort), EmployeesResponse / EmployeeResponse / Employee (EmployeeMerchant),
 * EmployeeBody, MccResponse (Group, Code), AddressesResponse (Address), FileResponse, and the
 * showcase ServiceItem with PeltariaServiceData. Acceptance counts as activated once the client
 * has a merchant; a new merchant gets one static QR link.
 */
public final class AcquiringEndpoints {

    private static final String V = "api/v1.38/peltaria/";

    /** The MCC catalogue: group title, then code/title pairs. */
    private static final String[][] MCC = {
            {"Shops", "5411", "Grocery stores", "5651", "Clothing stores", "5732", "Electronics stores"},
            {"Food", "5812", "Restaurants", "5814", "Fast food"},
            {"Services", "7230", "Beauty salons", "7298", "Health and beauty spas", "8299", "Schools and courses"},
    };

    private final Store store;

    private AcquiringEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        AcquiringEndpoints e = new AcquiringEndpoints(store);
        synchronized (store) {
            e.refreshService(null);
        }
        router.get(V + "merchants", e::merchants);
        router.post(V + "merchants", e::createMerchant);
        router.get(V + "merchants/{merchant_id}", e::merchant);
        router.on("PATCH", V + "merchants/{merchant_id}", e::merchantStatus);
        router.get(V + "links", e::links);
        router.get(V + "links/{link_id}", e::link);
        router.get(V + "links/{link_id}/print", e::print);
        router.get(V + "employees", e::employees);
        router.post(V + "employees", e::addEmployee);
        router.on("PATCH", V + "employees/{employee_id}", e::updateEmployee);
        router.on("DELETE", V + "employees/{employee_id}", e::deleteEmployee);
        router.get(V + "mcc", e::mcc);
        router.get(V + "restrictions", e::restrictions);
        router.get(V + "address-suggestions", e::addresses);
    }

    // GET merchants -> MerchantsResponse {merchants}
    private Reply merchants(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "merchants", merchantViews(client)));
        }
    }

    // GET merchants/{merchant_id} -> MerchantResponse {merchant}
    private Reply merchant(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> merchant = ownMerchant(client, request.param("merchant_id"));
            if (merchant == null) return merchantNotFound(request.param("merchant_id"));
            return Reply.ok(Json.obj("result_code", "success", "merchant", merchantView(merchant)));
        }
    }

    // POST merchants CreateMerchantBody {address_id, link, mcc, name, payment_purpose} ->
    // MerchantResponse; the merchant starts active with one static QR link.
    private Reply createMerchant(Request request) {
        String name = request.str("name");
        String mcc = request.str("mcc");
        String addressId = request.str("address_id");
        if (name == null || name.isBlank()) return invalid("Enter the merchant's name");
        if (mccTitle(mcc) == null) return invalid("Choose a business type");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String address = store.peltariaAddresses.get(addressId);
            if (address == null) return invalid("Choose an address from the list");
            Map<String, Object> merchant = new LinkedHashMap<>();
            merchant.put("id", store.nextId());
            merchant.put("client_id", client.id);
            merchant.put("name", name.trim());
            merchant.put("mcc", mcc);
            merchant.put("address", address);
            String site = request.str("link");
            merchant.put("link", site);
            // The app sends no online flag: a merchant with a site takes payments online.
            merchant.put("online", site != null && !site.isBlank());
            merchant.put("payment_purpose", request.str("payment_purpose"));
            merchant.put("commission", 1.0);
            merchant.put("status", "active");
            store.peltariaMerchants.put((String) merchant.get("id"), merchant);
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("id", store.nextId());
            link.put("client_id", client.id);
            link.put("merchant_id", merchant.get("id"));
            link.put("type", "static");
            link.put("status", "active");
            link.put("qr_link", "https://qr.example.invalid/" + link.get("id"));
            link.put("qr_file_id", qrFile(client, (String) link.get("qr_link")));
            link.put("created_at", Store.now());
            store.peltariaLinks.put((String) link.get("id"), link);
            refreshService(client);
            return Reply.ok(Json.obj("result_code", "success", "merchant", merchantView(merchant)));
        }
    }

    // PATCH merchants/{merchant_id} MerchantStatusBody {status} -> MerchantResponse: "stopped"
    // suspends acceptance, "active" resumes it; a blocked merchant can't be changed.
    private Reply merchantStatus(Request request) {
        String status = request.str("status");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> merchant = ownMerchant(client, request.param("merchant_id"));
            if (merchant == null) return merchantNotFound(request.param("merchant_id"));
            if (!"active".equals(status) && !"stopped".equals(status)) {
                return invalid("Unknown status " + status);
            }
            if ("blocked".equals(merchant.get("status")) || "under_review".equals(merchant.get("status"))) {
                return Reply.error(400, "status_change_unavailable", "The merchant is " + merchant.get("status"),
                        "title", "Not available", "message", "The merchant is " + merchant.get("status"));
            }
            merchant.put("status", status);
            refreshService(client);
            return Reply.ok(Json.obj("result_code", "success", "merchant", merchantView(merchant)));
        }
    }

    // GET links?merchant_id=&status=&type=&offset=&limit= -> LinksResponse {links, more_exists}
    private Reply links(Request request) {
        String merchantId = request.query("merchant_id");
        String status = request.query("status");
        String type = request.query("type");
        int offset = request.query("offset") == null ? 0 : Integer.parseInt(request.query("offset"));
        int limit = request.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("limit"));
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> link : store.peltariaLinks.values()) {
                if (!client.id.equals(link.get("client_id"))) continue;
                if (merchantId != null && !merchantId.isEmpty() && !merchantId.equals(link.get("merchant_id"))) continue;
                if (status != null && !status.equals(link.get("status"))) continue;
                if (type != null && !type.equals(link.get("type"))) continue;
                all.add(0, linkView(link));
            }
            int from = Math.min(offset, all.size());
            int to = (int) Math.min((long) from + limit, all.size());
            return Reply.ok(Json.obj("result_code", "success", "links", new ArrayList<>(all.subList(from, to)),
                    "more_exists", to < all.size()));
        }
    }

    // GET links/{link_id} -> LinkResponse {links: Link}
    private Reply link(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> link = ownLink(client, request.param("link_id"));
            if (link == null) return Reply.error(404, "not_found", "No link " + request.param("link_id"));
            return Reply.ok(Json.obj("result_code", "success", "links", linkView(link)));
        }
    }

    // GET links/{link_id}/print -> FileResponse {result_code, file_id}: a PDF with the QR's link
    private Reply print(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> link = ownLink(client, request.param("link_id"));
            if (link == null) return Reply.error(404, "not_found", "No link " + request.param("link_id"));
            Map<String, Object> merchant = store.peltariaMerchants.get(link.get("merchant_id"));
            List<String> lines = new ArrayList<>();
            lines.add("Pay by QR: " + merchant.get("name"));
            lines.add(String.valueOf(merchant.get("address")));
            lines.add(String.valueOf(link.get("qr_link")));
            return Reply.ok(Json.obj("result_code", "success",
                    "file_id", file(client, "qr-" + link.get("id") + ".pdf", HomeEndpoints.pdf(lines))));
        }
    }

    // GET employees?merchant_id= -> EmployeesResponse {employees}
    private Reply employees(Request request) {
        String merchantId = request.query("merchant_id");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> employee : store.peltariaEmployees.values()) {
                if (!client.id.equals(employee.get("client_id"))) continue;
                if (merchantId != null && !merchantId.isEmpty() && !employeeMerchantIds(employee).contains(merchantId)) continue;
                list.add(employeeView(employee));
            }
            return Reply.ok(Json.obj("result_code", "success", "employees", list));
        }
    }

    // POST employees EmployeeBody {merchants [{id}], name, phone, position, refunds_allowed} ->
    // EmployeeResponse. The client's own phone answers cannot_employee_yourself, a phone already
    // employed answers employee_exists.
    private Reply addEmployee(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String phone = digits(request.str("phone"));
            if (phone == null || phone.length() != 11) return invalid("Enter the phone number");
            if (phone.equals(digits(client.phone))) {
                return Reply.error(400, "cannot_employee_yourself", "You can't add yourself as a cashier");
            }
            for (Map<String, Object> other : store.peltariaEmployees.values()) {
                if (client.id.equals(other.get("client_id")) && phone.equals(other.get("phone"))) {
                    return Reply.error(400, "employee_exists", "This phone is already a cashier");
                }
            }
            Map<String, Object> employee = new LinkedHashMap<>();
            employee.put("id", store.nextId());
            employee.put("client_id", client.id);
            employee.put("phone", phone);
            Reply error = fillEmployee(client, employee, request);
            if (error != null) return error;
            store.peltariaEmployees.put((String) employee.get("id"), employee);
            refreshService(client);
            return Reply.ok(Json.obj("result_code", "success", "employee", employeeView(employee)));
        }
    }

    // PATCH employees/{employee_id} EmployeeBody -> EmployeeResponse (the phone stays)
    private Reply updateEmployee(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> employee = ownEmployee(client, request.param("employee_id"));
            if (employee == null) return Reply.error(404, "not_found", "No employee " + request.param("employee_id"));
            Map<String, Object> changed = new LinkedHashMap<>(employee);
            Reply error = fillEmployee(client, changed, request);
            if (error != null) return error;
            employee.putAll(changed);
            return Reply.ok(Json.obj("result_code", "success", "employee", employeeView(employee)));
        }
    }

    // DELETE employees/{employee_id} -> {result_code}
    private Reply deleteEmployee(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> employee = ownEmployee(client, request.param("employee_id"));
            if (employee == null) return Reply.error(404, "not_found", "No employee " + request.param("employee_id"));
            store.peltariaEmployees.remove(employee.get("id"));
            refreshService(client);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // GET mcc -> MccResponse {groups [{codes [{code, title}], icon, title}]}
    private Reply mcc(Request request) {
        synchronized (store) {
            store.requireClient(request);
        }
        List<Object> groups = new ArrayList<>();
        for (String[] group : MCC) {
            List<Object> codes = new ArrayList<>();
            for (int i = 1; i + 1 < group.length; i += 2) codes.add(Json.obj("code", group[i], "title", group[i + 1]));
            groups.add(Json.obj("codes", codes, "icon", null, "title", group[0]));
        }
        return Reply.ok(Json.obj("result_code", "success", "groups", groups));
    }

    // GET restrictions -> {result_code}: success while the client may start acceptance (its
    // acceptance becomes active), already_active once it was activated or has an active merchant.
    private Reply restrictions(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (store.peltariaActivated.contains(client.id)) {
                return Reply.error(400, "already_active", "Payment acceptance is already active");
            }
            for (Map<String, Object> merchant : store.peltariaMerchants.values()) {
                if (client.id.equals(merchant.get("client_id")) && "active".equals(merchant.get("status"))) {
                    return Reply.error(400, "already_active", "Payment acceptance is already active");
                }
            }
            store.peltariaActivated.add(client.id);
            refreshService(client);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // GET address-suggestions?query=&limit= -> AddressesResponse {addresses [{id, value}]}: the
    // query completed with building numbers; each suggestion can then be used as address_id.
    private Reply addresses(Request request) {
        String query = request.query("query") == null ? "" : request.query("query").trim();
        int limit = request.query("limit") == null ? 5 : Integer.parseInt(request.query("limit"));
        synchronized (store) {
            store.requireClient(request);
            List<Object> list = new ArrayList<>();
            if (query.length() >= 3) {
                for (int i = 1; i <= Math.min(limit, 5); i++) {
                    String value = query + ", bld. " + i;
                    String id = "addr-" + Integer.toHexString(value.hashCode());
                    store.peltariaAddresses.put(id, value);
                    list.add(Json.obj("id", id, "value", value));
                }
            }
            return Reply.ok(Json.obj("result_code", "success", "addresses", list));
        }
    }

    /**
     * A payer pays a link (by its QR, from another bank's app; no endpoint of the app's API does
     * it): the link becomes "payed" with its reference operation, and the merchant's income and
     * the showcase's service follow.
     */
    public static void pay(Store store, String linkId, double amount) {
        synchronized (store) {
            Map<String, Object> link = store.peltariaLinks.get(linkId);
            if (link == null) throw new IllegalArgumentException("No link " + linkId);
            link.put("status", "payed");
            link.put("amount", amount);
            link.put("operation_id", store.nextId());
            link.put("payed_at", Store.now());
            new AcquiringEndpoints(store).refreshService(store.clients.get((String) link.get("client_id")));
        }
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private Reply fillEmployee(Store.Client client, Map<String, Object> employee, Request request) {
        String name = request.str("name");
        if (name == null || name.isBlank()) return invalid("Enter the employee's name");
        List<String> merchantIds = new ArrayList<>();
        Object merchants = request.json().get("merchants");
        if (merchants instanceof List) {
            for (Object item : (List<Object>) merchants) {
                Object id = item instanceof Map ? ((Map<String, Object>) item).get("id") : null;
                if (ownMerchant(client, id == null ? null : String.valueOf(id)) == null) {
                    return merchantNotFound(String.valueOf(id));
                }
                merchantIds.add(String.valueOf(id));
            }
        }
        if (merchantIds.isEmpty()) return invalid("Choose at least one merchant");
        employee.put("name", name.trim());
        employee.put("position", request.str("position"));
        employee.put("refunds_allowed", Boolean.TRUE.equals(request.bool("refunds_allowed")));
        employee.put("merchant_ids", merchantIds);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> employeeMerchantIds(Map<String, Object> employee) {
        return (List<String>) employee.get("merchant_ids");
    }

    private List<Object> merchantViews(Store.Client client) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> merchant : store.peltariaMerchants.values()) {
            if (client.id.equals(merchant.get("client_id"))) list.add(merchantView(merchant));
        }
        return list;
    }

    /** Merchant: the stored fields and the income of its paid links for the day, week and month. */
    private Map<String, Object> merchantView(Map<String, Object> merchant) {
        long now = Store.now();
        double day = 0, week = 0, month = 0;
        for (Map<String, Object> link : store.peltariaLinks.values()) {
            if (!merchant.get("id").equals(link.get("merchant_id")) || !"payed".equals(link.get("status"))) continue;
            double value = link.get("amount") instanceof Number ? ((Number) link.get("amount")).doubleValue() : 0;
            long age = now - ((Number) (link.get("payed_at") != null ? link.get("payed_at") : link.get("created_at"))).longValue();
            if (age < 86_400_000L) day += value;
            if (age < 7 * 86_400_000L) week += value;
            if (age < 30 * 86_400_000L) month += value;
        }
        return Json.obj("address", merchant.get("address"), "commission", merchant.get("commission"), "icon", null,
                "id", merchant.get("id"), "income", Json.obj("day", amount(day), "week", amount(week), "month", amount(month)),
                "mcc", merchant.get("mcc"), "name", merchant.get("name"), "status", merchant.get("status"));
    }

    private Map<String, Object> linkView(Map<String, Object> link) {
        Map<String, Object> merchant = store.peltariaMerchants.get(link.get("merchant_id"));
        return Json.obj("amount", link.get("amount") instanceof Number ? amount(((Number) link.get("amount")).doubleValue()) : null,
                "expire_at", null, "id", link.get("id"),
                "merchant", Json.obj("icon", null, "id", merchant.get("id"), "name", merchant.get("name")),
                "qr_file_id", link.get("qr_file_id"), "qr_link", link.get("qr_link"), "status", link.get("status"),
                "type", link.get("type"), "reference_operation", link.get("operation_id") == null ? null
                        : Json.obj("id", link.get("operation_id"), "amount", amount(((Number) link.get("amount")).doubleValue()),
                        "created_at", java.time.Instant.ofEpochMilli(((Number) link.get("payed_at")).longValue()).toString()));
    }

    private Map<String, Object> employeeView(Map<String, Object> employee) {
        List<Object> merchants = new ArrayList<>();
        for (String id : employeeMerchantIds(employee)) {
            Map<String, Object> merchant = store.peltariaMerchants.get(id);
            if (merchant != null) merchants.add(Json.obj("icon", null, "id", id, "name", merchant.get("name")));
        }
        return Json.obj("id", employee.get("id"), "merchants", merchants, "name", employee.get("name"),
                "phone", employee.get("phone"), "position", employee.get("position"),
                "refunds_allowed", employee.get("refunds_allowed"), "hidden", false);
    }

    /**
     * Keeps the showcase's "peltaria" service (ServiceItem + PeltariaServiceData) in step with the
     * client's merchants and employees (without a client: not activated yet).
     */
    private void refreshService(Store.Client client) {
        List<Object> merchants = client == null ? new ArrayList<>() : merchantViews(client);
        int employees = 0;
        boolean active = client != null && store.peltariaActivated.contains(client.id);
        for (Map<String, Object> employee : store.peltariaEmployees.values()) {
            if (client != null && client.id.equals(employee.get("client_id"))) employees++;
        }
        for (Map<String, Object> merchant : store.peltariaMerchants.values()) {
            if (client != null && client.id.equals(merchant.get("client_id")) && "active".equals(merchant.get("status"))) active = true;
        }
        Map<String, Object> service = null;
        for (Map<String, Object> existing : store.services) {
            if ("peltaria".equals(existing.get("type"))) service = existing;
        }
        if (service == null) {
            service = Json.obj("type", "peltaria", "purpose", "business", "title", "Payments by QR",
                    "description", "Accept payments by QR code and payment links", "enabled", true, "hidden_in_app", false);
            store.services.add(service);
        }
        service.put("service_data", Json.obj("active", active, "employees", Json.obj("with_access_amount", employees),
                "merchants", merchants, "has_refunds", false, "merchant_creation_forbidden", false,
                "onboarding_completed", !merchants.isEmpty(),
                "howto_url", "https://example.invalid/qr/howto", "faq_url", "https://example.invalid/qr/faq",
                "tg_bot_url", "https://example.invalid/qr/support", "full_terms_url", "https://example.invalid/qr/terms"));
    }

    private Map<String, Object> ownMerchant(Store.Client client, String id) {
        Map<String, Object> merchant = id == null ? null : store.peltariaMerchants.get(id);
        return merchant != null && client.id.equals(merchant.get("client_id")) ? merchant : null;
    }

    private Map<String, Object> ownLink(Store.Client client, String id) {
        Map<String, Object> link = id == null ? null : store.peltariaLinks.get(id);
        return link != null && client.id.equals(link.get("client_id")) ? link : null;
    }

    private Map<String, Object> ownEmployee(Store.Client client, String id) {
        Map<String, Object> employee = id == null ? null : store.peltariaEmployees.get(id);
        return employee != null && client.id.equals(employee.get("client_id")) ? employee : null;
    }

    private static String mccTitle(String code) {
        if (code == null) return null;
        for (String[] group : MCC) {
            for (int i = 1; i + 1 < group.length; i += 2) if (group[i].equals(code)) return group[i + 1];
        }
        return null;
    }

    private static Map<String, Object> amount(double value) {
        return Json.obj("currency", Json.obj("code", "RUB", "symbol", "₽", "name", "Russian ruble"), "value", value);
    }

    private static String digits(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }

    /** A stored file with the QR's text (the stand-in draws no QR image). */
    private String qrFile(Store.Client client, String qrLink) {
        List<String> lines = new ArrayList<>();
        lines.add(qrLink);
        return file(client, "qr.pdf", HomeEndpoints.pdf(lines));
    }

    private String file(Store.Client client, String name, byte[] bytes) {
        Store.StoredFile file = new Store.StoredFile();
        file.id = store.nextId();
        file.name = name;
        file.clientId = client.id;
        file.bytes = bytes;
        store.files.put(file.id, file);
        return file.id;
    }

    // The app's failed_field names only a payment's fields, so these errors name none.
    private static Reply invalid(String message) {
        return Reply.error(400, "validation_error", message, "title", "Check the data", "message", message);
    }

    private static Reply merchantNotFound(String id) {
        return Reply.error(404, "merchant_not_found", "No merchant " + id);
    }
}
