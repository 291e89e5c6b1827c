package com.github.galnobex.net.config.impl

import com.github.galnobex.net.config.INetConfig

/**
 *     desc   : DefaultNetConfig
 */
class DefaultNetConfig : INetConfig {
}
