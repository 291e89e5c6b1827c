package com.prirofen.akapp.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.tpv.ProductFirstView
import com.velvovio.ui.tpv.ProductProtrudeView
import com.velvovio.ui.tpv.ProductSizeView

/**
 * The poster of the product being forwarded, in the template the product has selected (210 the
 * product picture, 220 the first picture, 230 the size chart). The poster's pictures, saved as
 * files, are what the forward screen shares as images.
 */
@Route
class ForwardProductFragment : Fragment() {

    @Extra
    var forwardProduct: ForwardProductVO? = null

    @Extra
    var liveId: String? = null

    @Extra
    var productId: String? = null

    @Extra
    var posterHeight: Int = 0

    private var shareImages: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Rudolph.bind(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_forward_product, container, false)
        if (posterHeight > 0) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, posterHeight)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPoster(view)
    }

    /** The screen's forward type goes into the product; the poster is drawn again when asked. */
    fun updateForwardMode(forwardType: Int, oldPoster: Boolean, refresh: Boolean) {
        forwardProduct?.setSelectForwardType(forwardType)
        if (refresh) view?.let { showPoster(it) }
    }

    /** Draws the poster again, with the price the settings screen may have changed. */
    fun refreshPrice() {
        view?.let { showPoster(it) }
    }

    fun getShareImages(): List<String> = shareImages

    private fun showPoster(root: View) {
        val protrude = root.findViewById<ProductProtrudeView>(R.id.poster_product)
        val first = root.findViewById<ProductFirstView>(R.id.poster_first)
        val size = root.findViewById<ProductSizeView>(R.id.poster_size)
        val key = forwardProduct?.selectForwardMasterplateVO?.masterplateKey
        protrude.visibility = if (key == 210) View.VISIBLE else View.GONE
        first.visibility = if (key == 220) View.VISIBLE else View.GONE
        size.visibility = if (key == 230) View.VISIBLE else View.GONE
        when (key) {
            210 -> {
                protrude.setProductForwardInfo(forwardProduct)
                protrude.getImagePathList(500) { shareImages = it }
            }
            220 -> {
                first.setProductForwardInfo(forwardProduct)
                first.getImagePathList(500) { shareImages = it }
            }
            230 -> {
                size.setProductForwardInfo(forwardProduct)
                size.getImagePathList(500) { shareImages = it }
            }
        }
    }
}
