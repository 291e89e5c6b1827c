/*
 * Represents one entry as a Serializable bean. It holds a type code, a data value whose meaning
 * depends on that type, and a name, link and image URL.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LatestIdeosList implements Serializable {

    /**
     * 内容（商品id/活动页面url/优惠券id）
     */

    private String data;
    /**
     * 类型 1商品卡片 2活动页面 3优惠券',
     */

    private int type;

    //名称
    private String name;

    //活动页面链接
    private String hrefUrl;

    //活动图片
    private String imgUrl;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * An unset type reads as 0, which matches none of the codes 1 to 3 listed on the field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Lists every field for logging. A null string prints as null inside the quotes, for example
     * data='null'.
     */
    @Override
    public String toString() {
        return "LatestIdeosList{" +
                "data='" + data + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", hrefUrl='" + hrefUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
