/*
 * Loads a page of travel entries from YXModel and shows them in a recycler list with a count. Each
 * entry is wrapped as a list item of type 6 before going to the adapter. The page state switches
 * to error, empty or content depending on the result. The views must be set up before loading
 * starts, because the result callback uses the adapter that initView creates.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.os.Bundle
import android.view.View
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.common.YXModel
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelListEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxActivityTravelListBinding
import com.cyvarel.android.library.style.view.state.ObservablePageState
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager

class YXMyTravelListActivity : YXBaseBindingActivity<YxActivityTravelListBinding>() {
    private val model = YXModel()
    private lateinit var adapter: YXMineListAdapter
    val pageState = ObservablePageState()

    private fun loadTravelList() {
        model.queryTravelPage().subscribe(object : ValueObserver<YXTravelListEntity>() {
            override fun onException(e: Throwable) {
                pageState.showError()
            }

            override fun onResult(entity: YXTravelListEntity?) {
                // A null entity or a null list both count as an error, not as an empty result.
                if (entity?.list == null) {
                    pageState.showError()
                    return
                }

                // Empty list shows the empty state
                if (entity.list.isEmpty()) {
                    pageState.showEmpty()
                    return
                }

                // Each travel entry gets its own new item with type 6. For example, 3 entries
                // produce 3 items and a count of 3.
                val itemList = entity.list.map {
                    val newEntity = YXMineHomeItemEntity()
                    newEntity.itemType = 6
                    newEntity.travelEntity = it
                    newEntity
                }
                pageState.showContent()
                adapter.setData(itemList)
                // The count is skipped if the binding is null.
                binding?.setCount(itemList.size)
            }
        })
    }

    private fun initView() {
        binding?.setActivity(this)

        binding?.ivBack?.setOnClickListener { onBackClick(it) }

        val manager = ConsistencyLinearLayoutManager(this)
        adapter = YXMineListAdapter(this)

        binding?.rvTravelList?.setAdapter(adapter)
        binding?.rvTravelList?.setLayoutManager(manager);
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun doAfterView() {
        // Order matters here: adapter is lateinit, so loading before initView would make onResult
        // throw when it reaches adapter.setData.
        initView();
        loadTravelList();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_activity_travel_list)
    }
}
