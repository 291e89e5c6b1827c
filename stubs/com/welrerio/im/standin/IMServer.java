// Stand-in for the IM server, which can't be had: a plain chat server on this machine (127.0.0.1, a free port)
// speaking the IM connection's packets (com.welrerio.im.core.protocol.Packet). It signs in the tokens it issued,
// acks each submitted message, delivers it to the receiver if connected or syncs it at the receiver's next sign-in,
// and answers pings. Each user's acks and deliveries share one sequence, as the client keeps one per user. Point the IM configuration's host and port at it.
// A group's messages go to the members that joined it on the server.
// Chat rooms too, as the live room's client speaks them (its header byte's halves swapped): a token it issued joins
// the room it names, and each message sent to the room is acked and delivered to the room's other members.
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
import java.util.concurrent.CopyOnWriteArrayList;

public class IMServer implements Closeable {
    private final ServerSocket serverSocket;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, OutputStream> online = new ConcurrentHashMap<>();
    private final Map<String, List<Packet.Deliver>> offline = new ConcurrentHashMap<>();
    private final Map<String, Long> sessionIds = new ConcurrentHashMap<>();
    private final Map<String, Long> sequences = new ConcurrentHashMap<>();
    private final Map<String, Map<String, OutputStream>> rooms = new ConcurrentHashMap<>();
    private final Map<String, List<String>> groups = new ConcurrentHashMap<>();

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
     * Makes the user a member of the group: a group message (msgType 1) is delivered to the group's members but its
     * sender, each with its own sequence.
     */
    public void join(String group, String user) {
        groups.computeIfAbsent(group, k -> new CopyOnWriteArrayList<>()).add(user);
    }

    /**
     * Sends a message of another user (fromType 2 for customer service) to a user, or to a group's members, as if that
     * user had submitted it.
     */
    public synchronized Packet.Deliver send(String from, int fromType, String to, int msgType, String payload) {
        Packet.Deliver.Builder deliver = Packet.Deliver.newBuilder()
                .setSessionID(sessionId(from, to)).setFrom(from).setFromTypeValue(fromType)
                .setTo(to).setTimestamp(System.currentTimeMillis()).setMsgTypeValue(msgType)
                .setPayload(ByteString.copyFromUtf8(payload));
        List<String> receivers = msgType == Packet.MsgType.GROUP_VALUE ? groups.getOrDefault(to, List.of()) : List.of(to);
        for (String receiver : receivers) {
            if (receiver.equals(from) && msgType == Packet.MsgType.GROUP_VALUE) {
                continue;
            }
            Packet.Deliver one = deliver.setSequence(sequences.merge(receiver, 1L, Long::sum)).build();
            OutputStream out = online.get(receiver);
            if (out == null || !write(out, Packet.HeadType.DELIVER, one)) {
                offline.computeIfAbsent(receiver, k -> new ArrayList<>()).add(one);
            }
        }
        return deliver.build();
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
        String member = null;
        String room = null;
        OutputStream roomStream = null;
        Boolean swapped = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int header = in.readUnsignedByte();
                if (swapped == null) {
                    // The chat client's header halves are swapped: its first packet reads as type 0 the plain way.
                    swapped = (header >>> 4) == 0;
                }
                int type = swapped ? ((header & 0x0f) << 4) | (header >>> 4) : (header >>> 4) & 0x0f;
                byte[] body = new byte[readLength(in)];
                in.readFully(body);
                Packet.HeadType head = Packet.HeadType.forNumber(type);
                if (head == Packet.HeadType.CONNECT) {
                    user = signIn(Packet.Connect.parseFrom(body), out);
                } else if (head == Packet.HeadType.CRCONNECT) {
                    Packet.CrConnect connect = Packet.CrConnect.parseFrom(body);
                    member = tokens.get(connect.getToken());
                    room = member == null ? null : connect.getRoomId();
                    if (room != null) {
                        roomStream = out;
                        rooms.computeIfAbsent(room, k -> new ConcurrentHashMap<>()).put(member, out);
                    }
                    write(out, Packet.HeadType.CRCONNACK, Packet.CrConnectACK.newBuilder().setUid(member == null ? "" : member)
                            .setAckCode(member == null ? Packet.ConnAckCode.TOKEN_EXPIRY : Packet.ConnAckCode.ACCEPTED).build(), true);
                } else if (head == Packet.HeadType.CRSUBMIT && room != null) {
                    roomSubmit(member, room, Packet.CrSubmit.parseFrom(body), out);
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
                    write(out, Packet.HeadType.PINGRESP, null, swapped);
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
            if (room != null) {
                rooms.get(room).remove(member, roomStream);
            }
        }
    }

    /**
     * Acks a message sent to the room with the room's next sequence, then delivers it to the room's other members.
     */
    private void roomSubmit(String user, String room, Packet.CrSubmit submit, OutputStream out) {
        Packet.CrDeliver deliver;
        synchronized (this) {
            deliver = Packet.CrDeliver.newBuilder().setSequence(sequences.merge(room, 1L, Long::sum)).setFrom(user)
                    .setTo(room).setTimestamp(System.currentTimeMillis()).setMsgType(Packet.MsgType.CHATROOM)
                    .setPayload(submit.getPayload()).build();
        }
        write(out, Packet.HeadType.CRSUBMITACK, Packet.CrSubmitAck.newBuilder().setId(submit.getId())
                .setSequence(deliver.getSequence()).setTimestamp(deliver.getTimestamp()).build(), true);
        for (Map.Entry<String, OutputStream> member : rooms.get(room).entrySet()) {
            if (!member.getKey().equals(user)) {
                write(member.getValue(), Packet.HeadType.CRDELIVER, deliver, true);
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
        return write(out, type, message, false);
    }

    private static boolean write(OutputStream out, Packet.HeadType type, GeneratedMessageLite<?, ?> message, boolean swapped) {
        byte[] body = message == null ? new byte[0] : message.toByteArray();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int number = type.getNumber();
        frame.write(swapped ? ((number & 0x0f) << 4) | (number >>> 4) : number << 4);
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
