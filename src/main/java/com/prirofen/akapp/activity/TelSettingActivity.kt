/*
 * Screen for phone number settings, reached through the route shown. initData opens the
 * change-number screen on a single click of the update row and hides the protection row and its
 * text. The protection switch and changeType are public so the privacy callbacks can write to
 * them.
 */
package com.prirofen.akapp.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.lib.ui.tools.OnSingleClickListener

@Route("/phoneSetting")
class TelSettingActivity : CommonBaseActivity() {

    //显示整个隐藏号码改变的布局
    @BindView(R.id.me_setting_updatetele)
    lateinit var telephoneUpdateLayout: ConstraintLayout

    //显示整个隐藏号码保护布局
    @BindView(R.id.me_setting_tele_show)
    lateinit var telephoneProtectedLayout: ConstraintLayout

    //号码保护的按钮
    @BindView(R.id.me_setting_tele_show_switch)
    lateinit var telephoneProtectedSwitch: Switch

    //号码保护的说明
    @BindView(R.id.me_setting_tele_show_txt)
    lateinit var telephoneProtectedInstructions: TextView

    lateinit var mContext: Activity

    /**
     * Holds 0 or 1 and is written by the two privacy callbacks; this class only starts it at 0.
     */
    var changeType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_tel_setting
    }

    override fun initData() {
        mContext = this
        //进入更改手机号界面
        telephoneUpdateLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                v?.let {
                    startActivity(Intent(this@TelSettingActivity, UpdatePhoneActivity::class.java))
                }
            }
        })
        //隐藏号码保护开关
        telephoneProtectedLayout.visibility = View.GONE
        telephoneProtectedInstructions.visibility = View.GONE
    }

    override fun initView() {
        initToolbar(title = "手机号设置")
    }

}
