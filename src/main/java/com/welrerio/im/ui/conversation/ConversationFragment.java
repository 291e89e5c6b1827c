/*
 * Shows the customer-service conversation list, with an optional banner, using
 * ConversationPresenter. The presenter is created and the fragment registers on IMBus in onAttach,
 * and onDetach releases both. onResume, pull-to-refresh and bus events each ask the presenter to
 * reload. The presenter hands the merged rows back through notifyDataSetChanged. onViewCreated
 * builds the list and its swipe-to-delete menu, but stops early and closes the host activity when
 * no user id is stored.
 */
package com.welrerio.im.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.adapter.ConversationAdapter;
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener;
import com.welrerio.im.ui.toast.IMToaster;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 界面：会话列表
 *
 * */
@Route
@Export
public class ConversationFragment extends Fragment implements IConversationView, OnItemClickListener {

    private static final String TAG = "ConversationFragment";
    private final CompositeDisposable mComposite = new CompositeDisposable();

    private SwipeRecyclerView conversation_recycler;
    private IConversationPresenter presenter;
    private SmartRefreshLayout mRefreshLayout;
    private ConversationAdapter adapter;

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    /**
     * The host calls this with its own refresh layout. Load-more is switched off, and each pull
     * runs a full presenter load; the listener reads the presenter field at pull time, and
     * onAttach sets that field.
     */
    @Override
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout1 -> {
            presenter.load();
        });
    }

    /**
     * Creating the presenter here means it exists before any view callback or bus event that calls
     * it. The bus registration is undone in onDetach.
     */
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        presenter = new ConversationPresenter(this);
        IMBus.get().register(this);
    }

    /**
     * Reloads each time the fragment resumes, so changes made inside a chat appear when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
    }

    /**
     * The flag is ignored: any call just ends a running refresh. It does nothing if no refresh
     * layout has been handed in.
     */
    @Override
    public void setRefresh(boolean refresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a stored user id nothing is wired up: the user sees a login prompt and the host
        // activity is closed.
        if (TextUtils.isEmpty(AppSettings.getUserId())) {
            ToastUtils.getInstance().showShort("请先登录!");
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        conversation_recycler = view.findViewById(R.id.conversation_recycler);
        conversation_recycler.setLayoutManager(
            new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ConversationAdapter();
        adapter.setListener(this);
        // Builds the right-hand delete action for each row. Only rows of view type 2 that hold an
        // MConversation get it, and conversations with group channel 1 (the smart customer-service
        // group) never do, so they cannot be swiped away.
        conversation_recycler.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            if (adapter.getItemViewType(position) != 2) {
                return;
            }
            Object item = adapter.getItem(position);
            if (!(item instanceof MConversation) || ((MConversation)item).getGroupChannel() == 1) { // 针对智能客服群，不显示删除按钮
                return;
            }

            SwipeMenuItem rightMenu1 = new SwipeMenuItem(getContext());
            rightMenu1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu1.setWidth(DisplayUtils.dip2px(getContext(), 80f));
            rightMenu1.setBackgroundColor(Color.parseColor("#FF3037"));
            rightMenu1.setTextColor(Color.parseColor("#FFFFFF"));
            rightMenu1.setText("删除");
            rightMenu.addMenuItem(rightMenu1);
        });

        // Deleting goes straight to the database service and the adapter rather than through the
        // presenter. A full notify redraws every row, because the positions after the removed row
        // shift.
        conversation_recycler.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            Object item = adapter.getItem(position);
            if (item instanceof MConversation) {
                MConversation conversation = (MConversation)item;
                DBServiceRouter.get().getConversationService().deleteConversation(conversation);
                adapter.removeConversation(conversation);
                adapter.notifyDataSetChanged();
            }
        });

        conversation_recycler.setAdapter(adapter);
    }

    /**
     * The click is tracked before the readiness check, so it is logged even when the chat cannot
     * open yet. While the IM service is not ready, a toast asks the user to wait.
     */
    @Override
    public void onConversationClick(RecyclerView.ViewHolder view, MConversation conversation) {
        Mark.get().track(getContext(), new BtnClickEvent(this)
                .btnName("客服消息")
                .btnText(conversation.getChatName()));

        if (!IMService.get().getIMReady()) {
            IMToaster.showShortAlert(getContext(), "客服系统正在努力登录中，请稍后……");
            return;
        }

        IMKing.startChat(getContext(), conversation.getMerchantCode(), 1, null);
    }

    @Override
    public void onBannerClick(RecyclerView.ViewHolder view, Banner banner) {
        IMLogger.d(TAG, "onBannerClick, url = " + banner.link);
        Rudolph.builder(banner.link).build().open(this);
    }

    // 接收新进消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MChatMessage message) {
        // Every chat message posted on the bus reloads the whole list on the main thread.
        presenter.loadConversation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<?> event) {
        // Only conversation add, conversation remove and message recall events reload the list;
        // other MessageEvent types are ignored.
        if (event.type == MessageEvent.ACTION_CONVERSATION_ADD ||
            event.type == MessageEvent.ACTION_CONVERSATION_REMOVE ||
            event.type == MessageEvent.ACTION_MESSAGE_RECALL) {
            presenter.loadConversation();
        }
    }

    @Override
    public void onDetach() {
        // Unregistering comes first, so no bus event reaches the presenter after detach.
        IMBus.get().unregister(this);
        mComposite.dispose();
        super.onDetach();
    }

    @Override
    public void notifyDataSetChanged(List<Object> data) {
        // The presenter calls this with conversations followed by an optional banner; the call
        // replaces the adapter data wholesale.
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

}
