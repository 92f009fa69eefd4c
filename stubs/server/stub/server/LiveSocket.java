// Live-room danmaku socket of the stand-in (loopback only): a WebSocket server speaking the
// room protocol the app's DanmuSocketHelper speaks; messages are computed from the room in the data file.
package stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The room's danmaku server. StubServer answers a WebSocket upgrade on its own port with a 307 to
 * this one. After the client's "type@=loginreq/roomid@=ID/" (binary packet: two little-endian
 * lengths, type 689, two zero bytes, body, a closing 0) it sends, for a room of the data file, a
 * chat message ("type@=chatmsg/nn@=NICK/txt@=ROOMNAME 弹幕N/", packet type 690) every SEND_MS until
 * the socket closes. Heartbeats ("type@=mrkl/") are read and ignored.
 */
final class LiveSocket {
    static final long SEND_MS = 300;
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Backend backend;
    private final ServerSocket server;
    private final ExecutorService pool;

    LiveSocket(Backend backend, ExecutorService pool) throws IOException {
        this.backend = backend;
        this.pool = pool;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String key = handshakeKey(in);
            if (key == null) return;
            // Any request head that carries a Sec-WebSocket-Key gets a 101 here. The Upgrade,
            // Connection and Sec-WebSocket-Version headers, which RFC 6455 servers check, are not
            // looked at.
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            DataInputStream frames = new DataInputStream(in);
            boolean chatting = false;
            while (true) {
                int b0 = frames.read();
                if (b0 < 0) break;
                // Only the opcode is taken from the first byte and the FIN bit is not read, so
                // each frame counts as a whole message. Under RFC 6455 a message may go on in
                // continuation frames.
                int opcode = b0 & 0x0f;
                byte[] payload = readPayload(frames);
                if (opcode == 8) {
                    send(out, 8, new byte[0]);
                    break;
                }
                // Ping frames are skipped here without a pong, unlike RFC 6455, which has an
                // endpoint answer each ping. Text frames, and any binary frame after a room has
                // been found, are dropped as well.
                if (opcode != 2 || chatting) continue;
                Map<String, String> msg = parse(unpack(payload));
                JsonObject room = "loginreq".equals(msg.get("type")) ? backend.find("rooms", "rid", msg.get("roomid")) : null;
                if (room == null) continue;
                chatting = true;
                pool.execute(() -> chat(socket, out, room));
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Runs until the socket or the server closes; then closes the socket. */
    private void chat(Socket socket, OutputStream out, JsonObject room) {
        for (int n = 1; !socket.isClosed() && !Thread.currentThread().isInterrupted(); n++) {
            String body = "type@=chatmsg/rid@=" + Backend.str(room, "rid") + "/nn@=" + escape(Backend.str(room, "nickname"))
                    + "/txt@=" + escape(Backend.str(room, "roomName") + " 弹幕" + n) + "/";
            try {
                send(out, 2, pack(body));
                Thread.sleep(SEND_MS);
            } catch (IOException | InterruptedException e) {
                break;
            }
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static String handshakeKey(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            head.write(c);
            if (head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) break;
        }
        for (String line : head.toString(StandardCharsets.ISO_8859_1).split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Payload of a client frame (masked, as RFC 6455 requires of clients). */
    private static byte[] readPayload(DataInputStream in) throws IOException {
        int b1 = in.readUnsignedByte();
        long len = b1 & 0x7f;
        if (len == 126) len = in.readUnsignedShort();
        else if (len == 127) len = in.readLong();
        byte[] mask = new byte[4];
        if ((b1 & 0x80) != 0) in.readFully(mask);
        byte[] payload = new byte[(int) len];
        in.readFully(payload);
        for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
        return payload;
    }

    private static synchronized void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    static byte[] pack(String body) {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        int length = 8 + data.length + 1;
        ByteBuffer buffer = ByteBuffer.allocate(4 + length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(length).putInt(length).putShort((short) 690).put((byte) 0).put((byte) 0).put(data).put((byte) 0);
        return buffer.array();
    }

    private static String unpack(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.remaining() >= 12 ? buffer.getInt() : 0;
        if (length < 9 || length > buffer.remaining()) return "";
        return new String(packet, 12, length - 9, StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String item : text.split("/")) {
            int index = item.indexOf("@=");
            if (index > 0) map.put(item.substring(0, index), item.substring(index + 2).replace("@S", "/").replace("@A", "@"));
        }
        return map;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("@", "@A").replace("/", "@S");
    }
}
