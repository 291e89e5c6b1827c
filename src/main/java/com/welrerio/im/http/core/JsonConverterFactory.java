/*
 * Retrofit converter factory that hands every request and response body conversion to a single
 * GsonConverterFactory, so callers register one factory type of their own.
 */
package com.welrerio.im.http.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converts the IM HTTP API's JSON bodies, through Gson.
 */
public class JsonConverterFactory extends Converter.Factory {
    /**
     * Built with Gson's default settings through GsonConverterFactory.create().
     */
    private final GsonConverterFactory gson = GsonConverterFactory.create();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Delegates with the same arguments, so responses are parsed by Gson's rules for the
        // target type, for example HttpResponse of RoomDetailResp.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies, such as LiveApi's parameter maps, are serialized by Gson the same way.
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
