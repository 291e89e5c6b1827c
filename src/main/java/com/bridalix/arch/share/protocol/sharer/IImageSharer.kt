/*
 * Declares the image sharer contract. It is a file sharer whose builder adds a bitmap and a mini
 * program entrance username and path on top of the inherited url. The self-referencing builder
 * type B lets each setter return the concrete builder, so chained calls keep their subtype until
 * build returns R.
 */
package com.bridalix.arch.share.protocol.sharer

import android.graphics.Bitmap

interface IImageSharer : IFileSharer {

    /**
     * <p>图片分享器构建器</p>
     *
     */
    interface IBuilder<B : IBuilder<B, R>, R : IImageSharer> : IFileSharer.IBuilder<B, R> {

        /**
         * <p>设置需要分享的图片，若不调用该方法则默认以 [IBuilder.url] 传入的连接进行分享。</p>
         *
         * @param bitmap 需要分享的图片。
         */
        fun bitmap(bitmap: Bitmap?): B

        /**
         * <p>设置要分享的[小程序](https://developers.weixin.qq.com/miniprogram/dev/api/ex-share-message.html)的用户名（sdk分享）。</p>
         *
         * @param miniProgramUserName 要分享的小程序的原始ID。
         */
        fun entranceMiniProgramUsername(miniProgramUserName: String?): B

        /**
         * <p>设置要分享的[小程序](https://developers.weixin.qq.com/miniprogram/dev/api/ex-share-message.html)页面路径(sdk分享)。</p>
         *
         * @param miniProgramPath 小程序页面路径。
         */
        fun entranceMiniProgramPath(miniProgramPath: String?): B

    }

}
