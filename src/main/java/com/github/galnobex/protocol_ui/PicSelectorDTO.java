package com.github.galnobex.protocol_ui;

/**
 * Options of the photo picker, made through its Builder.
 */
public class PicSelectorDTO {

    public static class Builder {
    }
}
