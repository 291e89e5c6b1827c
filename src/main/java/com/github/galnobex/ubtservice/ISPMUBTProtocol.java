package com.github.galnobex.ubtservice;

import android.content.Context;

import com.github.galnobex.ubtservice.config.SPMPointBeans;
import com.github.galnobex.ubtservice.config.ThirdPlatformUBTConfig;
import com.github.galnobex.ubtservice.config.UBTConfig;
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder;
import com.github.galnobex.ubtservice.spm.definition.SPMParams;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adds SPM tracking to IUBTService. Implementations must be started through the init that takes a
 * process name, because both inherited init overloads throw.
 */
public interface ISPMUBTProtocol extends IUBTService {

    /**
     * 设置Spm配置
     */
    void setSPMDictionary(SPMPointBeans pointBeans);

    /**
     * 初始化渠道统计服务
     * @param ubtConfig 渠道统计配置
     * @param thirdPlatformUBTConfigs 联盟计划统计配置
     */
    void init(Context application, UBTConfig ubtConfig, String processName, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs);

    /**
     * 初始化渠道统计服务，此接口不支持，调用时抛出异常
     * @param ubtConfig 渠道统计配置
     * @param thirdPlatformUBTConfigs 联盟计划统计配置
     */
    @Override
    default void init(Context application, UBTConfig ubtConfig, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs){
        // Throws NullPointerException rather than UnsupportedOperationException. A caller guarding
        // this call must catch that type, and the message names the implementing class.
        throw new NullPointerException(String.format("%s not support the method %s", this.getClass().getName(),
                "init(Context context, @Nullable UBTConfig ubtConfig, ThirdPlatformUBTConfig... thirdConfig)"));
    }

    @Override
    default void init(Context context){
        // Repeats the IUBTService default because this interface lists both init overloads. It
        // still throws unless an implementation overrides it.
        throw new NullPointerException(String.format("%s not support the method %s", this.getClass().getName(),"init(Context context)"));
    }

    /**
     * 结束ubt采集时调用
     */
    void onDestroy();

    /**
     * 切换全链路透传弹窗的WEB的展示和隐藏
     * @param isShow true显示  false隐藏
     */
    void changeSPMDialogShow(boolean isShow);

    /**
     * 正常埋点
     */
    void spmTrack(Context activity, String eventName, String localName, String spm, Map<String, Object> params, boolean immediately);

    /**
     * 按钮点击埋点
     */
    void spmViewClickTrack(Context activity, String eventName, String localName, String spmC, Map<String, Object> params, Map<String, Object> extra, boolean immediately);

    /**
     * 曝光埋点
     */
    void spmViewExposure(Context activity, String eventName, String localName, Map<String, Object> params, Map<String, Object> extra);

    /**
     * 埋点上传方法
     */
    void spmJSTrack(String eventName, String platformSource, String spmB, String spmC, String localName, JSONObject params, Map<String, Object> extras, boolean isFirst, String spmD);

    /**
     * 埋点上传方法
     */
    void spmJSTrack(String eventName, String platformSource, String spmB, String spmC, String localName, JSONObject params, Map<String, Object> extras, boolean isFirst);

    /**
     * 行为埋点: the action ac on the page pv (may be null) with the view's SPM values
     */
    <T extends ISPMPVBuilder> void spmAcTrack(String ac, T pv, SPMViewBean spmViewBean);

    /**
     * 带参数的pageView
     * @param baseActivity spm配置根据当前页面去寻找
     * @param spmViewBean 在当前页面具体操作的内容
     */
    <T extends ISPMPVBuilder> void spmPageViewTrack(T baseActivity, SPMViewBean spmViewBean);

    /**
     * 带参数的pageView
     * @param baseActivity spm配置根据当前页面去寻找
     * @param localName btn的下一级，用来区分同一个btn的页面
     * @param immediately 是否立马上报
     */
    <T extends ISPMPVBuilder> void spmPageViewTrack(T baseActivity, String localName, boolean immediately);

    /**
     * 错误信息上报
     */
    void spmErrorReport(String errorMessage);

    /**
     * 提供重载，便于调用方传值
     */
    void spmErrorReport(Throwable throwable);

    /**
     * 崩溃信息上报
     */
    void spmCrashReport(Throwable throwable);

    /**
     * 直播事件上报
     * @param builder 页面
     * @param live 是否开直播
     */
    <T extends ISPMPVBuilder> void spmLiveTrack(T builder, String spmB, boolean live, boolean onPause);
    <T extends ISPMPVBuilder> void spmLiveTrack(T builder, String spmB, boolean live);
    <T extends ISPMPVBuilder> void spmLiveTrack(T builder, String spmB);

    /**
     * 全链路透传，埋点带入SPM的注入
     * @param spmPageName 当前页的spm页面名字
     * @param spmViewBean 当前页的具体内容
     * @param spmParams 当前页的附带SPM参数
     */
    void spmTrackWithCustomMainExtra(String spmPageName, SPMViewBean spmViewBean, SPMParams spmParams);

}
