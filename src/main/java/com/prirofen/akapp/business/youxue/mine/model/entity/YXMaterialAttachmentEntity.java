/*
 * Holds one material attachment, an image or a short video, and builds the URL used to show it.
 * getShowImage sends type 4 to getVideoCover and every other type to a width-300 resized image
 * URL. The two handle methods give fixed width-300 and width-900 variants for the list page and
 * the detail page. Instances move between components as a Parcelable.
 */
package com.prirofen.akapp.business.youxue.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.prirofen.akapp.utils.GlideUtils;

/**
 * 素材附件(图、短视频)
 */
@Keep
public class YXMaterialAttachmentEntity implements Parcelable {
    // 素材附件类型 4：视频
    public int type = 2;
    // 素材内容
    public String content;

    // 视频长度
    public int length;
    // 视频宽度
    public int width;
    //文件类别标识
    public int bizType;
    //素材附件id
    public String attachmentId;

    // 是否选中
    public boolean _chosen = false;

    //是否下载完成
    public boolean _downloaded = false;

    public String getShowImage(){
        if(isVideo()){//封面
            return getVideoCover();
        }
        return GlideUtils.Companion.resizeUrl(content, "?x-oss-process=image/resize,w_300,limit_0");

    }

    @Nullable
    public String getVideoCover(){
        // A null content makes contains throw; the catch logs it and the method falls through to
        // return content, which is then null.
        try {
            if(isVideo()){
                String cover = content;
                // A URL on the first host gets a frame-capture query only when it has no '?' yet;
                // one that already has a query skips this branch and falls to the second host
                // check.
                if(content.contains("myhuaweicloud.com") && content.contains("obs") && !content.contains("?")){//华为云视频截帧
                    cover = content + "?vframe/jpeg/offset/0.1/w/500/h/500";
                }
                else if(content.contains("aliyuncs.com")){ //阿里云
                    cover = content + "?x-oss-process=video/snapshot,m_fast,t_1,f_jpg,w_500";
                }
                // Any other host keeps the video URL itself as the cover.
                return cover;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Non-video attachments also end here and get the raw content URL, not resized.
        return content;
    }

    //素材页-》图片处理
    public String handleMaterialImage(){
        return GlideUtils.Companion.resizeUrl(content, "?x-oss-process=image/resize,w_300,limit_0");
    }
    //详情页-》图片处理
    public String handleTopDetailImage(){
        return GlideUtils.Companion.resizeUrl(content, "?x-oss-process=image/resize,w_900,limit_0");
    }

    public boolean isVideo() {
        return type == 4;
    }

    public YXMaterialAttachmentEntity(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _chosen and _downloaded are not written, so a parcelled copy has both reset to false.
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.length);
        dest.writeInt(this.width);
        dest.writeInt(this.bizType);
        dest.writeString(this.attachmentId);
    }

    /**
     * Must read in the same order as writeToParcel: type, content, length, width, bizType, attachmentId.
     */
    protected YXMaterialAttachmentEntity(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.length = in.readInt();
        this.width = in.readInt();
        this.bizType = in.readInt();
        this.attachmentId = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays, for example when YXMaterialEntity reads
     * its attachmentList.
     */
    public static final Creator<YXMaterialAttachmentEntity> CREATOR = new Creator<YXMaterialAttachmentEntity>() {
        @Override
        public YXMaterialAttachmentEntity createFromParcel(Parcel source) {
            return new YXMaterialAttachmentEntity(source);
        }

        @Override
        public YXMaterialAttachmentEntity[] newArray(int size) {
            return new YXMaterialAttachmentEntity[size];
        }
    };
}
