/*
 * Runs the input bar under a chat screen: the text field, a bottom panel that holds either emoji
 * pages or an extra-actions grid, and hold-to-talk voice recording. Taps on the emoji, plus and
 * voice buttons switch between the soft keyboard, the panel and the voice button by changing view
 * visibility. The panel's height follows the keyboard height measured by the resize listener and
 * kept in EmojiManager. A press on the voice button starts the Recorder after a short delay. A
 * one-second Timer feeds a countdown back to the main thread through a Handler. Sent text, audio,
 * GIFs, '@' input and scroll requests go out through the IFacePanel callbacks, which stay inactive
 * until the owner registers them.
 */
package com.welrerio.im.ui.chat.mamager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.welrerio.im.ui.chat.ResizeLayout;
import com.welrerio.im.ui.chat.emoji.BottomEmojiAdapter1;
import com.welrerio.im.ui.chat.emoji.CheckEmojiEntity;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.EmojiAdapter;
import com.welrerio.im.ui.chat.emoji.EmojiManager;
import com.welrerio.im.ui.chat.emoji.EmojisEditText;
import com.welrerio.im.ui.chat.emoji.OnEmojiSelected;
import com.welrerio.im.ui.chat.emoji.RecordEmojiAdapter;
import com.welrerio.im.ui.chat.gif.GifAdapter;
import com.welrerio.im.ui.chat.media.OnMediaRecoderListener;
import com.welrerio.im.ui.chat.media.Recorder;
import com.welrerio.im.ui.chat.AkAudioManage;
import com.welrerio.im.ui.chat.view.ChatAudioDialog;
import com.welrerio.im.ui.chat.view.HorizontalListView;
import com.welrerio.im.ui.chat.view.SliderDirectViewPager;
import com.welrerio.im.ui.toast.IMToaster;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/*
口表情管理
 */
public class FacePanelManager {

    private static final String TAG = "FacePanelManager";
    private Context mContext;

    //表情管理
    private LinearLayout indexGroup;
    private HorizontalListView listView;
    private LinearLayout emoji_add_layout;
    private LinearLayout emoji_setting_layout;//表情设置
    private ImageView addMoreBtn;
    private ImageView emojiBtn;
    private ViewPager moreViewPager;
    private SliderDirectViewPager gifViewPager;
    private LinearLayout moreIndexGroup, emoji_action, more_actions;
    private InputMethodManager inputManager;
    private EmojisEditText sendEdit;
    private ImageView audioBtn;
    private Button sendAudioButton;
    private RelativeLayout recodeAudioLogView;
    private View action_view;
    private ImageView audioRecordVolume;
    private LinearLayout ll_timer;
    private TextView tv_timer;
    private TextView send;
    private Timer timer;
    /**
     * Seconds left in the recording countdown, written on the Timer thread and shown by the
     * main-thread handler. It holds num's value from before each decrement.
     */
    private int SurplusTime;

    private View out_view, in_view;
    private int roleType;//0表示用户,1表示顾问,2表示粉丝 ,3表示机器人标记

    private ResizeLayout mResizeLayout;
    private View recordView;
    private PanelMoreManager mPanelMoreManager;
    /**
     * Bounds of the voice button when the press began, in its parent's coordinates. ACTION_MOVE
     * uses it to decide whether the finger is still on the button.
     */
    private Rect rect;
    /**
     * Length of the finished recording, compared against 1 to reject very short clips and passed
     * to the audio listener as an int.
     */
    private long timeTrad;
    private long recordStartTime;
    private long recordEndTime;
    private boolean recording = false;

    /**
     * True while the finger stays on the voice button. sendAudio sends the clip only when this is
     * true, so sliding off and releasing discards it.
     */
    private boolean isInside = false;
    /**
     * Reposts volume_runable every 200 ms while recording. recordHandler delays the recorder start
     * by 200 ms so a quick tap never starts recording.
     */
    private Handler volumeHandler = new Handler();
    private Handler recordHandler = new Handler();

    private GifAdapter mAdapter = null;
    private EmojiAdapter emojiAdapter = null;
    private RecordEmojiAdapter recordEmojiAdapter = null;

    /**
     * The bottom-strip item currently shown. Compared by reference so that tapping the active tab
     * again does not rebuild its pager.
     */
    private CheckEmojiEntity selectedCheckEmoji = null;

    private ArrayList<CheckEmojiEntity> arrayList = null;
    private BottomEmojiAdapter1 mBottomEmojiAdapter;

    /**
     * Panel height in pixels. It stays 0 until a stored height or a measured keyboard resize
     * supplies a value.
     */
    private int keyboardHeight = 0;

    private IFacePanel.ISendAudioListener mSendAudioListener = null;
    private IFacePanel.ISendTextListener mSendTextListener = null;
    private IFacePanel.ISendGifListener mISendGifListener = null;
    private IFacePanel.IScrollToEnd mIScrollToEnd = null;
    private IFacePanel.IInputSpecialChar mIInputSpecialChar = null;
    private IFacePanel.IStopPlayAudioListener mIStopPlayAudioListener = null;
    /**
     * Countdown counter for TimerUtil, counted down from 59 once per second and reset to 59 when a
     * recording starts or the countdown ends.
     */
    private  int num=59;

    /**
     * initView must run before PanelMoreManager is built, because it looks up moreIndexGroup and
     * moreViewPager. Touch and click handlers are wired only when the owner later calls
     * initListener.
     */
    public FacePanelManager(Context context, View rootView, View recodeView
            , ResizeLayout resizeLayout, int roleType) {
        this.mResizeLayout = resizeLayout;
        this.mContext = context;
        this.recordView = recodeView;
        this.roleType = roleType;
        initView(rootView);
        mPanelMoreManager = new PanelMoreManager(moreIndexGroup, moreViewPager, mContext);

    }

    /**
     * Waits 230 ms before asking the owner to scroll to the end, giving the keyboard or panel time
     * to change the layout height. Does nothing if no scroll callback is registered.
     */
    private void delayScrollToEnd(){
        if (mIScrollToEnd != null){
            mResizeLayout.postDelayed(() -> mIScrollToEnd.onScrollToEnd(),230);
        }

    }

    /**
     * Starts a fixed-rate timer, first tick after one second. Each tick the countdown shown is 60
     * minus the tick count, and messages are sent only for ticks 50 to 59, which display 10 down
     * to 1. On tick 60, num drops below 0, so it is reset and the timer cancels itself.
     */
    private void TimerUtil() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
              // Post-decrement: on the first tick SurplusTime becomes 59 and num 58, so
              // SurplusTime always runs one above num.
              SurplusTime = num--;
                if (num>=0&&num<10){
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }else if (num<0){
                    num=59;
                    timer.cancel();
                }
             }
        }, 1000, 1000);

    }

    /**
     * Finds every view from the two given roots: the input bar from rootView, and the recording
     * overlay from recordView. It also registers the resize listener and builds the bottom emoji
     * strip, which needs the pager and dot views found here.
     */
    private void initView(View rootView) {
        inputManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiBtn = rootView.findViewById(R.id.action_show_emoji_panel);
        emoji_add_layout = rootView.findViewById(R.id.emoji_add_layout);
        emoji_setting_layout = rootView.findViewById(R.id.emoji_setting_layout);
        action_view = rootView.findViewById(R.id.action_view);
        addMoreBtn = rootView.findViewById(R.id.addMoreBtn);
        audioBtn = rootView.findViewById(R.id.audio_switch_btn);
        gifViewPager = rootView.findViewById(R.id.gif_list);

        moreViewPager = rootView.findViewById(R.id.more_list_viewpager);
        indexGroup = rootView.findViewById(R.id.points_view);
        moreIndexGroup = rootView.findViewById(R.id.more_points_view);
        //重绘高度问题
        mResizeLayout.setOnResizeListener(this.resizeListener);

        sendEdit = rootView.findViewById(R.id.editText);
        send = rootView.findViewById(R.id.send_btn);

        more_actions = rootView.findViewById(R.id.more_actions);
        emoji_action = rootView.findViewById(R.id.emoji_action);

        sendAudioButton = rootView.findViewById(R.id.sendAudio);
        sendAudioButton.setVisibility(View.GONE);
        // The recording overlay starts hidden. onStart of the recorder listener shows it, and
        // sendAudio hides it again.
        recodeAudioLogView = recordView.findViewById(R.id.recode_view);
        recodeAudioLogView.setVisibility(View.GONE);
        audioRecordVolume = recordView.findViewById(R.id.audio_record_volume);
        ll_timer = recordView.findViewById(R.id.ll_timer);
        tv_timer = recordView.findViewById(R.id.tv_timer);
        out_view = recodeAudioLogView.findViewById(R.id.out_view);
        in_view = recodeAudioLogView.findViewById(R.id.in_view);

        // Focuses the text field at start-up so the first keyboard show has a target.
        sendEdit.setFocusable(true);
        sendEdit.setFocusableInTouchMode(true);
        sendEdit.requestFocus();

        initHorizontal(rootView);

        //覆盖默认键盘高度
        int keyBoardHeight = EmojiManager.getInstance().getKeyBoardHeight();
        // A height of 0 means no keyboard has been measured yet, so the panel keeps its layout
        // height until the resize listener measures one.
        if (keyBoardHeight != 0) {
            //则覆盖高度
            this.keyboardHeight = keyBoardHeight;
            this.setFaceActionViewHeight();
        }

        if (roleType == 2){
            //如果是粉丝,不能显示语音图标
            audioBtn.setVisibility(View.GONE);
            rootView.findViewById(R.id.frame_layout).setPadding(0,0,12,0);
        }

    }

    /**
     * Wires all user interaction; this must be called once after construction. The context must be
     * an AppCompatActivity, because the voice button casts it for RxPermissions and the keyboard
     * helpers cast it to Activity.
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public void initListener() {
        emojiBtn.setOnClickListener(clickListener);
        addMoreBtn.setOnClickListener(clickListener);
        // These two layouts only write a log line when tapped.
        emoji_add_layout.setOnClickListener(view -> Log.e("添加更多表情：", "---->"));
        emoji_setting_layout.setOnClickListener(view -> Log.e("表情设置：", "---->"));
        // When the text field gains focus, any open emoji or extra-actions panel is hidden so it
        // never shows at the same time as the keyboard.
        sendEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && action_view.getVisibility() == View.VISIBLE) {
                    action_view.setVisibility(View.GONE);
                }
            }
        });

        // Touching the field closes the panel, restores the emoji icon, shows the keyboard and
        // scrolls to the end.
        sendEdit.setOnTouchListener((view, motionEvent) -> {
            setActionViewDisplay(1);
            sendEdit.setFocusable(true);
            sendEdit.setFocusableInTouchMode(true);
            sendEdit.requestFocus();
            emojiBtn.setImageResource(R.drawable.emoji);
            showSoftKeyboard();

            delayScrollToEnd();

            // Returning false leaves the touch to the EditText, so cursor placement and normal
            // editing still happen.
            return false;
        });

        sendEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The send button replaces the plus button only while the trimmed text is
                // non-empty. Text that is empty or only whitespace falls to the else branch and
                // brings the plus button back.
                if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(Objects.requireNonNull(sendEdit.getText()).toString().trim())) {
                    // count is the number of characters just inserted. A pure deletion is 0, and
                    // then the button state and '@' checks are skipped.
                    if (count <= 0) {
                        return;
                    }
                    if (sendEdit.getText().toString().trim().length() > 0) {
                        send.setVisibility(View.VISIBLE);
                        addMoreBtn.setVisibility(View.GONE);
                    } else {
                        send.setVisibility(View.GONE);
                        addMoreBtn.setVisibility(View.VISIBLE);
                    }

                    // '@' detection runs only for roleType 0. Each match reports start + 1 to the
                    // listener; for a single typed character, that is the position just after it.
                    if (roleType == 0){
                        char first_char = charSequence.charAt(0);
                        char last_char = charSequence.charAt(charSequence.length() - 1);

                        String str = String.valueOf(charSequence);
                        // Case: the field was empty and the user typed a lone '@'.
                        if (start == 0 && str.length() == 1 && String.valueOf(first_char).equals("@")) {
                            IMLogger.d("lg", "------------------------ 开头是@");
                            if (mIInputSpecialChar != null) {
                                mIInputSpecialChar.onInputSpecialChar(start + 1);
                            }
                        }

                        // Case: the text now ends in '@' and is not just letters and digits
                        // followed by '@'. For example, "hi @" triggers the callback but "abc12@"
                        // does not.
                        if (start != 0 && String.valueOf(last_char).equals("@") && !matchingEmail(str)) {
                            IMLogger.d("lg", "------------------------ 结尾是@");
                            if (mIInputSpecialChar != null) {
                                mIInputSpecialChar.onInputSpecialChar(start + 1);
                            }
                        } else if (start != 0 && String.valueOf(charSequence.charAt(start)).equals("@") && !matchingEmail(str)) {
                            IMLogger.d("lg", "------------------------ 中间是@");
                            if (mIInputSpecialChar != null) {
                                mIInputSpecialChar.onInputSpecialChar(start + 1);
                            }
                        }
                    }
                } else {
                    send.setVisibility(View.GONE);
                    addMoreBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Sends the trimmed text, which may be empty, then clears the field. Clearing it triggers
        // the text watcher, which restores the plus button.
        send.setOnClickListener(view -> {
            String text = sendEdit.getText().toString().trim();
            if (mSendTextListener != null) {
                mSendTextListener.onSendTextContent(text);
            }
            sendEdit.setText("");
            delayScrollToEnd();
        });

        //切换发送音频
        audioBtn.setOnClickListener(view -> {
            // Storage and microphone permissions must both be granted before switching. aBoolean
            // is true only when every requested permission is granted.
            new RxPermissions((AppCompatActivity) mContext)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.RECORD_AUDIO)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            audioBtn.setBackgroundColor(mContext.getResources().getColor(R.color.chat_bg));
                            // Toggles between the two modes. Voice mode hides the field and
                            // keyboard and closes the panel; text mode restores the field, focuses
                            // it and shows the keyboard.
                            if (sendAudioButton.getVisibility() == View.GONE) {
                                sendEdit.setVisibility(View.GONE);

                                sendAudioButton.setVisibility(View.VISIBLE);
                                audioBtn.setImageResource(R.drawable.talk_detail_keyboard_btn);
                                //隐藏键盘
                                hideSoftKeyboard();
                                setActionViewDisplay(1);
                            } else {
                                sendEdit.setVisibility(View.VISIBLE);
                                sendAudioButton.setVisibility(View.GONE);
                                audioBtn.setImageResource(R.drawable.talk_detail_audio_btn);
                                sendEdit.setFocusable(true);
                                sendEdit.setFocusableInTouchMode(true);
                                sendEdit.requestFocus();
                                showSoftKeyboard();
                                delayScrollToEnd();
                            }
                        }else {
                            IMToaster.showShortInfo(mContext,"麦克风已被禁用，请进入系统设置进行设置");
                        }
                    });
        });

        //按住
        sendAudioButton.setOnTouchListener((view, event) -> {
            // Any touch on the voice button first asks the owner to stop audio playback, so
            // playback and recording do not overlap.
            if (mIStopPlayAudioListener != null) {
                mIStopPlayAudioListener.onStop();
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Clears the previous file at the recorder path before a new recording is written
                // there.
                AkAudioManage.deleteCacheLog(AkAudioManage.getRecorderPath());
                // Uses the button's parent-relative bounds; the move check adds getLeft and getTop
                // to the view-relative touch point so both use the same coordinates.
                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                // Recording starts 200 ms after the press. A release before then removes this
                // runnable, recording stays false, and the button is simply re-enabled.
                recordHandler.postDelayed(record_runable, 200);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (recodeAudioLogView.getVisibility() == View.VISIBLE) {
                    // While the overlay is visible, sliding outside the bounds shows the cancel
                    // hint (out_view). Sliding back inside shows the recording hint (in_view).
                    if (!rect.contains((view.getLeft()) + (int) event.getX(), (view.getTop()) + (int) event.getY())) {
                        isInside = false;
                        out_view.setVisibility(View.VISIBLE);
                        in_view.setVisibility(View.GONE);
                        sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                    } else {
                        isInside = true;
                        out_view.setVisibility(View.GONE);
                        // Once the last-ten-seconds countdown is running (num below 10), in_view
                        // stays hidden so the countdown view is not covered.
                        if (num<10){
                            in_view.setVisibility(View.GONE);
                        }else {
                            in_view.setVisibility(View.VISIBLE);
                        }
                        sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release or cancel stops the volume updates and any pending recorder start.
                volumeHandler.removeCallbacks(volume_runable);
                recordHandler.removeCallbacks(record_runable);
                // Disables the button until sendAudio finishes or the release turns out to have
                // happened before recording began, so a new press cannot overlap.
                sendAudioButton.setEnabled(false);
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                // recording is true only after the recorder's onStart. If onOverDuration already
                // sent the clip, recording is false here and the button is just re-enabled.
                if (recording) {
                    timer.cancel();
                    recordEndTime = AkAudioManage.getCurrentSeconds();
                    // Duration is end minus start from AkAudioManage.getCurrentSeconds, capped at
                    // 60 to match the 60 * 1000 limit given to the recorder.
                    timeTrad = recordEndTime - recordStartTime;
                    //大于60长度的录音，只取前60秒
                    if (timeTrad > 60) {
                        timeTrad = 60;
                    }
                    sendAudio(AkAudioManage.getRecorderPath());
                } else {
                    sendAudioButton.setEnabled(true);
                }
            }
            return false;
        });

    }

    /**
     * Matches the whole string only when it is one or more ASCII letters or digits followed by a
     * single trailing '@'. For example, "user1@" matches but "a b@" and "@" do not.
     */
    private boolean matchingEmail(String str) {
        Pattern pattern = Pattern.compile("^([a-zA-Z]|[0-9])+@$");
        return pattern.matcher(str).matches();
    }

    private void initHorizontal(View rootView) {
        listView = rootView.findViewById(R.id.recyclerview_horizontal);
        getData();
    }

    /**
     * Builds the bottom strip with two tabs: index 0 for recent emoji (id 3) and index 1 for the
     * default emoji set (all fields -1 or empty). The default set is shown and marked selected at
     * start.
     */
    private void getData() {
        arrayList = new ArrayList<>();
        // 最近使用的表情
        CheckEmojiEntity checkEmojiEntity = new CheckEmojiEntity(3,
                R.drawable.ic_smiles_recent_active, "record");
        arrayList.add(checkEmojiEntity);

        // The default-emoji tab is placed at index 1, after the recent tab; the selection code
        // below checks for these id and resource values.
        arrayList.add(1, new CheckEmojiEntity(-1, -1, ""));

        mBottomEmojiAdapter = new BottomEmojiAdapter1(mContext, arrayList, selected -> {
            if (selected != null) {
                // Tapping the tab that is already selected does nothing, so its pager is not
                // rebuilt.
                if (selectedCheckEmoji == selected) {
                    return;
                }
                selectedCheckEmoji = selected;
                mBottomEmojiAdapter.setSelectedItem(selected.id);
                // Maps a tab to a pager type: 1 for the default emoji set, 3 for recent emoji, and
                // 2 for any other tab, which loads the GIF set named by resourceName.
                if (selected.id == -1 && selected.resourceId == -1 && TextUtils.isEmpty(selected.resourceName)) {
                    //切换的默认emoji表情
                    showIndexMark(0, 1, selected.resourceName);
                } else if (selected.id == 3) {
                    //切换的最近使用的表情
                    showIndexMark(0, 3, selected.resourceName);
                } else {
                    //切换的其他的表情
                    showIndexMark(0, 2, selected.resourceName);
                }
            }
        });

        listView.setAdapter(mBottomEmojiAdapter);

        // Loads the default emoji pages at page 0 before the selection is recorded, so the pager
        // is never empty when first shown.
        showIndexMark(0, 1, "");
        selectedCheckEmoji = arrayList.get(1);
        mBottomEmojiAdapter.setSelectedItem(arrayList.get(1).id);
    }

    /**
     * Every 200 ms while recording, reads the recorder level and maps it to one of five volume
     * images: the level divided by 5000, capped at 4. For example, 12000 gives image 2. A level of
     * 0 leaves the previous image.
     */
    private Runnable volume_runable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                int volume = Recorder.getInstance().GetVisualizer();
                if (volume != 0) {
                    //最大0-4
                    volume = Math.min(volume / 5000, 4);
                    audioRecordVolume.setImageResource(AkAudioManage.audioRecordVolumeResource[volume]);
                }
            }
            // Reposts itself even when not recording; it stops only when removeCallbacks is called
            // in sendAudio, on release or in the countdown handler.
            volumeHandler.postDelayed(this, 200);
        }
    };

    /**
     * Starts recording to the shared recorder path with a 60-second limit. Runs only if the finger
     * is still down after the 200 ms delay.
     */
    private Runnable record_runable = new Runnable() {
        @Override
        public void run() {
            Recorder.getInstance().SetOnMediaRecoderListener(onMediaRecoderListener)
                    .Start(AkAudioManage.getRecorderPath(), 60 * 1000, 0);
        }
    };

    /**
     * Recorder callbacks drive the recording UI. onStart shows the overlay and starts the volume
     * and countdown loops; onOverDuration sends what was recorded; onFail resets the button state.
     */
    OnMediaRecoderListener onMediaRecoderListener = new OnMediaRecoderListener() {
        @Override
        public void onStart() {
            //录音开始
            recodeAudioLogView.setVisibility(View.VISIBLE);
            out_view.setVisibility(View.GONE);
            in_view.setVisibility(View.VISIBLE);
            volumeHandler.postDelayed(volume_runable, 200);
            recording = true;
            isInside = true;
            // The start time is taken when the recorder actually starts, not when the button was
            // pressed, so the 200 ms delay is not counted in the duration.
            recordStartTime = AkAudioManage.getCurrentSeconds();
            num=59;
            ll_timer.setVisibility(View.GONE);
            // A new Timer is created for each recording; the countdown view stays hidden until the
            // last ten seconds.
            TimerUtil();
        }

        @Override
        public void onOverDuration(int time) {
            //时长超出60秒
            timeTrad = time / 1000;
            // Sends only if the finger has not already been released, since release sends and
            // clears recording first.
            if (recording) {
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                sendAudio(AkAudioManage.getRecorderPath());
            }
        }

        @Override
        public void onOverMaxFileSize(int i) {

        }

        @Override
        public void onFail(String error) {
            //录音失败
            if (recording) {
                // Clears isInside so that the send step treats this clip as cancelled.
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                isInside = false;
            }
        }
    };

    /**
     * 发送音频
     */
    private void sendAudio(String recoderPath) {
        // Stops volume updates, any pending start and the recorder, and hides the overlay, before
        // deciding whether to send.
        volumeHandler.removeCallbacks(volume_runable);
        recordHandler.removeCallbacks(record_runable);
        recodeAudioLogView.setVisibility(View.GONE);
        Recorder.getInstance().Stop();
        recording = false;

        // Released outside the button: nothing is sent and the button is re-enabled.
        if (!isInside) {
            sendAudioButton.setEnabled(true);
            isInside = false;
        } else {
            // Clips of 1 second or less show the too-short dialog instead of being sent.
            if (timeTrad <= 1) {
                ChatAudioDialog chatAudioDialog = new ChatAudioDialog(mContext);
                chatAudioDialog.show();
                sendAudioButton.setEnabled(true);
            } else {
                sendAudioButton.setEnabled(true);
                if (mSendAudioListener != null) {
                    mSendAudioListener.onSendAudio((int) timeTrad, recoderPath);
                }
            }

            isInside = false;
        }
    }

    /**
     * 绘制选中的下方的indexGroup
     */
    private void showIndexMark(final int pre, final int type, final String fileTypeName) {
        // Loads the pager for the type whenever pre is 0, then redraws one dot per page with the
        // dot at pre highlighted. Because pre is 0 both on a tab switch and on a swipe or dot tap
        // back to the first page, those also rebuild the adapter.
        if (pre == 0 && type == 2) {
            //切换的其他的表情
            initViewPageData(fileTypeName);
        } else if (pre == 0 && type == 1) {
            //切换的默认emoji表情
            initEmojiViewPageData();
        } else if (pre == 0 && type == 3) {
            //切换的最近使用的表情
            initRecordEmojiViewPageData();
        }

        // Stops before drawing dots if the adapter needed for the count has not been built.
        if (type == 2 && mAdapter == null) {
            return;
        } else if (type == 1 && emojiAdapter == null) {
            return;
        } else if (type == 0 && recordEmojiAdapter == null) {
            return;
        }

        // Type 3 counts pages from the recent-emoji adapter; any other type value leaves counts at
        // 0 and draws no dots.
        int counts = 0;

        if (type == 1) {
            counts = emojiAdapter.getCount();
        } else if (type == 2) {
            counts = mAdapter.getCount();
        } else if (type == 3) {
            counts = recordEmojiAdapter.getCount();
        }

        // Old dots are removed first so repeated calls do not add more dots.
        indexGroup.removeAllViews();

        for (int i = 0; i < counts; i++) {
            ImageView imageMark = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 5;
            layoutParams.bottomMargin = 5;
            // Only the dot for the current page gets the selected image.
            if (pre == i)
                imageMark.setImageResource(R.drawable.point_selected);
            else
                imageMark.setImageResource(R.drawable.point);
            imageMark.setLayoutParams(layoutParams);
            indexGroup.addView(imageMark);
            final int j = i;
            // Tapping a dot jumps the pager to that page and redraws the dots with it highlighted.
            imageMark.setOnClickListener(view -> {
                gifViewPager.setCurrentItem(j);
                showIndexMark(j, type, fileTypeName);
            });
        }
    }

    /**
     * 初始化ViewPager的数据
     */
    private void initEmojiViewPageData() {
        // Builds the default emoji pager. Choosing an emoji inserts "[text] " at the cursor and
        // saves it to the recent list. Deleting goes through EmojiManager.deleteEmoji.
        emojiAdapter = new EmojiAdapter(mContext, new OnEmojiSelected() {
            @Override
            public void onEmojiSelected(@NonNull Emoji emoji) {
                if (TextUtils.isEmpty(emoji.text)) {
                    return;
                }
                //表情的点击
                String text = emoji.text;
                //获取选中的表情 并 绘制到编辑框里
                int inputSize;
                // The text is split at the cursor and rebuilt. For example, with "ab|cd" and emoji
                // text "smile", the field becomes "ab[smile] cd" and the cursor moves to 2 + 8 =
                // 10, just after the space.
                int end = sendEdit.getSelectionStart();
                String textContent = sendEdit.getText().toString();
                String startStr = textContent.substring(0, end);
                String endStr = textContent.substring(end);
                String name = "[" + text + "] ";
                inputSize = name.length();
                sendEdit.setFocusable(true);
                sendEdit.setFocusableInTouchMode(true);
                sendEdit.requestFocus();
                // setText resets the cursor, so it is placed again right after the inserted code.
                sendEdit.setText(startStr + name + endStr);
                sendEdit.setSelection(end + inputSize);
                //保存最近使用的表情
                recordSelectedEmoji(emoji.resourceId, text);
            }

            @Override
            public void onEmojiDeleted(@NonNull Emoji emoji) {
                //表情删除后，处理editText显示内容
                EmojiManager.deleteEmoji(sendEdit, emoji.text);
            }
        });

        gifViewPager.setAdapter(emojiAdapter);
        //图片change listener
        initViewPageListener(1, "");
    }

    /**
     * 初始化ViewPager的数据
     */
    private void initRecordEmojiViewPageData() {
        // Builds the recent-emoji pager. Insertion works the same as in the default set, but picks
        // here are not saved to the recent list again.
        recordEmojiAdapter = new RecordEmojiAdapter(mContext, new OnEmojiSelected() {
            @Override
            public void onEmojiSelected(@NonNull Emoji emoji) {
                if (TextUtils.isEmpty(emoji.text)) {
                    return;
                }
                //表情的点击
                String text = emoji.text;
                //获取选中的表情 并 绘制到编辑框里
                int inputSize;
                int end = sendEdit.getSelectionStart();
                String textContent = sendEdit.getText().toString();
                String startStr = textContent.substring(0, end);
                String endStr = textContent.substring(end, textContent.length());
                String name = "[" + text + "] ";
                inputSize = name.length();
                sendEdit.setFocusable(true);
                sendEdit.setFocusableInTouchMode(true);
                sendEdit.requestFocus();
                sendEdit.setText(startStr + name + endStr);
                sendEdit.setSelection(end + inputSize);
            }

            @Override
            public void onEmojiDeleted(@NonNull Emoji emoji) {
                //表情删除后，处理editText显示内容
                EmojiManager.deleteEmoji(sendEdit, emoji.text);
            }
        });

        gifViewPager.setAdapter(recordEmojiAdapter);
        //图片change listener
        initViewPageListener(3, "");
    }

    /**
     * 初始化ViewPager的数据
     */
    private void initViewPageData(String drawerName) {
        // Builds the pager for the GIF set named drawerName. A tapped cover is passed on with a
        // file name derived by getGifName.
        mAdapter = new GifAdapter(mContext, drawerName, gifCover -> {
            // A cover named "loac_add" does not send anything.
            if (!gifCover.gifName.equals("loac_add")) {
                if (mISendGifListener != null) {
                    mISendGifListener.onSendGif(gifCover, getGifName(gifCover.gifName));
                }
            }
        });

        gifViewPager.setAdapter(mAdapter);
        //图片change listener
        initViewPageListener(2, drawerName);
    }

    /**
     * For names containing "yutumei", keeps the first two underscore-separated parts and adds
     * ".gif". For example, "yutumei_12_x" becomes "yutumei_12.gif". A name with no underscore, or
     * a null name, throws inside the try and returns "".
     */
    private String getGifName(String name) {
        try {
            if (name.contains("yutumei")) {
                final String[] strings = name.split("_");
                name = strings[0] + "_" + strings[1] + ".gif";
            }
        } catch (Exception e) {
            return "";
        }
        return name;
    }

    /**
     * 图片change 设置indexGroup的点
     */
    private void initViewPageListener(final int type, final String fileName) {
        // Replaces any earlier page listener, so the dots always follow the pager type most
        // recently loaded.
        gifViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Each page change redraws the dots for the new page; a change to page 0 also
                // rebuilds the adapter through showIndexMark.
                showIndexMark(arg0, type, fileName);
            }
        });
    }

    /**
     * 初始化扩展区域
     *
     * @param datas
     * @param onClickListener
     */
    public void initMoreAdapter(List<Widgets> datas, IMoreOnClickListener onClickListener) {
        // Passes the extra-action widgets and the click handler to PanelMoreManager, which fills
        // the more pager and its dots.
        mPanelMoreManager.initMoreAdapter(datas, onClickListener);
    }

    /**
     * 设置子widgets的显示
     *
     * @param type 1隐藏   2显示
     */
    private void setActionViewDisplay(int type) {
        // Type 1 hides the panel and both of its contents and resets the emoji icon. Any other
        // value shows only the outer container, so the caller decides which content is visible.
        if (action_view != null) {
            if (type == 1) {
                action_view.setVisibility(View.GONE);
                more_actions.setVisibility(View.GONE);
                emoji_action.setVisibility(View.GONE);
                emojiBtn.setImageResource(R.drawable.emoji);
            } else {
                action_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示键盘
     */
    private void showSoftKeyboard() {
        ((Activity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Sets the window to resize mode first, so the keyboard shrinks the layout and the resize
        // listener can measure its height.
        inputManager.showSoftInput(sendEdit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard() {
        ((Activity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the keyboard only when the input method manager reports it is active, and then
        // drops focus from the field. The panel is closed in both cases.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
            sendEdit.clearFocus();
        }
        setActionViewDisplay(1);
    }

    /**
     * 表情和more高度
     */
    private void setFaceActionViewHeight() {
        // Sizes the panel to the keyboard height so switching between the keyboard and the panel
        // keeps the layout height.
        ViewGroup.LayoutParams layoutParams1 = action_view.getLayoutParams();
        layoutParams1.height = keyboardHeight;
        action_view.setLayoutParams(layoutParams1);
    }

    /**
     * Shared handler for the emoji and plus buttons. Each button toggles between the keyboard and
     * its own panel content, and switches over directly when the other content is already showing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gifViewPager.setVisibility(View.VISIBLE);
            sendEdit.setFocusable(true);
            sendEdit.setFocusableInTouchMode(true);
            sendEdit.requestFocus();

            // Emoji button: if the more grid is open, it switches to emoji; if emoji is open, it
            // goes back to the keyboard; if nothing is open, it hides the keyboard and opens the
            // emoji panel.
            if (view == emojiBtn) {
                if (action_view.getVisibility() == View.VISIBLE) {
                    if (more_actions.getVisibility() == View.VISIBLE) {
                        more_actions.setVisibility(View.GONE);
                        emoji_action.setVisibility(View.VISIBLE);
                        emojiBtn.setImageResource(R.drawable.icon_keyboard);
                    } else {
                        showSoftKeyboard();
                        setActionViewDisplay(1);

                        delayScrollToEnd();
                    }
                } else {
                    // Opening emoji from voice mode brings the text field back.
                    if (sendAudioButton.getVisibility() == View.VISIBLE) {
                        sendAudioButton.setVisibility(View.GONE);
                        sendEdit.setVisibility(View.VISIBLE);
                    }
                    hideSoftKeyboard();
                    // The panel is shown 200 ms after the keyboard hide is requested, not at the
                    // same moment.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            setActionViewDisplay(2);

                        }
                    }, 200L);
                    delayScrollToEnd();
                    emoji_action.setVisibility(View.VISIBLE);
                    emojiBtn.setImageResource(R.drawable.icon_keyboard);
                    sendEdit.setFocusable(true);
                    sendEdit.setFocusableInTouchMode(true);
                    sendEdit.requestFocus();
                }
            } else if (view == addMoreBtn) {
                // Sends a click-tracking event for the plus button, then forces text mode and
                // resets both icons.
                Mark.get().track(view.getContext(), new BtnClickEvent(view.getContext()).btnName("加号"));
                sendEdit.setVisibility(View.VISIBLE);
                sendAudioButton.setVisibility(View.GONE);
                emoji_action.setVisibility(View.GONE);
                emojiBtn.setImageResource(R.drawable.emoji);
                audioBtn.setImageResource(R.drawable.talk_detail_audio_btn);
                // With the panel open, a second tap on plus closes the grid and shows the
                // keyboard; if emoji was showing, it switches the panel to the grid and hides the
                // pager.
                if (action_view.getVisibility() == View.VISIBLE) {
                    if (more_actions.getVisibility() == View.VISIBLE) {
                        showSoftKeyboard();
                        setActionViewDisplay(1);
                        more_actions.setVisibility(View.GONE);
                        delayScrollToEnd();
                    } else {
                        hideSoftKeyboard();
                        more_actions.setVisibility(View.VISIBLE);
                        gifViewPager.setVisibility(View.GONE);
                        emoji_action.setVisibility(View.GONE);
                        action_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With the panel closed, the keyboard is hidden and the panel appears 200 ms
                    // later with the grid visible.
                    hideSoftKeyboard();
                    handler.postDelayed(() -> {
                        setActionViewDisplay(2);
                    }, 200);
                    more_actions.setVisibility(View.VISIBLE);
                    delayScrollToEnd();
                }
            }
        }
    };

    /**
     * Bound to the main looper so the Timer thread's messages can update views. It also runs the
     * delayed panel-show posts.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from the countdown. It stops the volume images, hides both hint
            // views and shows the remaining seconds.
            if (msg.what == 1) {
                volumeHandler.removeCallbacks(volume_runable);
                if (out_view.getVisibility() == View.VISIBLE) {
                    out_view.setVisibility(View.GONE);
                }
                if (in_view.getVisibility() == View.VISIBLE) {
                    in_view.setVisibility(View.GONE);
                }
                ll_timer.setVisibility(View.VISIBLE);
                tv_timer.setText(String.valueOf(SurplusTime));
            }
        }
    };


    /**
     * A drop in layout height is read as the keyboard opening. The difference, at least 260 dp,
     * becomes the panel height and is stored for later panels. For example, 1800 to 1000 px gives
     * 800 px, which beats 780 px for 260 dp at density 3.
     */
    private ResizeLayout.OnResizeListener resizeListener = new ResizeLayout.OnResizeListener() {
        @Override
        public void OnResize(int w, int h, int oldw, int oldh) {
            // The first layout (old size 0) and growing sizes are ignored, so only a real shrink
            // is measured.
            if (oldw != 0 && oldh != 0 && h < oldh) {
                //得到键盘高度
                keyboardHeight = oldh - h;
                keyboardHeight = Math.max(dip2px(mContext, 260.0f), keyboardHeight);
                EmojiManager.getInstance().setKeyBoardHeight(keyboardHeight);

                setFaceActionViewHeight();
            }
        }
    };

    /**
     * Callback set by the owner; sendAudio calls it with the duration in seconds and the file
     * path.
     */
    public void onSendAudioListener(IFacePanel.ISendAudioListener listener) {
        mSendAudioListener = listener;

    }

    public void onSendTextListener(IFacePanel.ISendTextListener listener) {
        mSendTextListener = listener;
    }


    public void onSendGifListener(IFacePanel.ISendGifListener iSendGifListener) {
        this.mISendGifListener = iSendGifListener;
    }

    /**
     * Gives the caller, right away, a callback that closes the panel when run, so the owner can
     * hide it from outside.
     */
    public void onSendHideFacePanel(IFacePanel.ISendHideFacePanel iSendHideFacePanel) {
        iSendHideFacePanel.onHideFacePanel(() -> {
            setActionViewDisplay(1);
        });
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 260 dp at density 2.75 is
     * 715 + 0.5, which truncates to 715.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void onScorllToEnd(IFacePanel.IScrollToEnd iSendScrollToEnd) {
        mIScrollToEnd = iSendScrollToEnd;
    }

    public void onInputSpecialChar(IFacePanel.IInputSpecialChar inputSpecialChar) {
        mIInputSpecialChar = inputSpecialChar;
    }

    /**
     * Callback run at the start of every touch on the voice button.
     */
    public void addStopPlayAudioListener(IFacePanel.IStopPlayAudioListener listener) {
        mIStopPlayAudioListener = listener;


    }

    /**
     * 保存最近使用的表情，每满20个表情后放一个表情删除图标
     *
     * @param resourceId   表情的资源ID
     * @param resourceName 表情的名称
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void recordSelectedEmoji(int resourceId, String resourceName) {
        //获取以前存储的所有表情
        String request = EmojiManager.getInstance().getRecordEmojiIds();
        // The recent list is stored as a JSON array string of {resourceId, resourceName}. The new
        // pick goes first, followed by earlier entries without duplicates. Delete icons are placed
        // so every page holds 20 emoji plus one delete icon.
        JsonArray jsonArray = new JsonArray();
        // With no stored list, the result is just the pick followed by a delete icon.
        if (!TextUtils.isEmpty(request)) {
            Gson gson = new Gson();
            JsonArray array = gson.fromJson(request, JsonArray.class);
            //当前选中的表情放在最前
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resourceId", resourceId);
            jsonObject.addProperty("resourceName", resourceName);
            jsonArray.add(jsonObject);

            // Copies older entries while dropping delete icons, 0 or -1 ids, and any earlier copy
            // of the new pick, so each emoji appears once.
            for (int i = 0, len = array.size(); i < len; i++) {
                // These sizes are where a page of 20 emoji has filled: 20, then 20 + 21 = 41, then
                // 62, and so on. A delete icon is inserted there before the next entry.
                if (jsonArray.size() == 20 || jsonArray.size() == 41 || jsonArray.size() == 62 || jsonArray.size() == 83 || jsonArray.size() == 104) {
                    //每满20个表情后放表情删除图标
                    JsonObject object = new JsonObject();
                    object.addProperty("resourceId", R.drawable.icon_emoji_del);
                    object.addProperty("resourceName", "");
                    jsonArray.add(object);
                }
                JsonElement jsonElement = array.get(i);
                JsonObject jsonElements = jsonElement.getAsJsonObject();
                if (jsonElements.has("resourceId")) {
                    int itemId = jsonElements.get("resourceId").getAsInt();
                    // Entries with the same resource id as the new pick are skipped, which moves
                    // that emoji to the front.
                    if (itemId != R.drawable.icon_emoji_del && itemId != 0 && itemId != -1 && itemId != resourceId) {
                        jsonArray.add(jsonElements);
                    }
                }
            }

            // Makes sure the list ends with a delete icon, so the last page, even if partly
            // filled, has one.
            JsonObject deleteObj = jsonArray.get(jsonArray.size() - 1).getAsJsonObject();
            if (deleteObj.has("resourceId")) {
                int itemId = deleteObj.get("resourceId").getAsInt();
                if (itemId != R.drawable.icon_emoji_del) {
                    //添加删除表情图标
                    JsonObject object = new JsonObject();
                    object.addProperty("resourceId", R.drawable.icon_emoji_del);
                    object.addProperty("resourceName", "");
                    jsonArray.add(object);
                }
            }
        } else {//第一次没又数据
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resourceId", resourceId);
            jsonObject.addProperty("resourceName", resourceName);
            jsonArray.add(jsonObject);
            JsonObject object = new JsonObject();
            object.addProperty("resourceId", R.drawable.icon_emoji_del);
            object.addProperty("resourceName", "");
            jsonArray.add(object);
        }
        // Saves the rebuilt list as a string; the recent-emoji adapter reads it through
        // EmojiManager.
        EmojiManager.getInstance().setRecordEmojiIds(jsonArray.toString());
    }

    /**
     * Returns the live input field, so changes the caller makes go through this class's text
     * watcher.
     */
    public EditText getSendEdit() {
        return sendEdit;
    }
}
