package com.bridalix.android.library.net.retrofit;

/**
 * Controller抽象基类
 *
 */
@Deprecated
public abstract class ABaseController {
}
