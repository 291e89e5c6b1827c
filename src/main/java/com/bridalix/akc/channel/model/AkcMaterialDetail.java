/*
 * Holds one material item: its content images, author info, collect state and the related
 * products, each product with tags, prices and label groups keyed by a location code. Fields are
 * public and unchecked, so any may be null except where a getter supplies a default. @Keep stops
 * code shrinking from renaming or removing these classes and fields, which matters when values are
 * filled by field name.
 */
package com.bridalix.akc.channel.model;

import androidx.annotation.Keep;

import com.bridalix.akc.tagv.AKCLabelInfo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AkcMaterialDetail {

    public List<ContentList> contentList;
    public String materialId;
    public String materialText;
    public Integer materialType;
    public String materialUserId;
    public Integer source;
    public UserInfo userInfo;
    /**
     * Boxed fields like this one can be null when a value is absent, unlike the int fields, which
     * default to 0.
     */
    public Boolean isCollect;
    public List<RelatedObjectList> relatedObjectList;

    @Keep
    public static class ContentList {
        public int contextType;
        public String imgUrl;
        public int showType;
    }

    @Keep
    public static class UserInfo{
        public String  nickname;
        public String avatar;
    }

    @Keep
    public static class RelatedObjectList{
        public List<TagList> tagList;
        public Double price;
        public Double profit;
        public Double maxProfit;
        public String id;
        public int activityStatus;
        public String name;
        public String imgUrl;
        public int contextType;
        private List<LabelLocationVO> labelLocationVOList;

        /**
         * Replaces a null list with an empty one and stores it, so callers can iterate or add
         * without a null check and later calls return the same list.
         */
        public List<LabelLocationVO> getLabelLocationVOList() {
            if (labelLocationVOList == null) {
                labelLocationVOList = new ArrayList<>();
            }
            return labelLocationVOList;
        }
        @Keep
        public static class TagList{
            public String code;
            public String name;
        }
    }
    @Keep
    public static class LabelLocationVO {
        public String locationCode;
        public List<AKCLabelInfo> labelInfoVOList;
    }
}
