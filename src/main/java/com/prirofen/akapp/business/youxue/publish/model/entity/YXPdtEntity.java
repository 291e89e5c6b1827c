/*
 * Describes one product that can be linked to published content, with price and earnings in fen
 * and two selection flags used by the UI. The earnings helpers choose a one-amount or a two-amount
 * string resource depending on whether anotherProfit is positive. Both underscore flags are
 * parcelled, so the selection state goes with the entity between screens.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;

/**
 * 商品实体
 */
@Keep
public class YXPdtEntity implements Parcelable {
    // 商品ID
    public String productId;
    // 商品名称
    public String productName;
    // 缩略图地址
    public String productUrl;
    // 商品价格 单位(分)
    public int price;
    // 单个商品赚的钱 单位(分)
    public int profit;
    // 活动ID
    public String activityId = "";
    // sku Id
    public String skuId = "";
    // 商品数量
    public int productCount;
    // 再赚多少(另一种商费码返佣)
    public int anotherProfit;
    // 商品描述
    public String productDescription;
    // 活动商品独有，是否选用原商品信息，true时：商品信息展示原商品对应信息
    public boolean _isOriginChosen;

    // 是否已选中
    public boolean _chosen;

    public String _formatPrice() {
        // CurrencyUtils.moneyShowingText does the formatting of the fen amount.
        return CurrencyUtils.moneyShowingText(price);
    }

    public String _getEarnMoneyDesc() {
        // A zero or negative anotherProfit means there is no second amount. For example, profit
        // 500 with anotherProfit 0 fills only the prefix resource, while anotherProfit 200 uses
        // the earn-more resource with both amounts.
        if (anotherProfit <= 0) {
            return String.format(Ctx.get().getResources().getString(R.string.yx_publish_select_pdt_earn_prefix), CurrencyUtils.moneyShowingText(profit));
        }
        return String.format(Ctx.get().getResources().getString(R.string.yx_publish_select_pdt_earn_more), CurrencyUtils.moneyShowingText(profit), CurrencyUtils.moneyShowingText(anotherProfit));
    }

    // 活动页商品
    public String _getActivityPdtEarnMoneyDesc() {
        // Same split as _getEarnMoneyDesc, but with the activity-page string resources.
        if (anotherProfit <= 0) {
            return String.format(Ctx.get().getResources().getString(R.string.yx_save_earn), CurrencyUtils.moneyShowingText(profit));
        }
        return String.format(Ctx.get().getResources().getString(R.string.yx_save_earn_and_more), CurrencyUtils.moneyShowingText(profit), CurrencyUtils.moneyShowingText(anotherProfit));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productUrl);
        dest.writeInt(this.price);
        dest.writeInt(this.profit);
        dest.writeString(this.activityId);
        dest.writeString(this.skuId);
        dest.writeInt(this.productCount);
        dest.writeInt(this.anotherProfit);
        dest.writeString(this.productDescription);
        // Both UI flags are written last, as bytes 1 or 0.
        dest.writeByte(this._isOriginChosen ? (byte) 1 : (byte) 0);
        dest.writeByte(this._chosen ? (byte) 1 : (byte) 0);
    }

    protected YXPdtEntity(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.productUrl = in.readString();
        this.price = in.readInt();
        this.profit = in.readInt();
        this.activityId = in.readString();
        this.skuId = in.readString();
        this.productCount = in.readInt();
        this.anotherProfit = in.readInt();
        this.productDescription = in.readString();
        this._isOriginChosen = in.readByte() != 0;
        this._chosen = in.readByte() != 0;
    }

    /**
     * YXMaterialEntity uses this to rebuild its productList.
     */
    public static final Creator<YXPdtEntity> CREATOR = new Creator<YXPdtEntity>() {
        @Override
        public YXPdtEntity createFromParcel(Parcel source) {
            return new YXPdtEntity(source);
        }

        @Override
        public YXPdtEntity[] newArray(int size) {
            return new YXPdtEntity[size];
        }
    };

    public YXPdtEntity() {
    }
}
