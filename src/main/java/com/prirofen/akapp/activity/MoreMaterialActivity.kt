/*
 * Shows one product's promotional materials for a live session. The launching intent supplies the
 * live id, product id and name, and the presenter is asked to load the product and its materials.
 * Its callbacks showProduct and showMaterials each rebuild one list: the product row first, then
 * every material. The adapter reports row actions to the listener, which copies text, opens the
 * media preview with the product ids attached, or shares text, images or a video. The nested
 * decoration pads the rows and draws a caption in the extra space below the last row.
 */
package com.prirofen.akapp.activity

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.copy2clipboard
import com.prirofen.akapp.dp2px
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.presenter.impl.MoreMaterialPresenterImpl
import com.prirofen.akapp.activity.view.MoreMaterialView
import com.prirofen.akapp.adapter.MaterialAdapter
import com.prirofen.akapp.api.entity.ProductWrapper
import com.prirofen.akapp.entity.Material
import com.prirofen.akapp.entity.MaterialUrl
import com.prirofen.akapp.share.ShareDialog
import com.prirofen.akapp.share.ShareInfo
import com.prirofen.akapp.share.SharePattern
import com.prirofen.akapp.utils.SystemShareUtils
import com.prirofen.akapp.utils.VideoUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.galnobex.basic.base.RxBindingBaseActivity
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MoreMaterialActivity : RxBindingBaseActivity(), MoreMaterialView {
    /**
     * Nullable so that onDestroy can release the presenter and drop it; every later call uses ?.
     * and does nothing once it is null.
     */
    private var presenter: MoreMaterialPresenterImpl? = MoreMaterialPresenterImpl(this)

    /**
     * 直播id
     */
    private var liveId: String = ""

    /**
     * 商品id
     */
    private var productId: String = ""

    private var productName: String = ""
    /**
     * Starts as an empty wrapper so that showMaterials can still put a product row at the top if
     * materials arrive before the product.
     */
    private var product: ProductWrapper = ProductWrapper()
    /**
     * Kept apart from items so that showProduct can rebuild the list with the materials already
     * loaded.
     */
    private var materials: ArrayList<Material> = arrayListOf()
    /**
     * The list given to MaterialAdapter in initData; it is only cleared and refilled, never
     * reassigned, before notifyDataSetChanged.
     */
    private var items: ArrayList<MultiItemEntity> = arrayListOf()

    private lateinit var refresher: SmartRefreshLayout
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: MaterialAdapter
    private lateinit var backTopButton: ImageButton

    /**
     * A missing extra becomes an empty string, so the ids passed to the presenter are never null.
     */
    private fun readIntent() {
        liveId = intent?.getStringExtra("intent_extra_live_id") ?: ""
        productId = intent?.getStringExtra("intent_extra_product_id") ?: ""
        productName = intent?.getStringExtra("intent_extra_product_name") ?: ""
    }

    private fun initToolbar() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = productName
        findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        initToolbar()

        // listener is declared lower in the class but is a property set at construction, so it
        // already exists when this runs.
        this.adapter = MaterialAdapter(liveId, productId, items, listener)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // 16dp left and right, and 10dp below each row; the top value is applied only to the first
        // row (see getItemOffsets).
        recycler.addItemDecoration(
            VerticalPaddingDecoration(
                16.dp2px(),
                10.dp2px(),
                16.dp2px(),
                10.dp2px()
            )
        )
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pos = layoutManager.findLastCompletelyVisibleItemPosition()
                // When the last fully visible position is 0 or -1 (no row fully visible),
                // visibility is left as it was; otherwise the button shows from position 3 on. For
                // example, position 3 shows it and position 2 hides it.
                if (pos > 0) {
                    backTopButton.visibility = if (pos > 2) View.VISIBLE else View.GONE
                }
            }
        })

        // The two loads are independent; whichever callback returns first rebuilds items with the
        // other part's current value, and the second callback rebuilds the list again.
        presenter?.loadProducts(liveId, productId)
        presenter?.loadMaterials(liveId, productId)

        // Pull-to-refresh repeats both loads; hideRefresh is the callback that stops the refresh
        // animation.
        refresher.setOnRefreshListener {
            presenter?.loadProducts(liveId, productId)
            presenter?.loadMaterials(liveId, productId)
        }

        findViewById<View>(R.id.material_back_top_btn).setOnClickListener {
            recycler.smoothScrollToPosition(0)
        }
    }

    private fun initView() {
        refresher = findViewById(R.id.material_refresh_view)
        recycler = findViewById(R.id.material_recycler_view)
        backTopButton = findViewById(R.id.material_back_top_btn)
    }

    /**
     * With materials [A, B], items becomes [product, A, B], so the product is always at adapter
     * position 0.
     */
    override fun showMaterials(materialList: ArrayList<Material>) {
        this.materials = materialList
        items.clear()
        items.add(product)
        items.addAll(materials)
        adapter.notifyDataSetChanged()
    }

    /**
     * Mirrors showMaterials so that the order is the same whichever callback comes last.
     */
    override fun showProduct(product: ProductWrapper) {
        this.product = product
        items.clear()
        items.add(this.product)
        items.addAll(materials)
        adapter.notifyDataSetChanged()
    }

    override fun doAfterView() {
        initView()
        initData()
    }

    override fun parseIntent(intent: Intent) {
        readIntent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_material)
    }

    override fun onDestroy() {
        super.onDestroy()
        // release runs before the reference is cleared, so the presenter can stop its work before
        // the screen is gone.
        presenter?.release()
        presenter = null
    }

    override fun onPageChanged(type: Int) {}

    override fun hideRefresh() {
        refresher.finishRefresh()
    }

    /**
     * The product's id and live id go in the preview's mark bundle under the keys "productId" and
     * "activityId"; with a null product the bundle is empty.
     */
    private fun previewMedia(list: ArrayList<MediaFile>, index: Int, product: ProductWrapper?) {
        val bundle = Bundle()
        if (product != null) {
            bundle.putString("productId", product.id)
            bundle.putString("activityId", product.liveid)
        }

        val builder = MediaPreviewActivityRouter.builder()
        builder.files(list)
        builder.position(index)
        builder.markBundle(bundle)
        builder.build().start(this)
    }

    private val listener = object : MaterialListener {
        override fun onCopyText(copyText: String) {
            ClipboardUtils.get().setPrimaryClip(copyText)
            ToastUtils.getInstance().showShort("已复制到剪贴版")
        }

        override fun onVideoClick(
            position: Int,
            material: Material,
            materialUrl: MaterialUrl
        ) {
            // A video preview has one file, opened at index 0; the cover is its thumbnail when
            // set, and the frame URL is used otherwise.
            val list = arrayListOf<MediaFile>()
            list.add(
                MediaFile.fromVideo(
                    materialUrl.getUrl(),
                    if (materialUrl.getCoverUrl().isNotEmpty()) materialUrl.getCoverUrl() else materialUrl.getFrameUrl()
                )
            )
            previewMedia(list, 0, product)
        }

        override fun onImageClick(
            position: Int,
            material: Material,
            urls: List<MaterialUrl>,
            index: Int
        ) {
            val list = arrayListOf<MediaFile>()
            urls.forEach {
                // Each MaterialUrl becomes one image file in the same order, so the tapped index
                // stays valid in the preview.
                list.add(MediaFile.fromImage(it?.getUrl()))
            }
            previewMedia(list, index, product)
        }

        override fun onShareClick(position: Int, material: Material) {
            // A material with no URLs is shared as text only: the description is copied and sent
            // to the system share. The toast appears only when the description is not empty.
            if (material.urls.size == 0) {
                material.desc.copy2clipboard(this@MoreMaterialActivity)
                SystemShareUtils.shareText(this@MoreMaterialActivity, material.desc)
                if (!StringUtils.isEmpty(material.desc))
                    ToastUtils.getInstance().showShort("描述文案已复制 可长按“粘贴”")
                return
            }
            val type = material.type
            // Type 1 shares the image list through ShareDialog and puts the description on the
            // pasteboard. Type 2 shares the first URL as a video, and only if that URL is not
            // empty. Any other type does nothing.
            if (type == 1) {
                val info = ShareInfo()
                info.setSharePattern(SharePattern.IMAGE.TYPE)
                info.setShareCopyPasteboard(material.desc)
                info.setShareImageList(material.imageList)
                ShareDialog.create(this@MoreMaterialActivity, info).show()
            } else if (type == 2) {
                if (material.urls.size > 0 && material.urls[0].getUrl().isNotEmpty()) {
                    VideoUtils.shareVideo(
                        this@MoreMaterialActivity,
                        material.urls[0].getUrl(),
                        material.desc
                    )
                    if (!StringUtils.isEmpty(material.desc))
                        ToastUtils.getInstance().showShort("描述文案已复制 可长按“粘贴”")
                }
            }
        }

        // Same as onImageClick, but the URLs arrive as plain strings.
        override fun onImageUrlClick(position: Int, urls: List<String>, index: Int) {
            val list = arrayListOf<MediaFile>()
            urls.forEach {
                list.add(MediaFile.fromImage(it))
            }
            previewMedia(list, index, product)
        }
    }

    /**
     * The set of row actions that MaterialAdapter reports back to this screen.
     */
    interface MaterialListener {
        fun onCopyText(copyText: String)
        fun onVideoClick(position: Int, material: Material, materialUrl: MaterialUrl)
        fun onImageClick(
            position: Int,
            material: Material,
            urls: List<MaterialUrl>,
            index: Int
        )

        fun onShareClick(position: Int, material: Material)
        fun onImageUrlClick(position: Int, urls: List<String>, index: Int)
    }

    /**
     * Sets the spacing around each row and, in onDrawOver, draws a caption in the extra space
     * below the last row.
     */
    class VerticalPaddingDecoration(
        private var paddingLeft: Int = 0,
        private var paddingTop: Int = 0,
        private var paddingRight: Int = 0,
        private var paddingBottom: Int = 0,
    ) : RecyclerView.ItemDecoration() {
        private val paint = Paint()

        init {
            paint.flags = Paint.ANTI_ALIAS_FLAG
            paint.textAlign = Paint.Align.CENTER
        }

        private val lastItemBottomPadding = 60.dp2px()
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Only the first row gets top padding; the gap between rows is therefore just the
            // bottom padding, 10dp as set in initData.
            if (position == 0) {
                outRect.top = paddingTop
            }
            outRect.left = paddingLeft
            outRect.right = paddingRight
            outRect.bottom = paddingBottom

            val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
            if (lastIndex == position) {
                // The last row's bottom padding is replaced by 60dp, the space where onDrawOver
                // draws the caption.
                outRect.bottom = lastItemBottomPadding
            }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
            val count = parent.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val view = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(view)
                    // The caption is drawn only while the last adapter row is attached, that is,
                    // scrolled into view.
                    if (position == lastIndex) {
                        val top = view.bottom
                        val left = view.left
                        val right = view.right
                        val bottom = top + lastItemBottomPadding
                        paint.color = Color.parseColor("#cccccc")
                        paint.textSize = 14.dp2px().toFloat()
                        val fontMetrics = paint.fontMetricsInt

                        // 文字的中心的位置就是  (fontMetrics.descent + fontMetrics.ascent) / 2
                        val x = (left + right) / 2f //获取中心点x轴坐标
                        // This finds the text baseline that centres the caption vertically in the
                        // padding band. For example, if the band runs from 1000 to 1150, its
                        // middle is 1075. With ascent -39 and descent 10, the offset (10 - 39) / 2
                        // truncates to -14, so y is 1089.
                        val y = (top + bottom) / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2
                        c.drawText("素材搭配，轻松播货", x, y.toFloat(), paint)
                    }
                }
            }
        }
    }
}
