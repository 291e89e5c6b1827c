/*
 * Lets the user enter a new phone number, request an SMS code for it, and submit that code to
 * change the account's mobile number, sending a pre-check id read from the launching intent with
 * it. A successful code request starts a 60-second countdown that hides the get-code text and
 * shows the remaining seconds. The isCountingDown flag blocks repeated requests and restarts until
 * the countdown ends. Submit is enabled only when the code field holds six characters. After a
 * successful change, a prompt dialog's confirm button triggers logout, which clears cached user
 * data whether the server call succeeds or fails.
 */
package com.prirofen.akapp.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import com.prirofen.akapp.AppManager
import com.prirofen.akapp.R
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.accountsetting.entity.CommonResult
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.widget.PhoneEditText
import com.prirofen.akapp.widget.dialog.PromptDialog
import com.prirofen.lib.ui.tools.OnSingleClickListener
import com.welrerio.common.App
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

class BindingPhoneActivity : CommonBaseActivity() {

    @BindView(R.id.code_clear_btn)
    lateinit var codeClearBtn: ImageButton

    @BindView(R.id.verification_code_countdown_tv)
    lateinit var codeCountdownTv: TextView

    @BindView(R.id.verification_code_input)
    lateinit var codeInputEt: EditText

    @BindView(R.id.get_verification_code_tv)
    lateinit var getCodeTv: TextView

    @BindView(R.id.bind_phone_num_input)
    lateinit var mobileInputEt: PhoneEditText

    @BindView(R.id.submit_btn)
    lateinit var submitBtn: Button

    /**
     * Set only by startCountdown and cleared only by the timer callbacks; getVerificationCode and
     * startCountdown both return early while it is true.
     */
    private var isCountingDown = false

    /**
     * Sent with changeMobileByCode; stays empty when the extra is absent.
     */
    private var perCheckId = ""


    /**
     * Runs 60 seconds with one tick per second. startCountdown starts it only after the SMS
     * request succeeds, and onDestroy cancels it.
     */
    private val timer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onFinish() {
            // This guard skips a second state switch when onTick already reset the flag at zero.
            if (isCountingDown) {
                isCountingDown = false
                switchState(isCountingDown)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59,400 ms gives 59. Any remainder under 1,000 ms
            // gives 0, which ends the countdown in onTick instead of displaying 0.
            val second = millisUntilFinished / 1000L
            if (second == 0L) {
                isCountingDown = false
                switchState(isCountingDown)
            } else {
                codeCountdownTv.text = "${second}s后重新发送"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_binding_phone
    }

    override fun initData() {
        // Falls back to an empty string when the intent, its extras or the key is missing.
        perCheckId = intent?.extras?.getString("intent_extra_pre_check_id", "") ?: ""
        getCodeTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                v?.let { getVerificationCode() }
            }
        })
        codeInputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                codeClearBtn.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
                // Enables submit only at exactly six characters, so both five and seven characters
                // disable it.
                submitBtn.run { isEnabled = s?.length  == 6}
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        codeClearBtn.setOnClickListener {
            codeInputEt.setText("")
        }
        submitBtn.setOnClickListener {
            changeMobileByCode(getInputCode())
        }
    }

    override fun initView() {
        initToolbar(title = "绑定新手机号")
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    private fun getVerificationCode() {
        if (isCountingDown) {
            return
        }
        // The countdown starts in this request's success callback, so a failed request leaves the
        // get-code text tappable.
        getNewMobileSmsCode()
    }

    private fun startCountdown() {
        if (isCountingDown) {
            return
        }
        isCountingDown = true
        timer.start()
        switchState(isCountingDown)
    }

    /**
     * Shows exactly one of the two views: the countdown text while counting, and the get-code text
     * otherwise.
     */
    private fun switchState(isCountingDown: Boolean) {
        getCodeTv.visibility = if (isCountingDown) View.GONE else View.VISIBLE
        codeCountdownTv.visibility = if (isCountingDown) View.VISIBLE else View.GONE
    }

    private fun getInputCode(): String {
        return codeInputEt.text.toString()
    }

    /**
     * Both callbacks call cancelData, so local user data is cleared even when the server logout
     * fails.
     */
    private fun logout() {
        UserCenterModel.getInstance()
                .logout(App.getAppConfig().getUserId(), App.getAppConfig().getToken())
                .subscribe(object : AKCNetObserver<CommonResult>(this) {
                    override fun onSuccess(result: CommonResult?) {
                        cancelData()
                    }

                    override fun onFailed(e: MXNetException) {
                        cancelData()
                    }
                })
    }

    private fun cancelData() {
        AppManager.getAppManager().clearUserCacheInfo(this)
        App.getAppConfig().remove("user_role")
    }


    private fun getInputMobile(): String {
        // Leading and trailing whitespace is trimmed before the number is sent for either request.
        return mobileInputEt.phoneText.trim().toString()
    }

    private fun getNewMobileSmsCode() {
        UserCenterModel.getInstance()
                .getNewMobileSmsCode(getInputMobile())
                .subscribe(object : AKCNetObserver<Boolean>(this) {
                    override fun onSuccess(result: Boolean?) {
                        startCountdown()
                    }

                    override fun onFailed(e: MXNetException) {
                        ToastUtils.getInstance().showShort(e.message)
                    }
                })
    }

    private fun changeMobileByCode(code: String) {
        UserCenterModel.getInstance()
                .changeMobileByCode(getInputMobile(), code, perCheckId)
                .subscribe(object : AKCNetObserver<CommonResult>(this) {
                    override fun onSuccess(result: CommonResult?) {
                        // Logout is reached only when the user confirms this dialog; the dialog is
                        // dismissed first.
                        val dialog = PromptDialog.getInstance(content = "修改手机号成功，请重新登录")
                        dialog.setOnConfirmListener {
                            dialog.dismiss()
                            logout()
                        }.show(this@BindingPhoneActivity.supportFragmentManager, "prompt_dialog")
                    }

                    override fun onFailed(e: MXNetException) {
                        ToastUtils.getInstance().showShort(e.message)
                    }
                })
    }
}
