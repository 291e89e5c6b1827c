/*
 * A bottom-anchored dialog that shows an optional title and a single-choice list of SettingEntity
 * rows. onCreate sets the layout, pins the window to the bottom at full width with an animation,
 * then calls initViews to bind the views. title and settings must be assigned before the dialog is
 * first shown, because initViews reads both. Tapping a row checks only that row, refreshes the
 * list, reports the row through itemClickListener and closes the dialog. The cancel button only
 * closes it.
 */
package com.prirofen.akapp.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.SettingDialogAdapter
import com.prirofen.akapp.entity.SettingEntity

/**
 * @Description 设置弹窗
 */
class SettingDialog protected constructor(context: Context) : Dialog(context) {

    /**
     * Must be assigned before show(); initViews throws if it is still uninitialized when onCreate
     * runs.
     */
    lateinit var title: String

    /**
     * Entries are changed in place: each row tap rewrites isChecked on every item of this list.
     */
    lateinit var settings: List<SettingEntity>

    /**
     * When null, a row tap still updates the checks and dismisses the dialog; nothing is reported.
     */
    var itemClickListener: OnItemClickListener? = null

    abstract class OnItemClickListener {
        abstract fun onItemClick(position: Int, item: SettingEntity)
    }

    fun initViews() {
        if (!title.isNullOrEmpty()) {
            findViewById<TextView?>(R.id.tv_title)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.tv_title)?.text = title
        } else {
            findViewById<TextView?>(R.id.tv_title)?.visibility = View.GONE
        }

        //recyclerView
        val adapter = SettingDialogAdapter(settings);
        findViewById<RecyclerView?>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView?>(R.id.recycler_view)?.adapter = adapter

        adapter.setNewData(settings)

        // Example: with three items and a tap at position 1, items 0 and 2 become unchecked and
        // item 1 checked before the listener sees item 1.
        adapter.setOnItemClickListener { adapter, view, position ->
            //只能选择一项
            settings.indices.forEach {
                settings[it].isChecked = (position == it)
            }

            adapter.setNewData(settings)

            itemClickListener?.onItemClick(position, settings[position])

            // Every row tap closes the dialog, so only one choice is made per showing.
            dismiss()
        }

        findViewById<Button?>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_settings)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogWindowAnim) // 添加动画
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        initViews()
    }
}
