/*
 * View contract for a chat screen: title, widget and quick-menu updates, scroll and refresh
 * control, switching the conversation to a platform or merchant agent, smart-think suggestions,
 * and dialogs for clues and orders. It extends IView and declares getLifecycle again as non-null.
 */
package com.welrerio.im.ui.chat;

import android.text.SpannableString;

import androidx.lifecycle.Lifecycle;

import com.welrerio.im.akc.api.response.smart.FastServer;
import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.base.IView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IChatView extends IView {

  @Override
  @NotNull
  Lifecycle getLifecycle();

  void updateTitle(String title);

  void setChatWidgets(List<Widgets> widgetList);

  void setFastMenu(String parentId, List<FastServer> fastMenu);

  void addMenu(FastServer fastServer);

  void checkDataScrollToEnd();

  void refreshDataView();

  void setRefreshing(boolean isRefresh);

  /**
   * The platform switch receives the triggering message, while the merchant switch receives a shop
   * name and a callback flag instead; the two parameter orders differ, so callers must match them.
   */
  void convertToPlatform(MChatMessage chatMessage, int groupChannel, String text, String avatar,
      String chatId, String serviceNumber);

  void convertToMerchant(String chatId, String shopName, String avatar,
      String text, int groupChannel, boolean merchantCallbackProcess);

  void scrollToEnd();

  void selection(int position);

  void scrollToPosition(int position);

  /**
   * Varargs, so the method may be called with any number of parent ids, including none.
   */
  void hideMenu(String... parentIds);

  void onShowSmartThinkView(List<SpannableString> thinks);

  void onHideSmartThinkView();

  boolean isScrolled();

  /**
   * 线索留资弹窗
   */
  void showClueDialog(ClueActionBody body);


  void showTwoDialog(String orderNo);

  /**
   * Overloaded by arity with the single-argument form below, so the argument count alone picks
   * which dialog is shown.
   */
  void showThreeOrder(String orderNo, String platformOrderNo, String productId);

  /**
   * 用户离开当前页查看新单弹窗
   */
  void showThreeOrder(String orderNo);

  void showAfterOrderList(String productId);
}
