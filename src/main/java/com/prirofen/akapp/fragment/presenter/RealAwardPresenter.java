/*
 * Presenter contract for refreshing and loading awards, and for claiming one award by id and
 * codes.
 */
package com.prirofen.akapp.fragment.presenter;

public interface RealAwardPresenter {
    void refreshAwards();

    void  loadAwardList();

    void receiveAward(int awardId , String distributeType, String buyCode, int preType);
}
