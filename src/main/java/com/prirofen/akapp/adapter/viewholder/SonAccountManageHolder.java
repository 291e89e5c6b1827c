/*
 * Binds one SubUserInfo into an account row: name, a circular avatar, a delete control and a label
 * for third-party account types. Whether delete shows comes from comparing the app config's user
 * id and sub-user id with each other and with the row's id.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.welrerio.common.App;
import com.welrerio.common.entity.SubUserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

public class SonAccountManageHolder extends BaseViewHolder<SubUserInfo> {
    public ImageView headImage;
    public TextView accountText,sonAccountDelete;
    public TextView sonAccountType;

    public SonAccountManageHolder(ViewGroup parent){
        super(parent,R.layout.adapter_son_account);
        headImage = $(R.id.head_image);
        accountText = $(R.id.account_text);
        sonAccountDelete = $(R.id.son_account_delete);
        sonAccountType = $(R.id.account_type);
    }

    //处理数据
    @Override
    public void setData(SubUserInfo data) {
        super.setData(data);
        accountText.setText(data.getSubusername());
        MXImageLoader.get().with(getContext()).load(data.getAvatar()).error(R.drawable.ic_account_head).placeholder(R.drawable.ic_account_head).cacheAll().circleCrop().into(headImage);
        String subUserId = App.getAppConfig() .getSubUserId();

        // When the config's user id equals its sub-user id, delete shows on every row; otherwise
        // only on the row whose id matches the sub-user id ignoring case.
        if (App.getAppConfig().getUserId().equals(subUserId)){
            sonAccountDelete.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(subUserId) &&
                subUserId.equalsIgnoreCase(data.getId())){
            sonAccountDelete.setVisibility(View.VISIBLE);
        } else {
            sonAccountDelete.setVisibility(View.GONE);
        }
        // Reset to INVISIBLE so a recycled row loses an old label but keeps its space; only
        // thirdtype 4 or 2 sets text and shows it.
        sonAccountType.setVisibility(View.INVISIBLE);
        //按第三方类型区分账号
        if (4 == data.getThirdtype()) {
            sonAccountType.setText("苹果账号");
            sonAccountType.setVisibility(View.VISIBLE);
        }
        if (2 == data.getThirdtype()) {
            sonAccountType.setText("微信账号");
            sonAccountType.setVisibility(View.VISIBLE);
        }
    }
}
