/*
 * Builds navigation to the "/media/preview" activity route, storing each argument as an extra
 * under a fixed key through the inherited putExtra. The file list is the only argument that is
 * transformed: it becomes JSON and then Base64 text, so the receiver must reverse both steps with
 * matching Base64 flags.
 */
package com.velvovio.lib.mediapreview.protocol.router;

import android.os.Bundle;
import android.util.Base64;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.google.gson.Gson;
import com.velvovio.lib.mediapreview.protocol.MediaFile;

import java.util.List;

public class MediaPreviewActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/media/preview");
        }

        public Builder files(List<MediaFile> files) {
            Gson gson = new Gson();
            String changeFiles = gson.toJson(files);
            // URL_SAFE with NO_PADDING yields text without '+', '/' or '='; getBytes uses the
            // platform default charset, so decoding must assume the same charset.
            byte[] encode = Base64.encode(changeFiles.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING);
            this.putExtra("files", new String(encode));
            return this;
        }
        public Builder position(int position) {
            this.putExtra("position", position);
            return this;
        }

        public Builder markBundle(Bundle markBundle) {
            this.putExtra("markBundle", markBundle);
            return this;
        }

        public Builder eventName(String eventName) {
            this.putExtra("eventName", eventName);
            return this;
        }

        public Builder videoRightText(String videoRightText) {
            this.putExtra("videoRightText", videoRightText);
            return this;
        }

        public Builder shareVideo(boolean shareVideo) {
            this.putExtra("shareVideo", shareVideo);
            return this;
        }
    }
}
