package com.normenia.android.business.xiangdian_live.module.entrance.school.view;

/**
 * Package-private and empty, so implementing it adds no methods to provide.
 */
interface ILiveBizDelegation<BizDelegation> {

}
