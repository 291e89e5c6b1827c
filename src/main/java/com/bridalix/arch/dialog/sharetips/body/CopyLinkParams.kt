/*
 * Holds the top text and open-button label for the copy-link share tip; both are mutable and have
 * defaults.
 */
package com.bridalix.arch.dialog.sharetips.body

class CopyLinkParams :IShareParams {
	/**
	 * 顶部文案，默认为链接仅限微信中查看
	 */
	var text = "链接仅限微信中查看"
	
	/**
	 * 打开按钮的文字
	 */
	var openButtonText = "在微信打开"
}
