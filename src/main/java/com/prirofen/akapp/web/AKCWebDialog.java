package com.prirofen.akapp.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bridalix.arch.hybrid.MXWebFragment;

/**
 * A web page over the current screen, in a see-through window: the page of "arg_url" in the
 * hybrid web fragment. The page's result comes back through this activity's result.
 */
public class AKCWebDialog extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            MXWebFragment fragment = new MXWebFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
