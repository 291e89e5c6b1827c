/*
 * Declares the file sharer contract, whose builder adds a resource url on top of the base sharer
 * builder.
 */
package com.bridalix.arch.share.protocol.sharer

interface IFileSharer : ISharer {

    interface IBuilder<B : IBuilder<B, R>, R : IFileSharer> : ISharer.IBuilder<B, R> {

        /**
         * <p>设置资源链接。</p>
         *
         * @param url 资源链接。
         */
        fun url(url: String?): B

    }

}
