/*
 * Holds a product's share data: text fields, prices stored in hundredths, comma-joined image URLs,
 * a video, and share-target settings. weixinDesc and trailDesc assemble the text fields into a
 * multi-line share message. weixinDesc and getSkuString choose between the two size strings
 * through getIsForward, which reads the global App config on each call rather than a field.
 * getImageUrls derives a list from tupianURL, and isVideoEmpty checks the attached VideoInfo. Most
 * other members are plain accessors, and the class is Serializable.
 */
package com.prirofen.akapp.entity;

import android.text.TextUtils;

import com.prirofen.akapp.api.entity.VideoInfo;
import com.welrerio.common.App;
import com.bridalix.arch.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ProductForwardVO implements Serializable {
    private String appId;
    private int qrForwardModel;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getQrForwardModel() {
        return qrForwardModel;
    }

    public void setQrForwardModel(int qrForwardModel) {
        this.qrForwardModel = qrForwardModel;
    }

    // 是否无视频的逻辑
    public boolean isVideoEmpty(){
        // True when no VideoInfo is set, and also when one is set with a null or empty URL.
        return videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoUrl());
    }
    // 按缺货设置选择尺码描述
    public String getSkuString(){
        // Returns the fill size text when the out-of-stock setting is 2 and the plain size text
        // otherwise; a null field is returned as null.
        boolean isSellOut = getIsForward();
        return isSellOut?chimaFillDesc:chimaDesc;
    }
    // 缺货设置为 2 时返回 true
    public boolean getIsForward() {
        // Read from the App config on every call, with 1 used when the key is absent, so only a
        // stored value of exactly 2 yields true.
        int out_of_stock = App.getAppConfig().get("key_out_of_stock", 1);
        return (out_of_stock == 2);
    }

    public String weixinDesc(){
        boolean isSellOut = getIsForward();
        // bohuojia is in hundredths: 12950 becomes 129.5f and is printed as 129.5, using Float's
        // own formatting rather than a fixed two decimals.
        Float hj = ((float)bohuojia/ 100);
        StringBuilder message = new StringBuilder();
        // StringBuilder writes a null reference as the text null, so an unset title, size, style
        // or code field appears literally in the message.
        message.append(titleDesc).append("-").append("¥").append(hj).append("\n");
        if (isSellOut) {
            message.append(chimaFillDesc).append("\n");
        } else {
            message.append(chimaDesc).append("\n");
        }
        message.append(kuanshiDesc).append("\n");
        message.append(kuanhaoDesc).append("\n");
        if(diaopaijia > 0) {
            // The tag price is left out when it is zero or negative; 19900 passes 199.0 to
            // StringUtils.getNum2Decimal for formatting.
            message.append("吊牌价" + " ¥" + StringUtils.getNum2Decimal(((double)diaopaijia / 100))) ;
        }
        if(hj > 0) {
            // Appends the literal text $price, not the value of hj, and only when the computed
            // price is above zero.
            message.append("  售价" + " ¥" + "$price");
        }
        if(combinationNum >1){
            // The group line appears only for counts above 1, so 0 and 1 add nothing.
            message.append("\n").append("此商品" + combinationNum + "件一组");
        }
        return message.toString();
    }

    /**
     * Same layout as weixinDesc, but it always uses chimaFillDesc and never reads the out-of-stock
     * config.
     */
    public String trailDesc(){
        Float hj = ((float)bohuojia/ 100);
        StringBuilder message = new StringBuilder();
        message.append(titleDesc).append("-").append("¥").append(hj).append("\n");
        message.append(chimaFillDesc).append("\n");
        message.append(kuanshiDesc).append("\n");
        message.append(kuanhaoDesc).append("\n");
        if(diaopaijia > 0) {
            message.append("吊牌价" + " ¥" + StringUtils.getNum2Decimal(((double)diaopaijia / 100))) ;
        }
        if(hj > 0) {
            message.append("  售价" + " ¥" + "$price");
        }
        if(combinationNum >1){
            message.append("\n").append("此商品" + combinationNum + "件一组");
        }
        return message.toString();
    }
    public List<String> getImageUrls() {
        // Stays null, not an empty list, when tupianURL is null or empty.
        List<String> imageUrls = null;
        if (!TextUtils.isEmpty(tupianURL)) {
            String iamgeUrlsString = tupianURL;
            // Arrays.asList gives a fixed-size list, so add or remove throws; split keeps inner
            // empty parts but drops trailing ones, so "a,,b," yields [a, "", b].
            imageUrls = Arrays.asList(iamgeUrlsString.split(","));
        }
        return imageUrls;
    }
    /**
     * Set only through its setter; getImageUrls never fills or reads it.
     */
    private List<String> localImageUrls;

    public List<String> getLocalImageUrls() {
        return localImageUrls;
    }

    public void setLocalImageUrls(List<String> localImageUrls) {
        this.localImageUrls = localImageUrls;
    }

    private String shareUrl;
    public String getShareUrl() {
        return shareUrl;
    }
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private String miniShareUrl;
    public String getMiniShareUrl() {
        return miniShareUrl;
    }
    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    private String webpageUrl;
    public String getWebpageUrl() {
        return webpageUrl;
    }
    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    private String userName;
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String path;
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }

    private String hdImageData;
    public String getHdImageData() {
        return hdImageData;
    }
    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    private String withShareTicket;
    public String getWithShareTicket() {
        return withShareTicket;
    }
    public void setWithShareTicket(String withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    private String titleDesc;               // 品名
    private String formatDesc;
    public String getTitleDesc() {
        return titleDesc;
    }
    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }
    public String getFormatDesc() {
        return formatDesc;
    }
    public void setFormatDesc(String formatDesc) {
        this.formatDesc = formatDesc;
    }
    /**
     * 款号
     */
    private String kuanhaoDesc;

    public String getKuanhaoDesc() {
        return kuanhaoDesc;
    }

    public void setKuanhaoDesc(String kuanhaoDesc) {
        this.kuanhaoDesc = kuanhaoDesc;
    }

    private String kuanshiDesc;

    public String getKuanshiDesc() {
        return kuanshiDesc;
    }

    public void setKuanshiDesc(String kuanshiDesc) {
        this.kuanshiDesc = kuanshiDesc;
    }

    private String chimaDesc;

    public String getChimaDesc() {
        return chimaDesc;
    }

    public void setChimaDesc(String chimaDesc) {
        this.chimaDesc = chimaDesc;
    }

    private String chimaFillDesc;

    public String getChimaFillDesc() {
        return chimaFillDesc;
    }

    public void setChimaFillDesc(String chimaFillDesc) {
        this.chimaFillDesc = chimaFillDesc;
    }
    /**
     * Price in hundredths, divided by 100 before it is shown in either description.
     */
    private int bohuojia;

    public int getBohuojia() {
        return bohuojia;
    }

    public void setBohuojia(int bohuojia) {
        this.bohuojia = bohuojia;
    }
    /**
     * Tag price in hundredths; only values above zero are printed.
     */
    private int diaopaijia;

    public int getDiaopaijia() {
        return diaopaijia;
    }

    public void setDiaopaijia(int diaopaijia) {
        this.diaopaijia = diaopaijia;
    }
    private String tupianURL;

    public String getTupianURL() {
        return tupianURL;
    }

    public void setTupianURL(String tupianURL) {
        this.tupianURL = tupianURL;
    }
    private String viewxuhao;

    public String getViewxuhao() {
        return viewxuhao;
    }

    public void setViewxuhao(String viewxuhao) {
        this.viewxuhao = viewxuhao;
    }

    private VideoInfo videoInfo; //视频
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
    private String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Read by both description builders, where a value above 1 adds the group line.
     */
    private int combinationNum;//组合商品
    public int getCombinationNum() {
        return combinationNum;
    }

    public void setCombinationNum(int combinationNum) {
        this.combinationNum = combinationNum;
    }
    private String liveid;
    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }
    private int statu;
    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
