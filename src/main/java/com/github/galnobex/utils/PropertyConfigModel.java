/*
 * Holds an API URL and a map of extra string parameters; toString prints both, and a null value
 * appears as "null".
 */
package com.github.galnobex.utils;

import java.util.Map;

public class PropertyConfigModel {
    private String apiUrl;
    private Map<String, String> otherParams;//other params

    @Override
    public String toString() {
        return "PropertyConfigModel{" +
                "apiUrl='" + apiUrl + '\'' +
                ", otherParams=" + otherParams +
                '}';
    }
}
