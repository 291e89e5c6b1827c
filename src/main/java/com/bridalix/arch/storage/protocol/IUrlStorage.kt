/*
 * Declares storage whose builder takes its input as a URL string.
 */
package com.bridalix.arch.storage.protocol

interface IUrlStorage : IStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IUrlStorage> : IStorage.IBuilder<B, R> {

        fun url(url: String?): B

    }
}
