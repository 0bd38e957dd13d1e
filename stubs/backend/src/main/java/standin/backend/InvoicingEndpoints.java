// Stand-in for the bank's back end (test and local-run helper, not part of the app): area 17,
// invoicing - the invoices a client issues, its products, the partners it invoiced and its
// signature and stamp, as the app's InvoicingApi calls them (api/v1.38/document-storage/...).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invoices, products and signatures are kept per client in Store (area 17 block). JSON names are
 * those of the app's models: InvoicesResponse / InvoiceObjResponse / InvoiceObj (Partner, Product,
 * Signatures), InvoiceBody, ChangeProductBody, ProductsResponse / ProductResponse,
 * PartnersResponse / PartnerResponse, CounterpartyCheckResponse, SignaturesResponse /
 * SignaturesObj, ChangeSignatureBody. Invoice and preview files are PDFs in Store.files, read
 * through files/download.
 */
public final class InvoicingEndpoints {

    private static final String V = "api/v1.38/document-storage/";

    private final Store store;

    private InvoicingEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        InvoicingEndpoints e = new InvoicingEndpoints(store);
        router.get(V + "invoices", e::invoices);
        router.post(V + "invoices", e::create);
        router.on("PUT", V + "invoices/{invoice_id}", e::update);
        router.on("DELETE", V + "invoices/{invoice_id}", e::delete);
        router.post(V + "invoices/{invoice_id}/restore", e::restore);
        router.get(V + "invoice/receiver/check/", e::checkReceiver);
        router.get(V + "partners", e::partners);
        router.get(V + "products", e::products);
        router.post(V + "products", e::changeProduct);
        router.get(V + "signatures", e::signatures);
        router.on("PATCH", V + "signatures", e::changeSignatures);
    }

    // GET invoices?partner_id= -> InvoicesResponse {result_code, invoices}: the client's invoices
    // that are not deleted, newest first, only the partner's when partner_id is given.
    private Reply invoices(Request request) {
        String partnerId = request.query("partner_id");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> invoice : store.invoices.values()) {
                if (!client.id.equals(invoice.get("client_id")) || Boolean.TRUE.equals(invoice.get("deleted"))) continue;
                if (partnerId != null && !partnerId.equals(partnerOf(invoice).get("id"))) continue;
                list.add(0, view(invoice));
            }
            return Reply.ok(Json.obj("result_code", "success", "invoices", list));
        }
    }

    // POST invoices InvoiceBody -> InvoiceObjResponse {result_code, invoice}
    private Reply create(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("id", store.nextId());
            invoice.put("client_id", client.id);
            Reply error = fill(client, invoice, request.json());
            if (error != null) return error;
            store.invoices.put((String) invoice.get("id"), invoice);
            return Reply.ok(Json.obj("result_code", "success", "invoice", view(invoice)));
        }
    }

    // PUT invoices/{invoice_id} InvoiceBody -> InvoiceObjResponse; a new invoice file is made
    private Reply update(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> invoice = own(client, request.param("invoice_id"), false);
            if (invoice == null) return notFound(request.param("invoice_id"));
            Map<String, Object> changed = new LinkedHashMap<>(invoice);
            Reply error = fill(client, changed, request.json());
            if (error != null) return error;
            invoice.putAll(changed);
            return Reply.ok(Json.obj("result_code", "success", "invoice", view(invoice)));
        }
    }

    // DELETE invoices/{invoice_id} -> {result_code}; the invoice is kept so it can be restored
    private Reply delete(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> invoice = own(client, request.param("invoice_id"), false);
            if (invoice == null) return notFound(request.param("invoice_id"));
            invoice.put("deleted", true);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST invoices/{invoice_id}/restore -> InvoiceObjResponse with the restored invoice
    private Reply restore(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> invoice = own(client, request.param("invoice_id"), true);
            if (invoice == null || !Boolean.TRUE.equals(invoice.get("deleted"))) return notFound(request.param("invoice_id"));
            invoice.remove("deleted");
            return Reply.ok(Json.obj("result_code", "success", "invoice", view(invoice)));
        }
    }

    // GET invoice/receiver/check/?inn= -> CounterpartyCheckResponse {result_code, should_worry}:
    // success for a partner the client invoiced before, unknown_receiver for a new one.
    private Reply checkReceiver(Request request) {
        String inn = request.query("inn");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (!validInn(inn)) {
                return Reply.error(400, "validation_error", "The INN must have 10 or 12 digits",
                        "title", "Invalid INN", "message", "The INN must have 10 or 12 digits", "failed_field", "dst_inn");
            }
            for (Map<String, Object> invoice : store.invoices.values()) {
                if (client.id.equals(invoice.get("client_id")) && inn.equals(partnerOf(invoice).get("inn"))) {
                    return Reply.ok(Json.obj("result_code", "success", "should_worry", false));
                }
            }
            return Reply.ok(Json.obj("result_code", "unknown_receiver", "should_worry", false));
        }
    }

    // GET partners?query=&limit= -> PartnersResponse {result_code, partners [{name, inn, kpp}]}:
    // the partners of the client's invoices whose name or INN contains the query.
    private Reply partners(Request request) {
        String query = request.query("query") == null ? "" : request.query("query").toLowerCase();
        int limit = request.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("limit"));
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, Object> byInn = new LinkedHashMap<>();
            for (Map<String, Object> invoice : store.invoices.values()) {
                if (!client.id.equals(invoice.get("client_id"))) continue;
                Map<String, Object> partner = partnerOf(invoice);
                String name = String.valueOf(partner.get("name"));
                String inn = String.valueOf(partner.get("inn"));
                if (byInn.size() >= limit || byInn.containsKey(inn)) continue;
                if (name.toLowerCase().contains(query) || inn.contains(query)) {
                    byInn.put(inn, Json.obj("name", name, "inn", inn, "kpp", partner.get("kpp")));
                }
            }
            return Reply.ok(Json.obj("result_code", "success", "partners", new ArrayList<>(byInn.values())));
        }
    }

    // GET products -> ProductsResponse {result_code, products}
    private Reply products(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> product : store.invoiceProducts.values()) {
                if (client.id.equals(product.get("client_id"))) list.add(productView(product));
            }
            return Reply.ok(Json.obj("result_code", "success", "products", list));
        }
    }

    // POST products ChangeProductBody {old_product_id, name, quantity, unit, price, vat} ->
    // ProductResponse {result_code, product}. A product with old_product_id is replaced in place.
    private Reply changeProduct(Request request) {
        Map<String, Object> body = request.json();
        String name = request.str("name");
        BigDecimal quantity = decimal(body.get("quantity"));
        BigDecimal price = decimal(body.get("price"));
        if (name == null || name.isBlank()) return invalid("Enter the product name");
        if (quantity == null || quantity.signum() <= 0) return invalid("The quantity must be above zero");
        if (price == null || price.signum() <= 0) return invalid("The price must be above zero");
        Object vat = body.get("vat");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String oldId = request.str("old_product_id");
            Map<String, Object> product = oldId == null ? null : store.invoiceProducts.get(oldId);
            if (product == null || !client.id.equals(product.get("client_id"))) {
                product = new LinkedHashMap<>();
                product.put("id", store.nextId());
                product.put("client_id", client.id);
                store.invoiceProducts.put((String) product.get("id"), product);
            }
            product.put("name", name.trim());
            product.put("quantity", quantity);
            product.put("unit", request.str("unit") == null ? "" : request.str("unit"));
            product.put("price", price.doubleValue());
            product.put("vat", vat instanceof Number ? ((Number) vat).intValue() : null);
            return Reply.ok(Json.obj("result_code", "success", "product", productView(product)));
        }
    }

    // GET signatures -> SignaturesResponse {result_code, signatures {signature, stamp, preview}}
    private Reply signatures(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "signatures", signaturesView(client)));
        }
    }

    // PATCH signatures ChangeSignatureBody {signatures {signature {file_id}, stamp {file_id}}}:
    // a part with a file_id is set to that uploaded file, a part without one (or an empty one) is
    // removed, a part left out stays as it is. Answers SignaturesResponse with a new preview.
    @SuppressWarnings("unchecked")
    private Reply changeSignatures(Request request) {
        Object parts = request.json().get("signatures");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Map<String, String> own = store.invoiceSignatures.computeIfAbsent(client.id, k -> new LinkedHashMap<>());
            if (parts instanceof Map) {
                for (String kind : new String[] {"signature", "stamp"}) {
                    Object part = ((Map<String, Object>) parts).get(kind);
                    if (!(part instanceof Map)) continue;
                    Object fileId = ((Map<String, Object>) part).get("file_id");
                    if (fileId == null || String.valueOf(fileId).isEmpty()) {
                        own.remove(kind);
                        continue;
                    }
                    Store.StoredFile file = store.files.get(String.valueOf(fileId));
                    if (file == null || !client.id.equals(file.clientId)) {
                        return Reply.error(404, "file_not_found", "No file " + fileId);
                    }
                    own.put(kind, file.id);
                }
            }
            return Reply.ok(Json.obj("result_code", "success", "signatures", signaturesView(client)));
        }
    }

    /**
     * An invoice the client issued earlier, as the bank keeps it (no endpoint of the app's API makes one
     * in a single step): its one product saved among the client's products ([quantity] pcs at [price],
     * VAT 20%), the invoice No [number] of [date] (yyyy-MM-dd) to [payer] with its files. The invoice's id.
     */
    public static String issued(Store store, Store.Client client, String number, String date, String payer, String inn,
            String product, BigDecimal quantity, double price) {
        InvoicingEndpoints e = new InvoicingEndpoints(store);
        synchronized (store) {
            Map<String, Object> saved = Json.obj("id", store.nextId(), "client_id", client.id, "name", product,
                    "quantity", quantity, "unit", "pcs", "price", price, "vat", 20);
            store.invoiceProducts.put((String) saved.get("id"), saved);
            Map<String, Object> invoice = Json.obj("id", store.nextId(), "client_id", client.id);
            Reply error = e.fill(client, invoice, Json.obj("number", number, "date", date,
                    "partner", Json.obj("name", payer, "inn", inn), "products", List.of(Json.obj("id", saved.get("id")))));
            if (error != null) throw new IllegalArgumentException("Refused: " + error.body);
            store.invoices.put((String) invoice.get("id"), invoice);
            return (String) invoice.get("id");
        }
    }

    // ---- helpers

    /** Fills an invoice from an InvoiceBody, or answers why it can't. */
    @SuppressWarnings("unchecked")
    private Reply fill(Store.Client client, Map<String, Object> invoice, Map<String, Object> body) {
        String number = body.get("number") == null ? null : String.valueOf(body.get("number")).trim();
        if (number == null || number.isEmpty()) return invalid("Enter the invoice number");
        Object date = body.get("date");
        if (!(date instanceof String) || !((String) date).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return invalid("The date must be yyyy-MM-dd");
        }
        Map<String, Object> partner = body.get("partner") instanceof Map ? (Map<String, Object>) body.get("partner") : null;
        String inn = partner == null || partner.get("inn") == null ? null : String.valueOf(partner.get("inn"));
        if (!validInn(inn)) return invalid("The payer's INN must have 10 or 12 digits");
        String name = partner.get("name") == null ? "" : String.valueOf(partner.get("name")).trim();
        if (name.isEmpty()) return invalid("Enter the payer's name");
        List<Object> products = new ArrayList<>();
        if (body.get("products") instanceof List) {
            for (Object item : (List<Object>) body.get("products")) {
                Object id = item instanceof Map ? ((Map<String, Object>) item).get("id") : null;
                Map<String, Object> product = id == null ? null : store.invoiceProducts.get(String.valueOf(id));
                if (product == null || !client.id.equals(product.get("client_id"))) {
                    return invalid("Unknown product " + id);
                }
                products.add(productView(product));
            }
        }
        if (products.isEmpty()) return invalid("Add at least one product");
        boolean withSign = Boolean.TRUE.equals(body.get("with_sign"));
        Map<String, String> own = store.invoiceSignatures.get(client.id);
        if (withSign && (own == null || own.isEmpty())) {
            return Reply.error(400, "no_signatures", "Add a signature or a stamp first");
        }
        invoice.put("number", number);
        invoice.put("date", date);
        invoice.put("comment", body.get("comment"));
        invoice.put("with_sign", withSign);
        invoice.put("partner", Json.obj("id", "partner-" + inn, "name", name, "inn", inn, "kpp", partner.get("kpp")));
        invoice.put("products", products);
        invoice.put("signatures", withSign
                ? Json.obj("signature_file_id", own.get("signature"), "stamp_file_id", own.get("stamp"))
                : Json.obj());
        invoice.put("invoice_file", file(client, "invoice-" + invoice.get("id") + ".pdf", invoiceLines(invoice, "Invoice")));
        invoice.put("closing_act_file", file(client, "act-" + invoice.get("id") + ".pdf", invoiceLines(invoice, "Closing act")));
        return null;
    }

    /** The InvoiceObj the app reads: the stored fields, the partner with its invoice count. */
    private Map<String, Object> view(Map<String, Object> invoice) {
        Map<String, Object> partner = new LinkedHashMap<>(partnerOf(invoice));
        int count = 0;
        for (Map<String, Object> other : store.invoices.values()) {
            if (other.get("client_id").equals(invoice.get("client_id")) && !Boolean.TRUE.equals(other.get("deleted"))
                    && partner.get("id").equals(partnerOf(other).get("id"))) count++;
        }
        partner.put("invoices_count", count);
        return Json.obj("id", invoice.get("id"), "number", invoice.get("number"), "date", invoice.get("date"),
                "comment", invoice.get("comment"), "signatures", invoice.get("signatures"), "partner", partner,
                "products", invoice.get("products"), "invoice_file", invoice.get("invoice_file"),
                "closing_act_file", invoice.get("closing_act_file"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> partnerOf(Map<String, Object> invoice) {
        return (Map<String, Object>) invoice.get("partner");
    }

    private static Map<String, Object> productView(Map<String, Object> product) {
        return Json.obj("id", product.get("id"), "name", product.get("name"), "quantity", product.get("quantity"),
                "unit", product.get("unit"), "price", product.get("price"), "vat", product.get("vat"));
    }

    /** The client's invoice, also a deleted one when withDeleted. */
    private Map<String, Object> own(Store.Client client, String id, boolean withDeleted) {
        Map<String, Object> invoice = id == null ? null : store.invoices.get(id);
        if (invoice == null || !client.id.equals(invoice.get("client_id"))) return null;
        if (!withDeleted && Boolean.TRUE.equals(invoice.get("deleted"))) return null;
        return invoice;
    }

    /** SignaturesObj: the client's signature and stamp files and a preview of an invoice with them. */
    private Map<String, Object> signaturesView(Store.Client client) {
        Map<String, String> own = store.invoiceSignatures.getOrDefault(client.id, new LinkedHashMap<>());
        List<String> lines = new ArrayList<>();
        lines.add("Invoice preview");
        lines.add("Signature: " + (own.containsKey("signature") ? "added" : "none"));
        lines.add("Stamp: " + (own.containsKey("stamp") ? "added" : "none"));
        String previewId = file(client, "preview-" + store.nextId() + ".pdf", lines);
        return Json.obj("signature", fileView(own.get("signature")), "stamp", fileView(own.get("stamp")),
                "preview", fileView(previewId));
    }

    private Map<String, Object> fileView(String fileId) {
        Store.StoredFile file = fileId == null ? null : store.files.get(fileId);
        if (file == null) return null;
        String name = file.name == null ? file.id : file.name;
        int dot = name.lastIndexOf('.');
        return Json.obj("file_id", file.id, "name", name, "extension", dot < 0 ? "" : name.substring(dot + 1),
                "size", file.bytes == null ? 0 : file.bytes.length);
    }

    @SuppressWarnings("unchecked")
    private static List<String> invoiceLines(Map<String, Object> invoice, String title) {
        Map<String, Object> partner = partnerOf(invoice);
        List<String> lines = new ArrayList<>();
        lines.add(title + " No " + invoice.get("number") + " of " + invoice.get("date"));
        lines.add("Payer: " + partner.get("name") + ", INN " + partner.get("inn"));
        BigDecimal total = BigDecimal.ZERO;
        for (Object item : (List<Object>) invoice.get("products")) {
            Map<String, Object> p = (Map<String, Object>) item;
            BigDecimal sum = decimal(p.get("quantity")).multiply(decimal(p.get("price")));
            total = total.add(sum);
            lines.add(p.get("name") + ": " + p.get("quantity") + " " + p.get("unit") + " x " + p.get("price") + " = " + sum);
        }
        lines.add("Total: " + total);
        if (invoice.get("comment") != null) lines.add(String.valueOf(invoice.get("comment")));
        return lines;
    }

    private String file(Store.Client client, String name, List<String> lines) {
        Store.StoredFile file = new Store.StoredFile();
        file.id = store.nextId();
        file.name = name;
        file.clientId = client.id;
        file.bytes = HomeEndpoints.pdf(lines);
        store.files.put(file.id, file);
        return file.id;
    }

    private static boolean validInn(String inn) {
        return inn != null && inn.matches("\\d{10}|\\d{12}");
    }

    private static BigDecimal decimal(Object value) {
        if (value == null) return null;
        try {
            return new BigDecimal(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // The app's failed_field names only a payment's fields, so these errors name none.
    private static Reply invalid(String message) {
        return Reply.error(400, "validation_error", message, "title", "Check the data", "message", message);
    }

    private static Reply notFound(String id) {
        return Reply.error(404, "invoice_not_found", "No invoice " + id);
    }
}
