package com.welrerio.im.ui.chat.gif;

/**
 * One gif of a gif set: its name and file.
 */
public class ViewGifEntity {
    public String fileNames;
    public String expressionPath;
}
