/*
 * Fetches award and income data from FundModel and hands it to one of two views: loadAwardList and
 * refreshAwards feed an AtcView, while receiveAward feeds a FrgView with one page of items. Which
 * constructor is used decides which view field is set, so a caller must only use the methods that
 * match the view it passed in. On each call, VisitUtils.isNewVersion() chooses between the award
 * endpoints and the income endpoints.
 */
package com.prirofen.akapp.fragment.presenter.impl;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.prirofen.akapp.entity.AwardDetailEntity;
import com.prirofen.akapp.entity.IncomeEntity;
import com.prirofen.akapp.fragment.presenter.RealAwardPresenter;
import com.prirofen.akapp.fragment.view.RealAwardView;
import com.prirofen.akapp.utils.VisitUtils;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RealAwardPresenterImpl implements RealAwardPresenter {

    private FragmentActivity activity;
    /**
     * Set only by the FrgView constructor and read only by receiveAward.
     */
    private RealAwardView.FrgView frgView;
    /**
     * Set only by the AtcView constructor and read by loadAwardList and refreshAwards.
     */
    private RealAwardView.AtcView atcView;

    public RealAwardPresenterImpl(FragmentActivity activity, RealAwardView.FrgView view) {
        this.activity = activity;
        this.frgView = view;
    }

    public RealAwardPresenterImpl(FragmentActivity activity, RealAwardView.AtcView view) {
        this.activity = activity;
        this.atcView = view;
    }

    @Override
    public void loadAwardList() {
        FundModel.Companion.get().getAwardSummary().subscribe(new AKCNetObserver<JsonObject>(activity) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // A failure only shows the error text as a toast, and the view is left unchanged.
                ToastUtils.getInstance().showShort(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject result) {
                atcView.showAwardSummary(result);
            }
        });
    }

    @Override
    public void refreshAwards() {
        // The new-version branch fetches the visitor income summary without a loading indicator,
        // while the other branch wraps its request in showLoading and hideLoading.
        if (VisitUtils.isNewVersion()) {
            FundModel.Companion.get().getVisitorIncomeSummary().subscribe(new AKCNetObserver<JsonObject>() {
                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }

                @Override
                public void onSuccess(@Nullable JsonObject result) {
                    atcView.showIncomeSummary(result);
                }
            });
        } else {
            atcView.showLoading();
            FundModel.Companion.get().getIncomeSummary().subscribe(new AKCNetObserver<JsonObject>() {
                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                    // Loading is hidden on both outcomes, so the indicator does not stay up once
                    // this request has answered.
                    atcView.hideLoading();
                }

                @Override
                public void onSuccess(@Nullable JsonObject result) {
                    // The indicator is hidden before the summary is shown.
                    atcView.hideLoading();
                    atcView.showIncomeSummary(result);
                }
            });
        }
    }

    @Override
    public void receiveAward(final int type, String beginDate, String endDate, int pageNumber) {
        if (VisitUtils.isNewVersion()) {
            // The fixed 20 is passed next to pageNumber, so every page is requested with the same
            // value.
            FundModel.Companion.get().getAwardDetails(type, beginDate, endDate, 20, pageNumber).subscribe(new AKCNetObserver<List<AwardDetailEntity>>(activity) {
                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                    // On failure the view receives null, which is the same value an empty page
                    // produces, so the view can handle both cases as one empty state.
                    frgView.showAwardDetails(null);
                }

                @Override
                public void onSuccess(@Nullable List<AwardDetailEntity> result) {
                    // An empty list becomes null, so the view sees null both for failure and for
                    // no data. For example, a page with 0 items arrives as null and a page with 3
                    // items arrives unchanged.
                    if (result != null && result.size() <= 0) {
                        result = null;
                    }
                    frgView.showAwardDetails(result);
                }
            });
        } else {
            FundModel.Companion.get().getIncomeList(type, beginDate, endDate, 20, pageNumber).subscribe(new AKCNetObserver<List<IncomeEntity>>(activity) {
                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                    frgView.showIncomeList(null);
                }

                @Override
                public void onSuccess(@Nullable List<IncomeEntity> result) {
                    // The same rule applies here: an empty income page is passed on as null.
                    if (result != null && result.size() <= 0) {
                        result = null;
                    }
                    frgView.showIncomeList(result);
                }
            });
        }
    }
}
