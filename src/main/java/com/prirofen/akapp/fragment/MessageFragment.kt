/*
 * Shows the message screen: customer-service conversations first, then an optional material
 * message, then group chats, all in one RecyclerView driven by NewMessageAdapter. initData starts
 * the IM login, registers with Notifier, attaches the adapter and calls loadData. loadData runs
 * only once IM reports a login; it fills each source list, and each fill ends in refreshList,
 * which rebuilds the flat item list. IM events reach onEvent, which updates the connection text in
 * the title and reloads the affected lists. onDestroy unregisters from Notifier and disposes the
 * pending Rx subscriptions.
 */
package com.prirofen.akapp.fragment

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.CommonUtils
import com.prirofen.akapp.IMManager
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.MessageActivity
import com.prirofen.akapp.activity.message.HelpCenterActivity
import com.prirofen.akapp.adapter.NewMessageAdapter
import com.prirofen.akapp.api.HttpConfig
import com.prirofen.akapp.api.apimanager.MessageApi
import com.prirofen.akapp.base.BaseFragment
import com.prirofen.akapp.entity.MaterialMessage
import com.prirofen.akapp.entity.SectionSlogan
import com.prirofen.akapp.im.LocationType
import com.prirofen.akapp.utils.SpmUtils
import com.prirofen.akapp.utils.StatusBarUtils
import com.prirofen.lib.router.common.DefaultUriRequest
import com.welrerio.common.App
import com.welrerio.common.utils.NetworkUtils
import com.welrerio.common.utils.TDevice
import com.welrerio.im.sdk.IMService
import com.welrerio.im.sdk.entity.Conversation
import com.welrerio.im.sdk.event.LoginResult
import com.welrerio.im.sdk.event.MessageEvent
import com.welrerio.im.sdk.event.Notifier
import com.welrerio.im.ui.ChatUtils
import com.welrerio.im.ui.IMToaster
import com.welrerio.im.ui.chat.ChatActivity
import com.welrerio.im.ui.chat.cs.SatisfactionOption
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder
import com.github.galnobex.ubtservice.spm.definition.SPMParams
import com.github.galnobex.utils.kt.i
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import okhttp3.Call
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * 消息Fragment
 */
class MessageFragment : BaseFragment(), IShowInStatus,
    ISPMPVBuilder {

    private var mLoaded = false
    private var mAdapter: NewMessageAdapter? = null
    private val mDisposables = CompositeDisposable()
    private val mSpmParam = SPMParams.Builder().build()
    /**
     * Flat list shown by the adapter. refreshList clears and refills it in place; it is never
     * reassigned.
     */
    private val mItems = ArrayList<Any>()
    /**
     * Replaced wholesale by both requestCustomerServiceGroup and loadCustomerServiceGroup; these
     * always lead mItems.
     */
    private val mCustomerServiceConversations: ArrayList<Conversation> = ArrayList()
    private val mGroupConversations: ArrayList<Conversation> = ArrayList()
    private val mSlogans = ArrayList<SectionSlogan>()
    /**
     * Starts as an empty MaterialMessage, so refreshList can call isEmpty without a null check.
     * Only a non-null parsed response replaces it.
     */
    private var mMaterialMessage = MaterialMessage()

    /**
     * Callbacks the adapter calls for each kind of row or header; the single implementation is
     * onMessageItemClickListener below.
     */
    interface OnMessageItemClickListener {
        fun onMessageTabClick(view: View)
        fun onAcademyClick(view: View)
        fun onHelpCenterClick(view: View)
        fun onCustomerServiceClick(conversation: Conversation, index: Int,view:View)
        fun onChatGroupClick(conversation: Conversation, index: Int,view:View)
        fun onMaterialClick(message: MaterialMessage,view: View)
    }

    /**
     * Each handler records a click code through SpmUtils before navigating. Handlers that need an
     * Activity return early when the fragment is detached.
     */
    private val onMessageItemClickListener = object : OnMessageItemClickListener {
        override fun onAcademyClick(tab: View) {
            SpmUtils.trackClick(tab,"1199")
            // The map is added to the academy URL by CommonUtils.appendParams, so the H5 page
            // receives fromPage=message.
            val map = HashMap<String, String>()
            map["fromPage"] = "message"
            DefaultUriRequest(mContext, "akapp://prirofen.com/h5")
                .putExtra("arg_url", CommonUtils.appendParams(HttpConfig.URL_IDOL_ACADEMY, map))
                .start()
        }

        override fun onMessageTabClick(tab: View) {
            activity ?: return
            SpmUtils.trackClick(tab,"1185")
            // The jump is recorded from this page's code, which is the same code used by
            // trackPageView and buildSPMParams.
            SpmUtils.trackPageJump("1112", "1102")
          startActivity(Intent(activity!!,MessageActivity::class.java))
        }

        override fun onHelpCenterClick(tab: View) {
            activity ?: return
            SpmUtils.trackClick(tab,"1184")
            SpmUtils.trackPageJump("1112", "1103")
            startActivity(Intent(activity!!, HelpCenterActivity::class.java))
        }

        override fun onCustomerServiceClick(
            conversation: Conversation,
            index: Int,
            itemView:View
        ) {
            activity ?: return
            // Only three exact display names get a click code. Any other name gets an empty
            // string, so tracking is skipped but the chat still opens.
            val spm: String = when (conversation.displayName) {
                "售前客服" -> "1183"
                "售后客服" -> "1182"
                "投诉维权" -> "1181"
                else -> ""
            }
            if (spm.isNotEmpty()) {
                SpmUtils.trackClick(itemView, spm)
            }
            ChatActivity.startChat(activity, conversation.chatId)
            i("IM::GoToChat||onCustomServiceGroupClick||userId::${App.getAppConfig().userId}conversionId::${conversation.chatId}index::${index}")
        }

        override fun onChatGroupClick(
            conversation: Conversation,
            index: Int,
            itemView:View
        ) {
            activity ?: return
            SpmUtils.trackClick(itemView,"1178")
            //如果群已销毁，提示销毁界面
            if (conversation.roomStatus == 2) {
                ChatUtils.showDestroyGroupDialog(
                    activity,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
                return
            }
            //如果群已踢出，提示踢出界面
            if (conversation.chatStatus == 2) {
                ChatUtils.showKickoffGroupDialog(
                    activity,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
                return
            }
            // Status 3 shows only a toast, with no dialog, and the chat is not opened.
            if (conversation.chatStatus == 3) {
                IMToaster.showShortInfo(activity, "您已离开群聊")
                return
            }
            i("IM::GoToChat||onChatGroupClick||userId::${App.getAppConfig().userId}conversionId::${conversation.chatId}index::${index}")
            ChatActivity.startChat(activity, conversation.chatId)
        }

        // There is no detach guard here. The route comes straight from the server-provided linkUrl
        // and starts from mContext.
        override fun onMaterialClick(material: MaterialMessage, itemView: View) {
            SpmUtils.trackClick(itemView,"1177")
            DefaultUriRequest(mContext, material.linkUrl).start()
        }

    }

    /**
     * These views are found through rootView on first read. lazy caches that first result, null
     * included, so they must first be read after the view is inflated.
     */
    private val mGap by lazy {
        rootView?.findViewById<View>(R.id.gap)
    }
    private val mTitle by lazy {
        rootView?.findViewById<TextView>(R.id.title)
    }
    private val mNavIcon by lazy {
        rootView?.findViewById<TextView>(R.id.nav_icon)
    }
    private val mBack by lazy {
        rootView?.findViewById<ImageView>(R.id.back)
    }
    private val mRefreshLayout by lazy {
        rootView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }
    private val mRecyclerView by lazy {
        rootView?.findViewById<RecyclerView>(R.id.recycler_view)

    }

    /**
     * Latch that ensures setStatusBarLayout removes the title background at most once per fragment
     * instance.
     */
    private var mAutoBackgroundCleared = false

    override fun initView(view: View) {
        super.initView(view)
        SpmUtils.trackPageView("1112")
        // The flag is true only when a full user name is set and the network is available.
        // activity!! throws if this runs while the fragment is detached.
        setStatusBarLayout(
            !TextUtils.isEmpty(App.getAppConfig().fullUserName) && NetworkUtils.isNetworkAvailable(
                activity!!
            )
        )
        updateTitle()
        mNavIcon?.setOnClickListener { activity?.onBackPressed() }
        mBack?.setOnClickListener { activity?.onBackPressed() }
        // loadData only starts asynchronous work, so finishRefresh stops the spinner before the
        // results arrive.
        mRefreshLayout?.setOnRefreshListener {
            loadData()
            it.finishRefresh()
        }
        mRefreshLayout?.enableLoadMore = false
    }

    override fun initData() {
        super.initData()
        // The login is started before registering with Notifier. The login result then comes back
        // through onEvent, type 2002, status 1, which calls loadData again.
        IMManager.getInstance().login2(activity)
        Notifier.register(this)
        mAdapter = NewMessageAdapter(activity!!, mItems, onMessageItemClickListener)
        mRecyclerView?.adapter = mAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        loadData()
    }

    /**
     * Returns false and starts a fresh login attempt, resetting the retry count, when IM is not
     * logged in. A detached fragment also returns false.
     */
    private fun isLoggedIn(): Boolean {
        activity ?: return false
        if (!IMService.getInstance().isLogined) {
            IMManager.getInstance().resetRetryCount()
            IMManager.getInstance().login2(activity)
            return false
        }
        return true
    }


    /**
     * Customer-service and material loads complete asynchronously, while group conversations load
     * synchronously. Each calls refreshList, so one load can redraw the list up to three times.
     */
    private fun loadData() {
        if (!isLoggedIn()) {
            return
        }
        requestCustomerServiceGroup()
        loadGroupConversations()
        checkActivity()
        requestMaterial()
    }

    /**
     * A missing userInfo or a non-positive unreadnum both give 0.
     */
    private fun getUnreadCount(): Int {
        val userInfo = App.getAppConfig().userInfo
        return if (userInfo != null && userInfo.unreadnum > 0) {
            userInfo.unreadnum
        } else 0
    }

    /**
     * 请求客服群聊
     */
    private fun requestCustomerServiceGroup() {
        // Used by loadData, while event handlers use getCustomServiceGroup. Both replace the list
        // the same way, and each subscription is kept in mDisposables so onDestroy can cancel it.
        mDisposables.add(
            IMService.getChatManager().requestCustomServiceGroup(
                "",
                LocationType.MESSAGE_LIST.type
            )
                .subscribe({ conversations ->
                    mCustomerServiceConversations.clear()
                    // A null result leaves the list empty instead of keeping the previous entries.
                    if (conversations != null) {
                        mCustomerServiceConversations.addAll(conversations)
                    }
                    refreshList()
                }, {
                })
        )
    }

    /**
     * 加载客服
     */
    private fun loadCustomerServiceGroup() {
        mDisposables.add(
            IMService.getChatManager()
                .getCustomServiceGroup("", LocationType.MESSAGE_LIST.type)
                .subscribe({ conversations ->
                    mCustomerServiceConversations.clear()
                    if (conversations != null) {
                        mCustomerServiceConversations.addAll(conversations)
                    }
                    refreshList()
                }, {
                })
        )
    }


    /**
     * 加载群聊
     */
    private fun loadGroupConversations() {
        var conversations =
            IMService.getChatManager().groupConversations
        // Sorted in place using Conversation's natural ordering, then copied into
        // mGroupConversations.
        conversations.sort()
        mGroupConversations.clear()
        mGroupConversations.addAll(conversations)
        refreshList()
    }

    private fun checkActivity() {
        activity ?: return
    }

    private fun requestMaterial() {
        if (activity != null) {
            // convertSuccess parses the raw body with Gson; a missing body yields null. onSuccess
            // ignores null, so an empty response keeps the previous material.
            MessageApi.requestMaterial(activity!!, object : AbsCallback<MaterialMessage>() {
                override fun convertSuccess(response: okhttp3.Response): MaterialMessage? {
                    val body = response.body?.string() ?: return null
                    return Gson().fromJson(body, MaterialMessage::class.java)
                }

                override fun onSuccess(material: MaterialMessage?, call: Call?, response: okhttp3.Response?) {
                    material ?: return
                    mMaterialMessage = material
                    mLoaded = true
                    refreshList()
                }
            })
        }
    }

    /**
     * Item order is customer service, then material if non-empty, then groups. For example, 3
     * service chats, a material message and 5 groups give 9 items, with the material at index 3.
     * customerServiceCount is 3 and groupCount is 5, so the counts exclude the material row.
     */
    private fun refreshList() {
        mAdapter?.unreadCount = getUnreadCount()
        mItems.clear()
        mItems.addAll(mCustomerServiceConversations)
        if (!mMaterialMessage.isEmpty()) {
            mItems.add(mMaterialMessage)
        }
        mItems.addAll(mGroupConversations)
        mAdapter?.customerServiceCount = mCustomerServiceConversations.size
        mAdapter?.groupCount = mGroupConversations.size
        mAdapter?.notifyDataSetChanged()
    }

    private fun updateTitle() {
        var titleText = AppContext.getInstance().resources.getString(R.string.message)
        mTitle?.text = titleText + getConnectionStatusText()
    }

    /**
     * Shows "receiving" when connected but not yet logged in, "connecting" while connecting, and
     * "not connected" when neither connected nor logged in. It returns an empty suffix when
     * connected and logged in, and also when not connected but still logged in.
     */
    private fun getConnectionStatusText(): String {
        return if (IMService.getInstance().isConnected) {
            if (!IMService.getInstance().isLogined) "(收取中...)" else ""
        } else if (IMService.getInstance().isConnecting) {
            "(连接中...)"
        } else if (!IMService.getInstance().isLogined) {
            "(未连接)"
        } else {
            ""
        }
    }

    /**
     * Makes the status bar transparent with dark icons and lays content under it. The gap view is
     * then sized to the status bar height to keep the title below the bar.
     */
    override fun setStatusBarLayout(mNetanlysa: Boolean) {
        if (activity != null) {
            StatusBarUtils.transparent = activity!!
            activity!!.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        val params = mGap?.layoutParams
        params?.height = TDevice.getStatusBarHeight()
        mGap?.layoutParams = params
        // The background is cleared only when the flag is true and mIsVisible, from BaseFragment,
        // is set. mAutoBackgroundCleared prevents a repeat.
        if (mNetanlysa && mIsVisible && !mAutoBackgroundCleared) {
            mAutoBackgroundCleared = true
            mTitle?.background = null
        }
    }

    /**
     * Disposing stops pending Rx results from calling refreshList after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Notifier.unregister(this)
        mDisposables.dispose()
    }

    /**
     * The title and data are reloaded on every resume, so returning from a chat shows fresh lists.
     */
    override fun onResume() {
        super.onResume()
        updateTitle()
        loadData()
    }

    /**
     * Uses the same page code as trackPageView in initView.
     */
    override fun buildSPMParams(): SPMParams {
        mSpmParam.setSpm("1112")
        return mSpmParam
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<*>) {
        // 2001 only updates the title. 2002 updates the title and then acts on event.status. 2102
        // updates the title and reloads both conversation lists. 2003, 2004 and 2103 reload the
        // lists without touching the title. All other types are ignored.
        when (event.type) {
            2001 -> {
                updateTitle()
            }
            2002 -> {
                updateTitle()
                when (event.status) {
                    // At this point isLoggedIn should pass, so loadData requests every source.
                    1 -> {
                        //刷新本地聊天列表
                        loadData()
                    }
                    2 -> {
                        val data = event.data
                        // Only Int payloads are handled. Code 3 asks IMManager to refresh the
                        // token, and any other code shows the LoginResult message as a long toast.
                        if (data is Int) {
                            if (data == 3) {
                                IMManager.getInstance().refreshToken(activity)
                            } else {
                                Toast.makeText(
                                    context,
                                    LoginResult.getErrMsg(data),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
            2102 -> {
                updateTitle()
                loadGroupConversations()
                loadCustomerServiceGroup()
            }
            2003, 2004, 2103 -> {
                loadGroupConversations()
                loadCustomerServiceGroup()
            }
            else -> {
            }
        }
    }

    /**
     * Any posted SatisfactionOption reloads the customer-service list on the main thread, whatever
     * its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSatisfactionReceived(option: SatisfactionOption) {
        loadCustomerServiceGroup()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }
}
