/*
 * Fills an inflated poster layout with a forwarded product's price, QR code, forwarder logo,
 * title, size and style text, and up to four template pictures, and can then save that layout as
 * one picture. setProductForwardInfo is the public entry point and passes no container and no
 * listener to setForwardInfo, so the template list comes from the selected template object.
 * setImage later replaces single slots, and getImagePathList renders the layout after a given
 * delay.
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

import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

class ProductSizeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), IProductView {
    companion object{
        var TAG = "ProductSizeView"
    }
    /**
     * Inflating with attachToRoot true returns the root, so this field holds this view itself;
     * setForwardInfo adds it to a container when one is given.
     */
    private var inflate: View = LayoutInflater.from(context).inflate(R.layout.tsv_product_size_view_layout, this, true)

    private fun setForwardInfo(forwardProductVO: ForwardProductVO?, view: FrameLayout?, loadSuccessListener: RetryImageView.LoadSuccessListener?){
        view?.addView(inflate)
        // This runs before the null check, so the money view receives the product object even when
        // it is null.
        findViewById<ProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)
        val headImageView = findViewById<ProductQRView>(R.id.protrude_product_qrv).headImage
        if (forwardProductVO != null) {
            // Forward type 3 hides the QR block and skips the forwarder logo; any other type fills
            // the QR code and, if a forwarder is present, loads its shop logo as a circle.
            if(forwardProductVO.selectForwardType == 3){
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = GONE
            }else{
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO, forwardProductVO.appletsLinkPic, loadSuccessListener)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = VISIBLE
                forwardProductVO.forwarder?.let {forwarderVO ->
                    headImageView.loadSuccessListener(loadSuccessListener).circleImage(true).setImageUrl(forwarderVO.getForwarderShopLogoUrl())
                }
            }
            forwardProductVO.posterInfo?.let { posterInfoVO ->
                posterInfoVO.productInfo?.let { shareProductInfoVO ->
                    findViewById<TextView>(R.id.protrude_product_title).text = shareProductInfoVO.productName
                    // Out-of-stock forwards show sizeFilterDesc instead of sizeDesc.
                    if(shareProductInfoVO.isForwardOutOfStock){
                        findViewById<TextView>(R.id.protrude_product_size).text = shareProductInfoVO.sizeFilterDesc
                    }else{
                        findViewById<TextView>(R.id.protrude_product_size).text = shareProductInfoVO.sizeDesc
                    }
                    findViewById<TextView>(R.id.protrude_product_style).text = shareProductInfoVO.designDesc
                }
            }

            var masterplateValues : List<MasterplateValueVO>? = null
            // Without a listener the template comes from the selected object, using the common one
            // for type 3; with a listener it comes from forwardMasterplate and stays null when
            // that is absent.
            if(loadSuccessListener == null){
                val forwardMasterplateVO: ForwardMasterplateVO = if(forwardProductVO.selectForwardType == 3){
                    forwardProductVO.selectCommonForwardMasterplateVO
                }else{
                    forwardProductVO.selectForwardMasterplateVO
                }
                masterplateValues = forwardMasterplateVO.masterplateValues
                }else{
                    if (forwardProductVO.forwardMasterplate != null) {
                    masterplateValues = forwardProductVO.forwardMasterplate.masterplateValues
                }
            }
            // Slots are filled only when at least four values exist, so three values leave all
            // four slots as they were; the first slot uses radius 4 and the others 6, matching
            // setImage.
            if(!masterplateValues.isNullOrEmpty() && masterplateValues.size >= 4){
                findViewById<RetryImageView>(R.id.first_image).cornerRadius(4).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValues?.get(0)?.materialUrl)
                findViewById<RetryImageView>(R.id.second_image).cornerRadius(6).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValues?.get(1)?.materialUrl)
                findViewById<RetryImageView>(R.id.three_image).cornerRadius(6).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValues?.get(2)?.materialUrl)
                findViewById<RetryImageView>(R.id.four_image).cornerRadius(6).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValues?.get(3)?.materialUrl)
            }
        }
    }



    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        setForwardInfo(forwardProductVO, null, null)
    }

    /**
     * Shows the picture the user chose in the template slot of that number (1 to 4); an empty url
     * clears it.
     */
    fun setImage(url: String?, selectNumber: Int) {
        // Any number outside 1 to 4 changes nothing.
        when (selectNumber) {
            1 -> findViewById<RetryImageView>(R.id.first_image).cornerRadius(4).setImageUrl(url)
            2 -> findViewById<RetryImageView>(R.id.second_image).cornerRadius(6).setImageUrl(url)
            3 -> findViewById<RetryImageView>(R.id.three_image).cornerRadius(6).setImageUrl(url)
            4 -> findViewById<RetryImageView>(R.id.four_image).cornerRadius(6).setImageUrl(url)
        }
    }

    override fun getImagePathList(delayedMills : Long, consumer: Consumer<MutableList<String>>) {
        // Hands the product_size_cl layout and the delay to ImagesUtils.viewSaveToImage, and wraps
        // the one string it returns in a single-item list for the consumer.
        ImagesUtils.viewSaveToImage(findViewById<ConstraintLayout>(R.id.product_size_cl), delayedMills){
            s -> consumer.accept(arrayListOf(s))
        }
    }

}
