/*
 * Turns the JSON text of a chat message body into the entity class chosen by its numeric type
 * code, using the kit's JSON.parseObject. Each case returns directly, so exactly one parse runs
 * per call. Some codes share a class: 15 and 16 both give the TV product transfer body, and 18,
 * 20, 22 and 25 all give the base lottery body. Codes with no case, namely 29, 34 to 41, 50, zero,
 * negatives and anything above 51, skip parsing and return null. The method declares throws
 * Exception, so whatever the parser throws reaches the caller.
 */
package com.lorranor.live.sdk.im;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.JSON;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageCartExpireBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageGroupNoticeBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageIntoRoomBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageLeaveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductBoughtBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductCountBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageRevertMsgBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVMyDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVProductTransBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddCartBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgBuyingBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgCouponBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgCouponReceivedBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryBaseBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryFinishTaskBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgNoticeSignUpBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgShareBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgShowYjBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgSortProductBody;
import com.lorranor.live.sdk.im.entity.LiveDialogBody;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ResumeJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.SuspendJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ViolationWarningBody;

/**
 * Holds no fields; its only member is the static transmitBody, so it needs no instance or setup.
 */
public class LiveChatMessageTransmit {

    @Nullable
    public static Object transmitBody(int type, String bodyText) throws Exception {
        switch (type) {
            case 1: {
                return JSON.parseObject(bodyText, LiveChatMessageTextBody.class);
            }
            case 2: {
                return JSON.parseObject(bodyText, LiveChatMessageBoardDataBody.class);
            }
            case 3: {
                return JSON.parseObject(bodyText, LiveChatMessageMuteBody.class);
            }
            case 4: {
                return JSON.parseObject(bodyText, LiveChatMessageGroupNoticeBody.class);
            }
            case 5: {
                return JSON.parseObject(bodyText, LiveChatMessageIntoRoomBody.class);
            }
            // From here on most cases have no braces, but each returns at once, so no case falls
            // through into the next.
            case 6:
                return JSON.parseObject(bodyText, LiveChatMessageEndLiveBody.class);
            case 7:
                return JSON.parseObject(bodyText, LiveChatMessageEndHintBody.class);
            case 8: {
                return JSON.parseObject(bodyText, LiveChatMessageLeaveBody.class);
            }
            case 9:
                return JSON.parseObject(bodyText, LiveChatMessageProductCountBody.class);
            case 10:
                return JSON.parseObject(bodyText, LiveChatMessageScreenProductBody.class);
            case 11:
                return JSON.parseObject(bodyText, LiveChatMessageProductBoughtBody.class);
            case 12:
                return JSON.parseObject(bodyText, LiveChatMessageRevertMsgBody.class);
            case 13:
                return JSON.parseObject(bodyText, LiveDialogBody.class);
            case 14:
                return JSON.parseObject(bodyText, LiveChatMessageCartExpireBody.class);
            // Code 15 has no statement of its own and falls through to 16, so both types parse
            // into the same class.
            case 15:
            case 16:
                return JSON.parseObject(bodyText, LiveChatMessageTVProductTransBody.class);
            case 17:
                return JSON.parseObject(bodyText, LiveChatMessageTVMyDataBody.class);
            // 18 falls through 20 and 22 to 25, so all four yield a plain
            // LiveChatMsgLotteryBaseBody.
            case 18:
            case 20:
            case 22:
            case 25:
                return JSON.parseObject(bodyText, LiveChatMsgLotteryBaseBody.class);
            case 19: {
                return JSON.parseObject(bodyText, LiveChatMsgLotteryFinishTaskBody.class);
            }
            // Type 21 yields LiveChatMsgLotteryWinBody, a subclass of LiveChatMsgLotteryBaseBody,
            // so an instanceof check for the base class matches types 18, 20, 21, 22 and 25 alike.
            case 21: {
                return JSON.parseObject(bodyText, LiveChatMsgLotteryWinBody.class);
            }
            case 23:
                return JSON.parseObject(bodyText, LiveChatMsgCouponBody.class);
            case 24:
                return JSON.parseObject(bodyText, LiveChatMsgCouponReceivedBody.class);
            case 26:
                return JSON.parseObject(bodyText, LiveChatMsgBuyingBody.class);
            case 27:
                return JSON.parseObject(bodyText, LiveChatMsgAddCartBody.class);
            case 28:
                return JSON.parseObject(bodyText, LiveChatMsgShareBody.class);
            case 30:
                return JSON.parseObject(bodyText, LiveChatMsgShowYjBody.class);
            case 31:
                return JSON.parseObject(bodyText, LiveChatMsgNoticeSignUpBody.class);
            case 32:
                return JSON.parseObject(bodyText, LiveChatMsgAddProductBody.class);
            case 33:
                return JSON.parseObject(bodyText, LiveChatMsgSortProductBody.class);
            // Code 51 sits before 42 to 49 in the text; a switch matches by value, so this order
            // has no effect on which case runs.
            case 51:
                return JSON.parseObject(bodyText, ViolationWarningBody.class);
            case 42:
                return JSON.parseObject(bodyText, RequestJoinAnchorBody.class);
            case 43:
                return JSON.parseObject(bodyText, QuitJoinAnchorBody.class);
            case 44:
                return JSON.parseObject(bodyText, RejectJoinAnchorBody.class);
            case 45:
                return JSON.parseObject(bodyText, AcceptJoinAnchorBody.class);
            case 46:
                return JSON.parseObject(bodyText, MuteJoinAnchorBody.class);
            case 47:
                return JSON.parseObject(bodyText, UnMuteJoinAnchorBody.class);
            case 48:
                return JSON.parseObject(bodyText, SuspendJoinAnchorBody.class);
            case 49:
                return JSON.parseObject(bodyText, ResumeJoinAnchorBody.class);
            // For example, type 29 or 50 lands here and returns null without reading bodyText.
            default:
                return null;
        }
    }
}
