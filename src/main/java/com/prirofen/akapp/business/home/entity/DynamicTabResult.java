/*
 * Wraps the list of tab beans; the list is null until assigned, not empty.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class DynamicTabResult {

    public ArrayList<DynamicTabBean> categoryManageInfoList;
}
