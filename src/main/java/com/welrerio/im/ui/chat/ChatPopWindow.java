/*
 * Shows a horizontal popup of actions for one chat message at the anchor view. show builds the
 * item labels from the message type and the user's rights, inflates a RecyclerView for them, and
 * wraps it in a focusable PopupWindow sized from its measured width. The popup is placed above the
 * anchor when there is room. Tapping an item passes the view and its label to the listener, then
 * dismisses the popup. The popupWindow field is set by createPopWindow and read by getShowPoint
 * and the click handler, so those run only after it.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChatPopWindow {

  /**
   * Three minutes in milliseconds: 3 × 60 × 1000 = 180000, the window in which the sender may
   * revert.
   */
  public static final int REVERT_TIME = 3 * 60 * 1000;
  /**
   * Item labels; the chosen string is also set as the item view's tag and handed to the listener.
   */
  public static final String MULTISELECT = "多选";
  public static final String COPY = "复制";
  public static final String REVERT = "撤回";
  public static final String FORWARD = "转发";

  private Activity activity;
  private MChatMessage chatMessage;
  private View anchorView;
  private PopupWindow popupWindow;
  private OnPopItemClickListener onPopItemClickListener;

  private boolean isVirtualGroup;

  /**
   * Builds a window for the message and shows it at once.
   */
  public static void show(Activity activity, View anchorView, MChatMessage chatMessage,
      OnPopItemClickListener onPopItemClickListener) {
    new ChatPopWindow(activity, anchorView, chatMessage, onPopItemClickListener).show();
  }

  public ChatPopWindow(
      Activity activity,
      View anchorView,
      MChatMessage chatMessage,
      OnPopItemClickListener onPopItemClickListener) {
    this.activity = activity;
    this.chatMessage = chatMessage;
    this.anchorView = anchorView;
    this.onPopItemClickListener = onPopItemClickListener;
    isVirtualGroup = chatMessage.isVirtualGroupMessage();
  }

  /**
   * Only COPY and REVERT are ever added here, in that order, and the result may be empty.
   */
  private List<String> getListItem(MChatMessage message) {
    List<String> items = new ArrayList<>(4);
    int contentType = message.getContentType();
    // Copy is offered only for the content types listed here.
    if (contentType == ContentType.TYPE_TEXT
        || contentType == ContentType.TYPE_ALT
        || contentType == ContentType.TYPE_ALT_ALL
        || contentType == ContentType.TYPE_SYS_GROUP_NOTICE) {
      items.add(COPY);
    }

    message.isOut();

    // Synchronous lookup of the current user's membership in this message's chat, used only to
    // learn whether they are an admin.
    MMember member =
        DBServiceRouter.get().getMemberService().getMemberByUserId(message.getChatId(),
            Config.userSettings().getImUserId());
    // A missing member record means no admin rights.
    boolean isManage = member != null && member.isAdmin();

    boolean isFromCollect = message.getSource() == 1;
    // admins may always revert; senders only within REVERT_TIME, and only successfully sent messages
    boolean allowHandleMessage =
        (isManage || (message.isFromMe() && (System.currentTimeMillis() - message.getServerTime()) <= REVERT_TIME))
            && message.getSendState() == 1;

    // Messages whose source is 1 never get REVERT. For example, a non-admin's own sent message
    // with serverTime 100000 ms ago gives 100000 ≤ 180000, so REVERT is added; at 200000 ms ago it
    // is not.
    if (allowHandleMessage && !isFromCollect) {
      items.add(REVERT);
    }

    return items;
  }

  /**
   * Returns null when no action applies, and show then skips the popup entirely.
   */
  private View createPopList() {
    List<String> items = getListItem(chatMessage);
    if (items.isEmpty()) {
      return null;
    }

    // Inflated with no parent, so the layout's root must be a RecyclerView or the cast fails.
    RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(activity)
        .inflate(R.layout.layout_chat_popup, null);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    DividerItemDecoration itemDecoration = new DividerItemDecoration(activity,
        RecyclerView.HORIZONTAL);
    // In HORIZONTAL mode the decoration draws this drawable as a vertical line between items.
    itemDecoration.setDrawable(
        ContextCompat.getDrawable(activity, R.drawable.divider_chat_pop_item));
    recyclerView.addItemDecoration(itemDecoration);

    Adapter adapter = new Adapter(items, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tag holds the item's label, set in onBindViewHolder.
        String tag = (String) v.getTag();
        onPopItemClickListener.onItemClick(v, tag);
        // popupWindow is assigned in createPopWindow before the popup is shown, so it is set by
        // the time a tap arrives.
        popupWindow.dismiss();
      }
    });
    recyclerView.setAdapter(adapter);

    return recyclerView;
  }

  private PopupWindow createPopWindow(View view) {
    popupWindow = new PopupWindow();
    // Measured with unspecified specs so the list reports its natural size before it is attached;
    // the width here and the height in getShowPoint both come from this measure.
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    popupWindow.setContentView(view);
    popupWindow.setWidth(view.getMeasuredWidth());
    popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    // A non-null background together with outside-touchable lets a touch outside the popup dismiss
    // it.
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    return popupWindow;
  }

  /**
   * Returns window coordinates for the popup's top-left corner: x equals the anchor's x, and y
   * puts the popup directly above the anchor when there are more than 60 px beyond the popup
   * height, otherwise at a fixed y of 100.
   */
  private int[] getShowPoint() {
    int[] anchorLoc = new int[2];
    anchorView.getLocationInWindow(anchorLoc);
    View contentView = popupWindow.getContentView();

    int popHeight = contentView.getMeasuredHeight();
    // Example: anchor y 500 and popup height 120 give 440 > 120, so y = 380; anchor y 150 gives
    // 90, which is not above 120, so y = 100.
    boolean isShowUp = anchorLoc[1] - 60 > popHeight;
    int y = isShowUp ? anchorLoc[1] - popHeight : 100;
    return new int[]{anchorLoc[0], y};
  }

  /**
   * Order matters: createPopList builds the content, createPopWindow sets popupWindow and measures
   * the view, and getShowPoint reads both.
   */
  public void show() {
    View view = createPopList();
    if (view == null) {
      return;
    }
    createPopWindow(view);
    int[] showPoint = getShowPoint();
    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, showPoint[0], showPoint[1]);
  }

  private static class Adapter extends RecyclerView.Adapter<Holder> {

    List<String> data;
    View.OnClickListener onItemClick;

    public Adapter(List<String> data,
        View.OnClickListener onItemClick) {
      this.data = data;
      this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_popup_item, parent, false);
      // All item views share one click listener, and the tag tells them apart.
      view.setOnClickListener(onItemClick);
      return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
      String item = data.get(position);
      holder.setText(item);
      // The tag is rebound on each bind, so a recycled holder carries the label of its current
      // position.
      holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
      // A null list counts as empty rather than throwing.
      return data == null ? 0 : data.size();
    }
  }

  private static class Holder extends RecyclerView.ViewHolder {

    TextView textView;

    public Holder(@NonNull View itemView) {
      super(itemView);
      this.textView = itemView.findViewById(R.id.text);
    }

    public void setText(String text) {
      textView.setText(text);
    }
  }

  /**
   * Receives the tapped item view and its label, which is one of the label constants above.
   */
  public interface OnPopItemClickListener {

    void onItemClick(View view, String text);
  }
}
