package com.prirofen.akapp.api.entity;

/**
 * 首页浮标数据
 */
public class Buoy {
    private String buoyUrl;//浮标图片
    private String linkUrl;//浮标跳转url

    public String getBuoyUrl() {
        return buoyUrl;
    }

    public void setBuoyUrl(String buoyUrl) {
        this.buoyUrl = buoyUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * 判断两个浮标是否相等
     */
    public boolean equals(Buoy buoy){
        if(buoy != null){
            try{
                // Two null urls count as equal; a null url against a non-null url counts as unequal.
                return (urlEquals(buoyUrl, buoy.buoyUrl) && urlEquals(linkUrl, buoy.linkUrl));
            }catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private static boolean urlEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
