/*
 * Base for network models that check server response entities and turn them into RxJava
 * Observables. Both mapper methods pass a successful response on and turn a null or failed
 * response into an error Observable. Only defaultErrorMapper also posts LiveTokenValidEvent on
 * EventBus when the result code is 777. onlyNeedCodeMessageParse copies just the code and message
 * into a LiveCodeMessageEntity.
 */
package com.lorranor.live.sdk.common.util;

import com.bridalix.android.library.net.base.BaseResponseEntity;
import com.bridalix.android.library.net.error.NetCustomerException;
import com.bridalix.android.library.net.retrofit.ABaseController;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.event.LiveTokenValidEvent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class LiveBaseModel extends ABaseController {


    /**
     * Delegates to the entity's own success check. A null argument would throw, so the mappers
     * below test for null first.
     */
    public <T extends BaseResponseEntity> boolean isSuccess(T responseEntity) {
        return responseEntity.isSuccess();
    }

    public <T extends BaseResponseEntity> Observable<T> defaultErrorMapper(T responseEntity) {
        if (responseEntity == null) {
            return Observable.error(new NullPointerException());
        } else if (!isSuccess(responseEntity)) {
            // Code 777 broadcasts LiveTokenValidEvent before the error is returned, so subscribers
            // can react to the token state while the stream still fails with NetCustomerException.
            if (responseEntity.getResultCode() == 777) {
                EventBus.getDefault().post(new LiveTokenValidEvent());
            }
            return Observable.error(new NetCustomerException(responseEntity.getResultCode(), responseEntity.getErrMsg()));
        }
        return Observable.just(responseEntity);
    }

    /**
     * Same checks as defaultErrorMapper, but it never posts the token event, even for code 777.
     */
    public <T extends BaseResponseEntity> Observable<T> defaultErrorMapperNotPostTokenValid(T responseEntity) {
        if (responseEntity == null) {
            return Observable.error(new NullPointerException());
        } else if (!isSuccess(responseEntity)) {
            return Observable.error(new NetCustomerException(responseEntity.getResultCode(), responseEntity.getErrMsg()));
        }
        return Observable.just(responseEntity);
    }

    public LiveCodeMessageEntity onlyNeedCodeMessageParse(BaseResponseEntity baseResponseEntity) {
        LiveCodeMessageEntity codeMessageEntity = new LiveCodeMessageEntity();
        if (baseResponseEntity != null) {
            codeMessageEntity.code = baseResponseEntity.getResultCode();
            codeMessageEntity.message = baseResponseEntity.getErrMsg();
        } else {
            // A null response becomes code 500 with the message Failed, so callers always receive
            // a non-null entity.
            codeMessageEntity.code = 500;
            codeMessageEntity.message = "Failed";
        }
        return codeMessageEntity;
    }
}
