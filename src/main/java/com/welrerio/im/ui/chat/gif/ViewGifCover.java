package com.welrerio.im.ui.chat.gif;

/**
 * One gif of a page of the gif panel: its set, name and file.
 */
public class ViewGifCover {
    public String gifTypeName;
    public String gifName;
    public String expressionPath;
}
