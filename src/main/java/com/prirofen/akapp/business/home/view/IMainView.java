/*
 * Callbacks that home-screen logic calls on its view once data arrives or a step fails. Each
 * callback only receives values; nothing in the interface returns data. As a BaseView, it adds
 * home-specific results on top of the base view contract: category tabs, floating buoys, message
 * state, copy info, search hints, live-shop info and new-user task data. The dark-words result
 * comes in pairs, with darkWordsSuccess carrying the loaded bean and darkWordsFail carrying
 * nothing. The implementer decides how to recover.
 */
package com.prirofen.akapp.business.home.view;

import com.prirofen.akapp.activity.view.BaseView;
import com.prirofen.akapp.api.entity.Buoy;
import com.prirofen.akapp.api.entity.LiveShopInfo;
import com.prirofen.akapp.api.entity.SearchDark;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.home.entity.New4StepBrandBean;
import com.prirofen.akapp.business.home.entity.New4StepTaskBean;
import com.prirofen.akapp.business.home.entity.New4StepTaskDetail;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.google.gson.JsonObject;

import java.util.List;

public interface IMainView extends BaseView {

    /**
     * 设置tab添加数据
     * @param startTag
     */
    void initCategoryTabLayout(List<ActivityCategory> startTag);
    /**
     * 创建浮动框
     * @param buoyList
     */
    void createFloatFrame(List<Buoy> buoyList);

    /**
     * 右上消息设置
     * @param isRead
     */
    void rightButtonStatus(boolean isRead);

    /**
     * 获取大会复制内容
     * @param copyLinkInfo
     */
    void getConferenceCopyInfo(CopyLinkInfo copyLinkInfo);

    /**
     * 中转携带类信息
     * @param tabCode
     * @param itemInfo
     */
    void tabTranspondInfoSuccess(String tabCode, HomeTranInfoEntitiy itemInfo, int indext, JsonObject jsonObject);

    /**
     * 返回数据成功
     * @param bean searchDark
     */
    void darkWordsSuccess(SearchDark bean);

    /**
     * 返回数据失败
     */
    void darkWordsFail();


    /**
     * Receives the message count as a plain int; the interface sets no range on it.
     */
    void IMMessageCountCallback(int msgCount);

    void saveLiveShopInfo(LiveShopInfo liveShopInfo);

    /**
     * 4步任务的任务详情返回
     * @param detail
     */
    void getNew4StepTaskDetail(List<New4StepTaskDetail> detail);

    /**
     * 4步任务的返回
     * @param newtask
     */
    void getNew4StepTask(New4StepTaskBean newtask);

    /**
     * Receives the recommendation list as given; the interface says nothing about whether it may
     * be empty or null.
     */
    void getNewConsumerRecommendList(List<New4StepBrandBean>  mli );

    /**
     * Called with no arguments, so the implementer must know from its own state what to run again.
     */
    void retry();

}
