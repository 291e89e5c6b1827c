/*
 * Describes one picked image or video on the publishing screen, or a '+' placeholder marked by
 * _plus. getVideoCover applies the same cover rules as the material attachment: for type 4 it
 * appends a frame or snapshot query depending on the storage host, and otherwise it returns url.
 * The entity is parcelled with its local path and size, so the picked list can move between
 * screens.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

// 选中图片和视频的Entity
@Keep
public class YXPublishImgVideoEntity implements Parcelable {
    // type 4: 视频
    public int type;
    public String url;
    // 拍照或视频后 加一个“+”按钮
    public Boolean _plus;
    public String _localPath;
    // 视频宽高
    public int width;
    public int height;

    public YXPublishImgVideoEntity() {
        _plus = false;
    }

    /**
     * Leaves _plus null, unlike the no-argument constructor, which sets it to false.
     */
    public YXPublishImgVideoEntity(int type, String url) {
        this.type = type;
        this.url = url;
    }

    @Nullable
    public String getVideoCover() {
        // A null or empty url gives an empty string for every type, before the type check.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if(type == 4){
            try {
                String cover = url;
                // Host rules match the material attachment: the first host gets the query only
                // when url has no '?', and any other host keeps url as the cover.
                if(url.contains("myhuaweicloud.com") && url.contains("obs") && !url.contains("?")){//华为云视频截帧
                    cover = url + "?vframe/jpeg/offset/0.1/w/500/h/500";
                }
                else if(url.contains("aliyuncs.com")){ //阿里云
                    cover = url + "?x-oss-process=video/snapshot,m_fast,t_1,f_jpg,w_500";
                }
                return cover;
            }catch (Exception e){
                // On any runtime error the method logs it and falls through to return url.
                e.printStackTrace();
            }
        }
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.url);
        // _plus 可能未赋值(为 null)
        dest.writeByte(Boolean.TRUE.equals(this._plus) ? (byte) 1 : (byte) 0);
        dest.writeString(this._localPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected YXPublishImgVideoEntity(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
        // Read back as a plain boolean, so a null _plus comes back as false.
        this._plus = in.readByte() != 0;
        this._localPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<YXPublishImgVideoEntity> CREATOR = new Creator<YXPublishImgVideoEntity>() {
        @Override
        public YXPublishImgVideoEntity createFromParcel(Parcel source) {
            return new YXPublishImgVideoEntity(source);
        }

        @Override
        public YXPublishImgVideoEntity[] newArray(int size) {
            return new YXPublishImgVideoEntity[size];
        }
    };
}
