/*
 * Callbacks for a logout agreement screen that receive logout info and hide the progress
 * indicator.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.api.entity.LogoutInfo;

public interface LogoutAgreementView {
    void resultLogoutInfo( LogoutInfo logoutInfo);
    void dismissProgress();
}
