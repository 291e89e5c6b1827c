/*
 * Runs a product search screen. It reads two sets of product ids from the launching intent, and it
 * places a YXPublishPdtListFragment in R.id.cl_fragment with the intent's activityId. That
 * fragment then asks this activity, through IPdtChooseSearch, for the search text and the
 * selection state of each id. doAfterView calls initView before it assigns the fragment. The
 * listeners read the fragment only when they fire, so the fragment must exist by the first tap or
 * search key.
 */
package com.prirofen.akapp.business.youxue.publish.view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.databinding.YxActivityPublishPdtSearchBinding
import com.bridalix.android.library.kit.widget.kpswitch.util.KeyboardUtil

/**
 * 功能：商品查询activity
 */
class YXPublishPdtSearchActivity : YXBaseBindingActivity<YxActivityPublishPdtSearchBinding>(), IPdtChooseSearch{
    /**
     * Assigned in doAfterView after initView has registered the listeners that use it.
     */
    private lateinit var fragment: YXPublishPdtListFragment

    override fun doAfterView() {
        initView()
        // Both extras must be present as HashSet<String>, because a missing extra makes this
        // non-null cast throw.
        val originChosenPdtEntities: HashSet<String> = intent.getSerializableExtra("PDT_CHOSEN_ORIGIN_LIST") as HashSet<String>
        originChosenPdtIds.addAll(originChosenPdtEntities)

        val totalChosenPdtEntities: HashSet<String> = intent.getSerializableExtra("PDT_CHOSEN_TOTAL_LIST") as HashSet<String>
        totalChosenPdtIds.addAll(totalChosenPdtEntities)

        val activityId = intent.getStringExtra("activityId")
        val bundle = Bundle()
        bundle.putString("activityId", activityId)
        fragment = YXPublishPdtListFragment()
        fragment.arguments = bundle
        fragment.type = 2
        fragment.keyword = activityId
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.cl_fragment, fragment)
            commit()
        }
        // Focuses the input and forces the soft keyboard open, so typing can start at once.
        binding?.searchInput?.requestFocus()
        val imm = binding?.searchInput?.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_activity_publish_pdt_search)
    }

    private val originChosenPdtIds = HashSet<String>()
    private val totalChosenPdtIds = HashSet<String>()

    private fun initView(){
        binding?.backImage?.setOnClickListener { finish() }
        binding?.searchText?.setOnClickListener {
            // Refreshes the list first, then hides the keyboard and drops focus.
            fragment.viewModel?.refresh()
            if(null != binding?.searchInput){
                KeyboardUtil.hideKeyboard(binding?.searchInput!!)
                binding?.searchInput!!.clearFocus()
            }
        }
        binding?.searchInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's search key does the same work as the search button, in reverse
                // order. Returning true consumes the action, and any other action returns false so
                // default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding?.searchInput!!.clearFocus()
                    KeyboardUtil.hideKeyboard(binding?.searchInput!!)
                    fragment.viewModel?.refresh()
                    return true
                }
                return false
            }
        })
    }

    override fun isSelectable(pdtId: String): Boolean {
        // An id is selectable only if it is in the total set and not in the origin set. For
        // example, an id in both sets gives false, and an id only in the total set gives true.
        return !isOriginChosen(pdtId) && totalChosenPdtIds.contains(pdtId)
    }

    override fun isOriginChosen(pdtId: String): Boolean {

        return originChosenPdtIds.contains(pdtId)
    }

    override fun isSelectionFull(): Boolean {
        // The limit counts every id in the total set, so 9 ids in total means full.
        return totalChosenPdtIds.size >= 9
    }

    override fun getSearchText(): String {
        // Returns an empty string when the input has no text.
        return if (binding?.searchInput?.text == null) "" else binding?.searchInput?.text.toString()
    }

}
