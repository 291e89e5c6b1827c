/*
 * Hosts the cart screen as a tab fragment. initView binds the layout and registers a keyboard
 * listener on the root view. initData then builds the cart page through AKCPage and places it into
 * R.id.frameLayout as a child fragment. When the tab is shown again the child is resumed by hand,
 * and keyboard closes are passed to the embedded page as a channel event on the default EventBus.
 */
package com.prirofen.akapp.business.cart.view

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.R
import com.prirofen.akapp.business.home.view.fragment.HomeFragment
import com.prirofen.akapp.databinding.FragmentShopCartBinding
import com.prirofen.akapp.utils.KeyboardUtil.GlobalLayoutListener
import com.prirofen.akapp.utils.KeyboardUtil.OnKeyboardChangedListener
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.bean.annotaion.Page

import org.greenrobot.eventbus.EventBus

@Page(name = "购物车")
@Route
class ShopCartFragment : HomeFragment(), OnKeyboardChangedListener {

    lateinit var binding: FragmentShopCartBinding

    private var flutterFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_cart
    }

    override fun initView(view: View) {

        MXLog.i(TAG, "onCreateView")
        Rudolph.bind(this)
        isCreatedView = true

        // binding is lateinit, so it has to be set here before any other member reads it.
        binding = DataBindingUtil.bind(view)!!

        // The listener watches layout changes of the root view and reports keyboard show and hide
        // to onChange on this fragment.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(binding.root, this)
        )

    }


    override fun initData() {
        super.initData()
        MXLog.i(TAG, "initData")
        // create() may give null, in which case no child is added and the frame stays empty.
        flutterFragment = AKCPage.CartList.builder().create()
        if (flutterFragment != null) {
            childFragmentManager.beginTransaction().let { transaction ->
                transaction.replace(R.id.frameLayout, flutterFragment!!)
                // commitAllowingStateLoss lets the commit go through even after the host has saved
                // its state, at the cost of the change being lost if that state is later restored.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun setCurrentItem(index: Int) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        MXLog.i(TAG, "onHiddenChanged,hidden=$hidden")
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing a hidden fragment calls onHiddenChanged rather than onResume, so the child
            // page is resumed explicitly here.
            flutterFragment?.onResume()
            onRefresh()
        }
    }

    override fun onResume() {
        MXLog.d(TAG, "onResume, isHidden=$isHidden ,flutterFragment=${flutterFragment?.isHidden}")
        super.onResume()
        onRefresh()
    }

    private fun onRefresh() {
        MXLog.i(TAG, "onRefresh")
    }

    override fun onChange(
        isShow: Boolean,
        keyboardHeight: Int,
        screenWidth: Int,
        screenHeight: Int,
    ) {
        MXLog.d(TAG, "onChange, isShow=${isShow} ,keyboardHeight=$keyboardHeight")
        // Only the closing transition is sent on; an opening keyboard is just logged.
        if (!isShow) {
            EventBus.getDefault().post(MXChannelEvent("event.notify.closeKeyboard"))
        }
    }

    companion object {
        const val TAG = "ShopCartFragment"
    }
}
