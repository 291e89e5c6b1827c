/*
 * Declares the multi-image sharer contract as an intent sharer that adds no builder methods of its
 * own.
 */
package com.bridalix.arch.share.protocol.sharer

interface IImageListSharer : IIntentSharer{

    interface IBuilder<B : IBuilder<B, R>, R : IImageListSharer> : IIntentSharer.IBuilder<B, R>

}
