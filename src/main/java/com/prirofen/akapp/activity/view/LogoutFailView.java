/*
 * Callbacks for a logout failure screen that receive a boolean state and hide the progress
 * indicator.
 */
package com.prirofen.akapp.activity.view;

public interface LogoutFailView {
    void AbandonmentAmount(boolean state);

    void dismissProgress();
}
