/*
 * Handles the reply of a conversation request for a product. A successful result, taken as a list
 * of conversations, opens a chat on the first conversation with the product attached as a message.
 * context and product are package fields that nothing here assigns, so they must be set before the
 * reply arrives.
 */
package com.prirofen.akapp;

import android.content.Context;

import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.im.LocationType;
import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.http.BaseHttpObserver;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ToChatBody;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class IMGoodsChatObserver extends BaseHttpObserver {

   Context context;

   Product product;

   @Override
   public void onSuccess(Object data) {
      if (this == null) {
         NullGuard.access$0();
      }
      Exist.started();
      // The cast is unchecked, so data that is not a List throws ClassCastException here.
      onConversationsLoaded((List)data);
   }

   public void onConversationsLoaded(List conversations) {
      if (this == null) {
         NullGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // A null or empty list opens nothing.
      if (conversations != null && !conversations.isEmpty()) {
         ToChatBody toChatBody = IMManager.buildGoodsMessage(product);
         ArrayList arrayList = new ArrayList(1);
         arrayList.add(toChatBody);
         // Only the first conversation's chat is opened, whatever the list's length.
         String chatId = ((Conversation)conversations.get(0)).getChatId();
         ChatActivity.startChatWithBody(context, chatId, arrayList, false, LocationType.PRODUCT_DETAIL.getType());
      }
   }
}
