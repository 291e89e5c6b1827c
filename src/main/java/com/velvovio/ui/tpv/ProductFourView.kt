/*
 * Builds a poster of four numbered product images. setProductForwardInfo stamps the product's
 * serial number on four ProductNumberViews and loads the first four template images into them.
 * getImagePathList renders each of the four views to an image in turn. Image loads report to a
 * RetryImageView.LoadSuccessListener when one is given, such as ProductFourImageLoadListener,
 * which calls getImagePathList once its count is reached; the public entry point passes no
 * listener.
 */
package com.velvovio.ui.tpv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

import android.view.View

class ProductFourView : ConstraintLayout, IProductView {
    companion object {
        val TAG = "ProductFourView"
    }

    private lateinit var inflate: View

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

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
    private fun setForwardInfo(forwardProductVO: ForwardProductVO?, flRoot: FrameLayout?, listener: RetryImageView.LoadSuccessListener?) {
        flRoot?.addView(inflate)
        if (forwardProductVO == null) {
            return
        }
        //商品数字   传入转发对象为null  则商品数字为默认数值
        forwardProductVO.posterInfo.let { poster ->
            poster?.productInfo?.let { productInfo ->
                val productNumber = productInfo.viewSerialNum
                // Runs only when posterInfo and productInfo are both present, and otherwise the
                // four number views keep what they held; all four get the same serial number.
                findViewById<ProductNumberView>(R.id.first_image).setProductNumber(productNumber)
                findViewById<ProductNumberView>(R.id.two_image).setProductNumber(productNumber)
                findViewById<ProductNumberView>(R.id.three_image).setProductNumber(productNumber)
                findViewById<ProductNumberView>(R.id.four_image).setProductNumber(productNumber)
            }

        }

        //四张图片
        var imageView_1 = findViewById<ProductNumberView>(R.id.first_image).productImage
        var imageView_2 = findViewById<ProductNumberView>(R.id.two_image).productImage
        var imageView_3 = findViewById<ProductNumberView>(R.id.three_image).productImage
        var imageView_4 = findViewById<ProductNumberView>(R.id.four_image).productImage



        // The template choice matches ProductFirstView: no listener means the selected forward
        // template, or the common one for type 3; a listener means forwardMasterplate, which may
        // leave list null.
        var list: List<MasterplateValueVO>? = null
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
        if (list.isNullOrEmpty()) {
        } else {
            // Images load only when there are at least four values, and only the first four are
            // used; with three values, for example, nothing is loaded and the views keep their
            // previous images.
            if (list.size >= 4) {
                imageView_1.cornerRadius(0).loadSuccessListener(listener).setImageUrl(list[0].materialUrl)
                imageView_2.cornerRadius(0).loadSuccessListener(listener).setImageUrl(list[1].materialUrl)
                imageView_3.cornerRadius(0).loadSuccessListener(listener).setImageUrl(list[2].materialUrl)
                imageView_4.cornerRadius(0).loadSuccessListener(listener).setImageUrl(list[3].materialUrl)
            }
        }
    }

    override fun getImagePathList(delayedMills: Long, consumer: Consumer<MutableList<String>>) {
        // After delayedMills each view is captured with no further delay. Each capture starts
        // inside the previous one's callback, so the list holds first, two, three and four in that
        // order, and the consumer is called once, after the fourth.
        postDelayed({
            var list = mutableListOf<String>()
            ImagesUtils.viewSaveToImage(findViewById<ProductNumberView>(R.id.first_image), 0L) {
                list.add(it)
                ImagesUtils.viewSaveToImage(findViewById<ProductNumberView>(R.id.two_image), 0L) {
                    list.add(it)
                    ImagesUtils.viewSaveToImage(findViewById<ProductNumberView>(R.id.three_image), 0L) {
                        list.add(it)
                        ImagesUtils.viewSaveToImage(findViewById<ProductNumberView>(R.id.four_image), 0L) {
                            list.add(it)
                            consumer.accept(list)
                        }
                    }
                }
            }
        }, delayedMills)
    }
}
