/*
 * Holds the top text and open-button label for the copy-text share tip; both are mutable and have
 * defaults.
 */
package com.bridalix.arch.dialog.sharetips.body

class CopyTextParams :IShareParams {
	/**
	 * 顶部文案，默认为文案已复制，去微信粘贴
	 */
	var text = "文案已复制，去微信粘贴"
	
	/**
	 * 打开按钮上的文字
	 */
	var openButtonText = "打开微信"
}
