/*
 * Shows the edit screen for a material. It builds its view model from the material and tour ids in
 * the intent and starts a tag load. Products chosen on another screen come back through
 * onActivityResult and replace the view model's product list.
 */
package com.prirofen.akapp.business.youxue.publish.view

import android.content.Intent
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.business.youxue.publish.vm.YXEditPublishVM
import com.prirofen.akapp.databinding.YxActivityEditPublishBinding

/**
 * des 编辑页面
 */
@Route("/material_publish")
class YXEditPublishActivity : YXBaseBindingActivity<YxActivityEditPublishBinding>() {

    private var viewModel: YXEditPublishVM? = null

    private var materialId: String? = null
    private var studytourId: String? = null

    fun submitPdt(pdt: YXPdtEntity) {
        viewModel?.removeProduct(pdt)
    }

    override fun doAfterView() {
        materialId = intent.getStringExtra("materialId")
        studytourId = intent.getStringExtra("studytourId")

        viewModel = YXEditPublishVM(binding, this, materialId, studytourId)
        binding?.viewModel = viewModel
        viewModel?.loadTags()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that is not OK, such as a cancelled pick, leaves the product list untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // 商品选择页返回的已选商品
            10 -> {
                // This key matches the one the product list screen's confirm button fills with its
                // chosen products.
                val list = data?.getSerializableExtra("PDT_CHOSEN_TOTAL_LIST") as ArrayList<YXPdtEntity>
                viewModel?.setProductList(list)
            }
        }
    }

    /**
     * Sends the back key through the back icon's click handler. Super is not called, so the screen
     * closes only if that handler closes it.
     */
    override fun onBackPressed() {
        binding?.ivBack?.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_activity_edit_publish)
    }
}
