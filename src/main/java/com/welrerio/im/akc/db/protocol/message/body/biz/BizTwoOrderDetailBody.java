/*
 * Two-level order card that implements IOrder directly. Product images are stored as Image
 * wrappers, so the JSON holds objects with an image key, and getImages flattens them back to
 * strings for the image, count and single-item checks. The convenience constructor does the
 * reverse, wrapping plain URL strings. The brand URL comes from brandLogo, the description from
 * activityName and the price from amount. Level 2 and modify support 0 are fixed.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BizTwoOrderDetailBody implements IBizBody, IOrder, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizTwoOrderDetailBody>>(){}.getType();

    public String twoOrderNo;
    public String adOrderNo;
    /** 订单状态描述 */
    public String orderStatusDesc;
    public String brandName;


    public String amount;
    public String brandLogo;
    /** 专场名称，秀品名称 */
    public String activityName;
    /** 商品图片 */
    public List<Image> products;
    public int count;
    /** 下单时间 */
    public String orderTime;
    /**  非必须 订单业务来源 */
    public int orderSource;
    public int inputOrderSource;

    /** 是否已发送，这个字段用于 UI展示*/
    public boolean hasSend;
    /** 是否显示详情文本，这个字段用于 UI展示*/
    public boolean showMore;
    public String businessId;

    /** 是否延迟，默认为true */
    public boolean delay = true;

    /**
     * Lets Gson build instances through this constructor, so initializers such as delay = true run
     * before the fields are filled.
     */
    public BizTwoOrderDetailBody() {}

    public BizTwoOrderDetailBody(String twoOrderNo, String adOrderNo, String orderStatusDesc, String brandName, String amount, String brandLogo, String activityName, List<String> products, String orderTime,int count, int inputOrderSource, int orderSource) {
        this.twoOrderNo = twoOrderNo;
        this.adOrderNo = adOrderNo;
        this.orderStatusDesc = orderStatusDesc;
        this.brandName = brandName;
        this.amount = amount;
        this.brandLogo = brandLogo;
        this.activityName = activityName;
        // After this constructor the list is never null, even for a null or empty argument, and
        // each string becomes one Image.
        this.products = new ArrayList<>();
        if(products != null && !products.isEmpty()){
            for (String product : products) {
                this.products.add(new Image(product));
            }
        }
        this.orderTime = orderTime;
        this.count = count;
        this.inputOrderSource = inputOrderSource;
        this.orderSource = orderSource;
    }

    /**
     * Builds a new list on each call. Null or empty products give an empty list, and an Image with
     * a null image adds a null entry.
     */
    private List<String> getImages(){
        List<String> list = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            for (Image product : products) {
                list.add(product.image);
            }
        }
        return list;
    }

    @Override
    public String getOrderTime() {
        return orderTime;
    }

    @Override
    public String getState() {
        return orderStatusDesc;
    }

    @Override
    public String getOrderNo() {
        return twoOrderNo;
    }

    @Override
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    public String getBrandUrl() {
        return brandLogo;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getFirstProductUrl() {
        // A URL comes back only when there is exactly one image: [a] gives a, while [] or [a, b]
        // give an empty string. Multi-image cards use getMoreImages instead.
        return getImages().size()  == 1 ? getImages().get(0) : "";
    }

    @Override
    public List<String> getMoreImages() {
        return getImages();
    }

    @Override
    public String getDesc() {
        return activityName;
    }

    @Override
    public String getCount() {
        // A zero count falls back to the number of images, so count 0 with three images reports
        // '3'. Any other count, including a negative one, is reported as it is.
        if (count == 0) {
            return String.valueOf(getMoreImages().size());
        }
        return String.valueOf(count);
    }

    @Override
    public int isSupportModify() {
        return 0;
    }

    @Override
    public String getPrice() {
        return amount;
    }

    @Override
    public String getSpecification() {
        return "";
    }

    @Override
    public boolean isSingle() {
        // True for zero or one image and false from two images upward.
        return getMoreImages().isEmpty() || getMoreImages().size() < 2;
    }

    @Override
    public String getDescription() {
        return "[订单卡片]";
    }

    @Override
    public String getOperateDisableHints() {
        return "";
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Keep
    public static class Image implements Serializable{
        public String image;

        public Image() {
        }

        public Image(String image) {
            this.image = image;
        }
    }
}
