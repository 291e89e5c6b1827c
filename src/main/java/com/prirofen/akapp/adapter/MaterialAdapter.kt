/*
 * Binds a mixed list of product and material entries into one RecyclerView. It picks one of four
 * layouts by each entry's itemType: the init block registers the layouts and convert dispatches on
 * the same numbers. Type 0 shows a ProductWrapper with its image, prices and a price-tips dialog.
 * Types 1, 2 and 3 show a Material as a single image, a nine-image grid or a video cover, and each
 * first passes through bindSummary for its text, share and copy actions. Every user action goes to
 * the caller's MaterialListener together with a position, and the nested MaterialGridAdapter
 * reports taps on grid images to the same listener.
 */
package com.prirofen.akapp.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.dp2px
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.MoreMaterialActivity
import com.prirofen.akapp.api.entity.Product
import com.prirofen.akapp.api.entity.ProductWrapper
import com.prirofen.akapp.entity.Material
import com.prirofen.akapp.entity.MaterialUrl
import com.prirofen.akapp.widget.MyDialogUtils
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils
import java.util.ArrayList

class MaterialAdapter(
    liveId: String,
    productId: String,
    items: ArrayList<MultiItemEntity>,
    val listener: MoreMaterialActivity.MaterialListener
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(items) {


    /**
     * Read once when the adapter is created and used only for grid widths; bindVideo reads the
     * screen width again on every bind.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext())
    /**
     * Entries whose itemType is outside 0 to 3 bind nothing. Each cast assumes the class matches
     * the type: a type-0 entry that is not a ProductWrapper, or a type 1 to 3 entry that is not a
     * Material, throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        if (holder == null) return
        if (item == null) return
        when (item.itemType) {
            0 -> bindProduct(holder, item as ProductWrapper)
            1 -> {
                bindSingle(holder, item as Material)
            }
            2 -> {
                bindGrid(holder, item as Material)
            }
            3 -> {
                bindVideo(holder, item as Material)
            }
        }
    }

    private fun bindProduct(baseViewHolder: BaseViewHolder, product: ProductWrapper) {
        // With no image URLs the loader gets an empty string and taps on the image are ignored;
        // otherwise the first URL is shown and a tap passes the whole list with start index 0.
        val urls = Product.getImageUrls(product)
        MXImageLoader.with(baseViewHolder.itemView.context)
            .loadUrl(if (urls.isEmpty()) "" else urls[0])
            .intoView(baseViewHolder.getView(R.id.material_detail_avatar_iv))
        baseViewHolder.getView<View>(R.id.material_detail_avatar_iv).setOnClickListener {
            if (urls.isEmpty()) return@setOnClickListener
            listener.onImageUrlClick(baseViewHolder.adapterPosition, urls, 0)
        }
        baseViewHolder.setText(R.id.material_detail_content_tv, product.formatDesc)
        //li判断
        val globalConfig = AppContext.getInstance().globalConfig
        // Both halves require xiaoshoujia above 0. Either userInfo has viplevel above 0, or
        // globalConfig has levelLOpen "1" and whetherL equals AppConfig.isLevelL. A null userInfo
        // or globalConfig only disables its own half.
        var isLi = (App.getAppConfig()
            .userInfo != null && App.getAppConfig().userInfo.viplevel > 0 && product.xiaoshoujia > 0) || (globalConfig != null && globalConfig.levelLOpen == "1" && App.getAppConfig()
            .memberUserInfo.whetherL == AppConfig.isLevelL && product.xiaoshoujia > 0)
        // setGone shows the view when the flag is true and sets it GONE otherwise, so llPrice is
        // visible only when isLi holds.
        baseViewHolder.setGone(R.id.llPrice, isLi)
        // Prices arrive as integers in hundredths, so jiesuanjia 12345 becomes 123.45 before
        // formatting.
        baseViewHolder.setText(
            R.id.material_detail_price_tv,
            StringUtils.getNum2Decimal(product.jiesuanjia.toDouble() / 100)
        )
        val tvPrice: TextView = baseViewHolder.getView(R.id.material_detail_market_price_tv)
        // The strike-through bit is OR-ed into the existing paint flags, so the other flags are
        // kept and binding the same holder again changes nothing.
        tvPrice.paint.flags = tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        baseViewHolder.setText(
            R.id.material_detail_market_price_tv,
            "\u00a5" + StringUtils.getNum2Decimal(product.diaopaijia.toDouble() / 100)
        )
        // Both branches below set the text size explicitly, so a recycled holder never keeps the
        // size chosen by the other branch.
        val diffPrice = product.daigoufei.toDouble() / 100
        val tvDiffPrice: TextView = baseViewHolder.getView(R.id.material_detail_tips_price_tv)
        if (product.isSZJM) {
            baseViewHolder.setText(R.id.material_detail_tips_tv, "省赚加码")
            tvDiffPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Shows two amounts side by side: daigoufei 1500 and highLowPrice 300 format 15.0 and
            // 3.0. The double tip and the symbol views are hidden.
            val price =
                String.format("￥%s + ￥%s", StringUtils.getNum2Decimal(diffPrice), StringUtils.getNum2Decimal(product.highLowPrice / 100f))
            tvDiffPrice.text = price
            baseViewHolder.setGone(R.id.material_detail_double_tip_tv, false)
            baseViewHolder.setGone(R.id.price_tips_symbol_tv, false)
        } else {
            baseViewHolder.setText(R.id.material_detail_tips_tv, "省赚：")
            // salestype 1 halves the shown amount, so daigoufei 2000 gives 20.0, shown as 10.0.
            val text =
                if (product.salestype == 1) StringUtils.getNum2Decimal(diffPrice / 2) else StringUtils.getNum2Decimal(
                    diffPrice
                )
            baseViewHolder.setGone(R.id.price_tips_symbol_tv, isLi)
            tvDiffPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tvDiffPrice.text = text
            // The double tip needs isLi and salestype 1, the same case in which the amount above
            // is halved.
            baseViewHolder.setGone(
                R.id.material_detail_double_tip_tv,
                isLi && product.salestype == 1
            )
        }
        // The dialog text is built at tap time from the full diffPrice, never the halved figure,
        // and uses it for both amounts. With isSZJM it appends the highLowPrice amount. The view's
        // context must be an Activity for the cast to succeed.
        val proClick = View.OnClickListener { v ->
            val suggestPrice = StringUtils.getNum2Decimal((product.xiaoshoujia / 100.toDouble()).toString())
            val selfTip = StringUtils.getNum2Decimal((diffPrice))
            var content = "转发后建议售价 ¥" + suggestPrice + ",售卖最少可赚 ¥" + selfTip + ",自己购买可省 ¥" + selfTip
            if (product.isSZJM) {
                val jmPrice = StringUtils.getNum2Decimal((product.highLowPrice.toDouble() / 100.toDouble()).toString())
                val jmTip = "\n【省赚加码活动】省赚额外加码¥" + jmPrice + "元，售卖可多赚¥" + jmPrice + "元，自购可多省¥" + jmPrice + "元。"
                content += jmTip
            }
            MyDialogUtils.showPriceTipsDialog(v, v.context as Activity, content)
        }
        baseViewHolder.getView<View>(R.id.material_detail_tips_tv)
            .setOnClickListener(proClick)
    }

    private fun bindGrid(baseViewHolder: BaseViewHolder, material: Material) {
        bindSummary(baseViewHolder, material)
        val urls = material.urls
        val isPic = urls.size > 0
        val gridImage: NineGridImageView<MaterialUrl> = baseViewHolder.getView(R.id.item_material_grid_layout)
        // Suppose 32, 40 and 12 dp are 96, 120 and 36 px on a 1080 px screen. Four images give
        // (1080-252)/3*2 = 552, plus 6 dp (18 px) = 570 px. Any other count gives 1080-216 = 864
        // px.
        val width = if (urls.size == 4) {
            ((screenWidth - 32.dp2px() - 40.dp2px() - 12.dp2px()) / 3f * 2).toInt() + 6.dp2px()
        } else {
            (screenWidth - 32.dp2px() - 40.dp2px())
        }
        val layoutParams: ViewGroup.LayoutParams = gridImage.layoutParams
        layoutParams.width = width
        // A new grid adapter is made on every bind and keeps the adapter position from bind time,
        // whereas the bindSummary clicks read the position at tap time.
        gridImage.setAdapter(MaterialGridAdapter(baseViewHolder.adapterPosition, material, listener))
        gridImage.setImagesData(material.urls)
        gridImage.tag = material.detailId
        // With no URLs setVisible makes the grid INVISIBLE rather than GONE, so it still takes up
        // its space.
        baseViewHolder.setVisible(R.id.item_material_grid_layout, isPic)
    }
    private fun bindSummary(baseViewHolder: BaseViewHolder, material: Material) {
        baseViewHolder.setText(R.id.item_material_summary_tv, material.desc)
        baseViewHolder.setGone(R.id.item_material_summary_tv, material.desc.isNotEmpty())
        //操作
        baseViewHolder.getView<View>(R.id.item_material_forward_tv).setOnClickListener {
            listener.onShareClick(baseViewHolder.adapterPosition, material)
        }
        baseViewHolder.getView<TextView>(R.id.item_material_summary_tv).setOnLongClickListener {
            listener.onCopyText(material.desc)
            // Returning false leaves the long click unconsumed, so other long-click handling on
            // the view still runs after the copy.
            false
        }
    }

    private fun bindSingle(baseViewHolder: BaseViewHolder, material: Material) {
        bindSummary(baseViewHolder, material)
        val pics = material.urls
        val isPic = pics.size > 0
        // Without URLs no image is requested and the view is made INVISIBLE below. The tap
        // listener is still set and passes material.urls with index 0.
        if (isPic) {
            MXImageLoader.with(baseViewHolder.itemView.context)
                .loadUrl(pics[0].getUrl())
                .intoView(baseViewHolder.getView(R.id.item_material_single_iv))
        }
        baseViewHolder.getView<View>(R.id.item_material_single_iv).setOnClickListener {
            listener.onImageClick(
                baseViewHolder.adapterPosition, material, material.urls, 0
            )
        }
        baseViewHolder.setVisible(R.id.item_material_single_iv, isPic)
    }

    private fun bindVideo(baseViewHolder: BaseViewHolder, material: Material) {
        bindSummary(baseViewHolder, material)
        val pics = material.urls
        val isVideo = pics.size > 0
        if (isVideo) {
            val videoImage: ImageView = baseViewHolder.getView(R.id.item_material_video_cover_iv)
            // The cover URL is preferred; when it is empty, the first URL itself is loaded as the
            // image.
            val isVdCover = material.urls[0].getCoverUrl().isNotEmpty()
            val coverUrl = if (isVdCover) material.urls[0].getCoverUrl() else material.urls[0].getUrl()
            var url_w = material.urls[0].getWidth()
            var url_h = material.urls[0].getHeight()
            // Resizing happens only when both source dimensions are positive; otherwise the view
            // keeps its current layout size.
            if (url_w > 0 && url_h > 0) {
                // The width cap is two thirds of the screen, with integer division before
                // conversion: 1080 gives 720.
                val veiw_width_max = (DisplayUtils.getScreenWidth(AppContext.getContext()) / 3 * 2).toFloat()
                val layout: ViewGroup.LayoutParams = videoImage.layoutParams
                var dis_w = url_w
                // Sources wider than the cap are scaled down keeping their aspect, so 1920×1080
                // becomes 720×405. Narrower sources keep their own size.
                var dis_h = if (veiw_width_max < url_w.toFloat()) {
                    (veiw_width_max / url_w.toFloat() * url_h.toFloat()).toInt()
                } else {
                    url_h
                }
                dis_w = if (veiw_width_max < url_w.toFloat()) {
                    veiw_width_max.toInt()
                } else {
                    url_w
                }
                // Integer division means only a height of at least four times the width counts as
                // too tall. A 300×1200 source gives 4 and becomes a 300×300 square, while a ratio
                // of 3.9 truncates to 3 and keeps its height.
                val result = dis_h / dis_w
                dis_h = if (result > 3) {
                    dis_w
                } else {
                    dis_h
                }
                layout.width = dis_w
                layout.height = dis_h
                videoImage.layoutParams = layout
            }
            MXImageLoader.with(baseViewHolder.itemView.context)
                .loadUrl(coverUrl)
                .intoView(videoImage)
        }
        // The cover and the play icon are both GONE when there are no URLs.
        baseViewHolder.setGone(R.id.item_material_video_cover_iv, isVideo)
        baseViewHolder.setGone(R.id.item_material_video_play_iv, isVideo)
        // urls[0] is read when the play icon is tapped, not at bind time.
        baseViewHolder.getView<View>(R.id.item_material_video_play_iv).setOnClickListener {
            listener.onVideoClick(
                baseViewHolder.adapterPosition,
                material,
                material.urls[0]
            )
        }
    }


    /**
     * 图片九宫格侧点图片的adapter
     */
    class MaterialGridAdapter(
        private val position: Int,
        private val material: Material,
        private val listener: MoreMaterialActivity.MaterialListener
    ) : NineGridImageViewAdapter<MaterialUrl>() {
        override fun generateImageView(context: Context): ImageView {
            return ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        /**
         * The library's own click handling runs first. The listener then gets the position
         * captured when the grid was bound, the material, the grid's list and the tapped index.
         */
        override fun onItemImageClick(
            context: Context?,
            imageView: ImageView?,
            index: Int,
            list: MutableList<MaterialUrl>
        ) {
            super.onItemImageClick(context, imageView, index, list)
            listener.onImageClick(position, material, list, index)
        }

        override fun onDisplayImage(context: Context, imageView: ImageView, url: MaterialUrl?) {
            // A null entry loads an empty URL.
            MXImageLoader.with(imageView)
                .loadUrl(url?.getUrl() ?: "")
                .intoView(imageView)
        }


    }

    /**
     * Registers a layout for each itemType; these numbers must match the cases in convert.
     */
    init {
        addItemType(0, R.layout.item_more_material_detail)
        addItemType(1, R.layout.item_more_material_single)
        addItemType(2, R.layout.item_more_material_multi)
        addItemType(3, R.layout.item_more_material_video)
    }
}
