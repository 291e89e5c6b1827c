/*
 * Binds one bank row of a picker. setData fills in the name, the selected or unselected mark, and
 * the logo from the model's bank. itemClick passes the bank to the listener given at construction.
 * Showing a new selection means changing the bank's select flag and binding the row again.
 */
package com.prirofen.akapp.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.github.galnobex.basic.base.BaseHolder;
import com.github.galnobex.basic.base.BaseViewModel;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.BankEntity;

/**
 * One bank of the bank picker: its logo and name, marked when it is the selected one; a tap hands
 * the bank to the listener.
 */
public class BankViewModel extends BaseViewModel<BankEntity> {
    /**
     * This must not be null; itemClick calls it without a check.
     */
    private final ClickItemListener listener;

    public BankViewModel(BankEntity bank, ClickItemListener listener) {
        super(bank);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false));
    }

    @Override
    protected void setData(ViewDataBinding binding, Object data) {
        // The data parameter isn't read. Every value comes from this model's own bank.
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.bank_name_tv)).setText(this.data.getBankName());
        ((ImageView) root.findViewById(R.id.bank_select_iv)).setImageResource(this.data.getSelect() ? R.drawable.bank_select : R.drawable.bank_unselect);
        // The logo is loaded by MXImageLoader from the bank's image url into the row's logo view.
        MXImageLoader.get().with(root.getContext()).load(this.data.getImageUrl()).into((ImageView) root.findViewById(R.id.bank_logo_iv));
    }

    @Override
    public void itemClick(View rootView, int position) {
        // The tapped position is ignored; the listener gets the bank itself.
        listener.clickItem(data);
    }

    /**
     * The caller gets the tapped bank and can use it, for example, to mark the selection.
     */
    public interface ClickItemListener {
        void clickItem(BankEntity bank);
    }
}
