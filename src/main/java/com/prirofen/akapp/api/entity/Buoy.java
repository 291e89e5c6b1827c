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
                // A null url on this object throws here and the catch returns false. A null url on
                // the other object makes String.equals return false.
                return (buoyUrl.equals(buoy.buoyUrl) && linkUrl.equals(buoy.linkUrl));
            }catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
