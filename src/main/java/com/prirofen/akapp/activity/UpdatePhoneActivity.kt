/*
 * Lets the user prove ownership of the current phone number before binding a new one. On start it
 * fetches a change-number notice and shows it as a dialog whose dismiss action closes the screen,
 * and it shows the masked current number. Requesting a code sends an SMS and, on success, starts a
 * 60-second countdown that hides the request link. Entering six characters enables the next step,
 * which checks the code and passes the returned id to BindingPhoneActivity. isCountingDown is
 * shared by the request guard, the timer and switchState.
 */
package com.prirofen.akapp.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.mine.entity.ChangeProtocolResult
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.interf.DialogListener
import com.prirofen.akapp.widget.dialog.UpdatePhoneNoticeDialog
import com.prirofen.lib.ui.tools.OnSingleClickListener
import com.welrerio.common.App
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

class UpdatePhoneActivity : CommonBaseActivity() {

    @BindView(R.id.update_phone_prompt_tv)
    lateinit var updatePhonePromptTv: TextView

    @BindView(R.id.verification_code_input)
    lateinit var codeInputEt: EditText

    @BindView(R.id.code_clear_btn)
    lateinit var codeClearBtn: ImageButton

    @BindView(R.id.get_verification_code_tv)
    lateinit var getCodeTv: TextView

    @BindView(R.id.verification_code_countdown_tv)
    lateinit var codeCountdownTv: TextView

    @BindView(R.id.next_step_btn)
    lateinit var nextStepBtn: Button

    @BindView(R.id.contact_cs_tv)
    lateinit var contactTv: TextView

    /**
     * True from a successful SMS request until the timer ends; it blocks new requests and a second
     * timer start.
     */
    private var isCountingDown = false

    override fun getLayoutId(): Int {
        return R.layout.activity_update_phone_num
    }

    override fun initData() {
        getUpdateMobileProtocol()

        // Masking applies only to an 11-character number: indices 3 through 6 inclusive become
        // four asterisks, so 12345678901 shows as 123****8901, and any other length puts an empty
        // string in the prompt.
        App.getAppConfig().getUserInfo()?.let {
            it.shoujihao?.let { number ->
                var secretPhone = if (number.length == 11) {
                    number.replaceRange(IntRange(3, 6), "****")
                } else {
                    ""
                }
                updatePhonePromptTv.text = getString(R.string.update_phone_number_prompt, secretPhone)
            }
        }

        getCodeTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                v?.let {
                    getVerificationCode()
                }
            }
        })
        // The clear button appears whenever there is text, and next step is enabled only at
        // exactly six characters, so five or seven leave it disabled.
        codeInputEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                codeClearBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                nextStepBtn.isEnabled = !s.isNullOrEmpty() && s.length == 6
            }
        })
        codeClearBtn.setOnClickListener {
            codeInputEt.setText("")
        }
        nextStepBtn.setOnClickListener {
            checkOldMobileSmsCode(getInputCode())
        }

        var contactString = SpannableString(getString(R.string.contact_us_to_update_phone_number))
        // Only characters 11 to 19 of the string are clickable and coloured (end index 20 is
        // exclusive), and a click opens MsgActivity; the indices depend on the string resource
        // text, so they must change with it.
        contactString.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                startActivity(Intent(this@UpdatePhoneActivity, MsgActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#5198EF")
            }

        }, 11, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contactTv.text = contactString
        //消除文字点击时默认的背景色
        contactTv.highlightColor = Color.parseColor("#00000000")
        //必须设置点击事件
        contactTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getInputCode() : String{
        return codeInputEt.text.toString()
    }

    private fun popupDialog(protocolTitle : String?, protocolContent : String?) {
        try {
            // A null title or content becomes an empty string, and any exception while building or
            // showing the dialog is printed while the screen stays open.
            var dialog = UpdatePhoneNoticeDialog.getInstance(protocolTitle.orEmpty(), protocolContent.orEmpty())
            dialog.setOnConfirmListener(object : DialogListener{
                // Confirm only closes the dialog and keeps the user here; dismiss also finishes
                // the activity, so declining the notice leaves this screen.
                override fun confirm(dialog: Dialog?) {
                    dialog?.let {
                        it.dismiss()
                    }
                }

                override fun dismiss(dialog: Dialog?) {
                    dialog?.let {
                        it.dismiss()
                    }
                    finish()
                }
            })
            dialog.show(supportFragmentManager, "update_phone_notice_dialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        initToolbar(title = "手机号设置")
    }

    override fun onDestroy() {
        // Stops the timer so no tick touches views after the activity is gone.
        timer.cancel()
        super.onDestroy()
    }

    private fun getVerificationCode() {
        // Ignores taps during the countdown, so at most one SMS request goes out per countdown.
        if (isCountingDown) return
        getOldMobileSmsCode()
    }

    private fun startCountdown() {
        if (isCountingDown) return

        isCountingDown = true
        timer.start()
        switchState(isCountingDown)
    }

    /**
     * Built with the activity and reused for every countdown: 60 seconds in total, ticking each
     * second.
     */
    private val timer = object : CountDownTimer(60000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 59,400 ms left shows 59s. Once less than a
            // second remains, the state is reset here, which can happen before onFinish.
            val seconds = millisUntilFinished / 1000
            if (seconds == 0L) {
                isCountingDown = false
                switchState(isCountingDown)
            } else {
                codeCountdownTv.text = "${seconds.toString()}s后重新发送"
            }
        }

        override fun onFinish() {
            // The guard keeps switchState from running twice when onTick has already reset at zero
            // seconds.
            if (isCountingDown) {
                isCountingDown = false
                switchState(isCountingDown)
            }
        }
    }

    private fun switchState(isCountingDown: Boolean) {
        // The request link and the countdown text are shown alternately, never both.
        getCodeTv.visibility = if (isCountingDown) View.GONE else View.VISIBLE
        codeCountdownTv.visibility = if (isCountingDown) View.VISIBLE else View.GONE
    }

    private fun getOldMobileSmsCode() {
        UserCenterModel.getInstance().getOldMobileSmsCode()
            .subscribe(object : AKCNetObserver<Boolean>(this) {
                // The countdown starts only after the server confirms sending; a failure just
                // shows a toast and leaves the link usable.
                override fun onSuccess(t: Boolean?) {
                    startCountdown()
                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                }

            })
    }

    private fun checkOldMobileSmsCode(code: String) {
        UserCenterModel.getInstance().checkOldMobileSmsCode(code)
            .subscribe(object : AKCNetObserver<String>(this) {
                override fun onSuccess(t: String?) {
                    val intent = Intent(this@UpdatePhoneActivity, BindingPhoneActivity::class.java)
                    // The returned string is passed under this key for the binding step, and a
                    // null result is passed as null.
                    intent.putExtra("intent_extra_pre_check_id", t)
                    startActivity(intent)
                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                }

            })
    }

    private fun getUpdateMobileProtocol() {
        UserCenterModel.getInstance().getUpdateMobileProtocol()
            .subscribe(object : AKCNetObserver<ChangeProtocolResult>(this) {
                override fun onSuccess(t: ChangeProtocolResult?) {
                    t?.let {
                        val title = it.title
                        val content = it.content
                        // Skips the dialog when the reply arrives after the screen has started
                        // closing, so no dialog is attached to a closing activity.
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        popupDialog(title, content)
                    }
                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                }

            })
    }

}
