/*
 * Keep-annotated holder for the forwarder's avatar and name and for the mini-program and H5 link
 * strings.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity;

import androidx.annotation.Keep;

@Keep
public class YXForwardInfoEntity {
    public String forwardHeadPic;   //用户头像
    public String forwarderName;      //用户名字
    public String miniLink;    //小程序链接
    public String h5Link;    //H5链接

}
