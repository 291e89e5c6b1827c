/*
 * Namespace of empty nested classes for the messaging (IM) and order modules' routes.
 */
package com.prirofen.akapp.router;

public class RouterMapping {

    /**
     * 聊天模块IM
     */
    public static class Message {

    }

    /**
     * 订单模块
     */
    public static class OrderCenter {

    }

}
