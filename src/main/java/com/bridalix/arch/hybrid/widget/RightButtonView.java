/*
 * A horizontal strip of navigation-bar buttons. The constructor inflates a layout holding a
 * RecyclerView, and setRightButtonData builds a new RightButtonAdapter over the given buttons and
 * wires each click to run that button's onclick script through the hybrid view.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.hybrid.R;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtn;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns;

public class RightButtonView extends LinearLayout {
    private RecyclerView mRecycleView;

    public RightButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Inflating with this as root attaches the layout as children and returns this, so the id
        // lookup searches this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.akc_hybrid_right_buttons_layout, this);
        mRecycleView = rootView.findViewById(R.id.recycleView);
    }

    public void setRightButtonData(NavBarRightBtns navBarRightBtns, IHybridView hybridView){
        // Each call replaces the previous adapter and layout manager; navBarRightBtns must be
        // non-null.
        RightButtonAdapter rightButtonAdapter = new RightButtonAdapter(getContext(), navBarRightBtns.btns);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(rightButtonAdapter);
        rightButtonAdapter.setOnItemClickListener((NavBarRightBtn data) -> {
            // A click is ignored when there is no hybrid view or the button has no onclick script.
            if (hybridView != null && data != null && !TextUtils.isEmpty(data.onclick)) {
                hybridView.execJsFunction(data.onclick);
            }
        });
    }
}
