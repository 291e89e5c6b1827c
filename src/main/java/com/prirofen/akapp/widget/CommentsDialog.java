/*
 * Shows a bottom-anchored dialog listing paged comments for one goods/target pair, with an input
 * panel for new comments or replies. onCreate binds the views and sizes the window, then onStart
 * builds the input panel and list and requests a page. Sent text is routed by replyMode: 0 posts a
 * new comment, and 1 replies to the comment last tapped. After a successful post or reply, pageNo
 * goes back to 1 and the list reloads. Pulling up to load more bumps pageNo first.
 */
package com.prirofen.akapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.GoodsCommentAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CommentsBean;
import com.prirofen.akapp.api.manager.CommentsApiManager;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.ak.xmpplibrary.panel.FacePanelManager;
import com.ak.xmpplibrary.view.ResizeLayout;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class CommentsDialog extends Dialog {


    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; it is taken from the face panel in initInputPanel, so it stays
     * null until onStart has run.
     */
    EditText inputEdit;
    @BindView(R.id.resizeLayout)
    ResizeLayout resizeLayout;
    @BindView(R.id.bottom_view)
    View bottom_view;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Activity activity;
    private String goodsId;
    String targetId;
    private int commentType;
    String defaultName;
    private FacePanelManager facePanelManager;
    GoodsCommentAdapter adapter;
    /**
     * One-based page index; load-more increments it and a successful post or reply resets it to 1.
     */
    int pageNo = 1;
    private int pageSize = 20;
    int pageCount;
    /**
     * 0 means the next send posts a new comment, and 1 means it replies to replyTarget. Tapping an
     * item sets it to 1, and loadCommentsFor sets it back to 0.
     */
    int replyMode;

    /**
     * Set when an item is tapped and not cleared after a reply.
     */
    private CommentsBean replyTarget;
    boolean hasMore = false;

    public CommentsDialog(Activity activity, String name, String goodsId, String targetId, int commentType) {
        super(activity, R.style.base_dialog_matchparent_height);
        this.activity = activity;
        this.defaultName = name;
        this.goodsId = goodsId;
        this.targetId = targetId;
        this.commentType = commentType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_layout);
        ButterKnife.bind(this);
        initWindow();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        super.onStart();
        initInputPanel();
        initRecyclerView();
        // The page request goes out only after the panel and adapter exist.
        loadComments();
    }

    //设置dialog样式，还有修改动画要在这里设置
    private void initWindow() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Window window = this.getWindow();
        //设置对话框的样式和屏幕底部对齐
        window.setGravity(Gravity.BOTTOM);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        //宽度铺满屏幕，高度为屏幕高度的60%
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 60% of the display height; for a 2000 px display, 2000 * 0.6 gives 1200.
        p.height = (int) (d.getHeight() * 0.6);
        this.getWindow().setAttributes(p);

        window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        // 点击外面区域让dialog消失
        this.setCanceledOnTouchOutside(true);
        // 可通过返回键取消dialog
        this.setCancelable(true);
    }

    private void initInputPanel() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        facePanelManager = new FacePanelManager(activity, bottom_view, null, resizeLayout, 3);
        inputEdit = facePanelManager.getEditText();
        inputEdit.setHint("输入内容");
        inputEdit.setHintTextColor(activity.getResources().getColor(R.color.color_777777));
        // The watcher field is initialized at its declaration, which runs before the constructor
        // body, so it is already set here.
        inputEdit.addTextChangedListener(textWatcher);
        View firstView = activity.getWindow().getDecorView();

        inputEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                firstView.getWindowVisibleDisplayFrame(r);
                if ((r.bottom) > firstView.getHeight() / 2) {
                    // 软键盘被收起来
                }
            }
        });
        facePanelManager.bindListeners();
        // Sent text goes to the handler chosen by replyMode; any other mode value sends nothing.
        facePanelManager.setSendTextListener(s -> {
            switch (replyMode) {
                case 0:
                    postComment(s);
                    break;
                case 1:
                    loadCommentsFor(s);
                    break;
            }

            onClick(iv_icon);
            return null;
        });
        // Only pull-up loading is enabled. For example, after the first page (pageNo 1), a pull-up
        // requests page 2.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo += 1;
            loadComments();
        });
    }

    private void initRecyclerView() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsCommentAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Tapping a comment switches to reply mode, shows "回复@" plus the author's nickname as the
        // hint, and opens the keyboard.
        adapter.setOnItemCommentClickListener(new GoodsCommentAdapter.OnItemCommentClickListener() {
            {
                if (this == null) {
                    Guard.access$0();
                }
                Exist.started();
            }

            @Override
            public void onCommentClick(CommentsBean bean) {
                if (this == null) {
                    Guard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                replyTarget = bean;
                inputEdit.setHint("回复@" + replyTarget.getCommentNickName());
                replyMode = 1;
                InputMethodUtils.showSoftInput(activity, inputEdit);
            }
        });
    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final int id = v.getId();
        if (id == R.id.iv_close) {
            // The keyboard is hidden before dismissing so it does not stay open over the activity.
            InputMethodUtils.hideSoftInput(activity, inputEdit);
            this.dismiss();
        }
    }

    void postComment(String text) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // TextUtils.isEmpty treats both null and "" as empty, which shows the toast instead of
        // sending a request.
        if (!TextUtils.isEmpty(text)) {
            CommentsApiManager.addProductComment(activity, text, goodsId, targetId, new JsonDataCallback() {
                @Override
                public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                    super.onApiSuccess(data, call, response);
                    // Reloads from page 1 only when the response carries a non-empty data object.
                    if (data != null && data.size() > 0) {
                        pageNo = 1;
                        loadComments();
                    }


                }
            });
        } else {
            ToastUtils.getInstance().showShort("内容不能为空", R.drawable.toast_alert);
        }

    }

    TextWatcher textWatcher = new CommentsInputWatcher(this);

    void loadComments() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // No request is made unless both goodsId and targetId are non-empty.
        if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(targetId))
            CommentsApiManager.listProductComments(activity, goodsId, targetId, commentType, pageNo, pageSize, new CommentsListCallback(this));
    }


    void loadCommentsFor(String text) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The mode is reset before the null check, so even without a target the next send posts a
        // new comment.
        replyMode = 0;
        if (null == replyTarget) {
            return;
        }
        String userId = App.getAppConfig().getUserId();
        // A non-numeric comment id makes parseInt throw before any request is sent.
        Integer commentId = Integer.parseInt(replyTarget.getId());
        CommentsApiManager.replyComment(activity, userId, text, commentId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // As with a new comment, only a non-empty response resets to page 1 and reloads.
                if (data != null && data.size() > 0) {
                    pageNo = 1;
                    loadComments();
                }
            }
        });
    }

}
