/*
 * Router service contract under module name UI_MODULE for media work: image compression, file
 * upload, video playback, picture selection and scanning. Asynchronous operations report back
 * through RxJava Consumer callbacks, and failures arrive as an ErrorDTO or, for one scan overload,
 * a Throwable. Each screen-opening method takes either a request code offset or callbacks, so a
 * caller picks the overload that matches how it wants the result delivered.
 */
package com.github.galnobex.protocol_ui;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.router_service.IRouterService;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;

public interface IMultimediaProtocol extends IRouterService {
    String MODULE_NAME = "UI_MODULE";

    @Override
    default String getModuleName() {
        return MODULE_NAME;
    }

    void init(String key, String basePath);
    /*-影像压缩-----------------------------------------------------------------------------------*/

    void fileCompress(Context context, String fileUri, Consumer<File> onSuccess, Consumer<ErrorDTO> onError);

    /*--文件上传-----------------------------------------------------------------------------------*/
    void uploadFile(Context context, String fileUri, Consumer<String> onSuccess, Consumer<ErrorDTO> onError);

    /*-视频播放-----------------------------------------------------------------------------------*/
    void videoPlay(Context context, int requestCodeOffset, String data);

    void videoPlay(Context context, int requestCodeOffset, String data, int mode);

    /**
     * 打开照片选择器
     *
     * @param activity 上下文
     */
    void picSelector(Activity activity, int requestCodeOffset, PicSelectorDTO.Builder builder);

    /**
     * Deprecated; the navigationToScanPage overloads below are the non-deprecated scanner entries.
     */
    @Deprecated
    void jsOpenScanController(Context context, int requestCodeOffset, Consumer<String> callback, Action onSuccess);

    /**
     * Takes no callbacks at all; only the request code offset identifies the result.
     */
    void navigationToScanPage(Context context, int requestCodeOffset);

    /**
     * Has no error callback; the overload below adds a Throwable consumer for failures.
     */
    void navigationToScanPage(FragmentActivity activity, Consumer<String> callback, Action onSuccess);

    void navigationToScanPage(FragmentActivity activity, Consumer<String> callback,
                              Consumer<Throwable> error, Action onSuccess);

}
