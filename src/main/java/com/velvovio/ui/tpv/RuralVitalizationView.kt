/*
 * Builds a shareable poster from a ForwardProductVO: a background image, a circular forwarder
 * avatar, a participant count with a title line, and a QR code. The layout is inflated once at
 * construction. Through IProductView, setProductForwardInfo fills every element. getImagePathList
 * later renders the rural_vitalization_cl container to an image. Text sizes and margins scale with
 * posterWidth against a 375 base width, while the logo, background and QR boxes take absolute dp
 * values from posterInfo. RuralVitalizationViewLoadSuccessListener counts avatar load callbacks to
 * decide when the snapshot can be taken.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.util.StringUtils
import com.bridalix.arch.imageloader.protocol.MXImageLoader

class RuralVitalizationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), IProductView {

    companion object {
        /**
         * The setter is private, so the tag can only be read from outside; the listener uses it in
         * its log lines.
         */
        var TAG: String = "RuralVitalizationView"
            private set
    }

    /**
     * Because attachToRoot is true, inflate returns the root, so this field refers to this view
     * itself.
     */
    private var inflate: View = LayoutInflater.from(context).inflate(R.layout.tsv_rural_vitalization_view_layout, this, true)

    private fun setForwardInfo(
        forwardProductVO: ForwardProductVO?, flFrame: FrameLayout?,
        loadSuccessListener: RetryImageView.LoadSuccessListener?
    ) {
        // setProductForwardInfo passes a null frame, so nothing is added on that path.
        flFrame?.addView(inflate)
        forwardProductVO?.let { productItemProductVO: ForwardProductVO ->

            val posterInfo = productItemProductVO.posterInfo
            // Example: a posterWidth of 750 gives a ratio of 2, so the person block gets a top
            // margin of 178 dp and a width of 658 dp before dip2px converts them to pixels.
            val scaleRatio = posterInfo.posterWidth / 375f
            findViewById<LinearLayout>(R.id.rural_vitalization_person_cl).apply {
                val frameLayout1 = this.layoutParams as LayoutParams
                frameLayout1.topMargin = DisplayUtils.dip2px(context, 89 * scaleRatio)
                frameLayout1.width = DisplayUtils.dip2px(context, 329 * scaleRatio)
                layoutParams = frameLayout1
            }
            findViewById<TextView>(R.id.rural_vitalization_location).apply {
                width = DisplayUtils.dip2px(context, 329 * scaleRatio)
                text = "转发助力" + posterInfo.conferenceTitle
            }
            // Above 1000 the real count is shown with a space-led suffix; at 1000 or below the
            // fixed "1000+" is shown, so a partakeNum of 500 displays "1000+".
            if (posterInfo.partakeNum > 1000) {
                findViewById<TextView>(R.id.rural_vitalization_person).text =
                    posterInfo.partakeNum.toString()
                findViewById<TextView>(R.id.rural_vitalization_des).text = " 位用户参与爱心助农"
            } else {
                findViewById<TextView>(R.id.rural_vitalization_person).text = "1000+"
                findViewById<TextView>(R.id.rural_vitalization_des).text = "用户参与爱心助农"
            }
            // TextView.setTextSize with a float uses sp, so a ratio of 2 gives 28sp for all four
            // labels.
            findViewById<TextView>(R.id.rural_vitalization_has).textSize = 14 * scaleRatio
            findViewById<TextView>(R.id.rural_vitalization_person).textSize = 14 * scaleRatio
            findViewById<TextView>(R.id.rural_vitalization_des).textSize = 14 * scaleRatio
            findViewById<TextView>(R.id.rural_vitalization_location).textSize = 14 * scaleRatio
            val iv_bg = this@RuralVitalizationView.findViewById<RetryImageView>(R.id.rural_vitalization_logo)

            // The avatar's size and offset come straight from posterInfo in dp and are not
            // multiplied by scaleRatio.
            val frameLayout2 = iv_bg.layoutParams as LayoutParams
            frameLayout2.width = DisplayUtils.dip2px(iv_bg.context, posterInfo.logoWidth)
            frameLayout2.height = DisplayUtils.dip2px(iv_bg.context, posterInfo.logoHeight)
            frameLayout2.topMargin = DisplayUtils.dip2px(iv_bg.context, posterInfo.logoY)
            frameLayout2.leftMargin = DisplayUtils.dip2px(iv_bg.context, posterInfo.logoX)
            iv_bg.layoutParams = frameLayout2
            //设置头像
            iv_bg!!.circleImage(true)
                .loadSuccessListener(loadSuccessListener)
                .setImageUrl(productItemProductVO.forwarder.forwarderLogoUrl)

            val iv_product_bg = findViewById<ImageView>(R.id.rural_vitalization_bg)

            val frameLayout3 = (iv_product_bg.layoutParams as LayoutParams)
            frameLayout3.width = DisplayUtils.dip2px(iv_product_bg.context, posterInfo.posterWidth)
            frameLayout3.height = DisplayUtils.dip2px(iv_product_bg.context, posterInfo.posterHeight)
            iv_product_bg.layoutParams = frameLayout3
            // The background image is loaded without any listener, so its completion is not
            // counted before a snapshot.
            MXImageLoader.get().with(context).load(productItemProductVO.posterInfo.posterFloorImg).into(iv_product_bg)

            findViewById<ImageView>(R.id.rural_vitalization_qr).apply {
                val qr = this.layoutParams as LayoutParams
                qr.width = DisplayUtils.dip2px(
                    context,
                    posterInfo.qrWidth
                )
                qr.height = DisplayUtils.dip2px(
                    context,
                    posterInfo.qrHeight
                )
                qr.topMargin = DisplayUtils.dip2px(
                    context,
                    posterInfo.qrY
                )
                qr.leftMargin = DisplayUtils.dip2px(
                    context,
                    posterInfo.qrX
                )
                layoutParams = qr
            }
            // The QR code is drawn after its layout params are set; setQRInfo can also be called
            // alone to refresh only the code.
            setQRInfo(productItemProductVO)
        }
    }

    /**
     * Passing a null frame and listener means no frame is attached and the avatar load reports to
     * no one.
     */
    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        setForwardInfo(forwardProductVO, null, null)
    }

    override fun getImagePathList(delayedMills: Long, consumer: Consumer<MutableList<String>>) {
        // Each callback wraps the single saved path in a one-element list, after the delay given
        // by delayedMills.
        ImagesUtils.viewSaveToImage(findViewById<ConstraintLayout>(R.id.rural_vitalization_cl), delayedMills) {
            consumer.accept(
                arrayListOf(
                    it
                )
            )
        }
    }


    fun setQRInfo(qrInfoVO: ForwardProductVO?) {
        qrInfoVO?.apply {
            var url: String? = ""
            // type 2 gets the mini program QR code with the mini program logo in the middle
            val abort: Boolean = when (selectForwardType) {
                1 -> {
                    url = shareResponse.linkInfo?.h5QrCodeUrl
                    false
                }
                2 -> {
                    url = shareResponse.linkInfo?.miniQrCodeUrl
                    true
                }
                else -> false
            }
            setQrImage(url, abort)
        }

    }

    /**
     * When str is true, the mini-program logo drawable is decoded and passed in for the centre of
     * the code; otherwise no logo is drawn.
     */
    private fun setQrImage(url: String?, str: Boolean) {
        val bmp =
            if (str) BitmapFactory.decodeResource(
                context.resources,
                R.drawable.miniprograms_logo
            ) else null
        // The bitmap is always generated at 80 dp square, whatever qrWidth and qrHeight the
        // ImageView was given; a null or empty url sets a null bitmap instead.
        if (!StringUtils.isEmpty(url)) {
            val bitmap = QRCodeUtil.generateBitmapWidthLogo(
                url,
                DisplayUtils.dip2px(context, 80f),
                DisplayUtils.dip2px(context, 80f),
                bmp,
                true
            )
            findViewById<ImageView>(R.id.rural_vitalization_qr).setImageBitmap(bitmap)
        } else {
            findViewById<ImageView>(R.id.rural_vitalization_qr).setImageBitmap(null)
        }
    }
}
