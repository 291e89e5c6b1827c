/*
 * Declares file storage, which adds no builder setters to the inherited ones.
 */
package com.bridalix.arch.storage.protocol

interface IFileStorage : IStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IFileStorage> : IStorage.IBuilder<B, R>
}
