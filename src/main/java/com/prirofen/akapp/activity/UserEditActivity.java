/*
 * Lets the user change the stored nickname. initData fills the field from the app's cached user
 * info. A text watcher keeps the clear icon and the save button in step with whether the trimmed
 * text is empty. save sends the trimmed name to the server, and only after the server accepts it
 * is the cached user info updated and RESULT_OK returned. A failure leaves the page open with a
 * toast.
 */
package com.prirofen.akapp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.accountsetting.entity.AvatarResult;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Edits the nickname: the stored name to start with, a clear button, and save, which sends the
 * name, stores it in the user info and returns RESULT_OK.
 */
@Route("/editNickName")
@Page(name = "修改昵称")
public class UserEditActivity extends BaseActivity {
    Toolbar mToolBar;
    EditText userNameEdit;
    ImageView ivNameDelete;
    TextView tvInputTips;
    TextView saveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.user_edit_title);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only afterTextChanged acts. Whitespace-only text counts as empty, so "  " hides the
        // clear icon and disables save.
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().isEmpty();
                ivNameDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
                saveButton.setEnabled(!empty);
            }
        });
    }

    @Override
    public void initData() {
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        // With no user info the field starts empty. This setText also fires the watcher, so save
        // starts disabled when the name is empty.
        userNameEdit.setText(userInfo == null ? "" : userInfo.getName());
        // Places the cursor after the existing name.
        userNameEdit.setSelection(userNameEdit.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_name_delete) {
            userNameEdit.setText("");
        } else if (v.getId() == R.id.save_button) {
            // The trimmed text is saved, so " abc " is sent as "abc".
            save(userNameEdit.getText().toString().trim());
        }
    }

    private void save(String name) {
        // The button is disabled for blank text, but this check still catches an empty name and
        // shows a tip instead of calling the server.
        if (TextUtils.isEmpty(name)) {
            tvInputTips.setText(R.string.user_edit_empty);
            return;
        }
        showProgress(getString(R.string.loading));
        // The second argument to changeuser is an empty string, and the reply body is not used.
        UserCenterModel.Companion.getInstance().changeuser(name, "").subscribe(new AKCNetObserver<AvatarResult>(this) {
            @Override
            public void onSuccess(@Nullable AvatarResult result) {
                cancelProgress();
                // The cache gets the name that was sent, not a value read back from the reply; if
                // no user info is cached, nothing is stored.
                UserInfo userInfo = App.getAppConfig().getUserInfo();
                if (userInfo != null) {
                    userInfo.setName(name);
                    App.getAppConfig().setUserInfo(userInfo);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes without saving; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
