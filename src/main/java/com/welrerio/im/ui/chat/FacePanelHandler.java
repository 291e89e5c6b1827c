/*
 * Handles face panel messages on its Handler's thread. Code 1 cancels the pending label runnable,
 * hides the recording and cancel-send animations, and shows the short-touch hint with the
 * manager's recordingMills value.
 */
package com.welrerio.im.ui.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;

class FacePanelHandler extends Handler {

    final FacePanelManager facePanelManager;

    FacePanelHandler(FacePanelManager facePanelManager) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.facePanelManager = facePanelManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.handleMessage(msg);
        // Codes other than 1 get only the default Handler handling.
        if (msg.what == 1) {
            facePanelManager.handler.removeCallbacks(facePanelManager.showLabelRunnable);
            if (facePanelManager.recordingLottieLayout.getVisibility() == View.VISIBLE) {
                facePanelManager.recordingLottieLayout.setVisibility(View.GONE);
            }
            if (facePanelManager.cancelSendLottieLayout.getVisibility() == View.VISIBLE) {
                facePanelManager.cancelSendLottieLayout.setVisibility(View.GONE);
            }
            facePanelManager.shortTouchInfo.setVisibility(View.VISIBLE);
            // The value is turned into a string before it is set, so it appears as text.
            facePanelManager.shortTouchInfoText.setText("" + facePanelManager.recordingMills);
        }
    }
}
