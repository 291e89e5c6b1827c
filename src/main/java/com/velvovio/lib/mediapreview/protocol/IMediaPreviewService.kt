/*
 * Declares the callbacks the media preview makes to its host through the route service: click
 * notices, share, going back, page changes, poster requests, function and download-button hooks,
 * and poster events. Every method has an empty default body, so an implementer overrides only the
 * ones it needs and the others do nothing.
 */
package com.velvovio.lib.mediapreview.protocol

import android.content.Context
import android.os.Bundle
import cn.altavik.android.rudolph.IRouteService
import com.velvovio.lib.mediapreview.protocol.event.PosterEvent
import com.velvovio.lib.mediapreview.protocol.impl.DownloadBtnClickCallBack
import com.velvovio.lib.mediapreview.protocol.impl.IMediaPreviewFunc

/**
 * 图片、视频预览 router
 */
interface IMediaPreviewService: IRouteService {
	
	/**
	 * 通知点击（收藏、点赞、评论、分享）
	 *
	 * @param context
	 * @param position 当前是第几个 预览
	 */
	fun onNotifyClick(context: Context, mediaType: Int, markType: Int, position: Int, bundle: Bundle?) {
		
	}
	
	/**
	 * 详情点击分享按钮回调
	 */
	fun onShareClickOfMediaPreview(shareUrl: String?) {
		
	}
	
	fun goBackOfMediaPreview() {
	
	
	}
	
	fun onPageSelected(position: Int, curEntity: MediaFile) {
	}
	
	fun onRequestPoster(position: Int, mediaEntity: MediaFile) {
	}
	
	
	fun setFuncImpl(mediaPreviewFunc: IMediaPreviewFunc) {}
	
	/**
	 * 设置下载按钮的回调
	 */
	fun setDownloadBtnClickCallBack(callBack: DownloadBtnClickCallBack) {}
	
	/**
	 * 发送海报事件
	 */
	fun sendPosterEvent(event: PosterEvent) {
	}
}
