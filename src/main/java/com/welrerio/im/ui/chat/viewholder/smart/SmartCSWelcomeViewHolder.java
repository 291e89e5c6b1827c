/*
 * Displays the smart customer-service welcome card for the SMART_SYS_WELCOME content type with a
 * static layout and no binding logic of its own. @Keep stops the class from being stripped by code
 * shrinking.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@Keep
@MessageCard(
    cardType = 3,
    contentType = ContentType.SMART_SYS_WELCOME
)
public class SmartCSWelcomeViewHolder extends BaseViewHolder {


    @Override
    public int getLayout() {
        return R.layout.item_smart_cs_welcome;
    }

    public SmartCSWelcomeViewHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

}
