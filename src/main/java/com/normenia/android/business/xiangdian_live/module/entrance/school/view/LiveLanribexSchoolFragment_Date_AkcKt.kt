package com.normenia.android.business.xiangdian_live.module.entrance.school.view
