package com.prirofen.akapp.activity.view;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ShareSettingView {
}
