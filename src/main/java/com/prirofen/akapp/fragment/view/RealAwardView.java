/*
 * Groups the view contracts that RealAwardPresenterImpl drives. AtcView receives summaries as raw
 * JsonObjects, plus loading toggles from BaseView. FrgView receives list pages, where null means
 * there is nothing to show.
 */
package com.prirofen.akapp.fragment.view;

import com.prirofen.akapp.entity.AwardDetailEntity;
import com.prirofen.akapp.entity.IncomeEntity;
import com.google.gson.JsonObject;

import java.util.List;

public interface RealAwardView {

    interface BaseView {

        void showLoading();

        void hideLoading();
    }

    interface AtcView extends BaseView {
        void showAwardSummary(JsonObject object);

        void showIncomeSummary(JsonObject object);
    }

    interface FrgView {

        void showIncomeList(List<IncomeEntity> mIncomeList);

        void showAwardDetails(List<AwardDetailEntity> list);
    }
}
