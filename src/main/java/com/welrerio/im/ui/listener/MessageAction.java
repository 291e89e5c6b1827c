/*
 * Generic record of a user action on a chat message: an action type, the target message type, a
 * payload of type S, and an optional callback that receives a result of type R, with static
 * factories that fix the action type.
 */
package com.welrerio.im.ui.listener;

public class MessageAction<S, R> {

    public static final int ACTION_TYPE_CLICK = 0;//点击
    public static final int ACTION_TYPE_MENU_CLICK = 1;

    //Action type
    public int actionType;

    //Target message type
    public int messageType;

    //Business data
    public S data;

    //Action result
    public MessageActionResult<R> result;


    public MessageAction(int actionType, int messageType, S data,
                         MessageActionResult<R> result) {
        this.actionType = actionType;
        this.messageType = messageType;
        this.data = data;
        this.result = result;
    }

    /**
     * Leaves result null, so code handling the action has to check it before calling back.
     */
    public MessageAction(int actionType, int messageType, S data) {
        this.actionType = actionType;
        this.messageType = messageType;
        this.data = data;
    }

    public static <S, R> MessageAction<S, R> newClickAction(int messageType, S data) {
        return new MessageAction<>(ACTION_TYPE_CLICK, messageType, data);
    }

    public static <S, R> MessageAction<S, R> newClickAction(int messageType, S data,
                                                      MessageActionResult<R> result) {
        return new MessageAction<>(ACTION_TYPE_CLICK, messageType, data, result);
    }

    /**
     * Menu clicks are not tied to a message type, so -1 is stored as messageType.
     */
    public static <S, R> MessageAction<S, R> newMenuClickAction(S data) {
        return new MessageAction<>(ACTION_TYPE_MENU_CLICK, -1, data);
    }

    public static <S, R> MessageAction<S, R> newMenuClickAction(S data,
                                                          MessageActionResult<R> result) {
        return new MessageAction<>(ACTION_TYPE_MENU_CLICK, -1, data, result);
    }

    /**
     * Callback through which the code handling an action hands a result of type T back to the code
     * that created the action.
     */
    public interface MessageActionResult<T> {

        void onMessageActionResult(T data);
    }
}
