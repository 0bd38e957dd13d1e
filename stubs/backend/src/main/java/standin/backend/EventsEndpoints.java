// Stand-in for the bank's back end (test and local-run helper, not part of the app): the events
// and tasks area. The event list itself is HomeEndpoints' events/client_events and events/{id};
// payment/confirm-delivery and payments/{op_id}/confirm|cancel are in PaymentsEndpoints. This adds
// what only the bank raises: a payment held as suspicious (an Event.IxviLin task).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A suspicious payment is a pending payment of the client (Store.payments, with the amount
 * reserved on its account) and a suspicious_payment event naming it by op_id; confirming it
 * (payments/{op_id}/confirm) sends it, cancelling it returns the amount; a second answer on the
 * same payment gets payment_sent.
 */
public final class EventsEndpoints {
    private EventsEndpoints() {
    }

    static void register(Router router, Store store) {
        // POST _stub/events/suspicious_payment {client_id, account_number, amount, dst_name, dst_inn}
        // -> {event_id, op_id}: the bank holds one of the client's payments for confirmation.
        router.post("_stub/events/suspicious_payment", request -> {
            String clientId = request.required("client_id");
            if (!store.clients.containsKey(clientId)) return Reply.error(404, "client_not_found", "No client " + clientId);
            String amount = request.str("amount");
            String[] ids = newSuspiciousPayment(store, clientId, request.str("account_number"),
                    new BigDecimal(amount == null ? "1000" : amount), request.str("dst_name"), request.str("dst_inn"));
            return Reply.ok(Json.obj("event_id", ids[0], "op_id", ids[1]));
        });
    }

    /**
     * Returns {event id, payment id}; the account defaults to the client's first one. The client's
     * events then go out on the notification socket as an "events" message, as the bank announces
     * a new task.
     */
    public static String[] newSuspiciousPayment(Store store, String clientId, String accountNumber, BigDecimal amount,
                                                String dstName, String dstInn) {
        String[] ids;
        String message;
        synchronized (store) {
            Store.Account account = accountNumber == null ? null : store.accounts.get(accountNumber);
            if (account == null) {
                for (Store.Account candidate : store.accounts.values()) {
                    if (clientId.equals(candidate.clientId)) {
                        account = candidate;
                        break;
                    }
                }
            }
            String opId = "held-" + store.nextId();
            String eventId = "suspicious-" + store.nextId();
            if (account != null) account.balance = account.balance.subtract(amount);
            String partner = dstName == null ? "LLC Northern Supply" : dstName;
            store.payments.add(Json.obj("id", opId, "payment_id", opId, "client_id", clientId,
                    "account_number", account == null ? null : account.number, "amount", amount,
                    "commission", BigDecimal.ZERO, "status", "pending",
                    "dst_name", partner, "dst_inn", dstInn, "partner_name", partner, "partner_inn", dstInn));
            Map<String, Object> details = Json.obj("event_id", eventId, "op_id", opId, "dst_inn", dstInn,
                    "dst_name", partner,
                    "confirmation_required_until", HomeEndpoints.formatDate(Store.now() + 24L * 3600 * 1000));
            store.events.computeIfAbsent(clientId, k -> new ArrayList<>())
                    .add(Json.obj("id", eventId, "type_name", "suspicious_payment", "details", details));
            ids = new String[]{eventId, opId};
            message = Json.write(Json.obj("type", "events",
                    "params", Json.obj("events", new ArrayList<>(store.events.get(clientId)))));
        }
        BackendStub.ws().broadcast("/api/v1.38/ws", message);
        return ids;
    }

    /**
     * The push the bank sends the client about a payment it holds (the suspicious_payment event
     * [eventId]), as its push service hands it to FCM: OneSignal's data fields "custom" (the push's
     * id "i" and the app's data "a": target_page and event_id), "title" and "alert". The push id is
     * what the app confirms as delivered (payment/confirm-delivery, Store.pushDelivered).
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> confirmationPush(Store store, String clientId, String eventId) {
        Map<String, Object> details = null;
        synchronized (store) {
            for (Map<String, Object> event : store.events.getOrDefault(clientId, new ArrayList<>())) {
                if (eventId.equals(event.get("id")) && "suspicious_payment".equals(event.get("type_name"))) {
                    details = (Map<String, Object>) event.get("details");
                }
            }
        }
        if (details == null) throw new IllegalArgumentException("No held payment event " + eventId);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("custom", Json.write(Json.obj("i", UUID.randomUUID().toString(),
                "a", Json.obj("target_page", "event.confirmation_required", "event_id", eventId))));
        push.put("title", "Confirm the payment");
        push.put("alert", "The bank holds your payment to " + details.get("dst_name") + " until you confirm it");
        return push;
    }
}
