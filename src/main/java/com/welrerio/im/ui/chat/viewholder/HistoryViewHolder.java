/*
 * Renders a customer-service transfer card in the chat list. The card shows a title naming the
 * service agent, up to two recent messages from the transferred session, and a row for continuing
 * the chat. On bind it reads the TransferCallMsgBody and asks the server for the session state
 * unless that state is already 2. It loads the two newest messages unless the body already carries
 * a history. Results are written back into the body through msg.setBody so later binds can reuse
 * them. Tapping a history entry opens HistoryDialog for the session, and the continue row shows
 * ConvertDialog before opening the target group chat.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.SessionInfoReq;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.api.response.SessionInfoResp;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.LocationType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.dialog.ConvertDialog;
import com.welrerio.im.ui.dialog.HistoryDialog;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.welrerio.im.ui.widget.HistoryItemView;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@MessageCard(cardType = 2, contentType = ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER)
public class HistoryViewHolder extends BaseViewHolder {

    private static final String TAG = "HistoryViewHolder";

    private HistoryItemView itemView1;
    private HistoryItemView itemView2;
    private View llChat;
    private TextView tvHistory;
    private TextView tvTitle;
    private TextView tvSubTitle;

    /**
     * Transfer body of the currently bound message. The click handlers read its sid and target
     * group at click time, so they depend on bindMessage having found a body.
     */
    TransferCallMsgBody body;
    /**
     * Agent name chosen once per view in findView; it is used in the title, the subtitle and the
     * transfer dialog's title.
     */
    String csName;

    @Override
    @SuppressLint("SetTextI18n")
    public void findView(View itemView) {
        super.findView(itemView);
        itemView1 = itemView.findViewById(R.id.itemView1);
        itemView2 = itemView.findViewById(R.id.itemView2);
        tvHistory = itemView.findViewById(R.id.tvHistory);
        llChat = itemView.findViewById(R.id.llChat);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubTitle = itemView.findViewById(R.id.tvSubTitle);

        // Listeners are registered once per view, not per bind. They stay valid across rebinds
        // because they read the body field when clicked.
        RxViewUtils.clicks(llChat, o -> onChat());
        RxViewUtils.clicks(itemView1, o -> onHistory());
        RxViewUtils.clicks(itemView2, o -> onHistory());
        RxViewUtils.clicks(tvHistory, o -> onHistory());

        // The channel is compared case-insensitively; any other channel, including a null one,
        // gets the cs_name_akc name.
        if ("xApp".equalsIgnoreCase(Config.configuration().getChannel())) {
            csName = itemView.getContext().getString(R.string.cs_name_xd);
        } else {
            csName = itemView.getContext().getString(R.string.cs_name_akc);
        }
        tvTitle.setText("您近期与" + csName + "的聊天记录");
        tvSubTitle.setText("继续咨询" + csName);
    }

    private void onChat() {
        // The cast assumes the item view lives in a ChatActivity, whose fragment manager hosts the
        // dialog.
        ChatActivity chatAct = (ChatActivity) getItemView().getContext();
        ConvertDialog dialog = new ConvertDialog();
        dialog.setTitle("正在为您转接" + csName + "...");
        // Navigation is tied to dismissal, so the new chat starts only after the transfer dialog
        // closes.
        dialog.setDismissListener(di -> {
            ChatActivityRouter.builder().chatId(body.toGroup).chatName(body.toGroupName).robotStatus(0).groupChannel(1)
                    .locationType(LocationType.MESSAGE_LIST).build().start(getItemView().getContext());
        });
        dialog.show(chatAct.getSupportFragmentManager(), "convert_dialog");
    }

    private void onHistory() {
        ChatActivity chatAct = (ChatActivity) getItemView().getContext();
        FragmentManager fm = chatAct.getSupportFragmentManager();
        HistoryDialog dialog = new HistoryDialog();
        // The dialog's chat action closes the history dialog first, then runs the same transfer
        // flow as the continue row.
        dialog.setOnChat(v -> {
            dialog.dismiss();
            onChat();
        });
        dialog.setSid(body.sid);
        dialog.show(fm, "history_dialog");
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        MChatMessage msg = getMessage();
        if (msg != null) {
            body = msg.getBodyOf(TransferCallMsgBody.class);
            if (body != null) {
                request(body);
            }
        }
    }

    private void request(TransferCallMsgBody body) {
        SessionMsgHistoryReq req = new SessionMsgHistoryReq();
        req.messageId = "-1";
        req.sid = body.sid;
        // A size of 2 matches the two item views that setHistory can fill.
        req.size = 2;
        req.rollingType = 2;
        // Captured so the async callbacks can tell whether the holder still shows this message
        // when a response arrives.
        final MChatMessage msg = getMessage();

        // State 2 is treated as settled: no session lookup is made. Every other state is refreshed
        // from the server on each bind.
        if (body.state != 2) {
            SessionInfoReq sreq = new SessionInfoReq();

            sreq.sids.add(body.sid);

            APIService.getInstance().getImApi()
                    .querySessionInfo(sreq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MXNetObserver<List<SessionInfoResp>>() {
                        @Override
                        public void onSuccess(List<SessionInfoResp> list) {
                            // Only the first entry is used, matching the single sid sent. A null
                            // or empty list leaves the continue row's visibility as it was.
                            if (list != null && list.size() > 0) {
                                body.state = list.get(0).state;
                                // The body's state is saved even if the holder has moved on; only
                                // the view update is skipped.
                                if (getMessage() == msg) {
                                    setChat(body.state);
                                }
                                msg.setBody(body);
                            }
                        }

                        @Override
                        public void onFailed(@NotNull MXNetException e) {
                            super.onError(e);
                            IMLogger.e(TAG, "querySessionInfo failed!", e);

                        }
                    });
        } else {
            setChat(body.state);
        }

        // A cached history skips the network call entirely.
        if (body.history != null) {
            setHistory(body.history);
        } else {
            IMService.get().getMessageService()
                    .queryHistoryMsgBySession(req)
                    .compose(new MXNetTransformer<>())
                    .subscribe(new MXSimpleObserver<List<MChatMessage>>() {
                        @Override
                        public void onNext(@NonNull List<MChatMessage> list) {
                            if (getMessage() == msg) {
                                setHistory(list);
                            }

                            // The state is read when the history arrives, so it may already hold a
                            // value written by the session lookup. Only a state of 2 caches the
                            // list into the body.
                            if (body.state == 2) {
                                body.history = list;
                                msg.setBody(body);
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable throwable) {
                            super.onError(throwable);
                            IMLogger.e(TAG, "queryHistoryMsgBySession failed!", throwable);
                        }
                    });

        }
    }

    private void setChat(int state) {
        // The continue row is shown only for state 1; every other state hides it.
        llChat.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each item view shows the entry at its index or hides itself. For example, a one-element list
     * shows itemView1 and hides itemView2, and an empty list hides both. Entries past the second
     * are ignored.
     */
    private void setHistory(List<MChatMessage> list) {
        if (list.size() > 0) {
            MChatMessage itemMsg = list.get(0);
            itemView1.bind(itemMsg);
            itemView1.setVisibility(View.VISIBLE);
        } else {
            itemView1.setVisibility(View.GONE);
        }

        if (list.size() > 1) {
            MChatMessage itemMsg = list.get(1);
            itemView2.bind(itemMsg);
            itemView2.setVisibility(View.VISIBLE);
        } else {
            itemView2.setVisibility(View.GONE);
        }
    }

    public HistoryViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_history;
    }
}
