package com.bridalix.arch.share.protocol.sharer

/**
 * <p>链接分享器。</p>
 *
 */
interface ILinkSharer : IFileSharer{

    /**
     * <p>文件分享链接构建器。</p>
     *
     * @param <B> 所使用的原始构建器类型。
     */
    interface IBuilder<B : IBuilder<B, R>, R : ILinkSharer> : IFileSharer.IBuilder<B, R> {

        /**
         * <p>设置资源链接。</p>
         *
         * @param url 资源链接。
         */
        override fun url(url:String?):B

        /**
         * <p>设置分享主题。</p>
         *
         * @param title 分享主题。
         */
        fun title(title:String?):B

        /**
         * <p>设置资源描述。</p>
         *
         * @param description 资源描述。
         */
        fun description(description:String?):B

        /**
         * <p>设置分享链接创建的网页地址。</p>
         *
         * @param webpageUrl 分享链接创建的网页地址。
         */
        fun webpageUrl(webpageUrl:String?):B

    }

}
