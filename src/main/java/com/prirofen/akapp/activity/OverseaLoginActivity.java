/*
 * Logs in with an overseas phone number and an SMS code. The user picks a country through
 * SelectCountryActivity, then requests a code, which starts a 60-second resend countdown.
 * Submitting the form sends the phone, country code and code. The resulting sub-account is either
 * logged in directly or first routed through the registration agreement page (request 1000). The
 * tokens are then saved and user info is fetched. The sillFlag stored during login decides whether
 * the default address is loaded and home is opened, or a web page is shown instead. The fields
 * countryCode, userId, subUserId and token carry state across these asynchronous steps and the
 * agreement round trip.
 */
package com.prirofen.akapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.accountsetting.util.UserInfoUtilKt;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.business.login.entity.OverseasInInfo;
import com.prirofen.akapp.business.login.model.LoginModel;
import com.prirofen.akapp.business.mine.entity.UserInfoResult;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.SubUserInfo;
import com.welrerio.common.entity.UserInfo;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrerio.common.config.AppConfigManager;
import com.welrerio.common.config.EnvConfig;
import com.prirofen.akapp.AppDelegate;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 短信登录（海外购）
 */
public class OverseaLoginActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar mToolBar;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.get_verification_code_btn)
	TextView get_verification_code_btn;
	@BindView(R.id.verification_code_edit)
	EditText verification_code_edit;
	@BindView(R.id.phone_edit)
	ClearEditText phone_edit;
	@BindView(R.id.wx_select_country_txt)
	TextView wx_select_country_txt;
	@BindView(R.id.wx_select_code_txt)
	TextView wx_select_code_txt;
	@BindView(R.id.oversea_login_next)
	TextView oversea_login_next;

	/**
	 * Starts empty and is set by the country picker. When exactly one sub-account is returned,
	 * that account's own country code replaces it.
	 */
	private String countryCode = "";
	/**
	 * userId, subUserId and token are set by subuserlogin and saved either right away or after the
	 * agreement page returns RESULT_OK.
	 */
	private String userId;
	private String phone;
	private String subUserId;
	private String token;
	private String authcode;
	/**
	 * A value of 1 sends the user through the registration agreement before the tokens are saved.
	 */
	int newuserstart;

	@Override
    protected int getLayoutId() {
        return R.layout.activity_oversea_login;
    }

	@Override
	public void initView() {
		mToolBar.setTitle("");
		setSupportActionBar(mToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mTitleText = (TextView) findViewById(R.id.tv_title);
		mTitleText.setText("海外手机登录");

		phone_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The next button is enabled only for at least 5 characters: "12345" enables it,
				// while "1234" or an empty field disables it.
				if (!StringUtils.isEmpty(s.toString()) && s.toString().length() >= 5) {
					oversea_login_next.setEnabled(true);
				} else {
					oversea_login_next.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void initData() {
        // When called with true, requestWritePermission runs the version check instead of logging
        // in.
        requestWritePermission(true);
	}

	@OnClick({
			R.id.get_verification_code_btn, R.id.wx_select_country_txt,R.id.oversea_login_next
	})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.get_verification_code_btn:
			    getAuthCodeAction();
				break;
			case R.id.wx_select_country_txt:  // 选择国家
				Intent intent = new Intent(OverseaLoginActivity.this, SelectCountryActivity.class);
				// SelectCountryActivity.resultCode doubles as the request code that
				// onActivityResult matches below.
				startActivityForResult(intent, SelectCountryActivity.resultCode);
				break;
			case R.id.oversea_login_next:
				requestWritePermission(false);
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SelectCountryActivity.resultCode) {
			if (resultCode == RESULT_OK) {
				// The country name and dial code arrive as extras; the code is both shown and kept
				// in countryCode for the requests.
				wx_select_country_txt.setText(data.getStringExtra("country"));
				countryCode = data.getStringExtra("countryCode");
				wx_select_code_txt.setText(countryCode);
			}
		} else if(requestCode == 1000){
			//注册完成回调
			if(resultCode == RESULT_OK){
				// The agreement was accepted. The held tokens are saved and the flow continues
				// exactly as a direct login in subuserlogin would.
				showProgress("加载中...");
				AppConfigManager appConfig = App.getAppConfig();
				appConfig.saveUserToken(userId,subUserId,token);
				App.getAppConfig().setCountryCode(countryCode);
				requestUserInfo();
			} else if(resultCode == 1000){
				// A result code of 1000 from the agreement page exits the app and sets
				// AppConfig.isExit before finishing this screen.
				MXApp.exit();
				AppConfig.isExit = true;
				finish();
			}

		}
	}

	@Override
	public void onMessageEvent(AppConfig.MessageEvent event) {
		super.onMessageEvent(event);
		// Lets other screens close this login page by posting MESSAGE_EVENT_KILL_ACTIVITY.
		if(event.messageId.equals("MESSAGE_EVENT_KILL_ACTIVITY")){
			finish();
		}
	}


    /**
     * 已有存储权限时识别地址，然后检查更新或登录
     */
	private void requestWritePermission(boolean success) {
		// Only checks whether storage write permission is already granted; no prompt is shown.
		// Address recognition runs only when it is granted.
		RxPermissions rxPermissions = new RxPermissions(this);
		boolean permission = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission) AddressUtils.recognizeAddress();
        // true triggers the version check on start; false submits the login.
        if (success) AppDelegate.INSTANCE.checkVersionUpdate(false, false);
        else loginCountry();
	}

	/**
	 * 海外登录
	 */
	private void loginCountry() {
		// figureContent also fills phone and authcode, which the login request reads.
		if(!figureContent()) return;
		showProgress("登录中...");
		LoginModel.Companion.get().phoneLoginCountry(phone, countryCode,authcode).subscribe(new AKCNetObserver<OverseasInInfo>(this) {
			@Override
			public void onSuccess(@Nullable OverseasInInfo bean) {
			    if (bean == null) {
			        OverseaLoginActivity.this.cancelProgress();
			        return;
                }
                Log.e("登录返回的新：",bean.toString());
                // sillFlag 5 with a guide URL opens that page and stops here, before sillFlag is
                // stored or any token is saved.
                if (bean.sillFlag == 5 && !StringUtils.isEmpty(bean.teacherGuideUrl)) {//老师安装教程
					RouterUtilKt.startWeb(OverseaLoginActivity.this, bean.teacherGuideUrl);
					OverseaLoginActivity.this.cancelProgress();
                    return;
				}
				// Stored so that requestUserAddress can choose the next page after the user info
				// arrives.
				App.getAppConfig().set("sillFlag", bean.sillFlag);
				newuserstart = bean.newuserstart;
				List<SubUserInfo> subuserinfos = bean.subuserinfos;
				// One sub-account logs in at once and adopts its country code. Any other count,
				// including zero, goes to moreAccount. A null list just cancels the progress
				// dialog.
				if (subuserinfos != null) {
					int size = subuserinfos.size();
					if (size == 1) {
						SubUserInfo info = bean.subuserinfos.get(0);
						countryCode = info.getCountryCode();
						subuserlogin(info, newuserstart);
					} else {
						moreAccount(bean.subuserinfos,newuserstart);
					}
				} else {
					OverseaLoginActivity.this.cancelProgress();
				}
			}

			@Override
			public void onFailed(@NotNull MXNetException e) {
                OverseaLoginActivity.this.cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
			}
		});
	}


	/**
	 * Keeps the account's ids and token. With newuserstart 1 it opens the agreement page for
	 * result 1000, keeping the progress dialog. Otherwise it saves the tokens and country code and
	 * fetches the user info.
	 */
	private void subuserlogin(SubUserInfo info, int newuserstart) {
		userId = info.getUserid();
		subUserId = info.getSubUserId();
		token = info.getToken();
		if (newuserstart == 1) {
			//展示注册协议
			String registerUrl = HttpConfig.APP_REGISTER_URL;
			Intent intent =new Intent(OverseaLoginActivity.this, RegistrationProtocolActivity.class);
			intent.putExtra("BUNDLE_KEY_WEB_TITLE","注册协议");
			intent.putExtra("BUNDLE_KEY_WEB_URL",registerUrl);
			startActivityForResult(intent,1000);
			overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_bottom_out);

		} else {
			App.getAppConfig().saveUserToken(userId,subUserId,token);
			App.getAppConfig().setCountryCode(countryCode);
			requestUserInfo();
		}
	}

	/**
	 * Logs in the first entry whose userid equals its subUserId. For example, given [(a,b),
	 * (a,a)], the second entry is chosen. countryCode keeps the picker's value here. An empty
	 * list, or no matching entry, cancels progress and leaves the user on this screen.
	 */
	private void moreAccount(List<SubUserInfo> subuserinfos,int newuserstart) {

		int size = subuserinfos.size();
		for (int i = 0; i < size; i++) {
			SubUserInfo info = subuserinfos.get(i);
			if (info.getUserid().equals(info.getSubUserId())) {
				subuserlogin(info, newuserstart);
				return;
			}
		}
		cancelProgress();
	}

	/**
	 * Saves the returned user info, then continues to the address step. The progress dialog stays
	 * open until that step ends. A null result or a failure cancels it.
	 */
	private void requestUserInfo() {
		UserCenterModel.Companion.getInstance().userGetInfo().subscribe(new AKCNetObserver<UserInfoResult>(this) {
			@Override
			public void onSuccess(@Nullable UserInfoResult result) {
				if (result == null) {
					OverseaLoginActivity.this.cancelProgress();
					return;
				}
				UserInfo userInfo = UserInfoUtilKt.getSaveUserInfo(result);
                requestUserAddress();
                // 绑定推送别名
                PushManager.getInstance().bindAlias(getApplicationContext(), userInfo != null ? userInfo.getUserid(): "");
            }

			@Override
			public void onFailed(@NotNull MXNetException e) {
                OverseaLoginActivity.this.cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
			}
		});
	}

    /**
     * 获取收货地址
     */
    private void requestUserAddress() {
        // Only activation state 3 fetches the default address and reaches loginSuccess. Any other
        // state ends the login here, after opening the activation page for 0 and the activated
        // page for 1 or 2, as the other logins do.
        AppContext.getInstance().getCanUseGlobalConfig(new AppContext.GlobalConfigListener() {
            @Override
            public void globalConfig(GlobalConfig bean) {
                // Reads the flag stored during login, with -1 when absent. Values outside 0 to 3,
                // including -1, cancel progress without opening any page.
                int sillFlag = App.getAppConfig().get("sillFlag", -1);
                //自动登录选择默认地址
                if (sillFlag == 3)
                    getDefaultAddress();
                else {
                    if (sillFlag == 0) RouterUtilKt.startWeb(OverseaLoginActivity.this, EnvConfig.activation());
                    else if (sillFlag == 1 || sillFlag == 2) RouterUtilKt.startWeb(OverseaLoginActivity.this, EnvConfig.activated());
                    OverseaLoginActivity.this.cancelProgress();
                }
            }
        });
    }

    /**
     * The default address, possibly null, is stored before loginSuccess. A failure shows the error
     * and keeps the user here, logged in but not yet sent home.
     */
    private void getDefaultAddress() {
        AddressModel.Companion.getInstance().getDefaultAddress().subscribe(new AKCNetObserver<Address>(this) {
            @Override
            public void onSuccess(@Nullable Address address) {
                AddressUtils.setDefaultAddress(address);
                loginSuccess();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                OverseaLoginActivity.this.cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

	/**
	 * Opens home, clears the dialog, then finishes, so back navigation from home does not return
	 * to this login screen.
	 */
	private void loginSuccess() {
		HomeRouter.home(this);
		cancelProgress();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so that it does not keep updating the code button after the activity
		// is destroyed.
		cdt.cancel();
		super.onDestroy();
	}

	/**
	 * 校验国家和验证码
	 */
	protected Boolean figureContent() {
		// Spaces are stripped, so "123 4567" becomes "1234567". The phone itself is not validated
		// here; only the country placeholder and an empty code block the login.
		if (phone_edit.getText() != null) {
			phone = phone_edit.getText().toString().replaceAll(" ", "");
		}
		authcode = verification_code_edit.getText().toString();
		if (wx_select_country_txt.getText().equals("选择国家")) {
			ToastUtils.getInstance().showShort("请选择国家", ToastUtils.IMG_ALERT);
			return false;
		}
		if (authcode.length() == 0) {
			ToastUtils.getInstance().showShort("请输入验证码", ToastUtils.IMG_ALERT);
			return false;
		}
		return true;
	}


	/**
	 * 验证码重发倒计时
	 */
	CountDownTimer cdt = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {

			get_verification_code_btn.setText(millisUntilFinished / 1000 + "秒");
			get_verification_code_btn.setTextColor(getResources().getColor(R.color.color_9b9b9b));
		}

		@Override
		public void onFinish() {
			get_verification_code_btn.setText("重新发送");
			get_verification_code_btn.setEnabled(true);
			get_verification_code_btn.setTextColor(getResources().getColor(R.color.color_333333));
		}
	};

	/**
	 * 获取验证码
	 */
	protected void getAuthCodeAction() {

		if (phone_edit.getText() != null) {
			phone = phone_edit.getText().toString().replaceAll(" ", "");
		}
		// The country is considered unset while the label still shows the placeholder "选择国家".
		if (wx_select_country_txt.getText().equals("选择国家")) {
			ToastUtils.getInstance().showShort("请选择国家", ToastUtils.IMG_ALERT);
			return;
		}
		if (StringUtils.isEmpty(phone_edit.getText().toString())) {
			ToastUtils.getInstance().showShort("请输入有效的手机号", ToastUtils.IMG_ALERT);
			return;
		}

		// Cancelling before start restarts the countdown from 60 seconds on every accepted
		// request. The button stays disabled even if the request fails, until the timer ends.
		cdt.cancel();
		get_verification_code_btn.setEnabled(false);
		get_verification_code_btn.requestFocus();
		cdt.start();
		verification_code_edit.requestFocus();
		verification_code_edit.setSelection(0);

		// A successful response is ignored; only failures surface, as a toast with the error
		// message.
		LoginModel.Companion.get().authCodeCountry(phone, countryCode).subscribe(new AKCNetObserver<JsonObject>(this) {
			@Override
			public void onFailed(@NotNull MXNetException e) {
				ToastUtils.getInstance().showShort(e.getMessage());
			}

			@Override
			public void onSuccess(@Nullable JsonObject result) {

			}
		});
	}
}
