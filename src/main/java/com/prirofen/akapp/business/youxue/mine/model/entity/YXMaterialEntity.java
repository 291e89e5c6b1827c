/*
 * Describes one posted material: author, tag, description, level, attachments and linked products
 * or activities. Helpers turn the level, push time and links into display values. The level
 * helpers agree on the range 1 to 3, with 3 meaning a selected material. Parcelling writes the
 * scalar fields first and then the three typed lists, with each element rebuilt by its own type's
 * CREATOR, so all three element types must stay Parcelable.
 */
package com.prirofen.akapp.business.youxue.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.google.gson.annotations.SerializedName;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@Keep
public class YXMaterialEntity implements Parcelable {
    // 素材 id
    public String materialId;
    // 研学团 id
    public String studytourId;
    // 用户 id
    public String userId;
    // 用户头像
    @SerializedName("avator")
    public String avatar;
    // 用户昵称
    public String userNick;
    // 推送时间
    public long pushTime;
    // 素材标签ID
    public String tagId;
    // 素材标签名称
    public String tagName;
    // 素材描述
    public String materialDesc;
    // 素材等级 1、2、3 有效，3：精选素材
    public int level;
    // 是否本人 false：不是本人 true：是本人
    public boolean own;
    // 素材附件列表
    public ArrayList<YXMaterialAttachmentEntity> attachmentList;
    // 关联商品信息 (商品)
    public ArrayList<YXPdtEntity> productList;
    // 关联商品信息 (活动)
    public ArrayList<YXActivityEntity> activityList;

    protected YXMaterialEntity(Parcel in) {
        // Reads in writeToParcel's order, which puts materialDesc and level before tagId and
        // tagName, unlike the field declarations; both methods must change together.
        materialId = in.readString();
        studytourId = in.readString();
        userId = in.readString();
        avatar = in.readString();
        userNick = in.readString();
        pushTime = in.readLong();
        materialDesc = in.readString();
        level = in.readInt();
        tagId = in.readString();
        tagName = in.readString();
        // own travels as a byte: 1 for true, 0 for false.
        own = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so any of these lists
        // can still be null after unparcelling.
        attachmentList = in.createTypedArrayList(YXMaterialAttachmentEntity.CREATOR);
        productList = in.createTypedArrayList(YXPdtEntity.CREATOR);
        activityList = in.createTypedArrayList(YXActivityEntity.CREATOR);
    }

    // 格式化推送时间
    public String _formatPushTime() {
        // A new formatter on each call uses the device's default locale and time zone and formats
        // pushTime as epoch milliseconds, with month, day and a 24-hour time but no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(pushTime);
    }

    // 是否有效精选素材等级
    public boolean _isLevelValid() {
        // Any level outside 1 to 3, including the default 0, counts as invalid.
        return level == 1 || level == 2 || level == 3;
    }

    // 是否精选素材
    public boolean _isSelected() {
        return level == 3;
    }

    /**
     * Maps levels 1, 2 and 3 to their string resources through Ctx.get(); any other level gives an
     * empty string, which matches _isLevelValid.
     */
    public String _materialLevelDesc() {
        switch (level) {
            case 1:
                return Ctx.get().getResources().getString(R.string.yx_material_level_1);
            case 2:
                return Ctx.get().getResources().getString(R.string.yx_material_level_2);
            case 3:
                return Ctx.get().getResources().getString(R.string.yx_material_level_3);
            default:
                break;
        }
        return "";
    }

    public boolean _isBindProduct() {
        return !AkCollectionUtils.isEmpty(productList);
    }

    public boolean _isBindActivity() {
        return !AkCollectionUtils.isEmpty(activityList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.materialId);
        dest.writeString(this.studytourId);
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.userNick);
        dest.writeLong(this.pushTime);
        dest.writeString(this.materialDesc);
        dest.writeInt(this.level);
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        dest.writeByte(this.own ? (byte) 1 : (byte) 0);
        // The lists go last, each element written by its own writeToParcel.
        dest.writeTypedList(this.attachmentList);
        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.activityList);
    }

    public static final Creator<YXMaterialEntity> CREATOR = new Creator<YXMaterialEntity>() {
        @Override
        public YXMaterialEntity createFromParcel(Parcel source) {
            return new YXMaterialEntity(source);
        }

        @Override
        public YXMaterialEntity[] newArray(int size) {
            return new YXMaterialEntity[size];
        }
    };

    public YXMaterialEntity() {
    }
}
