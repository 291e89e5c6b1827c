/*
 * Handles the server reply to an attachment upload. On success, the first returned file name
 * becomes the URL of the image or audio body, the body string is rebuilt, and the message is saved
 * and then passed to IMService for sending. On failure, the message is marked failed (-1), saved
 * and reported through event 2101 with code 2.
 */
package com.welrerio.im.sdk;

import android.text.TextUtils;

import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.body.AudioBody;
import com.welrerio.im.sdk.entity.body.ImageBody;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.event.Notifier;
import com.welrerio.im.sdk.http.BaseHttpObserver;
import com.welrerio.im.sdk.http.ResponseError;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 发送文件（audio,image）接口回调处理
 */

class AttachmentUploadObserver extends BaseHttpObserver<JSONObject> {
    final IMService service;
    final ChatMessage message;
    final boolean resend;

    AttachmentUploadObserver(IMService service, ChatMessage message, boolean resend) {
        this.service = service;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void onSuccess(JSONObject data) {
        JSONArray files = data.getJSONArray("filename");
        String url = files.getString(0);
        // An empty or null URL ends the callback here: the message is not saved or sent, and it is
        // not marked failed either, so it keeps its prior state.
        if (!TextUtils.isEmpty(url)) {
            int contentType = message.getContentType();
            if (contentType == 1) {
                ImageBody imageBody = (ImageBody) message.getBody();
                imageBody.url = url;
            } else if (contentType == 2) {
                AudioBody AudioBody = (AudioBody) message.getBody();
                AudioBody.url = url;
            }
            // Rebuilds the body string so that the saved and sent copies carry the new URL.
            // Content types other than 1 and 2 get no URL but are still saved and sent.
            message.updateBodyString();
            IMDBManager.get().saveOrUpdateMessage(message);
            IMService.sendMessage(service, message, resend);
        }
    }

    @Override
    public void onFailed(ResponseError error) {
        super.onFailed(error);
        message.setSendState(-1);

        IMDBManager.get().saveOrUpdateMessage(message);

        Log.e("IMService", "uploadMessageAttachment message failed: "+message.toString());
        Notifier.notifyMessageEvent(2101, 2, message);
    }
}
