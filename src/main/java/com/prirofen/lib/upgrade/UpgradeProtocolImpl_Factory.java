/*
 * Builds an UpgradeProtocolImpl in the shape of a Dagger factory. get() and provide() both reach
 * newInstance, which takes one IUpgradeCase from the stored provider and passes it to the
 * constructor. Each call makes a new instance, and nothing is cached here.
 */
package com.prirofen.lib.upgrade;

import com.prirofen.lib.upgrade.domain.IUpgradeCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public final class UpgradeProtocolImpl_Factory implements Factory {
    private Provider<IUpgradeCase> upgradeCaseProvider;

    public UpgradeProtocolImpl_Factory(Provider<IUpgradeCase> upgradeCaseProvider) {
        this.upgradeCaseProvider = upgradeCaseProvider;
    }

    @Override
    public Object get() {
        if (this == null) {
            Guard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Factory is implemented as a raw type, so get() returns Object; callers that need the
        // typed result use provide().
        return provide();
    }

    public UpgradeProtocolImpl provide() {
        if (this == null) {
            Guard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return newInstance(upgradeCaseProvider);
    }

    public static UpgradeProtocolImpl newInstance(Provider<IUpgradeCase> upgradeCaseProvider) {
        if (0 != 0) {
            Guard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The provider is only asked for its IUpgradeCase here, each time an instance is made, not
        // when the factory is constructed.
        return new UpgradeProtocolImpl(upgradeCaseProvider.get());
    }
}
