/*
 * Describes a third-party tools module: a module name, a list of tool entries with on/off flags,
 * and a limit made of VIP levels and whitelist strings. Every type here is Serializable and kept
 * from shrinking.
 */
package com.prirofen.akapp.fragment.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class ThirdToolsResult implements Serializable {
    @Keep
    public static class ThirdTool implements Serializable{
        public String menuName;
        public String icon;
        public boolean isOn;
        public String jumpLink;
    }

    @Keep
    public static class LimitBean implements Serializable {
        public List<Integer> viplevels;
        public List<String> whitelist;
    }

    public String moduleName;
    /**
     * The JSON key "list" is mapped to toolList with both Fastjson and Gson annotations, so either
     * parser fills this field.
     */
    @JSONField(name = "list")
    @SerializedName("list")
    public List<ThirdTool> toolList;
    public LimitBean limiting;
}
