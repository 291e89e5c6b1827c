package com.welrerio.im.ui.base.observer;

import com.welrerio.im.http.protocol.observer.IMSimpleObserver;

/**
 * An Observer whose subclasses override only what they need; errors are logged.
 */
public class SimpleCallback<T> extends IMSimpleObserver<T> {
}
