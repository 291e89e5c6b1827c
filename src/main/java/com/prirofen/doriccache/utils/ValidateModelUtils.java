package com.prirofen.doriccache.utils;

import android.text.TextUtils;

import com.prirofen.doriccache.model.DoricJsModel;

/** Whether a fetched script's model may be cached: it names its bundle and its hashcode. */
public class ValidateModelUtils {

    public static boolean isValid(DoricJsModel model) {
        return model != null && !TextUtils.isEmpty(model.getName()) && !TextUtils.isEmpty(model.getHashcode());
    }
}
