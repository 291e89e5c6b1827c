/*
 * Dagger module that binds IUpgradeCase to the injected UpgradeCaseImpl, so consumers depend only
 * on the interface.
 */
package com.prirofen.lib.upgrade.dl

import dagger.Module
import dagger.Provides
import com.prirofen.lib.upgrade.domain.IUpgradeCase
import com.prirofen.lib.upgrade.domain.UpgradeCaseImpl

@Module
class UpgradeCenterModule {
    @Provides
    fun provideUpgradeCase(impl: UpgradeCaseImpl): IUpgradeCase = impl
}
