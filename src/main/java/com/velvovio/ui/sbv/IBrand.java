/*
 * Brand data: an image for plain entries, or a logo, picture, gradient and border colors, name and
 * benefit text for algorithm entries.
 */
package com.velvovio.ui.sbv;

/**
 * 品牌资源
 */
public interface IBrand {

    //公共参数
    String getImage();
    boolean isAlgorithm();

    //算法参数
    String getBrandLogo();
    String getBrandImg();
    String getBgLowColor();
    String getBgHighColor();
    String getBgBorderColor();
    String getBrandName();
    String getBenefitMsg();

}
