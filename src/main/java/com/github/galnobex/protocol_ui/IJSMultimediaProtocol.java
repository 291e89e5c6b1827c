package com.github.galnobex.protocol_ui;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.github.galnobex.basic.base.exception.ErrorDTO;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Inherits getModuleName, so it registers under "UI_MODULE" like IMultimediaProtocol. RxJava
 * Consumer.accept declares a checked Exception, so implementations that invoke these callbacks
 * must handle it.
 */
public interface IJSMultimediaProtocol extends IMultimediaProtocol {

    void jsUploadFile(Context context, String filePath, Consumer<String> onSuccess,
                      Consumer<ErrorDTO> onError);

    /**
     * 打开拍照控制器
     *
     * @param activity 上下文
     * @param offset 请求码
     * @param callback 照片回调监听器
     * @param onSuccess 成功回调返回
     */
    void jsOpenPhotoTakeController(FragmentActivity activity, int offset, int mode, Consumer<PicToBase64DTO> callback, Action onSuccess, Consumer<ErrorDTO> error);

    /**
     * 打开拍照控制器
     *
     * @param activity 上下文
     * @param offset 请求码
     * @param callback 照片回调监听器
     * @param onSuccess 成功回调返回
     */
    @Deprecated
    void jsOpenPhotoTakeController(FragmentActivity activity, int offset, Consumer<PicToBase64DTO> callback, Action onSuccess);

    /**
     * 打开照片选择器
     *
     * @param activity 上下文
     * @param requestCodeOffset 请求码
     * @param callback  选择图片的回调监听器
     */
    @Deprecated
    void jsOpenPicSelectorController(Activity activity, int requestCodeOffset, Consumer<PicToBase64DTO> callback, Action onSuccess);

    /**
     * 打开照片选择器
     *
     * @param activity 上下文
     * @param requestCodeOffset 请求码
     * @param mode 指定模式
     * @param number 指定选择图片数量
     * @param callback 选择图片的回调监听器
     */
    void jsOpenPicSelectorController(Activity activity, int requestCodeOffset, int number, int mode, Consumer<List<String>> callback, Action onSuccess, Consumer<ErrorDTO> errorCallback);

    /**
     * Unlike the list overload above, this one takes no mode argument, and its results arrive as
     * PicToBase64DTO rather than path strings.
     */
    void jsOpenPicSelectorController(Activity activity, int requestCodeOffset, int number, Consumer<PicToBase64DTO> callback, Action onSuccess, Consumer<ErrorDTO> errorCallback);

    /**
     * Unlike the picker and camera methods, saveFile takes no request-code offset.
     */
    void saveFile(Context context, String path, String fileName, Consumer<Boolean> onSuccess, Consumer<ErrorDTO> onError);

}
