/*
 * Renders a received self-help menu message as an optional title line above a list of selectable
 * options. bindMessage reads the MenuBody from the bound message and passes it to bindBody, which
 * updates the title and then the list. bindBody is public, so a body can also be pushed in
 * directly. The item click listener is kept in a field and attached only while the list is filled,
 * so it must be set before binding for that row to pick it up.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.akc.db.protocol.message.body.MenuBodyOption;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

import java.util.List;

/**
 * 描述: 收到的自助菜单消息
 */
@MessageCard(cardType = 2, contentType = ContentType.TYPE_SELF_HELP)
public class RecvMenuOptionViewHolder extends BaseViewHolder {

    private TextView textView;
    private ListView listView;
    /**
     * Stays null unless setOnItemClickListener is called; while it is null, the ListView's current
     * listener is left untouched.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_self_help;
    }


    public RecvMenuOptionViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        textView = (TextView) itemView.findViewById(R.id.menu_title);
        listView = (ListView) itemView.findViewById(R.id.menu_list);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        bindBody(getMessage().getBodyOf(MenuBody.class));
    }

    /**
     * A null body returns at once, so the title and list keep whatever the previous bind showed.
     */
    public void bindBody(@Nullable MenuBody body) {
        if (body == null) {
            return;
        }
        updateTitle(body);
        updateList(body);
    }

    private void updateTitle(@NonNull MenuBody body) {
        if (!TextUtils.isEmpty(body.description)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(body.description);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void updateList(@NonNull MenuBody body) {
        List<MenuBodyOption> menuOptions = body.menuOptions;

        // Null and empty option lists are treated alike: the list is hidden and no adapter is
        // built.
        if (menuOptions == null) {
            listView.setVisibility(View.GONE);
            return;
        }

        if (menuOptions.isEmpty()) {
            listView.setVisibility(View.GONE);
            return;
        }

        listView.setVisibility(View.VISIBLE);
        // Each row inflates item_layout_help_option, and ArrayAdapter puts the option's text (its
        // toString) into menu_option_content.
        ArrayAdapter<MenuBodyOption> adapter = new ArrayAdapter<>(listView.getContext(), R.layout.item_layout_help_option, R.id.menu_option_content, menuOptions);

        listView.setAdapter(adapter);
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }
    }
}
