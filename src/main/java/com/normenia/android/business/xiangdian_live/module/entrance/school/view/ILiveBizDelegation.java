package com.normenia.android.business.xiangdian_live.module.entrance.school.view;

/**
 * A school page that hands on the host's business delegation.
 */
interface ILiveBizDelegation<BizDelegation> {

    BizDelegation getBizDelegation();
}
