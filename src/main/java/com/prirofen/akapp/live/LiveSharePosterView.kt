/*
 * Builds share-poster bitmaps for live broadcasts by inflating an off-screen layout, filling it
 * with text, a QR code and remotely loaded images, and passing a bitmap of it to a ShareCallback.
 * createBitMap picks initView for a live invitation or initSchoolLiveView for a school live, based
 * on the forward type. Each builder measures and lays out the detached view itself. It counts
 * finished image loads in one listener that it shares with its helpers, and schedules the capture
 * 500 ms after the last load, whether that load succeeded or failed. initView hands the layout to
 * haveProducts or noProducts depending on the product list. Those helpers use getStatusBackground,
 * getLabelImage and getLiveStatusText to turn the status code (10 preview, 20 live, anything else
 * replay) into resources and text.
 */
package com.prirofen.akapp.live

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.LiveShopInfo
import com.prirofen.akapp.entity.ForwardEntity
import com.prirofen.akapp.live.entity.ForwardParams
import com.prirofen.akapp.utils.AKUUtils
import com.prirofen.akapp.utils.ImagesUtils
import com.velvovio.ui.util.QRCodeUtil
import com.prirofen.akapp.utils.VerticalImageSpan
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.RoundImageView
import com.welrerio.common.App
import com.alibaba.fastjson.JSON
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DateUtils

import java.text.DecimalFormat

/**
 * Forward type values compared in createBitMap; 1 selects the live-invitation poster and 2 the
 * school-live poster.
 */
private val FORWARD_TYPE_LIVE      = 1 // 直播邀请
val FORWARD_TYPE_SCHOOL_LIVE = 2 // 学校直播

/** 校验绘制分享海报*/
fun createBitMap(context: Context,
                 data: ForwardParams?,
                 forwardType:Int,
                 callback: ShareCallback?) {
    // Any forwardType other than these two constants matches no branch, so no view is built and
    // callback is not invoked. The poster arrives later through the callback, after image loading,
    // not as a return value.
    when (forwardType) {
        // 直播邀请
        FORWARD_TYPE_LIVE -> initView(context, data, callback)
        // 学校直播
        FORWARD_TYPE_SCHOOL_LIVE -> initSchoolLiveView(context, data, callback)
    }

}

/** 绘制分享直播邀请海报 */
fun initView(context: Context, data: ForwardParams?, callback: ShareCallback?) {

        // Inflated with a null parent and not attached to any window, so the manual measure and
        // layout below are what give it a size for capture.
        val view = LayoutInflater.from(context).inflate(R.layout.view_forward_poster_layout, null)
        //绑定控件
        val ivBrandLogo      = view.findViewById<RoundImageView>(R.id.iv_brand_logo)
        val tvBrandName      = view.findViewById<TextView>(R.id.tv_brand_name)
        val tvBrandDesc      = view.findViewById<TextView>(R.id.tv_brand_desc)
        val posterLayout1    = view.findViewById<ConstraintLayout>(R.id.poster_layout_1) // 有商品
        val posterLayout2    = view.findViewById<ConstraintLayout>(R.id.poster_layout_2) // 无商品
        val ivQrCode         = view.findViewById<ImageView>(R.id.iv_qrCode)
        val ivShopAvatar     = view.findViewById<ImageView>(R.id.iv_head)
        val tvShopName       = view.findViewById<TextView>(R.id.tv_user_name)

        // Zero measure specs are UNSPECIFIED with size 0, so each child takes the size it wants;
        // this first pass gives the views bounds before images are loaded into them.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Number of image requests whose results must arrive before capture: brand logo, live
        // cover and shop avatar, raised to 5 below when two product images are added. loadedNum is
        // shared by all those requests through this one listener.
        var imageNum = 3
        var loadedNum = 0
        val imageListener: IMXRequestListener<Drawable> = object : IMXRequestListener<Drawable> {
            // Failures count toward loadedNum too, so a missing image still lets the poster be
            // produced, showing that view's error drawable or nothing.
            override fun onLoadFailed(e: Throwable?): Boolean {
                AKLog.e("LiveSharePosterView","生成海报图片加载失败，$e")
                loadedNum++
                if (loadedNum == imageNum) {
                    // Handler() binds to the looper of the thread running this callback; the 500
                    // ms delay gives the last drawable time to be set before createBitmapFromView
                    // snapshots the view.
                    val handler = Handler()
                    handler.postDelayed(
                        { callback?.callback(ImagesUtils.createBitmapFromView(view)) },
                        500
                    )
                }
                return false
            }

            // Counts the same way as onLoadFailed: when the count reaches imageNum the capture is
            // scheduled, otherwise it only logs.
            override fun onResourceReady(resource: Drawable): Boolean {
                loadedNum++
                if (loadedNum == imageNum) {
                    val handler = Handler()
                    handler.postDelayed(
                        { callback?.callback(ImagesUtils.createBitmapFromView(view)) },
                        500
                    )
                } else {
                    AKLog.e("LiveSharePosterView","生成图片缺少参数")
                }
                return false
            }
        }
        MXImageLoader.get().with(context)
            .load(data?.brandLogo)
            .error(R.drawable.akc_sisi_avatar_default)
            .placeholder(R.drawable.akc_sisi_avatar_default)
            .centerCrop()
            .listener(imageListener)
            .into(ivBrandLogo)

        //海外购标签
        if (data?.isOverSea == true) {
            // The two leading spaces reserve room for the badge: index 0 is covered by the
            // overseas drawable span and index 1 stays as a gap before the brand name.
            val spannableString = SpannableString("  " + data?.brandName)
            val drawable =
                context.resources.getDrawable(R.drawable.ic_overseas_purchase)
            // A drawable from getDrawable has empty bounds until they are set, so it is given its
            // minimum width and height before being wrapped in the span.
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth, drawable.minimumHeight
            )
            spannableString.setSpan(VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvBrandName.text = spannableString
        }else {
            tvBrandName.text = data?.brandName
        }

        tvBrandDesc.text = data?.lbcTitle

        val productSize = data?.productList?.size ?:0
        // haveProducts reads indices 0 and 1, so a list with fewer than two products, including a
        // single product or a null list, uses the no-products layout.
        if(productSize < 2){
            //无商品
            posterLayout1.visibility = View.GONE
            posterLayout2.visibility = View.VISIBLE
            noProducts(context, view, data, imageListener)
        }else{
            // 有商品
            imageNum += 2
            posterLayout1.visibility = View.VISIBLE
            posterLayout2.visibility = View.GONE
            haveProducts(context, view, data, imageListener)
        }
        //店铺头像、昵称
        val shopUserInfo: LiveShopInfo? = JSON.parseObject(
            App.getAppConfig().get(
                "KEY_SHOP_USER_INFO",
                ""
            ), LiveShopInfo::class.java
        )
        // Avatar order: the shop user's avatar, else the shop logo, else a fixed default image URL
        // when both are null or empty.
        val shopUserAvatar1 = if (!shopUserInfo?.avatar.isNullOrEmpty()) {
            shopUserInfo?.avatar
        } else if (shopUserInfo?.getmShopLogo().isNullOrEmpty()) {
            "https://images.example/86f7e437faa5a7fce15d1ddcb9eaeaea377667b8_1591633126391_51.png"
        } else {
            shopUserInfo?.getmShopLogo()
        }
        MXImageLoader.get().with(context)
            .load(shopUserAvatar1)
            .error(R.drawable.icon_default_avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .centerCrop()
            .circleCrop()
            .listener(imageListener)
            .into(ivShopAvatar)

        // Name order: WeChat name followed by "为您服务", else the shop name alone, else the fixed
        // "优选小店" label.
        val shopUserName = if (!shopUserInfo?.wechatName.isNullOrEmpty()) {
            shopUserInfo?.wechatName + "为您服务"
        } else if (!shopUserInfo?.getmShopName().isNullOrEmpty()) {
            shopUserInfo?.getmShopName()
        } else {
            "优选小店"
        }
        tvShopName.text = shopUserName

        //生成小程序二维码
        val fe: ForwardEntity? = data?.forwardEntity
        // forwardType 0 puts the mini-program link into the QR code; any other value, including
        // when data is null, uses the H5 link.
        val url =
            if (data?.forwardType == 0) fe?.miniShareUrl else fe?.h5ShareUrl
        // Requests an 80 by 80 QR bitmap with data.logo placed on it; when it returns null, the QR
        // view keeps whatever the layout gave it.
        val qrCodeBmp = QRCodeUtil.generateBitmapWidthLogo(
            url,
            80,
            80,
            data?.logo,
            true
        )
        if (null != qrCodeBmp) {
            ivQrCode.setImageBitmap(qrCodeBmp)
        }

        // Second measure and layout pass, needed because the text, visibility and QR content set
        // above change sizes; the later capture draws the view with these bounds.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

/**
 * Fills the with-products layout: live cover, the first two products with their prices, the
 * product count and the status strip. The caller must pass a list with at least two entries,
 * because get(0) and get(1) are called directly. It starts three image loads, all through the
 * caller's counting listener.
 */
fun haveProducts(context: Context, view: View,
                 data: ForwardParams?,
                 listener: IMXRequestListener<Drawable>) {
    val ivLiveCover1    = view.findViewById<RoundImageView>(R.id.iv_live_cover_1)
    val ivProduct1      = view.findViewById<RoundImageView>(R.id.iv_product_1)
    val tvProduct1Price = view.findViewById<TextView>(R.id.tv_product1_price)
    val ivProduct2      = view.findViewById<RoundImageView>(R.id.iv_product_2)
    val tvProduct2Price = view.findViewById<TextView>(R.id.tv_product2_price)
    val tvProductNum    = view.findViewById<TextView>(R.id.tv_product_num)
    val llStatusBg      = view.findViewById<LinearLayout>(R.id.ll_status_bg)
    val ivLabel1        = view.findViewById<ImageView>(R.id.iv_label_1)
    val tvStatusText1   = view.findViewById<TextView>(R.id.tv_status_text_1)
    val tvViewersNumber1= view.findViewById<TextView>(R.id.tv_viewers_number_1)
    val tvPrice1        = view.findViewById<TextView>(R.id.tv_price_1)
    val tvPlayTime1     = view.findViewById<TextView>(R.id.tv_play_time_1)
    val liveLine        = view.findViewById<View>(R.id.live_line)

    MXImageLoader.get().with(context)
        .load(data?.coverUrl)
        .listener(listener)
        .centerCrop()
        .into(ivLiveCover1)

    val pdList = data?.productList
    val pd1 = pdList?.get(0)
    val pd2 = pdList?.get(1)
    MXImageLoader.get().with(context)
        .load(pd1?.ossUrl)
        .centerCrop()
        .listener(listener)
        .into(ivProduct1)
    tvProduct1Price.text = pd1?.marketingPrice

    MXImageLoader.get().with(context)
        .load(pd2?.ossUrl)
        .centerCrop()
        .listener(listener)
        .into(ivProduct2)
    tvProduct2Price.text = pd2?.marketingPrice

    // productCount is shown as given, whatever the number of products pictured; e.g. 12 gives
    // "共12款精品商品".
    tvProductNum.text = "共" + data?.productCount + "款精品商品"


    // true selects the shape background variant used for this layout's status strip.
    llStatusBg.setBackgroundResource(getStatusBackground(data?.liveStatus, true))
    ivLabel1.setImageResource(getLabelImage(data?.liveStatus))
    tvStatusText1.text = getLiveStatusText(data?.liveStatus)

    // Status 10 is a preview: price, viewer count and divider are hidden, and only the planned
    // start time is shown, followed by "开播".
    if (data?.liveStatus == 10) {
        //预告
        tvPrice1.visibility = View.GONE
        tvViewersNumber1.visibility = View.GONE
        liveLine.visibility = View.GONE

        tvPlayTime1.text = DateUtils.liveTime(data?.playTime ?: 0L) + "开播"
    } else {
        //回放、直播
        tvPlayTime1.visibility = View.GONE

        // Counts of 10000 or more are shown in units of ten thousand with up to two decimals and a
        // "w" suffix: 12345 gives 1.2345, formatted as "1.23w"; 10000 gives "1w"; 9999 stays
        // "9999".
        val vn = data?.viewersNumber ?: 0L
        val viewers = if (vn >= 10000) {
            val value = vn / 10000.0
            DecimalFormat("###.##").format(value) + "w"
        } else {
            vn.toString()
        }
        tvViewersNumber1.text = "$viewers 人观看"
        // lowPrice goes through changeF2Y before display; e.g. if that yields "9.9", the text is
        // "全场 ¥9.9起", with ¥ at index 3 and 起 as the last character.
        val text = "全场 ¥" + AKUUtils.changeF2Y(data?.lowPrice ?: 0) + "起"
        val spanStr = SpannableString(text)
        spanStr.setSpan(StyleSpan(Typeface.BOLD),2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // The size and bold spans run from index 3 up to length - 1, so the ¥ sign and the price
        // are drawn at 28 dp and bold, while the trailing 起 keeps the view's own style.
        spanStr.setSpan(
                AbsoluteSizeSpan(28, true),3,
                spanStr.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        spanStr.setSpan(
                StyleSpan(Typeface.BOLD),3, spanStr.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        tvPrice1.text = spanStr
        tvPrice1.movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Fills the no-products layout with the cover image, the status image, label and text, and one
 * info line. It starts a single image load through the caller's counting listener, which matches
 * the three loads initView expects on this path.
 */
fun noProducts(context: Context, view: View,
               data: ForwardParams?,
               listener: IMXRequestListener<Drawable>){
    val ivLiveCover2      = view.findViewById<RoundImageView>(R.id.iv_live_cover_2)
    val ivStatus2         = view.findViewById<ImageView>(R.id.iv_status_2)
    val ivLabel2          = view.findViewById<ImageView>(R.id.iv_label_2)
    val tvStatusText2     = view.findViewById<TextView>(R.id.tv_status_text_2)
    val tvPlayTime        = view.findViewById<TextView>(R.id.tv_play_time)


    MXImageLoader.get().with(context)
        .load(data?.coverUrl)
        .listener(listener)
        .centerCrop()
        .into(ivLiveCover2)
    // false picks the image-drawable variant, applied here as an image resource rather than a
    // background.
    ivStatus2.setImageResource(getStatusBackground(data?.liveStatus, false))
    ivLabel2.setImageResource(getLabelImage(data?.liveStatus))
    tvStatusText2.text = getLiveStatusText(data?.liveStatus)
    if (data?.liveStatus == 10) {
        tvPlayTime.text = DateUtils.liveTime(data?.playTime ?: 0L) + "开播"
    } else {
        // The viewer count is shown in full, without the ten-thousand shortening used in
        // haveProducts; e.g. 12345 shows as "12345人观看".
        tvPlayTime.text = data?.viewersNumber.toString() + "人观看"
    }

}

/**
 * Maps a live status to a drawable: 10 gives orange, 20 gives red, and anything else, including
 * null, gives violet. haveProduct chooses the shape variant for the with-products status strip or
 * the image variant for the no-products status image.
 */
fun getStatusBackground(status: Int?, haveProduct: Boolean): Int {
    var background: Int = when (status) {
        10 -> {
            // 预告
            if (haveProduct) {
                R.drawable.shape_live_status_orange_bg_1
            } else {
                R.drawable.ic_live_state_orange_bg_2
            }
        }
        20 -> {
            // 直播中
            if (haveProduct) {
                R.drawable.shape_live_status_red_bg_1
            } else {
                R.drawable.ic_live_state_red_bg_2
            }
        }
        else -> {
            if (haveProduct) {
                R.drawable.shape_live_status_violet_bg_1
            } else {
                R.drawable.ic_live_state_violet_bg_2
            }
        }
    }

    return background
}

/**
 * Status 10 gets the time icon; every other status, including null, gets the live label icon.
 */
fun getLabelImage(status: Int?): Int {
    var background: Int = if (status == 10) {
        // 预告
        R.drawable.ic_time
    } else {
        R.drawable.ic_live_label
    }
    return background
}

/**
 * 10 maps to the preview text, 20 to the live text, and anything else, including null, to the
 * replay text.
 */
fun getLiveStatusText(status: Int?): String {
    var background: String =when (status) {
        10 -> {
            // 预告
            "直播预告"
        }
        20 -> {
            // 直播中
            "直播中"
        }
        else -> {
            "直播回放"
        }
    }
    return background
}

/** 绘制分享学校直播海报 */
fun initSchoolLiveView(context: Context, data: ForwardParams?, callback: ShareCallback?) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_school_poster, null)
        //绑定控件
        val ivBrandLogo      = view.findViewById<RoundImageView>(R.id.iv_brand_logo)//主播头像
        val tvBrandName      = view.findViewById<TextView>(R.id.tv_brand_name)//直播名称
        val tvBrandDesc      = view.findViewById<TextView>(R.id.tv_brand_desc)//直播简介
        val tvTeacherName    = view.findViewById<TextView>(R.id.tv_teacher_name)//讲师名称
        val ivShopAvatar     = view.findViewById<ImageView>(R.id.iv_head)
        val tvShopName       = view.findViewById<TextView>(R.id.tv_user_name)
        val ivQrCode         = view.findViewById<ImageView>(R.id.iv_qrCode)
        val ivLiveCover1     = view.findViewById<ImageView>(R.id.iv_live_cover_1)//直播封面图
        val llLiveStatus     = view.findViewById<LinearLayout>(R.id.ll_live_status)
        val ivLabel1         = view.findViewById<ImageView>(R.id.iv_label_1)//直播状态
        val tvStatusText1    = view.findViewById<TextView>(R.id.tv_status_text_1)//直播状态
        val tvViewersNumber1 = view.findViewById<TextView>(R.id.tv_viewers_number)//观看人数
        // Three requests report to this listener: creator avatar, live cover, and the shop avatar
        // started after the final layout pass.
        var imageNum = 3
        var loadedNum = 0
        val imageListener: IMXRequestListener<Drawable> = object : IMXRequestListener<Drawable> {
            override fun onLoadFailed(e: Throwable?): Boolean {
                AKLog.e("LiveSharePosterView","生成海报图片加载失败，$e")
                loadedNum++
                if (loadedNum == imageNum) {
                    val handler = Handler()
                    handler.postDelayed(
                        { callback?.callback(ImagesUtils.createBitmapFromView(view)) },
                        500
                    )
                }
                return false
            }

            override fun onResourceReady(resource: Drawable): Boolean {
                loadedNum++
                if (loadedNum == imageNum) {
                    val handler = Handler()
                    handler.postDelayed(
                        { callback?.callback(ImagesUtils.createBitmapFromView(view)) },
                        500
                    )
                } else {
                    Log.e("lg", "生成图片缺少参数")
                }
                return false
            }
        }

        // 主播头像
        MXImageLoader.get().with(context)
            .load(data?.schoolLivePosterInfo?.liveCreatorAvatar)
            .centerCrop()
            .listener(imageListener)
            .into(ivBrandLogo)
        // 直播名称
        tvBrandName.text = data?.schoolLivePosterInfo?.liveTitle

        // 直播简介
        tvBrandDesc.text = data?.schoolLivePosterInfo?.liveDesc
        // 讲师
        tvTeacherName.text = "讲师：" + data?.schoolLivePosterInfo?.teacher

        //店铺头像、昵称
        val shopUserInfo: LiveShopInfo? = JSON.parseObject(
            App.getAppConfig().get(
                "KEY_SHOP_USER_INFO",
                ""
            ), LiveShopInfo::class.java
        )
        // Same avatar fallback order as initView: user avatar, else shop logo, else the fixed
        // default URL.
        val shopUserAvatar1 = if (!shopUserInfo?.avatar.isNullOrEmpty()) {
            shopUserInfo?.avatar
        } else if (shopUserInfo?.getmShopLogo().isNullOrEmpty()) {
            "https://images.example/86f7e437faa5a7fce15d1ddcb9eaeaea377667b8_1591633126391_51.png"
        } else {
            shopUserInfo?.getmShopLogo()
        }

        // 直播封面
        MXImageLoader.get().with(context)
            .load(data?.schoolLivePosterInfo?.livePic)
            .listener(imageListener)
            .centerCrop()
            .into(ivLiveCover1)


        // 店铺名称
        val shopUserName = if (!shopUserInfo?.wechatName.isNullOrEmpty()) {
            shopUserInfo?.wechatName + "邀请你学习"
        } else if (!shopUserInfo?.getmShopName().isNullOrEmpty()) {
            shopUserInfo?.getmShopName() + "邀请你学习"
        } else {
            ""
        }
        // Unlike initView, both names get the "邀请你学习" suffix, and an empty string is shown when
        // neither name is set.
        tvShopName.text = shopUserName

        //生成小程序二维码
        val fe: ForwardEntity? = data?.forwardEntity
        val url =
            if (data?.forwardType == 0) fe?.miniShareUrl else fe?.h5ShareUrl
        val qrCodeBmp = QRCodeUtil.generateBitmapWidthLogo(
            url,
            80,
            80,
            data?.logo,
            true
        )
        if (null != qrCodeBmp) {
            ivQrCode.setImageBitmap(qrCodeBmp)
        }
        // 正在观看人数
        val totalViewingCount = data?.schoolLivePosterInfo?.totalViewingCount ?:0L
        // Same ten-thousand shortening as haveProducts: 25000 becomes 2.5, formatted as "2.5w".
        val vn1 = if (totalViewingCount >= 10000) {
            val value = totalViewingCount / 10000.0
            DecimalFormat("###.##").format(value) + "w"
        } else {
            totalViewingCount.toString()
        }

        // Status 20 shows the live viewer count, and 10 shows the planned start time in the same
        // text view. Every other value, including null, is treated as a replay and shows a count
        // of people who have studied.
        when(data?.schoolLivePosterInfo?.liveStatus){
            // 直播中
            20 -> {
                llLiveStatus.setBackgroundResource(R.drawable.shape_school_live_status_red_bg)
                ivLabel1.setBackgroundResource(R.drawable.ic_live_label)
                tvStatusText1.text = "直播中"
                tvViewersNumber1.text = "${vn1}人观看"
            }
            // 预告
            10 -> {
                llLiveStatus.setBackgroundResource(R.drawable.shape_school_live_status_orange_bg)
                ivLabel1.setBackgroundResource(R.drawable.ic_time)
                tvStatusText1.text = "直播预告"
                val planBeginTime = data?.schoolLivePosterInfo?.planBeginTime ?: 0L
                tvViewersNumber1.text = DateUtils.liveTime(planBeginTime) + "开播"
            }
            else -> {
                llLiveStatus.setBackgroundResource(R.drawable.shape_school_live_status_purple_bg)
                ivLabel1.setBackgroundResource(R.drawable.ic_live_label)
                tvStatusText1.text = "直播回放中"
                tvViewersNumber1.text = "${vn1}人已学习"
            }
        }
        // Layout runs before the shop avatar load is started; the capture still waits for that
        // load, because it is one of the three counted requests.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Started last; its result advances loadedNum like the others, and the capture is
        // scheduled only after all three have reported.
        MXImageLoader.get().with(context)
            .load(shopUserAvatar1)
            .error(R.drawable.icon_default_avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .centerCrop()
            .circleCrop()
            .listener(imageListener)
            .into(ivShopAvatar)
}
