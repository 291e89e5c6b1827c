/*
 * Shows the stored user's account details and routes each row tap to its page. initView sets up
 * the toolbar, onResume reads the user from the app config, and showUserInfo fills the avatar,
 * texts, real-name badge and sub-account row. onClick maps a tapped view's id to an activity
 * start, a router, a web page or the exit dialog. A null user leaves the rows as they were.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppExit;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.address.AddressListActivity;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.forwardfunctions.ProductForwardSetActivityRouter;
import com.prirofen.akapp.utils.RealNameAuthenticationKt;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.UserInfo;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

/**
 * Account and security: the signed-in user's avatar, name, phone, numbers, level and real-name
 * state, with the rows that lead to their pages; every row calls onClick, told apart by id.
 */
@Route("/certify")
@Page(name = "账号设置")
public class AccountSettingActivity extends BaseActivity {
    Toolbar mToolBar;
    RelativeLayout reservedPhoneLayout;
    TextView reservedPhoneStatus;
    View reservedPhoneLine;
    ImageView head_image;
    TextView user_nick_name;
    TextView user_phone_tv;
    TextView purchasing_num_tv;
    TextView vip_level_tv;
    TextView realname_auth_status_tv;
    RelativeLayout son_account_manage_layout;
    RelativeLayout associated_account_manage_layout;
    View son_account_manage_line;
    View associated_account_manage_line;
    TextView account_num_txt;
    ImageView realname_auth_iv;
    RelativeLayout telephone_layout;
    View divider_shop_auth;
    LinearLayout shop_auth_layout;
    TextView shop_auth_status_tv;
    RelativeLayout forward_wx_bind;
    View wx_bind_line;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.account_setting_title);
        setSupportActionBar(mToolBar);
        // getSupportActionBar stays null until setSupportActionBar has run, so this order must
        // stay.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        // super.onResume must be called, or Android throws SuperNotCalledException.
        super.onResume();
        // Pages opened from here change the stored user (name, avatar, real name), so the rows
        // are filled again on every return.
        showUserInfo(App.getAppConfig().getUserInfo());
    }

    private void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Loads the avatar as a circle, falling back to the default avatar drawable when the load
        // fails.
        MXImageLoader.get().with(this).load(userInfo.getAvatar())
                .error(R.drawable.icon_default_avatar).circleCrop().into(head_image);
        user_nick_name.setText(userInfo.getName());
        user_phone_tv.setText(userInfo.getShoujihao());
        // The same user number fills both the account number row and the purchasing number row.
        account_num_txt.setText(userInfo.getYonghubianhao());
        purchasing_num_tv.setText(userInfo.getYonghubianhao());
        // The level is appended to the text, so level 3 reads VIP3.
        vip_level_tv.setText("VIP" + userInfo.getViplevel());
        // Any non-zero identity flag counts as authenticated: 0 shows the unauthenticated text and
        // hides the badge, while 1 shows the authenticated text and the badge, and GONE frees the
        // badge's space.
        boolean authenticated = userInfo.getIdentityflag() != 0;
        realname_auth_status_tv.setText(authenticated ? R.string.account_setting_authenticated : R.string.account_setting_unauthenticated);
        realname_auth_iv.setVisibility(authenticated ? View.VISIBLE : View.GONE);
        // Sub-accounts are managed only by an account that has them.
        boolean hasSubUsers = userInfo.getSubuserinfos() != null && !userInfo.getSubuserinfos().isEmpty();
        // A null or empty sub-user list hides both the row and its divider.
        son_account_manage_layout.setVisibility(hasSubUsers ? View.VISIBLE : View.GONE);
        son_account_manage_line.setVisibility(hasSubUsers ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through, and the tap does nothing.
        int id = v.getId();
        if (id == R.id.avatar_layout) {
            startActivity(new Intent(this, MyInfoActivity.class));
        } else if (id == R.id.nickname_layout) {
            startActivity(new Intent(this, UserEditActivity.class));
        } else if (id == R.id.telephone_layout) {
            // Rows with a router open their page through the builder's buildStart rather than an
            // Intent.
            new TelSettingActivityRouter.Builder().buildStart(this);
        } else if (id == R.id.son_account_manage_layout) {
            new SonAccountManageActivityRouter.Builder().buildStart(this);
        } else if (id == R.id.associated_account_manage_layout) {
            startActivity(new Intent(this, AssociatedAccountActivity.class));
        } else if (id == R.id.shop_auth_layout) {
            startActivity(new Intent(this, BusinessLicenceActivity.class));
        } else if (id == R.id.address_manager_layout) {
            startActivity(new Intent(this, AddressListActivity.class));
        } else if (id == R.id.realname_auth_layout) {
            RealNameAuthenticationKt.toAuthentication(this);
        } else if (id == R.id.vip_layout) {
            // The VIP row opens a web page at the configured URL instead of an activity.
            RouterUtilKt.startWeb(this, EnvConfig.APP_SIX_LEVEL_URL);
        } else if (id == R.id.setting_layout) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.forward_set_layout) {
            ProductForwardSetActivityRouter.builder().buildStart(this);
        } else if (id == R.id.exit_app_btn) {
            // The exit button only shows AppExit's dialog; this method does not sign the user out
            // itself.
            AppExit.exitDialog(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the page, and returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
