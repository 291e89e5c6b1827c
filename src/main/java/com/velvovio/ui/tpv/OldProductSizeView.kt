/*
 * Renders a product poster with price, QR code, product texts and four template images, and can
 * save that poster as a local image. setProductForwardInfo, from IProductView, calls
 * setForwardInfo with no host frame and no load listener; getImagePathList later snapshots
 * product_size_cl into a file path. The layout is inflated in the constructor, so every view
 * lookup by ID depends on it. Image sources differ by whether a load listener is given: without
 * one the selected masterplate objects are used, with one forwardMasterplate.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.model.ProductPosterInfoVO
import com.velvovio.ui.model.ShareProductInfoVO
import com.velvovio.ui.util.ImagesUtils

class OldProductSizeView : ConstraintLayout, IProductView {
    /**
     * With attachToRoot true, inflate returns this layout itself, not the inner root of the XML.
     */
    private lateinit var inflate: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate = LayoutInflater.from(context).inflate(R.layout.tsv_product_old_size_view_layout, this, true)
    }

    private fun setForwardInfo(forwardProductVO: ForwardProductVO?,
        frameLayout: FrameLayout?,
        loadListener: RetryImageView.LoadSuccessListener?
    ) {
        if (frameLayout != null) {
            frameLayout.addView(inflate)
        }
        // Price is set before the null check, so the money view also receives null.
        val productMoneyView: OldProductMoneyView = findViewById(R.id.protrude_product_money_pmv)
        productMoneyView.setProductMoney(forwardProductVO)
        if (forwardProductVO != null) {
            // Type 3 hides the QR view; any other type fills it and makes it visible, passing the
            // load listener through.
            if (forwardProductVO.selectForwardType == 3) {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = GONE
            } else {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO,
                    forwardProductVO.appletsLinkPic, loadListener)
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = VISIBLE
            }
            val posterInfo: ProductPosterInfoVO? = forwardProductVO.posterInfo
            if(null != posterInfo) {
                //获取变量数据
                val productInfo: ShareProductInfoVO? = posterInfo.productInfo
                if(null != productInfo) {
                    //设置必要数据
                    // 产品名称
                    val productName: String? = productInfo.productName
                    findViewById<TextView>(R.id.product_title).apply {
                        text = productName
                    }

                    // 款色
                    val productSize: String? =
                            if(productInfo.isForwardOutOfStock) {
                                productInfo.sizeFilterDesc
                            } else {
                                productInfo.sizeDesc
                            }

                    findViewById<TextView>(R.id.product_old_size).apply {
                        text = productSize
                    }

                    // 款式
                    val productStyle = productInfo.designDesc
                    findViewById<TextView>(R.id.product_old_style).apply {
                        text = productStyle
                    }

                    // 款号
                    val productStyleNumber = productInfo.designNumDesc
                    findViewById<TextView>(R.id.product_old_style_number).apply {
                        text = productStyleNumber
                    }
                }
            }
            //设置图片数据
            var valueVOS: MutableList<MasterplateValueVO>? = null
            if (loadListener == null) {
                // Without a listener, type 3 reads selectCommonForwardMasterplateVO and other
                // types selectForwardMasterplateVO; the chosen one must be non-null here.
                valueVOS = (if (forwardProductVO.selectForwardType == 3) forwardProductVO.selectCommonForwardMasterplateVO else forwardProductVO.selectForwardMasterplateVO).masterplateValues
            } else {
                // With a listener, a null forwardMasterplate leaves valueVOS null, so no image is
                // loaded.
                if (forwardProductVO.forwardMasterplate != null) {
                    valueVOS = forwardProductVO.forwardMasterplate.masterplateValues
                }
            }

            // Fewer than four values skips all four images, for example three values load none;
            // with five or more only the first four are shown. isNullOrEmpty also smart-casts
            // valueVOS for the size check.
            val empty = valueVOS.isNullOrEmpty() || valueVOS.size < 4
            if(!empty){
                // Each image gets the same listener, so a counting listener receives one call per
                // image.
                findViewById<RetryImageView>(R.id.first_image).loadSuccessListener(loadListener)
                                .setImageUrl(valueVOS!![0].materialUrl)
                findViewById<RetryImageView>(R.id.second_image).loadSuccessListener(loadListener)
                        .setImageUrl(valueVOS!![1].materialUrl)
                findViewById<RetryImageView>(R.id.three_image).loadSuccessListener(loadListener)
                        .setImageUrl(valueVOS!![2].materialUrl)
                findViewById<RetryImageView>(R.id.four_image).loadSuccessListener(loadListener)
                        .setImageUrl(valueVOS!![3].materialUrl)
            }
        }
    }

    override fun getProductForwardViewHeight(): Int {
        // max(140, 123) + 384 gives a fixed 524.
        return Math.max(getAllViewHeight(), 123) + 384
    }

    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        setForwardInfo(forwardProductVO, null, null)
    }

    override fun getImagePathList(delayedMills: Long,
        consumer: Consumer<MutableList<String?>?>
    ) {
        val productSizeClLayout: ConstraintLayout = findViewById(R.id.product_size_cl)
        // The container is saved after delayedMills and the single local path, which may be null,
        // is wrapped in a one-element list.
        ImagesUtils.viewSaveToImage(productSizeClLayout, delayedMills) { local: String? ->
            consumer.accept(
                    arrayListOf(local))
        }
    }


    /**
     * Fixed 140, used by getProductForwardViewHeight instead of a measured height.
     */
    fun getAllViewHeight(): Int {
        return 140
    }



    companion object {
        val TAG: String = "OldProductSizeView"
    }
}
