/*
 * Bottom-anchored dialog that lists the SKU attribute rows of one activity product.
 * setParamsModel, and optionally setCallback, must be called before the dialog is shown, because
 * onCreate builds the list, wires the buttons and queries HomeModel at once. If the activityId or
 * activitySpuId is missing, the query is skipped and the list stays empty. A successful response
 * writes its groupMaterialNo back into the shared params and reveals the bottom bar. That bar's
 * material button then dismisses the dialog and passes the number to the callback.
 */
package com.bridalix.akc.home.view.widget.purchase

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.HomeBottomProductCodeDialogBinding
import com.bridalix.akc.home.model.HomeModel
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeBean
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeParams
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeResult
import com.bridalix.akc.home.view.widget.purchase.listener.OnProductCodeCallback
import com.bridalix.akc.home.view.widget.purchase.productcode.ProductCodeAdapter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils

/**
 * 商品号显示Dialog
 */
class ProductCodeDisplayDialog(private var mContext: Context) :
        Dialog(mContext, R.style.home_add_count_dialog) {

    companion object {
        private const val TAG = "ProductCodeDisplayDialog"
    }

    /**
     * The params are read by the query and changed by its success handler, which stores
     * groupMaterialNo. The material click handler later reads that value from here.
     */
    private var mAttributeParams: ProductAttributeParams? = null
    /**
     * Anyone can read the callback, but it is set only through setCallback.
     */
    var mOnCallback: OnProductCodeCallback? = null
        private set
    private lateinit var binding: HomeBottomProductCodeDialogBinding
    private var productCodeAdapter: ProductCodeAdapter? = null
    private val mDataList: MutableList<ProductAttributeBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = LayoutInflater.from(mContext)
        binding = DataBindingUtil.inflate(
                inflate,
                R.layout.home_bottom_product_code_dialog,
                null,
                false
        )
        setContentView(binding.root)

        // 设置Dialog宽度 = 屏幕宽度
        val window: Window? = window

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.home_countDialogWindowAnim)
            // The window spans the full width and wraps its content. The container's fixed size
            // below decides the actual height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val heightPixels = DisplayUtils.getHeight()
            val widthPixels = DisplayUtils.getWidth()
            val layoutParams = binding.clBottomContainer.layoutParams
            // Integer division comes before the multiply: a 2340 px screen gives 2340 / 4 × 3 =
            // 1755 px.
            layoutParams.height = heightPixels / 4 * 3
            layoutParams.width = widthPixels
            binding.clBottomContainer.layoutParams = layoutParams
        }

        // 设置点击外部,关闭dialog
        setCanceledOnTouchOutside(true)
        // 点击返回键可以取消
        setCancelable(true)

        // initViews runs before the query so the adapter exists when results arrive. With a null
        // adapter, setDataList would fill mDataList but show nothing.
        initViews()
        initListeners()
        queryProductAttributeList()
    }

    /**
     * 查询商品属性
     */
    private fun queryProductAttributeList() {
        // Each guard logs a warning and returns without a request, so the dialog stays open with
        // an empty list.
        if (mAttributeParams == null) {
            MXLog.w(TAG, "mAttributeParams is null.. ")
            return
        }
        if (StringUtils.isEmpty(mAttributeParams?.activityId)) {
            MXLog.w(TAG, "activityId is null.. ")
            return
        }
        if (StringUtils.isEmpty(mAttributeParams?.activitySpuId)) {
            MXLog.w(TAG, "activitySpuId is null.. ")
            return
        }
        HomeModel.get().getProductAttributeList(mAttributeParams?.activityId, mAttributeParams?.activitySpuId)
                .subscribe(object : AKCNetObserver<ProductAttributeResult>(mContext) {
                    override fun onSuccess(attributeResult: ProductAttributeResult?) {
                        if (attributeResult == null) {
                            MXLog.e(TAG, "attributeResult is null..")
                            return
                        }

                        // An empty groupMaterialNo hides the bottom bar and leaves the params'
                        // stored number unchanged.
                        if (!StringUtils.isEmpty(attributeResult.groupMaterialNo)) {
                            binding.llBottomLayout.visibility = View.VISIBLE
                            mAttributeParams?.apply {
                                groupMaterialNo = attributeResult.groupMaterialNo
                            }
                        } else {
                            binding.llBottomLayout.visibility = View.GONE
                        }

                        // A null skuBaseInfoVOS still clears the list, because setDataList always
                        // empties it first.
                        setDataList(attributeResult.skuBaseInfoVOS)
                    }

                    override fun onFailed(e: MXNetException) {
                    }
                })
    }

    /**
     * The same mDataList instance is cleared, refilled and handed to the adapter on every result.
     */
    private fun setDataList(dataList: List<ProductAttributeBean>?) {
        mDataList.clear()
        if (dataList != null) {
            mDataList.addAll(dataList)
        }

        productCodeAdapter?.setNewData(mDataList)
    }

    fun initViews() {
        // The adapter starts with its own empty list until setDataList supplies mDataList.
        productCodeAdapter = ProductCodeAdapter(ArrayList<ProductAttributeBean>())
        binding.rvProductCode.layoutManager = LinearLayoutManager(mContext)
        binding.rvProductCode.adapter = productCodeAdapter
    }

    fun initListeners() {
        //关闭
        binding.clClose.setOnClickListener {
            // The dialog is dismissed before onClose is reported to the callback.
            dismiss()
            //回调
            mOnCallback?.onClose()
        }

        //查看素材
        binding.tvCheckMaterial.setOnClickListener {
            // The click does nothing, and the dialog stays open, unless the params exist and the
            // query has stored a groupMaterialNo.
            mAttributeParams?.let {
                it.groupMaterialNo?.let { groupMaterialNo ->
                    dismiss()

                    //回调
                    mOnCallback?.onProductMaterialInfo(groupMaterialNo)
                }
            }
        }
    }

    /**
     * Returns this so calls can be chained. onCreate reads these params once, so setting them
     * after the dialog is shown has no effect on the query.
     */
    fun setParamsModel(paramsModel: ProductAttributeParams): ProductCodeDisplayDialog {
        this.mAttributeParams = paramsModel
        return this
    }

    /**
     * Returns this for chaining. Passing null silences the close and material callbacks.
     */
    fun setCallback(onCallback: OnProductCodeCallback?): ProductCodeDisplayDialog {
        this.mOnCallback = onCallback
        return this
    }

}
