/*
 * Drives a screen that creates or edits a material post made of a description, one tag, linked
 * products and up to nine images or one video. The constructor wires the two lists and the
 * listeners to the binding, and loadTags fills the tag layout and then loads the existing material
 * when materialId is set. Edits from the text field, tag taps, album results and product results
 * set the dirty flag and call updatePublishState, which toggles publishEnabled. Publishing uploads
 * each local file to OBS in its own request, collects the returned URLs in attachments, and sends
 * everything through saveMaterial once the last one arrives. A back press asks for confirmation
 * when hasUnsavedContents reports changes.
 */
package com.prirofen.akapp.business.youxue.publish.vm

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.component.album.AlbumManager
import app.component.album.AlbumMediaEntity
import com.prirofen.akapp.R
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.accountsetting.model.ObsModel
import com.prirofen.akapp.business.youxue.common.YXBaseAlertDialog
import com.prirofen.akapp.business.youxue.common.YXModel
import com.prirofen.akapp.business.youxue.common.YXUtil
import com.prirofen.akapp.business.youxue.mine.model.YXMaterialListRefreshEvent
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPublishImgVideoEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXTagEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXTagListEntity
import com.prirofen.akapp.business.youxue.publish.view.YXEditPublishActivity
import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXPublishImgAdapter
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXPublishPdtListAdapter
import com.prirofen.akapp.databinding.YxActivityEditPublishBinding
import com.prirofen.akapp.utils.log.AKLog
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.BitmapUtils
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.StringUtils
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.databinding.ObservableString
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.kit.widget.InScrollViewEditText
import com.bridalix.android.library.kit.widget.kpswitch.util.KeyboardUtil
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.android.library.kit.widget.recycler.GridOnlyInsideItemDecoration
import com.bridalix.arch.net.protocol.exception.MXNetException
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Holds the editing state for one activity; binding and activity are nullable, so every UI call
 * goes through safe calls, and studyTourId is passed unchanged to the product picker and the save
 * request.
 */
class YXEditPublishVM constructor(val binding: YxActivityEditPublishBinding?, val activity: YXEditPublishActivity?, val materialId: String?, private val studyTourId: String?) : IBaseSimpleViewModel, UploadFinsh {
    /**
     * Records user edits, but it only decides the exit prompt once an existing material is loaded;
     * a new post checks its actual contents instead.
     */
    private var dirty = false
    private var selectedTag: YXTagEntity? = null
    /**
     * Set only after queryMaterialDetail returns a non-null entity; it stays null for a new post,
     * and after a successful edit it is updated in place and handed back to the caller.
     */
    private var material: YXMaterialEntity? = null
    private val model = YXModel()
    val descText = ObservableString("")
    private val tagList = ArrayList<YXTagEntity>()
    private val productList = ArrayList<YXPdtEntity>()
    val hasProducts = ObservableBoolean(false)
    val publishEnabled = ObservableBoolean(false)
    /**
     * Filled by publish and the upload callbacks with entities that already carry a remote URL;
     * its size is what uploadFile compares with lastIndex to detect the final upload.
     */
    @Volatile
    var attachments = ArrayList<YXPublishImgVideoEntity>()
        private set
    private val imgAdapter: YXPublishImgAdapter? // 上传图片列表adapter
    private val pdtListAdapter: YXPublishPdtListAdapter // 关联商品列表adapter


    init {
        bindListeners()
        val layoutManager = ConsistencyLinearLayoutManager(activity)
        pdtListAdapter = YXPublishPdtListAdapter(activity, 3)
        binding?.rvProducts?.setHasFixedSize(true)
        binding?.rvProducts?.setNestedScrollingEnabled(false)
        binding?.rvProducts?.setAdapter(pdtListAdapter)
        binding?.rvProducts?.setLayoutManager(layoutManager)
        // At first the adapter shares the productList instance itself.
        pdtListAdapter.data = productList

        imgAdapter = YXPublishImgAdapter(activity)
        imgAdapter.setAddClickListener { openAlbum() }
        // Any change in the image count marks the post dirty and rechecks whether publishing is
        // allowed.
        imgAdapter.setSizeCallback { dirty = true; updatePublishState() }
        binding?.rvImages?.setHasFixedSize(true)
        binding?.rvImages?.setNestedScrollingEnabled(false)
        binding?.rvImages?.setLayoutManager(ConsistencyGridLayoutManager(activity, 3))
        binding?.rvImages?.addItemDecoration(GridOnlyInsideItemDecoration(activity, 3, 7))
        binding?.rvImages?.setHasFixedSize(true)
        binding?.rvImages?.setAdapter(imgAdapter)
        imgAdapter.data = arrayListOf()
        descText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updatePublishState()
            }
        })
        // Non-OK results are dropped before any request code is checked.
        activity?.setExtraActivityResultCallback { requestCode, resultCode, data ->
            if (resultCode != Activity.RESULT_OK) {
                return@setExtraActivityResultCallback
            }
            // Request code 10 is the one openProductList starts the picker with; this branch only
            // marks the post dirty.
            if (requestCode == 10) { // 加载商品后的回调
                dirty = true
            } else if (requestCode == 10007) {   // 从相册/相机返回之后的回调
                val resultList = AlbumManager.obtainAlbumOpenResult(10007, requestCode, resultCode, data)
                val tempList = ArrayList<YXPublishImgVideoEntity>()
                // hasVideo ends up holding the last video in the selection.
                var hasVideo: AlbumMediaEntity? = null
                for (media in resultList) {
                    val entity = YXPublishImgVideoEntity()
                    entity._localPath = media.path
                    // Type 4 marks a video and 2 an image, the same codes saveMaterial sends and
                    // refreshMaterialView reads back.
                    entity.type = if (media.type == AlbumMediaEntity.MEDIA_TYPE_VIDEO) 4 else 2
                    if (media.type == AlbumMediaEntity.MEDIA_TYPE_VIDEO) {
                        hasVideo = media
                        // Missing video dimensions fall back to 0, so the entity never gets a null
                        // width or height.
                        val array = YXUtil.getVideoSize(entity._localPath)
                        entity.width = array[0] ?: 0
                        entity.height = array[1] ?: 0
                    } else if (media.type == AlbumMediaEntity.MEDIA_TYPE_IMAGE) {
                        val array = BitmapUtils.getImageSize(entity._localPath)
                        entity.width = array[0]
                        entity.height = array[1]
                    }
                    tempList.add(entity)
                }

                // The duration limit is 1*1000*60*2 = 120000 in the units of videoDuration, and
                // the size limit below is 100*1024*1024 = 104857600 in the units of size. Failing
                // either drops the whole selection, images included, before anything reaches the
                // adapter.
                if (hasVideo != null && hasVideo.videoDuration > 1 * 1000 * 60 * 2) {
                    T.s(R.string.yx_upload_video_duration_limit_tip)
                    return@setExtraActivityResultCallback
                }
                if (hasVideo != null && hasVideo.size > 100 * 1024 * 1024) {
                    T.s(R.string.yx_upload_video_duration_limit_size_tip)
                    return@setExtraActivityResultCallback
                }
                // A video caps the grid at one item, otherwise nine, matching the picker limits
                // set in openAlbum.
                imgAdapter?.setMaxImageCount(if (hasVideo != null) 1 else 9)
                imgAdapter?.addData(tempList)
                this.updatePublishState()
                this.dirty = true
            }
        }
    }

    /**
     * For a new post any description, product, image or chosen tag counts as unsaved, so a single
     * picked photo already triggers the exit dialog; when editing a loaded material only the dirty
     * flag decides.
     */
    private fun hasUnsavedContents(): Boolean {
        if (material == null) {
            if (TextUtils.isEmpty(descText.get()) && productList.isEmpty() && (imgAdapter?.hasImages() != true) && (selectedTag?.tagId.isNullOrEmpty())) {
                return false
            }
            return true
        }
        return dirty
    }

    private fun bindListeners() {
        binding?.ivBack?.setOnClickListener { finishActivity() }
        binding?.tvPublish?.setOnClickListener { gotoNextPage(it) }
        // Only afterTextChanged is used; it mirrors the field into descText, whose callback
        // registered in init then reruns updatePublishState.
        binding?.etDesc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                descText.set(s.toString())
                dirty = true
            }
        })
        // A selecting tap takes the entity that loadTags stored in the view's tag; a deselecting
        // tap sets selectedTag to null.
        binding?.tagFlowLayout?.setChildClickListener { view, i, isClick ->
            selectedTag = if (isClick) view.tag as YXTagEntity? else null
            updatePublishState()
            dirty = true
        }

    }

    /**
     * Passes studyTourId and the current productList as extras and starts the picker with request
     * code 10, whose result is handled by the callback registered in init.
     */
    fun openProductList(v: View) {
        if (activity?.isDestroyed == true) {
            return
        }
        val intent = Intent()
        intent.setClass(activity, YXPublishPdtListActivity::class.java)
        intent.putExtra("studytourId", studyTourId)
        intent.putExtra("productList", productList)
        activity?.startActivityForResult(intent, 10)
    }

    /**
     * Updates productList and the hasProducts flag; this list is also what saveMaterial sends.
     */
    fun removeProduct(pdt: YXPdtEntity) {
        productList.remove(pdt)
        hasProducts.set(productList.size > 0)
    }

    // 加载发帖标签
    fun loadTags() {
        // Each returned tag becomes an inflated view whose view tag holds the entity so the click
        // listener can read it back, and tagList is appended in the same loop so its indexes can
        // be passed to choose.
        model.queryTagList().subscribe(object : ValueObserver<YXTagListEntity>() {
            override fun onResult(t: YXTagListEntity?) {
                binding?.setTagEmpty(t?.list?.isEmpty() == true)
                t?.list?.forEach {
                    val view = LayoutInflater.from(activity?.applicationContext).inflate(R.layout.yx_item_publish_tag, null)
                    view.findViewById<TextView>(R.id.tv).text = it.tagName
                    view.tag = it
                    binding?.tagFlowLayout?.addView(view)
                    tagList.add(it)
                }
                // Runs after the tags are in place, so a material that arrives later can preselect
                // its tag in refreshMaterialView; the check below covers a material that is
                // already present.
                loadMaterial()
                if (tagList.isEmpty()) return
                if (material != null) {
                    var i = 0
                    var size = tagList.size
                    // i++ < size compares the old value and then increments, so the body sees i -
                    // 1 from 0 to size - 1; with three tags it checks indexes 0, 1 and 2 and stops
                    // at the first matching tagId.
                    while (i++ < size) {
                        if (TextUtils.equals(tagList[i - 1].tagId, material!!.tagId)) {
                            binding?.tagFlowLayout?.choose(i - 1)
                            break
                        }
                    }
                }
            }
        })
    }

    private fun loadMaterial() {
        // A null or empty materialId means a new post, so no request is made and no loading dialog
        // is shown.
        if (materialId.isNullOrEmpty()) return
        activity?.showLoadingDialog()
        model.queryMaterialDetail(materialId).subscribe(object : ValueObserver<YXMaterialEntity>() {
            override fun onResult(t: YXMaterialEntity?) {
                // The dialog closes on any result; a null entity leaves material unset, so the
                // screen stays in new-post mode.
                activity?.dismissProgressDialog()
                if (t != null) {
                    material = t
                    refreshMaterialView()
                }
            }
        })
    }

    private fun refreshMaterialView() {
        // 设置文本
        if (material?.materialDesc != null) {
            descText.set(material?.materialDesc!!)
        }
        material?.productList?.let {
            setProductList(it)
        }

        // Only type 2 and type 4 attachments are rebuilt; each keeps its remote URL, and the
        // stored length is used as the height, mirroring saveMaterial.
        material?.attachmentList?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<YXPublishImgVideoEntity>()
                var hasVideo = false
                it.forEach { info ->
                    if (!(info.type != 2 && info.type != 4)) {
                        val entity = YXPublishImgVideoEntity()
                        entity.url = info.content
                        entity.width = info.width
                        entity.height = info.length
                        entity.type = if (info.type == 4) {
                            hasVideo = true
                            4
                        } else {
                            2
                        }
                        tempList.add(entity)
                    }
                }
                // Same rule as the album result: a video fills the grid on its own, otherwise up
                // to nine images are allowed.
                imgAdapter?.setMaxImageCount(if (hasVideo) 1 else 9)
                imgAdapter?.addData(tempList)
                updatePublishState()
            }
        }

        // Runs the same index search as loadTags, for the case where the material arrives after
        // the tags are in place.
        if (tagList.isNotEmpty()) {
            var i = 0
            var size = tagList.size
            while (i++ < size) {
                if (TextUtils.equals(tagList[i - 1].tagId, material!!.tagId)) {
                    binding?.tagFlowLayout?.choose(i - 1)
                    break
                }
            }
        }
    }

    fun setProductList(list: ArrayList<YXPdtEntity>) {
        if (!AkCollectionUtils.isEmpty(list)) {
            pdtListAdapter.data = list
            productList.clear()
            productList.addAll(list)
        }
        // hasProducts follows whether the given list is empty.
        hasProducts.set(!AkCollectionUtils.isEmpty(list))
    }

    // 点击发布按钮
    private fun gotoNextPage(v: View) {
        // The limit is 1000 characters of descText; longer text shows a tip and nothing is
        // uploaded.
        if (descText.get()?.length!! > 1000) {
            T.s(R.string.yx_publish_edit_limit_desc)
            return
        }
        publish()
    }

    // 点击返回按钮
    private fun finishActivity() {
        // Either shows the confirm dialog, whose second button finishes the activity, or finishes
        // at once.
        if (hasUnsavedContents()) {
            showExitDialog()
        } else {
            activity?.finish()
        }
    }

    /**
     * Publishing needs a description that StringUtils does not treat as empty, at least one entry
     * in nonPlusData and a chosen tag index; for example, text and a tag but no media leave the
     * button off.
     */
    fun updatePublishState() {
        // Reads the EditText rather than descText, so it sees the text currently on screen.
        val descValid = !StringUtils.isRealEmptyString(binding?.etDesc?.text?.toString())
        if (!descValid) {
            publishEnabled.set(false)
            return
        }

        val list = imgAdapter!!.nonPlusData
        if (list.size > 0 && !binding?.tagFlowLayout?.chosenIndex.isNullOrEmpty()) {
            publishEnabled.set(true)
        } else {
            publishEnabled.set(false)
        }
    }

    // 展示退出弹框
    private fun showExitDialog() {
        activity?.let {
            val alert = YXBaseAlertDialog.create(it)
            alert.setContentResId(R.string.yx_publish_edit_exit_alert)
            alert.setContentColor(R.color.yx_color_333)
            alert.setButtonOne(it.resources.getString(R.string.style_cancel), null)
            alert.setButtonOneColor(ContextCompat.getColor(it, R.color.yx_color_333))
            alert.setButtonTwo(it.resources.getString(R.string.confirm), View.OnClickListener {
                activity?.finish()
            })
            alert.setButtonTwoColor(ContextCompat.getColor(it, R.color.yx_color_333))
            alert.show()
        }
    }

    // 发布素材，需要先上传视频/图片到obs
    private fun publish() {
        // Taps caught by FastClickJudge with the 5000 window and this key are ignored, as is any
        // tap while publishEnabled is false.
        if (FastClickJudge.isFastDoubleClick(5000, "yx_mt_publish")) return
        if (!publishEnabled.get()) return
        // 上传obs之前，把数据清空
        attachments.clear()
        val text: InScrollViewEditText? = activity?.binding?.etDesc
        KeyboardUtil.hideKeyboard(text)
        activity?.showLoadingDialog()
        val 未发布 = arrayListOf<YXPublishImgVideoEntity>()
        // After this call the code treats attachments as entries that already hold URLs and 未发布 as
        // those still to be uploaded from _localPath.
        imgAdapter!!.splitByUploadState(attachments, 未发布)
        if (未发布.isEmpty()) { // 全部都完成上传
            saveMaterial(attachments)
        } else { // 做上传列表
            // lastIndex is the index the final upload will occupy; for example, 2 ready plus 3
            // pending gives 4, which is reached when the fifth entity is added.
            val lastIndex = attachments.size + 未发布.size - 1
            // Type 4 is used only when the single pending file is a video; any other case uploads
            // as type 2.
            未发布.forEach { ent ->
                uploadFile(File(ent._localPath), lastIndex, if (未发布.size == 1 && 未发布[0].type == 4) 4 else 2, ent)
            }
        }
    }

    private fun uploadFile(file: File, lastIndex: Int, type: Int, entity: YXPublishImgVideoEntity) {
        activity?.let {
            ObsModel.getInstance().uploadFile(file).subscribe(object : AKCNetObserver<String>(it) {
                override fun onSuccess(url: String?) {
                    if (TextUtils.isEmpty(url)) return
                    val uploaded = YXPublishImgVideoEntity(type, url)
                    uploaded.width = entity.width
                    uploaded.height = entity.height
                    attachments.add(uploaded)
                    // 当前图片是最后一个上传并且上传成功
                    if (lastIndex == attachments.size - 1) {
                        activity?.dismissProgressDialog()
                        AKLog.d("YXEditPublishVM", "upload-obs-success")
                        submitAttachments(attachments)
                    }
                }

                override fun onFailed(t: MXNetException) {
                    activity?.dismissProgressDialog()
                }
            })
        }
    }

    // 附件上传完成后提交素材
    override fun submitAttachments(attachList: ArrayList<YXPublishImgVideoEntity>) {
        saveMaterial(attachList)
    }

    // 新增或修改素材
    private fun saveMaterial(attachList: List<YXPublishImgVideoEntity>) {
        // Nothing is sent without at least one attachment.
        if (attachList.isEmpty()) return
        val param = ArrayMap<String, Any?>()
        // Uses materialId first, then the loaded material's id, then an empty string.
        param["materialId"] = materialId ?: (material?.materialId ?: "")
        param["studytourId"] = studyTourId
        param["materialDesc"] = descText.get()
        param["tagId"] = selectedTag?.tagId
        param["productList"] = productList
        // attachmentList
        val dataList = ArrayList<YXMaterialAttachmentEntity>()
        attachList.forEach {
            val att = YXMaterialAttachmentEntity()
            att.type = it.type
            att.content = it.url
            att.width = it.width
            // The attachment stores the height in its length field, the same field
            // refreshMaterialView reads back as the height.
            att.length = it.height
            dataList.add(att)
        }
        param["attachmentList"] = dataList
        model.addOrUpdateMaterial(param).subscribe(object : ValueObserver<Any>() {
            override fun onResult(t: Any?) {
                t?.let {
                    // If the activity is already destroyed, the dialog, toast, result and finish
                    // are all skipped.
                    if (activity?.isDestroyed == true) {
                        return
                    }
                    activity?.dismissProgressDialog()
                    T.s(R.string.yx_send_success)
                    // When editing, the saved values are copied into the loaded material, which is
                    // returned under "DATA" with RESULT_OK; the tag fields are written only when a
                    // tag is selected.
                    if (materialId != null && materialId.isNotEmpty()) { // 修改成功之后需要返回调用方数据
                        material?.materialId = materialId
                        material?.materialDesc = descText.get()
                        val tag = selectedTag
                        if (tag != null) {
                            material?.tagId = tag.tagId
                            material?.tagName = tag.tagName
                        }
                        material?.productList?.clear()
                        material?.productList?.addAll(productList)
                        material?.attachmentList?.clear()
                        material?.attachmentList?.addAll(dataList)
                        val intent = Intent()
                        intent.putExtra("DATA", material)
                        activity?.setResult(Activity.RESULT_OK, intent)
                    } else { // 新增时，通知列表页面刷新
                        EventBus.getDefault().post(YXMaterialListRefreshEvent())
                    }

                    activity?.finish()
                }
            }

            // Errors close the dialog and toast the message, and the screen stays open so the user
            // can publish again.
            override fun onException(e: Throwable) {
                activity?.dismissProgressDialog()
                T.s(e.message)
            }
        })
    }

    private fun openAlbum() {
        if (activity?.isDestroyed == true) return
        // The picker allows only the remaining slots, so four items leave five, and it offers
        // video only when the grid is empty, in line with the one-video limit.
        val currListSize = imgAdapter!!.nonPlusData.size
        val builder = AlbumManager.openAlbum(activity)
        builder.customRequestCode(10007)
        builder.selectPicMaxNum(9 - currListSize)
        builder.canSelectVideo(currListSize == 0)
        builder.execute()
    }
}
