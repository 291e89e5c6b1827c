/*
 * Shows the user's real-name verification details and leads them through changing that identity.
 * The screen loads the current record on start and fills three text fields with it. A tap on the
 * update link first asks the server whether the change may go ahead, then walks through a chain of
 * dialogs: a notice, then the terms. It finally opens a separate page for result with request code
 * 1. When that page returns RESULT_OK, onActivityResult reloads the record and offers to rebind a
 * bank card.
 */
package com.prirofen.akapp.activity.realauth

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.CommitDialogFragment
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.business.accountsetting.model.AuthModel
import com.prirofen.akapp.databinding.ActivityAuthRealnameLayoutBinding
import com.prirofen.akapp.entity.IDCard
import com.prirofen.akapp.entity.RealNameInfo
import com.prirofen.akapp.utils.startWeb
import com.prirofen.akapp.widget.MyDialogUtils
import com.prirofen.akapp.widget.dialog.ConfirmDialog
import com.prirofen.akapp.widget.dialog.PromptDialog
import com.welrerio.common.config.EnvConfig
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

@Route()
class AuthRealNameActivity : BaseActivity() {
    /**
     * Assigned in initView; every later view access relies on initView having run before initData.
     */
    lateinit var binding: ActivityAuthRealnameLayoutBinding

    /**
     * Body text of the FAQ prompt dialog opened from realNameFaq.
     */
    private val content =
        "1、依据法律法规及监管规定进行实名认证管理，您需要进行真实身份信息的验证\n" + "2、根据国家海关规定，购买跨境商品需要办理清关手续，所以需要您进行实名认证，以确保您后续购买的商品顺利通过海关检查\n" + "3、您购买运费险产品时，您的个人姓名、身份证号码将提供给保险公司，以保障您的退换货权益"

    /**
     * Terms text shown by showPrivacyDialog; the user must accept it before the change page opens.
     */
    private val authProvicyInfo =
        "您好，实名认证涉及您的重要个人权益，在您进行实名认证信息变更前，请您认真阅读并确认如下事项：\n\n实名认证信息变更前提：\n1.实名认证信息一年最多只能变更一次；\n2.申请变更前，请确认账户余额已提现。\n\n实名认证信息变更后果：\n1.您账户所绑定的银行卡将自动解绑；\n2.您将授权注销第三方已代办临时税务登记或个体工商户（如有）；\n3.重新绑定的银行卡须与实名认证信息保持一致\n4.在您重新绑定银行卡前，您将不能进行提现；\n5.账户奖励金、等级和尚未分配到账的省赚等账户相关权益将归属于变更后的主体；\n6.实名认证信息变更的，关联平台内的账户将同步进行变更。\n\n在您成功变更实名认证信息后，为顺利实现账户提现功能，请您及时绑定银行卡：\n1.认证为个人账户的，账户所绑定的银行卡须与实名认证信息保持一致；\n2.升级为自行注册的个体户和企业店铺的，账户所绑定的银行卡须为个体户/企业对公银行账户。"

    /**
     * The content view comes from DataBindingUtil here, which also fills binding, rather than from
     * getLayoutId.
     */
    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_realname_layout)
        binding.titleBar.tvTitle.text = resources.getText(R.string.realname_auth)
        binding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(binding.titleBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Starts the record load first, then wires the click handlers, so the fields may still be
     * empty when the screen first appears.
     */
    override fun initData() {
        requestAuthentication()

        // Builds a fresh PromptDialog on every tap; its confirm button only closes it.
        binding.realNameFaq.setOnClickListener {

            val dialog = PromptDialog.getInstance(
                "为什么需要实名认证",
                content,
                "我知道了",
                R.color.color_333333,
                true
            )

            dialog.setOnConfirmListener { dialog.dismiss() }
            dialog.show(supportFragmentManager, "prompt_dialog")
        }

        // The update link is shown only when showAuthUpdate equals "1". If globalConfig is null,
        // the link keeps whatever visibility the layout gives it.
        AppContext.getInstance().globalConfig?.let { globalConfig ->
            if ("1" == globalConfig.showAuthUpdate) {
                binding.tvUpdateAuthRealname.visibility = View.VISIBLE
            } else {
                binding.tvUpdateAuthRealname.visibility = View.GONE
            }
        }

        binding.tvUpdateAuthRealname.setOnClickListener {
            // A tap that FastClickJudge reports as a fast double click is dropped, so only one
            // progress spinner and one server check are started.
            if (FastClickJudge.isFastDoubleClick(500)) {
                return@setOnClickListener
            }
            // Every branch of both callbacks below calls cancelProgress, so the spinner is always
            // closed.
            showProgress("")
            AuthModel.getInstance().checkRoleAccountMoney()
                .subscribe(object : AKCNetObserver<Boolean>(this@AuthRealNameActivity) {
                    override fun onSuccess(data: Boolean?) {
                        cancelProgress()
                        // A null result closes the spinner and shows nothing. false means the
                        // balance must be withdrawn first; true continues to the change notice.
                        if (null == data) return
                        if (!data) {
                            showBalanceWithdrawDialog()
                        } else {
                            //提示实名变更
                            showUpdateAuthNoticeDialog()
                        }
                    }

                    // Server code "400002" shows the same withdraw dialog as a false result, and
                    // "400003" shows the linked-account dialog. Any other code shows its message
                    // as a toast, but only if the message is non-empty.
                    override fun onFailed(e: MXNetException) {
                        cancelProgress()
                        when (e.code) {
                            "400002" -> {
                                showBalanceWithdrawDialog()
                            }
                            "400003" -> {
                                showAssociateAccountDialog()
                            }
                            else -> {
                                if (!TextUtils.isEmpty(e.message)) ToastUtils.getInstance()
                                    .showShort(e.message)
                            }
                        }


                    }

                })
        }
    }

    /**
     * Fills the three fields from the record. The type label is looked up in IDCard.ID_MAP by
     * cardType; an unmapped type leaves that field blank.
     */
    private fun inflateData(data: RealNameInfo?) {
        binding.idCardType.text = IDCard.ID_MAP[data?.cardType]
        binding.idCardName.text = data?.realName
        binding.idCardCode.text = data?.dimIdentityNo
    }

    /**
     * Called both on start and after a successful change, so the fields show the latest record. A
     * null result leaves the fields as they are, and a failure shows a toast.
     */
    private fun requestAuthentication() {
        AuthModel.getInstance().getAuthRealNameInfo().subscribe(object :
            AKCNetObserver<RealNameInfo>() {
            override fun onSuccess(data: RealNameInfo?) {
                data?.let { inflateData(it) }
            }

            override fun onFailed(e: MXNetException) {
                if (!TextUtils.isEmpty(e.message)) ToastUtils.getInstance().showShort(e.message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one passed in showPrivacyDialog. Any other code, or a
        // cancelled result, is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requestAuthentication()
            showBindSuccessDialog()
        }
    }

    /**
     * Offered when the account balance blocks the change. The positive button opens the wallet web
     * page under EnvConfig.getFEStatic() and closes the dialog.
     */
    internal fun showBalanceWithdrawDialog() {
        ConfirmDialog.getInstance("温馨提示", "抱歉，您需要将账户余额全部提现后，才可进行实名认证变更")
            .setContentTextSize(16)
            .setTitleBold(true)
            .setPositiveButton("前往提现") { fragment: CommitDialogFragment, i: Int ->
                startWeb(this@AuthRealNameActivity,EnvConfig.getFEStatic() + "/v2/shop/wallet")
                fragment.dismiss()
            }
            .setNegativeButton("取消变更") { fragment: CommitDialogFragment, i: Int ->
                fragment.dismiss()
            }
            .show(supportFragmentManager, "11")
    }

    /**
     * Step after a true check result. Confirming opens the terms dialog, and cancelling ends the
     * flow.
     */
    internal fun showUpdateAuthNoticeDialog() {
        ConfirmDialog.getInstance(
            "温馨提示",
            "更换实名信息后店铺认证信息将全部失效，需要重新认证才可以正常使用"
        )
            .setContentTextSize(16)
            .setTitleBold(true)
            .setPositiveButton("确定") { fragment: CommitDialogFragment, i: Int ->
                showPrivacyDialog()
                fragment.dismiss()
            }
            .setNegativeButton("取消") { fragment: CommitDialogFragment, i: Int ->
                fragment.dismiss()
            }
            .show(supportFragmentManager, "11")
    }

    /**
     * The lambda runs when the terms dialog accepts. It starts the AuthUpdate page for result, and
     * that page's outcome comes back through onActivityResult.
     */
    private fun showPrivacyDialog() {
        MyDialogUtils.showAuthProvicyDialog(
            this,
            "实名认证信息变更用户须知",
            authProvicyInfo
        ) {
            RNActivityRouter.builder()
                .componentName(AKCPage.AuthUpdate.url)
                .buildStartForResult(this@AuthRealNameActivity, 1)
        }
    }

    /**
     * Cannot be dismissed by touching outside. Its positive button opens the card web page so the
     * user can bind a card that matches the new identity.
     */
    private fun showBindSuccessDialog() {
        ConfirmDialog.getInstance("恭喜您，实名变更成功\n请前往余额页面重新绑定与身份证对应的银行卡")
            .setContentTextSize(16)
            .setCanceledOnTouchOutside(false)
            .setPositiveButton("前往绑定") { fragment: CommitDialogFragment, i: Int ->
                startWeb(this@AuthRealNameActivity,EnvConfig.getFEStatic()+"/v2/shop/card")
                fragment.dismiss()
            }
            .setNegativeButton("取消") { fragment: CommitDialogFragment, i: Int ->
                fragment.dismiss()
            }
            .show(supportFragmentManager, "112")
    }

    /**
     * Shown only for server code "400003"; both buttons just close it.
     */
    internal fun showAssociateAccountDialog() {
        ConfirmDialog.getInstance("温馨提示", "抱歉，您需要将平台内其他关联账户余额全部提现后，才能进行实名变更，请检查您的关联账户余额。")
            .setContentTextSize(16)
            .setTitleBold(true)
            .setPositiveButton("确定") { fragment: CommitDialogFragment, i: Int ->
                fragment.dismiss()
            }
            .setNegativeButton("取消") { fragment: CommitDialogFragment, i: Int ->
                fragment.dismiss()
            }
            .show(supportFragmentManager, "114")
    }


    /**
     * Returns 0; the layout is set through data binding in initView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }
}
