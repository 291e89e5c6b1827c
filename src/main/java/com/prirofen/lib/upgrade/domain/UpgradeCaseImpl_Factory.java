/*
 * Creates an UpgradeCaseImpl from an UpgradeController and a FileDownloadController, each drawn
 * from its own Provider. get() returns provide(), which calls the static newInstance. A new
 * UpgradeCaseImpl is built on every call, and the providers are consulted only then, never when
 * the factory is constructed.
 */
package com.prirofen.lib.upgrade.domain;

import com.prirofen.lib.upgrade.data.UpgradeController;
import com.github.galnobex.net.file.FileDownloadController;

import dagger.internal.Factory;

import javax.inject.Provider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public final class UpgradeCaseImpl_Factory implements Factory {
    private Provider<UpgradeController> upgradeControllerProvider;
    private Provider<FileDownloadController> fileDownloadControllerProvider;

    /**
     * The providers are stored here but not resolved; a null provider fails only when newInstance
     * calls get() on it.
     */
    public UpgradeCaseImpl_Factory(Provider<UpgradeController> upgradeControllerProvider, Provider<FileDownloadController> fileDownloadControllerProvider) {
        this.upgradeControllerProvider = upgradeControllerProvider;
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    }

    @Override
    public Object get() {
        if (this == null) {
            Guard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return provide();
    }

    public UpgradeCaseImpl provide() {
        if (this == null) {
            Guard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return newInstance(upgradeControllerProvider, fileDownloadControllerProvider);
    }

    public static UpgradeCaseImpl newInstance(Provider<UpgradeController> upgradeControllerProvider, Provider<FileDownloadController> fileDownloadControllerProvider) {
        if (0 != 0) {
            Guard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The UpgradeController goes first and the FileDownloadController second; both come from
        // fresh provider calls for each new instance.
        return new UpgradeCaseImpl(upgradeControllerProvider.get(), fileDownloadControllerProvider.get());
    }
}
