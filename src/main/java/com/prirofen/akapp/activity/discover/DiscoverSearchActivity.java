/*
 * Search box of the discover tab: it binds the keyword, tab index and material flag handed in,
 * prefills the box with the keyword, and on the keyboard's search action or the search button
 * opens the search results with the trimmed text and the same index and flag.
 */
package com.prirofen.akapp.activity.discover;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.school.DiscoverSearchResultActivityRouter;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

/**
 * The discover tab's search box: the keyword typed (or handed in) opens the search results on the
 * tab the user came from.
 */
@Route
@Page(name = "发现搜索")
public class DiscoverSearchActivity extends BaseActivity {
    /**
     * Prefilled into the box; null when it is not handed in.
     */
    @Extra
    String keyword;
    /**
     * Passed on unchanged to the results screen; 0 when it is not handed in.
     */
    @Extra
    int index;
    @Extra
    boolean showMaterial;

    private EditText searchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_search;
    }

    @Override
    public void initView() {
        // Fills the @Extra fields from the launch extras, so it has to run before
        // searchEdit.setText(keyword) below.
        Rudolph.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchEdit = findViewById(R.id.search_edit);
        searchEdit.setText(keyword);
        // Only the IME search action is consumed; other actions return false and keep the
        // keyboard's default handling.
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    private void search() {
        String text = searchEdit.getText().toString().trim();
        // Blank or whitespace-only input does nothing, so no results screen opens for "   ".
        if (TextUtils.isEmpty(text)) {
            return;
        }
        DiscoverSearchResultActivityRouter.builder().keyword(text).index(index).showMaterial(showMaterial).buildStart(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
