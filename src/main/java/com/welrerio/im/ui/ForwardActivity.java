/*
 * An activity whose onCreate and onResume only call through to AppCompatActivity. It sets no
 * content view, and this class never reads its DATA key.
 */
package com.welrerio.im.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ForwardActivity extends AppCompatActivity {

  public static final String DATA = "data";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void onResume() {
    super.onResume();

  }

}
