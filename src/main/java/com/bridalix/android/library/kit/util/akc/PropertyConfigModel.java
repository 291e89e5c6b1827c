/*
 * Holds an API URL and a map of extra string parameters; toString prints both and shows null
 * fields as null.
 */
package com.bridalix.android.library.kit.util.akc;

import java.util.Map;

/**
 * Description: 配置item实体类
 */
public class PropertyConfigModel {
    private String apiUrl;
    private Map<String, String> otherParams;


    @Override
    public String toString() {
        return "PropertyConfigModel{" +
                "apiUrl='" + apiUrl + '\'' +
                ", otherParams=" + otherParams +
                '}';
    }
}
