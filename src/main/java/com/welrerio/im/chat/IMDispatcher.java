/*
 * Turns raw framed packets into typed protobuf objects, queues them, and on its own loop thread
 * routes each by head type to the client, the sync handler, the action dispatcher or the chat
 * handler. add parses the bytes and enqueues them. run drains that queue; start submits it to a
 * private thread pool alongside the chat handler and the sync handler. SUBMITACK and DELIVER
 * packets get their IMessage attached here and are passed on to the chat handler's own queue.
 * onMessage, the entry point for processed messages, looks up the method that registerHandler
 * stored for the message's content type and invokes it by reflection.
 */
package com.welrerio.im.chat;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.AbsMessageHandler;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IActionDispatcher;
import com.welrerio.im.chat.protocol.IChatMsgHandler;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.ISyncMessageHandler;
import com.welrerio.im.chat.protocol.annotations.IMMessage;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.router.IMSendIdRouter;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Method;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Route("/im/chat/dispatcher")
@Export
public class IMDispatcher implements IDispatcher {

    private static final String TAG = "IMDispatcher";
    private Listener listener;
    private IClient imClient;

    private ISyncMessageHandler.Factory syncMessageHandlerFactory;
    private IChatMsgHandler.Factory normalHandlerFactory;
    private IActionDispatcher.Factory actionDispatcherFactory;

    private ISyncMessageHandler syncMessageHandler;
    private IChatMsgHandler normalHandler;
    private IActionDispatcher actionDispatcher;

    /**
     * Maps each content type to the one handler method registered for it; the first registration
     * for a type wins.
     */
    private ArrayMap<Integer, MsgType2Handler> contentTypeHandlers;
    protected LinkedBlockingQueue<MessagePacket> queue;
    /**
     * close sets this before interrupting the loop thread, and run checks it after each packet or
     * interrupt.
     */
    private boolean isExit = false;

    private Future<?> future;
    private ThreadPoolExecutor executor;

    public IMDispatcher() {
        contentTypeHandlers = new ArrayMap<>();
        queue = new LinkedBlockingQueue<>();
        // Core size 10, maximum 30, keep-alive 30 s, with an unbounded queue. ThreadPoolExecutor
        // only adds threads beyond the core size when its queue is full, so at most 10 threads run
        // and later tasks wait. Each long-running loop that start submits holds one of those
        // threads for as long as it runs.
        executor = new ThreadPoolExecutor(10, 30, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public IDispatcher setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public IClient getClient() {
        return imClient;
    }

    @Override
    public IDispatcher setClient(IClient imClient) {
        this.imClient = imClient;
        return this;
    }

    @Override
    public IDispatcher setNormalHandlerFactory(IChatMsgHandler.Factory normalHandlerFactory) {
        this.normalHandlerFactory = normalHandlerFactory;
        return this;
    }

    @Override
    public IDispatcher setActionDispatcherFactory(IActionDispatcher.Factory actionDispatcherFactory) {
        this.actionDispatcherFactory = actionDispatcherFactory;
        return this;
    }

    @Override
    public IDispatcher setSyncMessageHandlerFactory(ISyncMessageHandler.Factory syncMessageHandlerFactory) {
        this.syncMessageHandlerFactory = syncMessageHandlerFactory;
        return this;
    }

    @Override
    public IDispatcher registerHandler(AbsMessageHandler handler) {
        // The client is read at this point, so a later setClient does not reach handlers already
        // registered.
        handler.setClient(imClient);
        Class<?> clz = handler.getClass();
        // getDeclaredMethods returns only methods declared on the handler's own class, so
        // annotated methods in a superclass are not picked up.
        Method[] methods = clz.getDeclaredMethods();

        for (Method method : methods) {
            IMMessage annotation = method.getAnnotation(IMMessage.class);
            if (annotation != null) {
                IMLogger.i(TAG, handler.getClass().getSimpleName() + "  ->  " + method.getName());

                Class<?>[] parameterTypes = method.getParameterTypes();

                // The accepted signature is (IMessage or a subtype, boolean); the boolean receives
                // isSync from onMessage. Example: if type 2 is already taken, a method annotated
                // with contentType {2, 3} is registered only under 3.
                if (parameterTypes.length == 2 && IMessage.class.isAssignableFrom(parameterTypes[0]) && parameterTypes[1] == boolean.class) {
                    int[] contentTypes = annotation.contentType();
                    if (contentTypes.length == 0) {
                        IMLogger.e(TAG, "cls:" + handler.getClass().getSimpleName() + ",Method:" + method.getName() + ",@IMMessage未指定ContentType");
                        continue;
                    }
                    for (int contentType : contentTypes) {
                        if (contentTypeHandlers.containsKey(contentType)) {
                            IMLogger.e(TAG, "消息类型 \"" + contentType + "\" 已注册");
                            continue;
                        }
                        MsgType2Handler msgType2Handler = new MsgType2Handler(handler, method);
                        contentTypeHandlers.put(contentType, msgType2Handler);
                    }
                } else {
                    IMLogger.e(TAG, "cls: " + handler.getClass().getSimpleName() + ", Method：" + method.getName() + ", 参数不匹配");

                }
            }
        }
        return this;
    }

    @Override
    public void add(int type, byte[] bytes) {
        // forNumber returns null for numbers with no head type, so those packets are logged and
        // dropped.
        Packet.HeadType headType = Packet.HeadType.forNumber(type);

        if (headType == null) {
            IMLogger.e(TAG, " <= add, not support message type：" + type);
            return;
        }

        IMLogger.i(TAG, " <= add, type：" + headType.name());
        try {
            GeneratedMessageLite data = null;
            // Only six types have a body to parse. Others, such as CONNECTCFM and PINGRESP, fall
            // to default and are queued with null data, which their branches in run do not read.
            switch (headType) {
                case CONNACK:
                    data = Packet.ConnectACK.parseFrom(bytes);
                    break;
                case SYNC:
                    data = Packet.Sync.parseFrom(bytes);
                    break;
                case SUBMITACK:
                    data = Packet.SubmitAck.parseFrom(bytes);
                    break;
                case DELIVER:
                    data = Packet.Deliver.parseFrom(bytes);
                    break;
                case ACTION:
                    data = Packet.Action.parseFrom(bytes);
                    break;
                case ACTIONACK:
                    data = Packet.ActionAck.parseFrom(bytes);
                    break;
                default:
                    break;
            }

            // Reached only when parsing succeeded. A parse failure skips the queue and is logged
            // with the packet's size and a hex dump.
            queue.add(new MessagePacket(headType, data));
        } catch (InvalidProtocolBufferException e) {
            int dataSize = 0;
            String data = "";
            if (bytes != null) {
                dataSize = bytes.length;
                data = getDataStr(bytes);
            }
            IMLogger.e(TAG, "add,failed!", new IMException("数据解析异常：" + e.getMessage() + ", type：" + type + ", size：" + dataSize + "，data：" + data, e));
        } catch (Exception e) {
            IMLogger.e(TAG, "add,failed!", e);
        }
    }

    /**
     * Renders each byte as two uppercase hex digits plus a space; for example, bytes 0x0A and 0xFF
     * give "0A FF ". String.format prints a negative byte as its unsigned value, and null input
     * gives an empty string.
     */
    private String getDataStr(byte[] bytes) {
        String output = "";
        if (bytes != null) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b));
                sb.append(" ");
            }
            output = sb.toString();
        }
        return output;
    }

    @Override
    public void start() {
        IMLogger.i(TAG, "start");
        isExit = false;
        // The dispatcher loop is submitted first. The chat and sync handlers are created only if
        // their factories were set, and addToQueue needs the chat handler created here.
        future = executor.submit(this);
        if (null != normalHandlerFactory) {
            normalHandler = normalHandlerFactory.create(this);
            executor.submit(normalHandler);
        }
        if (null != syncMessageHandlerFactory) {
            syncMessageHandler = syncMessageHandlerFactory.create(this);
            syncMessageHandler.setHandler(this);
            syncMessageHandler.start(executor);
        }
    }

    @Override
    public void close() {
        IMLogger.i(TAG, "close");
        try {
            // The flag is set before cancel interrupts the loop, so run, which logs the interrupt
            // and keeps looping, sees the flag and exits. Handlers are closed before shutdownNow
            // interrupts any remaining threads, and awaitTermination waits at most 3 s. The
            // executor is built only in the constructor, so after close a later start has its
            // submit rejected.
            isExit = true;
            if (future != null) {
                future.cancel(true);
                future = null;
            }

            if (normalHandler != null) {
                normalHandler.close();
                normalHandler = null;
            }
            if (syncMessageHandler != null) {
                syncMessageHandler.close();
                syncMessageHandler = null;
            }

            executor.shutdownNow();
            executor.awaitTermination(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        IMLogger.i(TAG, "run...");

        while (!isExit) {
            try {
                MessagePacket messagePacket = queue.take();
                // Each case casts the body to the type that add parsed for that head type.
                switch (messagePacket.getHeadType()) {
                    case CONNACK:
                        onConnectAck((Packet.ConnectACK) messagePacket.getData());
                        break;
                    case SYNC:
                        onSync((Packet.Sync) messagePacket.getData());
                        break;
                    case SUBMITACK:
                        onSubmitAck(messagePacket);
                        break;
                    case DELIVER:
                        onDeliver(messagePacket);
                        break;
                    case ACTION:
                        onAction((Packet.Action) messagePacket.getData());
                        break;
                    case ACTIONACK:
                        onActionAck((Packet.ActionAck) messagePacket.getData());
                        break;
                    case CONNECTCFM:
                        onConnectCFM();
                        break;
                    case PINGRESP:
                        onPingAck();
                        break;
                    default:
                        IMLogger.e(TAG, "错误：检测到未处理的消息类型 type=" + messagePacket.getHeadType().name());
                        break;
                }
            } catch (InterruptedException e) {
                IMLogger.e(TAG, "Interrupted!");
            } catch (Exception e) {
                IMLogger.e(TAG, "onReceived error!", e);
            }
        }
    }

    protected void onPingAck() {
        IMLogger.i(TAG, "onPingAck...");
        // A ping response acknowledges the outstanding PINGREQ and has no body.
        imClient.onAck(Packet.HeadType.PINGREQ, null);
    }

    protected void onActionAck(Packet.ActionAck data) {
        IMLogger.i(TAG, "onActionAck...");
        imClient.onAck(Packet.HeadType.ACTION, data);
    }

    protected void onAction(Packet.Action data) {
        IMLogger.i(TAG, "onAction...");
        // The action is deserialized before the action dispatcher exists. That dispatcher is
        // created on the first ACTION and reused afterwards. The client is notified with the
        // payload decoded as UTF-8, whether or not a dispatcher was available.
        IAction action = listener.deserializeAction(data);
        if (null == actionDispatcher) {
            if (null != actionDispatcherFactory) {
                actionDispatcher = actionDispatcherFactory.create(this);
            } else {
                IMLogger.w(TAG, "actionDispatcherFactory is null");
            }
        }
        if (null != actionDispatcher) {
            actionDispatcher.process(action);
        }

        imClient.notifyActionCallback(data.getId(), data.getDup(), data.getBusinessID(), data.getPayload().toStringUtf8());
    }

    protected void onDeliver(MessagePacket messagePacket) {
        IMLogger.i(TAG, "onDeliver...");
        try {
            Packet.Deliver data = (Packet.Deliver) messagePacket.getData();
            // The deliver ACK and server time go out before the message is deserialized, so the
            // server is acknowledged even when deserialization throws. In that case the exception
            // is logged and the packet is not queued.
            imClient.sendDeliverAck(data);
            imClient.setServerTime(data.getTimestamp());

            IMessage message = listener.deserializeMessage(data);
            messagePacket.setMessage(message);
            addToQueue(messagePacket);
        } catch (Exception e) {
            IMLogger.e(TAG, "onDeliver", e);
        }
    }

    protected void onSubmitAck(MessagePacket messagePacket) {
        IMLogger.i(TAG, "onSubmitAck...");

        Packet.SubmitAck data = (Packet.SubmitAck) messagePacket.getData();

        imClient.setServerTime(data.getTimestamp());

        // The in-flight send is found by the ID the router derives from the SUBMIT type and the
        // ACK, and the original IMessage is recovered from that packet's tag. An ACK with no
        // matching entry is dropped.
        String keyInSending = IMSendIdRouter.get().getId(Packet.HeadType.SUBMIT.getNumber(), data);

        IPacket packet = imClient.getSender().getSending().get(keyInSending);
        if (packet == null) {
            IMLogger.e(TAG, "onSubmitAck,message not found");
            return;
        }

        messagePacket.setMessage((IMessage) packet.getTag());

        addToQueue(messagePacket);
    }

    protected void addToQueue(MessagePacket messagePacket) {
        // Hands the packet to the chat handler's own queue, so ordering and callbacks run on that
        // handler's thread, not this one.
        normalHandler.add(messagePacket);
    }

    protected void onConnectCFM() {
        IMLogger.i(TAG, "onConnectCFM");
        if (null != syncMessageHandler) {
            // CONNECTCFM only reaches the sync handler, and no body is read.
            syncMessageHandler.cfm();
        }
    }

    protected void onSync(Packet.Sync data) {
        IMLogger.i(TAG, "onSync");
        // The sync ACK goes out before the data is handed on, and it goes out even when no sync
        // handler exists.
        imClient.sendSyncAck(data);

        if (null != syncMessageHandler) {
            syncMessageHandler.addSync(data);
        }
    }

    protected void onConnectAck(Packet.ConnectACK data) {
        IMLogger.i(TAG, "onConnectAck");
        imClient.setServerTime(data.getTimestamp());
        String uid = data.getUid();
        Packet.ConnAckCode ackCode = data.getAckCode();
        if (null != listener) {
            // The listener sees the connect ACK before the client does.
            listener.onConnectAck(uid, ackCode);
        }

        // When the client returns false, this thread sleeps 3 s, which holds back every packet
        // queued behind this one.
        if (!imClient.onConnectAck(uid, ackCode)) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onMessage(IMessage message, boolean isSync) {
        // The listener is told of every message first, whether or not a handler exists; a missing
        // handler also triggers onNotFound.
        if (null != listener) {
            listener.onMessage(message, isSync);
        }

        MsgType2Handler msgType2Handler = contentTypeHandlers.get(message.getContentType());
        boolean isHandled = false;

        if (null != msgType2Handler) {
            try {
                // Exceptions from invoke are logged and leave the result false. These include
                // exceptions thrown inside the handler and a message that does not match a
                // narrower first parameter type.
                msgType2Handler.getMethod().invoke(msgType2Handler.getHandler(), message, isSync);
                isHandled = true;
            } catch (Exception e) {
                IMLogger.e(TAG, e.getMessage(), e);
            }
        } else {
            if (null != listener) {
                listener.onNotFound(message, isSync);
            }
        }

        return isHandled;
    }

    @Override
    public void init(Bundle params) {

    }

    /**
     * Pairs a handler instance with the annotated method that onMessage invokes on it.
     */
    static class MsgType2Handler {
        private AbsMessageHandler handler;
        private Method method;

        public MsgType2Handler(AbsMessageHandler handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        public AbsMessageHandler getHandler() {
            return handler;
        }

        public Method getMethod() {
            return method;
        }
    }
}
