/*
 * Renders a bot reply menu that arrives either as the smart-reply menu content type or as a custom
 * message carrying a SmartMenuItemBody. bindMessage picks one of three row views for each item
 * from the body's menu type and adds them to the container. Tapping a row marks it checked and
 * calls updateBody, which flags the matching item as used, writes the body back into the message
 * and saves it on an IO thread; the item is then reported to the SmartBotMenuClickCallback set
 * from outside. For question menus held in custom messages, updateBody also sets isHide, so the
 * next bind draws no rows.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.ReceiveMenuType;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItem;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItemBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.MenuTypeOneView;
import com.welrerio.im.ui.widget.MenuTypeThreeView;
import com.welrerio.im.ui.widget.MenuTypeTwoView;
import com.google.gson.reflect.TypeToken;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 智能回复相关业务类型
 */
@MessageCard(bizType = BizType.BIZ_3002_MENU, cardType = 2, contentType = ContentType.SMART_CHAT_REPLY_MENU)
public class BizReceivedMenuViewHolder extends BaseViewHolder {

    private static final String TAG = "SmartReplyMenuViewHolder";

    LinearLayout llMenuRoot;
    View viewDivider;
    TextView tv_menu_title;

    /**
     * The callback is read when a row is tapped, not at bind time, so it may be set after binding;
     * with none set, taps still update and save the message.
     */
    public void setSmartBotMenuClickCallback(SmartBotMenuClickCallback smartBotMenuClickCallback) {
        this.smartBotMenuClickCallback = smartBotMenuClickCallback;
    }

    SmartBotMenuClickCallback smartBotMenuClickCallback;


    @Override
    public int getLayout() {
        return R.layout.item_msg_reply_received_menu;
    }

    public BizReceivedMenuViewHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        tv_menu_title = view.findViewById(R.id.tv_menu_title);
        viewDivider = view.findViewById(R.id.view_divider);
        llMenuRoot = view.findViewById(R.id.ll_menu_container);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        SmartMenuItemBody menuBody = null;
        // smart_reply
        if (getMessage().getContentType() == ContentType.SMART_CHAT_REPLY_MENU) {
            menuBody = getMessage().getBodyOf(SmartMenuItemBody.class);

        } else if (getMessage().getContentType() == ContentType.TYPE_CUSTOM_MESSAGE) {
            // A raw CustomBody is looked up by the menu's biz type, and its bizBody is cast to
            // SmartMenuItemBody.
            CustomBody customBody = getMessage().getBodyOf(SmartMenuItemBody.BIZ_TYPE);
            if (customBody != null) {
                menuBody = ((SmartMenuItemBody) customBody.bizBody);
            }
        }
        // Other content types, or a body that fails to parse, return before the title and rows are
        // touched.
        if (menuBody == null) {
            return;
        }

        if (StringUtils.isEmpty(menuBody.title)) {
            tv_menu_title.setVisibility(View.GONE);
        } else {
            tv_menu_title.setVisibility(View.VISIBLE);
            tv_menu_title.setText(menuBody.title);
        }
        // Cleared first because the holder is rebound to other messages; without this, rows from
        // earlier binds would pile up.
        llMenuRoot.removeAllViews();
        if (menuBody.menuItems != null && !menuBody.menuItems.isEmpty()) {
            for (int i = 0; i < menuBody.menuItems.size(); i++) {
                SmartMenuItem item = menuBody.menuItems.get(i);
                View menuView;
                // A null or basic type uses the type-one row, the question type uses type-two
                // rows, the highlight type uses type-three rows, and any other type falls back to
                // type one.
                if (menuBody.type != null && !ReceiveMenuType.BASIC_MENU.type.equals(menuBody.type)) {
                    if (ReceiveMenuType.QUESTION_MENU.type.equals(menuBody.type)) {
                        // isHide belongs to the whole body, so this break fires on the first item
                        // and leaves the container empty, which also hides the divider below. A
                        // question menu collapses this way after one of its items was tapped.
                        if (menuBody.isHide == 1) {
                            break;
                        }
                        menuView = createMenuTypeTwoView(getMessage(), menuBody, item);
                    } else if (ReceiveMenuType.HIGHLIGHT_MENU.type.equals(menuBody.type)) {
                        // With three items, only i == 2 gets isLast true, so only the third row
                        // hides its bottom divider.
                        menuView = createMenuTypeThreeView(getMessage(), menuBody, item, i == menuBody.menuItems.size() - 1);
                    } else {
                        menuView = createMenuTypeOneView(getMessage(), menuBody, item);
                    }
                } else {
                    menuView = createMenuTypeOneView(getMessage(), menuBody, item);
                }
                llMenuRoot.addView(menuView);
                llMenuRoot.requestLayout();
            }
        }
        viewDivider.setVisibility(llMenuRoot.getChildCount() == 0 ? View.GONE : View.VISIBLE);

    }

    private View createMenuTypeOneView(MChatMessage message, SmartMenuItemBody bizBody, SmartMenuItem item) {
        MenuTypeOneView view = new MenuTypeOneView(itemView.getContext());
        // This checked state is replaced two lines later, so the row starts checked only when
        // item.validity is true.
        view.getBinding().tvMenu.setChecked(true);
        view.getBinding().tvMenu.setText(item.text);
        view.getBinding().tvMenu.setChecked(item.validity);
        view.setOnClickListener(v -> {
            if (bizBody != null) {
                view.getBinding().tvMenu.setChecked(true);

                // updateBody finds the item by the row's displayed text, which was set from
                // item.text.
                updateBody(bizBody, view.getBinding().tvMenu.getText().toString());

                // The callback is read once into a local, so the null check and the call use the
                // same reference.
                SmartBotMenuClickCallback callback = smartBotMenuClickCallback;
                if (callback != null) {
                    callback.onMenuClick(item, bizBody.type);
                }
            }
        });
        return view;
    }

    private View createMenuTypeTwoView(MChatMessage message, SmartMenuItemBody bizBody, SmartMenuItem item) {
        MenuTypeTwoView view = new MenuTypeTwoView(itemView.getContext());
        view.getBinding().tvMenu.setText(item.text);
        view.getBinding().tvMenu.setChecked(item.validity);
        // The hint line and its trailing divider are shown only when the item carries a non-empty
        // hint.
        if (!StringUtils.isEmpty(item.hint)) {
            view.getBinding().tvExtraDesc.setVisibility(View.VISIBLE);
            view.getBinding().viewLastDivider.setVisibility(View.VISIBLE);
            view.getBinding().tvExtraDesc.setText(item.hint);
        } else {
            view.getBinding().tvExtraDesc.setVisibility(View.GONE);
            view.getBinding().viewLastDivider.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            if (bizBody != null) {
                view.getBinding().tvMenu.setChecked(true);

                updateBody(bizBody, view.getBinding().tvMenu.getText().toString());

                // The click is tracked with the row text only when a callback is set, and tracking
                // happens before the callback runs.
                if (smartBotMenuClickCallback != null) {
                    Mark.get().track(itemView.getContext(), new BtnClickEvent(itemView.getContext())
                            .btnName("问题点击")
                            .btnText(view.getBinding().tvMenu.getText().toString()));
                    smartBotMenuClickCallback.onMenuClick(item, bizBody.type);
                }
            }
        });
        return view;
    }

    private View createMenuTypeThreeView(MChatMessage message, SmartMenuItemBody bizBody, SmartMenuItem item, boolean isLast) {
        MenuTypeThreeView view = new MenuTypeThreeView(itemView.getContext());
        view.getBinding().tvMenu.setText(item.text);
        view.getBinding().tvMenu.setChecked(item.validity);
        if (item.highlight) {
            view.getBinding().tvMenu.setTextColor(itemView.getContext().getResources().getColor(R.color.color_2A72F9));
        } else {
            view.getBinding().tvMenu.setTextColor(itemView.getContext().getResources().getColor(R.color.color_333333));
        }
        if (isLast) {
            view.getBinding().viewItemDivider.setVisibility(View.GONE);
        } else {
            view.getBinding().viewItemDivider.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(v -> {
            if (bizBody != null) {
                view.getBinding().tvMenu.setChecked(true);

                updateBody(bizBody, view.getBinding().tvMenu.getText().toString());

                SmartBotMenuClickCallback callback = smartBotMenuClickCallback;
                if (callback != null) {
                    callback.onMenuClick(item, bizBody.type);
                }
            }
        });
        return view;
    }

    /**
     * Only the first item whose text equals clickText is flagged, so with duplicate texts the
     * later items stay unflagged. The flag is written into the same bizBody the row views were
     * built from.
     */
    private void updateBody(SmartMenuItemBody bizBody, String clickText) {
        for (SmartMenuItem bodyDTO : bizBody.menuItems) {
            if (TextUtils.equals(bodyDTO.text, clickText)) {
                bodyDTO.validity = true;
                break;
            }
        }

        // Reply-menu content stores the body object directly. Custom 3002 messages parse their
        // CustomBody wrapper again, swap in the updated bizBody and store the wrapper. Any other
        // combination saves the message without a new body.
        if (getMessage().getContentType() == ContentType.SMART_CHAT_REPLY_MENU) {
            getMessage().setBody(bizBody);
        } else if (getMessage().getContentType() == ContentType.TYPE_CUSTOM_MESSAGE && getMessage().getBizType() == BizType.BIZ_3002_MENU) {
            CustomBody customBody = getMessage().getBodyOf(new TypeToken<CustomBody<SmartMenuItemBody>>() {
            });
            if (customBody != null) {
                // Only question menus in custom messages get isHide set; for reply-menu content
                // the rows stay visible after a tap.
                if (ReceiveMenuType.QUESTION_MENU.type.equals(bizBody.type)) {
                    bizBody.isHide = 1;
                }
                customBody.bizBody = bizBody;
                getMessage().setBody(customBody);
            }
        }

        // The save runs on the IO scheduler, so the tap handler returns without waiting on the
        // database; the emitted value is not observed.
        Observable.create(emitter -> {
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(getMessage());
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * menuType receives the body's type, the same value bindMessage used to choose the row view.
     */
    public interface SmartBotMenuClickCallback {
        void onMenuClick(SmartMenuItem item, Integer menuType);
    }
}
