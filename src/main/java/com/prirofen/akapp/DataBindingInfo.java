/*
 * An empty class whose only role is to carry the data binding build annotation.
 */
package com.prirofen.akapp;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

}
