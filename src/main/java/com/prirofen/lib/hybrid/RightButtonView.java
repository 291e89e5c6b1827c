/*
 * Title bar strip showing right-hand buttons in a horizontal RecyclerView. Each bindButtons call
 * installs a fresh layout manager and adapter, replacing earlier buttons. A tap runs the button's
 * onclick script through the given view; a null view, null button or empty onclick makes the tap
 * do nothing.
 */
package com.prirofen.lib.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.lib.hybrid.adapter.RightButtonAdapter;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;

public class RightButtonView extends LinearLayout {

    /** 右标题按钮 */
    private RecyclerView recyclerView;

    public RightButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // With this as root the layout is attached here and this is returned, so the lookup
        // searches it.
        View mView = mInflater.inflate(R.layout.akc_hybrid_right_buttons_layout, this);
        recyclerView = mView.findViewById(R.id.recycleView);
    }

    public void bindButtons(JsNavigationBarRightBtns btns, final IHybridView view) {
        // btns must not be null, as its list is read directly.
        RightButtonAdapter adapter = new RightButtonAdapter(getContext(), btns.btns);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(btn -> {
            if (view != null && btn != null && !TextUtils.isEmpty(btn.onclick)) {
                view.executeJsOnclick(btn.onclick);
            }
        });
    }


}
