/*
 * Shows the materials for one id in a four-column grid, lets the user pick items, and saves the
 * picked files so the device's media scanner can index them. initData wires the adapter, save
 * button and switch, then reads the id from the launching intent and calls loadMaterials, which
 * appends every entry to selectedItems, the list handed to the adapter. Tapping save logs a click
 * event, asks for storage permission, and then downloadSelected queues each selected URL with
 * DownloadManager. As each download reports, the progress dialog is updated, the item is marked
 * downloaded and the file is scanned. Once every queued download has reported, refreshSelection
 * rebuilds the grid according to the switch.
 */
package com.prirofen.akapp.activity.discover

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.Switch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo

import butterknife.BindView

import com.prirofen.akapp.dp2px
import com.prirofen.akapp.getLastClickTime
import com.prirofen.akapp.setLastClickTime
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.CommonBaseActivity
import com.prirofen.akapp.adapter.Callback
import com.prirofen.akapp.adapter.MaterialDownloadAdapter
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.prirofen.akapp.api.manager.DiscoverApiManager
import com.prirofen.akapp.entity.MaterialSimple
import com.prirofen.akapp.entity.SelectedItem
import com.prirofen.akapp.utils.YiGuanMarksUtil
import com.prirofen.akapp.utils.download.DownloadManager
import com.prirofen.akapp.utils.download.DownloadWorker
import com.prirofen.akapp.utils.download.IDownloadWorker
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.DownloadProgressDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File

import okhttp3.Call

import org.json.JSONArray

@Page(code = "", desc = "", name = "所有素材")
public class MaterialDownloadActivity : CommonBaseActivity() {
    @BindView(R.id.material_download_recycler)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.material_download_save_btn)
    lateinit var mSaveBtn: Button
    @BindView(R.id.saved_switch)
    lateinit var mSwitchBtn: Switch
    @BindView(R.id.material_download_placeholder)
    lateinit var mPlaceHolder: View
    /**
     * Holds every loaded material, each wrapped with a selection flag, so despite its name it also
     * contains unselected items; loadMaterials creates each wrapper with the flag false.
     */
    private val selectedItems: ArrayList<SelectedItem<MaterialSimple>> = ArrayList()
    private lateinit var mAdapter: MaterialDownloadAdapter
    private lateinit var mMaterialId: String
    /**
     * Built lazily on the first download, which happens after initData has assigned mMaterialId;
     * reading the lateinit id before that assignment would throw.
     */
    private val mDialog: DownloadProgressDialog by lazy { DownloadProgressDialog(this, 0, mMaterialId) }
    /**
     * Base label for the save button, loaded in initData; updateSaveButton appends the selected
     * count to it.
     */
    lateinit var content: String

    // Draws white separator lines between the cells of the 4-column grid
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        private val paint: Paint
        /**
         * Each separator is half of 1.dp2px() thick and is drawn inside the cell's own bounds, so
         * the cells keep their size.
         */
        private val spacing: Float = 1.dp2px() / 2f

        init {
            paint = Paint()
            paint.setFlags(Paint.ANTI_ALIAS_FLAG)
            paint.setColor(Color.parseColor("#ffffff"))
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val count = parent.childCount
            if (count <= 0) {
                return
            }
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                val childAdapterPosition = parent.getChildAdapterPosition(child)
                // Counts from adapter positions and assumes the span of 4 set in initData;
                // positions 3, 7 and 11 give (p + 1) % 4 == 0, so those row-ending cells get no
                // right-hand line.
                val isLastColumn = (childAdapterPosition + 1) % 4 == 0
                val top = child.top * 1f
                val left = child.left * 1f
                val right = child.right * 1f
                val bottom = child.bottom * 1f
                if (!isLastColumn) {
                    c.drawRect(right - spacing, top, right, bottom, paint)
                }
                // The bottom line is drawn under every cell, the last row included.
                c.drawRect(left, bottom - spacing, right, bottom, paint)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the screen slides up from the bottom; finish plays the
        // matching slide-out.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_no)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setupStatusBar()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_material_download

    override fun initView() {
        initToolbar(title = "所有素材")
    }

    override fun initData() {
        content = getString(R.string.download_to_album)
        // The span of 4 must match the column test in SpacingDecoration, or the separators land on
        // the wrong cells.
        mRecyclerView?.setLayoutManager(GridLayoutManager(this, 4))
        mRecyclerView?.addItemDecoration(SpacingDecoration())
        mAdapter = MaterialDownloadAdapter(this, selectedItems)
        mRecyclerView?.setAdapter(mAdapter)
        // onComplete carries the adapter's current pick count, which drives the label and the
        // enabled state; onCancel resets the button to the plain label and disables it.
        mAdapter.setCallback(object : Callback {
            override fun onComplete(result: Boolean, count: Int) {
                updateSaveButton(count)
                mSaveBtn?.setEnabled(count > 0)
            }

            override fun onCancel() {
                mSaveBtn?.setText(content)
                mSaveBtn?.setEnabled(false)
            }
        })
        mSaveBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a tap within 800 ms of the last recorded tap on this view is ignored.
                // A Button is not Checkable, so taps at 0 ms and 500 ms start one download, while
                // a third tap at 900 ms passes the check again.
                if (currentTimeMillis - v.getLastClickTime() > 800
                    || v is Checkable
                ) {
                    v.setLastClickTime(currentTimeMillis)
                    val b = v as Button
                    // With the switch on, only items not yet downloaded are passed;
                    // downloadSelected then keeps just those whose flag is selected.
                    val items = if (mSwitchBtn.isChecked) {
                        this@MaterialDownloadActivity.filterUndownloaded()
                    } else {
                        this@MaterialDownloadActivity.selectedItems
                    }
                    val event = BtnClickEvent(this@MaterialDownloadActivity)
                    val itemCount = items.size
                    // The logged count comes from the adapter's selection, not from the size of
                    // the list passed on.
                    val pickCount = mAdapter?.getSelectedCount() ?: 0
                    event.materialId = mMaterialId
                    event.btnName = "下载到相册"
                    event.module("下载")
                    event.attach(mapOf("extra" to ""))
                    event.attach(mapOf("count" to pickCount))
                    YiGuanMarksUtil.btnClickMark(this@MaterialDownloadActivity, event)
                    // Nothing is queued until the permission result arrives; a denial only shows a
                    // toast.
                    RxPermissions(this@MaterialDownloadActivity).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(
                        object : Consumer<Boolean> {
                            override fun accept(aBoolean: Boolean) {
                                onPermissionResult(aBoolean)
                            }

                            private fun onPermissionResult(granted: Boolean) {
                                if (granted) {
                                    this@MaterialDownloadActivity.downloadSelected(items)
                                } else {
                                    ToastUtils.getInstance().showShort(resources.getString(R.string.permission_storage))
                                }
                            }
                        }
                    )
                }
            }
        })

        val context = this@MaterialDownloadActivity
        // Each toggle rebuilds the grid through refreshSelection with the new switch state.
        mSwitchBtn?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                val pairs = arrayOf(
                    Pair("sucai_id", context.mMaterialId),
                    Pair("isOpen", (if (isChecked) "Y" else "N"))
                )
                val data: Map<String, String> = mapOf(*pairs)
                context.refreshSelection(isChecked)
            }
        })

        // Falls back to an empty id when the extra is absent, and loadMaterials sends that value
        // to the API unchanged.
        mMaterialId = (intent?.getStringExtra("intent_extra_material_id") ?: "")
        loadMaterials(mMaterialId)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_no, R.anim.slide_out_to_bottom)
    }

    fun isSwipeBackEnabled(): Boolean = false

    /**
     * Collects the URLs of the selected entries, resets and shows the dialog, queues the URLs and
     * then observes the results. total is the number of URLs, so with 4 entries of which 2 are
     * selected, total is 2.
     */
    private fun downloadSelected(pickedItems: ArrayList<SelectedItem<MaterialSimple>>) {
        val originUrls = ArrayList<String>()
        pickedItems.forEach {
            if (it.isSelected) {
                originUrls.add(it.item!!.url)
            }
        }
        val total = originUrls.size
        mDialog.apply {
            // Dismissing a dialog left open by an earlier call fires the dismiss listener set by
            // that call, which cancels all work before the new batch is queued.
            if (this.isShowing) {
                this.dismiss()
            }
            setTotal(total)
            setProgressText("下载进度 1/$total")
            this.show()
            // Both cancelling and dismissing stop all downloads. The completion branch also
            // dismisses the dialog, so cancelAll runs then as well, after every item has reported.
            setOnCancelListener { dialog ->
                cancelDownloadOnCancel(dialog)
            }
            setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    cancelDownloadOnDismiss(dialog)
                }
            })
        }

        DownloadManager.instance
            .enqueueAll(DownloadWorker.getDefaultPath(), originUrls, "material")
        DownloadManager.instance
            .observe(this,
                object : IDownloadWorker.Callback {
                    // These counters belong to this observer: completedCount counts every report,
                    // and successCount counts only SUCCEEDED ones.
                    private var completedCount = 0
                    private var successCount = 0
                    override fun onFinished(info: WorkInfo) {
                        // Matches a report back to its item through the URL stored in the output
                        // data; if two items share a URL, find returns the first.
                        val material = pickedItems.find {
                            it.item!!.url == info.outputData.getString("intent_extra_download_file_url")
                        }
                        val savePath = info.outputData.getString("intent_extra_download_save_file_path") ?: ""
                        completedCount++

                        if (info.state == WorkInfo.State.SUCCEEDED) {
                            scanFile(savePath)

                            material?.item?.isDownloaded = true
                            material?.isSelected = false
                            successCount++
                            if (successCount <= total) {
                                mDialog.setProgressText("下载进度 ${successCount + 1}/$total")
                            }
                        }
                        // Completion requires exactly total reports, whatever their outcome; with
                        // total 3 the branch runs on the third report even if all of them failed.
                        if (completedCount == total) {
                            mAdapter?.clearSelection()
                            updateSaveButton(mAdapter?.getSelectedCount() ?: 0)
                            mDialog?.dismiss()
                            if (successCount > 0) {
                                ToastUtils.getInstance().showShort("成功下载${successCount}张素材到相册", ToastUtils.IMG_RIGHT)
                            } else {
                                ToastUtils.getInstance().showShort("下载素材失败", ToastUtils.IMG_ERROR)
                            }
                            // scan photo
                            MediaScannerConnection.scanFile(
                                this@MaterialDownloadActivity,
                                arrayOf(DownloadWorker.getDefaultPath()),
                                arrayOf("image/jpeg", "video"),
                                null
                            )
                            // Reapplies the switch's filter, so newly downloaded items drop out of
                            // the grid when the switch is on.
                            refreshSelection(mSwitchBtn?.isChecked ?: false)
                        }
                    }

                    private fun scanFile(savePath: String) {
                        try {
                            val file = File(savePath)
                            // On KitKat and later each file is scanned on its own and the callback
                            // forwards the result as a scan broadcast; older releases broadcast
                            // ACTION_MEDIA_MOUNTED for the file's parent folder instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                MediaScannerConnection.scanFile(
                                    this@MaterialDownloadActivity,
                                    arrayOf(file.absolutePath),
                                    null
                                ) { path, uri ->
                                    sendScanBroadcast(this@MaterialDownloadActivity, path, uri)
                                }
                            } else {
                                val dir = File(file.parent)
                                AKLog.i("material", "sendBroadcast")
                                sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.fromFile(dir.absoluteFile)
                                    )
                                )
                            }

                        } catch (e: Exception) {
                            // Any exception here is printed and swallowed, so a failed scan does
                            // not stop the counting in onFinished.
                            e.printStackTrace()
                        }
                    }

                    private fun sendScanBroadcast(
                        activity: MaterialDownloadActivity,
                        path: String?,
                        uri: Uri?
                    ) {
                        // Uses the scanned path when the scanner supplies one, and otherwise the
                        // uri it returns.
                        val scanIntent: Intent =
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, if (path != null) Uri.fromFile(File(path)) else uri)
                        AKLog.i("material", "sendBroadcast")
                        activity.sendBroadcast(scanIntent)
                    }
                }, "material"
            )
    }

    private fun cancelDownloadOnCancel(dialog: DialogInterface) {
        DownloadManager.instance.cancelAll()
    }

    private fun cancelDownloadOnDismiss(dialog: DialogInterface?) {
        DownloadManager.instance.cancelAll()
    }

    /**
     * Returns a new list holding the same wrapper objects whose material is not downloaded; an
     * entry with a null item throws at the non-null assertion.
     */
    private fun filterUndownloaded(): ArrayList<SelectedItem<MaterialSimple>> {
        val filter = ArrayList<SelectedItem<MaterialSimple>>()
        selectedItems.forEach {
            if (!it.item!!.isDownloaded) {
                filter.add(it)
            }
        }
        return filter
    }

    /**
     * Disables selection when the switch is off, then shows all materials or only those not yet
     * downloaded. The placeholder appears only when the switch is on and nothing is left, and any
     * previous selection is cleared in both cases.
     */
    fun refreshSelection(onlyShowUnDownload: Boolean) {
        mAdapter?.setSelectionEnabled(onlyShowUnDownload)
        mAdapter?.notifyDataSetChanged()
        val filtered = filterUndownloaded()
        if (onlyShowUnDownload) {
            mAdapter?.setData(filtered)
            mPlaceHolder?.setVisibility(if (filtered.size > 0) View.GONE else View.VISIBLE)
        } else {
            mAdapter?.setData(selectedItems)
            mPlaceHolder?.setVisibility(View.GONE)
        }
        mAdapter?.clearSelection()
        mAdapter?.notifyDataSetChanged()
    }

    private fun updateSaveButton(selectedCount: Int) {
        // With 3 selected the label becomes content followed by a full-width "（3）" and the button
        // is enabled; with 0 it shows the plain label and is disabled.
        val text =
            if (selectedCount > 0) "$content（$selectedCount）" else content
        mSaveBtn?.setText(text)
        mSaveBtn?.setEnabled(selectedCount > 0)
    }

    private fun loadMaterials(materialId: String) {
        DiscoverApiManager.getMaterialList(this, materialId,
            object : JsonDataCallback() {
                override fun onApiSuccess(
                    jsonData: JSONObject?,
                    jsonArray: Call?,
                    baseData: ApiResponse?
                ) {
                    super.onApiSuccess(jsonData, jsonArray, baseData)
                    // If the response has no "list" array, the grid is left as it was.
                    if (jsonData?.getJSONArray("list") == null) {
                        return
                    }
                    // Re-serialises the fastjson array and parses it as an org.json JSONArray so
                    // that MaterialSimple.fromJson receives org.json objects. optJSONObject yields
                    // null for an entry that is not an object, and that null is passed on as-is.
                    val jsonArray1 = jsonData?.getJSONArray("list") as JSON
                    val array = JSONArray(jsonArray1.toJSONString())
                    val materialList = ArrayList<MaterialSimple>()
                    val size = array.length()
                    var i = 0
                    while (i < size) {
                        val jsonObject = array.optJSONObject(i)
                        materialList.add(MaterialSimple.fromJson(jsonObject))
                        i++
                    }
                    materialList.forEach {
                        // Appends to the existing list without clearing it first, and each new
                        // wrapper starts unselected.
                        selectedItems.add(SelectedItem(0, false, it))
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun setupStatusBar() {
        // Assigning the field replaces any other system UI flags with the light-status-bar flag,
        // which makes the status bar icons dark; onCreate calls this only on M and later.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reports a page view tagged with the material id. A failure is logged rather than
            // thrown, so onResume always finishes.
            val pageData = PageData(this)
            pageData.attach(mapOf("page_id" to mMaterialId))
            pageData.pageName = ""
            YiGuanMarksUtil.pageView(this, pageData)
        } catch (e: java.lang.Exception) {
            AKLog.e("material", "onResume,failed!", e)
        }
    }

    companion object {}
}
