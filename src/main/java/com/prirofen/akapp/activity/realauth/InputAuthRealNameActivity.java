/*
 * The next button reads a name and an ID number and rejects them on the device with a toast;
 * verify runs only when all three checks pass. verify shows progress and subscribes to AuthModel's
 * verifyIdentity, and either outcome hides the progress. Success sets the stored UserInfo's
 * identity flag to 1, returns RESULT_OK to the caller and closes the screen. Failure toasts the
 * server's message and leaves the form open for another try.
 */
package com.prirofen.akapp.activity.realauth;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.accountsetting.model.AuthModel;
import com.prirofen.akapp.entity.IDCardKt;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Real-name verification: the user's name and mainland ID number, checked here (format, and 18
 * years of age) and then by the server; a verified user is marked so in the stored user info.
 */
@Route("/auth")
@Page(name = "实名认证")
public class InputAuthRealNameActivity extends BaseActivity {
    private Toolbar mToolBar;
    private EditText nameEdit;
    private EditText idNoEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_auth_realname;
    }

    @Override
    public void initView() {
        mToolBar = findViewById(R.id.toolbar);
        nameEdit = findViewById(R.id.real_name_et);
        idNoEdit = findViewById(R.id.idnum_et);
        TextView nextButton = findViewById(R.id.next_button);
        mToolBar.setTitle(R.string.account_setting_realname);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // initView gives this listener to the next button; any other view ends here.
        if (v.getId() != R.id.next_button) {
            return;
        }
        String realName = nameEdit.getText().toString().trim();
        // Spaces anywhere are removed and letters upper-cased, so a typed "1101 01...x" reaches
        // the checks and the server as "110101...X".
        String idNo = idNoEdit.getText().toString().replaceAll(" ", "").toUpperCase();
        // Checks run in the order empty name, ID format, age; only the first failure is toasted,
        // and verify runs only when none fails.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.getInstance().showShort("请输入正确的姓名", ToastUtils.IMG_ALERT);
        } else if (!IDCardKt.idNumberCheck(0, idNo)) {
            ToastUtils.getInstance().showShort("请输入正确的证件号码", ToastUtils.IMG_ALERT);
        } else if (!isIdCardFull18(idNo)) {
            ToastUtils.getInstance().showShort(R.string.auth_realname_under_18, ToastUtils.IMG_ALERT);
        } else {
            verify(idNo, realName);
        }
    }

    private void verify(String idNo, String realName) {
        showProgress("");
        // The AKCNetObserver bound to this activity delivers the reply to onSuccess or onFailed,
        // and both begin by cancelling the progress shown above.
        AuthModel.Companion.getInstance().verifyIdentity(idNo, realName, 0, null, null).subscribe(new AKCNetObserver<Boolean>(this) {
            @Override
            public void onSuccess(@Nullable Boolean result) {
                cancelProgress();
                // Success alone marks the user verified, whatever the Boolean holds; with no
                // stored user info nothing is saved, but the screen still returns RESULT_OK.
                UserInfo userInfo = App.getAppConfig().getUserInfo();
                if (userInfo != null) {
                    userInfo.setIdentityflag(1);
                    App.getAppConfig().setUserInfo(userInfo);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage(), ToastUtils.IMG_ALERT);
            }
        });
    }

    /**
     * Whether the holder of an 18-digit ID number (birth date yyyyMMdd at digits 7 to 14) is 18
     * today or older. A number too short to hold a birth date is not.
     */
    public static boolean isIdCardFull18(String idNo) {
        // The date parts below read indexes 6 to 13, so 14 characters is the least length that
        // avoids an out-of-range substring.
        if (idNo == null || idNo.length() < 14) {
            return false;
        }
        try {
            int year = Integer.parseInt(idNo.substring(6, 10));
            int month = Integer.parseInt(idNo.substring(10, 12));
            int day = Integer.parseInt(idNo.substring(12, 14));
            Calendar adult = Calendar.getInstance();
            // clear() drops the time of day, so the threshold is midnight of the 18th birthday and
            // the holder counts as 18 for that whole day.
            adult.clear();
            // Calendar months are 0-based, hence month - 1; the default lenient Calendar rolls an
            // impossible day forward, so a 30th of February becomes a day early in March.
            adult.set(year + 18, month - 1, day);
            return !adult.after(Calendar.getInstance());
        } catch (NumberFormatException e) {
            return false;
        }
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
