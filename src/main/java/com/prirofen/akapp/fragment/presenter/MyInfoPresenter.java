/*
 * Declares the mine page's load and action requests, all returning nothing, so any result has to
 * reach the page by some other path than the return value.
 */
package com.prirofen.akapp.fragment.presenter;

import android.app.Activity;

import com.prirofen.akapp.fragment.model.MyOrder;

import java.util.List;

/**
 * The requests of the mine page; each answer goes to MyInfoView.
 */
public interface MyInfoPresenter {
    void loadSuperBanner();

    void loadIncome();

    void loadResource();

    void loadParticipationMenu();

    void sendAction(int type);

    void loadAfterSaleRights();

    /**
     * The only request handed data to work from, the page's order list; the others take at most a
     * flag, a type, an id or the activity.
     */
    void loadOrderStatistics(List<MyOrder> orders);

    void refreshUserInfo();

    void loadAchievements(boolean init);

    void loadUserBounty();

    void loadWebUrl();

    void loadTools(Activity activity);

    void loadCartProducts(String orderId);

    void checkNewMarket();

    void loadBalance();

    void loadSwitchState();

    void initOrderMenu();

    void loadServiceProgress();
}
