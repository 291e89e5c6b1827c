/*
 * Lets the user enter a live title and returns it to the caller. A non-blank "title" extra
 * prefills name, which the layout reads through setActivity. While the user types, the content
 * listener sets the toolbar's right button to alpha 0.4 for blank text and 1 otherwise. Tapping
 * the button with non-blank text finishes with RESULT_OK and the trimmed title under "title".
 * Blank text leaves the screen open.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import cn.altavik.android.rudolph.annotations.Route;

import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveCreateTitleBinding;
import com.lorranor.foundation.base.BaseActivity;

/**
 * 创建直播标题
 */
@Route("/live_create_title")
public class LiveCreateTitleActivity extends BaseActivity<ActivityLiveCreateTitleBinding> {
    /**
     * Prefill value for the name field; it keeps its empty default when no usable title was
     * passed.
     */
    public ObservableField<String> name = new ObservableField<>("");

    @Override
    public String needBaseToolbarProvideTitle() {
        return getResources().getString(R.string.live_mgr_create_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_create_title);
    }

    @Override
    public void doAfterView() {
        binding.setActivity(this);
        baseToolBarManager
                .setToolBarBackground(getResources().getColor(R.color.white))
                .setRightColorText(getResources().getString(R.string.lab_txt_complete))
                .setRightColorTextColor(getResources().getColor(R.color.color_FF3679))
                .setRightColorTextBackground(getResources().getDrawable(R.drawable.live_shape_half_circle_rect_13_ff9ebe))
                .setRightColorTextClickListener(view -> {
                    String title = binding.editName.getText().toString();
                    // The first check covers empty text and the second rejects whitespace-only
                    // input such as "   ", which trims to "".
                    if (TextUtils.isEmpty(title)  || TextUtils.isEmpty(title.trim())) {
                        return ;
                    }

                    Intent data = new Intent();
                    // The caller gets the trimmed text, so "  Spring sale " comes back as "Spring
                    // sale".
                    data.putExtra("title", title.trim());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                })
        ;
        binding.editName.setContentListener((s, b) -> {
            // Trimming happens only for display state; the second listener argument is not used.
            if (!TextUtils.isEmpty(s)) {
                s = s.trim();
            }
            // Blank input dims the button to 0.4; any visible character restores full alpha.
            baseToolBarManager.setRightColorTextAlpha(TextUtils.isEmpty(s) ? 0.4F : 1);
        });

        String title = getIntent().getStringExtra("title");
        // Whitespace-only titles are not prefilled; a usable title is set untrimmed, and trimming
        // happens only on submit.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
            name.set(title);
        }

    }

}
