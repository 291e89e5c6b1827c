package com.welrerio.im.akc.db.protocol.annotations;

/* 消息体中的消息类型标识 */
public @interface ContentType {

    /**
     * All groups below share one int namespace and are matched by value, so every code must stay
     * unique across groups.
     */
    int TYPE_TEXT = 0;                        //文本消息
    int TYPE_IMAGE = 1;                       //图片
    int TYPE_AUDIO = 2;                       //语音
    int TYPE_VIDEO = 3;                       //视频
    int TYPE_GOODS = 4;                       //商品
    int TYPE_ORDER = 5;                       //订单消息
    int TYPE_ALT = 6;                         //@消息
    int TYPE_ALT_ALL = 7;                     //@所有人消息
    int TYPE_LIVE = 8;                        //直播消息
    int TYPE_RED_PACKET = 10;                 //红包消息
    int TYPE_COMMENT = 11;                    //评论消息

    /**
     * 已废弃
     */
    @Deprecated
    int TYPE_SATISFACTIONOPTION = 13;     //satisfactionOption消息

    /**
     * Codes are not listed in order: the deprecated 13 appears before 12, and 9 is not defined
     * here.
     */
    int TYPE_SNAPSHOT = 12;     //快照消息


    /**
     * 自定义消息
     */
    int TYPE_CUSTOM_MESSAGE = 100;
    /**
     * Smart reception types use the 100000 range, apart from custom 100 and system 1001 to 1005.
     */
    int SMART_SYS_WELCOME = 100000;// 智能接待系统欢迎语
    int SMART_CHAT_BEGIN = 100001;// 通用欢迎语
    int SMART_CHAT_HOT_ISSUE = 100002;      // 热点问题
    int SMART_CHAT_ROBOT_ANSWER = 100003;   // 机器人应答
    int SMART_CHAT_REPLY_TEXT = 100004;     // 纯文本应答
    int SMART_CHAT_REPLY_IMAGE = 100005;    // 图文应答
    int SMART_CHAT_REPLY_VIDEO = 100006;    // 视频应答
    int SMART_CHAT_REPLY_MENU = 100007;     // 菜单应答
    int SMART_CHAT_REPLY_AUDIO = 100008;    // 语音应答
    int SMART_CHAT_FEEDBACK_MESSAGE = 100009;// 反馈消息


    /**
     * 系统消息
     */
    int TYPE_SYSTEM = 1001;                       //系统消息
    /**
     * Both of these share the label system message, but they are separate codes and must not be
     * merged.
     */
    int TYPE_SYSTEM_WELCOME = 1002;               //系统消息
    int TYPE_SYSTEM_WITE_COUNT = 1003;            //系统消息

    /* 自助服务 */
    int TYPE_SELF_HELP = 1004;

    /*非服务时间*/
    int TYPE_SYS_NO_WORK_TIME = 1005;


    /**
     * 系统消息
     */
    int TYPE_SYS_MEMBER_ADD = 200;                 //群成员添加
    int TYPE_SYS_MEMBER_REMOVE = 201;              //群成员移除
    int TYPE_SYS_MEMBER_RENAME = 202;              //群成员改名
    int TYPE_SYS_MEMBER_MUTE = 203;              //群成员禁言
    int TYPE_SYS_MEMBER_UNMUTE = 204;            //群成员解除禁言
    int TYPE_SYS_GROUP_DESTROY = 205;            //群解散
    int TYPE_SYS_GROUP_NOTICE = 206;             //群公告
    int TYPE_SYS_GROUP_RENAME = 207;             //群改名
    int TYPE_SYS_MESSAGE_RECALL = 208;             //消息撤销
    int TYPE_SYS_LEAVE_GROUP = 209;              //离开群
    int TYPE_SYS_MEMBER_ROLE = 210;              //群成员角色设置
    int TYPE_SYS_SILENT_GROUP = 211;             //群消息静默


    /**
     * 客服消息
     */
    int TYPE_CUSTOMER_SERVICE_WAIT = 401;//等待接待
    int TYPE_CUSTOMER_SERVICE_READY = 402;//进入正常接待
    int TYPE_CUSTOMER_SERVICE_TRANSFER = 407;//客服已转接
    /**
     * 407 is listed before 403. Matching goes by value, so the order here has no effect.
     */
    int TYPE_SYS_TRANSFER_CUSTOMER_SERVICE = 403; //客服转接消息类型
    int TYPE_TWO_LEVEL_ORDER = 405; //二级订单推送
    int TYPE_CUSTOMER_SERVICE_SATISFACTION = 406; //客服满意度评价
    /**
     * 301 sits outside both the 2xx group events and the 4xx customer service codes.
     */
    int TYPE_ASSIS_CARD = 301;// 辅助
}
