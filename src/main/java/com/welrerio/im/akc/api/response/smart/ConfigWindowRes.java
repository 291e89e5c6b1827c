package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * location and webChannel are plain ints, so an absent value reads as 0, which is outside both
 * documented code sets.
 */
@Keep
public class ConfigWindowRes implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * 张贴位置 1：左下角 2：右下角
     */
    public int location;
    /**
     * 访问显示渠道 1：微信小程序 2：微信公众号 3：PC网页 4：rest接口 5：移动APP
     */
    public int webChannel;
    /**
     * 快捷服务列表
     */
    public List<FastServer> fastServerList;
    /**
     * 聊天窗口组件列表
     */
    public List<Widgets> csChatWidgetList;
}
