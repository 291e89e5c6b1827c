/*
 * Backs a chat ListView by holding the caller's message list and picking a view holder per message
 * through ChatItemViewManager. Each message is bound with its sender, selection checkbox and time
 * label. A second list records which messages carry a time label; the add methods keep it up to
 * date as history is prepended or new messages arrive. One click listener either plays voice
 * messages through the shared Player singleton or toggles selection. The adapter tracks the single
 * message currently playing so its state can be reset when playback stops or another clip starts.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.welrerio.akcim.ui.R;
import com.welrerio.im.sdk.IMService;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.CustomerServerUser;
import com.welrerio.im.sdk.entity.Member;
import com.welrerio.im.sdk.entity.body.AudioBody;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.util.FileUtils;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.chat.media.Player;
import com.welrerio.im.ui.chat.view.RedPacketDialog;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.chat.viewholder.CustomServiceSatisfactionViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvMenuOptionViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendSnapshotViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemViewHolder;
import com.welrerio.im.ui.utils.PxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends BaseAdapter {
    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000); a gap larger than this starts a new
     * time label.
     */
    private static final long TIME_SHOW = 1000 * 60 * 5;
    Activity mContext;

    ChatMessage lastPlayingMsg;
    private List<ChatMessage> msgList;

    /**
     * Messages that show a time label above them; getView checks membership, and each gap is
     * measured from the last labelled message, not from the previous one.
     */
    private List<ChatMessage> showTimeMsgs = new ArrayList<>();
    /**
     * Screen width minus 140dp, set in the constructor and handed to both audio holder types to
     * size the voice bubble.
     */
    private int sound_msg_bg_total_width;
    private boolean isTeam;
    View.OnClickListener onClickListener;
    private OnItemSelectListener onItemSelectListener;
    private AdapterView.OnItemClickListener onMessageMenuOptionClickListener;
    private View.OnClickListener onSendSnapshotClickListener;
    private CustomServiceSatisfactionViewHolder.OnSatisfactionCallback onSatisfactionCallback;
    private Map<String, Member> memberMap;
    private Map<String, CustomerServerUser> customerServerUserMap;
    public ChatAdapter(Activity context, boolean isTeam, List<ChatMessage> messages, View.OnLongClickListener onLongClickListener) {
        mContext = context;
        this.isTeam = isTeam;
        msgList = messages;
        this.onItemLongClick = onLongClickListener;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        sound_msg_bg_total_width = metrics.widthPixels - PxUtils.dp2px(context,  140);
        // When the player reports a stop, the last played message is marked opened (state 1) and
        // not playing, and the list is redrawn.
        Player.getInstance().SetOnMediaPlayerListener(new Player.OnMediaPlayerListener() {
            @Override
            public void StopPlay() {
                if(lastPlayingMsg==null) return;
                lastPlayingMsg.setOpenState(1);
                lastPlayingMsg.setPlaying(false);
                notifyDataSetChanged();
            }
        });
    }

    int selectMode;

    private ArrayList<ChatMessage> selectedList = new ArrayList<>();

    public ArrayList<ChatMessage> getSelectedList() {
        return selectedList;
    }

    public void setMemberMap(Map<String, Member> memberMap) {
        this.memberMap = memberMap;
    }

    public void setCustomerServerUserMap(Map<String, CustomerServerUser> customerServerUserMap) {
        this.customerServerUserMap = customerServerUserMap;
    }

    /**
     * Older history is prepended. The first message of the batch is always labelled; each later
     * one is labelled only if isShowTime holds against the last labelled one. Example with times
     * 0, 2, 6, 8 and 12 minutes: 0 is labelled, 2 is not (2-0), 6 is (6-0 > 5), 8 is not (8-6),
     * and 12 is (12-6).
     */
    public void addMessageBefore(List<ChatMessage> chatMessages) {
        int count = chatMessages == null ? 0 : chatMessages.size();
        if (count > 0) {
            List<ChatMessage> tempList = new ArrayList<>();
            tempList.add(chatMessages.get(0));
            for (int i = 1; i < count; i++) {
                ChatMessage chatMessage = chatMessages.get(i);
                if (isShowTime(tempList.get(tempList.size() - 1), chatMessage)) {
                    tempList.add(chatMessage);
                }
            }
            showTimeMsgs.addAll(0, tempList);
            notifyDataSetChanged();
        }
    }

    private boolean isShowTime(ChatMessage lastMessage, ChatMessage currentMessage) {
        // The gap must be strictly greater than five minutes, and content type 401 never gets a
        // label.
        return currentMessage.getContentType() != 401 &&
                currentMessage.getServerTime() - lastMessage.getServerTime() > TIME_SHOW;
    }

    /**
     * Expects showTimeMsgs to already hold at least one message, because each new message is
     * compared with its last entry.
     */
    public void addMessageAfter(List<ChatMessage> chatMessages) {
        int count = chatMessages == null ? 0 : chatMessages.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ChatMessage chatMessage = chatMessages.get(i);
                if (isShowTime(showTimeMsgs.get(showTimeMsgs.size() - 1), chatMessage)) {
                    showTimeMsgs.add(chatMessage);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only updates time labels; the message itself must already be in the list held by reference
     * from the constructor. Content types 401 and 403 never get a label, and here a gap of exactly
     * five minutes is enough (>=). The first message is labelled when no label exists yet.
     */
    public void addMessage(ChatMessage chatMessage) {
        if (chatMessage.getContentType() != 401 &&
                chatMessage.getContentType() != 403) {
            if (showTimeMsgs.size() > 0) {
                if (chatMessage.getServerTime() - showTimeMsgs.get(showTimeMsgs.size() - 1).getServerTime() >= TIME_SHOW) {
                    showTimeMsgs.add(chatMessage);
                }
            } else {
                // 添加消息为空
                showTimeMsgs.add(chatMessage);
            }
        }
        notifyDataSetChanged();
    }

    public void addTransferMessage(ChatMessage chatMessage) {
        // Same rule as addMessage, except that only type 401 is excluded, so 403 can be labelled
        // here.
        if (chatMessage.getContentType() != 401) {
            if (showTimeMsgs.size() > 0) {
                if (chatMessage.getServerTime() - showTimeMsgs.get(showTimeMsgs.size() - 1).getServerTime() >= TIME_SHOW) {
                    showTimeMsgs.add(chatMessage);
                }
            } else {
                // 添加消息为空
                showTimeMsgs.add(chatMessage);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setOnMessageMenuOptionClickListener(AdapterView.OnItemClickListener onMessageMenuOptionClickListener) {
        this.onMessageMenuOptionClickListener = onMessageMenuOptionClickListener;
    }

    public void setOnSendSnapshotClickListener(View.OnClickListener onSendSnapshotClickListener) {
        this.onSendSnapshotClickListener = onSendSnapshotClickListener;
    }

    public void setOnSatisfactionCallback(CustomServiceSatisfactionViewHolder.OnSatisfactionCallback onSatisfactionCallback) {
        this.onSatisfactionCallback = onSatisfactionCallback;
    }

    /**
     * 设置长按后选择的模式
     *
     * @param selectMode 1 所有消息可选，2 仅文本消息可选
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Appends to the shared list without touching time labels.
     */
    public void addMsg(ChatMessage chatMessage) {
        msgList.add(chatMessage);
        notifyDataSetChanged();
    }

    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    public ChatMessage getChatMessage(int position) {
        return msgList == null ? null : msgList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getChatMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once history is prepended.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The type count and per-message type both come from ChatItemViewManager, so the two must
        // agree for ListView recycling to hand back a matching holder.
        return ChatItemViewManager.getInstance().getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return ChatItemViewManager.getInstance().getViewType(getChatMessage(position));
    }

    private View.OnLongClickListener onItemLongClick;

    /**
     * Dispatches by the clicked view's id; the message is read from the R.id.chatMessage tag on
     * that view.
     */
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChatMessage msg = (ChatMessage) v.getTag(R.id.chatMessage);
            switch (v.getId()) {
                case R.id.text:
                    break;
                case R.id.recv_analysis:
                    break;
                case R.id.ll_audio_container:
                    AudioBody audioMessage = (AudioBody) msg.getBody();
                    // A voice message plays directly when its local file exists; otherwise
                    // downloadMediaAndPlay fills in a local path first.
                    if(audioMessage != null && !TextUtils.isEmpty(audioMessage.filePath) && new File(audioMessage.filePath).exists()) {
                        playRecord(msg);
                    }else {
                        downloadMediaAndPlay(v.getContext(), msg);
                    }
                    break;
                case R.id.iv_fileIcon:
                    clickToSelect(v, msg);
                    break;
                case R.id.recv_audio_unread:
                    break;

                default:
                    clickToSelect(v, msg);
                    break;
            }
        }
    };

    /**
     * Red packet holders get this listener, which opens a dialog for the tagged message; the field
     * keeps only the most recent dialog.
     */
    View.OnClickListener receiveRedPack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChatMessage chatMessage = (ChatMessage) view.getTag(R.id.chatMessage);

            dialog = new RedPacketDialog(mContext, chatMessage);
            dialog.show();
        }
    };

    RedPacketDialog dialog;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage chatMessage = getChatMessage(position);
        BaseViewHolder holder = null;
        if (convertView == null) {
            // 系统消息
            if (chatMessage.getContentType() != 206
                    && chatMessage.isSysMessage()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_system, parent, false);
                holder = new SystemViewHolder(convertView);
            } else {
                // 根据消息内容创建视图布局
                holder = ChatItemViewManager.getInstance().getViewHolder(parent, getItemViewType(position));
                holder.setClickListener(onItemClick);
                holder.setLongClickListener(onItemLongClick);
                convertView = holder.getItemView();
                // 语音播放
                if (holder instanceof SendAudioViewHolder) {
                    ((SendAudioViewHolder) holder).setSound_msg_bg_total_width(sound_msg_bg_total_width);
                }
                if (holder instanceof RecvAudioViewHolder) {
                    ((RecvAudioViewHolder) holder).setSound_msg_bg_total_width(sound_msg_bg_total_width);
                }
                if (holder instanceof SendRedPacketViewHolder || holder instanceof RecvRedPacketViewHolder) {
                    holder.setClickListener(receiveRedPack);
                }
                if (holder instanceof RecvMenuOptionViewHolder) {
                    ((RecvMenuOptionViewHolder) holder).setOnItemClickListener(onMessageMenuOptionClickListener);
                }
                if (holder instanceof SendSnapshotViewHolder && onSendSnapshotClickListener != null) {
                    ((SendSnapshotViewHolder) holder).setSendClick(onSendSnapshotClickListener);
                }
                if (holder instanceof CustomServiceSatisfactionViewHolder && onSatisfactionCallback != null) {
                    ((CustomServiceSatisfactionViewHolder) holder).setOnLayoutChangeListener(onSatisfactionCallback);
                }
            }
        } else {
            // A recycled row reads back the holder stored under the R.id.holder tag, so listeners
            // set at creation are kept.
            holder = (BaseViewHolder) convertView.getTag(R.id.holder);
        }
        // Mode 1 shows a checkbox on every message, mode 2 only on content type 1, and any other
        // value hides it.
        if (selectMode == 1) {
            holder.setShowCheckBox(true);
        } else if(selectMode == 2 && chatMessage.getContentType() == 1) {
            holder.setShowCheckBox(true);
        } else {
            holder.setShowCheckBox(false);
        }
        holder.setChecked(selectedList.contains(chatMessage));
        holder.setShowTime(showTimeMsgs.contains(chatMessage));
        // Message type 1 takes its sender from memberMap by sender id. Otherwise, a virtual group
        // message from someone else takes its sender from customerServerUserMap. Other messages
        // clear both sender fields.
        if (chatMessage.getMsgType() == 1) {
            holder.setMember(memberMap != null ? memberMap.get(chatMessage.getFromId()) : null);
        } else {
            if(chatMessage.isVirtualGroupMessage()) {
                if(!chatMessage.isFromMe()) {
                    holder.setCustomerServerUser(customerServerUserMap != null? customerServerUserMap.get(chatMessage.getFromId()) : null);
                } else {
                    holder.setCustomerServerUser(null);
                }

            } else {
                holder.setMember(null);
                holder.setCustomerServerUser(null);
            }

        }
        holder.setTeam(isTeam);
        holder.bindMessage(chatMessage);
        return convertView;
    }

    /**
     * 选中或取消选中消息，最多选择9条
     */
    final void clickToSelect(View v, ChatMessage chatMessage) {
        // Toggles selection with a cap of nine: at the cap a toast is shown and nothing is added.
        if (selectedList.contains(chatMessage)) {
            selectedList.remove(chatMessage);
        } else if(selectedList.size() >= 9) {
            IMToaster.showShortInfo(v.getContext(), "最多可选择9条");
        } else {
            selectedList.add(chatMessage);
        }
        // onItemSelectListener is called in every case, so it must be set before any selectable
        // item can be clicked.
        onItemSelectListener.onItemSelected(v, chatMessage);
        ChatAdapter.this.notifyDataSetChanged();
    }

    final void downloadMediaAndPlay(Context context, ChatMessage chatMessage) {
        AudioBody audioMessage = (AudioBody) chatMessage.getBody();
        if (TextUtils.isEmpty(audioMessage.filePath)) {
            // With no local path, one is built in the app's audio directory from the last name
            // segment of the file name.
            audioMessage.filePath = FileUtils.getAudioDir(context).getAbsolutePath() + "/" + new File(String.valueOf(audioMessage.filename)).getName();
        }
        // The message is marked opened and playing and saved to the database, so the opened state
        // survives a reload.
        chatMessage.setOpenState(1);
        chatMessage.setPlaying(true);
        playRecord(chatMessage);
        IMDBManager.get().saveOrUpdateMessage(chatMessage);
    }

    public interface OnItemSelectListener {
        void onItemSelected(View view, ChatMessage message);
    }

    /**
     * 播放录音
     */
    public void playRecord(ChatMessage chatMessage) {
        Log.e("播放语音：", "----->");
        // Clicking the clip that is already playing stops it and returns, which makes the same tap
        // a play/stop toggle.
        if (Player.getInstance().GetIsPlaying()) {
            Player.getInstance().Stop();
            if (lastPlayingMsg != null) {
                if (lastPlayingMsg == chatMessage) {
                    lastPlayingMsg.setPlaying(false);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
        if (lastPlayingMsg != null) {
            lastPlayingMsg.setPlaying(false);
        }
        // A null message only clears the previous playing flag and redraws the list.
        if (chatMessage == null) {
            notifyDataSetChanged();
            return;
        }
        AudioBody audioMessage = (AudioBody) chatMessage.getBody();
        String path = audioMessage.filePath;
        File file = new File(path);
        if (!file.exists()) {
            // When the local file is missing, a download to filePath starts in the background and
            // the clip plays from its URL in the meantime.
            IMService.getApiManager().downloadFile(audioMessage.url, audioMessage.filePath).subscribe(responseBody -> {
            }, throwable -> Log.e("ChatAdapter", "downloadFile failed", throwable));
            path = audioMessage.url;
        }
        Player.getInstance().Play(path);
        // Remembered so the stop listener and the next playRecord call can reset this message's
        // playing flag.
        lastPlayingMsg = chatMessage;
        lastPlayingMsg.setPlaying(true);
        notifyDataSetChanged();
    }

    /**
     * 停止播放录音
     */
    public void stopPlayRecord() {
        // Does nothing when the player is idle.
        if (!Player.getInstance().GetIsPlaying()) {
            return;
        }
        Player.getInstance().Stop();
        if (lastPlayingMsg != null) {
            lastPlayingMsg.setPlaying(false);
            notifyDataSetChanged();
        }
    }
}
