/*
 * Holds a public, unsorted-by-code list of TabBean entries; @Keep protects it from shrinking.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.entity.TabBean;

import java.util.List;

@Keep
public class TabsBean {

    public List<TabBean> sortList;

}
