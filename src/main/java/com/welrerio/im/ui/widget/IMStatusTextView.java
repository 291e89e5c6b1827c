/*
 * Shows a title with the IM connection state appended in brackets, and toggles an optional
 * network-error view. It registers itself as a state listener on IMService; stateChanged hands
 * each report to the main thread, drops reports equal to the last stored connection, sign and sync
 * triple, maps the new triple to a status text and then stores it. Tapping the error view starts a
 * reconnect, and a change to connected, signed and sync 2 runs the optional onConnectedAction.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMSignState;
import com.welrerio.im.core.protocol.IMState;

import io.reactivex.functions.Action;

public class IMStatusTextView extends AppCompatTextView implements IClient.OnConnectListener {
    private static final String TAG = "IMStatusTextView";
    /**
     * Starts as connected, signed and sync 2, so a first report with exactly these values is
     * dropped as unchanged and neither shows the connected text nor runs onConnectedAction.
     */
    private int connState = IMState.Connected;
    private int signState = IMSignState.Signed;
    private int syncState = 2;
    private String title;
    /**
     * Last status passed to setTitleStatus, reused when setTitle changes the title.
     */
    private String txtStatus;
    //网络异常提示View
    private View mNetWorkErrorView;
    private Action onConnectedAction;

    public void setOnConnectedAction(Action onConnectedAction) {
        this.onConnectedAction = onConnectedAction;
    }

    public IMStatusTextView(Context context) {
        this(context, null);
    }

    public IMStatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IMStatusTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The listener is registered here, registered again on each attach, and removed on detach.
        init();
    }

    public void setTitle(String title) {
        this.title = title;
        // Re-renders at once with the current status, so the title can be set before or after any
        // state report.
        setTitleStatus(txtStatus);
    }

    //初始化网络异常提示界面
    public void setNetworkErrorView(View v) {
       this.mNetWorkErrorView = v;
       // Replaces any click listener the view already had; each tap starts reconnect.
       this.mNetWorkErrorView.setOnClickListener(v1 -> IMStatusTextView.this.reconnect());
    }

    private void init() {
        IMService.get().addStateChangeListener(this);
    }

    private void reconnect() {
        IMLogger.i(TAG, "reconnect");
        showConnectingStatus();
        // Stores connecting so the stored triple matches the text just shown. A following
        // Connecting report with the same sign and sync states is skipped.
        connState = IMState.Connecting;
        // The posted revive call runs on the main thread 2000 ms after the tap, while the text
        // already reads connecting.
        postDelayed(() -> IMService.get().getClient().revive(), 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IMLogger.i(TAG, "onAttachedToWindow");
        // Removing before adding keeps this view from being listed twice after the constructor or
        // an earlier attach registered it, provided removal drops the existing entry.
        IMService.get().removeStateChangeListener(this);
        IMService.get().addStateChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMLogger.i(TAG, "onDetachedFromWindow");
        // After detach no reports reach this view until it is attached again.
        IMService.get().removeStateChangeListener(this);
    }


    @Override
    public void stateChanged(IClient client, int connState, int signState, int syncState) {
        IMLogger.i(TAG, "setState, connState=" + connState + ", signState=" + signState + ", syncState=" + syncState);
        // The comparison and the stored fields are touched only inside this posted task on the
        // main thread, so reports from other threads are applied in posting order.
        post(() -> {
            if (IMStatusTextView.this.connState == connState
                    && IMStatusTextView.this.signState == signState
                    && IMStatusTextView.this.syncState == syncState) {
                return;
            }
            IMLogger.i(TAG, "change");

            // Disconnecting only hides the error view and Connected depends on sign and sync. Any
            // other value changes nothing on screen but is still stored below.
            switch (connState) {
                case IMState.Disconnected:
                    showDisconnectedStatus();
                    break;
                case IMState.Disconnecting:
                    if (this.mNetWorkErrorView != null)
                    this.mNetWorkErrorView.setVisibility(GONE);
                    break;
                case IMState.Connecting:
                    showConnectingStatus();
                    break;
                case IMState.Connected:
                    // When connected, sign states other than Signing and Signed, or sync values
                    // other than 1 and 2, leave the text as it was.
                    if (signState == IMSignState.Signed) {
                        // Example: Connected, Signed and sync 1 shows the receiving text; a later
                        // report with sync 2 shows the bare title and runs the callback.
                        if (syncState == 1) {
                            showReceivingStatus();
                        } else if (syncState == 2) {
                            showConnectedStatus();
                            onConnectedAction();// 连接成功后的Action
                        }
                    } else if (signState == IMSignState.Signing) {
                        showLoginStatus();
                    }
                    break;
                case IMState.NetworkUnAvailable:
                    showNetworkErrorStatus();
                    break;
            }
            // Stored even when no branch changed the screen, so a repeat of the same triple stays
            // ignored.
            IMStatusTextView.this.connState = connState;
            IMStatusTextView.this.signState = signState;
            IMStatusTextView.this.syncState = syncState;
        });
    }

    @Override
    public void onConnected(IClient client) {
    }

    @Override
    public void onFailed(IClient client, int code, String message) {
        IMLogger.i(TAG, "onFailed, code=" + code + ", message=" + message);
    }

    @Override
    public void onDisconnected(IClient client) {
        IMLogger.i(TAG, "onDisconnected");
        // Changes only the text; the stored triple is untouched, so a following report of the
        // previously stored state is still treated as unchanged and does not redraw.
        post(this::showDisconnectedStatus);
    }


    private void onConnectedAction() {
        IMLogger.i(TAG, "onConnectedAction");
        if (onConnectedAction != null) {
            try {
                onConnectedAction.run();
            } catch (Exception e) {
                IMLogger.e(TAG, e);
            }
        }
    }

    private void showConnectingStatus() {
        setTitleStatus("连接中…");
        if (this.mNetWorkErrorView != null)
        this.mNetWorkErrorView.setVisibility(GONE);
    }

    private void showDisconnectedStatus() {
        setTitleStatus("未连接");
       if (this.mNetWorkErrorView != null)
        this.mNetWorkErrorView.setVisibility(GONE);
    }

    private void showReceivingStatus() {
        setTitleStatus("收取中…");
        if (this.mNetWorkErrorView != null)
        this.mNetWorkErrorView.setVisibility(GONE);
    }

    private void showLoginStatus() {
        setTitleStatus("登录中…");
        if (this.mNetWorkErrorView != null)
        this.mNetWorkErrorView.setVisibility(GONE);
    }

    private void showNetworkErrorStatus() {
        // Same text as disconnected, but this is the only status that makes the error view
        // visible.
        setTitleStatus("未连接");
        if (this.mNetWorkErrorView != null)
        this.mNetWorkErrorView.setVisibility(VISIBLE);
    }

    private void showConnectedStatus() {
        // An empty status leaves just the title, with no brackets.
        setTitleStatus("");
       if (this.mNetWorkErrorView != null)
        this.mNetWorkErrorView.setVisibility(GONE);
    }

    private void setTitleStatus(String status) {
        this.txtStatus = status;

        String finalTitle = title;
        // Example: title Chat with status Connecting gives Chat(Connecting); an empty status gives
        // Chat alone.
        if (!TextUtils.isEmpty(finalTitle) && !TextUtils.isEmpty(status)) {
            finalTitle += "(" + status + ")";
        }

        // With no title the whole view is hidden, whatever the status.
        if (TextUtils.isEmpty(finalTitle)) {
            setVisibility(GONE);
        } else {
            setText(finalTitle);
            setVisibility(VISIBLE);
        }
    }

}
