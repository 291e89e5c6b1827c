/*
 * Shows a popup menu of JsRightMenu entries below an anchor view. setMenus rebuilds one
 * MenuViewItem row per entry, binding its text, optional image, badge and text colour. Tapping a
 * row passes that row to the listener from setOnMenuItemClickListener and then closes the popup,
 * so the caller reads the chosen entry through getMenu. The popup takes focus and closes on
 * touches outside it.
 */
package com.prirofen.lib.hybrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.bumptech.glide.Glide;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.List;

class DropDownView extends PopupWindow {

    private Context context;
    private LinearLayout menuContainer;
    private onMenuItemClickListener itemClickListener;

    DropDownView(Context context) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.akc_hybrid_dropdown, null);
        setContentView(view);
        menuContainer = view.findViewById(R.id.llMenus);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set together with outside-touchable so that taps outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this::dismiss);
    }

    /**
     * Clears earlier rows first, so repeated calls replace the menu instead of adding to it; an
     * empty list gives an empty popup.
     */
    void setMenus(List<JsRightMenu> menus) {
        menuContainer.removeAllViews();
        for (JsRightMenu menu : menus) {
            MenuViewItem menuViewItem = new MenuViewItem(context);
            menuViewItem.bind(menu);
            menuContainer.addView(menuViewItem);
        }
    }

    public void setOnMenuItemClickListener(onMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    void showAt(View anchor) {
        // Places the popup 10 px right of the anchor's lower-left corner and 5 dp above it.
        showAsDropDown(anchor, 10, DisplayUtils.dpToPx(context, -5f));
    }

    class MenuViewItem extends RelativeLayout {

        FrameLayout iconLayout;
        ImageView icon;
        TextView title;
        com.bridalix.arch.hybrid.widget.BadgeView badge;

        JsRightMenu menu;

        public MenuViewItem(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            inflate(context, R.layout.akc_hybrid_dropdown_menu, this);
            iconLayout = findViewById(R.id.layoutIcon);
            icon = findViewById(R.id.ivIcon);
            title = findViewById(R.id.tvTitle);
            badge = findViewById(R.id.tvBadge);
        }

        public void bind(JsRightMenu menu) {
            this.menu = menu;

            title.setText(menu.text);

            // A null or empty image hides the icon; otherwise Glide loads it into the icon view.
            if (!TextUtils.isEmpty(menu.image)) {
                icon.setVisibility(VISIBLE);
                Glide.with(this).load(menu.image).into(icon);
            } else {
                icon.setVisibility(GONE);
            }

            // A null badge hides it; any other value, including an empty string, is shown and
            // passed to the badge widget.
            if (menu.badge != null) {
                badge.setVisibility(VISIBLE);
                badge.setBadge(menu.badge);
            } else {
                badge.setVisibility(GONE);
            }

            // The icon frame stays visible when either the icon or the badge is shown, so an entry
            // with only a badge still keeps the icon area.
            iconLayout.setVisibility(
                    icon.getVisibility() == VISIBLE || badge.getVisibility() == VISIBLE
                    ? VISIBLE
                    : GONE
            );

            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB.
            if (!TextUtils.isEmpty(menu.textColor)) {
                try {
                    title.setTextColor(Color.parseColor(menu.textColor));
                } catch (IllegalArgumentException ignored) {
                    // unsupported colour format: keep the default text colour
                }
            }

            // The listener is read when the row is tapped, so one set after setMenus still gets
            // clicks; the popup closes even when no listener is set.
            setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this);
                }
                dismiss();
            });
        }

        public JsRightMenu getMenu() {
            return menu;
        }

    }

    public interface onMenuItemClickListener {
        void onItemClick(MenuViewItem view);
    }
}
