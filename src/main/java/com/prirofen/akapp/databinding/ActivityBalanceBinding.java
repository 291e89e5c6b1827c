/*
 * Holds typed, non-null references to the views of the balance screen layout, plus the binding
 * object of its included top bar. A subclass looks the views up and passes them to the protected
 * constructor, which stores each one in a final field and registers the top-bar binding as a child
 * of this one. Screen code then reads these fields directly instead of searching the view tree by
 * id.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.fix_container.PTRLMRecyclerContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityBalanceBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned exactly once in the constructor, so holders can read the
     * views but never replace them.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RelativeLayout balanceEmptyLayout;

    @NonNull
    public final TextView balanceTotal;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final Button gotoTopupButton;

    @NonNull
    public final Button gotoWithdrawalButton;

    @NonNull
    public final PTRLMRecyclerContainer idPtrContent;

    @NonNull
    public final RecyclerView idRecyclerView;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView popDirectionIv;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout selectLayout;

    @NonNull
    public final TextView selectTypeText;

    @NonNull
    public final TextView showAllText;

    @NonNull
    public final View tempCenter;

    @NonNull
    public final ImageView tempIv;

    @NonNull
    public final TextView tempText1;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * A binding object for the included layout rather than a View, which is why it is handed to
     * setContainedBinding instead of being used as a widget.
     */
    @NonNull
    public final LayoutTopBinding layoutTop;

    /**
     * Parameter order differs from field order (rootLayout comes fourth, after balanceTotal), so a
     * subclass must pass views by parameter position. _localFieldCount is the number of observed
     * fields; ActivityBalanceBindingImpl passes 1, for the top bar.
     */
    protected ActivityBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppBarLayout appBar, RelativeLayout balanceEmptyLayout, TextView balanceTotal,
                                     RelativeLayout rootLayout, LinearLayout filterLayout, Button gotoTopupButton,
                                     Button gotoWithdrawalButton, PTRLMRecyclerContainer idPtrContent, RecyclerView idRecyclerView,
                                     View line, ImageView popDirectionIv, RelativeLayout selectLayout, TextView selectTypeText,
                                     TextView showAllText, View tempCenter, ImageView tempIv, TextView tempText1,
                                     CollapsingToolbarLayout toolbarLayout, LayoutTopBinding layoutTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.balanceEmptyLayout = balanceEmptyLayout;
        this.balanceTotal = balanceTotal;
        this.rootLayout = rootLayout;
        this.filterLayout = filterLayout;
        this.gotoTopupButton = gotoTopupButton;
        this.gotoWithdrawalButton = gotoWithdrawalButton;
        this.idPtrContent = idPtrContent;
        this.idRecyclerView = idRecyclerView;
        this.line = line;
        this.popDirectionIv = popDirectionIv;
        this.selectLayout = selectLayout;
        this.selectTypeText = selectTypeText;
        this.showAllText = showAllText;
        this.tempCenter = tempCenter;
        this.tempIv = tempIv;
        this.tempText1 = tempText1;
        this.toolbarLayout = toolbarLayout;
        this.layoutTop = layoutTop;
        // This call comes after layoutTop is assigned because it needs the included binding
        // instance; it links that binding to this one as its container.
        setContainedBinding(this.layoutTop);
    }
}
