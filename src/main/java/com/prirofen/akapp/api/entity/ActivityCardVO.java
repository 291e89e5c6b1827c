/*
 * Describes a marketing card that extends Live and chooses its list view type from pluginCardType
 * and pluginCardShowType. Text, image and link fields are stored as given, and the two lists are
 * returned by reference, so they may be null. getItemType is the only logic; it reads the two type
 * fields and returns one of the polymer type constants or -1.
 */
package com.prirofen.akapp.api.entity;

import java.util.List;

/**
 * 营销活动
 */
public class ActivityCardVO extends Live {
    private String id;//营销活动ID
    private String appLinkUrl;//跳转的链接
    private int location;//活动位置标识
    private String imgUrl;//活动图片
    private String title;//主标题
    private String subTitle;//副标题
    /**
     * Starts at -1, outside the values 1 to 3 that getItemType checks, so a card of type 2 or 3
     * with no show type set maps to -1.
     */
    private int pluginCardShowType= -1;//营销卡片展示类型
    /**
     * An int defaulting to 0, which falls outside both branches of getItemType and so yields -1.
     */
    private int pluginCardType;//营销卡片类型
    private String relationConferenceId;//营销活动所属会场ID

    /**
     * Returned and stored by reference; the getter neither copies the list nor replaces null with
     * an empty one.
     */
    private List<String> prdPicsList;
    private List<ActivityCardUserVO> activityCardUserVOList;

    public List<ActivityCardUserVO> getActivityCardUserVOList() {
        return activityCardUserVOList;
    }

    public void setActivityCardUserVOList(List<ActivityCardUserVO> activityCardUserVOList) {
        this.activityCardUserVOList = activityCardUserVOList;
    }

    public List<String> getPrdPicsList() {
        return prdPicsList;
    }

    public void setPrdPicsList(List<String> prdPicsList) {
        this.prdPicsList = prdPicsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public void setAppLinkUrl(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPluginCardShowType() {
        return pluginCardShowType;
    }

    public void setPluginCardShowType(int pluginCardShowType) {
        this.pluginCardShowType = pluginCardShowType;
    }

    public int getPluginCardType() {
        return pluginCardType;
    }

    public void setPluginCardType(int pluginCardType) {
        this.pluginCardType = pluginCardType;
    }

    public String getRelationConferenceId() {
        return relationConferenceId;
    }

    public void setRelationConferenceId(String relationConferenceId) {
        this.relationConferenceId = relationConferenceId;
    }

    /**
     * Maps the card to a list view type. Types 2 and 3 pick TYPE_POLYMER_FIRST, _SECOND or _THIRD
     * from the show type. Type 1 always gives TYPE_POLYMER_FOURTH. Any other combination gives -1.
     */
    @Override
    public int getItemType() {
        // Example: type 3 with show type 2 returns TYPE_POLYMER_SECOND. Type 2 with show type 4
        // matches no inner branch, leaves the outer if without returning, and reaches the final
        // -1.
        if (pluginCardType == 2 || pluginCardType == 3) {
            // Goes through the getter rather than the field, so a subclass that overrides
            // getPluginCardShowType changes this choice.
            if (getPluginCardShowType() == 1) {
                return TYPE_POLYMER_FIRST;
            } else if (getPluginCardShowType() == 2) {
                return TYPE_POLYMER_SECOND;
            } else if (getPluginCardShowType() == 3){
                return TYPE_POLYMER_THIRD;
            }
        } else if (pluginCardType == 1) {
            return TYPE_POLYMER_FOURTH;
        }
        return -1;
    }
}
