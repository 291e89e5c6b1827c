/*
 * Declares the display callbacks a screen implements to receive its content. There are two state
 * toggles, for refreshing and content visibility, and then a show method for each block: banner,
 * menus, notice, user info, achievements, award, tools, subtitle, amounts, cart products,
 * after-sale rights, orders, ids, service progress, market items, third-party tools and a
 * resource. It extends BaseMVPView, so an implementer must also provide whatever that base
 * declares.
 */
package com.prirofen.akapp.fragment.view;

import com.prirofen.akapp.activity.coupon.BaseMVPView;
import com.prirofen.akapp.api.entity.Achievement;
import com.prirofen.akapp.api.entity.AfterSaleRights;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.ResourceBean;
import com.prirofen.akapp.business.home.entity.SupperBanner;
import com.prirofen.akapp.entity.AwardEntity;
import com.prirofen.akapp.entity.Menu;
import com.prirofen.akapp.fragment.model.AppMarketItem;
import com.prirofen.akapp.fragment.model.MyInfoToolBean;
import com.prirofen.akapp.fragment.model.MyOrder;
import com.prirofen.akapp.fragment.model.MyServiceProgressBean;
import com.prirofen.akapp.fragment.model.ThirdToolsResult;
import com.welrerio.common.entity.UserInfo;

import java.util.List;

public interface MyInfoView extends BaseMVPView {
    void setRefreshing(boolean value);

    void setContentVisible(boolean visible);

    void showBanner(SupperBanner supperBanner);
    void showMenus(List<Menu> menuList);
    void showNotice(String content);

    void showUserInfo(UserInfo userInfo);
    void showAchievements(List<Achievement> achievements, boolean bool);
    void showAward(AwardEntity award);
    void showToolBean(MyInfoToolBean bean);

    void showSubtitle(String s);
    /**
     * The amount and the stock count arrive as numbers, while the frozen amount arrives as a
     * string.
     */
    void showAmount(double amount, int stockNum, String freezeAmount);
    void showCartProducts(String introduction, List<CartProduct> cartProducts);

    void showAfterSaleRights(AfterSaleRights afterSaleRights);
    void showOrderList(List<MyOrder> orderList);

    /**
     * Receives bare integer ids rather than entity objects.
     */
    void showIdList(List<Integer> idList);
    void showRecentOrders(List<MyOrder> orderList);

    void showServiceProgress(MyServiceProgressBean serviceProgressBean);
    void showMarketItems(String tips, String categoryInfo, List<AppMarketItem> marketItemList);
    void showThirdTools(String groupId, List<ThirdToolsResult.ThirdTool> toolList);
    void showResource(ResourceBean resource);
}
