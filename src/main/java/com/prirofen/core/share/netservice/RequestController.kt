package com.prirofen.core.share.netservice

import com.bridalix.android.library.net.retrofit.ABaseController
import javax.inject.Inject

/**
 * 主要负责请求api的操作;
 */
class RequestController @Inject constructor() : ABaseController() {
}
