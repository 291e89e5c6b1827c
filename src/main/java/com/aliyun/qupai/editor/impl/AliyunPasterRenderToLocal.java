/*
 * Implements AliyunPasterRender by forwarding each Bitmap-based or effect call to the
 * PlayerControl given at construction. The add and watermark methods return the player's native
 * result after AliyunErrorCodeInternal.getErrorByNative maps it to an error code. applyPaintCanvas
 * returns the player's value unmapped. The BitmapGenerator overloads never reach the player.
 */
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;

import com.aliyun.nativerender.BitmapGenerator;
import com.aliyun.querrorcode.AliyunErrorCodeInternal;
import com.aliyun.qupai.editor.AliyunPasterRender;
import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaint;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

class AliyunPasterRenderToLocal implements AliyunPasterRender {
    /**
     * The one target for all forwarded calls; it is fixed at construction and shared with whatever
     * else holds the same PlayerControl.
     */
    private final PlayerControl player;

    AliyunPasterRenderToLocal(PlayerControl player) {
        this.player = player;
    }

    @Override
    public void removeCanvas() {
        player.removeCanvas();
    }

    @Override
    public int applyPaintCanvas(EffectPaint effectPaint) {
        // The player's result is returned as is, not passed through getErrorByNative like the add
        // methods.
        return player.applyPaintCanvas(effectPaint);
    }

    @Override
    public int addEffectPaster(EffectPaster paster) {
        // The raw native result is mapped to an SDK error code before it is returned.
        return AliyunErrorCodeInternal.getErrorByNative(player.addEffectPaster(paster));
    }

    @Override
    public void showPaster(EffectPaster paster) {
        player.showPaster(paster);
    }

    @Override
    public void hidePaster(EffectPaster paster) {
        player.hidePaster(paster);
    }

    @Override
    public void removePaster(EffectPaster paster) {
        player.removePaster(paster);
    }

    @Override
    public void setDisplaySize(int width, int height) {
        // The renderer's display size is applied as the player's paster display size.
        player.setPasterDisplaySize(width, height);
    }

    @Override
    public int addCaptionPaster(Bitmap bitmap, EffectCaption caption) {
        return AliyunErrorCodeInternal.getErrorByNative(player.addCaptionPaster(bitmap, caption));
    }

    @Override
    public int addSubtitle(Bitmap bitmap, EffectText text) {
        return AliyunErrorCodeInternal.getErrorByNative(player.addSubtitle(bitmap, text));
    }

    @Override
    public void showTextPaster(Bitmap bitmap, EffectText text) {
        player.showTextPaster(bitmap, text);
    }

    @Override
    public void showCaptionPaster(Bitmap bitmap, EffectCaption caption) {
        player.showCaptionPaster(bitmap, caption);
    }

    @Override
    public int setEffectWaterMark(EffectImage effect) {
        return AliyunErrorCodeInternal.getErrorByNative(player.setEffectWaterMark(effect));
    }

    @Override
    public void setOnPasterResumeAndSave(OnPasterResumeAndSave onPasterResumeAndSave) {
        player.setOnPasterResumeAndSave(onPasterResumeAndSave);
    }

    /**
     * This overload returns 0 without using the generator, the caption or the player.
     */
    @Override
    public int addCaptionPaster(BitmapGenerator bitmapGenerator, EffectCaption caption) {
        return 0;
    }

    @Override
    public int addSubtitle(BitmapGenerator bitmapGenerator, EffectText text) {
        return 0;
    }

    /**
     * The text and generator are ignored here, so nothing is drawn.
     */
    @Override
    public void showTextPaster(BitmapGenerator bitmapGenerator, EffectText text) {

    }

    /**
     * The caption and generator are ignored here, so nothing is drawn.
     */
    @Override
    public void showCaptionPaster(BitmapGenerator bitmapGenerator, EffectCaption caption) {

    }
}
