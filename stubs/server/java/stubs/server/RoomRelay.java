/*
 * Stand-in (stubs/) for the app's websocket room server (ws://.../sport, SelectDeviceActivity): a plain relay
 * on a small RFC 6455 server of its own over java.net.ServerSocket on the loopback address (OkHttp 3.14.9,
 * which the app uses, has a websocket client but no server). Own code, written from the app's calls.
 *
 * Every message is a SocketMsgEntity {code, data}, data being a JSON string of its own. Rules:
 * - CODE_CLIENT_NICKNAME_SET {userId, nickname, clientRole, deviceId} registers the connection; clients are
 *   roomed by userId. A connection holding the same deviceId in a room already is a stale one: it is dropped.
 * - The room's player list, CODE_ROOM_JOIN_SUCCESS {roomPlayers: [{deviceId, nickname, role}]} in join order,
 *   goes to every member whenever it changes (a client joins, leaves, or registers with other details). A
 *   new connection taking a stale one's place unchanged gets it alone; a client that registers again with
 *   the same details gets nothing.
 * - CODE_CLIENT_STUDENT_SET {deviceId, studentId, studentName} naming a collector of the sender's room is
 *   echoed to the sender as CODE_INFO_SET_SUCCESS with the same data and passed on to that collector.
 * - CODE_TEST_COLLECT_START {deviceId} goes to that device of the sender's room; CODE_CLIENT_COLLECT_COMPLETE
 *   goes to the controllers of the sender's room. Both are passed on as they came.
 * - CODE_CLIENT_EXIT drops the client from its room (its connection stays open); a closed connection too.
 * Anything else (the heartbeat CODE_CLIENT_HEAD_BEAT among it) is read and left unanswered, as is a
 * message of an unregistered client other than CODE_CLIENT_NICKNAME_SET.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomRelay {

    /** The path the app's URL names. */
    public static final String PATH = "/sport";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int MAX_MESSAGE = 1 << 20;

    private final ServerSocket server;
    private final String host;
    private final List<Client> connections = new CopyOnWriteArrayList<>();
    /** Registered clients, in join order; guarded by this. */
    private final List<Client> members = new ArrayList<>();

    private static final class Client {
        final Socket socket;
        final OutputStream out;
        String userId;
        String nickname;
        String role;
        String deviceId;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }
    }

    private RoomRelay(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(loopback, port));
        host = loopback.getHostAddress();
        Thread accept = new Thread(this::acceptLoop, "room-relay-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static RoomRelay start(int port) {
        try {
            return new RoomRelay(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** What the app's socket URL must be, e.g. ws://127.0.0.1:PORT/sport. */
    public String url() {
        return "ws://" + host + ":" + port() + PATH;
    }

    /** Closes the listening socket and every connection. */
    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Client c : connections) {
            closeQuietly(c.socket);
        }
    }

    public static void main(String[] args) {
        RoomRelay relay = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(relay.url());
        System.out.flush();
    }

    // ------------------------------------------------------------------ room rules

    private synchronized void onText(Client c, String text) {
        JSONObject msg;
        try {
            msg = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return;
        }
        if (msg == null || msg.getString("code") == null) {
            return;
        }
        String code = msg.getString("code");
        String data = msg.getString("data");
        JSONObject d = parse(data);
        if ("CODE_CLIENT_NICKNAME_SET".equals(code)) {
            register(c, d);
            return;
        }
        if (!members.contains(c)) {
            return;
        }
        switch (code) {
            case "CODE_CLIENT_STUDENT_SET": {
                Client target = member(c.userId, d.getString("deviceId"));
                if (target != null && target != c && "COLLECTOR".equals(target.role)) {
                    send(c, message("CODE_INFO_SET_SUCCESS", data));
                    send(target, message(code, data));
                }
                break;
            }
            case "CODE_TEST_COLLECT_START": {
                Client target = member(c.userId, d.getString("deviceId"));
                if (target != null && target != c) {
                    send(target, message(code, data));
                }
                break;
            }
            case "CODE_CLIENT_COLLECT_COMPLETE":
                for (Client m : room(c.userId)) {
                    if (m != c && "CONTROLLER".equals(m.role)) {
                        send(m, message(code, data));
                    }
                }
                break;
            case "CODE_CLIENT_EXIT":
                leave(c);
                break;
            default:
                break;
        }
    }

    private void register(Client c, JSONObject d) {
        String userId = d.getString("userId");
        String deviceId = d.getString("deviceId");
        if (isEmpty(userId) || isEmpty(deviceId)) {
            return;
        }
        boolean joins = !members.contains(c);
        String oldRoom = joins ? null : c.userId;
        String oldList = oldRoom == null ? null : playerList(oldRoom);
        String before = playerList(userId);
        for (Client stale : new ArrayList<>(members)) {
            if (stale != c && deviceId.equals(stale.deviceId)) {
                members.remove(stale);
                closeQuietly(stale.socket);
                if (!stale.userId.equals(userId)) {
                    broadcast(stale.userId);
                }
            }
        }
        c.userId = userId;
        c.nickname = d.getString("nickname");
        c.role = d.getString("clientRole");
        c.deviceId = deviceId;
        if (!members.contains(c)) {
            members.add(c);
        }
        if (oldRoom != null && !oldRoom.equals(userId) && !oldList.equals(playerList(oldRoom))) {
            broadcast(oldRoom);
        }
        if (!before.equals(playerList(userId))) {
            broadcast(userId);
        } else if (joins) {
            send(c, message("CODE_ROOM_JOIN_SUCCESS", playerList(userId)));
        }
    }

    private void leave(Client c) {
        if (members.remove(c)) {
            broadcast(c.userId);
        }
    }

    private synchronized void closed(Client c) {
        connections.remove(c);
        leave(c);
    }

    private List<Client> room(String userId) {
        List<Client> room = new ArrayList<>();
        for (Client m : members) {
            if (m.userId.equals(userId)) {
                room.add(m);
            }
        }
        return room;
    }

    private Client member(String userId, String deviceId) {
        for (Client m : room(userId)) {
            if (Objects.equals(m.deviceId, deviceId)) {
                return m;
            }
        }
        return null;
    }

    private String playerList(String userId) {
        JSONArray players = new JSONArray();
        for (Client m : room(userId)) {
            JSONObject p = new JSONObject(true);
            p.put("deviceId", m.deviceId);
            p.put("nickname", m.nickname);
            p.put("role", m.role);
            players.add(p);
        }
        JSONObject o = new JSONObject(true);
        o.put("roomPlayers", players);
        return o.toJSONString();
    }

    private void broadcast(String userId) {
        String text = message("CODE_ROOM_JOIN_SUCCESS", playerList(userId));
        for (Client m : room(userId)) {
            send(m, text);
        }
    }

    private static String message(String code, String data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("data", data);
        return o.toJSONString();
    }

    private static JSONObject parse(String data) {
        if (isEmpty(data)) {
            return new JSONObject();
        }
        try {
            JSONObject d = JSON.parseObject(data);
            return d == null ? new JSONObject() : d;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ------------------------------------------------------------------ RFC 6455 server

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "room-relay-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client c = null;
        try {
            InputStream in = socket.getInputStream();
            if (!handshake(in, socket.getOutputStream())) {
                return;
            }
            c = new Client(socket);
            connections.add(c);
            readFrames(c, new DataInputStream(in));
        } catch (IOException ignored) {
            // the connection is gone
        } finally {
            if (c != null) {
                closed(c);
            }
            closeQuietly(socket);
        }
    }

    /** Reads the HTTP upgrade request and answers 101, or an error status and false. */
    private static boolean handshake(InputStream in, OutputStream out) throws IOException {
        String requestLine = readLine(in);
        String key = null;
        boolean upgrade = false;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (name.equals("sec-websocket-key")) {
                key = value;
            } else if (name.equals("upgrade")) {
                upgrade = value.equalsIgnoreCase("websocket");
            }
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1].replaceFirst("\\?.*$", "") : "";
        String status = null;
        if (parts.length < 3 || !parts[0].equals("GET")) {
            status = "405 Method Not Allowed";
        } else if (!path.equals(PATH)) {
            status = "404 Not Found";
        } else if (!upgrade || key == null) {
            status = "426 Upgrade Required";
        }
        if (status != null) {
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return false;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        return true;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new EOFException();
            }
            if (b != '\r') {
                line.write(b);
            }
            if (line.size() > 8192) {
                throw new IOException("header line too long");
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** Reads client frames until a close frame or the end of the stream; text messages go to onText. */
    private void readFrames(Client c, DataInputStream in) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = -1;
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            if ((b1 & 0x80) == 0) {
                // RFC 6455 5.1: a client's frames are masked.
                writeFrame(c, 0x8, closePayload(1002));
                return;
            }
            long len = b1 & 0x7F;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            if (len < 0 || len + message.size() > MAX_MESSAGE) {
                writeFrame(c, 0x8, closePayload(1009));
                return;
            }
            byte[] mask = new byte[4];
            in.readFully(mask);
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i & 3];
            }
            switch (opcode) {
                case 0x8:
                    writeFrame(c, 0x8, payload.length >= 2 ? new byte[] {payload[0], payload[1]} : new byte[0]);
                    return;
                case 0x9:
                    writeFrame(c, 0xA, payload);
                    break;
                case 0xA:
                    break;
                case 0x0:
                case 0x1:
                case 0x2:
                    if (opcode != 0) {
                        messageOpcode = opcode;
                        message.reset();
                    }
                    message.write(payload);
                    if (fin) {
                        if (messageOpcode == 0x1) {
                            onText(c, message.toString(StandardCharsets.UTF_8));
                        }
                        message.reset();
                        messageOpcode = -1;
                    }
                    break;
                default:
                    writeFrame(c, 0x8, closePayload(1002));
                    return;
            }
        }
    }

    private static byte[] closePayload(int code) {
        return new byte[] {(byte) (code >> 8), (byte) code};
    }

    private void send(Client c, String text) {
        try {
            writeFrame(c, 0x1, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            closeQuietly(c.socket);
        }
    }

    /** Writes one unmasked, unfragmented frame, as a server does. */
    private static void writeFrame(Client c, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(payload.length + 10);
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame.write((int) ((long) payload.length >> shift));
            }
        }
        frame.write(payload);
        synchronized (c.out) {
            c.out.write(frame.toByteArray());
            c.out.flush();
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
