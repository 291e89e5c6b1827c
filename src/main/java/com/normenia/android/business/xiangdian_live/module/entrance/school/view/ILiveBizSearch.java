/*
 * Package-private marker interface that declares no methods.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view;

interface ILiveBizSearch {

}
