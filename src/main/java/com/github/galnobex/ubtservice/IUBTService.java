/*
 * Declares the base tracking service contract exposed through the router: setup, third-party
 * config updates, client id and device token lookup, and starting collection. Implementations must
 * supply the init that takes a UBTConfig, because the single-Context init from IRouterService is
 * overridden to throw, and the module name is fixed to MODULE_NAME.
 */
package com.github.galnobex.ubtservice;

import android.content.Context;

import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.ubtservice.config.ThirdPlatformUBTConfig;
import com.github.galnobex.ubtservice.config.UBTConfig;

import io.reactivex.functions.Consumer;

public interface IUBTService extends IRouterService {

    /**
     * getModuleName returns this for every implementation that does not override it.
     */
    String MODULE_NAME = "UBT-BASE";

    /**
     * 初始化渠道统计服务
     * @param ubtConfig 渠道统计配置
     * @param thirdPlatformUBTConfigs 联盟计划统计配置
     */
    void init(Context application, UBTConfig ubtConfig, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs);

    /**
     * 更新联盟计划的配置
     */
    void updateTHPConfig(Context application, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs);

    /**
     * 清理
     */
    void clean();

    /**
     * 获取设备归因需要的唯一标识符
     * @param successAction 回调返回DeviceToken
     * @param errorAction 回调返回ErrorDTO
     */
    void requestDeviceToken(Consumer<String> successAction, Consumer<ErrorDTO> errorAction);

    /**
     * 获取当前的clientId
     */
    String getClientId();

    /**
     * 设置渠道统计配置
     */
    void setUBTConfig(UBTConfig config);

    @Override
    default void init(Context context){
        // Throws NullPointerException naming the runtime class, so callers have to use the init
        // that takes a UBTConfig.
        throw new NullPointerException(String.format("%s not support the method %s", this.getClass().getName(),"init(Context context)"));
    }

    @Override
    default String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * 开始采集
     */
    void startTracking();

    /**
     * 判断统计服务是否就绪，默认未就绪
     */
    default boolean checkZhuGeIOReady(){
        // Implementations that do not override this always report that the service is not ready.
        return false;
    }

}
