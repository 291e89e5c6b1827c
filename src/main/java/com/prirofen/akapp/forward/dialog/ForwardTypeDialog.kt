/*
 * Bottom-sheet dialog that lists forward modes so the user can pick one. The full constructor
 * copies each ForwardModeVO into a new ForwardMode for ForwardTypeAdapter. onCreate sets the
 * layout and window, then setupViews binds the title, the list and the cancel button. A row tap
 * makes that row the only default, refreshes the list, reports the choice to the listener and
 * closes the dialog.
 */
package com.prirofen.akapp.forward.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.forward.ForwardMode
import com.prirofen.akapp.forward.adapter.ForwardTypeAdapter
import com.velvovio.ui.model.ForwardModeVO

class ForwardTypeDialog : Dialog {

    private var title: String = ""
    var items:List<ForwardMode> = ArrayList<ForwardMode>()
        private set
    private var clickListener: OnItemClickListener? = null


    constructor(context: Context)  : super(context,R.style.pop_dialog)


    /**
     * Each field is copied by hand, and items grows by building a new list per element, so the
     * caller's list is left unchanged.
     */
    constructor(context: Context, title: String, items: List<ForwardModeVO>,clickListener: OnItemClickListener) : this(context) {
        this.title = title
        items.forEach {
            val forwardMode = ForwardMode()
            forwardMode.isDefault = it.isDefault
            forwardMode.isTabNewFlag = it.isTabNewFlag
            forwardMode.tabDesc = it.tabDesc
            forwardMode.tabName = it.tabName
            forwardMode.type = it.type
            this.items = this.items + forwardMode

        }
        this.clickListener = clickListener
    }

    abstract class OnItemClickListener {

        abstract fun onItemClick(position: Int, item: ForwardModeVO)
    }

    fun setupViews() {
        // An empty title hides the title view; the one-argument constructor leaves the title
        // empty, so that form shows no heading.
        if (title.isNotEmpty()) {
            (findViewById<TextView>(R.id.tv_title))?.visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_title))?.text = title
        } else {
            (findViewById<TextView>(R.id.tv_title))?.visibility = View.GONE
        }

        val adapter = ForwardTypeAdapter(items)

        (this.findViewById<RecyclerView>(R.id.recycler_view))?.layoutManager = LinearLayoutManager(context)
        (this.findViewById<RecyclerView>(R.id.recycler_view))?.adapter = adapter
        adapter.setNewData(items)

        adapter.setOnItemClickListener { adapter, view, position ->
            for (index in 0..items.size - 1) {
                items[index].isDefault = index == position
            }
            adapter.setNewData(items)
            clickListener?.onItemClick(position,items[position] as ForwardModeVO)
            dismiss()
        }

        (this.findViewById<Button>(R.id.btn_cancel))?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_settings)

        this.window?.setGravity(Gravity.BOTTOM)
        this.window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // Runs after setContentView because setupViews looks up its views in that layout.
        setupViews()
    }
}
