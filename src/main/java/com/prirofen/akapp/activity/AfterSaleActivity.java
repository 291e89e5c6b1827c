/*
 * Shows the after-sales page. initView sets up the toolbar and title and opens the first tab. Each
 * tap on a child of the tab row selects that tab and puts a new AfterSaleListFragment into the
 * list container. Taps on other views get only BaseActivity's handling.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.AfterSaleListFragment;

/**
 * 售后中订单 (route /platformlackgoods): the page the account-deletion failure screen opens. Each
 * tab shows the user's after-sales in an AfterSaleListFragment (its request takes no tab type).
 */
public class AfterSaleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.btn_right)
    Button mRightButton;
    @BindView(R.id.after_sale_tab_layout)
    LinearLayout mTabLinearLayout;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.after_sale_tab_line)
    View mTabLine;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.aftersale_type_all)
    TextView typeAllText;
    @BindView(R.id.aftersale_type_quehuo)
    TextView typeQuehuoText;
    @BindView(R.id.aftersale_type_cancel)
    TextView typeCancelText;
    @BindView(R.id.aftersale_type_tuihuo)
    TextView typeTuihuoText;
    @BindView(R.id.aftersale_type_yituihuo)
    TextView typeYituihuoText;

    String afterSaleType;
    String hideTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked so that only the tv_title text shows.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("售后");
        // The page opens on the all tab, so a list shows before any tap.
        showTab(typeAllText);
    }

    @Override
    public void onClick(View view) {
        // super runs first, so BaseActivity's handling applies to every view, tabs included.
        super.onClick(view);
        if (view.getParent() == mTabLinearLayout) {
            showTab(view);
        }
    }

    /** Marks the tab chosen and shows the after-sale list under it. */
    private void showTab(View tab) {
        // Exactly the tapped child becomes selected and the rest are cleared; a view that is not a
        // child would clear them all.
        for (int i = 0; i < mTabLinearLayout.getChildCount(); i++) {
            mTabLinearLayout.getChildAt(i).setSelected(mTabLinearLayout.getChildAt(i) == tab);
        }
        // Each switch builds a new fragment, so the list loads again from scratch.
        // commitAllowingStateLoss lets a tap made after the state is saved still switch, though
        // the change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.after_sale_list_container, new AfterSaleListFragment())
                .commitAllowingStateLoss();
    }
}
