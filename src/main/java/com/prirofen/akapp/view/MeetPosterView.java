/*
 * Builds a share poster from a BaseShareInfo. It inflates a detached layout, starts two or three
 * image loads into it, and fills the shop texts and an optional QR code; getPosterView exposes
 * that layout. Callers go through createBitmap, or setData when no callback is wanted. That call
 * resets the load tally, and initData picks how many loads to expect. The single
 * MeetPosterLoadListener fires the callbacks once that many loads have finished, whether they
 * succeeded or failed.
 */
package com.prirofen.akapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.Forwarder;
import com.prirofen.akapp.api.entity.ShareImageBaseInfo;
import com.velvovio.ui.util.QRCodeUtil;
import com.bridalix.arch.imageloader.protocol.IMXRequestListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import org.jetbrains.annotations.NotNull;

public class MeetPosterView extends View {


    private TextView tvShopRecommend;
    private TextView tvShopName;
    private TextView tvShopDesc;
    private ImageView ivContent;
    /** 二维码 */
    private ImageView ivQrCode;
    private ImageView ivHighlights;
    /**  头像*/
    private ImageView ivHead;
    private LinearLayout qrCodeLayout;

    /** Number of image loads to wait for before the poster is rendered */
    int count;

    /**
     * Number of loads finished so far; advanced by MeetPosterLoadListener.
     */
    int loadCount;

    /**
     * Optional; it is called when loadCount reaches count, before callback.
     */
    addLoadListener addLoadListener;

    /**
     * Receives the rendered poster bitmap; it is null when the poster was started through setData.
     */
    Callback callback;

    /**
     * One listener is shared by every load, so all of them advance the same tally.
     */
    private IMXRequestListener<Drawable> loadListener= new MeetPosterLoadListener(this);

    private BaseShareInfo data;

    private ShareImageBaseInfo shareInfo;

    public MeetPosterView(Context context) {
        super(context);
        // Inflated with no parent, so the poster layout is not attached to any window.
        view = LayoutInflater.from(context).inflate(R.layout.view_meet_poster_layout, null);
        ivContent = view.findViewById(R.id.iv_content);
        ivHead = view.findViewById(R.id.iv_head);
        tvShopRecommend = view.findViewById(R.id.tv_shop_recommend);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvShopDesc = view.findViewById(R.id.tv_shop_desc);
        ivHighlights = view.findViewById(R.id.iv_highlights);
        qrCodeLayout = view.findViewById(R.id.ll_qrCode);
        ivQrCode = view.findViewById(R.id.iv_qrCode);
    }

    public interface Callback{
        void callback(Bitmap bitmap);
    }

    public interface addLoadListener{
        void onLoad();
    }


    public void setData(@NotNull BaseShareInfo data) {
        createBitmap(data,null);
    }

    public void createBitmap(@NotNull BaseShareInfo data,MeetPosterView.Callback callback) {
        this.callback=callback;
        this.data = data;
        // Must be reset before new loads start; a tally left over from an earlier poster would
        // pass count, and the equality check would never fire.
        loadCount = 0;
        initData();
    }

    private void initData() {
        // Returns without starting any load, so neither listener nor callback is notified.
        if (data==null){
            return;
        }
        shareInfo = data.getShareImageBaseInfo();
        // The content and highlight loads always start, and a forwarder adds the avatar load,
        // giving 3 with a forwarder and 2 without. The count is set before any load starts.
        count = data.getForwarder() == null ? 2 : 3;
        MXImageLoader.get().with(getContext()).load(shareInfo.getShareFloorImgUrl()).listener(loadListener).into(ivContent);
        MXImageLoader.get().with(getContext()).load(data.getLabelUrl()).centerCrop().listener(loadListener).into(ivHighlights);
        setUserInfo();
    }

    private void setUserInfo() {
        Forwarder forwarder = data.getForwarder();
        if (forwarder==null){
            return;
        }

        // This is the third tracked load, matching the count of 3 chosen when a forwarder exists.
        MXImageLoader.get().with(getContext()).load(forwarder.getForwarderShopLogoUrl()).centerCrop().error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar).centerCrop().listener(loadListener).into(ivHead);
        tvShopRecommend.setText(forwarder.getForwarderName());
        tvShopName.setText(forwarder.getForwarderShopName());
        tvShopDesc.setText(forwarder.getForwarderShopDesc());
        // The QR code is drawn synchronously and is not counted as a load; its layout is made
        // visible only when a bitmap comes back.
        Bitmap bitmap = createQrCode(data.getShortUrl(), data.isShowQrCode());

        if (bitmap != null) {
            qrCodeLayout.setVisibility(View.VISIBLE);
            ivQrCode.setImageBitmap(bitmap);
        }
    }



    private Bitmap createQrCode(String url, boolean showLogo) {
        // An empty or null url yields no bitmap, so the QR layout keeps its inflated visibility.
        if (TextUtils.isEmpty(url)) return null;
        Bitmap logo = null;
        if (showLogo) {
            // The isShowQrCode flag only decides whether the logo is embedded; a non-empty URL
            // still produces a code without it.
            logo = BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.miniprograms_logo);
        }
        // Requests an 80 by 80 code; logo is null here when showLogo is false.
        return QRCodeUtil.generateBitmapWidthLogo(url, 80, 80,
                logo, true);
    }

    /**
     * Assigned in the constructor and read by MeetPosterLoadListener to render the finished
     * poster.
     */
    View view;
    public View getPosterView() {
        return view;
    }
}
