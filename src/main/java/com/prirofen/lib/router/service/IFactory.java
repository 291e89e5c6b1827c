/*
 * Declares a factory that builds an instance of a given class and may throw while doing so.
 */
package com.prirofen.lib.router.service;

public interface IFactory {

    <T> T create(Class<T> clazz) throws Exception;

}
