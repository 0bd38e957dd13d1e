// Stand-in for the bank's back end (test and local-run helper, not part of the app). The bank's
// server can't be had, so this plain HTTP server on 127.0.0.1 (and its WebSocket side on the next
// port) answers the endpoints the app's jobs call, building each answer from the request and from
// what it holds (Store). Each area adds its endpoints in a register(Router, Store) class.
//
// Demo client: phone 79001234567, password demo1234; the sign-in code is "sent" as an SMS that is
// printed on stdout and listed by GET /_stub/sms?phone=79001234567.
//
// Run alone:  java -cp <classes>:moshi.jar:okio-jvm.jar:kotlin-stdlib.jar standin.backend.BackendStub [port]
//             (default port 8089, WebSocket on port + 1, the ports of src/main/resources/backend.properties)
// In tests:   int port = BackendStub.start(0);  // any free port; also points the app's setting here
package standin.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Starts and stops the stand-in; one runs per JVM. */
public final class BackendStub {

    public static final int DEFAULT_PORT = 8089;
    /** The app's setting overrides (read by app/config/Environment when the app starts). */
    public static final String BACKEND_PROPERTY = "qualeto.backend";
    public static final String BACKEND_WS_PROPERTY = "qualeto.backend.ws";

    private static BackendStub running;

    private final Store store = new Store();
    private final Router router = new Router();
    private final WsServer ws = new WsServer();
    private HttpServer http;
    private ExecutorService executor;
    private int port;
    private int wsPort;

    private BackendStub() {
        AuthEndpoints.register(router, store);
        AuthFlowEndpoints.register(router, store);
        HomeEndpoints.register(router, store);
        CardsEndpoints.register(router, store);
        PaymentsEndpoints.register(router, store);
        CryptoEndpoints.register(router, store);
        SbpEndpoints.register(router, store);
        ChatEndpoints.register(router, store);
        ServicesEndpoints.register(router, store);
        BusinessEndpoints.register(router, store);
        ProfileEndpoints.register(router, store);
        EventsEndpoints.register(router, store);
        OrsEndpoints.register(router, store);
        InvoicingEndpoints.register(router, store);
        AcquiringEndpoints.register(router, store);
        BudgetEndpoints.register(router, store);
        AccountingEndpoints.register(router, store);
        LoansEndpoints.register(router, store);
        CurrencyEndpoints.register(router, store);
        FeedbackEndpoints.register(router, store);
        router.get("_stub/sms", this::smsInbox);
        // The app's sockets: notifications, currency exchange, crypto rates and wallets. Area work
        // pushes its messages with ws().broadcast(path, json).
        WsServer.Listener listen = new WsServer.Listener() {
            @Override
            public void onOpen(WsServer.Connection connection) {
                Store.Session session = store.sessionByAccessToken(connection.bearer());
                connection.attachment = session == null ? null : session.clientId;
            }
        };
        for (String path : new String[]{"/api/v1.38/ws", "/api/v1.38/ws/currency-exchange",
                "/api/v1.38/ws/digital-socket", "/api/v1.38/ws/digital-socket/wallets/profile"}) {
            ws.on(path, listen);
        }
        // The wallets-profile socket also sends the client its wallets' balances once it has
        // connected (CryptoEndpoints pushes them again after each change). The app reads the
        // messages only after it has seen the connection open, so they come a moment later.
        ws.on(CryptoEndpoints.PROFILE_SOCKET, new WsServer.Listener() {
            @Override
            public void onOpen(WsServer.Connection connection) throws IOException {
                listen.onOpen(connection);
                if (connection.attachment == null) return;
                String message = CryptoEndpoints.profileMessage(store, (String) connection.attachment);
                Thread later = new Thread(() -> {
                    try {
                        Thread.sleep(500);
                        connection.send(message);
                    } catch (InterruptedException | IOException ignored) {
                        // Closed meanwhile: the balances come with the next connection.
                    }
                }, "wallets-profile");
                later.setDaemon(true);
                later.start();
            }
        });
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0: any free port; the WebSocket side then also takes a
     * free port, otherwise port + 1) and sets the system properties qualeto.backend and
     * qualeto.backend.ws, so an app started afterwards in this JVM talks to it. Returns the HTTP port.
     * A stand-in already running is stopped first.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        BackendStub stub = new BackendStub();
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        stub.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        stub.http.createContext("/", stub::serve);
        stub.http.setExecutor(stub.executor);
        stub.http.start();
        stub.port = stub.http.getAddress().getPort();
        try {
            stub.wsPort = stub.ws.start(port == 0 ? 0 : port + 1);
        } catch (IOException e) {
            stub.http.stop(0);
            stub.executor.shutdownNow();
            throw e;
        }
        System.setProperty(BACKEND_PROPERTY, baseUrl(stub.port));
        System.setProperty(BACKEND_WS_PROPERTY, "ws://127.0.0.1:" + stub.wsPort + "/");
        running = stub;
        return stub.port;
    }

    /** Stops the running stand-in, if any, and clears the setting overrides. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.ws.stop();
        running.executor.shutdownNow();
        running = null;
        System.clearProperty(BACKEND_PROPERTY);
        System.clearProperty(BACKEND_WS_PROPERTY);
    }

    public static synchronized Store store() {
        return current().store;
    }

    public static synchronized Router router() {
        return current().router;
    }

    public static synchronized WsServer ws() {
        return current().ws;
    }

    public static synchronized int port() {
        return current().port;
    }

    public static synchronized int wsPort() {
        return current().wsPort;
    }

    private static BackendStub current() {
        if (running == null) throw new IllegalStateException("The back-end stand-in is not running");
        return running;
    }

    private static String baseUrl(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    // GET /_stub/sms?phone= : the stand-in's "SMS" inbox, so a user or a test can read the code.
    private Reply smsInbox(Request request) {
        String phone = request.query("phone");
        List<Map<String, Object>> messages = new ArrayList<>();
        synchronized (store) {
            for (Store.Sms sms : store.smsSent) {
                if (phone != null && !sms.phone.equals(phone.replaceAll("[^0-9]", ""))) continue;
                messages.add(Json.obj("sms_id", sms.smsId, "phone", sms.phone, "text", sms.text, "code", sms.code, "sent_at", sms.sentAt));
            }
        }
        return Reply.ok(Json.obj("messages", messages));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = router.dispatch(new Request(exchange));
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "tech_error", "The stand-in failed: " + e);
        }
        // A byte[] body (a downloaded file) goes out as it is; everything else as JSON, where the
        // stand-in's own files kept as paths ("/_stub/icon/...") get the Host the app asked.
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body : Json.write(reply.body)
                .replace("\"/_stub/", "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/_stub/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        // The app reads headers such as file_name by their exact name, and the JDK server would send
        // them as File_name: they go into the headers' own map, whose names it writes unchanged.
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            rawHeaders(exchange).put(header.getKey(), List.of(header.getValue()));
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The map behind the response headers (read through Unsafe: the JDK module does not open it). */
    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> rawHeaders(HttpExchange exchange) {
        try {
            java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
            Headers headers = exchange.getResponseHeaders();
            return (Map<String, List<String>>) unsafe.getObject(headers, unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        PaymentsEndpoints.seedDemoAccounts(store());
        System.out.println("[backend stand-in] HTTP on " + baseUrl(port) + ", WebSocket on ws://127.0.0.1:" + wsPort() + "/");
        System.out.println("[backend stand-in] demo client: phone " + Store.DEMO_PHONE + ", password " + Store.DEMO_PASSWORD);
        Thread.currentThread().join();
    }
}
