/*
 * Declares an empty class with no members or behavior.
 */
package com.normenia.android.business.xiangdian_live.kit.widget

class JoinAnchorView
