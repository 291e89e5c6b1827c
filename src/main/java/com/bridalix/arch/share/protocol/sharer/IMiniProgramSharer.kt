package com.bridalix.arch.share.protocol.sharer

/**
 * <p>小程序分享。</p>
 *
 */
interface IMiniProgramSharer : IFileSharer{

    /**
     * T is the concrete builder itself, so every setter, including inherited ones, returns it and
     * calls chain without casts. It carries WeChat mini program fields, and launch is separate
     * from share.
     */
    interface IBuilder<T : IBuilder<T, R>, R:IMiniProgramSharer> : IFileSharer.IBuilder<T, R> {

        /**
         * <p>设置资源描述。</p>
         *
         * @param description 资源描述。
         */
        fun description(description: String?):T

        /**
         * <p>设置小程序的页面路径。</p>
         *
         * @param path 小程序页面路径。
         */
        fun path(path: String?):T

        /**
         * <p>设置分享的小程序标题。</p>
         *
         * @param title 小程序标题。
         */
        fun title(title: String?):T

        /**
         * <p>设置资源链接。</p>
         *
         * @param url 资源链接。
         */
        override fun url(url: String?):T

        /**
         * <p>设置是否要带上shareTicket。</p>
         *
         * @param withShareTicket 是否要带上shareTicket。
         */
        fun withShareTicket(withShareTicket: Boolean):T

        /**
         * <p>设置分享的小程序原始ID。</p>
         *
         * @param userName 分享的小程序原始ID。
         */
        fun userName(userName: String?):T

        /**
         * <p>设置兼容低版本的网页链接。</p>
         *
         * @param webpageUrl Web页面地址。
         */
        fun webpageUrl(webpageUrl: String?):T
    }

    /**
     * <p>拉起小程序。</p>
     *
     * @param callback 分享回调。
     */
    fun launch(callback: ISharer.Callback?)

}
