/*
 * Hosts the create-chat screen. It inflates its layout and installs the layout's toolbar as the
 * action bar, with the default title hidden and the up arrow shown. It closes itself when that
 * arrow is pressed.
 */
package com.welrerio.im.ui.createchat;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.ui.R;

public class CreateChatActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//取消默认标题
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//让导航按钮显示出来
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing pops this screen, and returning true tells AppCompat that the up navigation
        // was handled.
        finish();
        return true;
    }
}
