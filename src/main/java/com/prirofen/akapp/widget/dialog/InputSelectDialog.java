/*
 * Shows a full-screen, transparent dialog where the user picks one search criterion from a grid
 * and types search text, then reports both to a listener. newInstance stores a copy of the
 * criteria in the arguments. onCreateView binds the views through initView, then onViewCreated
 * runs initData, which reads the arguments, fills the grid, picks the first selection and wires
 * the buttons. mSelectContent holds the current criterion: grid taps update it, and confirm passes
 * it on. show schedules the keyboard on the input field 100 ms later and then shows the fragment.
 */
package com.prirofen.akapp.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.CommitDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.MyOrderSearchAdapter;
import com.prirofen.akapp.api.entity.OrderSearchCriteria;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.city.MyGridView;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索条件选择与内容输入 Dialog
 */
public class InputSelectDialog extends CommitDialogFragment implements  DialogInterface.OnKeyListener {

    /**
     * When true, onKey consumes the Back key so the dialog stays open; it starts false and is
     * never changed in the code shown.
     */
    private boolean interceptBack = false;

    /**
     * Argument keys read in initData; newInstance writes only Input_Select_Content, so title and
     * hint stay unset unless the arguments carry them.
     */
    private static String Input_Select_Title = "Input_Select_Title";
    private static String Input_Select_HintText = "Input_Select_HintText";
    private static String Input_Select_Content = "Input_Select_Content";

    private LinearLayout mDialogConfirmLL;
    private TextView mTitle;
    private MyGridView mGridView;
    private EditText mContentEditText;
    private TextView mCancel;
    private TextView mFinish;

    /**
     * Applied in initData; an empty label leaves the text from the layout in place.
     */
    private String finishText = "确定";
    private String cancelText = "取消";
    private int finishColor = Color.parseColor("#ff3037");
    private int cancelColor = Color.parseColor("#333333");
    private int hintColor = Color.parseColor("#cccccc");
    private int contentlColor = Color.parseColor("#333333");
    /**
     * When true, a tap on the outer layout dismisses the dialog.
     */
    private boolean isOutCancel = true;

    private String title;
    private String hintText;
    /**
     * When non-empty, prefills the input field.
     */
    private String contentText;

    /**
     * Assigned from the arguments only when non-empty, so an empty or missing list hides the grid.
     */
    private List<OrderSearchCriteria> selectList;

    // 选择点击事件监听
    DialogFragmentInterface.InputSelectClickListener inputSelectClickListener;

    // 提交点击事件监听
    DialogFragmentInterface.InputEditListener inputEditListener;

    /**
     * The criterion handed to onSelect: the first checked entry, else the first entry, then
     * whatever grid item was last tapped.
     */
    private OrderSearchCriteria mSelectContent;

    /** The criteria to choose among, and what is told of the choice and the text typed. */
    public static InputSelectDialog newInstance(List<OrderSearchCriteria> selectList, DialogFragmentInterface.InputSelectClickListener listener) {
        // The list is copied into an ArrayList so it can be stored as a Serializable; the listener
        // is kept only in the field, not in the arguments.
        InputSelectDialog dialog = new InputSelectDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(Input_Select_Content, new ArrayList<>(selectList));
        dialog.setArguments(arguments);
        dialog.inputSelectClickListener = listener;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is cleared of background and dimming and stretched to full screen, so the
        // layout draws its own backdrop and mDialogConfirmLL stands in for the area outside the
        // dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            //背景透明度设置
            lp.dimAmount = 0.0f;
            //设置对话框大小为随屏幕大小而变化
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_select, container, true);
        // The fields must be bound here, because onViewCreated calls initData, which uses every
        // one of them.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initView(View view){
        mTitle = view.findViewById(R.id.input_select_title);
        mGridView = view.findViewById(R.id.input_select_gv);
        mContentEditText = view.findViewById(R.id.input_select_et);
        mCancel = view.findViewById(R.id.input_select_cancel);
        mFinish = view.findViewById(R.id.input_select_finish);
        mDialogConfirmLL = view.findViewById(R.id.dialog_input_select_ll);

        // Routes key presses, including Back, to onKey.
        getDialog().setOnKeyListener(this);
    }

    private void initData(){
        Bundle cancelOrderSearchData = getArguments();
        if (cancelOrderSearchData != null) {
            // Missing keys yield "", and empty values leave the fields untouched.
            String title = cancelOrderSearchData.getString(Input_Select_Title, "");
            String hintText = cancelOrderSearchData.getString(Input_Select_HintText, "");
            @SuppressWarnings("unchecked") List<OrderSearchCriteria> selectList =
                    (List<OrderSearchCriteria>) cancelOrderSearchData.getSerializable(Input_Select_Content);

            if (!StringUtils.isEmpty(title)) {
                this.title = title;
            }

            if (!StringUtils.isEmpty(hintText)) {
                this.hintText = hintText;
            }

            if (selectList != null && selectList.size() > 0) {
                this.selectList = selectList;
            }
        }

        // This hint is replaced by the selected criterion's hint whenever the list is non-empty.
        if (!StringUtils.isEmpty(hintText)) {
            mContentEditText.setHint(hintText);
        }
        if (!StringUtils.isEmpty(contentText)) {
            mContentEditText.setText(contentText);
        }
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        }else {
            mTitle.setVisibility(View.GONE);
        }

        if (selectList != null && selectList.size() > 0) {
            final MyOrderSearchAdapter mAdapter = new MyOrderSearchAdapter(selectList, getActivity());
            mGridView.setAdapter(mAdapter);
            // The scan stops at the first checked entry and skips nulls; for example, if entries 1
            // and 2 are both checked, entry 1 becomes the selection.
            for (int i=0; i<selectList.size(); i++){
                OrderSearchCriteria temp = selectList.get(i);
                if (temp != null && temp.isChecked()){
                    mSelectContent = temp;
                    mContentEditText.setHint(temp.getHintContent());
                    break;
                }
            }
            // If nothing is checked, the first entry is selected and its hint is shown.
            if (mSelectContent == null){
                mSelectContent = selectList.get(0);
                mContentEditText.setHint(selectList.get(0).getHintContent());
            }

            if (mSelectContent != null){
                mAdapter.setSearchType(mSelectContent.getName());
            }

            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // position indexes selectList directly, because the adapter was built from
                    // this same list.
                    OrderSearchCriteria temp = selectList.get(position);
                    mAdapter.setSearchType(temp.getName());
                    mSelectContent = temp;
                    mContentEditText.setHint(temp.getHintContent());
                }
            });
        }else {
            mGridView.setVisibility(View.GONE);
        }

        mFinish.setTextColor(finishColor);
        mCancel.setTextColor(cancelColor);
        mContentEditText.setHintTextColor(hintColor);
        mContentEditText.setTextColor(contentlColor);
        if (!StringUtils.isEmpty(finishText)){
            mFinish.setText(finishText);
        }
        if (!StringUtils.isEmpty(cancelText)){
            mCancel.setText(cancelText);
        }
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of spaces only counts as empty: a toast is shown
                // and the dialog stays open.
                String text_msg = mContentEditText.getText().toString().trim();
                if (StringUtils.isEmpty(text_msg)){
                    ToastUtils.getInstance().showShort("请输入搜索内容", ToastUtils.IMG_ALERT);
                } else {
                    // The select listener takes precedence. inputEditListener is used only when
                    // the select listener is null. If neither is set, confirm does nothing and the
                    // dialog stays open.
                    if (inputSelectClickListener != null) {
                        inputSelectClickListener.onSelect(InputSelectDialog.this, mSelectContent, text_msg);
                        dismissAllowingStateLoss();
                    }else if (inputEditListener != null) {
                        inputEditListener.onInputContent(InputSelectDialog.this, text_msg);
                        dismissAllowingStateLoss();
                    }
                }
            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Because the window fills the screen, this layout covers the area around the content, and
        // a tap on it closes the dialog only when isOutCancel is set.
        mDialogConfirmLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOutCancel){
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false for every other key, or when interceptBack is false, lets the default
        // handling run, so Back cancels the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptBack) {
            //是否拦截
            return interceptBack;
        }
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The Handler runs on the calling thread's looper. mContentEditText is assigned only when
        // the view is created, after this call, which is why the keyboard request waits 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showKeyboard(mContentEditText);
            }
        }, 100L);
        super.show(manager, tag);
    }
}
