/*
 * An empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.prirofen.akapp;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
