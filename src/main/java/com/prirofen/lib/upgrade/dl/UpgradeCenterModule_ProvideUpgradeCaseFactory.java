/*
 * Supplies an IUpgradeCase by handing an UpgradeCaseImpl from its provider to
 * UpgradeCenterModule.provideUpgradeCase. Calls flow from get() to provide() to
 * proxyProvideUpgradeCase, which resolves the impl, and then to proxyProvideUpgradeCaseFrom, which
 * calls the module method and rejects a null result. The two static methods let the binding run
 * without a factory instance.
 */
package com.prirofen.lib.upgrade.dl;

import com.prirofen.lib.upgrade.domain.IUpgradeCase;
import com.prirofen.lib.upgrade.domain.UpgradeCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public final class UpgradeCenterModule_ProvideUpgradeCaseFactory implements Factory {
    private UpgradeCenterModule module;
    private Provider<UpgradeCaseImpl> upgradeCaseProvider;

    public UpgradeCenterModule_ProvideUpgradeCaseFactory(UpgradeCenterModule module, Provider<UpgradeCaseImpl> upgradeCaseProvider) {
        this.module = module;
        this.upgradeCaseProvider = upgradeCaseProvider;
    }

    @Override
    public Object get() {
        if (this == null) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return provide();
    }

    public IUpgradeCase provide() {
        if (this == null) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return proxyProvideUpgradeCase(module, upgradeCaseProvider);
    }

    public static IUpgradeCase proxyProvideUpgradeCase(UpgradeCenterModule instance, Provider<UpgradeCaseImpl> upgradeCaseProvider) {
        Exist.started();
        // The impl is taken from its provider on every call, before the module method runs.
        return proxyProvideUpgradeCaseFrom(instance, upgradeCaseProvider.get());
    }

    public static IUpgradeCase proxyProvideUpgradeCaseFrom(UpgradeCenterModule instance, UpgradeCaseImpl impl) {
        Exist.started();
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so no caller receives null.
        return Preconditions.checkNotNull(instance.provideUpgradeCase(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
