/*
 * Shows a bottom dialog listing a session's chat history, fetched in pages of 20 from the message
 * service for the session id given to setSid. setViewStates wires the list, adapter, titles and
 * the continue-chat row, then requests the first page anchored on the last held message id; each
 * pull-to-refresh requests another page anchored on the topmost message id. Every page is fetched
 * and run through the message filter on the io scheduler, then prepended to the shared
 * chatMessages list on the main thread. setSid and setOnChat must be called before setViewStates,
 * since the request and the click wiring read those fields there.
 */
package com.welrerio.im.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.adapter.ChatAdapter;
import com.welrerio.im.ui.chat.model.ChatModel;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Page(name = "客服IM聊天记录")
public class HistoryDialog extends BottomDialog implements AbsListView.OnScrollListener {

    private static final String TAG = "HistoryDialog";
    private static final int LIMIT = 20;
    private ImageView ivClose;
    private ListView listView;
    private SwipeRefreshLayout swipeRefresh;
    private View llChat;
    private TextView tvSubTitle;
    private TextView tvTitle;
    /**
     * Backing list shared with the adapter; index 0 is the topmost row, because each loaded page
     * is inserted at the front.
     */
    private final List<MChatMessage> chatMessages = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private String sid;
    private View.OnClickListener onChatListener;

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(R.id.ivClose);
        listView = view.findViewById(R.id.listView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        llChat = view.findViewById(R.id.llChat);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvTitle = view.findViewById(R.id.tvTitle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_history;
    }

    public void setOnChat(View.OnClickListener onChatListener) {
        this.onChatListener = onChatListener;
    }

    /**
     * Pull-to-refresh is allowed only when row 0 is visible and flush with the top: position 0
     * with top 0 enables it, while position 0 with top -12, or any later first position, disables
     * it. A list with no children also disables it.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        int firstItemPosition = 0;
        int firstItemTop = 0;
        boolean enable = false;
        if (absListView != null && absListView.getChildCount() > 0) {
            // 检查是否第一项在顶部
            firstItemPosition = absListView.getFirstVisiblePosition();
            firstItemTop = absListView.getChildAt(0).getTop();
            enable = firstItemPosition == 0 && firstItemTop == 0;
        }
        // 只有当是在列表的最顶部才允许下拉刷新
        swipeRefresh.setEnabled(enable);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViewStates() {
        ivClose.setOnClickListener(v -> dismiss());
        chatAdapter = new ChatAdapter(chatMessages, null);
        chatAdapter.setHistory(true);

        // Roll type 1 with the topmost message id; with nothing loaded the id is "-1".
        swipeRefresh.setOnRefreshListener(() -> queryMessage(getFirstMessageId(), 1));

        listView.setOnScrollListener(this);


        listView.setAdapter(chatAdapter);
        String csName;
        // The channel is compared ignoring case, and any other or null channel falls back to the
        // second service name.
        if ("xApp".equalsIgnoreCase(Config.configuration().getChannel())) {
            csName = getString(R.string.cs_name_xd);
        }else {
            csName = getString(R.string.cs_name_akc);
        }
        tvTitle.setText("您近期与"+csName+"的相关聊天记录");
        tvSubTitle.setText("继续咨询"+csName);

        // Only wired when a listener was set beforehand; setting one after this point never
        // reaches this row.
        if(onChatListener != null) RxViewUtils.clicks(llChat, o -> onChatListener.onClick(llChat));

        // chatMessages is still empty here, so the first request goes out with message id "-1" and
        // roll type 2.
        lastPage();
    }



    /**
     * Each batch keeps its own order and lands ahead of existing rows: holding [C] and adding [A,
     * B] gives [A, B, C]. Null or empty batches change nothing, and the adapter is only notified
     * once setViewStates has created it.
     */
    public void addMessages(List<MChatMessage> messages) {
        if (null == messages || messages.isEmpty()) {
            return;
        }
        chatMessages.addAll(0, messages);
        if (null != chatAdapter) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    private String getFirstMessageId() {
        if (null != chatMessages && chatMessages.size() > 0) {
            return chatMessages.get(0).getMessageId();
        }
        // "-1" is the anchor sent when no message is held yet.
        return "-1";
    }

    private String getLastMessageId() {
        if (null != chatMessages && chatMessages.size() > 0) {
            return chatMessages.get(chatMessages.size() - 1).getMessageId();
        }
        return "-1";
    }

    private void lastPage() {
        queryMessage(getLastMessageId(), 2);
    }

    private void queryMessage(String messageId, @SessionMsgHistoryReq.RollType int rollType) {
        IMLogger.d(TAG, "queryMessage, messageId=" + messageId + ", rollType=" + rollType + ", sid=" + sid);
        SessionMsgHistoryReq req = new SessionMsgHistoryReq();
        req.messageId = messageId;
        req.sid = sid;
        req.size = LIMIT;
        req.rollingType = rollType;
        // The filter sits before observeOn, so it executes on the io thread; only onNext and
        // onError touch views, and they run on the main thread.
        IMService.get().getMessageService().queryHistoryMsgBySession(req)
                .subscribeOn(Schedulers.io())
                .map(ChatModel.get().getMessageFilter(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXSimpleObserver<List<MChatMessage>>() {
                    @Override
                    public void onNext(@NotNull List<MChatMessage> messages) {
                        // An empty page turns pull-to-refresh off, but the next onScroll callback
                        // recomputes it from the list position.
                        if (messages.size() == 0) {
                            swipeRefresh.setEnabled(false);
                        }else{
                            addMessages(messages);
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both paths stop the refresh spinner so a failed load does not leave it
                        // spinning.
                        super.onError(e);
                        Log.e(TAG, "queryMessage failed!", e);
                        swipeRefresh.setRefreshing(false);
                    }
                });


    }
}
