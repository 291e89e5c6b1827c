/*
 * Dagger singleton component whose single method fills the injectable fields of a
 * BaseDaggerApplication.
 */
package com.prirofen.akapp.di;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface AppComponent {

    //将成员注入Application中，参数就是需要注入的实例
    void inject(BaseDaggerApplication app);
}
