// Stand-in for the IM server, which can't be had: a plain chat server on this machine (127.0.0.1, a free port)
// speaking the IM connection's packets (com.welrerio.im.core.protocol.Packet). It signs in the tokens it issued,
// acks each submitted message, delivers it to the receiver if connected or syncs it at the receiver's next sign-in,
// and answers pings. Each user's acks and deliveries share one sequence, as the client keeps one per user. Point the IM configuration's host and port at it.
package com.welrerio.im.standin;

import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class IMServer implements Closeable {
    private final ServerSocket serverSocket;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, OutputStream> online = new ConcurrentHashMap<>();
    private final Map<String, List<Packet.Deliver>> offline = new ConcurrentHashMap<>();
    private final Map<String, Long> sessionIds = new ConcurrentHashMap<>();
    private final Map<String, Long> sequences = new ConcurrentHashMap<>();

    public IMServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "IMServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * A new sign-in token of the user; the IM HTTP API hands it to the client.
     */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /**
     * Sends a message of another user (fromType 2 for customer service) to a user, as if that user had
     * submitted it.
     */
    public synchronized Packet.Deliver send(String from, int fromType, String to, int msgType, String payload) {
        long sessionId = sessionId(from, to);
        long sequence = sequences.merge(to, 1L, Long::sum);
        Packet.Deliver deliver = Packet.Deliver.newBuilder()
                .setSequence(sequence).setSessionID(sessionId).setFrom(from).setFromTypeValue(fromType)
                .setTo(to).setTimestamp(System.currentTimeMillis()).setMsgTypeValue(msgType)
                .setPayload(ByteString.copyFromUtf8(payload)).build();
        OutputStream out = online.get(to);
        if (out == null || !write(out, Packet.HeadType.DELIVER, deliver)) {
            offline.computeIfAbsent(to, k -> new ArrayList<>()).add(deliver);
        }
        return deliver;
    }

    private long sessionId(String a, String b) {
        String key = a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
        return sessionIds.computeIfAbsent(key, k -> (long) sessionIds.size() + 1);
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "IMServer-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String user = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int type = (in.readUnsignedByte() >>> 4) & 0x0f;
                byte[] body = new byte[readLength(in)];
                in.readFully(body);
                Packet.HeadType head = Packet.HeadType.forNumber(type);
                if (head == Packet.HeadType.CONNECT) {
                    user = signIn(Packet.Connect.parseFrom(body), out);
                } else if (head == Packet.HeadType.SUBMIT && user != null) {
                    Packet.Submit submit = Packet.Submit.parseFrom(body);
                    Packet.Deliver deliver;
                    long sequence;
                    synchronized (this) {
                        deliver = send(user, 0, submit.getTo(), submit.getMsgTypeValue(), submit.getPayload().toStringUtf8());
                        sequence = sequences.merge(user, 1L, Long::sum);
                    }
                    write(out, Packet.HeadType.SUBMITACK, Packet.SubmitAck.newBuilder().setId(submit.getId())
                            .setSequence(sequence).setTimestamp(deliver.getTimestamp())
                            .setSessionid(deliver.getSessionID()).build());
                } else if (head == Packet.HeadType.PINGREQ) {
                    write(out, Packet.HeadType.PINGRESP, null);
                } else if (head == Packet.HeadType.DISCONNECT) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (user != null) {
                online.remove(user);
            }
        }
    }

    /**
     * Accepts a token this server issued: the offline messages follow, one sync per chat, then the end of
     * the sync.
     */
    private String signIn(Packet.Connect connect, OutputStream out) {
        String user = tokens.get(connect.getToken());
        if (user == null) {
            write(out, Packet.HeadType.CONNACK, Packet.ConnectACK.newBuilder().setAckCode(Packet.ConnAckCode.TOKEN_EXPIRY)
                    .setTimestamp(System.currentTimeMillis()).build());
            return null;
        }
        write(out, Packet.HeadType.CONNACK, Packet.ConnectACK.newBuilder().setUid(user).setAckCode(Packet.ConnAckCode.ACCEPTED)
                .setTimestamp(System.currentTimeMillis()).build());
        synchronized (this) {
            List<Packet.Deliver> waiting = offline.remove(user);
            if (waiting != null) {
                Map<Long, List<Packet.Deliver>> bySession = new java.util.LinkedHashMap<>();
                for (Packet.Deliver d : waiting) {
                    bySession.computeIfAbsent(d.getSessionID(), k -> new ArrayList<>()).add(d);
                }
                for (Map.Entry<Long, List<Packet.Deliver>> e : bySession.entrySet()) {
                    List<Packet.Deliver> list = e.getValue();
                    write(out, Packet.HeadType.SYNC, Packet.Sync.newBuilder().setSessionid(e.getKey()).addAllDelivers(list)
                            .setMsgTotal(list.size()).setMaxSeq(list.get(list.size() - 1).getSequence()).build());
                }
            }
            online.put(user, out);
        }
        write(out, Packet.HeadType.CONNECTCFM, null);
        return user;
    }

    private static int readLength(DataInputStream in) throws IOException {
        int length = 0;
        for (int i = 0, shift = 0; i < 4; i++, shift += 7) {
            int b = in.readUnsignedByte();
            length |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return length;
    }

    private static boolean write(OutputStream out, Packet.HeadType type, GeneratedMessageLite<?, ?> message) {
        byte[] body = message == null ? new byte[0] : message.toByteArray();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(type.getNumber() << 4);
        int length = body.length;
        do {
            int b = length & 0x7f;
            length >>>= 7;
            frame.write(length > 0 ? b | 0x80 : b);
        } while (length > 0);
        frame.write(body, 0, body.length);
        synchronized (out) {
            try {
                out.write(frame.toByteArray());
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
