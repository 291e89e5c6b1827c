/*
 * Shows a group's notice and lets an admin edit it. onCreate reads the group id from the intent
 * and takes the current notice from the cached conversation. initView then wires the toolbar, the
 * edit/save button and the text watcher, and initData fills in the notice text and its date. The
 * label on tv_edit acts as the mode flag: "编辑" switches the screen into editing, and "保存" checks
 * the text and sends it through the group service. On an empty server response, the cached
 * conversation is updated and saved, and the new text goes back to the caller as the "content"
 * extra.
 */
package com.welrerio.im.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.EmojisEditText;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.toast.IMToaster;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoticeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView tv_notice_time;

    private TextView tv_edit;
    private Emoji mEmoji;
    //  原有的公告内容
    private String oldNotice = "";
    //  修改后的公告内容
    private String newNotice;
    /**
     * Comes from the "groupId" intent extra; when it is empty, no conversation is looked up and
     * oldNotice stays "".
     */
    private String groupId;
    private MConversation conversation;

    private EmojisEditText et_notice_content;

    /**
     * Returns today's date as yyyy.MM.dd; it is shown as the notice time once editing starts.
     */
    private String getData() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
        return sdf1.format(System.currentTimeMillis());
    }

    /**
     * Must run after initView, because it reads et_notice_content and tv_notice_time, which
     * initView looks up.
     */
    private void initData() {
        mEmoji = new Emoji();
        if (!TextUtils.isEmpty(oldNotice)) {
            et_notice_content.setVisibility(View.VISIBLE);
            // The date shown is that of the newest system group-notice message for this group; the
            // stored time is read as epoch milliseconds by new Date.
            long sysGNoticeMessageMaxTime = DBServiceRouter.get().getMessageService().getSysGNoticeMessageMaxTime(groupId);
            String dt = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(sysGNoticeMessageMaxTime));
            tv_notice_time.setText(dt);
            Emoji.setTextSpanned(et_notice_content, oldNotice, 2);
        } else {
            // With no notice, the input is hidden and a placeholder date text is shown; the edit
            // click makes the input visible again.
            et_notice_content.setVisibility(View.GONE);
            tv_notice_time.setText("暂无公告");
        }
    }

    /**
     * Acts only while the button reads "保存". It enables saving only for text that is non-empty and
     * differs from oldNotice: with oldNotice "abc", typing "abcd" enables it, and deleting back to
     * "abc" disables it again.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(tv_edit.getText().equals("保存")){
                //非空判定
                if (TextUtils.isEmpty(s)){
                    tv_edit.setAlpha(0.3f);
                    tv_edit.setEnabled(false);
                    return;
                }
                if (!TextUtils.equals(oldNotice,s)){
                    tv_edit.setAlpha(1f);
                    tv_edit.setEnabled(true);

                }else {
                    tv_edit.setAlpha(0.3f);
                    tv_edit.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(onClick);
        title.setText("群公告");
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_notice_time = (TextView) findViewById(R.id.tv_notice_time);

        et_notice_content=findViewById(R.id.et_notice_content);
        et_notice_content.addTextChangedListener(textWatcher);
        // Looks up the current IM user's membership in this group; a missing member record counts
        // as not admin.
        MMember memberByUserId = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        boolean isAdmin = memberByUserId != null && memberByUserId.isAdmin();
        if (isAdmin) {
            tv_edit.setVisibility(View.VISIBLE);
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label holds the mode, so the first click only enters editing and a
                // later click saves.
                if (tv_edit.getText().equals("编辑")) {
                    tv_edit.setText("保存");
                    //初始化saveButton状态为无效
                    tv_edit.setEnabled(false);
                    tv_edit.setAlpha(0.4f);
                    //点击编辑后显示时间改为当天的时间
                    tv_notice_time.setText(getData());
                    //  显示输入框
                    et_notice_content.setVisibility(View.VISIBLE);
                    et_notice_content.setFocusable(true);
                    et_notice_content.setFocusableInTouchMode(true);
                    et_notice_content.requestFocus();
                    //光标移到已有内容的末尾
                    newNotice=et_notice_content.getText().toString();
                    // Skipped for empty text, where there is no existing content to move past.
                    if(!TextUtils.isEmpty(newNotice)){
                        et_notice_content.setSelection(newNotice.length());
                    }

                    //显示键盘
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard so it appears for the input that has just taken
                    // focus.
                    imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                } else {

                    // Reads the text again at save time rather than trusting the watcher's state.
                    // The 500 limit counts UTF-16 chars, so an emoji outside the basic plane uses
                    // two of them.
                    newNotice=et_notice_content.getText().toString();
                    if (TextUtils.isEmpty(newNotice)){
                        IMToaster.showShortInfo(NoticeActivity.this,"请输入公告内容");
                        return;
                    }
                    if (newNotice.length()>500){
                        IMToaster.showShortInfo(NoticeActivity.this,"公告内容不能超过500字");
                        return;
                    }

                    // The update runs asynchronously, and the screen stays open until one of the
                    // callbacks below handles the result.
                    IMService.get()
                            .getGroupService().updateGroupNotice(groupId, newNotice)
                            .subscribe(new SimpleCallback<JSONObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    IMToaster.showShortInfo(NoticeActivity.this, "更改群公告失败,请稍后重试！");
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    super.onNext(jsonObject);
                                    // An empty JSON object counts as success. A non-empty one is a
                                    // failure: for bizCode 10001 the server's bizMsg is shown, and
                                    // any other code shows the generic failure text.
                                    if (!jsonObject.isEmpty()) {
                                        int bizCode = jsonObject.getIntValue("bizCode");
                                        if (bizCode == 10001) {
                                            String bizMsg = jsonObject.getString("bizMsg");
                                            IMToaster.showShortInfo(NoticeActivity.this, bizMsg);
                                        } else {
                                            IMToaster.showShortInfo(NoticeActivity.this, "更改群公告失败,请稍后重试！");
                                        }
                                    } else {
                                        // Writes the new notice into the cached conversation and
                                        // persists it, so later reads of the room notice see the
                                        // change. The caller also gets the text back through the
                                        // result intent.
                                        MConversation conversation = ConversationManager.getInstance().getConversation(groupId);
                                        if (conversation != null) {
                                            conversation.setRoomNotice(newNotice);
                                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                                        }
                                        Intent data = new Intent();
                                        data.putExtra("content", newNotice);
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                }
                            });

                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        groupId = getIntent().getStringExtra("groupId");
        // oldNotice keeps its "" default when there is no group id or no cached conversation.
        if (!TextUtils.isEmpty(groupId)) {
            conversation = ConversationManager.getInstance().getConversation(groupId);
            if (conversation != null) {
                oldNotice = conversation.getRoomNotice();
            }
        }
        // initView must come before initData, because initData uses the views that initView finds.
        initView();
        initData();
    }


    /**
     * Back navigation closes the screen without setting a result, so the caller receives the
     * default cancelled result.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };


}
