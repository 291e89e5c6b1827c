/*
 * Supplies, for a given lifecycle event, a LifecycleTransformer for any element type.
 */
package com.github.galnobex.basic.base.lifecycler;

import androidx.lifecycle.Lifecycle;

public interface ILifeCycleProvider {

    <T> LifecycleTransformer<T> getLifeCycleTransformer(Lifecycle.Event lifeCycleEvent);

}
