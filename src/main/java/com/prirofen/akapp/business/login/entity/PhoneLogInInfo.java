/*
 * Serializable holder for login response fields. @Keep stops code shrinking from removing or
 * renaming the class, so its field names stay intact.
 */
package com.prirofen.akapp.business.login.entity;

import androidx.annotation.Keep;

import com.welrerio.common.entity.SubUserInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class PhoneLogInInfo implements Serializable{

    public List<SubUserInfo> subuserinfos;
    public String teacherGuideUrl;
    public int newuserstart;
    public int openMshopFlag;
    public int sillFlag;

}
