package com.welrerio.im.ui.ext;

/**
 * One image handed to the app's share callback.
 */
public class ImageShareData {
}
