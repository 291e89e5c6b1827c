package com.welrerio.im.live;

import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.IMMessage;

import java.util.List;

/**
 * 消息监听器
 */
public interface IMMessageListener {
    /**
     * 接收消息回调
     *
     * @param msg 接受的消息
     * @return false 为未处理 true 为消息已经处理了
     */
    boolean onNewMessages(List<IMMessage> msg);

    /**
     * 接收Action回调
     *
     * @param source 来源
     * @param action 服务器下发的action
     * @return 回执字符串
     */
    String onAction(String source, Action action);

}
