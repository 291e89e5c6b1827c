package com.prirofen.lib.upgrade.data;

/**
 * 升级标示
 */
public @interface EUpgradeFlag {
}
