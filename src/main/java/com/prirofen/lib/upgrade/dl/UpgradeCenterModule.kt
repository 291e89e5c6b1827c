package com.prirofen.lib.upgrade.dl

import dagger.Module

@Module
class UpgradeCenterModule
