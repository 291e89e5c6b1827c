/*
 * Groups the int business ids an action can carry; Action marks its businessID field with this
 * annotation to show which constants it expects.
 */
package com.welrerio.im.akc.db.protocol.action;

import androidx.annotation.Keep;

@Keep
public @interface BussId {
    //转人工
    int BUSS_ID_TURN_TO_THE_ARTIFICIAL = 20000001;
    //查询二级列表菜单
    int BUSS_ID_QUERY_SECONDARY_LIST_MENU = 20000002;
    //物流
    int BUSS_ID_LOGISTICS = 20000003;
    //轮训培训
    int BUSS_ID_TRAINING_IN_ROTATION = 20000004;
    //查询三级列表菜单
    int BUSS_ID_QUERY_THREE_LIST_MENU = 20000005;
    //修改订单地址
    int BUSS_ID_MODIFY_ORDER_ADDRESS = 20000006;
    //修改订单规格
    int BUSS_ID_MODIFY_ORDER_SPECIFICATIONS = 20000007;
    //发送二级订单
    int BUSS_ID_SEND_TWO_ORDER = 20000012;
    //发送服务单
    int BUSS_ID_SEND_SERVICE_ORDER = 20000014;
    //发送文本
    int BUSS_ID_SEND_TEXT = 20000015;
    //发送线索弹窗
    int BUSS_ID_SEND_CLUE_DIALOG = 20000016;
    //设置快捷菜单
    int BUSS_ID_SET_FAST_MENU = 20000017;
    //更新客服会话id
    int BUSS_ID_UPDATE_SESSION_ID = 20000018;
    //AfterSalesService
    int BUSS_ID_AFTER_SALES_SERVICE = 20000010;
    /**
     * The ids are neither sequential nor sorted, and these two sit in a separate 10002xxx range,
     * so check a new id against every existing value before adding it.
     */
    int ACTION_CS_WILL_CLOSE_CONVERSATION = 10002002;
    int ACTION_CS_CLOSED_CONVERSATION = 10002003;
}
