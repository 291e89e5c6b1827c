/*
 * Gathers the string keys and int codes that the UI package shares, so the code that stores a
 * value and the code that reads it both name it through one constant instead of repeating a
 * literal.
 */
package com.welrerio.im.ui.utils;

public class Constants {
    //消息发送者
    public static final String USER_ID = "userID";
    //群ID
    public static final String GROUP_ID = "groupId";
    //会话名称
    public static final String NAME = "name";
    //文件名称
    public static final String FILENAME = "filename";
    //文件描述
    public static final String DESCRIPTION = "description";
    //是否支持压缩
    public static final String COMPRESS = "compress";
    //聊天类型
    public static final String CHAT_TYPE = "CHAT_TYPE";

    /**
     * Several keys hold the same text as their constant name, so changing a value changes the key
     * for every writer and reader at once.
     */
    public static final String INTENT_TYPE = "INTENT_TYPE";

    /**
     * The three member-list modes take the distinct values 0, 1 and 2, so code comparing against
     * them can tell each mode apart.
     */
    public static final int INTENT_MEMBER_SHOW = 0;

    public static final int INTENT_MEMBER_SINGLE_CHOOSE = 1;

    public static final int INTENT_MEMBER_MULTI_CHOOSE = 2;
    //人员列表
    public static final String PARTICIPANTS = "PARTICIPANTS";
    //被排除的人员
    public static final String EXCEPT_MEBMER = "EXCEPT_MEBMER";
    //是否可编辑
    public static final String EDITABLE = "Editable";
    //返回数据code
    public static final String BIZCODE = "bizCode";
    public static final String BIZMSG = "bizMsg";

    public static final String COMPRESS_WIDTH = "width";

    public static final String COMPRESS_HEIGHT = "height";

    public static final int DEFAULT_WIDTH = 960;

    public static final int DEFAULT_HEIGHT = 960;

    public static final String SHARE_LIVE_BODY = "share_live_body";

    public static final String ALT_ALL = "ALT_ALL";

    /**
     * Sets one page at 20 items for any code that pages by this constant.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The request codes are distinct ints (1001, then 1003 to 1007), so each returned result can
     * be matched to the request that started it.
     */
    public static final int REQUEST_CODE_PARTICIPANT_LIST = 1001;
    public static final int REQUEST_CODE_TAKE_PHOTO = 1003;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1004;
    public static final int REQUEST_CODE_VIDEO = 1005;
    public static final int REQUEST_CODE_SHARE_LIVE = 1006;
    public static final int REQUEST_CODE_CHOOSE_ORDER = 1007;
    /**
     * 智能机器人头像
     */
    public final static String SMART_ROBOT_AVATAR = "AKC_SMART_ROBOT_AVATAR";
    /**
     * 智能机器人名称
     */
    public final static String SMART_ROBOT_NAME = "AKC_SMART_ROBOT_NAME";

}
