/*
 * Takes a base64 image from the web page, saves it through the media service router, and then
 * offers the saved image for sharing. All of the work after the save happens in the save callback,
 * which receives the stored image's Uri. That callback hides the hybrid view's progress bar, puts
 * a plain-text clip on the system clipboard, starts a chooser for a multi-item send intent pinned
 * to one fixed component, and reports success.
 */
package com.bridalix.arch.hybrid.jsbridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bridalix.arch.hybrid.jsbridge.model.JsCapture;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;

import java.util.ArrayList;

class MXScreenProvider extends AbsProvider {

  protected void capture(JsCapture data, JSCallback callback) {
      String base64Img = data.base64Img;
      // When the image string is null the method returns at once and never calls the callback, so
      // the page receives neither a success nor an error.
      if(base64Img==null) return;
      MXMediaServiceRouter.get().getMediaStore().saveBase64(base64Img, uri -> {
              // ACTION_SEND_MULTIPLE reads EXTRA_STREAM as an ArrayList of Uri, so the single
              // saved image is wrapped in a one-element list.
              final ArrayList<Uri> imageList = new ArrayList<>();
              imageList.add(uri);
              //分享图片的处理
              getHybridView().setProgressBarHide(true);
              ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
              ClipData mClipData = ClipData.newPlainText("demo-shop", "年度账单");
              // 将ClipData内容放到系统剪贴板里。
              cm.setPrimaryClip(mClipData);
              Intent share_intent = new Intent();
              share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
              share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);//添加分享内容
              share_intent.putExtra("Kdescription","年度账单");//描述
              share_intent.putExtra(Intent.EXTRA_SUBJECT, "年度账单");
              share_intent.setType("image/*, text/plain"); //分享发送的数据类型
              share_intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
              // Success is reported as soon as the chooser activity is started, not when the user
              // finishes sharing.
              getContext().startActivity(Intent.createChooser(share_intent, "分享到"));
              callback.onSucceed();
      });
  }
}
