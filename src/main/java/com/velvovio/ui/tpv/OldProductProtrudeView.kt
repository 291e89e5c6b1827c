/*
 * Builds a shareable product poster from a ForwardProductVO and can save it as an image.
 * setForwardInfo chooses between the seckill and the normal description child, shows the QR code
 * unless the product is in custom-forward mode (type 3), and loads four template images plus an
 * optional holiday label. Each image is wired to a shared load listener. productForwardViewHeight
 * reports a height that depends on which description child is active. getImagePathList snapshots
 * the poster container after a delay and hands back the saved path.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils
import com.bridalix.arch.utils.StringUtils

class OldProductProtrudeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), IProductView {
    /**
     * Once set, this flag stays true: setForwardInfo can switch it on for coupon type 10 but never
     * clears it, so only setSecondKill(false) resets it.
     */
    private var isSecondKill = false
    fun setSecondKill(secondKill: Boolean) {
        isSecondKill = secondKill
    }

    /**
     * With attachToRoot true, inflate returns the root passed in, which is this view.
     */
    private var inflate: View = LayoutInflater.from(context).inflate(R.layout.tsv_product_old_protrude_view_layout, this, true)

    /**
     * When frameLayout is non-null, the inflated layout is added to it.
     */
    private fun setForwardInfo(productVO: ForwardProductVO?, frameLayout: FrameLayout?, loadSuccessListener: RetryImageView.LoadSuccessListener?) {

        if (frameLayout != null) {
            frameLayout.addView(inflate)
        }
        var list: MutableList<MasterplateValueVO>? = null
        if (productVO != null) {
            val couponInfoVO = productVO.getPosterInfo().getCouponInfo()
            // A seckill coupon (type 10) forces the seckill description whatever setSecondKill was
            // given.
            if (couponInfoVO != null && null != couponInfoVO.baseCouponActivityInfo && couponInfoVO.baseCouponActivityInfo.couponType == 10) {
                isSecondKill = true
            }
            if (isSecondKill) {
                //秒杀 选品 或者选券样式
                findViewById<OldProductSecondKillDescView>(R.id.product_old_second_kill_desc).setForwardInfo(productVO)
                findViewById<OldProductSecondKillDescView>(R.id.product_old_second_kill_desc).visibility = View.VISIBLE
                findViewById<OldProductDescView>(R.id.old_product_desc).visibility = View.GONE
            } else {
                findViewById<OldProductDescView>(R.id.old_product_desc).setForwardInfo(productVO)
                findViewById<OldProductDescView>(R.id.old_product_desc).visibility = View.VISIBLE
                findViewById<OldProductSecondKillDescView>(R.id.product_old_second_kill_desc).visibility = View.GONE
            }

            //自定义选择的 选品 或者选券
            if (productVO.selectForwardType == 3) {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            } else {
                // The QR view receives the listener so that its image load reports to the same
                // counter as the poster images.
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).setQRInfo(productVO, productVO.getAppletsLinkPic(), loadSuccessListener)
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE
            }
            if (loadSuccessListener == null) {
                // With no listener, the templates come from the selected masterplate, either the
                // common one for type 3 or the forward one. With a listener, they come from
                // forwardMasterplate, which may be null and then leaves the list null.
                val forwardMasterplateVO: ForwardMasterplateVO = if (productVO.selectForwardType == 3) {
                    productVO.selectCommonForwardMasterplateVO
                } else {
                    productVO.selectForwardMasterplateVO
                }
                list = forwardMasterplateVO.masterplateValues
            } else {
                if (productVO.forwardMasterplate != null) {
                    list = productVO.forwardMasterplate.masterplateValues
                }
            }

            // All four image slots are filled only when the list has at least four entries. With
            // fewer, no slot is loaded and earlier images stay.
            if (list != null && !list.isEmpty() && list.size >= 4) {
                findViewById<RetryImageView>(R.id.protrude_product_first_image).loadSuccessListener(loadSuccessListener).setImageUrl(list[0].materialUrl)
                findViewById<RetryImageView>(R.id.protrude_product_two_image).loadSuccessListener(loadSuccessListener).setImageUrl(list[1].materialUrl)
                findViewById<RetryImageView>(R.id.protrude_product_three_image).loadSuccessListener(loadSuccessListener).setImageUrl(list[2].materialUrl)
                findViewById<RetryImageView>(R.id.protrude_product_four_image).loadSuccessListener(loadSuccessListener).setImageUrl(list[3].materialUrl)

            }
            /**
             * 节日标签
             */
            if (!StringUtils.isEmpty(productVO.holidayMarketingPicUrl)) {
                // 如果有标签
                findViewById<RetryImageView>(R.id.iv_holiday_label).setVisibility(View.VISIBLE)
                // The holiday label is loaded at a fixed height of 60 and reports to the same
                // listener as the other images.
                findViewById<RetryImageView>(R.id.iv_holiday_label).setImageHeight(60)
                        .loadSuccessListener(loadSuccessListener)
                        .setImageUrl(productVO.holidayMarketingPicUrl)
            } else {
                // 如果无标签则隐藏iv_holiday_label
                findViewById<RetryImageView>(R.id.iv_holiday_label).setVisibility(View.GONE)
            }

        }
    }

    /**
     * The active description's measured height plus a fixed 588 for the rest of the poster: a
     * description of 200 gives 788.
     */
    val productForwardViewHeight: Int
        get() {
            var height = 0
            if (isSecondKill) {
                height = findViewById<OldProductSecondKillDescView>(R.id.product_old_second_kill_desc).allViewHeight
            } else {
                height += findViewById<OldProductDescView>(R.id.old_product_desc).allViewHeight
            }

            height += 588
            return height
        }

    fun getImagePathList(delayMills: Long, consumer: Consumer<List<String>>) {
        // Saves the poster container as an image after delayMills and wraps the single resulting
        // path in a list for the consumer.
        ImagesUtils.viewSaveToImage(findViewById<LinearLayout>(R.id.protrude_product_cl), delayMills) { s -> consumer.accept(arrayListOf(s)) }
    }

    fun setProductForwardInfo(productVO: ForwardProductVO?) {
        setForwardInfo(productVO, null, null)
    }

    companion object {
        /**
         * Shared log tag, also used by ProductForwardLoadSuccessListener.
         */
        var TAG = "OldProductProtrudeView"
            private set
    }
}
