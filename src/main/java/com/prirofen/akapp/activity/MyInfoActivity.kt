/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and birthday, plus a
 * button that clears the extended fields. On start it fills the avatar and nickname from the app
 * config's cached user info, then asks UserCenterModel for gender and birthday and renders them.
 * Each row's click listener opens a dialog or another screen. Gender and birthday choices are sent
 * to the server, and the matching text view changes only after the server reports success. Avatar
 * changes run a permission check, a camera or album pick, a clip screen, and a Base64 upload whose
 * returned URL is written back into the cached user info, with request codes 100 to 103 tying each
 * started screen to a branch of onActivityResult.
 */
package com.prirofen.akapp.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.album.ClipImageActivityRouter
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.business.accountsetting.entity.AvatarResult
import com.prirofen.akapp.business.accountsetting.entity.CommonResult
import com.prirofen.akapp.business.accountsetting.entity.ExtendInfoResult
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.databinding.ActivityMyInfoBinding
import com.welrerio.im.ui.utils.ImagesUtils
import com.prirofen.akapp.widget.BottomDialog
import com.prirofen.akapp.widget.dialog.ConfirmDialog
import com.prirofen.akapp.widget.dialog.DataSelectDialog
import com.welrerio.common.App
import com.welrerio.common.utils.TDevice
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver
import com.bridalix.arch.utils.ActivityUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

@Route("/personalinfo")
class MyInfoActivity : BaseActivity() {

    /**
     * Assigned in initView by DataBindingUtil.setContentView, and every view access below goes
     * through it, so initView must run before initData or any listener.
     */
    lateinit var binding: ActivityMyInfoBinding

    /**
     * Created on the first birthday tap and kept, so later taps reuse the same dialog and its
     * listener.
     */
    private var dataSelectDialog: DataSelectDialog? = null

    /**
     * Gender picked in the sheet: the two sheet callbacks set 1 or 2, and resetUserExtendViews
     * sets -1; updateUserExtendInfo reads it when the reply arrives to choose the label.
     */
    private var selectedSex: Int = 0
    /**
     * Last year, month and day picked in the birthday dialog, stored by onDateTime.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0


    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        // Inflates activity_my_info, attaches it as the content view and returns the binding in
        // one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_info)
        binding.titleBar.toolbar.title = ""
        setSupportActionBar(binding.titleBar.toolbar)
        // setSupportActionBar on the line above has just installed the toolbar, which the non-null
        // assertion relies on; the toolbar's own title is blanked so only tvTitle shows text.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.tvTitle.textSize = 18f
        binding.titleBar.tvTitle.setTextColor(resources.getColor(R.color.color_111111))
        binding.titleBar.tvTitle.text = "个人信息"
    }

    override fun initData() {
        // The cached fields and the extend-info query start before the listeners are wired.
        renderBasicData()
        initListener()
    }

    private fun renderBasicData() {
        // When the cached user info is null, the avatar and nickname keep their layout defaults,
        // but the extend-info query below still runs.
        var userInfo = App.getAppConfig().userInfo
        if (userInfo != null) {
            // The URL is cropped to a circle, and a failed load falls back to the default avatar
            // drawable.
            MXImageLoader.get().with(this@MyInfoActivity).load(userInfo.getAvatar())
                .error(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).centerCrop()
                .circleCrop().into(binding.headImage)
            binding.userNickName.text = userInfo.getName()
        }
        queryUserExtendInfo()
    }

    private fun initListener() {
        // Every listener first asks FastClickJudge whether the tap is a fast repeat and ignores it
        // if so, so a double tap does not open two dialogs or send two requests.
        binding.layoutAvatarSelect.setOnClickListener { v ->
            if (!FastClickJudge.isFastDoubleClick()) {
                checkPermission()
            }
        }
        binding.layoutNicknameEdit.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                // Request code 100: onActivityResult reloads the nickname from the cached user
                // info only when this screen returns RESULT_OK.
                ActivityUtils.startActivity(this@MyInfoActivity,
                    UserEditActivity::class.java,
                    100)
            }
        }
        binding.layoutSexSelect.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                // The first callback stores gender 1 and the second gender 2, and each then calls
                // submitInfo(1), which sends selectedSex with an empty birthday.
                BottomDialog.showSexSelectDialog(this,
                    {
                        selectedSex = 1
                        submitInfo(1)
                    },
                    {
                        selectedSex = 2
                        submitInfo(1)
                    })
            }
        }
        binding.layoutBirthdaySelect.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                // The dialog is built only here, so the non-null assertion below is reached only
                // after this assignment.
                if (dataSelectDialog == null) {
                    dataSelectDialog = DataSelectDialog(this,
                        true,
                        "选择日期",
                        object : DataSelectDialog.DateDialogListener {
                            override fun onDateTime(
                                dataSelectDialog: DataSelectDialog?,
                                year: Int,
                                month: Int,
                                day: Int,
                            ) {
                                selectedYear = year
                                selectedMonth = month
                                selectedDay = day
                                val formatDate = getFormatDate(year, month, day)
                                showProgress("")
                                // The birthday goes out with an empty sex string; tvBirthday
                                // changes only in onSuccess, while the dialog is dismissed right
                                // after subscribing, without waiting for the reply.
                                UserCenterModel.getInstance().changeUserExtend(formatDate, "")
                                    .subscribe(object : AKCNetObserver<CommonResult>(this@MyInfoActivity) {

                                        override fun onSuccess(data: CommonResult?) {
                                            cancelProgress()
                                            binding.tvBirthday.text = formatDate
                                        }


                                        override fun onFailed(e: MXNetException) {
                                            ToastUtils.getInstance().showShort(e.message)
                                            cancelProgress()

                                        }
                                    })
                                dataSelectDialog?.dismiss()
                            }
                        })
                }
                dataSelectDialog!!.show()
            }
        }
        binding.tvDeletePersonInfo.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                // The positive button resets the extended info on the server before dismissing,
                // and the negative button only dismisses; "111" is the fragment tag.
                ConfirmDialog.getInstance("是否删除个人信息？").setContentTextSize(16)
                    .setPositiveButton("确认删除") { dialog, which ->
                        resetUserExtendInfo()
                        dialog.dismiss()
                    }.setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                    }.show(supportFragmentManager, "111")
            }
        }
    }

    private fun checkPermission() {

        val rxPermissions = RxPermissions(this)
        // Camera and storage are requested together, so onNext receives one Boolean that is true
        // only when both are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .safeSubscribe(
                object: MXLifecycleObserver<Boolean>(this@MyInfoActivity){
                override fun onNext(data: Boolean) {
                    if (data) {
                        // Even with both permissions granted, the photo sheet opens only if
                        // TDevice reports a usable camera; otherwise a message is shown.
                        if (TDevice.isCameraAvailable()) {
                            showPicDialog()
                        } else {
                            showMessage(resources.getString(R.string.camera_is_not_available))
                        }
                    } else {
                        // On refusal, checking camera alone picks the message: a granted camera
                        // means storage was refused, otherwise the camera text is shown.
                        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            showApplicationSettingDetails(resources.getString(R.string.permission_storage))
                        } else {
                            showApplicationSettingDetails(resources.getString(R.string.permission_camera))
                        }
                    }
                }
            })
    }

    private fun showPicDialog() {
        // The first callback takes a photo and the second opens the album picker.
        BottomDialog.showPhotoSelectDialog(this,
            { takePhone() },
            { chooseImage() })
    }


    private fun takePhone() {
        // Request code 101: onActivityResult forwards this code to mediaAlbum.onActivityResult,
        // which is how this callback gets its result.
        MXMediaServiceRouter.get().mediaAlbum.takePhoto(this, 101, object : OnTakePhotoCallback {
            override fun onCancel() {

            }

            override fun onFailed(throwable: Throwable) {
                ToastUtils.getInstance().showShort(throwable.message)
            }

            override fun onResult(result: MXImageFile?) {
                // The image's toString() is handed to the clip screen as its path, and the clip
                // screen is started for request code 103.
                ClipImageActivityRouter.builder().path(result.toString()).build()
                    .startForResult(this@MyInfoActivity, 103)
            }
        })
    }

    private fun chooseImage() {
        // Configures the album for one item of a single media type, with capture, preview and
        // bottom bar turned off and four columns.
        val mXChooseOptions = MXChooseOptions()
        mXChooseOptions.mimeType = 2
        mXChooseOptions.showSingleMediaType = true
        mXChooseOptions.maxSelectable = 1
        mXChooseOptions.capture = false
        mXChooseOptions.showPreview = false
        mXChooseOptions.showBottomBar = false
        mXChooseOptions.gridExpectedSize = 0
        mXChooseOptions.spanCount = 4
        MXMediaServiceRouter.get()
            .mediaAlbum
            .choose(this, mXChooseOptions, 102, object : OnChooseCallback {
                override fun onCancel() {

                }

                override fun onFailed(throwable: Throwable) {
                    ToastUtils.getInstance().showShort(throwable.message)
                }

                override fun onResult(value: List<MXMediaFile>) {
                    // Only the first selected file is clipped; an empty list starts nothing.
                    value.firstOrNull()?.run {
                        ClipImageActivityRouter.builder().path(this.toString()).build()
                            .startForResult(this@MyInfoActivity, 103)
                    }
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 returns from nickname editing, 101 and 102 go back to the media album so its
        // callbacks fire, and 103 returns the clipped image under "pic_path".
        when (requestCode) {
            100 -> {
                if (resultCode == RESULT_OK) {
                    updateUserNickName()
                }
            }
            101, 102 -> {
                MXMediaServiceRouter.get().mediaAlbum.onActivityResult(requestCode, resultCode, data)
            }
            103 -> {
                // A clip screen that returns no intent, or a null or empty path, ends here without
                // any upload.
                if (data == null) {
                    return
                }
                val picPath = data.getStringExtra("pic_path")
                if (picPath == null || picPath.isEmpty()) {
                    return
                }
                updateUserAvatar(picPath)
            }
        }
    }

    private fun updateUserNickName() {
        val userInfo = App.getAppConfig().userInfo
        if (userInfo != null) {
            binding.userNickName.text = userInfo.getName()
        }
    }

    private fun submitInfo(busType: Int) {
        // Only busType 1 is handled; any other value sends no request.
        if (busType == 1) {
            updateUserExtendInfo(1, "", selectedSex.toString())
        }
    }


    fun getFormatDate(year: Int, month: Int, day: Int): String? {
        // Each part is padded with zeros to at least two digits and longer numbers are kept whole:
        // month 3 becomes "03", day 12 stays "12", and a four-digit year is unchanged.
        val year = String.format("%02d", year)
        val month = String.format("%02d", month)
        val day = String.format("%02d", day)
        return "$year-$month-$day"
    }

    private fun updateUserAvatar(picPath: String) {
        showProgress(getString(R.string.loading))
        // The clipped file is read as Base64 and sent as changeuser's second argument, with an
        // empty string as the first.
        val base64 = ImagesUtils.fileToBase64(picPath)
        val userCenterModel = UserCenterModel.getInstance()
        userCenterModel.changeuser("", base64).subscribe(object : AKCNetObserver<AvatarResult>(this) {
            override fun onSuccess(nameResult: AvatarResult?) {
                cancelProgress()
                if (nameResult == null) {
                    return
                }
                val avatar = nameResult.avatar
                // A non-null avatar URL is passed to SSLive with the current user id and name
                // first; only a non-empty URL is then saved into the cached user info and shown.
                if (avatar != null) {
                    SSLive.singleInstance
                        .updateUserInfo(App.getAppConfig().userId, App.getAppConfig().userInfo.getName(), avatar)
                    if (TextUtils.isEmpty(avatar)) {
                        return
                    }
                    val userInfo = App.getAppConfig().userInfo
                    userInfo.setAvatar(avatar)
                    // The changed user info object is assigned back through the config's setter
                    // after setAvatar.
                    App.getAppConfig().userInfo = userInfo
                    MXImageLoader.get().with(this@MyInfoActivity).load(avatar)
                        .error(R.drawable.icon_default_avatar).centerCrop().circleCrop().into(binding.headImage)

                }

            }

            override fun onFailed(e: MXNetException) {
                cancelProgress()
                // A failure with an empty message closes the progress indicator without a toast.
                if (TextUtils.isEmpty(e.message)) {
                    return
                }
                ToastUtils.getInstance().showShort(e.message, ToastUtils.IMG_ALERT)
            }

        })
    }


    /**
     * 获取个人设置信息
     */
    private fun queryUserExtendInfo() {
        showProgress("")
        UserCenterModel.getInstance().queryUserExtendInfo()
            .subscribe(object : AKCNetObserver<ExtendInfoResult>(this) {

                override fun onSuccess(data: ExtendInfoResult?) {
                    cancelProgress()
                    if (data == null) {
                        return
                    }
                    val gender: Int = data.gender
                    // Gender 1 and 2 map to the two labels and 3 clears the text and shows the
                    // hint; any other value leaves tvSex unchanged.
                    if (gender == 1) {
                        binding.tvSex.text = "男"
                    } else if (gender == 2) {
                        binding.tvSex.text = "女"
                    } else if (gender == 3) {
                        binding.tvSex.text = ""
                        binding.tvSex.hint = "请选择"
                    }
                    val birthday: String? = data.birthday
                    // A null or empty birthday shows the hint instead of text.
                    if (StringUtils.isEmpty(birthday)) {
                        binding.tvBirthday.text = ""
                        binding.tvBirthday.hint = "请选择"
                    } else {
                        binding.tvBirthday.text = birthday
                    }
                }


                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                    cancelProgress()
                }
            })
    }

    /**
     * 更改生日、性别设置
     *
     * @param busType  1修改性别
     */
    private fun updateUserExtendInfo(busType: Int, birthday: String, sex: String) {
        showProgress("")
        UserCenterModel.getInstance().changeUserExtend(birthday, sex)
            .subscribe(object : AKCNetObserver<CommonResult>(this) {

                override fun onSuccess(data: CommonResult?) {
                    cancelProgress()
                    // The label comes from selectedSex at the moment the reply arrives, not from
                    // the sex string that was sent.
                    if (busType == 1) {
                        if (selectedSex == 1) {
                            binding.tvSex.text = "男"
                        } else if (selectedSex == 2) {
                            binding.tvSex.text = "女"
                        }
                    }
                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                    cancelProgress()
                }
            })
    }


    private fun resetUserExtendInfo() {
        showProgress("")
        // The server reset runs first, and the views are cleared only after it succeeds; on
        // failure they keep their values.
        UserCenterModel.getInstance().resetExtendInfo()
            .subscribe(object : AKCNetObserver<CommonResult>(this) {
                override fun onSuccess(data: CommonResult?) {
                    cancelProgress()
                    resetUserExtendViews()
                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                    cancelProgress()
                }
            })
    }

    private fun resetUserExtendViews() {
        // -1 matches neither label value used in updateUserExtendInfo, so no gender is assumed
        // until the sheet sets a new one.
        selectedSex = -1
        binding.tvSex.text = ""
        binding.tvSex.hint = "请选择"
        binding.tvBirthday.text = ""
        binding.tvBirthday.hint = "请选择"
    }

    companion object {
    }
}
