/*
 * Extends Live with description, logo, image list and short name fields for list entries. Its
 * setters return this, so calls can be chained.
 */
package com.prirofen.akapp.api.entity;

import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 特卖会直播列表实体
 *
 */
public class Special extends Live {

    /**
     * 描述信息，[可能为空]
     */
    private String descriptioninfo;
    /**
     * 商品logo，[可能为空]
     */
    private String corplogo;

    /**
     * 商家供货商品的缩略图，[可能为空][白屏样式中使用]
     */
    private String corpattach;

    /**
     * 商家名称
     */
    private String shortName;

    public String getDescriptioninfo() {
        return descriptioninfo;
    }

    public Special setDescriptioninfo(String descriptioninfo) {
        this.descriptioninfo = descriptioninfo;
        return this;
    }

    /**
     * Splits corpattach on commas, so "a.jpg,b.jpg" gives two URLs. When StringUtils.isEmpty
     * reports corpattach empty, a new mutable list is returned. Otherwise the list from
     * Arrays.asList has a fixed size, and trailing commas add no entries.
     */
    public List<String> getImageUrls() {
        return StringUtils.isEmpty(corpattach) ? new ArrayList<>() : Arrays.asList(corpattach.split(","));
    }

    public String getCorplogo() {
        return corplogo;
    }

    public Special setCorplogo(String corplogo) {
        this.corplogo = corplogo;
        return this;
    }

    public String getCorpattach() {
        return corpattach;
    }

    public Special setCorpattach(String corpattach) {
        this.corpattach = corpattach;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public Special setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    /**
     * Returns the constant 5 for every instance, overriding the supertype's getItemType.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
