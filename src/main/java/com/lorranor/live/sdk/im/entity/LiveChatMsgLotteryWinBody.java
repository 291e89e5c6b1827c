/*
 * Body parsed for type code 21: the inherited lottery fields plus a list of winners, each with
 * avatar, code and nicknames.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveChatMsgLotteryWinBody extends LiveChatMsgLotteryBaseBody {

    public List<UserInfo> userInfo;

    @Keep
    public static final class UserInfo {
        public String avatar;
        public String code;
        public String nickName;
        public String originNickName;
    }

}
