/*
 * Binds the views of a team rebate screen into fields of a TeamRebateActivity instance, looking
 * each one up by resource id in a source view when the binding is constructed. The constructor
 * needs the layout already inflated into source, because each lookup is a required one and throws
 * when the id is missing or the view has a different type. unbind only drops the held activity
 * reference; the view fields on the activity keep their values.
 */
package com.prirofen.akapp.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class TeamRebateActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can release it; it is null after unbind.
     */
    private TeamRebateActivity target;

    @UiThread
    public TeamRebateActivity_ViewBinding(TeamRebateActivity target, View source) {
        this.target = target;
        // The toolbar id resolves through the imported library R class, while every other id below
        // is qualified with the app's own R class.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        // Each call passes a field description that goes into the exception message when the view
        // is absent or has the wrong type.
        target.date_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.date_layout, "field 'date_layout'", LinearLayout.class);
        target.paid_and_rebate_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.paid_and_rebate_text, "field 'paid_and_rebate_text'", TextView.class);
        target.total_paid_and_rebate_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.total_paid_and_rebate_text, "field 'total_paid_and_rebate_text'", TextView.class);
        target.my_sales_volume_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.my_sales_volume_text, "field 'my_sales_volume_text'", TextView.class);
        target.team_sales_volume_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.team_sales_volume_text, "field 'team_sales_volume_text'", TextView.class);
        target.direct_team_rebate_amount_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_team_rebate_amount_text, "field 'direct_team_rebate_amount_text'", TextView.class);
        target.indirect_team_rebate_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.indirect_team_rebate_text, "field 'indirect_team_rebate_text'", TextView.class);
        target.team_sales_volume_percentage_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.team_sales_volume_percentage_text, "field 'team_sales_volume_percentage_text'", TextView.class);
        target.personal_sales_volume_percentage_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.personal_sales_volume_percentage_text, "field 'personal_sales_volume_percentage_text'", TextView.class);
        target.directly_team_sales_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.directly_team_sales_text, "field 'directly_team_sales_text'", TextView.class);
        target.month_total_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.month_total_text, "field 'month_total_text'", TextView.class);
        target.month_amount_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.month_amount_tv, "field 'month_amount_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the reference lets the activity be collected while the binding object lives on;
        // calling this a second time just assigns null again.
        this.target = null;
    }

}
