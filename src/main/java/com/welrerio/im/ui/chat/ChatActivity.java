/*
 * Runs one customer-service chat screen. The router fills the @Extra fields, and onCreate hands
 * them to a ChatPresenter, which owns the messages, loading, sending and conversation state. The
 * activity builds the ChatAdapter from presenter.getChatMessages() and shows it in a ListView. It
 * turns input-panel actions, long-press menu choices, media results, event-bus events and
 * in-message link clicks into presenter calls or dialogs. The presenter calls back through
 * IChatView methods to scroll, set the title, and show menus and suggestions. To switch to a
 * merchant or platform chat, it starts a new ChatActivity with route extras and finishes itself
 * after 200 ms.
 */
package com.welrerio.im.ui.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.api.response.smart.FastServer;
import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody;
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.ReceiveMenuType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody;
import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.ForwardActivity;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.aliyun.share.ShareUtils;
import com.welrerio.im.ui.aliyun.share.VideoData;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.chat.adapter.ChatAdapter;
import com.welrerio.im.ui.chat.adapter.ChatTabAdapter;
import com.welrerio.im.ui.chat.emoji.EmojiManager;
import com.welrerio.im.ui.chat.mamager.FacePanelManager;
import com.welrerio.im.ui.chat.mamager.IFacePanel;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartFeedBackViewHolder;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.databinding.ActivityChatBinding;
import com.welrerio.im.ui.dialog.BaseConsultDialog;
import com.welrerio.im.ui.dialog.ConvertDialog;
import com.welrerio.im.ui.dialog.ThreeOrderDialog;
import com.welrerio.im.ui.event.LinkSpanClickEvent;
import com.welrerio.im.ui.listener.MessageAction;
import com.welrerio.im.ui.order.adapter.TwoLevelDetail;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.widget.SmartFeedbackDialog;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.google.gson.reflect.TypeToken;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.media.io.MXImageFile;
import com.bridalix.arch.media.io.MXMediaFile;
import com.bridalix.arch.media.io.MXVideoFile;
import com.bridalix.arch.media.protocol.listener.OnChooseCallback;
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback;
import com.bridalix.arch.media.protocol.options.MXChooseOptions;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the IChatView for one chat. It also listens to list scrolling so it can report visible
 * messages as read and decide when pull-to-refresh is allowed.
 */
@Route
@Page(name = "客服IM")
public class ChatActivity extends AppCompatActivity implements IChatView, AbsListView.OnScrollListener {

  private static final String TAG = "ChatActivity";

  /**
   * Data-binding holder set in onCreate. All view access goes through it except the recording view
   * and the input box.
   */
  private ActivityChatBinding binding;

  /**
   * Input box taken from the face panel manager in initFacePanelView. It stays null until then,
   * which hideSoftKeyboard checks for.
   */
  protected EditText sendEdit;

  /**
   * Modes passed to updateSelectMsgMode and the adapter. Any value above SELECT_MODE_NONE swaps
   * the back button for the cancel button, and the long-press menu is ignored while the mode is
   * not NONE.
   */
  public static final int SELECT_MODE_NONE = 0;// 不显示选择框
  public static final int SELECT_MODE_FORWARD = 1;// 消息转发

  /**
   * Route extras, filled by the router's bind in onCreate and refreshed in onNewIntent. Most of
   * them go straight to the presenter.
   */
  @Extra
  String chatId;
  @Extra
  int chatType;
  @Extra
  String chatName;
  @Extra
  int locationType;

  /**
   * When this is non-empty, the chat was opened at a stored message. onScroll then asks for later
   * history whenever the bottom is reached, and checkDataScrollToEnd may clear this field and the
   * list.
   */
  @Extra
  String targetMessageId;
  @Extra
  String beginTime;
  @Extra
  String endTime;
  @Extra
  List<ToChatBody> payloads;

  @Extra
  String productId;
  @Extra
  String liveId;
  @Extra
  String serviceNumber;
  @Extra
  MChatMessage chatMessage;

  // 机器人转换相关参数
  @Extra
  String merchantCode;
  @Extra
  String convertRobotSessionId;
  @Extra
  int groupChannel;
  @Extra
  String robotAvatar;
  @Extra
  String robotNickName;

  @Extra
  String twoOrderNo;

  // 是否一进入就要立即分配
  @Extra
  boolean autoDistribute;



  // 转人工入口
  @Extra
  int entrance;

  //父群ID
  @Extra
  String originalGroupId;
  /**
   * A value of 1 labels the page as smart service in tracking, unless groupChannel is 2.
   * manualCount below defaults to 3 and is passed to the presenter unchanged.
   */
  @Extra
  int robotStatus = 0;
  @Extra
  int manualCount = 3;
  @Extra
  boolean manualSendText;
  @Extra
  String manualServiceText;

  // 是否自动发送商品
  @Extra
  boolean autoSendProduct;

  /**
   * Current selection mode. Only updateSelectMsgMode changes it, and only when the conversation's
   * chat status and room status are both 0.
   */
  private int selectMode;

  public ChatAdapter chatAdapter;

  private InputMethodManager inputManager;
  /**
   * False when the last row is visible, true otherwise. It is recomputed on every onScroll call.
   */
  private boolean isScrolled;
  /**
   * Set by setFastMenu. It decides whether the quick-menu bar comes back when the suggestion list
   * is hidden.
   */
  private boolean hasMenu;

  private IChatPresenter presenter;

  @Override
  public boolean isScrolled() {
    return isScrolled;
  }

  public IChatPresenter getPresenter() {
    return presenter;
  }

  /**
   * Rebuilt by initFacePanelView on every initData call, so a new intent gets a fresh panel
   * manager.
   */
  private FacePanelManager facePanelManager = null;
  private ChatTabAdapter fastMenuAdapter;

  /**
   * Video length handed to presenter.sendVideo. For an edited clip it is the returned duration
   * cast to int and then divided by 1000, so 15400 gives 15.
   */
  private int videoTime = 0;

  /**
   * Extra keys and type codes read from the recorder result in onActivityResult. Type 4002 means a
   * fresh recording whose path is under OUTPUT_PATH. Type 4001 means an edited clip whose path and
   * duration are under the crop keys.
   */
  public final String RESULT_TYPE = "result_type";//录制类型
  public final int RESULT_TYPE_RECORD = 4002;//录制
  private View recordView;
  public final String OUTPUT_PATH = "output_path"; //输出路径

  /**
   * Callback supplied by the face panel manager. Touching the message list calls it to close the
   * panel.
   */
  private IFacePanel.IHideFacePanel hideFacePanel;

  public final int RESULT_TYPE_CROP = 4001;//编辑
  public final String RESULT_KEY_DURATION = "duration";
  public final String RESULT_KEY_CROP_PATH = "crop_path";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IMLogger.i(TAG, "onCreate");
    // Any exception during setup is logged by the catch at the end. The activity then stays open
    // in whatever state it had reached.
    try {
      // 跳转ChatActivity 提供用户ID
      if (TextUtils.isEmpty(AppSettings.getUserId())) {
        // Without a user id, it toasts and finishes before any extras are bound, views inflated or
        // bus registration made.
        ToastUtils.getInstance().showShort("请先登录!");
        finish();
        return;
      }
      // Must run before the presenter is configured, because it fills the @Extra fields that
      // setArgs and the setters below read.
      Rudolph.bind(this);
      binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
      recordView = findViewById(R.id.recode_view);
      IMKing.notifyStartChat(this);
      EmojiManager.getInstance().initXmpp(getApplicationContext());
      // Registers the @Subscribe handlers at the bottom of the class. onDestroy unregisters them.
      IMBus.get().register(this);
      inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      initListener();
      // The presenter is created with this view and then given every route extra.
      // initializeAdapter runs before presenter.init, so the adapter already exists, built from
      // presenter.getChatMessages().
      presenter = new ChatPresenter(this);
      presenter.setArgs(chatId, chatType, locationType, targetMessageId, robotStatus, robotNickName,
          beginTime, endTime, payloads, manualCount, serviceNumber, productId, liveId);
      presenter.setGroupChannel(groupChannel);
      presenter.setChatMessage(chatMessage);
      presenter.setMerchantCode(merchantCode);
      presenter.setConvertRobotSessionId(convertRobotSessionId);
      presenter.saveRobotInfo(robotAvatar, robotNickName);
      presenter.setManualSendText(manualSendText);
      presenter.setManualServiceText(manualServiceText);
      presenter.setAutoDistribute(autoDistribute);
      presenter.setEntrance(entrance);
      presenter.setOriginalGroupId(originalGroupId);
      presenter.setTwoOrderNo(twoOrderNo);
      initializeAdapter();
      presenter.init();
      // Needs the presenter, because it builds the face panel with presenter.getUserType() and
      // asks the presenter for widgets.
      initData();

      PageData pageData = new PageData(this);
      pageData.setPageName("客服IM");
      // Chooses the tracking description. groupChannel 2 takes priority over robotStatus 1.
      // Otherwise the name depends on whether the configured channel equals xApp, compared without
      // case.
      if (groupChannel == 2) {
        pageData.setPageDesc("商家客服");
      } else if (robotStatus == 1) {
        pageData.setPageDesc("智能客服");
      } else {
        boolean isXApp = "xApp".equalsIgnoreCase(Config.configuration().getChannel());
        pageData.setPageDesc(isXApp ? getString(R.string.cs_name_xd) : getString(R.string.cs_name_akc));
      }
      binding.title.setNetworkErrorView(binding.tvNetworkError);
      // When the title view reports that the connection is back, messages are loaded again.
      binding.title.setOnConnectedAction(() -> presenter.loadMessages());
      Mark.get().pageView(this, pageData);
    } catch (Exception e) {
      IMLogger.e(TAG, "onCreate, failed!", e);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Set first, so later getIntent calls and the router refresh see the new extras.
    this.setIntent(intent);
    Rudolph.onNewIntent(this, intent);
    if (presenter != null) {
      presenter.setArgs(chatId, chatType, locationType, targetMessageId, robotStatus, robotNickName,
          beginTime, endTime, payloads, manualCount, serviceNumber, productId, liveId);
    }
    initData();
  }

  protected void initData() {
    IMLogger.i(TAG, "initData");
    initFacePanelView();
    presenter.setChatWidgets();
  }

  /**
   * Builds the adapter over the presenter's message list and wires each callback the view holders
   * raise into the presenter or a dialog. It then attaches the adapter to the list view.
   */
  private void initializeAdapter() {
    chatAdapter = new ChatAdapter(presenter.getChatMessages(), itemLongOnClick);
    chatAdapter.setSoundWidth(this);
    chatAdapter.setOnMessageClickListener(v -> {
      // A tap on the send-status icon offers to resend. A tap on a live message's content runs
      // action 8. On success that action stores open state -2, saves the message and redraws.
      if (v.getId() == R.id.send_status) {
        MChatMessage message = (MChatMessage) v.getTag(R.id.chat_message);
        presenter.resendMsgDialog(message);
      } else if (v.getId() == R.id.content_layout) {
        MChatMessage message = (MChatMessage) v.getTag(R.id.chat_message);
        if (message.getContentType() == ContentType.TYPE_LIVE) {
          IMKing.notifyMessageAction(ChatActivity.this,
              MessageAction.newClickAction(8, message.getBody(), (Boolean success) -> {
                // A null or false result leaves the message unchanged.
                if (success == null || !success) {
                  return;
                }
                message.setOpenState(-2);
                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                chatAdapter.notifyDataSetChanged();
              }));
        }
      }
    }).setOnSendSnapshotClickListener(v -> {
      // Sending the snapshot finds the first snapshot message in the list, removes it, retags it
      // as an image for the current chat and sends it. If there is no snapshot, the tap does
      // nothing.
      int index = -1;
      for (int i = 0; i < presenter.getChatMessages().size(); i++) {
        MChatMessage message = presenter.getChatMessages().get(i);
        if (message.getContentType() == ContentType.TYPE_SNAPSHOT) {
          index = i;
          break;
        }
      }
      if (index != -1) {
        MChatMessage snapshot = presenter.getChatMessages().remove(index);
        snapshot.setChatId(presenter.getChatId());
        snapshot.setContentType(ContentType.TYPE_IMAGE);
        presenter.sendMessage(snapshot);
      }
    }).setSmartItemHotIssueCallback(hotIssue -> {
      // The hot issue is tracked and then sent as an ordinary text message.
      Mark.get().track(this, new BtnClickEvent(this).btnName("热门问题").btnText(hotIssue));
      presenter.sendTextMessage(hotIssue);
    }).setSmartBotMenuClickCallback((item, type) -> {
      if (item == null) {
        return;
      }
      // Tracking fires only when the menu type maps to a non-empty button name. The item text is
      // sent whenever the item is not null.
      if (type != null && !StringUtils.isEmpty(ReceiveMenuType.getBtnNameByType(type))) {
        Mark.get().track(this, new BtnClickEvent(this).btnName(ReceiveMenuType.getBtnNameByType(type))
            .btnText(item.text));
      }
      IMLogger.i(TAG, "setSmartBotMenuClickCallback---->" + type);
      presenter.sendTextMessage(item.text);
    }).setListener(new IHolder.Listener() {
      @Override
      public void getFeedbackConfig(IHolder.Callback callback, MChatMessage message) {
        // Asks the presenter for the satisfaction config with type 1. The holder's callback
        // receives the answer.
        ChatActivity.this.presenter.robotChatSatisfactionConfig(1, callback, message);
      }

      @Override
      public void feedback(RobotChatMessageSatisfactionV1Req request, IHolder.Callback callback, MChatMessage message) {
        ChatActivity.this.presenter.robotChatMessageSatisfactionV1(request, callback, message);
      }

      @Override
      public int getLocationType() {
        return ChatActivity.this.presenter.getLocationType();
      }
    }).setSmartFeedbackMessageCallback(new SmartFeedBackViewHolder.SmartFeedbackMessageCallback() {
      @Override
      public void onShowEditMessage(MChatMessage message, IHolder.Callback callback) {
        // Opens the feedback dialog. On submit it builds a satisfaction request with feedback 2
        // from the edited body. When the call returns, it passes the result to the holder and
        // closes the dialog. A body that does not parse sends nothing and leaves the dialog open.
        SmartFeedbackDialog instance = SmartFeedbackDialog.Companion.getInstance(message);
        instance.setOnSubmitFeedbackCallback(message2 -> {
          SmartFeedbackBody body = message2.getBodyOf(SmartFeedbackBody.class);
          if (body != null) {
            RobotChatMessageSatisfactionV1Req request = new RobotChatMessageSatisfactionV1Req();
            request.messageId = body.message.getMessageId();
            request.feedback = 2;
            request.akid = Config.userSettings().getImUserId();
            request.merchantCode = "";
            request.customFeedback = body.feedback;
            request.opinionList = body.getSelectedOpinions();
            request.locationType = ChatActivity.this.presenter.getLocationType();
            ChatActivity.this.presenter.robotChatMessageSatisfactionV1(request, (success, result) -> {
              callback.feedbackCallBack(success, result);
              instance.dismiss();
            }, message2);
          }
        });
        instance.show(ChatActivity.this.getSupportFragmentManager(), "FeedbackDialog");
      }

      @Override
      public void onRefreshOriginalMessage(MChatMessage message) {
        ChatActivity.this.presenter.replaceMessage(message);
      }
    }).setSmartSendOrderListener(new BizSendOrderHolder.SmartSendOrderListener() {
      @Override
      public void shopReChoose(int orderSource) {
        // An order source of 0 is sent as "1", and any other value as its own text. For example, 0
        // gives "1" and 3 gives "3".
        ChatActivity.this.showTwoDialog(orderSource == 0 ? "1" : String.valueOf(orderSource));
      }

      @Override
      public void shopSend(MChatMessage message) {
        // 商品消息，默认保存
        message.setNeedSave(true);
        // Send state 0 and the custom content type are set before the message goes to the
        // presenter.
        message.setSendState(0);
        message.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
        ChatActivity.this.presenter.sendMessage(message);
      }
    });
    // The activity itself is the scroll listener; see onScroll.
    binding.listView.setOnScrollListener(this);
    binding.listView.setAdapter(chatAdapter);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Each visible row goes to the presenter as read. For example, first 10 with 5 visible reports
    // rows 10 to 14.
    if (totalItemCount > 0) {
      for (int i = 0; i < visibleItemCount; i++) {
        MChatMessage message = chatAdapter.getItem(firstVisibleItem + i);
        presenter.addReadMessages(message);
      }
    }
    // Pull-to-refresh is enabled only when row 0 is visible and its top is exactly at the list
    // top, so older history loads only from the very top.
    if (view != null && view.getChildCount() > 0) {
      boolean firstPosition = view.getFirstVisiblePosition() == 0;
      boolean firstPositionTop = view.getChildAt(0).getTop() == 0;
      binding.refreshSl.setEnabled(firstPosition && firstPositionTop);
    } else {
      binding.refreshSl.setEnabled(false);
    }
    // The bottom is reached when first plus visible equals total, for example 10 + 5 == 15. An
    // empty list (0 + 0 == 0) also counts as the bottom.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      isScrolled = false;
      // 跳转到了已存消息的中间位置后，加载之后的消息
      if (!TextUtils.isEmpty(targetMessageId)) {
        presenter.loadHistoryAfter();
      }
    } else {
      isScrolled = true;
    }
  }

  /**
   * Long-press handler given to the adapter. It is ignored in selection mode and for views without
   * a message tag. Otherwise it shows the popup and returns true, which consumes the press.
   */
  View.OnLongClickListener itemLongOnClick = v -> {
    final MChatMessage msg = (MChatMessage) v.getTag(R.id.chat_message);
    if (selectMode != SELECT_MODE_NONE || msg == null) {
      return false;
    }
    ChatPopWindow.show(this, v, msg, (view, label) -> {
      switch (label) {
        case "转发":
          // For forwarding, the single message goes into the selection list, which forwardMessage
          // sends and then clears.
          chatAdapter.getSelectedList().add(msg);
          forwardMessage();
          break;
        case "复制":
          // Only text, group-notice and both mention types yield copy text. Any other type, or a
          // body that does not parse, gives an empty string and nothing is copied.
          String copyStr = "";
          if (msg.getContentType() == ContentType.TYPE_TEXT) {
            TextBody text = msg.getBodyOf(TextBody.class);
            copyStr = text != null ? text.content : "";
          } else if (msg.getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE) {
            GroupNoticeBody body = msg.getBodyOf(GroupNoticeBody.class);
            copyStr = body != null ? body.getDescription() : "";
          } else if (msg.getContentType() == ContentType.TYPE_ALT) {
            AltBody body = msg.getBodyOf(AltBody.class);
            copyStr = body != null ? body.getDescription() : "";
          } else if (msg.getContentType() == ContentType.TYPE_ALT_ALL) {
            AltAllBody body = msg.getBodyOf(AltAllBody.class);
            copyStr = body != null ? body.getDescription() : "";
          }
          if (!TextUtils.isEmpty(copyStr)) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
              // Sets both the plain text and a plain-text clip labelled im_chat, then confirms
              // with a toast.
              cm.setText(copyStr);
              ClipData clipData = ClipData.newPlainText("im_chat", copyStr);
              cm.setPrimaryClip(clipData);
              IMToaster.showShortInfo(view.getContext(), "已复制到剪切板");
            }
          }
          break;
        case "撤回":
          // If the message is already flagged as recalled, it is only stamped locally with the
          // current user id and nickname and then saved. If it is also the conversation's last
          // message, its preview is copied to the conversation. Otherwise the presenter performs
          // the recall.
          if (msg.isRecall()) {
            MChatMessage retractMessage = msg;
            retractMessage.setRecallUserId(Config.userSettings().getImUserId());
            retractMessage.setRecallUserName(presenter.getConversation().getNickname());
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(retractMessage);
            IMToaster.showShortInfo(ChatActivity.this, "消息撤回成功");
            chatAdapter.notifyDataSetChanged();
            if (TextUtils.equals(msg.getMessageId(), presenter.getConversation().getLastMessageId())) {
              presenter.getConversation().setPreview(msg.getPreview());
            }
          } else {
            presenter.recallMessage(msg);
          }
          break;
        case "多选":
          chatAdapter.getSelectedList().add(msg);
          // The pressed message starts the selection and mode 1 is requested. updateSelectMsgMode
          // may refuse the mode, and the message still stays in the list.
          updateSelectMsgMode(1);
          break;
      }
    });
    return true;
  };

  /**
   * Shares the video body's local path, URL and id. A message without a video body does nothing.
   */
  public void onShareVideo(MChatMessage msg) {
    IMLogger.i(TAG, "onShareVideo");
    VideoBody video = msg.getBodyOf(VideoBody.class);
    if (video != null) {
      ShareUtils.shareVideo(ChatActivity.this, new VideoData(video.videoPath, video.url, video.videoId));
    }
  }

  @Override
  public void refreshDataView() {
      if(chatAdapter != null)
        chatAdapter.notifyDataSetChanged();
  }

  /**
   * Hides the keyboard, then finishes.
   */
  private void back() {
    hideSoftKeyboard();
    finish();
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initListener() {
    // Pull-to-refresh loads older messages through the presenter.
    binding.refreshSl.setOnRefreshListener(() -> {
      presenter.loadHistoryBefore();
    });
    // Cancel leaves selection mode and empties the selection list.
    binding.tvCancel.setOnClickListener(v -> {
      if (chatAdapter != null) {
        updateSelectMsgMode(SELECT_MODE_NONE);
        chatAdapter.getSelectedList().clear();
      }
    });
    binding.backImageView.setOnClickListener(v -> {
      back();
    });
    // Touching the list closes the keyboard and the face panel. Returning false lets the list
    // still scroll and handle clicks.
    binding.listView.setOnTouchListener((v, event) -> {
      hideSoftKeyboard();
      if (hideFacePanel != null) {
        hideFacePanel.hideFacePanel();
      }
      return false;
    });
  }

  /**
   * Sends the selected messages under the key data. The selection is cleared right after starting
   * ForwardActivity, so the next long-press starts empty.
   */
  private void forwardMessage() {
    Intent attentionIntent = new Intent(this, ForwardActivity.class);
    attentionIntent.putExtra("data", chatAdapter.getSelectedList());
    startActivity(attentionIntent);
    chatAdapter.getSelectedList().clear();
  }

  /**
   * Applies the mode only when the conversation's chat status and room status are both 0. In any
   * other case the call changes nothing.
   */
  private void updateSelectMsgMode(int mode) {
    if (presenter.getConversation().getChatStatus() == 0
        && presenter.getConversation().getRoomStatus() == 0) {
      selectMode = mode;
      boolean showSelect = (selectMode > SELECT_MODE_NONE);
      binding.backImageView
          .setVisibility(showSelect ? View.GONE : View.VISIBLE);
      binding.tvCancel
        .setVisibility(showSelect ? View.VISIBLE : View.GONE);
      chatAdapter.setSelectMode(mode);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initFacePanelView() {
    facePanelManager = new FacePanelManager(this, binding.facePanel, recordView, binding.msgList, presenter.getUserType());
    facePanelManager.initListener();
    // Empty text is dropped before it reaches the presenter.
    facePanelManager.onSendTextListener(text -> {
      if (TextUtils.isEmpty(text)) {
        return;
      }
      presenter.sendTextMessage(text);
    });
    // Keeps the hide callback so that touches on the list can close the panel.
    facePanelManager.onSendHideFacePanel(hideFacePanel -> this.hideFacePanel = hideFacePanel);
    facePanelManager.onScorllToEnd(() -> checkDataScrollToEnd());
    sendEdit = facePanelManager.getSendEdit();
    // On press-down it tracks the input tap and scrolls to the latest message. Returning false
    // keeps normal focus and cursor handling.
    sendEdit.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        Mark.get().track(ChatActivity.this, new BtnClickEvent(ChatActivity.this).btnName("文本输入"));
        checkDataScrollToEnd();
      }
      return false;
    });
    // The presenter watches the input box for its content and for its input state.
    presenter.addInputListener(sendEdit);
    presenter.addInputStateListener(sendEdit);
  }

  @Override
  public void checkDataScrollToEnd() {
    IMLogger.d(TAG, "checkDataScrollToEnd, targetMessageId：" + targetMessageId + ", isAllAfterLoaded: " + presenter.isAllAfterLoaded());
    // 如果后面还有未加载的消息，将先清空消息，再重新加载
    if (!TextUtils.isEmpty(targetMessageId) && !presenter.isAllAfterLoaded()) {
      targetMessageId = null;
      presenter.getChatMessages().clear();
      chatAdapter.notifyDataSetChanged();
    }
    scrollToEnd();
  }

  @Override
  public void selection(int position) {
    binding.listView.postDelayed(() -> {
      try {
        binding.listView.setSelection(position);
      } catch (Exception ex) {
        IMLogger.e(TAG, "selection, failed!", ex);
      }
    }, 500);
  }

  @Override
  public void scrollToEnd() {
    if (chatAdapter != null && chatAdapter.getCount() > 0) {
      selection(chatAdapter.getCount() - 1);
    }
  }

  /**
   * Request code 1003 matches the branch in onActivityResult that hands the result back to the
   * media album, which then calls onResult. Only a non-null image is sent. Cancel and failure are
   * ignored.
   */
  public void takePicture() {
    IMLogger.i(TAG, "takePicture");
    MXMediaServiceRouter.get().getMediaAlbum().takePhoto(this, 1003, new OnTakePhotoCallback() {
      @Override
      public void onResult(@Nullable MXImageFile image) {
        if (image != null) {
          presenter.sendImage(image);
        }
      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onFailed(@NonNull Throwable throwable) {

      }
    });
  }

  @SuppressLint("CheckResult")
  public void choosePicture() {
    IMLogger.i(TAG, "choosePicture");
    MXChooseOptions existOptions = new MXChooseOptions();
    existOptions.setMimeType(6);
    // Robot chats allow one item; other chats allow up to nine.
    int maxCount = presenter.isRobotChat() ? 1 : 9;
    existOptions.setMaxSelectable(maxCount);
    // Returning true blocks a pick. When the new item is an image, any chosen video blocks it.
    // When it is not, any chosen image or any chosen video blocks it. A selection is therefore all
    // images or a single video.
    existOptions.setOnSelectListener((images, videos, exist) -> {
      if (exist instanceof MXImageFile) {
        if (videos.size() > 0) {
          ToastUtils.getInstance().showShort("只能选择图片或视频中的一种类型！");
          return true;
        }
      } else {
        if (images.size() > 0) {
          ToastUtils.getInstance().showShort("只能选择图片或视频中的一种类型！");
          return true;
        }
        if (videos.size() > 0) {
          ToastUtils.getInstance().showShort("只能选择一个视频！");
          return true;
        }
      }
      return false;
    });
    MXMediaServiceRouter.get().getMediaAlbum().choose(this, existOptions, 1004, new OnChooseCallback() {
      @Override
      public void onResult(@NonNull final List<? extends MXMediaFile> medias) {
        // Emits the picked files one by one on an io thread, pausing 1250 ms after each, and sends
        // them on the main thread. With nine images, the last goes out 10 seconds after the first.
        Observable.create((ObservableOnSubscribe<MXMediaFile>) emitter -> {
          for (MXMediaFile media : medias) {
            emitter.onNext(media);
            Thread.sleep(1250);
          }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .safeSubscribe(new MXSimpleObserver<MXMediaFile>() {
            @Override
            public void onNext(MXMediaFile entity) {
              if (entity instanceof MXImageFile) {
                presenter.sendImage((MXImageFile) entity);
              } else {
                // Anything that is not an image is cast to a video.
                presenter.sendVideo((MXVideoFile) entity);
              }
            }
          });
      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onFailed(@NonNull Throwable throwable) {

      }
    });
  }

  @SuppressLint("CheckResult")
  public void takeVideo() {
    IMLogger.i(TAG, "takeVideo");
    RxPermissions rxPermission = new RxPermissions(this);
    // Camera and storage must both be granted before the recorder opens with request code 1005. On
    // denial, the toast names storage if the camera was granted and names the camera otherwise.
    rxPermission.request(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).subscribe(granted -> {
      if (granted) {
        VideoUtils.startRecordVideo(ChatActivity.this, 1005);
      } else {
        if (rxPermission.isGranted(Manifest.permission.CAMERA)) {
          IMToaster.showShortAlert(ChatActivity.this, "文件读写被禁用，请进入\"系统设置\"设置");
        } else {
          IMToaster.showShortInfo(ChatActivity.this, "相机/摄像权限被禁用，请进入\"系统设置\"设置");
        }
      }
    });
  }

  @Override
  public void updateTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      MConversation conversation = ConversationManager.getInstance().getConversation(presenter.getChatId());
      if (conversation == null)
        conversation = presenter.getConversation();
      title = conversation.getChatName();
    }
    if (!TextUtils.isEmpty(title)) {
      binding.title.setTitle(title);
    } else {
      binding.title.setTitle(chatName);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1005 comes from takeVideo's recorder. Only RESULT_OK with data is handled.
    if (requestCode == 1005) {
      // 录制视频
      if (resultCode == RESULT_OK) {
        if (data == null) {
          return;
        }
        String outputPath = "";
        File file = null;
        // Record results read the path and compute the cover and duration from the file. Crop
        // results read the path and take the duration in milliseconds from the extras.
        int resultType = data.getIntExtra(RESULT_TYPE, 0);
        if (resultType == RESULT_TYPE_RECORD) {
          outputPath = data.getStringExtra(OUTPUT_PATH);
          file = VideoUtils.getVideoCover(ChatActivity.this, outputPath);
          videoTime = VideoUtils.getDuration(outputPath);
        } else if (resultType == RESULT_TYPE_CROP) {
          // 处理编辑返回
          outputPath = data.getStringExtra(RESULT_KEY_CROP_PATH);
          long duration = data.getLongExtra(RESULT_KEY_DURATION, 0);
          file = VideoUtils.getVideoCover(ChatActivity.this, outputPath);
          videoTime = (int) duration / 1000;
        }
        presenter.sendVideo(outputPath, file, videoTime);
      }
    } else if (requestCode == 1004) {
      // 选择相册
      MXMediaServiceRouter.get().getMediaAlbum().onActivityChooseResult(resultCode, data);
    } else if (requestCode == 1003) {
      // 拍摄照片
      MXMediaServiceRouter.get().getMediaAlbum().onActivityTakePhotoResult(resultCode, data);
    } else if (requestCode == 1006) {
      // 发送直播
      if (resultCode == RESULT_OK && data != null) {
        // Code 1006 returns a serialised live body under share_live_body. A missing body sends
        // nothing.
        LiveBody liveBody = (LiveBody) data.getSerializableExtra("share_live_body");
        if (liveBody != null) {
          presenter.sendLiveMessage(liveBody);
        }
      }
    }
  }

  @Override
  public void onShowSmartThinkView(List<SpannableString> thinkItems) {
    binding.llSmartThink.removeAllViews();
    if (thinkItems != null && thinkItems.size() > 0) {
      // 总的最大三条
      int itemHeight = DisplayUtils.dip2px(this, 52);
      for (SpannableString item : thinkItems) {
        TextView itemView = new TextView(this);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setTextColor(Color.parseColor("#333333"));
        itemView.setMaxLines(2);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setTextSize(14);
        itemView.setText(item);
        itemView.setOnClickListener(v -> {
          presenter.sendTextMessage(item.toString());
          facePanelManager.getSendEdit().setText("");
        });
        binding.llSmartThink.addView(itemView);
      }
      int size = thinkItems.size();
      ViewGroup.LayoutParams layoutParams = binding.svSmartThink.getLayoutParams();
      // Height is capped at three rows, so two suggestions give 104 dp and five give 156 dp with
      // scrolling.
      layoutParams.height = size >= 3 ? itemHeight * 3 : itemHeight * size;
      binding.svSmartThink.setVisibility(View.VISIBLE);
      binding.customServiceMenuLayout.setVisibility(View.GONE);
    } else {
      onHideSmartThinkView();
    }
  }

  @Override
  public void onHideSmartThinkView() {
    // Restores the quick menu only if setFastMenu found items.
    binding.customServiceMenuLayout.setVisibility(hasMenu ? View.VISIBLE : View.GONE);
    binding.svSmartThink.setVisibility(View.GONE);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    if (binding.refreshSl != null) {
      binding.refreshSl.setRefreshing(false);
    }
  }

  @Override
  public void scrollToPosition(int position) {
    // Animates the scroll, unlike selection, which jumps after a delay.
    binding.listView.smoothScrollToPosition(position);
  }

  @Override
  protected void onResume() {
    super.onResume();
    IMLogger.i(TAG, "onResume");
  }

  @Override
  protected void onStop() {
    super.onStop();
    IMLogger.i(TAG, "onStop");
  }

  @Override
  protected void onPause() {
    super.onPause();
    IMLogger.i(TAG, "onPause");
    // Marks the conversation read every time the screen leaves the foreground.
    if (presenter != null) {
      presenter.readConversation();
    }
  }

  @Override
  protected void onDestroy() {
    // Unregisters from the bus, releases the presenter and reports the end of the chat. This pairs
    // with register and notifyStartChat in onCreate.
    super.onDestroy();
    IMLogger.i(TAG, "onDestroy");
    IMBus.get().unregister(this);
    if (presenter != null) {
      presenter.onDestroy();
    }
    IMKing.notifyEndChat(this);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  /**
   * 隐藏输入法
   */
  public void hideSoftKeyboard() {
    // Does nothing before the face panel has supplied the input box.
    if (sendEdit == null) {
      return;
    }

    inputManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
  }

  @Override
  public void onBackPressed() {
    // Runs the default back handling first, then hides the keyboard and finishes.
    super.onBackPressed();
    back();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent event) {
    presenter.handleMessageEvent(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MChatMessage message) {
    presenter.receiveMessage(message);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSendMessageEvent(ToChatBody event) {
    presenter.sendToChatBody(event);
  }

  /**
   * 发送二级详情
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TwoLevelDetail detail) {
    presenter.sendTwoLevelDetail(detail);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLinkSpanClickEvent(LinkSpanClickEvent messageLinkEvent) {
    IMLogger.d(TAG, "onLinkSpanClickEvent:" + messageLinkEvent.getUrl());
    // A null URL becomes empty, which matches no keyword.
    String url = messageLinkEvent.getUrl() == null ? "" : messageLinkEvent.getUrl().trim();
    if ("rengongkefu".equalsIgnoreCase(url)) {
      // 转人工客服
      presenter.switchToStaffService(3);
    } else if (url.startsWith("dingdanxiangqingye")) {
      Uri uri = Uri.parse("http:///" + url);
      String id = uri.getQueryParameter("twoOrderNo");
      IMKing.showOrderDetail(this, id);
    } else if (url.startsWith("shouhouxiangqingye")) {
      Uri uri = Uri.parse("http:///" + url);
      String id = uri.getQueryParameter("threeOrderId");
      IMKing.showAsOrderDetail(this, "", id);
    } else if (url.startsWith("shenqingshouhou")) {
      Uri uri = Uri.parse("http:///" + url);
      String id = uri.getQueryParameter("threeOrderId");
      IMKing.requestAsOrder(this, id);
    } else if (url.startsWith("notsupportclick")) {
      Uri uri = Uri.parse("http:///" + url);
      String hint = uri.getQueryParameter("hint");
      IMToaster.showShortAlert(this, hint);
    } else if (url.startsWith("xiansuotankuang")) {
      Uri uri = Uri.parse("http:///" + url);
      String businessId = uri.getQueryParameter("businessId");
      String type = uri.getQueryParameter("type");
      String twoOrderNo = uri.getQueryParameter("twoOrderNo");
      String orderSource = uri.getQueryParameter("orderSource");
      String bizType = uri.getQueryParameter("bizType");
      // Quick repeat taps are ignored, so the dialog opens once.
      if (!FastClickUtil.isFastClick()) {
        BaseConsultDialog.Companion.getInstance(businessId, String.valueOf(locationType), Config.userSettings().getImUserId(),
            type, twoOrderNo, orderSource, bizType)
            .show(getSupportFragmentManager(), "ChatActivity");
        Mark.get().track(this, new BtnClickEvent(this).btnName("选择线索弹窗").btnText(url));
      }
    } else if (url.startsWith("openImWindow")) {
      // 转商家客服
      Uri uri = Uri.parse("http:///" + url);
      String supGroupId = uri.getQueryParameter("supGroupId");
      String merchantCode = uri.getQueryParameter("merchantCode");
      String distribute = uri.getQueryParameter("distribute");
      // Only the text true, in any case, turns on auto-distribution.
      boolean autoDistribute = "true".equalsIgnoreCase(distribute) ? true : false;
      String entrance = uri.getQueryParameter("entrance");
      int enter = 0;
      // A missing or non-numeric entrance falls back to 0, because the parse exception is caught.
      try {
        enter = Integer.parseInt(entrance);
      } catch (Exception e) {
        IMLogger.e(TAG, "entrance NumberFormatException --->", e);
        enter = 0;
      }
      // 解码
      String tipsDesc = uri.getQueryParameter("tipsDesc") == null ? ""
          : new String(Base64.decode(uri.getQueryParameter("tipsDesc"), Base64.DEFAULT));
      // The decoded Base64 text becomes the dialog title, and an absent value gives an empty
      // title. The robot session id comes from the presenter, not from the link.
      convertToMerchant(supGroupId, merchantCode, tipsDesc, presenter.getConvertRobotSessionId(), enter, autoDistribute);
    } else if (url.startsWith("clickSendText")) {
      Uri uri = Uri.parse("http:///" + url);
      String text = uri.getQueryParameter("text");
      presenter.sendTextMessage(text);
    } else if (url.startsWith("dingdanliebiaoye")) {
      Uri uri = Uri.parse("http:///" + url);
      String orderSource = uri.getQueryParameter("orderSource");
      // Order source 1 and source 3 open different order lists. Any other value does nothing.
      if ("1".equals(orderSource)) {
        IMKing.showOrderList(this);
      } else if ("3".equals(orderSource)) {
        IMKing.jumpToXDOrderListPage(this);
      }
    } else if (url.startsWith("shouhoudanliebiaoye")) {
      Uri uri = Uri.parse("http:///" + url);
      String orderSource = uri.getQueryParameter("orderSource");
      // Sources 1 and 3 both open the same after-sales list.
      if ("1".equals(orderSource)) {
        IMKing.showAsOrderList(this);
      } else if ("3".equals(orderSource)) {
        IMKing.showAsOrderList(this);
      }
    } else if (url.startsWith("shangpinsousuoye")) {
      IMKing.jumpToSearchPage(this);
    }
    Mark.get().track(ChatActivity.this, new BtnClickEvent(ChatActivity.this).btnName("超链接").btnText(url));
  }

  /**
   * 修改订单
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MSResultBody body) {
    // A null body is ignored; otherwise the presenter sends the modified order.
    if (body == null) {
      return;
    }
    presenter.sendModifyOrder(body);
  }

  /**
   * 触发动作事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MAction action) {
    // A null action is ignored; otherwise the presenter routes it.
    if (action == null) {
      return;
    }
    presenter.distributeAction(action);
  }

  /**
   * 发送三级订单详情
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BizThreeOrderDetailBody detail) {
    // A null detail is ignored; otherwise the presenter sends the order detail.
    if (detail == null) {
      return;
    }
    presenter.sendThreeLevelOrderDetail(detail);
  }

  @Override
  public void setFastMenu(String menuTitle, List<FastServer> serverMenuData) {
    IMLogger.i(TAG, "setFastMenu");
    if (serverMenuData == null || serverMenuData.size() <= 0 || !presenter.isCustomerService()) {
      hasMenu = false;
      binding.customServiceMenuLayout.setVisibility(View.GONE);
    } else {
      IMLogger.i(TAG, "setFastMenu, size:" + serverMenuData.size());
      Consumer<FastServer> searchMenuClickConsumer = new Consumer<FastServer>() {
        @Override
        public void accept(FastServer menu) {
          try {
            Rudolph.builder(menu.link).build().open(ChatActivity.this);
          } catch (Exception e) {
            IMLogger.e(TAG, "onMenuClick,startUri failed!", e);
          }
        }
      };

      for (FastServer menu : serverMenuData) {
        menu.action = searchMenuClickConsumer;
      }

      hasMenu = true;
      binding.customServiceMenuLayout.setVisibility(View.VISIBLE);
      binding.menuTitle.setText(menuTitle);
      binding.menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      fastMenuAdapter = new ChatTabAdapter(serverMenuData);
      binding.menuRecycler.setAdapter(fastMenuAdapter);
      // 滚动到内容的底部
      scrollToEnd();
    }
  }

  @Override
  public void hideMenu(String... menuTitles) {
    if (menuTitles == null || menuTitles.length == 0) {
      return;
    }
    if (fastMenuAdapter == null) {
      return;
    }
    List<FastServer> data = fastMenuAdapter.getData();
    if (data == null) {
      return;
    }
    boolean changed = false;
    Iterator<FastServer> itr = data.iterator();
    while (itr.hasNext()) {
      FastServer fastServer = itr.next();
      for (String hideMenu : menuTitles) {
        if (hideMenu.equals(fastServer.title)) {
          itr.remove();
          changed = true;
          break;
        }
      }
    }
    if (changed) {
      fastMenuAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void addMenu(FastServer fastServer) {
    if (fastMenuAdapter == null) {
      IMLogger.d(TAG, "addFastMenu,fastMenuAdapter is null");
      return;
    }
    List<FastServer> data = fastMenuAdapter.getData();
    if (data == null) {
      IMLogger.d(TAG, "addFastMenu,data is null");
      return;
    }
    boolean exist = false;
    for (FastServer menu : data) {
      if (fastServer.title.equals(menu.title)) {
        exist = true;
        break;
      }
    }
    IMLogger.d(TAG, "addFastMenu, exist:" + exist + ", menu:" + fastServer);
    if (!exist) {
      fastMenuAdapter.getData().add(0, fastServer);
      fastMenuAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setChatWidgets(List<Widgets> widgets) {
    IMLogger.i(TAG, "setChatWidgets,widgets:" + (widgets == null ? 0 : widgets.size()));
    if (facePanelManager != null) {
      facePanelManager.initMoreAdapter(widgets, item -> {
        Mark.get().track(ChatActivity.this, new BtnClickEvent(ChatActivity.this).btnName("更多功能").btnText(item.title));
        if (item.type == 1) {
          choosePicture();
        } else if (item.type == 2) {
          takePicture();
        } else if (item.type == 3) {
          takeVideo();
        } else if (item.type == 4) {
          showTwoDialog("1");
        }
      });
    }
  }

  @Override
  public void showTwoDialog(String orderSource) {
    showClueDialog(new ClueActionBody()
        .setBizType(String.valueOf(3003))
        .setOrderSource(orderSource));
  }

  @Override
  public void showThreeOrder(String threeOrderId) {
    ThreeOrderDialog.Companion.getInstance(threeOrderId, locationType, Config.userSettings().getImUserId())
        .show(getSupportFragmentManager(), "ChatActivity");
  }

  @Override
  public void showThreeOrder(String twoOrderNo, String threeOrderNo, String threeOrderSource) {
    ThreeOrderDialog.Companion.getInstance(twoOrderNo, threeOrderNo, threeOrderSource, locationType, Config.userSettings().getImUserId())
        .show(getSupportFragmentManager(), "ChatActivity");
  }

  @Override
  public void showAfterOrderList(String twoOrderNo) {
    showClueDialog(new ClueActionBody().setBizType(String.valueOf(3009)).setTwoOrderNo(twoOrderNo));
  }

  @Override
  public void convertToPlatform(MChatMessage msg, int groupChannel, String parentGroupId, String parentGroupName, String tipsDesc, String sid) {
    IMLogger.i(TAG, "convertToPlatform, [商家客服=>平台客服] groupChannel:" + groupChannel + ", parentGroupId:" + parentGroupId + ", parentGroupName:" + parentGroupName + ", tipsDesc:" + tipsDesc + ", sid=" + sid);
    ConvertDialog convertDialog = new ConvertDialog();
    convertDialog.setTitle(tipsDesc);
    convertDialog.setDismissListener((dialog) -> {
      ChatActivityRouter.Builder builder = ChatActivityRouter.builder()
          .chatId(parentGroupId)
          .chatName(parentGroupName)
          .robotStatus(0)
          .groupChannel(groupChannel)
          .convertRobotSessionId(sid)
          .locationType(locationType);
      if (!TextUtils.isEmpty(liveId)) {
        builder.liveId(liveId);
      }
      if (!TextUtils.isEmpty(serviceNumber)) {
        builder.serviceNumber(serviceNumber);
      }
      boolean sendProduct = false;
      // A product message is rewritten as a custom message with biz type 3008. Any non-null
      // message is passed on. productId is forwarded only when no product message was passed.
      if (msg != null) {
        sendProduct = isProductMessage(msg);
        if (sendProduct) {
          msg.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
          // The anonymous TypeToken subclass keeps the generic type, so the body parses as a
          // product custom body.
          CustomSimpleBody customBody = msg.getBodyOf(new TypeToken<CustomBody<BizProductBody>>() {
          });
          if (customBody != null) {
            customBody.bizType = BizType.BIZ_3008_PRODUCT;
          }
          msg.setBody(customBody);
        }
        builder.chatMessage(msg);
      }
      if (!TextUtils.isEmpty(productId) && !sendProduct) {
        builder.productId(productId);
      }
      builder.build().start(this);
      new android.os.Handler().postDelayed(() -> ChatActivity.this.finish(), 200);
    });
    convertDialog.show(getSupportFragmentManager(), "convertToPlatform");

  }

  @Override
  public void convertToMerchant(String parentGroupId, String merchantCode, String tipsDesc, String sid, int entrance, boolean autoDistribute) {
    IMLogger.i(TAG, "convertToMerchant, [智能客服=>商家客服] 父组ID:" + parentGroupId + ", 商家编码:" + merchantCode + ", 弹窗文本:" + tipsDesc + ", 机器人会话ID:" + sid + ", 转人工入口:" + entrance + ", 是否自动分配:" + autoDistribute);
    IMService.get().getConversationService().getSmartCSGroup(merchantCode, locationType)
        .subscribe(new MXSimpleObserver<List<MConversation>>() {
          @Override
          public void onNext(@NotNull List<MConversation> conversations) {
            if (conversations.size() == 0) {
              return;
            }
            MConversation conversation = conversations.get(0);
            if (!conversation.getChatId().equals(parentGroupId)) {
              IMLogger.e(TAG, "convertToMerchant, 查询父客服组ID不匹配，暂不跳转！");
              return;
            }
            ConvertDialog convertDialog = new ConvertDialog();
            convertDialog.setTitle(tipsDesc);
            convertDialog.setType(1);
            convertDialog.setDismissListener((dialog) -> {
              ChatActivityRouter.builder()
                  .merchantCode(merchantCode)
                  .chatId(conversation.getChatId())
                  .chatName(conversation.getChatName())
                  .robotAvatar(conversation.getRobotAvatar())
                  .robotNickName(conversation.getRobotNickName())
                  .robotStatus(conversation.getRobotStatus())
                  .beginTime(conversation.getStartTime())
                  .endTime(conversation.getEndTime())
                  .groupChannel(conversation.getGroupChannel())
                  .manualCount(conversation.getChangeManualServiceCount())
                  .manualSendText(conversation.isChangeManualSendText())
                  .manualServiceText(conversation.getChangeManualServiceText())
                  .convertRobotSessionId(sid)
                  .autoDistribute(autoDistribute)
                  .entrance(entrance)
                  .originalGroupId(conversation.getOriginalGroupId())
                  .locationType(locationType)
                  .build().start(ChatActivity.this);
              new android.os.Handler().postDelayed(() -> ChatActivity.this.finish(), 200);
            });
            convertDialog.show(getSupportFragmentManager(), "convertToMerchant");
          }

          @Override
          public void onError(@NotNull Throwable e) {
            ToastUtils.getInstance().showShort(e.getMessage());
          }
        });
  }

  @Override
  public void showClueDialog(ClueActionBody body) {
    IMLogger.i(TAG, "showClueDialog:" + body.type);
    BaseConsultDialog.Companion
        .getInstance(body.businessId, String.valueOf(locationType), Config.userSettings().getImUserId(), body.type,
            body.twoOrderNo, body.orderSource, body.bizType)
        .show(getSupportFragmentManager(), "ChatActivity");
  }

  /**
   * True only for a custom message whose body parses as a product custom body with biz type 3008.
   * A body that does not parse gives false.
   */
  private boolean isProductMessage(MChatMessage msg) {
    boolean is = false;
    if (msg.getContentType() == ContentType.TYPE_CUSTOM_MESSAGE) {
      CustomSimpleBody customBody = msg.getBodyOf(new TypeToken<CustomBody<BizProductBody>>() {
      });
      if (customBody != null && customBody.bizType == BizType.BIZ_3008_PRODUCT) {
        is = true;
      }
    }
    return is;
  }

  @Override
  public Context getContext() {
    return this;
  }
}
