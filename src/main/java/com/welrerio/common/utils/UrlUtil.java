/*
 * Splits the query part of a URL string into a key/value map.
 */
package com.welrerio.common.utils;

import com.bridalix.arch.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class UrlUtil {
    /**
     * Keeps only pairs that split into exactly two parts, so a=1&b&c=x=y yields just a=1. Values
     * are not decoded, and a later duplicate key replaces an earlier one. A string without ? gives
     * an empty map.
     */
    public static  Map<String,Object> getUrlParams2(String param) {
        Map<String,Object> map = new HashMap<>(0);
        int i = param.indexOf("?");
        if(i == -1) return map;

        try {
            param = param.substring(i+1);
            if(StringUtils.isEmpty(param)) return map;
            String[] params = param.split("&");
            for (int j = 0; j < params.length; j++) {
                String[] p=params[j].split("=");
                if(p.length == 2){
                    map.put(p[0], p[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
