package com.prirofen.akapp.business.home.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.FragmentPersonalBinding
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.utils.AppSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route
@Page(name = "个人中心")
class PersonalFragment : HomeFragment() {

    companion object

    private var flutterFragment: Fragment? = null
    @Extra
    var taskJsonStr: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal
    }

    override fun initView(view: View) {
        MXLog.i("PersonalFragment", "initView")
        Rudolph.bind(this)
        isCreatedView = true
        // Throws if the inflated view has no data-binding layout, because `bind` then returns
        // null.
        binding = DataBindingUtil.bind(view)!!
    }

    override fun initData() {
        super.initData()
        MXLog.i("PersonalFragment", "initData")
        // The page receives the user channel as an argument. It is attached only if `create()`
        // returned a fragment.
        flutterFragment = AKCPage.PersonalCenter.builder().arguments("userChannel" to AkcSettingsRouter.get().userChannel).create()
        if(flutterFragment != null) {
            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.frameLayout, flutterFragment!!)
        // Unlike `commit()`, this does not throw after state is saved, so the replace may be lost
        // if the state is restored.
        beginTransaction.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        MXLog.d("PersonalFragment", "onResume")
        // Once the new-user step is marked finished, for example by `AddTutorDialog`, no task
        // notification is posted.
        if(AkcSettingsRouter.get().isNew4StepFinish) {
            MXLog.d("PersonalFragment", "isNew4StepFinish is true")
            return
        }

        // This local shadows the `@Extra` property, so the value always comes from `AppSettings`.
        val taskJsonStr = AppSettings.get("taskJsonStr", "")
        if(taskJsonStr.isNullOrBlank()) {
            MXLog.d("PersonalFragment", "taskJsonStr is null or blank")
            return
        }
        // The event is posted 1000 ms later on the main thread. Every resume that passes both
        // checks posts one more event.
        Handler(Looper.getMainLooper()).postDelayed({
            val params = mutableMapOf<String, Any>().apply {
                put("taskJsonStr", taskJsonStr)
            }
            EventBus.getDefault()
                .post(MXChannelEvent("event.notify.personalCenter", params))
        }, 1000)
    }

    /**
     * Every incoming `MChatMessage` is turned into a message-count update event for the personal
     * center page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MChatMessage) {
        try {
            EventBus.getDefault().post(MXChannelEvent("key_personal_center_message_count_update_event"))
        } catch (e: Exception) {
            MXLog.e("PersonalFragment", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    lateinit var binding: FragmentPersonalBinding
}
