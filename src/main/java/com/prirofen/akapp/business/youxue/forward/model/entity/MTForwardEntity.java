/*
 * Holds one forwarded material, either a product or a brand, together with its attachments and
 * forwarding info, and derives display values from them. The layout checks group attachments by
 * count. The picture getters pick attachments by position and add an image resize suffix. The
 * null-safe getters return empty objects. initDataEmpty records whether the product and the
 * activity were absent, because those getters hide null.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.prirofen.akapp.utils.GlideUtils;
import com.bridalix.android.library.kit.util.AkCollectionUtils;

import java.util.ArrayList;

/**
 * @Description 具体素材实体
 */
@Keep
public class MTForwardEntity {
    public int materialType;   //素材类型 1.商品 2.品牌
    public String materialDesc;  //素材描述
    public YXPdtEntity productInfo;  //商品信息
    public YXActivityEntity activity; //品牌信息
    public ArrayList<YXMaterialAttachmentEntity> attachmentList; //附件
    public YXForwardInfoEntity forwardInfo;

    /**
     * Both flags stay false until initDataEmpty runs, and getProductInfo and getActivity never
     * return null, so these flags are the only record of missing data.
     */
    public boolean _productEmpty = false;  //数据是否为空
    public boolean _activityEmpty = false;

    public boolean _isBrandType() {
        return materialType == 2;
    }

    public boolean _isProductType() {
        return materialType == 1;
    }

    /**
     * One or two attachments share the single-picture layout; for example, two attachments give
     * true here and false in _isThreePic.
     */
    public boolean _isOnePic() {
        return !AkCollectionUtils.isEmpty(attachmentList) && (attachmentList.size() == 1 || attachmentList.size() == 2);
    }

    public boolean _isThreePic() {
        return !AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() == 3;
    }

    public boolean _isFourPic() {
        return !AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() == 4;
    }

    public boolean _isMorePic() {
        return !AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() > 4;
    }

    /**
     * Looks only at the first attachment, where type 4 marks a video, so it can be true together
     * with any of the count checks above.
     */
    public boolean _isVideo() {
        return !AkCollectionUtils.isEmpty(attachmentList) && attachmentList.get(0).type == 4;
    }

    public int _getAttachmentSize() {
        return AkCollectionUtils.isEmpty(attachmentList) ? 0 : attachmentList.size();
    }

    public String _getVideoUrl() {
        return !AkCollectionUtils.isEmpty(attachmentList) && attachmentList.get(0).type == 4 ? attachmentList.get(0).content : "";
    }

    /**
     * Index 0 is the large picture at width 800; for a video, its cover replaces the content URL.
     */
    public String _getPicUrl1() {
        String url = "";
        if (!AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() > 0) {
            url = _isVideo() ? attachmentList.get(0).getVideoCover() : attachmentList.get(0).content;
        }
        return GlideUtils.Companion.resizeUrl(url,"?x-oss-process=image/resize,w_800,limit_0");
    }

    /**
     * Indexes 1 to 3 fill the smaller tiles at width 500; a list that is too short leaves the URL
     * empty before it is resized.
     */
    public String _getPicUrl2() {
        String url = "";
        if (!AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() > 1) {
            url = attachmentList.get(1).content;
        }
        return GlideUtils.Companion.resizeUrl(url,"?x-oss-process=image/resize,w_500,limit_0");
    }

    public String _getPicUrl3() {
        String url = "";
        if (!AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() > 2) {
            url = attachmentList.get(2).content;
        }
        return GlideUtils.Companion.resizeUrl(url,"?x-oss-process=image/resize,w_500,limit_0");
    }

    public String _getPicUrl4() {
        String url = "";
        if (!AkCollectionUtils.isEmpty(attachmentList) && attachmentList.size() > 3) {
            url = attachmentList.get(3).content;
        }
        return GlideUtils.Companion.resizeUrl(url,"?x-oss-process=image/resize,w_500,limit_0");
    }

    /**
     * Returns a new empty entity when the field is null, so callers can read fields without a null
     * check, but anything set on that fallback is not stored.
     */
    public YXPdtEntity getProductInfo() {
        return productInfo == null ? new YXPdtEntity() : productInfo;
    }

    public YXForwardInfoEntity getForwardInfo() {
        return forwardInfo == null ? new YXForwardInfoEntity() : forwardInfo;
    }

    public YXActivityEntity getActivity() {
        return activity == null ? new YXActivityEntity() : activity;
    }

    /**
     * Run this after the fields are filled, before anything reads the flags.
     */
    public void initDataEmpty() {
        _productEmpty = productInfo == null;
        _activityEmpty = activity == null;
    }

}
