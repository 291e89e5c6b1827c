/*
 * When a media scan finishes, broadcasts the scanned file's URI with the media-scanner action
 * through the stored context, which must be assigned before the scan completes.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

final class MediaScanBroadcastListener implements MediaScannerConnection.OnScanCompletedListener {
  Context context;
  
  @Override
  public void onScanCompleted(String paramString, Uri paramUri) {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
    intent.setData(paramUri);
    this.context.sendBroadcast(intent);
  }
}
