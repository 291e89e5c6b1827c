/*
 * Holder for banner pages that show a single image. The item's root view itself must be an
 * ImageView, because the constructor casts it.
 */
package com.velvovio.ui.sbv;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

  public ImageHolder(@NonNull View itemView) {
    super(itemView);
    imageView = (ImageView) itemView;
  }
}
