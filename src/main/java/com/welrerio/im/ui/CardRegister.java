/*
 * Maps chat messages to view type numbers and creates their view holders. init clears both tables
 * and lets CardBinder fill them; register and registerBiz give each card the next view type number
 * and file it under direction-prefixed keys. getViewType builds the same kind of key from a
 * message's direction, content type and, for custom messages, biz type. createView turns the
 * returned number back into a holder instance by reflection.
 */
package com.welrerio.im.ui;

import android.util.Log;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.chat.viewholder.IHolder;

import java.util.HashMap;
import java.util.Map;

public class CardRegister {
    private static final String TAG = "CardRegister";

    private static class Holder {
        static CardRegister INSTANCE = new CardRegister();
    }

    private static final String KEY_SEND = "SEND_";
    private static final String KEY_RECV = "RECV_";

    /**
     * Keyed by SEND_ or RECV_ plus content type, or plus 100_ and biz type for biz cards. Several
     * keys may share one CardInfo.
     */
    private final Map<String, CardInfo> key2Cards = new HashMap<>();
    private final Map<Integer, CardInfo> type2Cards = new HashMap<>();

    private CardRegister() {
    }

    public static CardRegister get() {
        return Holder.INSTANCE;
    }

    /**
     * Must run before getViewType or createView. Calling it again rebuilds the same numbering,
     * because bind registers in a fixed order.
     */
    public void init() {
        key2Cards.clear();
        type2Cards.clear();
        CardBinder.bind();
    }

    public void register(int cardType, int contentType, Class<? extends IHolder> viewHolder) {
        IMLogger.d(TAG, "register, cardType=" + cardType + ", contentType" + contentType + ",viewHolder=" + viewHolder.getSimpleName());
        int viewType = type2Cards.size();
        CardInfo card = new CardInfo(contentType, viewType, viewHolder);
        // 位 1 表示发送方向，位 2 表示接收方向
        if ((cardType & 1) == 1) {
            key2Cards.put(KEY_SEND + contentType, card);
        }
        if ((cardType & 2) == 2) {
            key2Cards.put(KEY_RECV + contentType, card);
        }
        // A repeated key in key2Cards is overwritten, but the earlier CardInfo stays in
        // type2Cards, so getViewTypeCount still counts it.
        type2Cards.put(viewType, card);
    }

    public void registerBiz(int cardType, int bizType, Class<? extends IHolder> viewHolder) {
        IMLogger.d(TAG, "registerBiz, cardType=" + cardType + ", bitType" + bizType + ",viewHolder=" + viewHolder.getSimpleName());
        int viewType = type2Cards.size();
        BizCardInfo card = new BizCardInfo(bizType, viewType, viewHolder);
        if ((cardType & 1) == 1) {
            key2Cards.put(KEY_SEND + "100_" + bizType, card);
        }
        if ((cardType & 2) == 2) {
            key2Cards.put(KEY_RECV + "100_" + bizType, card);
        }
        type2Cards.put(viewType, card);
    }

    public int getViewTypeCount() {
        return type2Cards.size();
    }

    public int getViewType(MChatMessage msg) {
        boolean isSend = msg.isFromMe();

        int contentType;
        // Only content types below 100000 become system messages when recalled. For example, a
        // recalled type 0 text uses the system key, while a recalled 100004 keeps its own.
        if (msg.getContentType() < 100000 && msg.isRecall()) {
            contentType = ContentType.TYPE_SYSTEM;
        } else {
            contentType = msg.getContentType();
            // 超出范围的类型按业务消息(100)处理
            if (contentType > 200000) {
                // The message itself is rewritten, so later reads of its content type also see the
                // custom type.
                msg.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                contentType = ContentType.TYPE_CUSTOM_MESSAGE;
            }

        }
        String key = isSend ? (KEY_SEND + contentType) : (KEY_RECV + contentType);

        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            CustomSimpleBody customSimpleBody = msg.getBodyOf(CustomSimpleBody.class);
            if (customSimpleBody != null) {
                // For example, a received custom message with bizType 3003 gives RECV_ plus the
                // custom type plus _3003. This matches registerBiz keys when that type is 100.
                key += ("_" + customSimpleBody.bizType);
            } else {
                Log.e("CardRegister", "【未知业务消息】" + msg.toString());
            }
        }

        CardInfo card = key2Cards.get(key);
        if (card == null) {
            Log.w("CardRegister", "[消息类型] " + contentType + " 未注册 ViewHolder, Key = " + key);
            // Falls back to the content type 0 card of the same direction. If that card was never
            // registered, card stays null and the next line throws.
            card = isSend ? key2Cards.get(KEY_SEND + 0) : key2Cards.get(KEY_RECV + 0);
        }
        return card.viewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends IHolder> T createView(ViewGroup parent, int viewType) {
        try {
            IMLogger.d(TAG, "createView, viewType=" + viewType);
            CardInfo card = type2Cards.get(viewType);
            if (card == null) {
                throw new IMException("createView, card is null! viewType:" + viewType);
            }
            // Needs a public constructor taking a ViewGroup. Any failure, including an unknown
            // viewType, is logged, and the method returns null.
            return (T) card.viewHolder.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (Exception e) {
            IMLogger.e(TAG, "createView, newInstance error!", e);
        }
        return null;
    }

    public static class CardInfo {
        public int contentType;
        public int viewType;
        public int cardType;
        public Class<? extends IHolder> viewHolder;

        public CardInfo(int contentType, int viewType, Class<? extends IHolder> viewHolder) {
            this.contentType = contentType;
            this.viewType = viewType;
            this.viewHolder = viewHolder;
        }
    }

    public static class BizCardInfo extends CardInfo {

        public int bizType;

        public BizCardInfo(int bizType, int viewType, Class<? extends IHolder> viewHolder) {
            super(100, viewType, viewHolder);
            this.bizType = bizType;
        }
    }
}
