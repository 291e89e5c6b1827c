/*
 * Shows one history entry as sender name, preview text and server time, filled by bind from a chat
 * message. Names for the current user and for system messages are set at once. Any other sender is
 * looked up through MemberManager, and that result lands later on the main thread only if the view
 * is still bound to the same sender, so a reused view does not show a stale name.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.extension.MemberManager;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class HistoryItemView extends RelativeLayout {
    private static final String TAG = "HistoryItemView";

    private TextView tvUsername;
    private TextView tvMessage;
    private TextView tvTime;

    /**
     * Sender id from the latest bind; the async name lookup compares against it before writing.
     */
    private String boundUserId;

    /**
     * Shows month-day and 24-hour time in the device locale, e.g. 03-07 14:05.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public HistoryItemView(Context context) {
        this(context, null);
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.item_msg_history_sub, this);
        tvUsername = findViewById(R.id.tvUsername);
        tvMessage = findViewById(R.id.tvMessage);
        tvTime = findViewById(R.id.tvTime);
    }

    public void bind(MChatMessage message) {
        try {
            // Stored first so that a lookup started by an earlier bind sees the new id and drops
            // its result.
            boundUserId = message.getFromId();
            tvTime.setText(dateFormat.format(message.getServerTime()));

            // A null sender id throws here; the catch logs it, the time is already updated, and
            // the name and preview keep their previous text.
            if (message.getFromId().equals(Config.userSettings().getImUserId())) {
                tvUsername.setText(IMKing.getNickname());
            } else if ("system".equalsIgnoreCase(message.getFromId())) {
                tvUsername.setText("系统");
            } else {
                // The name arrives later on the main thread. Until then the label stays empty.
                tvUsername.setText("");
                getCustomerServiceUser(message.getFromId());
            }

            String text = message.getPreview();
            // A null or empty preview falls back to the fixed system-message label.
            if (TextUtils.isEmpty(text)) {
                text = "系统消息";
            }
            tvMessage.setText(text);
        } catch (Exception e) {
            IMLogger.e(TAG, "bind failed!", e);
        }
    }

    private void getCustomerServiceUser(String userId) {
        // The last observeOn decides delivery, so onNext and onError run on the main thread, where
        // the TextView may be touched.
        MemberManager.getInstance().getCustomerServiceUser(userId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXSimpleObserver<MCsUser>() {
                    @Override
                    public void onNext(@NotNull MCsUser mCsUser) {
                        // Skips the result when this view has since been bound to a different
                        // sender.
                        if (TextUtils.equals(userId, boundUserId)) {
                            tvUsername.setText(mCsUser.getCsName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMLogger.e(TAG, "getCustomerServiceUser error!", e);
                    }
                });
    }
}
