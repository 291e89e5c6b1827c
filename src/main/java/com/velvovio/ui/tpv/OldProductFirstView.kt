/*
 * Builds the first old-template product poster. It chooses between a flash-sale description block
 * and a normal one, toggles the QR area, and loads the main template image and an optional holiday
 * label. It can also render its layout to an image file. setForwardInfo has to run before
 * productForwardViewHeight is read, because the height depends on which description block was
 * chosen through the shared isSecondKill flag.
 */
package com.velvovio.ui.tpv

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.StringUtils

/**
 * 旧模版一的view
 */
class OldProductFirstView protected constructor(): ConstraintLayout(null),IProductView{

    /**
     * Set by setSecondKill or by a coupon of type 10, and nothing in setForwardInfo resets it to
     * false.
     */
    private var isSecondKill = false
    private lateinit var inflate: View

    companion object{
        var TAG = "OldProductFirstView"
    }
    /**
     * @param isSecondKill 是否为秒杀 ,true:秒杀
     */
    fun setSecondKill(isSecondKill: Boolean) {
        this.isSecondKill = isSecondKill
    }

     private fun setForwardInfo(
        forwardProductVO: ForwardProductVO?,
        quotationCommentVOFrameLayout: FrameLayout?,
        loadListener: RetryImageView.LoadSuccessListener?
    ) {
       quotationCommentVOFrameLayout?.addView(inflate)
       forwardProductVO?.let {
            if (it.posterInfo.couponInfo?.baseCouponActivityInfo?.couponType == 10) {
                //存在秒杀活动
                isSecondKill = true
            }
           // Only one of the two description blocks is visible, and the hidden one is GONE so it
           // takes no layout space.
           if (isSecondKill) {
               findViewById<OldProductSecondKillDescView>(R.id.product_old_first_second_kill_desc).setForwardInfo(forwardProductVO)
               findViewById<OldProductSecondKillDescView>(R.id.product_old_first_second_kill_desc).visibility = View.VISIBLE
               findViewById<OldProductDescView>(R.id.product_old_first_desc).visibility = View.GONE
           } else {
               findViewById<OldProductDescView>(R.id.product_old_first_desc).setForwardInfo(forwardProductVO)
               findViewById<OldProductDescView>(R.id.product_old_first_desc).visibility = View.VISIBLE
               findViewById<OldProductSecondKillDescView>(R.id.product_old_first_second_kill_desc).visibility = View.GONE
           }

            // Forward type 3 drops the QR code and its divider line; every other type shows both
            // and passes the listener on to the QR view.
            if (it.selectForwardType == 3) {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
                findViewById<View>(R.id.old_product_line).visibility = View.GONE
            }else{
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO,forwardProductVO.appletsLinkPic,loadListener)
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE
                findViewById<View>(R.id.old_product_line).visibility = View.VISIBLE
            }
            // Without a listener, the template comes from the selected common template (type 3) or
            // the normal template; with a listener, it comes from forwardMasterplate. Only the
            // first template value's image is loaded, and an empty or null list leaves the image
            // untouched.
            if (loadListener == null) {
                val masterplateValues = if (it.selectForwardType == 3) {
                    it.selectCommonForwardMasterplateVO
                } else {
                    it.selectForwardMasterplateVO
                }.masterplateValues
                if (!masterplateValues.isNullOrEmpty()) {
                    findViewById<RetryImageView>(R.id.product_old_first_image).loadSuccessListener(loadListener).setImageUrl(masterplateValues[0].materialUrl)
                }
            }else{
                val masterplateValues = it.forwardMasterplate?.masterplateValues
                if (!masterplateValues.isNullOrEmpty()) {
                    findViewById<RetryImageView>(R.id.product_old_first_image).loadSuccessListener(loadListener).setImageUrl(masterplateValues[0].materialUrl)
                }
            }

           //添加假日标签
            if (!StringUtils.isEmpty(it.holidayMarketingPicUrl)) {
                // The holiday label is loaded at height 60, and it is hidden entirely when its URL
                // is empty.
                findViewById<RetryImageView>(R.id.iv_holiday_label).visibility = View.VISIBLE
                findViewById<RetryImageView>(R.id.iv_holiday_label).setImageHeight(60).loadSuccessListener(loadListener).setImageUrl(it.holidayMarketingPicUrl)
            }else{
                findViewById<RetryImageView>(R.id.iv_holiday_label).visibility = View.GONE
            }

        }
    }

    override val productForwardViewHeight: Int
        get() {
            // For example, a description block height of 167 gives 320 + 167 + 167 = 654.
            var height = 320   //固定高度

            var titleStypeHeight = 0
            if (isSecondKill) {
                titleStypeHeight = findViewById<OldProductSecondKillDescView>(R.id.product_old_first_second_kill_desc).allViewHeight
            } else {
                titleStypeHeight = findViewById<OldProductDescView>(R.id.product_old_first_desc).allViewHeight
            }

            height += titleStypeHeight      //优惠和商品详情区域高度
            height += 167                   //二维码区域高度

            return height
        }

    /**
     * Passes no container and no listener, so the template image comes from the selected-template
     * branch.
     */
    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
         setForwardInfo(forwardProductVO, null, null)
    }

    override fun getImagePathList(delayedMills: Long, consumer: Consumer<List<String>>) {
        var layout = findViewById<LinearLayout>(R.id.first_image_ll)
        // Renders only the first_image_ll layout after the given delay and hands the consumer a
        // one-element list with the saved path.
        ImagesUtils.viewSaveToImage(layout, delayedMills,) { path: String ->
            val imagePathList: MutableList<String> = ArrayList()
            imagePathList.add(path)
            consumer.accept(imagePathList)
        }
    }
}
