/*
 * Lets the user submit a changed real name and ID number for verification. The two text watchers
 * and the agreement checkbox update the shared empty flags and call updateBtnState, which enables
 * the submit button. Clicks routed from the view binding reach onClick. Submit runs request for
 * local checks, then realNameAuthentication for the server call. On success the activity returns
 * RESULT_OK and closes. On failure it shows a reason panel, and one error code also opens a
 * contact-support dialog. While flag is false, the toolbar back arrow asks for confirmation before
 * closing.
 */
package com.prirofen.akapp.activity.realauth;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.CommitDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.MsgActivity;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.accountsetting.model.AuthModel;
import com.prirofen.akapp.entity.IDCardKt;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.prirofen.akapp.widget.dialog.DialogFragmentInterface;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Page(desc = "", name = "变更实名认证", code = "")
public class UpdateAuthRealNameActivity extends BaseActivity {

    /**
     * Decides what the toolbar home arrow does: true closes the screen at once, false shows the
     * confirm-before-leaving dialog first.
     */
    private boolean flag = false;
    /**
     * Both flags start true, so updateBtnState keeps the button disabled until each watcher has
     * seen text in its field.
     */
    private boolean nameIsEmpty = true;
    private boolean idIsEmpty = true;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.id_type)
    TextView id_type;
    @BindView(R.id.real_name_et)
    EditText real_name_et;
    @BindView(R.id.idnum_et)
    EditText idnum_et;
    @BindView(R.id.iv_name_delete)
    ImageView iv_name_delete;
    @BindView(R.id.iv_id_delete)
    ImageView iv_id_delete;
    @BindView(R.id.ll_auth_fail_root)
    LinearLayout ll_auth_fail_root;
    @BindView(R.id.tv_auth_fail_reason)
    TextView tv_auth_fail_reason;
    @BindView(R.id.next_button)
    TextView nextButton;
    @BindView(R.id.layout_auth_agreement)
    LinearLayout layout_auth_agreement;
    @BindView(R.id.tv_auth_agreement)
    TextView tv_auth_agreement;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Sent alongside the name and number in updateIdentityInfo.
     */
    private String idnoPositiveURL;
    private String idnoBackURL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_auth_realname_layout;
    }

    /**
     * Installs the toolbar as the action bar and styles the title. mTitleText is not declared
     * here, so it comes from BaseActivity. It registers the watchers and checkbox listener, so
     * button-state tracking starts only after the views are bound.
     */
    @Override
    public void initView() {
        // Clearing the built-in title keeps it from appearing next to the custom tv_title heading.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        //设置Toolbar标题字体大小
        mTitleText.setTextSize(18);
        mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
        mTitleText.setText("变更实名认证");
        mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        real_name_et.addTextChangedListener(new nameTextWatcher());
        idnum_et.addTextChangedListener(new idTextWatcher());
        // Ticking or unticking the agreement re-evaluates the submit button, just as text edits
        // do.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateBtnState();
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is consumed by returning true, so the base class does not also act on it;
        // other items fall through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!flag) {
                    showBackTipsDialog();
                } else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives clicks on five views from the binding's debounced listeners, after the base class
     * handles them first. Tapping the agreement row toggles the checkbox, and its change listener
     * then refreshes the button. Tapping the agreement text forces the box checked before opening
     * the web page, so viewing the terms counts as agreeing.
     */
    @Override
    @OnClick({R.id.iv_name_delete,R.id.iv_id_delete,R.id.next_button,R.id.layout_auth_agreement,R.id.tv_auth_agreement})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_name_delete:
                real_name_et.setText("");
                break;
            case R.id.iv_id_delete:
                idnum_et.setText("");
                break;
            case R.id.next_button:
                request();
                break;
            case R.id.layout_auth_agreement:
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.tv_auth_agreement:
                checkBox.setChecked(true);
                RouterUtilKt.startWeb(this,"https://h5.mall.example/p/G59t-LkT2.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A RESULT_OK reply with no data Intent is dropped here without reaching the base class;
        // every other combination is passed to super.
        if (resultCode == RESULT_OK && data == null) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirm closes the screen and discards the input; cancel only dismisses the dialog and
     * leaves both fields as they were.
     */
    private void showBackTipsDialog(){
        ConfirmDialog.getInstance("返回后，您所填写的所有信息将重新全部清空，再次申请需重新填写，您是否确认返回？")
                .setContentTextSize(16)
                .setPositiveButton("确定", new DialogFragmentInterface.OnClickListener() {
                    @Override
                    public void onClick(CommitDialogFragment dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogFragmentInterface.OnClickListener() {
                    @Override
                    public void onClick(CommitDialogFragment dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "112");
    }

    /**
     * Shown for failure code 340225. Touching outside cannot dismiss it, so the user must pick one
     * of the two buttons. Contact support opens MsgActivity and keeps this screen underneath,
     * while the other button closes this screen.
     */
    private void showMsgTipsDialog(String msg){
        ConfirmDialog.getInstance("您今日变更失败次数过多\n建议您联系客服处理")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("联系客服", new DialogFragmentInterface.OnClickListener() {
                    @Override
                    public void onClick(CommitDialogFragment dialog, int which) {
                        startActivity(new Intent(UpdateAuthRealNameActivity.this, MsgActivity.class));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("明日再试", new DialogFragmentInterface.OnClickListener() {
                    @Override
                    public void onClick(CommitDialogFragment dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show(getSupportFragmentManager(), "113");
    }

    /**
     * Validates in a fixed order and stops at the first failure. The trimmed name must be
     * non-empty, then idNumberCheck(0, ...) must pass, then the ID must match the regex, then the
     * age check must pass. Only then is the network call made. Spaces are stripped from the ID, so
     * a value typed in groups is checked as one string.
     */
    private void request(){
        String realName = real_name_et.getText().toString().trim();
        String idNo = idnum_et.getText().toString().replaceAll(" ", "");
        if(TextUtils.isEmpty(realName)){
            ToastUtils.getInstance().showShort("请输入正确的姓名",ToastUtils.IMG_ALERT);
            return;
        }else if(!IDCardKt.idNumberCheck(0, idNo)){
            ToastUtils.getInstance().showShort("请输入正确的证件号码",ToastUtils.IMG_ALERT);
            return;
        }else {
            // Remote config can override the pattern; a null or empty value falls back to the
            // built-in one below.
            String idCardReg = (String) AkcApollo.get("simple.idCardRegex");//证件号码检测的正则表达式
            // The default accepts exactly 18 characters: six digits, four year digits, two month
            // digits, two day digits, three digits, then a digit or uppercase X. For example, 17
            // digits followed by X matches, while a 15-digit value fails. A lowercase x never
            // reaches this check because idTextWatcher uppercases it.
            String regex = TextUtils.isEmpty(idCardReg) ? "^\\d{6}(\\d{4})(\\d{2})(\\d{2})\\d{3}(X|\\d)$" : idCardReg;
            if (IDCardKt.isMatch(regex, idNo)) {
                // The age decision comes from InputAuthRealNameActivity.isIdCardFull18; on false,
                // the dialog below is shown and no request is sent.
                boolean isIdCardFull18 = InputAuthRealNameActivity.isIdCardFull18(idNo);
                if (isIdCardFull18) {
                    realNameAuthentication(idNo, realName);
                } else {
                    // Its only button just dismisses the dialog, so the user can correct the input
                    // in place.
                    ConfirmDialog.getInstance("实名认证未通过（头部展示），用户未满18岁，依据相关规定，不得参与经营活动。")
                            .setContentTextSize(16)
                            .setPositiveButton("确定", new DialogFragmentInterface.OnClickListener() {
                                @Override
                                public void onClick(CommitDialogFragment dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show(getSupportFragmentManager(), "");
                }
            } else {
                ToastUtils.getInstance().showShort("请输入正确的证件号码",ToastUtils.IMG_ALERT);
            }
        }
    }

    /**
     * Shows the progress indicator before subscribing, and both callbacks cancel it, so it is
     * cleared whichever way the call ends.
     */
    private void realNameAuthentication(String idNo, final String realName){
        showProgress("");
        AuthModel.Companion.getInstance().updateIdentityInfo(idNo, realName, idnoPositiveURL, idnoBackURL)
                .subscribe(new AKCNetObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(@Nullable Boolean result) {
                        cancelProgress();
                        ToastUtils.getInstance().showShort("变更成功",Toast.LENGTH_SHORT);
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        cancelProgress();
                        ToastUtils.getInstance().showShort("变更失败",Toast.LENGTH_SHORT);
                        // Any failure relabels the submit button as a resubmit prompt, whether or
                        // not a reason is shown.
                        nextButton.setText("申请未通过，重新提交");
                        String msg = e.getMessage();
                        String code = e.getCode();
                        // The reason panel appears only for a code in judeFailCode's list with a
                        // non-empty message. Otherwise it is hidden and its text cleared, so a
                        // reason from an earlier failure does not linger.
                        if (judeFailCode(String.valueOf(e.getCode())) && !StringUtils.isEmpty(e.getMessage())) {
                            // 340225 opens the support dialog on top of the reason panel, which is
                            // still shown below.
                            if ("340225".equals(code)){
                                //达到实名认证最大允许修改次数，提示联系客服处理
                                showMsgTipsDialog("");
                            }
                            ll_auth_fail_root.setVisibility(View.VISIBLE);
                            try {
                                //过滤单号尝试
                                if (msg.contains(code)) {
                                    msg = msg.substring(0, msg.length() - 3 - String.valueOf(code).length());
                                }
                                tv_auth_fail_reason.setText(msg);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                tv_auth_fail_reason.setText(msg);
                            }
                        } else {
                            ll_auth_fail_root.setVisibility(View.GONE);
                            tv_auth_fail_reason.setText("");
                        }
                    }
                });
    }

    /**
     * The name's delete icon is visible only while the field has focus and its trimmed text is
     * non-empty.
     */
    private class NameFocusChange implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String s = real_name_et.getText().toString().trim();
            if (hasFocus && (!StringUtils.isEmpty(s))) {
                iv_name_delete.setVisibility(View.VISIBLE);
            } else {
                iv_name_delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule as NameFocusChange, but for the ID field, with spaces removed instead of trimmed.
     */
    private class IdFocusChange implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String s = idnum_et.getText().toString().replaceAll(" ", "");
            if (hasFocus && (!StringUtils.isEmpty(s))) {
                iv_id_delete.setVisibility(View.VISIBLE);
            } else {
                iv_id_delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tracks whether the name field is empty and shows the delete icon to match.
     */
    private class nameTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This tests the raw text, so a name made only of spaces counts as filled and enables
            // the button; request then rejects it after trimming.
            nameIsEmpty = TextUtils.isEmpty(s);
            iv_name_delete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            updateBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Tracks emptiness of the ID field like nameTextWatcher, and also rewrites any lowercase x as
     * uppercase X.
     */
    private class idTextWatcher implements TextWatcher {

        /**
         * setText inside afterTextChanged fires this watcher again; the flag makes that nested
         * call return at once.
         */
        private boolean isUpdating = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            idIsEmpty = TextUtils.isEmpty(s);
            iv_id_delete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            updateBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isUpdating) {
                return;
            }
            // If the text has no lowercase x, nothing is rewritten, so normal typing never
            // triggers setText. After a rewrite, the cursor is moved to the end because setText
            // resets the selection.
            String string = s.toString().replace("x", "X");
            if (!string.equals(s.toString())) {
                isUpdating = true;
                idnum_et.setText(string);
                idnum_et.
                        setSelection
                                (string
                                        .
                                        length
                                                ());
                isUpdating = false;
            }
        }
    }

    /**
     * The button is enabled at full opacity only when both fields are non-empty and the agreement
     * is checked; if any of these is missing, it is disabled at half opacity.
     */
    private void updateBtnState(){
        if(nameIsEmpty || idIsEmpty || !checkBox.isChecked()){
            nextButton.setAlpha(0.5f);
            nextButton.setEnabled(false);
        }else {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }

    /**
     * Matches exact strings against 18 codes, 340208 through 340225 inclusive. The caller passes
     * String.valueOf of the code, so a null code becomes "null" and yields false.
     */
    private boolean judeFailCode(String code) {
        List<String> codeList = Arrays.asList(("340208,340209,340210,340211,340212,340213,340214,340215,340216,340217," +
                "340218,340219,340220,340221,340222,340223,340224,340225").split(","));
        if (codeList.contains(code)) {
            return true;
        } else {
            return false;
        }
    }

}
