/*
 * WebView container, which fixes the type parameter to Bundle, like React Native.
 */
package com.bridalix.arch.channel.protocol

import android.os.Bundle

interface IMXWebViewContainer : IMXChannelViewContainer<Bundle>
