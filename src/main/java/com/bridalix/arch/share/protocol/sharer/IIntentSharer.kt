package com.bridalix.arch.share.protocol.sharer

/**
 * <p>Intent文件分享器。</p>
 *
 */
interface IIntentSharer : ISharer {

    /**
     * <p>Intent分享器构建器</p>
     *
     */
    interface IBuilder<B : IBuilder<B, R>, R : IIntentSharer> : ISharer.IBuilder<B, R> {

        /**
         * <p>设置需要分享的链接列表。</p>
         *
         * @param urls 传入的链接列表。
         */
        fun putUrls(urls: List<String?>?): B

    }

}
