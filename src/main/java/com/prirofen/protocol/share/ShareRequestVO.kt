/*
 * Holds the title, content, link and logo of a share request and exposes them as non-null strings
 * through getters. A nested builder fills it in, creating the request lazily and ignoring empty
 * values.
 */
package com.prirofen.protocol.share

import android.text.TextUtils
import com.github.galnobex.utils.kt.empty

open class ShareRequestVO(
    private var shareTitle: String? = null,
    private var shareContent: String? = null,
    private var shareUrl: String? = null,
    private var logoUrl: String? = null,
    val logoResId: Int = -1
){
    var type  = 1
    fun setShareUrl(shareUrl: String?){
        this.shareUrl = shareUrl
    }
    fun setLogoUrl(logoUrl: String?){
        this.logoUrl = logoUrl
    }
    /**
     * A null field falls back to the result of the empty() extension.
     */
    fun shareTitle():String{
        return this.shareTitle ?:shareTitle.empty()
    }
    fun shareContent():String{
        return this.shareContent ?:shareContent.empty()
    }
    fun shareUrl():String{
        return this.shareUrl ?:shareUrl.empty()
    }
    fun logoUrl():String{
        return this.logoUrl ?:logoUrl.empty()
    }
    /**
     * True only while a share URL is set, so setShareUrl(null) makes it false again.
     */
    fun isPreShare():Boolean{
        return null!= this.shareUrl
    }
    open class Builder{
        /**
         * Created by the first setter call, so calling build() before any setter throws because
         * the lateinit property is still uninitialized.
         */
        lateinit var  request:ShareRequestVO
        fun setShareTitle(title:String):Builder{
            init()
            if(!TextUtils.isEmpty(title)){
                request.shareTitle = title
            }
            return this
        }
        fun setShareContent(content:String):Builder{
            init()
            if(!TextUtils.isEmpty(content)){
                request.shareContent = content
            }
            return this
        }
        fun setLogoUrl(url:String):Builder{
            init()
            if(!TextUtils.isEmpty(url)){
                request.setLogoUrl(url)
            }
            return this
        }
        fun setShareUrl(url:String):Builder{
            init()
            if(!TextUtils.isEmpty(url)){
                request.setShareUrl(url)
            }
            return this
        }
        fun setType(@EShareType type:Int): Builder {
            init()
            // Codes other than 1 and 2 are ignored, which leaves the default of 1.
            if( type == 1 || type == 2){
                request.type = type
            }
            return this
        }
        private fun init(){
            if(!::request.isInitialized) {
                request = ShareRequestVO()
            }
        }
        /**
         * Returns the same instance each time, so setters called afterwards change requests
         * already built.
         */
        fun build():ShareRequestVO{
            return this.request
        }
    }
}
