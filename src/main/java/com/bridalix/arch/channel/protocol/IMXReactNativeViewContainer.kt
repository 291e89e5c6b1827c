/*
 * React Native container, which fixes the type parameter to Bundle.
 */
package com.bridalix.arch.channel.protocol

import android.os.Bundle

interface IMXReactNativeViewContainer : IMXChannelViewContainer<Bundle>
