/*
 * Declares a storage whose builder takes its input as a base64 string.
 */
package com.bridalix.arch.storage.protocol

interface IBase64Storage : IStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IBase64Storage> : IStorage.IBuilder<B, R> {

        fun base64(base64: String?): B
    }
}
