/*
 * Declares the text sharer contract, whose builder adds nothing to the base sharer builder.
 */
package com.bridalix.arch.share.protocol.sharer

interface ITextSharer : ISharer {
    //文本分享源文件构建器
    interface  IBuilder<B : IBuilder<B, R>, R : ITextSharer> : ISharer.IBuilder<B, R> {

    }
}
