/*
 * Builds a single product poster. The constructor inflates the layout into this view, and
 * setProductForwardInfo fills the price, time state, QR block, label, title, logo, one template
 * image and a holiday label from a ForwardProductVO. getImagePathList later renders the poster
 * container to an image. Each image load in setForwardInfo reports to a
 * RetryImageView.LoadSuccessListener when one is given, such as ProductFirstImageLoadListener,
 * which counts the loads and then calls getImagePathList; the public entry point passes no
 * listener.
 */
package com.velvovio.ui.tpv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.StringUtils

class ProductFirstView : ConstraintLayout, IProductView {
    companion object {
        val TAG = "ProductFirstView"
    }

    private lateinit var inflate: View

    /**
     * Inflating with attachToRoot true adds the layout's views to this view, so the findViewById
     * calls below resolve against it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate = LayoutInflater.from(context).inflate(R.layout.tsv_product_first_view_layout, this, true)
    }

    /**
     * 商品信息
     *
     * @param forward
     */
    override fun setProductForwardInfo(forward: ForwardProductVO?) {
        setForwardInfo(forward, null, null)
    }

    /**
     * 赋值操作
     *
     * @param forwardProductVO
     */
    @SuppressLint("SetTextI18n")
    private fun setForwardInfo(forwardProductVO: ForwardProductVO?, fl_root: FrameLayout?, listener: RetryImageView.LoadSuccessListener?) {
        fl_root?.addView(inflate)
        // Price and time views are filled before the null check, so they also receive a null
        // product; every other view keeps its previous state when forwardProductVO is null.
        findViewById<ProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)
        findViewById<ProductTimeStateView>(R.id.product_first_time).setTimeState(forwardProductVO)
        var imageView = findViewById<ProductQRView>(R.id.protrude_product_qrv).headImage
        if (forwardProductVO != null) {
            //二维码
            forwardProductVO.selectForwardType.let {
                // Type 3 hides the whole QR block and skips the forwarder logo; any other type
                // shows the QR info and loads the forwarder shop logo as a circle into the QR
                // view's head image.
                if (it == 3) {
                    findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
                } else {
                    findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO, forwardProductVO?.appletsLinkPic, listener)
                    findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE
                    forwardProductVO?.forwarder?.let { forwarder ->
                        imageView.loadSuccessListener(listener).circleImage(true).setImageUrl(forwarder?.forwarderShopLogoUrl)
                    }
                }
            }
            //商品信息
            forwardProductVO.posterInfo.let { posterInfo ->
                var productTitleLeft = DisplayUtils.dip2px(context, 24f)
                var productTitleMaxWidth = 0
                posterInfo?.productInfo?.let { productInfo ->
                    val productLabel = productInfo.label
                    // The label shows only when its url is non-empty, loaded at height 18;
                    // otherwise it is GONE, which gives it zero width in the layout pass below.
                    if (productLabel != null && !StringUtils.isEmpty(productLabel.productLabelUrl)) {
                        findViewById<RetryImageView>(R.id.protrude_product_image_label)
                            .setImageHeight(18)
                            .loadSuccessListener(listener)
                            .setImageUrl(productLabel.productLabelUrl)
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = View.VISIBLE
                    } else {
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = View.GONE
                    }
                    // The title's max width depends on the label's measured width, which is known
                    // only after layout, so it is computed in a one-shot global layout listener
                    // that removes itself after the first pass.
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).getViewTreeObserver().addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    if (findViewById<RetryImageView>(R.id.protrude_product_image_label).width > 0) {
                                        // Example: if dip2px gives 48 for 24dp and 8 for 4dp and
                                        // the label measures 100, the left offset is 156; with
                                        // DisplayUtils.getWidth returning 1080 the title max width
                                        // is 924. With no label the offset is 0 and the title may
                                        // use the full width.
                                        productTitleLeft += findViewById<RetryImageView>(R.id.protrude_product_image_label).measuredWidth + DisplayUtils.dip2px(context, 4f)
                                    } else {
                                        productTitleLeft = 0
                                    }
                                    productTitleMaxWidth = DisplayUtils.getWidth(context) - productTitleLeft
                                    findViewById<TextView>(R.id.protrude_product_title).maxWidth = productTitleMaxWidth
                                    findViewById<RetryImageView>(R.id.protrude_product_image_label).getViewTreeObserver().removeOnGlobalLayoutListener(this)
                                }
                            }
                    )
                    findViewById<TextView>(R.id.protrude_product_title).text = productInfo.productName
                    if (productInfo.isForwardOutOfStock) {
                        findViewById<TextView>(R.id.protrude_product_size).text = productInfo.sizeFilterDesc
                    } else {
                        findViewById<TextView>(R.id.protrude_product_size).text = productInfo.sizeDesc
                    }
                    findViewById<TextView>(R.id.protrude_product_style).text = productInfo.designDesc
                    findViewById<RetryImageView>(R.id.protrude_product_logo).cornerRadius(10).loadSuccessListener(listener).setImageUrl(productInfo.productLogo)
                }
            }
            var list: List<MasterplateValueVO>? = null
            // Without a listener the template comes from the selected forward template, or the
            // common one for type 3; with a listener it comes from forwardMasterplate, and list
            // stays null if that is null.
            if (listener == null) {
                if (forwardProductVO!!.selectForwardType == 3) {
                    list = forwardProductVO.selectCommonForwardMasterplateVO.masterplateValues
                } else {
                    list = forwardProductVO.selectForwardMasterplateVO.masterplateValues
                }
            } else {
                if (forwardProductVO!!.forwardMasterplate != null) {
                    list = forwardProductVO.forwardMasterplate.masterplateValues
                }
            }
            // Only the first template value is shown; an empty or missing list leaves the image as
            // it was.
            if (list.isNullOrEmpty()) {
            } else {
                findViewById<RetryImageView>(R.id.protrude_product_first_image).cornerRadius(4).loadSuccessListener(listener).setImageUrl(list[0].materialUrl)
            }
            // The holiday label is loaded at height 60 only when its url is non-empty, and hidden
            // otherwise.
            if (!StringUtils.isEmpty(forwardProductVO.holidayMarketingPicUrl)) {
                findViewById<RetryImageView>(R.id.iv_holiday_label).visibility = View.VISIBLE
                findViewById<RetryImageView>(R.id.iv_holiday_label).setImageHeight(60).loadSuccessListener(listener).setImageUrl(forwardProductVO.holidayMarketingPicUrl)
            } else {
                findViewById<RetryImageView>(R.id.iv_holiday_label).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the picture the user chose as the poster's one image; an empty url clears it.
     */
    fun setImage(url: String?) {
        // No load listener is attached, so ProductFirstImageLoadListener does not count this load.
        findViewById<RetryImageView>(R.id.protrude_product_first_image).cornerRadius(4).setImageUrl(url)
    }

    override fun getImagePathList(delayedMills: Long, consumer: Consumer<MutableList<String>>) {

        // Renders only the first_image_cl container after delayedMills and wraps the single string
        // it yields in a one-element list for the consumer.
        ImagesUtils.viewSaveToImage(findViewById<ConstraintLayout>(R.id.first_image_cl), delayedMills) {
            consumer.accept(arrayListOf(it))
        }
    }
}
