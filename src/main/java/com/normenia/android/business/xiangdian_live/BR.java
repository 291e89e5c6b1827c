/*
 * Names a set of integer identifiers, one per property name, from _all at 0 up to vm at 60. Each
 * one is a public static final int that is assigned in a static initializer rather than at its
 * declaration. The values rise with the alphabetical order of the names but skip numbers:
 * bannerVisible is 4 and capsuleVisible is 6. Code should therefore refer to each identifier by
 * name and never assume the values are consecutive.
 */
package com.normenia.android.business.xiangdian_live;

public class BR {
    public static final int _all;

    public static final int activity;

    public static final int atmosphereVisible;

    public static final int avatar;

    public static final int bannerVisible;

    public static final int capsuleVisible;

    public static final int chosen;

    public static final int creator;

    public static final int data;

    public static final int dataSwitch;

    public static final int desc;

    public static final int dialog;

    public static final int entity;

    public static final int fragment;

    public static final int guardianVisible;

    public static final int imgUrl;

    public static final int index;

    public static final int isAppointment;

    public static final int isMute;

    public static final int isXiangDianAccess;

    public static final int liveData;

    public static final int liveDetailEntity;

    public static final int liveRoomName;

    public static final int materialOrSchoolLive;

    public static final int name;

    public static final int nickName;

    public static final int operator;

    public static final int replay;

    public static final int size;

    public static final int statusViewModel;

    public static final int subContent;

    public static final int text;

    public static final int title;

    public static final int url;

    public static final int view;

    public static final int viewModel;

    public static final int vm;

    static {
        // These are blank finals assigned in a static block, so they are not compile-time
        // constants. Other classes read them at run time, and they cannot serve as switch case
        // labels.
        _all = 0;
        activity = 1;
        atmosphereVisible = 2;
        avatar = 3;
        bannerVisible = 4;
        capsuleVisible = 6;
        chosen = 9;
        creator = 10;
        data = 11;
        dataSwitch = 12;
        desc = 14;
        dialog = 16;
        entity = 18;
        fragment = 19;
        guardianVisible = 21;
        imgUrl = 23;
        index = 24;
        isAppointment = 26;
        isMute = 28;
        isXiangDianAccess = 29;
        liveData = 34;
        liveDetailEntity = 35;
        liveRoomName = 36;
        materialOrSchoolLive = 37;
        name = 40;
        nickName = 41;
        operator = 42;
        replay = 46;
        size = 49;
        statusViewModel = 51;
        subContent = 52;
        text = 53;
        title = 54;
        url = 57;
        view = 58;
        viewModel = 59;
        vm = 60;
    }
}
