/*
 * Builds a forwarded product poster by inflating its layout into itself. It fills in price, time
 * state, the QR block, product text, a label, four template pictures and a holiday picture from a
 * ForwardProductVO. getImagePathList can then save the content layout as an image.
 * setProductForwardInfo is the public entry and passes no parent and no load listener, so the
 * template comes from the selected masterplate fields. Each image load reports to any
 * LoadSuccessListener passed into setForwardInfo, such as a ProductProtrudeLoadListener counting
 * toward its snapshot.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import com.velvovio.ui.interf.OnImageLoader
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils
import com.bridalix.arch.utils.StringUtils

class ProductProtrudeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), IProductView {
    companion object {
        /**
         * Shared log tag, also used by ProductProtrudeLoadListener.
         */
        val TAG = ProductProtrudeView::class.java.simpleName
    }

    /**
     * Read only when setForwardInfo loads the four template pictures, so it must be set before
     * that call to take effect.
     */
    private var onImageLoader: OnImageLoader? = null
    /**
     * With attachToRoot true, inflate returns the root, this view itself, so setForwardInfo adds
     * this whole view to parentView.
     */
    private var inflate : View = LayoutInflater.from(context).inflate(R.layout.tsv_product_protrude_view_layout, this, true)
    /**
     * 展示转发数据
     */
    private fun setForwardInfo(forwardProductVO: ForwardProductVO?,parentView: FrameLayout?, loadSuccessListener: RetryImageView.LoadSuccessListener?){
        parentView?.addView(inflate)
        // Money and time views are filled even when the VO is null; everything below needs a
        // non-null VO.
        findViewById<ProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)
        findViewById<ProductTimeStateView>(R.id.protrude_product_time).setTimeState(forwardProductVO)

        //填入数据
        val headImage = findViewById<ProductQRView>(R.id.protrude_product_qrv).headImage
        if (forwardProductVO != null) {
            // Forward type 3 hides the QR block and skips the forwarder head image, so neither
            // reports to the load listener.
            if (forwardProductVO.selectForwardType == 3) {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            } else {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO, forwardProductVO.appletsLinkPic, loadSuccessListener)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE
                val forwarder = forwardProductVO.forwarder
                forwarder?.let {
                    // The head image is loaded only when a forwarder exists, and it is shown as a
                    // circle.
                    headImage.loadSuccessListener(loadSuccessListener).circleImage(true).setImageUrl(forwarder.forwarderShopLogoUrl)
                }

            }
            forwardProductVO.posterInfo?.let {
                it.productInfo?.let {productInfo->
                    val label = productInfo.label
                    // The label picture is shown at 18 high only when its url is non-empty;
                    // otherwise its view is hidden.
                    if (label != null && !TextUtils.isEmpty(label.productLabelUrl)){
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).loadSuccessListener(loadSuccessListener)
                                    .setImageHeight(18)
                                    .setImageUrl(label.productLabelUrl)
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = View.VISIBLE

                    } else{
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.protrude_product_title).text = productInfo.productName
                    if (productInfo.isForwardOutOfStock) { //缺货时为商品描述信息
                        findViewById<TextView>(R.id.protrude_product_size).text = productInfo.sizeFilterDesc
                    } else {
                        findViewById<TextView>(R.id.protrude_product_size).text = productInfo.sizeDesc
                    }
                    findViewById<TextView>(R.id.protrude_product_style).text = productInfo.designDesc
                }
            }
            var selectForwardMasterplateVO :ForwardMasterplateVO? = null
            // Without a listener, as on the setProductForwardInfo path, type 3 uses
            // selectCommonForwardMasterplateVO and other types use selectForwardMasterplateVO.
            // With a listener, forwardMasterplate is used, and if it is null no template is
            // chosen.
            if(loadSuccessListener == null){
                selectForwardMasterplateVO = if (forwardProductVO.selectForwardType == 3){
                    forwardProductVO.selectCommonForwardMasterplateVO
                }else{
                    forwardProductVO.selectForwardMasterplateVO
                }
            }
            else{
                if(forwardProductVO.forwardMasterplate != null){
                    selectForwardMasterplateVO = forwardProductVO.forwardMasterplate
                }
            }

            val masterplateValueVOS: MutableList<MasterplateValueVO>? = selectForwardMasterplateVO?.masterplateValues
            // Fewer than four values leaves all four slots untouched, and values past the fourth
            // are ignored. The first slot gets corner radius 4 and the rest get 6.
            if (masterplateValueVOS != null && !masterplateValueVOS.isEmpty() && masterplateValueVOS.size >= 4) {
                findViewById<RetryImageView>(R.id.protrude_product_first_image).cornerRadius(4).setOnImageLoader(onImageLoader).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValueVOS.get(0).materialUrl)
                findViewById<RetryImageView>(R.id.protrude_product_two_image).cornerRadius(6).setOnImageLoader(onImageLoader).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValueVOS.get(1).materialUrl)
                findViewById<RetryImageView>(R.id.protrude_product_three_image).cornerRadius(6).setOnImageLoader(onImageLoader).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValueVOS.get(2).materialUrl)
                findViewById<RetryImageView>(R.id.protrude_product_four_image).cornerRadius(6).setOnImageLoader(onImageLoader).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValueVOS.get(3).materialUrl)
            }
            // The holiday picture loads at height 60 only when its url is non-empty; otherwise its
            // view is hidden.
            if (!StringUtils.isEmpty(forwardProductVO.holidayMarketingPicUrl)){
                findViewById<RetryImageView>(R.id.iv_holiday_label).visibility = View.VISIBLE
                findViewById<RetryImageView>(R.id.iv_holiday_label).setImageHeight(60).loadSuccessListener(loadSuccessListener).setImageUrl(forwardProductVO.holidayMarketingPicUrl)
            }else{
                findViewById<RetryImageView>(R.id.iv_holiday_label).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the picture the user chose in the template slot of that number (1 to 4); an empty url
     * clears it.
     */
    fun setImage(url: String?, selectNumber: Int) {
        // Numbers outside 1 to 4 do nothing. The corner radii match setForwardInfo, but no
        // OnImageLoader or load listener is attached here.
        when (selectNumber) {
            1 -> findViewById<RetryImageView>(R.id.protrude_product_first_image).cornerRadius(4).setImageUrl(url)
            2 -> findViewById<RetryImageView>(R.id.protrude_product_two_image).cornerRadius(6).setImageUrl(url)
            3 -> findViewById<RetryImageView>(R.id.protrude_product_three_image).cornerRadius(6).setImageUrl(url)
            4 -> findViewById<RetryImageView>(R.id.protrude_product_four_image).cornerRadius(6).setImageUrl(url)
        }
    }

    fun setOnImageLoader(onImageLoader: OnImageLoader?) {
        this.onImageLoader = onImageLoader
    }

    /**
     * Only protrude_product_cl is rendered, not this whole view. delayedMills goes to
     * ImagesUtils.viewSaveToImage, and the single path is wrapped in a one-item list.
     */
    override fun getImagePathList(delayedMills: Long, consumer: Consumer<MutableList<String>>) {
        val conl = findViewById<ConstraintLayout>(R.id.protrude_product_cl)
        ImagesUtils.viewSaveToImage(conl, delayedMills) { imagePath -> consumer.accept(arrayListOf(imagePath)) }
    }
    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        // A null parent means the view is added nowhere, and a null listener means image loads
        // report to no one; the null listener also selects the user-selected template branch.
        setForwardInfo(forwardProductVO,null,null)
    }
}
