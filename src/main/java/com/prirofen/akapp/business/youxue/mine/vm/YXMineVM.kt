/*
 * Builds and maintains the item list for the "mine" screen: a user header, a travel section
 * showing at most two travels, a material header and paged material items. Data flows from YXModel
 * queries through ValueObserver callbacks into the companion helpers, which build
 * YXMineHomeItemEntity lists and push them into the activity's adapter and refresh layout.
 * pageIndex, materialCount, currentTourId and curChosenTravel are shared by every loading path.
 * loadHomeData or resetAndLoad must run first: loadMore requests page pageIndex + 1, and
 * chooseTravel rebuilds only from an existing list that already contains the material header.
 */
package com.prirofen.akapp.business.youxue.mine.vm

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.common.YXModel
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialListEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelListEntity
import com.prirofen.akapp.business.youxue.mine.view.YXMineActivity
import com.prirofen.akapp.databinding.YxActivityMineBinding
import com.prirofen.akapp.databinding.YxItemMineMaterialBinding
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Both constructor values are nullable, and most entry points return early while the activity is
 * null or destroyed. Item types used here are 1 user header, 2 travel header, 3 travel, 4 material
 * header, 5 material, 7 empty travel item, and 8 or 9 bottom filler.
 */
class YXMineVM(val activity: YXMineActivity?, val binding: YxActivityMineBinding?) : IBaseSimpleViewModel {

  companion object {
    /**
     * Does nothing when no offset was recorded. The 200 ms delay runs the scroll on a later pass,
     * after the caller has set new adapter data.
     */
    private fun postScrollToCurrent(vm: YXMineVM) {
      if (vm.scrollOffset == 0f) {
        return
      }
      vm.activity ?: return
      vm.binding?.recyclerView?.postDelayed({
        doSmoothScroll(vm)
      }, 200L)
    }

    private fun doSmoothScroll(vm: YXMineVM) {
      // Scrolls by the gap between the two offsets: a view-model offset of 600 and an activity
      // offset of 450 scroll down 150 px.
      vm.binding?.recyclerView?.smoothScrollBy(0, (vm.scrollOffset - vm.activity!!.scrollOffset).toInt())
    }

    /**
     * 素材不足5条时，在末尾补一个底部占位项，高度为剩余的屏幕高度
     */
    private fun addBottomItem(vm: YXMineVM, list: List<YXMaterialEntity>, result: ArrayList<YXMineHomeItemEntity>) {
      // With five or more materials no filler is added, and load more stays possible.
      if (list.size >= 5) {
        return
      }
      val remainHeight = vm.measureRemainingHeight(list)
      val bottomEntity = YXMineHomeItemEntity()
      bottomEntity.bottomDistance = if (remainHeight > 0) remainHeight else 0
      // Type 8 marks an empty material list and type 9 a short one; both turn load more off in the
      // refresh helpers.
      if (list.isEmpty()) {
        bottomEntity.itemType = 8
      } else {
        bottomEntity.itemType = 9
      }
      result.add(bottomEntity)
    }

    private fun buildHomeItems(vm: YXMineVM, travelList: YXTravelListEntity, materialList: YXMaterialListEntity): ArrayList<YXMineHomeItemEntity> {
      val items = arrayListOf<YXMineHomeItemEntity>()
      // Stores the first page's size so that applyRefreshItems can decide whether to enable load
      // more.
      vm.materialCount = materialList._getList().size
      val headerEntity = YXMineHomeItemEntity()
      headerEntity.itemType = 1
      headerEntity.nickName = vm.nickName
      headerEntity.avatar = vm.avatar
      items.add(headerEntity)
      val travelHeaderEntity = YXMineHomeItemEntity()
      travelHeaderEntity.itemType = 2
      travelHeaderEntity.travelCount = travelList._getList().size
      items.add(travelHeaderEntity)
      if (travelList._getList().isEmpty()) {
        val entity = YXMineHomeItemEntity()
        entity.itemType = 7
        items.add(entity)
      } else {
        travelList._getList().forEachIndexed { index, bean ->
          // 只展示前2个行程
          if (index > 1) {
            return@forEachIndexed
          }
          val travelEntity = YXMineHomeItemEntity()
          travelEntity.itemType = 3
          travelEntity.travelEntity = bean
          items.add(travelEntity)
        }
      }
      val materialHeaderEntity = YXMineHomeItemEntity()
      materialHeaderEntity.itemType = 4
      // A full reload always titles the material section with the all-travel string.
      materialHeaderEntity.travelTitle = Ctx.get().resources.getString(R.string.yx_all_travel)
      items.add(materialHeaderEntity)
      if (materialList._getList().isNotEmpty()) {
        materialList._getList().forEach {
          val materialEntity = YXMineHomeItemEntity()
          materialEntity.itemType = 5
          materialEntity.materialEntity = it
          items.add(materialEntity)
        }
      }
      addBottomItem(vm, materialList._getList(), items)
      return items
    }

    private fun applyRefreshItems(vm: YXMineVM, list: List<YXMineHomeItemEntity>?, msg: String?) {
      // Returns without touching any UI when the page is gone.
      if (vm.activity == null || vm.activity.isDestroyed) {
        return
      }
      val refreshLayout = vm.binding?.refreshLayout
      // A null list means the zipped request failed: show the message, switch to the error state
      // and block load more.
      if (list == null) {
        T.s(msg)
        vm.activity.pageState.showError()
        refreshLayout?.setEnableLoadMore(false)
      } else {
        val adapter = vm.activity.adapter
        // With 3 materials, materialCount is 3 and the last item is type 9, so load more is off.
        // With 5 or more there is no filler, so load more is on.
        var enableMore = vm.materialCount >= 5
        if (list.isNotEmpty() && (list.last().itemType == 8 || list.last().itemType == 9)) {
          enableMore = false
        }
        refreshLayout?.setEnableLoadMore(enableMore)
        adapter?.setData(list)
        vm.activity.pageState.showContent()
      }
      refreshLayout?.finishRefresh(list != null)
      // The home list always holds header items, so a successful load leaves pageIndex at 1 and
      // the next loadMore asks for page 2.
      if (!AkCollectionUtils.isEmpty(list)) {
        vm.pageIndex++
      }
    }

    private fun insertMoreItems(vm: YXMineVM, list: List<YXMineHomeItemEntity>?, msg: String?) {
      if (vm.activity == null || vm.activity.isDestroyed) {
        return
      }
      val adapter = vm.activity.adapter
      if (list?.isNotEmpty() == true) {
        var formerSize: Int? = null
        var throwable: Exception? = null
        // Size is read before appending so the inserted range starts at the old end. Exceptions
        // are printed, not rethrown, and the append is skipped if reading the size failed.
        try {
          formerSize = adapter?.data?.size
        } catch (e: Exception) {
          throwable = e
        }
        if (throwable == null) {
          try {
            adapter?.data?.addAll(list)
            adapter?.notifyItemRangeInserted(formerSize!!, list.size)
          } catch (e: Exception) {
            throwable = e
          }
        }
        throwable?.printStackTrace()
      }
      val refreshLayout = vm.binding?.refreshLayout
      // 5 materials give 5 items, so load more stays on. 3 materials plus a type 9 item give 4
      // items ending in type 9, so it is off. A null list from a failure also leaves it on.
      var enableMore = list?.isEmpty() == true || (list?.size ?: 0) <= 5
      if (list?.isNotEmpty() == true) {
        val lastItem = list.last()
        if (lastItem.itemType == 8 || lastItem.itemType == 9) {
          enableMore = false
        }
      }
      refreshLayout?.setEnableLoadMore(enableMore)
      refreshLayout?.finishLoadMore()
      // pageIndex advances only when a page was actually appended.
      if (!AkCollectionUtils.isEmpty(list)) {
        vm.pageIndex++
      }
    }


  }

  /**
   * The count of material pages already loaded; the next request uses pageIndex + 1.
   */
  private var pageIndex = 0
  private val model = YXModel()
  private var materialCount = 0
  /**
   * Set from outside. postScrollToCurrent compares it with the activity's own offset, and 0
   * disables the scroll.
   */
  var scrollOffset: Float = 0f
  /**
   * The tour filter passed to every material query. It starts as "" and chooseTravel replaces it.
   */
  private var currentTourId: String? = ""
  /**
   * Initially a blank entity titled with the all-travel string. chooseTravel compares ids against
   * it.
   */
  var curChosenTravel: YXTravelEntity = YXTravelEntity()
    private set
  /**
   * Always prepended to the floating travel list shown by showTravelList.
   */
  private val allTravel = YXTravelEntity()
  private var nickName: String? = null
  private var avatar: String? = null

  /**
   * Titles and user info are read once here. buildHomeItems copies the cached name and avatar into
   * each rebuilt header.
   */
  init {
    curChosenTravel.studyTourTitle = Ctx.get().resources.getString(R.string.yx_all_travel)
    allTravel.studyTourTitle = Ctx.get().resources.getString(R.string.yx_all_travel)
    YXBizCommonUtils.getUserInfo().let {
      nickName = it.name
      avatar = it.avatar
    }
  }

  /**
   * 开始计算底部区域
   */
  private fun measureRemainingHeight(list: List<YXMaterialEntity>): Int {
    // Available height is the screen height minus toolbarThreshold. Each material is bound into
    // one inflated item view, measured unconstrained, and its height added to the sum. With 1800
    // px available and three 400 px items, 600 is returned. Once the sum reaches the available
    // height, the result is 0.
    if (activity == null || activity.isDestroyed) {
      return 0
    }
    val conversationViewHeight = ScreenUtil.getScreenHeight(activity) - activity.toolbarThreshold
    // A single inflated view is reused for every entity; it is never attached to the screen.
    val itemViewBinding = DataBindingUtil.bind<YxItemMineMaterialBinding>(LayoutInflater.from(activity).inflate(R.layout.yx_item_mine_material, null))
    var accumulateHeight = 0
    list.forEach {
      itemViewBinding?.material = it
      itemViewBinding?.root?.measure(0, 0)
      accumulateHeight += itemViewBinding?.root?.measuredHeight!!
      if (accumulateHeight >= conversationViewHeight) {
        return 0
      }
    }
    return if (accumulateHeight < conversationViewHeight) (conversationViewHeight - accumulateHeight) else 0
  }

  fun chooseTravel(entity: YXTravelEntity?) {
    entity?.let {
      // TextUtils.equals treats two null ids as equal, so choosing the same tour again does
      // nothing.
      if (TextUtils.equals(curChosenTravel.studyTourId, entity.studyTourId)) {
        return
      }
      curChosenTravel = it
      val adapter = activity!!.adapter
      // The id is updated before the query so that later loadMore and loadHomeData calls use the
      // new tour.
      currentTourId = it.studyTourId
      val headerBinding = binding?.headerBinding
      headerBinding?.let {
        it.title = entity.studyTourTitle
      }
      model.queryMaterialPage(1, entity.studyTourId).subscribe(object : ValueObserver<YXMaterialListEntity>() {
        override fun onResult(materialEntity: YXMaterialListEntity?) {
          materialEntity ?: return
          pageIndex = 0
          materialCount = materialEntity.list.size
          var headerPosition = -1
          val result = ArrayList<YXMineHomeItemEntity>()
          // Copies adapter items up to and including the first type 4 item. Everything after it is
          // replaced by the new page.
          val dataSetSize = adapter?.data?.size!!
          if (dataSetSize > 0) {
            for (index in 0 until dataSetSize) {
              val item = adapter.getItemData(index)!!
              result.add(item)
              if (item.itemType == 4) {
                headerPosition = index
                break
              }
            }
          }
          // The list is rebuilt only when the material header was found at a position above 0.
          // Otherwise the response is dropped.
          if (headerPosition > 0) {
            // This is the header object the adapter already holds, so it is changed in place to
            // show the chosen title and arrow.
            var upperItem = result.last()
            upperItem.materialHeaderArrowDown = true
            upperItem.travelTitle = curChosenTravel.studyTourTitle
            val materialSize = materialEntity._getList().size
            if (materialSize > 0) {
              for (index in 0 until materialSize) {
                val materialItemEntity = YXMineHomeItemEntity()
                materialItemEntity.itemType = 5
                materialItemEntity.materialEntity = materialEntity._getList()[index]
                result.add(materialItemEntity)
              }
            }
            addBottomItem(this@YXMineVM, materialEntity._getList(), result)
            var enableMore = false
            if (materialEntity._getList().isNotEmpty()) {
              pageIndex++
            }
            // Applies the same rule as a full refresh: at least five materials and no filler item
            // at the end.
            enableMore = materialCount >= 5
            if (result.isNotEmpty()) {
              val lastItem = result.last()
              if (lastItem.itemType == 8 || lastItem.itemType == 9) {
                enableMore = false
              }
            }
            binding?.refreshLayout?.setEnableLoadMore(enableMore)
            adapter.setData(result)
            postScrollToCurrent(this@YXMineVM)
          }
        }

        // A failure leaves the current list and choice in place and only ends any running refresh.
        override fun onException(e: Throwable) {
          T.s(e.message)
          binding?.refreshLayout?.finishRefresh(false)
        }

      })
    }
  }

  fun resetAndLoad() {
    pageIndex = 0
    loadHomeData()
  }

  fun loadMore() {
    if (activity == null || activity.isDestroyed) {
      return
    }

    // Requests the page after the last loaded one for the currently chosen tour.
    model.queryMaterialPage(pageIndex + 1, currentTourId).subscribe(object : ValueObserver<YXMaterialListEntity>() {
      override fun onResult(materialEntity: YXMaterialListEntity?) {
        materialEntity ?: return
        val list = materialEntity._getList()
        val entities = ArrayList<YXMineHomeItemEntity>()
        list.forEach {
          val travelItemEntity = YXMineHomeItemEntity()
          travelItemEntity.itemType = 5
          travelItemEntity.materialEntity = it
          entities.add(travelItemEntity)
        }
        // A short page gets a type 9 item with no measured bottomDistance, which also makes
        // insertMoreItems turn load more off.
        if (entities.size < 5) {
          val bottomDistance = YXMineHomeItemEntity()
          bottomDistance.itemType = 9
          entities.add(bottomDistance)
        }
        insertMoreItems(this@YXMineVM, entities, "")
      }

      override fun onException(e: Throwable) {
        // Passing null skips the append but still ends the load-more state.
        insertMoreItems(this@YXMineVM, null, e.message)
      }

    })
  }

  fun loadHomeData() {
    if (activity == null || activity.isDestroyed) {
      return
    }
    activity.showLoadingDialog()
    // zip waits for both the travel page and the first material page. buildHomeItems runs inside
    // the zip function, before the switch to the main thread.
    Observable.zip(model.queryTravelPage(), model.queryMaterialPage(1, currentTourId), BiFunction<YXTravelListEntity, YXMaterialListEntity, ArrayList<YXMineHomeItemEntity>> { travelList, materialList ->
      buildHomeItems(this@YXMineVM, travelList, materialList)

    }).observeOn(MXSchedulers.mainThread()).subscribe(object : ValueObserver<ArrayList<YXMineHomeItemEntity>?>() {
      override fun onResult(t: ArrayList<YXMineHomeItemEntity>?) {
        t ?: return
        activity?.dismissProgressDialog()
        applyRefreshItems(this@YXMineVM, t, "")
      }

      override fun onException(e: Throwable) {
        // Clearing the count keeps load more off on failure.
        materialCount = 0
        activity?.dismissProgressDialog()
        applyRefreshItems(this@YXMineVM, null, e.message)
      }

    })
  }

  fun showTravelList(scrollIfNeed: Boolean) {
    // Ignores repeat taps within 1000 ms, and the next check ignores calls while the floating list
    // is already shown.
    if (FastClickJudge.isFastDoubleClick(1000)) {
      return
    }
    if (binding?.floatTravelList?.visibility != View.GONE) {
      return
    }
    if (scrollIfNeed) {
      // If the header's screen y is below the threshold and its container is hidden, it is
      // scrolled 5 px past the threshold: y 900 with threshold 200 scrolls 705 px.
      val scrollDistance = activity?.adapter?.getHeaderScreenY() as Int
      if (scrollDistance > activity?.toolbarThreshold!!) {
        if (binding?.headerBinding?.container?.visibility != View.VISIBLE) {
          binding?.recyclerView?.smoothScrollBy(0, (scrollDistance - activity?.toolbarThreshold!!) + 5)
        }
      }
    }
    // The floating list always starts with the all-travel entry, followed by every returned
    // travel, with the current choice passed along. The header is then collapsed.
    model.queryTravelPage().subscribe(object : ValueObserver<YXTravelListEntity>() {
      override fun onResult(travelListEntity: YXTravelListEntity?) {
        val list = arrayListOf<YXTravelEntity>()
        list.add(allTravel)
        val originList = travelListEntity?._getList()
        if (!originList.isNullOrEmpty()) {
          list.addAll(originList!!)
        }
        binding?.floatTravelList?.showTravels(list, curChosenTravel)
        binding?.headerBinding?.expanded = false
      }
    })
  }

}
