/*
 * Marker class whose only content is the data binding build-info annotation.
 */
package com.bridalix.arch.gateway;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
