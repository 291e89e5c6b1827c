/*
 * Holds one list entry that fastjson maps, extending Live with brand, preview, pricing, room and
 * product fields, most of them behind plain getters and setters. A few getters derive values
 * instead of returning a field. getItemType picks the list row layout from the list-style setting,
 * the search flag, liveProductVO, statu and tvRoom. getProductList rewrites the stored product
 * rows in place: it adds a footer row, a live header and a brand-video row, and retypes the rest.
 * Both apply the same tvRoom test (a cover present, status neither -1 nor 3), so the room card
 * rows and the video item types line up. Time checks compare epoch-second timestamps with the
 * device clock, and the preview image URLs are split out of one comma-separated string.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.utils.BrandBizUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@Keep
public class LiveInfo extends Live {
    /** The live type of a webinar room, which the live lists open no room for. */
    public static final String LIVE_TYPE_WEBINAR = "webinar";
    private boolean isSelected=false;
    /**
     * Stored and returned by getLiveType(); it is unrelated to the private getLiveType(int), which
     * maps a live status to a row type.
     */
    private int liveType=0;
    /**
     * A statu of 1 turns ordinary product rows into type 1 in getProductList and selects the
     * herald item types in getItemType; any other value gives type 0 rows and the normal types.
     */
    private int statu=0;
    private int isfirst=0;
    private String content;// 名称,
    private String begin;
    private String end;
    private long begintime;// 预告开始时间,
    private long begintimeshuzi;// 预告开始时间,
    private long endtime;//预告结束时间
    private long endtimeshuzi;//预告结束时间
    /**
     * Epoch seconds, as hasBegun and hasEnded compare them with the device clock divided by 1000,
     * so a value of 0 always counts as already passed.
     */
    private long begintimestamp;
    private long endtimestamp;
    private String liveid;//直播ID
    private String packageId;//商品包ID
    private boolean isShowTitle;//是否展示方案标题
    private String corpid;//公司id
    private int buymodel;//付款方式
    private String huodongmoshi;//活动模式
    private String checksheeturl;
    private Integer first_publish;//1是创建草稿初次 2 是草稿变成下架 （更新下架数 ）
    private String pinpai;
    private String pinpaiid ;//品牌id
    private String pinpaiming;
    private String pinpaiurl;
    private String yugaoneirong;//预告内容
    private String yugaotupian;//预告图片集合
    private String yugaotupianUrl;//预告1：1图片集合
    private String accessoryCover;//附件预览图(有封面读取封面数据，无封面读取顶端图片数据)
    private int fodderLabel;// 0 不显示，1.就展示"推品素材"， 2 就显示"预告素材"
    private String brandStory;//品牌故事
	private boolean isRuralVitalization;//是否是乡村振兴活动  true:是  false:不是
	private int inAfterSales;//当前正在售后中 -1: 未开启售后, 0: 未处于售后中, 1: 售后中
    private int productCount;//商品数量,
    private long updateTime;// 更新时间,
    private int onlineProductCount;//	上架商品数量,
    private int repertoryCount;//	库存数量
    private int earnMoney;//可赚
    private int maxEarnMoney;//可赚
    private int receiveStatus;//是否领取满返奖励 0-未领取 1-已领取
    private String fieldTime;//周期性活动中 显示的场次时间
    /**
     * When true, getItemType returns only the new herald or new normal types, whatever the live or
     * room state.
     */
    private boolean isSearchData;
    private int scheduleType;//提案的类型：0-直播间 1-专题 2-组合 3-弹窗
    private String copyForeshowText;//复制口令
    private String productSubscriptUrl;
    private int isnewcomer;
    private int isExistFodder;//是否有预告素材 0-无 1-有
    private int commentRowCount;//评论数量
    private String bussiness_files;//提货卡图片
    private ArrayList<String> bussinessFilesList;//提货卡图片
    

    private String overseaType;// 是否保税(1:保税模式，2：一般贸易，0：其他（非保税）)
    private String overseaTypeText;//保税类型 0-其他(非保税) 1-保税模式 2-一般贸易
    private int crossBorderProduct;//是否跨境商品：0-否，1-是

    private int showScence;//展示场景

    private int isHideLive;//是否隐藏直播(1:是 0:否)
    public String backCategoryName;//背景标签
    private String backLabelName;//对应背景标签的标签名称
    private float richImageRatio;//长条图宽高比
    private float dsrGrade;
    private int postageflag;
    private int postagefree;
    /**
     * Defaults to an empty string rather than null; getProductList copies it onto every non-video
     * product row.
     */
    private String festivalLabel="";
    private ActivityCouponVO activityCouponVO;//分期优惠
    private FillSendVO fillSendVO;//闪填发货

     private String newRatio;//新品付款比例
     private String endTimeLabel;//截止时间显示
     private Integer iconNum;// 返佣金额
    private List<Rewards> rewards;  // 满返
    private Rewards promotionLabel; //  满返活动
     private String publicityAccessory; //  海报地址
    private List<ActivityCardVO> activityCardVOList;//组合提案活动卡配置
    private boolean isLiveSelect;
    private List<FullReturnBean> rankFullReturnVos;
    private String highLowPriceImg;//高低价换购角标
    private String highLowPriceRatio;//高低价换购比例
    private NXDiscountVO nxDiscountVO;

    public String getBrandStory() {
        return brandStory;
    }

    public void setBrandStory(String brandStory) {
        this.brandStory = brandStory;
    }

    public boolean isRuralVitalization() {
        return isRuralVitalization;
    }

    public void setRuralVitalization(boolean ruralVitalization) {
        isRuralVitalization = ruralVitalization;
    }
    public List<ActivityCardVO> getActivityCardVOList() {
        return activityCardVOList;
    }

    public void setActivityCardVOList(List<ActivityCardVO> activityCardVOList) {
        this.activityCardVOList = activityCardVOList;
    }

    public ArrayList<String> getBussinessFilesList() {
        return bussinessFilesList;
    }

    public void setBussinessFilesList(ArrayList<String> bussinessFilesList) {
        this.bussinessFilesList = bussinessFilesList;
    }

    public LiveProductVO getLiveProductVO() {
        return liveProductVO;
    }

    public void setLiveProductVO(LiveProductVO liveProductVO) {
        this.liveProductVO = liveProductVO;
    }

    /**
     * When non-null, isLive is true and getItemType picks a live type; a live status of 10 or 20
     * also makes getProductList put a header row carrying this object at the front of the list.
     */
    private LiveProductVO liveProductVO;//直播商品列表的一些值
    public String getHighLowPriceImg() {
        return highLowPriceImg;
    }

    public void setHighLowPriceImg(String highLowPriceImg) {
        this.highLowPriceImg = highLowPriceImg;
    }
    public String getOverseaTypeText() {
        return overseaTypeText;
    }

    public void setOverseaTypeText(String overseaTypeText) {
        this.overseaTypeText = overseaTypeText;
    }

    public String getHighLowPriceRatio() {
        return highLowPriceRatio;
    }

    public void setHighLowPriceRatio(String highLowPriceRatio) {
        this.highLowPriceRatio = highLowPriceRatio;
    }

    public List<FullReturnBean> getRankFullReturnVos() {
        return rankFullReturnVos;
    }

    public void setRankFullReturnVos(List<FullReturnBean> rankFullReturnVos) {
        this.rankFullReturnVos = rankFullReturnVos;
    }

    public NXDiscountVO getNxDiscountVO() {
        return nxDiscountVO;
    }

    public void setNxDiscountVO(NXDiscountVO nxDiscountVO) {
        this.nxDiscountVO = nxDiscountVO;
    }

    public int getIsBBC(){
        // Returns 1 only for overseaType "1" or "2"; an empty value, "0" or any other string gives
        // 0. Example: "2" gives 1, while " 1" gives 0 because nothing is trimmed.
        if(StringUtils.isEmpty(overseaType)){
            return 0;
        }else {
            return "1".equals(overseaType) || "2".equals(overseaType)?1:0;
        }
    }

    public String getOverseaType() {
        return overseaType;
    }

    public void setOverseaType(String overseaType) {
        this.overseaType = overseaType;
    }

    public FillSendVO getFillSendVO() {
        return fillSendVO;
    }

    public void setFillSendVO(FillSendVO fillSendVO) {
        this.fillSendVO = fillSendVO;
    }

    public void setShowScence(int showScence) {
        this.showScence = showScence;
    }

    public ActivityCouponVO getActivityCouponVO() {
        return activityCouponVO;
    }

    public void setActivityCouponVO(ActivityCouponVO activityCouponVO) {
        this.activityCouponVO = activityCouponVO;
    }

    public int getShowScence() {
        return showScence;
    }



    public String getProductSubscriptUrl() {
        return productSubscriptUrl;
    }

    public void setProductSubscriptUrl(String productSubscriptUrl) {
        this.productSubscriptUrl = productSubscriptUrl;
    }
    
    /**
     * Compares scheduleType with 3 only; every other value, including the default 0, gives false.
     */
    public boolean isPop() {
        return scheduleType==3;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public RedPackageTask getRedPackageTask() {
        return redPackageTask;
    }

    public void setRedPackageTask(RedPackageTask redPackageTask) {
        this.redPackageTask = redPackageTask;
    }

    private RedPackageTask redPackageTask;

    public String getBackCategoryName() {
        return backCategoryName;
    }

    public void setBackCategoryName(String backCategoryName) {
        this.backCategoryName = backCategoryName;
    }

    public String getBackLabelName() {
        return backLabelName;
    }

    public void setBackLabelName(String backLabelName) {
        this.backLabelName = backLabelName;
    }

    public int getIsHideLive() {
        return isHideLive;
    }

    public void setIsHideLive(int isHideLive) {
        this.isHideLive = isHideLive;
    }

    public String getRichLabUrl() {
        return richLabUrl;
    }

    public void setRichLabUrl(String richLabUrl) {
        this.richLabUrl = richLabUrl;
    }

    private String richLabUrl;//长条图

    public float getRichImageRatio() {
        return richImageRatio;
    }

    public void setRichImageRatio(float richImageRatio) {
        this.richImageRatio = richImageRatio;
    }

    public String getFestivalLabel() {
        return festivalLabel;
    }

    public void setFestivalLabel(String festivalLabel) {
        this.festivalLabel = festivalLabel;
    }

    public String getCopyForeshowText() {
        return copyForeshowText;
    }

    public void setCopyForeshowText(String copyForeshowText) {
        this.copyForeshowText = copyForeshowText;
    }

    private String categoryName;//类目名称

    public String getCategoryName() {
        // Whenever StringUtils.isEmpty accepts the stored name, an empty string is returned in its
        // place, so callers get "" rather than the raw value.
        if(StringUtils.isEmpty(categoryName)){
            return "";
        }
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getNewRatio() {
        return newRatio;
    }

    public void setNewRatio(String newRatio) {
        this.newRatio = newRatio;
    }

    public String getEndTimeLabel() {
        return endTimeLabel;
    }

    public void setEndTimeLabel(String endTimeLabel) {
        this.endTimeLabel = endTimeLabel;
    }

    public Integer getIconNum() {
        return iconNum;
    }

    public void setIconNum(Integer iconNum) {
        this.iconNum = iconNum;
    }

    private DsrInfo dsr;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    private String labelName;// 标签名称
    private int top;

    public DsrInfo getDsr() {
        return dsr;
    }

    public void setDsr(DsrInfo dsr) {
        this.dsr = dsr;
    }

    private DsrInfo dsrInfoObj;

    public DsrInfo getDsrInfoObj() {
        return dsrInfoObj;
    }

    public void setDsrInfoObj(DsrInfo dsrInfoObj) {
        this.dsrInfoObj = dsrInfoObj;
    }

    public int getMaxEarnMoney() {
        return maxEarnMoney;
    }

    public void setMaxEarnMoney(int maxEarnMoney) {
        this.maxEarnMoney = maxEarnMoney;
    }

    /**
     * Rebuilds the display rows on each call and mutates the stored list itself, so the list given
     * to setProductList must support add and remove (a list from Arrays.asList would throw
     * UnsupportedOperationException). A null list comes back as null and an empty list comes back
     * untouched, with no footer.
     */
    public List<ProductList> getProductList() {
        if (productList != null) {
            if (productList != null && productList.size() > 0) {
                // Drops a trailing footer before appending a new one, so repeated calls keep a
                // single type 4 row at the end rather than stacking one per call.
                if(productList.get(productList.size()-1).getType()==4){
                    productList.remove(productList.size()-1);
                }
                // The footer is appended before the retyping loop, so that loop sees it and must
                // leave type 4 rows alone.
                ProductList productItem = new ProductList();
                productItem.setType(4);
                productList.add(productItem);
                // Same room test as getItemType: a non-empty cover URL and a status other than -1
                // or 3. Example: status 0 with a cover passes, status 3 fails even with a cover.
                boolean hasPkgRoom = tvRoom!=null&&!StringUtils.isEmpty(tvRoom.getCoverUrl())
                        &&tvRoom.getStatus()!=-1&&tvRoom.getStatus()!=3;
                // Skips leading brand-video rows (type 7) and a row at index 0 carrying a
                // liveProductVO, so the room card lands on the first ordinary row; the scan also
                // stops at a null row. Example: [header, video, A, footer] gives pkgIndex 2.
                int pkgIndex=0;
                while(pkgIndex<productList.size()&&productList.get(pkgIndex)!=null
                        &&(productList.get(pkgIndex).getType()==7
                        ||(pkgIndex==0&&productList.get(pkgIndex).getLiveProductVO()!=null))){
                    pkgIndex++;
                }
                for (int i = 0; i < productList.size(); i++) {
                    ProductList product = productList.get(i);
                    // Null rows and brand-video rows keep their type and get no labels.
                    if(product==null||product.getType()==7){
                        continue;
                    }
                    // Each remaining row inherits this entry's festival label and subscript URL,
                    // overwriting whatever the row held.
                    product.setFestivalLabel(festivalLabel);
                    product.setProductSubscriptUrl(productSubscriptUrl);
                    // Only the first row after any header or video row can become a room card. The
                    // type 4 check stops a leading footer from being retyped.
                    if(hasPkgRoom&&i==pkgIndex&&product.getType()!=4){
                        // Room status 0 gives type 3 with the room's start times; any other
                        // passing status gives type 2 with its replay review count. Example: [A,
                        // B] with a passing status-0 room and statu 0 ends as [A type 3, B type 0,
                        // footer type 4].
                        if(tvRoom.getStatus()==0){
                            product.setType(3);
                            product.setStartTimes(tvRoom.getStartTimes());
                        }else {
                            product.setType(2);
                            product.setReplayReviewNum(tvRoom.getReplayReviewNum());
                        }
                    }else {
                        // Footer rows are never retyped here; every other row not picked as the
                        // room card becomes type 1 when statu is 1 and type 0 otherwise.
                        if (statu == 1&&product.getType()!=4) {
                            product.setType(1);
                        } else if(product.getType()!=4){
                            product.setType(0);
                        }
                    }
                }
                int liveSize=0;
                // Only live statuses 10 and 20 add a header. An existing header at index 0 is
                // removed first, so successive calls leave one header, typed 6 for status 10 and 5
                // for status 20 through getLiveType(int).
                if (liveProductVO!=null&&(liveProductVO.getLiveStatus()==10||
                        liveProductVO.getLiveStatus()==20)) {
                    if(productList.size()>0&&productList.get(0).getLiveProductVO()!=null){
                        productList.remove(0);
                    }
                    ProductList live = new ProductList();
                    live.setLiveProductVO(liveProductVO);
                    live.setType(getLiveType(liveProductVO.getLiveStatus()));
                    // Inserting at 0 shifts every row down by one; liveSize records this so the
                    // video row can be placed after the header.
                    productList.add(0,live);
                    liveSize=1;
                }
                // getExtendBrandInfo parses brandStory afresh on every call, and the video row
                // needs both a brand video and a second cover URL.
                BrandExtend brandExtend = getExtendBrandInfo();
                if(brandExtend!=null&&!StringUtils.isEmpty(brandExtend.getBrandVideo())
                        &&!StringUtils.isEmpty(brandExtend.getBrandVideoCoverUrl2())){
                    // The Gson JSON string is built before AKLog.i is called, on every call that
                    // reaches this branch.
                    AKLog.i("getProductList","预告添加视频--->"+new Gson().toJson(brandExtend));
                    // Removes only the first type 7 row found, then stops, before a fresh video
                    // row is inserted.
                    for(int i=0;i<productList.size();i++){
                        if(productList.get(i).getType()==7){
                            productList.remove(i);
                            AKLog.i("getProductList","remove added-->"+i);
                            break;
                        }
                    }
                    ProductList live = new ProductList();
                    live.setBrandExtend(brandExtend);
                    live.setType(7);
                    // The video row goes just after the live header when this call added one,
                    // otherwise at the very front.
                    if(liveSize!=0){
                        productList.add(1,live);
                    }else {
                        productList.add(0,live);
                    }

                }
            }
            return productList;
        }
        return productList;
    }

    /**
     * Maps live status 10 to row type 6 and every other status to 5; getProductList calls it only
     * for statuses 10 and 20, so 20 gives 5.
     */
    private int getLiveType(int liveStatus) {
        int liveType;

        switch (liveStatus) {
            case 10:
                 liveType = 6;
                break;
            default:
                liveType = 5;
                break;
        }

        return liveType;
    }

    public void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }

    private List<ProductList> productList;
    public boolean isLiveSelect() {
        return isLiveSelect;
    }

    public void setLiveSelect(boolean liveSelect) {
        isLiveSelect = liveSelect;
    }

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public int getInAfterSales() {
        return inAfterSales;
    }

    public void setInAfterSales(int inAfterSales) {
        this.inAfterSales = inAfterSales;
    }

    private List<BannerInfo> bannerList;

    public boolean getIsSearchData() {
        return isSearchData;
    }

    public void setIsSearchData(boolean searchData) {
        isSearchData = searchData;
    }

    //是否有直播间
    public boolean isLive() {
        return liveProductVO!=null;
    }


    public String getFieldTime() {
        return fieldTime;
    }

    public void setFieldTime(String fieldTime) {
        this.fieldTime = fieldTime;
    }

    public int getRepertoryCount() {
        return repertoryCount;
    }

    public void setRepertoryCount(int repertoryCount) {
        this.repertoryCount = repertoryCount;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public boolean isPinpaiRecommend() {
        return isPinpaiRecommend;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setEarnMoney(int earnMoney) {
        this.earnMoney = earnMoney;
    }

    public int getEarnMoney() {
        return earnMoney;
    }

    public void setPinpaiRecommend(boolean isPinpaiRecommend) {
        this.isPinpaiRecommend = isPinpaiRecommend;
    }

    private boolean isPinpaiRecommend;//在专题里显示品牌推荐,false(默认)不显示，true显示
    private String banner;//活动banner

    public String getBanner() {
        return banner;
    }

    public TVRoom getTvRoom() {
        return tvRoom;
    }

    public void setTvRoom(TVRoom tvRoom) {
        this.tvRoom = tvRoom;
    }

    /**
     * Read by both getProductList and getItemType; null, an empty cover, or status -1 or 3 means
     * no room card and no video item type.
     */
    private TVRoom tvRoom;

    private Ad advertisementInfo;

    public Ad getAdvertisementInfo() {
        return advertisementInfo;
    }

    public void setAdvertisementInfo(Ad advertisementInfo) {
        this.advertisementInfo = advertisementInfo;
    }

    /**
     * fastjson's serialize=false keeps this computed row type out of the serialized output.
     */
    @JSONField(serialize=false)
    @Override
    public int getItemType() {
        // The list-style setting of 1, or search results, overrides every other branch:
        // TYPE_NEW_HERLD when statu is 1, otherwise TYPE_NEW_NORMAL.
        if(AkcSettingsRouter.get().getActivityListStyle() ==1||isSearchData){
            if(statu == 1)
                return TYPE_NEW_HERLD;
            return TYPE_NEW_NORMAL;
        }else {
            // A non-null liveProductVO wins over the room checks below: TYPE_NEW_LIVE_NOTICE for
            // live status 10, TYPE_NEW_LIVE for any other status.
            if (getNewLiveType() != -1) {
                return getNewLiveType();
            } else {
                if (statu == 1) {
                    // Same room test as hasPkgRoom in getProductList, so the video layouts match
                    // the room card rows built there.
                    if (tvRoom != null && !StringUtils.isEmpty(tvRoom.getCoverUrl()) && tvRoom.getStatus() != -1&&tvRoom.getStatus()!=3)
                        return TYPE_HERALD_VIDEO;
                    return TYPE_HERALD;
                } else {
                    if (tvRoom != null && !StringUtils.isEmpty(tvRoom.getCoverUrl()) && tvRoom.getStatus() != -1&&tvRoom.getStatus()!=3)
                        return TYPE_NORMAL_VIDEO;
                    return TYPE_NORMAL;
                }
            }
        }
    }

    /**
     * Returns -1 as "no live room", which getItemType treats as "fall through". Any status other
     * than 10 maps to TYPE_NEW_LIVE, including statuses for which getProductList adds no header.
     */
    private int getNewLiveType() {
        if(liveProductVO!=null){
            switch (liveProductVO.getLiveStatus()){
                case 10:
                    return TYPE_NEW_LIVE_NOTICE;
                default:
                    return TYPE_NEW_LIVE;
            }
        }else {
            return -1;
        }
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
    //活动开关
    private boolean isTopShow;

    public String getBussiness_files() {
        return bussiness_files;
    }

    public void setBussiness_files(String bussiness_files) {
        this.bussiness_files = bussiness_files;
    }
    public int getCommentRowCount() {
        return commentRowCount;
    }

    public void setCommentRowCount(int commentRowCount) {
        this.commentRowCount = commentRowCount;
    }

    public float getDsrGrade() {
        return dsrGrade;
    }

    public void setDsrGrade(float dsrGrade) {
        this.dsrGrade = dsrGrade;
    }


    public int getIsExistFodder() {
        return isExistFodder;
    }

    public void setIsExistFodder(int isExistFodder) {
        this.isExistFodder = isExistFodder;
    }

    public boolean getIsShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public long getBegintimeshuzi() {
        return begintimeshuzi;
    }

    public void setBegintimeshuzi(long begintimeshuzi) {
        this.begintimeshuzi = begintimeshuzi;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public long getEndtimeshuzi() {
        return endtimeshuzi;
    }

    public void setEndtimeshuzi(long endtimeshuzi) {
        this.endtimeshuzi = endtimeshuzi;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getHuodongmoshi() {
        return huodongmoshi;
    }

    public void setHuodongmoshi(String huodongmoshi) {
        this.huodongmoshi = huodongmoshi;
    }

    public Integer getFirst_publish() {
        return first_publish;
    }

    public void setFirst_publish(Integer first_publish) {
        this.first_publish = first_publish;
    }

    public String getPinpaiid() {
        return pinpaiid;
    }

    public void setPinpaiid(String pinpaiid) {
        this.pinpaiid = pinpaiid;
    }

    public String getYugaotupianUrl() {
        return yugaotupianUrl;
    }

    public void setYugaotupianUrl(String yugaotupianUrl) {
        this.yugaotupianUrl = yugaotupianUrl;
    }

    public int getFodderLabel() {
        return fodderLabel;
    }

    public void setFodderLabel(int fodderLabel) {
        this.fodderLabel = fodderLabel;
    }

    public int getOnlineProductCount() {
        return onlineProductCount;
    }

    public void setOnlineProductCount(int onlineProductCount) {
        this.onlineProductCount = onlineProductCount;
    }

    public boolean isTopShow() {
        return isTopShow;
    }

    public void setTopShow(boolean topShow) {
        isTopShow = topShow;
    }

    private boolean isBeginTimeTitle;

    public boolean isBeginTimeTitle() {
        return isBeginTimeTitle;
    }

    public void setBeginTimeTitle(boolean beginTimeTitle) {
        isBeginTimeTitle = beginTimeTitle;
    }

    public int getIsnewcomer() {
        return isnewcomer;
    }

    public void setIsnewcomer(int isnewcomer) {
        this.isnewcomer = isnewcomer;
    }

    public int getPostageflag() {
        return postageflag;
    }

    public void setPostageflag(int postageflag) {
        this.postageflag = postageflag;
    }

    public int getPostagefree() {
        return postagefree;
    }

    public void setPostagefree(int postagefree) {
        this.postagefree = postagefree;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<Rewards> getRewards() {
        return rewards;
    }

    public void setRewards(List<Rewards> rewards) {
        this.rewards = rewards;
    }

    public Rewards getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(Rewards promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public String getPublicityAccessory() {
        return publicityAccessory;
    }

    public void setPublicityAccessory(String publicityAccessory) {
        this.publicityAccessory = publicityAccessory;
    }

    public String getAccessoryCover() {
        return accessoryCover;
    }

    public void setAccessoryCover(String accessoryCover) {
        this.accessoryCover = accessoryCover;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsfirst() {
        return isfirst;
    }

    public void setIsfirst(int isfirst) {
        this.isfirst = isfirst;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    private int downStatu; //1：进行中 2：暂停 3：结束 4：录制中

    public int getDownStatu() {
        return downStatu;
    }

    public void setDownStatu(int downStatu) {
        this.downStatu = downStatu;
    }

    public int getDownnum() {
        return downnum;
    }

    public void setDownnum(int downnum) {
        this.downnum = downnum;
    }

    public int getUpnum() {
        return upnum;
    }

    public void setUpnum(int upnum) {
        this.upnum = upnum;
    }

    public int getCrossBorderProduct() {
        return crossBorderProduct;
    }

    public void setCrossBorderProduct(int crossBorderProduct) {
        this.crossBorderProduct = crossBorderProduct;
    }

    private int downnum; //下架数量
    private int upnum; //上架数量
    private String aPieceIssuing; //一件代发(0-否，1-是Int)
    public String getaPieceIssuing() {
        return aPieceIssuing;
    }

    public void setaPieceIssuing(String aPieceIssuing) {
        this.aPieceIssuing = aPieceIssuing;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getMemberLevels() {
        return memberLevels;
    }

    public void setMemberLevels(String memberLevels) {
        this.memberLevels = memberLevels;
    }

    private String memberLevels;//会员等级, 多个使用逗号分隔

    /**
     * Compares the start time in epoch seconds against the device clock. Exactly equal counts
     * as not yet begun.
     */
    public boolean hasBegun(){
        return begintimestamp<(new Date().getTime()/1000L);
    }

    public boolean hasEnded(){
        // Any timestamp before the current second counts as ended, including 0; an exactly equal
        // value does not.
        return endtimestamp<(new Date().getTime()/1000L);
    }

    public boolean isValid(){
        // True only from just after the begin second through the end second. Example: begin 100,
        // end 200: now 100 gives false, now 150 and now 200 give true, now 201 gives false.
        return hasBegun()&&!hasEnded();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getPinpaiming() {
        return pinpaiming;
    }

    public void setPinpaiming(String pinpaiming) {
        this.pinpaiming = pinpaiming;
    }

    public String getPinpaiurl() {
        return pinpaiurl;
    }

    public void setPinpaiurl(String pinpaiurl) {
        this.pinpaiurl = pinpaiurl;
    }

    public String getYugaoneirong() {
        // Only null is replaced by an empty string; an empty value is returned as it is.
        if(yugaoneirong==null){
            return "";
        }else{
            return yugaoneirong;
        }
    }

    public void setYugaoneirong(String yugaoneirong) {
        this.yugaoneirong = yugaoneirong;
    }

    public String getYugaotupian() {
        // Unlike getYugaoneirong, this uses StringUtils.isEmpty, so any value it accepts comes
        // back as an empty string.
        if(StringUtils.isEmpty(yugaotupian)){
            return "";
        }else {
            return yugaotupian;
        }
    }

    public void setYugaotupian(String yugaotupian) {
        this.yugaotupian = yugaotupian;
    }

    public long getBegintimestamp() {
        return begintimestamp;
    }

    public void setBegintimestamp(long begintimestamp) {
        this.begintimestamp = begintimestamp;
    }

    public long getEndtimestamp() {
        return endtimestamp;
    }

    public void setEndtimestamp(long endtimestamp) {
        this.endtimestamp = endtimestamp;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getPackageId() {
        return packageId;
    }

    /** The ids of the sale's products, as the batch forward's product id request gives them. */
    private List<String> productId;

    public List<String> getProductId() {
        return productId;
    }

    public void setProductId(List<String> productId) {
        this.productId = productId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public int getBuymodel() {
        return buymodel;
    }

    public void setBuymodel(int buymodel) {
        this.buymodel = buymodel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getChecksheeturl() {
        return checksheeturl;
    }

    public void setChecksheeturl(String checksheeturl) {
        this.checksheeturl = checksheeturl;
    }

    //线上价格
    private String linePriceText;

    public String getLinePriceText() {
        return linePriceText;
    }

    public void setLinePriceText(String linePriceText) {
        this.linePriceText = linePriceText;
    }

    public static List<String> getImageUrls(LiveInfo live) {
        // Tolerates a null entry. Every space is stripped before splitting on commas. Example:
        // "a.jpg, b.jpg" gives [a.jpg, b.jpg]; "a.jpg,,b.jpg" keeps an empty middle entry, while
        // trailing commas add nothing because String.split drops trailing empty strings.
        if(live==null||StringUtils.isEmpty(live.yugaotupian))
            return new ArrayList<>();
        // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it,
        // unlike the empty ArrayList returned above.
        return Arrays.asList(live.yugaotupian.replaceAll(" ", "").split(","));
    }

    public List<String> getImageUrls() {
        // Same parsing as the static overload, applied to this entry's own field.
        if(StringUtils.isEmpty(yugaotupian))
            return new ArrayList<>();
        return Arrays.asList(yugaotupian.replaceAll(" ", "").split(","));
    }

    public BrandExtend getExtendBrandInfo() {
        // Passes brandStory to BrandBizUtils.INSTANCE.getBrandInfo; nothing is cached here, so
        // each getProductList call repeats the lookup.
        BrandExtendResult brandExtendResult = BrandBizUtils.INSTANCE.getBrandInfo(this.brandStory);
        // Returns null when either the result or its BrandExtend is null, which makes
        // getProductList skip the video row.
        if(brandExtendResult!=null&&brandExtendResult.getBrandExtend()!=null){
            return brandExtendResult.getBrandExtend();
        }
        return null;
    }

    /**
     * Stays null until setRecResultType is called; the getter reads null as 1.
     */
    private Integer recResultType;

    public Integer getRecResultType() {
        return recResultType == null ? 1 : recResultType;
    }

    public String getRecResultTypeDesc() {
        // Example: a stored 2 gives "AI", a null gives "1" through the getter's default, and a
        // stored 3 gives "3".
        if(getRecResultType() == 2){
            return "AI";
        }else {
            return getRecResultType().toString();
        }
    }

    /**
     * Takes a primitive, so once it is called the field can no longer be null.
     */
    public void setRecResultType(int recResultType) {
        this.recResultType = recResultType;
    }

}
