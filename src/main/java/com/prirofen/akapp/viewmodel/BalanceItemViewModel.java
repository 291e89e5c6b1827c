/*
 * Binds one account-detail row into the recycler framework's BaseViewModel. getHolder inflates the
 * row layout. refreshView fills in the trade type, time and amount, and hides the divider for the
 * model built with index 0. Rows take no clicks.
 */
package com.prirofen.akapp.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.base.BaseHolder;
import com.github.galnobex.basic.base.BaseViewModel;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AccountDetailEntity;

/**
 * One row of the wallet's account details: the trade, its time and amount; the divider sits
 * between rows, so the list's first row (index 0) has none.
 */
public class BalanceItemViewModel extends BaseViewModel<AccountDetailEntity.DatalistBean> {
    /**
     * The index is fixed by whoever builds the list. refreshView ignores its position argument, so
     * the divider follows this value even after the rows move.
     */
    private final int index;

    public BalanceItemViewModel(AccountDetailEntity.DatalistBean bean, int index) {
        super(bean);
        this.index = index;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout.item_balance_detail, parent, false));
    }

    @Override
    public void refreshView(Context context, RecyclerView.ViewHolder holder, int position) {
        View root = holder.itemView;
        // GONE, rather than INVISIBLE, also removes the divider's height from the first row.
        root.findViewById(R.id.line).setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.trade_type_tv)).setText(data.getTradeTypeName());
        ((TextView) root.findViewById(R.id.trade_time_tv)).setText(data.getCreateDate());
        ((TextView) root.findViewById(R.id.trade_amount_tv)).setText(data.getAmount());
    }

    @Override
    public boolean isNeedItemClick() {
        // Returning false opts these rows out of the framework's item-click handling.
        return false;
    }
}
