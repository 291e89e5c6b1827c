/*
 * A ConstraintLayout row with a title TextView, a Switch and a separate click target. Each child
 * is looked up by id on every call, so it must already be in the layout.
 */
package com.lorranor.foundation.widget;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorranor.foundation.R;

public class SwitchItemLayout extends ConstraintLayout {

    public void setTitle(String text) {
        ((TextView)findViewById(R.id.tvSwitchItemTitle)).setText(text);
    }

    public void setSwitchClickListener(View.OnClickListener onClickListener) {
        // The listener goes on vSwitchItem, not on the Switch; setChecked updates the Switch
        // separately.
        findViewById(R.id.vSwitchItem).setOnClickListener(onClickListener);
    }

    public void setChecked(boolean checked) {
        ((Switch)findViewById(R.id.swSwitchItem)).setChecked(checked);
    }

    protected SwitchItemLayout() {
        super(null);
    }
}
