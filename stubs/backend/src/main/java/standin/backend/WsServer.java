// Stand-in for the bank's back end (test and local-run helper, not part of the app): its WebSocket
// side, a small RFC 6455 server on its own port where the app's notification, currency-exchange
// and crypto sockets connect.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Accepts WebSocket connections on the paths that have a listener, and pushes text frames to them. */
public final class WsServer {

    /** What the stand-in does on one socket path. */
    public interface Listener {
        /** Called after the handshake; may send the first messages. */
        default void onOpen(Connection connection) throws IOException {
        }

        /** A text message from the app. */
        default void onText(Connection connection, String text) throws IOException {
        }
    }

    /** One open socket. */
    public static final class Connection {
        public final String path;
        public final Map<String, String> headers;
        /** Free for the listener: e.g. the client id of the bearer token. */
        public volatile Object attachment;
        private final Socket socket;
        private final OutputStream out;

        Connection(String path, Map<String, String> headers, Socket socket) throws IOException {
            this.path = path;
            this.headers = headers;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** The token of an "Authorization: Bearer ..." header of the handshake, or null. */
        public String bearer() {
            String value = headers.get("authorization");
            return value != null && value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : null;
        }

        public void send(String text) throws IOException {
            writeFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        public void close() {
            try {
                writeFrame(0x8, new byte[]{0x03, (byte) 0xE8});
            } catch (IOException ignored) {
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >>> 8);
                frame.write(payload.length);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) frame.write((int) ((long) payload.length >>> (8 * i)));
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private final Map<String, Listener> listeners = new LinkedHashMap<>();
    private final List<Connection> open = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Serves a path (with its leading slash), e.g. "/api/v1.38/ws". */
    public synchronized WsServer on(String path, Listener listener) {
        listeners.put(path, listener);
        return this;
    }

    /** The open connections on a path. */
    public List<Connection> connections(String path) {
        List<Connection> out = new ArrayList<>();
        for (Connection c : open) if (c.path.equals(path)) out.add(c);
        return out;
    }

    /** Sends a text message to every open connection on a path. */
    public void broadcast(String path, String text) {
        for (Connection c : connections(path)) {
            try {
                c.send(text);
            } catch (IOException e) {
                open.remove(c);
            }
        }
    }

    int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "backend-stand-in-ws");
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Connection c : open) c.close();
        open.clear();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "backend-stand-in-ws-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (server.isClosed()) return;
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try (socket) {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Listener listener;
            synchronized (this) {
                listener = listeners.get(path);
            }
            String key = headers.get("sec-websocket-key");
            if (listener == null || key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                String body = Json.write(Json.obj("result_code", "not_found", "description", "No socket at " + path, "status_code", 404));
                socket.getOutputStream().write(("HTTP/1.1 404 Not Found\r\nContent-Type: application/json\r\nContent-Length: "
                        + body.getBytes(StandardCharsets.UTF_8).length + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            connection = new Connection(path, headers, socket);
            open.add(connection);
            listener.onOpen(connection);
            readFrames(new DataInputStream(in), connection, listener);
        } catch (EOFException | SocketException ignored) {
            // The app closed the socket.
        } catch (Exception e) {
            System.err.println("[backend stand-in] socket error: " + e);
        } finally {
            if (connection != null) open.remove(connection);
        }
    }

    private static void readFrames(DataInputStream in, Connection connection, Listener listener) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            switch (opcode) {
                case 0x8: // close: answer and end
                    connection.writeFrame(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                case 0x9: // ping
                    connection.writeFrame(0xA, payload);
                    continue;
                case 0xA: // pong
                    continue;
                case 0x0: // continuation
                    break;
                default:
                    messageOpcode = opcode;
                    message.reset();
            }
            message.write(payload);
            if (fin) {
                if (messageOpcode == 0x1) listener.onText(connection, message.toString(StandardCharsets.UTF_8));
                message.reset();
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
