/*
 * RxJava Function that turns a TheiaRequest into the Retrofit observable for it, using the
 * apiService of the TheiaRealCall passed at construction. Multipart requests become an array of
 * file parts plus a map of text parts. Other requests use POST when getMethod() is 0 and GET
 * otherwise. apply only delegates to createObservable, so the mapper can be used directly in a
 * flatMap.
 */
package com.fenvadex.network;

import com.fenvadex.network.core.TheiaRequest;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/** Maps a request to the matching api observable */
    class TheiaRequestMapper implements Function<TheiaRequest, ObservableSource<Response<ResponseBody>>> {

        TheiaRequestMapper(TheiaRealCall realCall) {
            super();
            this.realCall = realCall;
            return;
        }

        /**
         * isMultipart is checked first, so for a multipart request getMethod is never consulted
         * and it is always posted.
         */
        public ObservableSource<Response<ResponseBody>> createObservable(TheiaRequest request) throws Exception {
            if (request.isMultipart()) {
                Map form = request.getBodyParams();

                List<TheiaRequest.TheiaFile> files = request.getFiles();

                // A multipart request with no files is sent with its form fields only.
                if (files == null || files.size() <= 0) {
                    files = new ArrayList<TheiaRequest.TheiaFile>(0);
                }

                int len = files.size();
                ArrayList<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(len);

                for (int i = 0; i< len; i++) {
                    TheiaRequest.TheiaFile uf = files.get(i);

                    // Each part streams the file at uf.path with uf.mediaType. The part's filename
                    // is the path's last segment: /sdcard/a/photo.jpg is sent as photo.jpg under
                    // the form name uf.name.
                    File f = new File(uf.path);
                    RequestBody body = RequestBody.create(uf.mediaType, f);

                    MultipartBody.Part p = MultipartBody.Part.createFormData(uf.name, f.getName(),body);
                    parts.add(p);
                }

                Map<String, RequestBody> realForm = new HashMap<String, RequestBody>();

                // Headers are passed through unchanged; the multipart boundary content type comes
                // from the @Multipart method, not from this map.
                Map<String, String> header = request.getHeaders();

                if (form != null) {
                    Iterator itr = form.entrySet().iterator();
                    while (itr.hasNext()) {
                        // Each form value is turned into text with + "", so 3 becomes "3" and null
                        // becomes "null", and each is sent as a text/plain part.
                        Map.Entry<String, Object> en = (Map.Entry<String, Object>) itr.next();
                        TheiaUtils.putTextBody(realForm, en.getKey(), en.getValue() + "");
                    }
                }
                return realCall.apiService.postMultipart(request.getUrl(), header, realForm,
                        parts.toArray(new MultipartBody.Part[parts.size()]));
            } else {
                // Only method code 0 means POST; any other value falls through to GET, which sends
                // no body params at all.
                if (request.getMethod() == 0) { // POST
                    return realCall.apiService.postRequest(request.getUrl(), request.getHeaders(), request.getQueryParams(), request.getBodyParams());
                } else {
                    return realCall.apiService.getRequest(request.getUrl(), request.getHeaders(), request.getQueryParams());
                }
            }
        }

        @Override
        public ObservableSource<Response<ResponseBody>> apply(TheiaRequest request) throws Exception {
            return createObservable(request);
        }

        /**
         * Source of apiService for every observable this mapper builds.
         */
        final TheiaRealCall realCall;
    }
