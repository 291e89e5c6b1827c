package com.lorranor.foundation.network;

import java.util.List;

/**
 * BaseObserver for a list response.
 */
public abstract class BaseListObserver<T> extends BaseObserver<List<T>> {
}
