// Stand-in for the bank's back end (test and local-run helper, not part of the app): the chat with
// the bank of app/api/ChatApi (chat/messages GET and POST, chat/messages/seen). Files are sent with
// files/upload of HomeEndpoints and named here by their file_id.
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A client's chat is a list of MessageResponse-shaped maps in Store.chatMessages. A client message
 * (text and/or file_ids of uploaded files) is stored and answered by the manager with
 * Store.chatAutoReply, unseen, so the app has an unread message; chat/messages/seen marks the listed
 * manager messages seen. Pages: after_id gives the messages newer than it (oldest first), before_id
 * the older ones, limit (default 100) the newest of those.
 */
public final class ChatEndpoints {

    private static final String V = "api/v1.38/";
    private static final String MANAGER_ID = "manager-1";
    private static final String MANAGER_NAME = "Support manager";

    private final Store store;

    private ChatEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        ChatEndpoints e = new ChatEndpoints(store);
        router.get(V + "chat/messages", e::messages);
        router.post(V + "chat/messages", e::send);
        router.post(V + "chat/messages/seen", e::seen);
    }

    // GET chat/messages?after_id=&before_id=&limit= -> MessagesResponse {has_more_after, has_more_before, messages, chat}
    private Reply messages(Request request) {
        Long afterId = longOrNull(request.query("after_id"));
        Long beforeId = longOrNull(request.query("before_id"));
        Long limitValue = longOrNull(request.query("limit"));
        int limit = limitValue == null ? 100 : limitValue.intValue();
        if (limit <= 0) return Reply.error(400, "invalid_format", "limit must be positive");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> message : chatOf(client.id)) {
                long id = ((Number) message.get("id")).longValue();
                if (afterId != null && id <= afterId) continue;
                if (beforeId != null && id >= beforeId) continue;
                matching.add(message);
            }
            // after_id pages forward from the oldest match; otherwise the newest matches are given
            int from = afterId != null && beforeId == null ? 0 : Math.max(0, matching.size() - limit);
            int to = Math.min(matching.size(), from + limit);
            List<Map<String, Object>> page = new ArrayList<>(matching.subList(from, to));
            return Reply.ok(Json.obj(
                    "has_more_after", to < matching.size(),
                    "has_more_before", from > 0 || hasOlder(client.id, page, beforeId),
                    "messages", page,
                    "chat", Json.obj(
                            "default_message", store.chatWelcomeText,
                            "messages_with_marks", marks(client.id))));
        }
    }

    // POST chat/messages {text, file_ids, intent} -> MessageResponse of the stored client message
    private Reply send(Request request) {
        Map<String, Object> body = request.json();
        String text = request.str("text");
        Object rawIds = body.get("file_ids");
        List<String> fileIds = new ArrayList<>();
        if (rawIds instanceof List) {
            for (Object id : (List<?>) rawIds) {
                if (id != null) fileIds.add(String.valueOf(id));
            }
        }
        if ((text == null || text.trim().isEmpty()) && fileIds.isEmpty()) {
            return Reply.error(400, "empty_message", "A message needs text or files");
        }
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Map<String, Object>> files = new ArrayList<>();
            List<Map<String, Object>> declined = new ArrayList<>();
            for (String fileId : fileIds) {
                Store.StoredFile file = store.files.get(fileId);
                if (file == null || !client.id.equals(file.clientId)) {
                    declined.add(Json.obj("file", fileObject(fileId, null), "reason", "The file was not found"));
                } else {
                    files.add(fileObject(fileId, file));
                }
            }
            if ((text == null || text.trim().isEmpty()) && files.isEmpty()) {
                return Reply.error(400, "all_files_declined", "None of the files could be attached");
            }
            Map<String, Object> message = newMessage(client.id, text, true, files);
            message.put("seen", false);
            message.put("declined_files", declined);
            if (store.chatAutoReply != null) {
                Map<String, Object> reply = newMessage(client.id, store.chatAutoReply, false, new ArrayList<>());
                reply.put("seen", false);
                // newMessage sends the answer a second after the question, so the answer is the newest message
                reply.put("manager_id", MANAGER_ID);
                reply.put("manager_name", MANAGER_NAME);
            }
            return Reply.ok(message);
        }
    }

    // POST chat/messages/seen {ids} -> empty success; the manager messages listed become seen
    private Reply seen(Request request) {
        Object rawIds = request.json().get("ids");
        if (!(rawIds instanceof List)) return Reply.error(400, "invalid_format", "ids are required");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            for (Object id : (List<?>) rawIds) {
                if (!(id instanceof Number)) continue;
                for (Map<String, Object> message : chatOf(client.id)) {
                    if (((Number) message.get("id")).longValue() == ((Number) id).longValue()
                            && Boolean.FALSE.equals(message.get("from_client"))) {
                        message.put("seen", true);
                        message.put("updated_at", isoDate(new Date(Store.now())));
                    }
                }
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    /**
     * The manager writes [text] to the client: the message is stored unseen and pushed to the
     * client's open notification sockets as a "message" notification (WssNotificationResponse.WssMessage).
     * Returns the stored message.
     */
    public static Map<String, Object> managerWrites(Store store, String clientId, String text) {
        return managerWrites(store, clientId, text, new ArrayList<>());
    }

    /** As managerWrites, with the stored files [fileIds] attached to the message. */
    public static Map<String, Object> managerWrites(Store store, String clientId, String text, List<String> fileIds) {
        Map<String, Object> message;
        String push;
        synchronized (store) {
            List<Map<String, Object>> files = new ArrayList<>();
            for (String fileId : fileIds) {
                Store.StoredFile file = store.files.get(fileId);
                if (file == null) throw new IllegalArgumentException("No stored file " + fileId);
                files.add(fileObject(fileId, file));
            }
            message = new ChatEndpoints(store).newMessage(clientId, text, false, files);
            message.put("manager_id", MANAGER_ID);
            message.put("manager_name", MANAGER_NAME);
            push = Json.write(Json.obj("type", "message", "params", message));
        }
        for (WsServer.Connection c : BackendStub.ws().connections("/api/v1.38/ws")) {
            if (!clientId.equals(c.attachment)) continue;
            try {
                c.send(push);
            } catch (java.io.IOException ignored) {
                // Closed meanwhile: the message waits in the chat's history.
            }
        }
        return message;
    }

    /** Adds a message to the client's chat with the next id, sent now (at least a second after the newest). */
    private Map<String, Object> newMessage(String clientId, String text, boolean fromClient, List<Map<String, Object>> files) {
        // Whole seconds: the app reads the six fraction digits as milliseconds (DateAdapter's SSSSSS)
        store.lastChatMessageAt = Math.max(Store.now() / 1000 * 1000, store.lastChatMessageAt + 1000);
        String now = isoDate(new Date(store.lastChatMessageAt));
        Map<String, Object> message = Json.obj(
                "id", store.nextChatMessageId++,
                "sent_at", now,
                "updated_at", now,
                "text", text,
                "files", files,
                "from_client", fromClient,
                "seen", false);
        chatOf(clientId).add(message);
        return message;
    }

    // The answers of the client's personal managers (Store.familyManagers) not rated yet
    // (Store.managerReviews by message_id): the app shows rating stars under them.
    private List<Object> marks(String clientId) {
        List<Object> marks = new ArrayList<>();
        for (Map<String, Object> message : chatOf(clientId)) {
            Object managerId = message.get("manager_id");
            if (managerId == null || !store.familyManagers.containsKey(managerId)) continue;
            String id = String.valueOf(message.get("id"));
            boolean rated = store.managerReviews.stream().anyMatch(r -> id.equals(String.valueOf(r.get("message_id"))));
            if (!rated) marks.add(Json.obj("manager_id", managerId, "message_id", message.get("id")));
        }
        return marks;
    }

    private List<Map<String, Object>> chatOf(String clientId) {
        return store.chatMessages.computeIfAbsent(clientId, k -> new ArrayList<>());
    }

    private boolean hasOlder(String clientId, List<Map<String, Object>> page, Long beforeId) {
        long first = page.isEmpty() ? (beforeId == null ? Long.MAX_VALUE : beforeId) : ((Number) page.get(0).get("id")).longValue();
        for (Map<String, Object> message : chatOf(clientId)) {
            if (((Number) message.get("id")).longValue() < first) return true;
        }
        return false;
    }

    /** HiceFileResponse-shaped: file_id, extension, name, size. */
    private static Map<String, Object> fileObject(String fileId, Store.StoredFile file) {
        String name = file == null ? null : file.name;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return Json.obj(
                "file_id", fileId,
                "extension", dot < 0 ? null : name.substring(dot + 1),
                "name", name,
                "size", file == null || file.bytes == null ? null : (long) file.bytes.length);
    }

    private static Long longOrNull(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw Reply.error(400, "invalid_format", "Not a number: " + value).failure();
        }
    }

    private static String isoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
