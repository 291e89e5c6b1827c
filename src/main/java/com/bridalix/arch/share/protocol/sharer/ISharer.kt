package com.bridalix.arch.share.protocol.sharer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bridalix.arch.share.protocol.interf.ShareChannel

/**
 * <p>分享器。</p>
 *
 */
interface ISharer {

    /**
     * 分享渠道。
     */
    var channel: Int

    /**
     * 进行分享。
     *
     * @param fragment 传递分享的Fragment。此时使用fragment.getContext()进行分享，无法接受回调，请使用 [ISharer.Callback] 承接回调数据。若不需回调则可以使用 [ISharer.share]。
     * @param callback 分享回调。
     */
    fun share(fragment: Fragment, callback: Callback?){
        // An unattached fragment has a null context. Then nothing is shared and the callback is
        // never called.
        fragment.context?.let { context ->
            if (context is FragmentActivity) {
                // Only a FragmentActivity host can share. Any other context drops the request
                // silently, without onSuccess or onError.
                this.share(context, callback)
            }
        }
    }

    /**
     * 进行分享。
     *
     * @param activity 当前界面。
     * @param callback 分享回调。
     */
    fun share(activity: FragmentActivity, callback: Callback?)

    /**
     * <p>分享回调。</p>
     *
     */
    interface Callback{

        /**
         * <p>分享成功</p>
         *
         * @param sharer 当前分享器。
         */
        fun onSuccess(sharer: ISharer)
        /**
         * <p>分享失败</p>
         *
         * @param e 错误信息。
         */
        fun onError(e: Throwable)

    }


    /**
     * <p>分享原始类型构建器。</p>
     *
     * @param <B> 所使用的原始构建器类型。
     */
    interface IBuilder<B : IBuilder<B, R>, R : ISharer> {

        /**
         * <p>设置分享渠道。</p>
         *
         * @param channel 分享渠道。
         */
        fun channel(@ShareChannel channel: Int): B

        /**
         * <p>设置合法的微信分享的appId。</p>
         *
         * @param wxAppId 微信分享的APPID
         */
        fun wxAppId(wxAppId: String?): B

        /**
         * 设置剪切板的内容。
         *
         * @param clipboardText 复制到剪切板的内容。
         */
        fun clipboardText(clipboardText: String?): B

        /**
         * <p>构建具体分享器。</p>
         *
         * @return 分享器实例。
         */
        fun build(): R

    }

}
