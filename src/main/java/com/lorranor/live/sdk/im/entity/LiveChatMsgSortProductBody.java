/*
 * Body parsed for type code 33: a live room id, a hide string and a list of strings.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveChatMsgSortProductBody {

    public String liveNo;
    public String hide;
    public List<String> list;
}
