/*
 * Serializable login data holder with integer flags, a teacher guide URL and a list of sub-user
 * records; @Keep retains it through code shrinking.
 */
package com.prirofen.akapp.business.login.entity;

import androidx.annotation.Keep;

import com.welrerio.common.entity.SubUserInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class OverseasInInfo implements Serializable {

    public int sillFlag;
    public int newuserstart;
    public int openMshopFlag;
    public String teacherGuideUrl;
    //用户信息
    public List<SubUserInfo> subuserinfos;
}
