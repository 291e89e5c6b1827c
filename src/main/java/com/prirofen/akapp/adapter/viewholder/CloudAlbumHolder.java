/*
 * Holds and fills one cloud-album row for a CartProduct. The constructor looks up every child view
 * once, and setData, which the list adapter calls, casts its argument and passes it to
 * bindCartProduct. Binding trims the description, writes size, quantity, price, remark, state and
 * images, then picks the buy button's visibility from source and its label from the product's live
 * session. Three live-info managers are queried in a fixed order to find that session's buy model.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.storage.ExplosionGoodsManager;
import com.prirofen.akapp.storage.LiFengManager;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.welrerio.common.utils.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CloudAlbumHolder extends BaseViewHolder {
    public TextView contentText;
    public TextView skuText;
    public TextView amountText;
    public TextView copyRemarkText;
    public TextView nickNameText;
    public TextView stateText;
    public ImageView headImage;
    public ImageView productImage;
    public ImageButton deleteButton;
    public Button buyButton;
    public TextView remarkText;
    public TextView quehuoText;
    private CartProduct cartProduct;
    private Activity activity;
    private String source;

    /**
     * source is kept for every later bind; a value of "history" hides the buy button.
     */
    public CloudAlbumHolder(Activity activity, ViewGroup parent, String source) {
        super(parent, R.layout.adapter_cloud_album_item);
        this.activity = activity;
        this.source = source;
        this.contentText = (TextView)this.$(R.id.contentTv);
        this.skuText = (TextView)this.$(R.id.skuTv);
        this.amountText = (TextView)this.$(R.id.amountTv);
        this.remarkText = (TextView)this.$(R.id.txt_remark);
        this.productImage = (ImageView)this.$(R.id.productImage);
        this.headImage = (ImageView)this.$(R.id.cloud_album_head);
        this.deleteButton = (ImageButton)this.$(R.id.deleteBtn);
        this.buyButton = (Button)this.$(R.id.reBuyBtn);
        this.copyRemarkText = (TextView)this.$(R.id.copy_remark_info);
        this.nickNameText = (TextView)this.$(R.id.cloud_album_nick_name);
        this.quehuoText = (TextView)this.$(R.id.quehuoTv);
        this.stateText = (TextView)this.$(R.id.cloud_state);
    }

    @Override
    public void setData(Object data) {
        // Any data that isn't a CartProduct fails here with a ClassCastException.
        this.bindCartProduct((CartProduct)data);
    }

    /**
     * The product is kept in a field so the live-session lookups below read its live id.
     */
    public void bindCartProduct(final CartProduct cartProduct) {
        this.cartProduct = cartProduct;
        String desc = cartProduct.getDesc();
        // drop the text between the size label and the style label
        if (!StringUtils.isEmpty(desc) && desc.indexOf("尺码") > -1 && desc.indexOf("款式") > -1) {
            // For "A尺码M款式红" startIndex is 1 and endIndex is 4, giving "A款式红"; if the style label
            // only comes before the size label, as in "款式X尺码M", endIndex is -1 and everything from
            // the size label on is dropped, leaving "款式X".
            int startIndex = desc.indexOf("尺码");
            int endIndex = cartProduct.getDesc().indexOf("款式", startIndex);
            desc = desc.substring(0, startIndex) + (endIndex < 0 ? "" : desc.substring(endIndex, cartProduct.getDesc().length()));
        }
        this.contentText.setText(desc);
        // Shown as the size, two spaces, then "x" and the quantity, e.g. "M  x2".
        this.skuText.setText(cartProduct.getChima() + "  x" + cartProduct.getNum());
        this.amountText.setText("结算价：" + StringUtils.formatPrice(cartProduct.getJiesuanjia()));
        this.remarkText.setText(cartProduct.getRemark());
        // Only state 1 shows stateText.
        this.stateText.setVisibility(cartProduct.getState() == 1 ? View.VISIBLE : View.GONE);
        GlideAppWrapper.with(this.productImage.getContext()).load(cartProduct.getImageUrl()).asProductImage().withDefaultOptions().into(this.productImage);
        GlideAppWrapper.with(this.headImage.getContext()).load(cartProduct.getcAvatar()).asAvatar().withDefaultOptions().into(this.headImage);
        // The delete button is hidden on every bind, whatever the source.
        this.deleteButton.setVisibility(View.GONE);
        this.nickNameText.setText(cartProduct.getcNickname());
        // A null or empty source shows the button, as does any value other than "history".
        if (StringUtils.isEmpty(this.source) || !this.source.equals("history")) {
            this.buyButton.setVisibility(View.VISIBLE);
        } else {
            this.buyButton.setVisibility(View.GONE);
        }

        // All three lookups use the same live id; whichever manager returns a non-null result
        // first decides.
        LiveInfo explosionInfo = ExplosionGoodsManager.getInstance().getLiveInfo(this.cartProduct.getLiveid());
        LiveInfo liveInfo = LiveInfosManager.getInstance().getLiveInfo(this.cartProduct.getLiveid());
        LiveInfo liFengInfo = LiFengManager.getInstance().getLiveInfo(this.cartProduct.getLiveid());
        boolean buyDirectly = false;
        // The first non-null result wins even when its buy model is 0 or less: an explosion entry
        // with model 0 and a live entry with model 1 still give false.
        if (explosionInfo != null) {
            if (explosionInfo.getBuymodel() > 0) {
                buyDirectly = true;
            }
        } else if (liveInfo != null) {
            if (liveInfo.getBuymodel() > 0) {
                buyDirectly = true;
            }
        } else if (liFengInfo != null && liFengInfo.getBuymodel() > 0) {
            buyDirectly = true;
        }

        // A positive buy model labels the button for direct purchase; otherwise it reads as
        // add-to-cart.
        if (buyDirectly) {
            this.buyButton.setText("立即购买");
        } else {
            this.buyButton.setText("加购物车");
        }

    }
}
