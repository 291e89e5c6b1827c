/*
 * Shows a title and message taken from the starting intent's title and message extras. Either
 * button, or the back key, closes the screen. No result is set.
 */
package com.prirofen.akapp.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;

public class AssociatedRefuseDailog extends FragmentActivity{

    String title, content;
    TextView title_tv, message;
    Button negativeButton, positiveButton;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_refuse_layout);
        Intent intent = getIntent();
        // A missing extra gives null, which the TextView shows as empty text.
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("message");
        initView();
        // Runs after initView, because the listeners attach to the buttons found there.
        initLinstener();
    }

    public void initView() {
        title_tv = findViewById(R.id.title_tv);
        message = findViewById(R.id.message);
        negativeButton = findViewById(R.id.negativeButton);
        positiveButton = findViewById(R.id.positiveButton);
        title_tv.setText(title);
        message.setText(content);
    }

    public void initLinstener() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the activity closes even when super only popped a fragment back
        // stack entry.
        finish();
    }
}
