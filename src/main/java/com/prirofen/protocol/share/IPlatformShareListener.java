package com.prirofen.protocol.share;

import com.github.galnobex.basic.base.exception.ErrorDTO;

/**
 * Hears how a share to a platform ended.
 */
public interface IPlatformShareListener {

    void onSuccess();

    void onError(ErrorDTO error);
}
