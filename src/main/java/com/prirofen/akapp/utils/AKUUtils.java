/*
 * Static helpers used across the app: hashing, dp-to-pixel and cent-to-yuan conversion, click
 * throttling, passing the logged-in user to the Mark tracker, starting config requests and
 * building share-tracking JSON. The only shared state is the last accepted click time read and
 * written by isRepeatClick.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.api.callback.GlobalConfigCallBack;
import com.prirofen.akapp.api.callback.WYBSwitchNewCallBack;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.constant.PageSource;
import com.google.gson.Gson;
import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.bridalix.arch.mark.protocol.Mark;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class AKUUtils {

    /**
     * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex digits, or an
     * empty string if MD5 is unavailable.
     */
    public static String md5(String string) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(string.getBytes());
            StringBuffer result = new StringBuffer();
            for (byte b : bytes) {
                // Masking with 0xff maps signed bytes to 0–255, and a single digit gets a leading
                // zero. For example, byte -1 becomes ff and byte 10 becomes 0a.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    result.append("0");
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel: 3dp at density
     * 1.5 is 4.5 + 0.5, which gives 5.
     */
    public static int dip2px(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /***
     * 将分为单位的转换为元 （除100）
     *
     * @param amount
     * @return
     */
    public static String changeF2Y(int amount) {
        // Divides by 100 to two decimals, rounding half up, and the pattern then drops trailing
        // zeros. So 12345 gives 123.45, 150 gives 1.5 and 100 gives 1.
        BigDecimal v2 = BigDecimal.valueOf(Long.valueOf(amount));
        BigDecimal v1 = new BigDecimal(100);
        String format = new DecimalFormat("###.##").format(v2.divide(v1, 2, RoundingMode.HALF_UP));// 四舍五入,保留2位小数
        return format;
    }

    //两次点击间隔不能少于 limit 毫秒
    private static long lastClickTime;

    /**
     * Returns true when called less than limit ms after the last accepted call, and only accepted
     * calls move that time. With limit 500, calls at 1000, 1300 and 1500 give false, true and
     * false. The time is shared by every caller.
     */
    public static boolean isRepeatClick(int limit) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= limit) {
            lastClickTime = curClickTime;
            return false;
        }
        return true;
    }

    /**
     * 初始化 Mark 用户信息
     */
    public static void initYGUserInfo() {
        try {
            // Runs only with a login token. Missing user or member info becomes empty strings, and
            // any exception is printed and ignored.
            if (!TextUtils.isEmpty(App.getAppConfig().getToken())) {
                String customerId = App.getAppConfig().getUserInfo() != null ? App.getAppConfig().getUserInfo().getYonghubianhao() : "";
                String vipLevel = App.getAppConfig().getUserInfo() != null ? String.valueOf(App.getAppConfig().getUserInfo().getViplevel()) : "";
                String userSubLevel = "";
                MemberUserInfo userInfo =  App.getAppConfig().getMemberUserInfo();
                if(userInfo != null){
                    userSubLevel =  userInfo.getUserSubLevel();
                }

                Mark.get().setUserInfo(vipLevel, userSubLevel, null, customerId);
                Mark.get().getAttachProperties().put("client", "Android");
                String unionId = App.getAppConfig().get("wx_login_unionid","");
                Mark.get().getAttachProperties().put("unionid", unionId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void requestByUserInfo(Context context) {
        // 网红版开关
        LiveApiManager.getWYBDataSwitchNew(context, new WYBSwitchNewCallBack());
        // The switch request is always sent; the global config is requested only while none is
        // held.
        if (AppContext.getInstance().getGlobalConfig() == null) {
            // 获取全局开关
            LiveApiManager.getCustom(new GlobalConfigCallBack());
        }
    }


    /**
     * The tracking remark sent with a share request, as JSON: the clicked control's spm, its
     * position (-1 for none), the time the share began, the page it came from, the forwarded live
     * id and the path track that led to the page.
     */
    public static String buildTrackParams(String spm, int position, long timestamp, PageSource pageSource,
                                          String liveId, Map<String, Object> pathTrack) {
        Map<String, Object> params = new HashMap<>();
        if (pathTrack != null) {
            params.putAll(pathTrack);
        }
        // These are written after pathTrack, so they replace any same-named keys it carries. A
        // null spm or live_id is left out of the JSON, since Gson skips null values by default.
        params.put("spm", spm);
        params.put("position", position);
        params.put("timestamp", timestamp);
        if (pageSource != null) {
            params.put("page_id", pageSource.getId());
            params.put("page_name", pageSource.getName());
        }
        params.put("live_id", liveId);
        return new Gson().toJson(params);
    }
}
