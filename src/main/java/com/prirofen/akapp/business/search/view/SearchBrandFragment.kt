/*
 * Shows a brand picker built from Parcelable arguments. Each brand gets an index letter from the
 * first character of its pinyin name, and the list is sorted with BrandComparator. The list is
 * then bound to a RecyclerView whose item decoration and SideBar use those letters.
 * setupRecyclerView uses the views found in initView, and its null-safe calls skip any view that
 * is missing. A tap toggles that brand's selection, informs the listener and any parent
 * SearchScreenFragment, and then closes the picker.
 */
package com.prirofen.akapp.business.search.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.SearchBrandBean
import com.prirofen.akapp.base.BaseFragment
import com.prirofen.akapp.city.utils.BrandComparator
import com.prirofen.akapp.fragment.SearchScreenFragment
import com.prirofen.akapp.widget.BrandItemDecoration
import com.prirofen.akapp.widget.SideBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.MXImageLoader
import java.util.ArrayList
import java.util.Collections

class SearchBrandFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var adapter: BrandAllAdapter? = null
    private var comparator: BrandComparator? = null
    /**
     * The list shown on screen. The adapter, the decoration and indexOfLetter all read positions
     * from it, so its order must match the adapter's data.
     */
    private var brands: List<SearchBrandBean> = arrayListOf()
    private var sideBar: SideBar? = null
    private var backView: ImageView? = null
    /**
     * Set from the arguments or by a tap. convert highlights a row only when its brandId matches
     * and its isSelect flag is true.
     */
    private var selectedBrand: SearchBrandBean? = null
    private var listener: OnSelectBrandListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_all_brand
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    interface OnSelectBrandListener {
        fun onBrandSelected(brand: SearchBrandBean)
    }

    /**
     * Flips the tapped bean's isSelect and clears every other bean, so at most one stays selected.
     * Tapping a selected brand again turns true into false and removes its highlight. The whole
     * list is then redrawn.
     */
    private fun selectBrand(brand: SearchBrandBean) {
        adapter?.also {
            val brands = it.data
            for ( bean in brands) {
                if (bean.brandId == brand.brandId) {
                    bean.isSelect = !brand.isSelect
                }else {
                    bean.isSelect = false
                }
            }
            sideBar?.setSelectPosition(brand.letters)
            this.selectedBrand = brand
            it.notifyDataSetChanged()
        }

    }

    private fun setSelectedBrand(brand: SearchBrandBean?) {
       if (brand != null) {
           sideBar?.setSelectPosition(brand.letters)
       }else{
           // An empty letter clears the sidebar highlight when no brand is selected.
           sideBar?.setSelectPosition("")
       }
        this.selectedBrand = brand
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sets letters on the same bean objects and returns them in a new list. Examples: "nike"
     * becomes "N", "3ce" becomes "#", and a null or empty pinyin becomes "#".
     */
    private fun assignLetters(alldatas: List<SearchBrandBean>): List<SearchBrandBean> {
        val list = arrayListOf<SearchBrandBean>()
        for (bean in alldatas) {
            val py = bean.brandNamePinYin
            if (!TextUtils.isEmpty(py)) {
                val letter = py!!.substring(0, 1).uppercase()
                if (letter.matches("[A-Z]".toRegex())) {  // 正则表达式，判断首字母是否是英文字母
                    bean.letters =  letter.uppercase()
                } else {
                    bean.letters =  "#"
                }
            } else {
                bean.letters =  "#"
            }
            list.add(bean)
        }
        return list
    }

    /**
     * Linear scan that returns the first index with the target letter, or -1 if none has it.
     * Because the list is sorted first, this is the top of that letter's group.
     */
    private fun indexOfLetter(target: String): Int {
        val len = brands.size
        for (i in 0 until len) {
            if (brands[i].letters == target) {
                return i
            }
        }
        return -1
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView = view?.findViewById(R.id.brand_select_recycleview)
        sideBar = view?.findViewById(R.id.sideBar)
        backView = view?.findViewById(R.id.iv_back)
    }


    override fun initData() {
        super.initData()
        val bundle = arguments
        if (bundle != null) {
            // A missing "data" key gives an empty list rather than null.
            this.setBrands(bundle.getParcelableArrayList<SearchBrandBean>("data") ?: arrayListOf())
            // This is a separately parcelled copy, which is why convert compares brandId instead
            // of object identity.
            selectedBrand = bundle.getParcelable("selectedBrand")
        }
        comparator = BrandComparator()
        // Letters are assigned before sorting, and sorting finishes before setupRecyclerView. This
        // way the adapter, the decoration and the sidebar lookup all see the same ordered list.
        brands = assignLetters(brands)
        Collections.sort(brands, comparator)
        setupRecyclerView()
        initBackButton()
    }

    private fun initBackButton() {
        backView?.setOnClickListener {
            closeFragment()
        }
    }

    fun closeFragment() {
        // Pops this fragment, then commits an empty transaction carrying the exit animations.
        // commitAllowingStateLoss does not throw if state has already been saved.
        fragmentManager?.popBackStack()
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.pop_anima_right_out, R.anim.pop_anima_right_in)
        fragmentTransaction?.commitAllowingStateLoss()
    }

    /**
     * 自定义品牌列表
     */
    inner class BrandAllAdapter : BaseQuickAdapter<SearchBrandBean, BaseViewHolder>(R.layout.rv_item_brand_all_view) {
        override fun convert(helper: BaseViewHolder, item: SearchBrandBean) {
            helper.setText(R.id.tv_title_name, item.brandName)
            val selectedBrand = this@SearchBrandFragment.selectedBrand
            // Both branches set the icon visibility and the text colour, so recycled rows never
            // keep a stale highlight.
            if (selectedBrand?.brandId == item.brandId && item.isSelect ) {
                val iv_select_state = helper.getView<ImageView>(R.id.iv_select_state)
                iv_select_state.visibility = View.VISIBLE
                helper.setTextColor(R.id.tv_title_name,Color.parseColor("#ff1010"))
            }else{
                val iv_select_state = helper.getView<ImageView>(R.id.iv_select_state)
                iv_select_state.visibility = View.GONE
                helper.setTextColor(R.id.tv_title_name,Color.parseColor("#333333"))
            }

            val iv_brand_logo = helper.getView<ImageView>(R.id.iv_brand_logo)
            // The logo is loaded through loadCropped with a size argument of 150.
            MXImageLoader.with(mContext).loadCropped(item.brandLogo,150).into(iv_brand_logo)

        }
    }

    fun setBrands(bns: List<SearchBrandBean>) {
        brands = bns
    }

    fun getBrands(): List<SearchBrandBean> {
        return brands
    }

    /**
     * 绑定品牌列表
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // The decoration asks for each position's letter from the same list the adapter shows.
        recyclerView?.addItemDecoration(BrandItemDecoration(mContext) { position -> getBrands()[position].letters })
        adapter = BrandAllAdapter()
        recyclerView?.adapter = adapter
        adapter?.setNewData(getBrands())
        // The order is: update the local selection, notify the listener, notify the parent
        // SearchScreenFragment with the value 1, then close.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position]
            if (bean is SearchBrandBean) {
                selectBrand(bean)
                listener?.onBrandSelected(bean)
               val fragment =  this.parentFragment
                if (fragment is SearchScreenFragment) {
                    fragment.onBrandSelected(bean,1)
                }
                closeFragment()
            }
        }
        /* 绑定侧边栏 */
        sideBar?.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(letter: String) {
                val position = indexOfLetter(letter)
                if (position != -1) {
                    // Touching "M" puts the first "M" brand at the top with no offset. Letters
                    // that no brand has are ignored.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                    layoutManager.stackFromEnd = false
                }
            }
        })
        // Runs after the adapter is attached so that notifyDataSetChanged redraws rows with the
        // initial selection.
        setSelectedBrand(selectedBrand)
    }

    companion object {
        /**
         * The keys "data" and "selectedBrand" must match the ones initData reads. Null values are
         * stored as-is and later fall back to an empty list and no selection.
         */
        fun newInstance(
            data: ArrayList<SearchBrandBean>?,
            selectedBrand: SearchBrandBean?
        ): SearchBrandFragment {
            val fragment = SearchBrandFragment()
            val args = Bundle()
            args.putParcelableArrayList("data", data)
            args.putParcelable("selectedBrand", selectedBrand)
            fragment.arguments = args
            return fragment
        }
    }
}
