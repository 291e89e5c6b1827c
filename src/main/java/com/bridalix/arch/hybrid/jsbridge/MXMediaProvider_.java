/*
 * Maps media bridge scopes onto MXMediaProvider methods, matching names without regard to case and
 * falling through to the parent handler when none match. Scopes that carry a payload have it
 * parsed by Gson into the matching model class first; select, take, scan and scanPhoto ignore the
 * data.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsCertPhoto;
import com.bridalix.arch.hybrid.jsbridge.model.JsPlayVideo;
import com.bridalix.arch.hybrid.jsbridge.model.JsSaveFile;
import com.bridalix.arch.hybrid.jsbridge.model.JsSavePhoto;
import com.bridalix.arch.hybrid.jsbridge.model.JsSelectNew;
import com.bridalix.arch.hybrid.jsbridge.model.JsTakeNew;
import com.bridalix.arch.hybrid.jsbridge.model.JsUploadFile;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXMediaProvider_ extends MXMediaProvider {

    @Override
    public void handler(String scope, JsonElement data, JSCallback callback) throws IllegalStateException {
        if ("event.media.select".equalsIgnoreCase(scope)) {
            // The plain select, take and scan scopes and their Photo variants call separate
            // methods; of these, only selectPhoto and takePhoto get a parsed payload.
            select(callback);
        } else if ("event.media.selectPhoto".equalsIgnoreCase(scope)) {
            select_new(getGson().fromJson(data, JsSelectNew.class), callback);
        } else if ("event.media.take".equalsIgnoreCase(scope)) {
            take(callback);
        } else if ("event.media.takePhoto".equalsIgnoreCase(scope)) {
            take_new(getGson().fromJson(data, JsTakeNew.class), callback);
        } else if ("event.media.scan".equalsIgnoreCase(scope)) {
            scan(callback);
        } else if ("event.media.scanPhoto".equalsIgnoreCase(scope)) {
            scan_new(callback);
        } else if ("event.media.savePhoto".equalsIgnoreCase(scope)) {
            // Gson's fromJson returns null for a null data element, so the target method receives
            // a null model when no payload is sent.
            savePhoto(getGson().fromJson(data, JsSavePhoto.class), callback);
        } else if ("event.media.saveFile".equalsIgnoreCase(scope)) {
            saveFile(getGson().fromJson(data, JsSaveFile.class), callback);
        } else if ("event.media.uploadFile".equalsIgnoreCase(scope)) {
            uploadFile(getGson().fromJson(data, JsUploadFile.class), callback);
        } else if ("event.media.playVideo".equalsIgnoreCase(scope)) {
            playVideo(getGson().fromJson(data, JsPlayVideo.class), callback);
        } else if ("event.media.takeCertPhoto".equalsIgnoreCase(scope)) {
            takeCertPhoto(getGson().fromJson(data, JsCertPhoto.class), callback);
        } else if ("event.media.handleAppletIcon".equalsIgnoreCase(scope)) {
            // handleAppletIcon reuses the JsCertPhoto model, so its payload is read with the same
            // fields as takeCertPhoto.
            handleAppletIcon(getGson().fromJson(data, JsCertPhoto.class), callback);
        } else {
            super.handler(scope, data, callback);
        }
    }
}
