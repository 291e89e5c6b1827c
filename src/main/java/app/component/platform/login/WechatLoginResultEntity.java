/*
 * Holds public fields only, with no logic. Gson fills the snake_case fields only when their names
 * match the JSON keys exactly.
 */
package app.component.platform.login;

/**
 * 微信登录结果：sns/oauth2/access_token 接口返回的凭证，以及 sns/userinfo 接口返回的用户资料（由Gson按字段名解析）
 */
public class WechatLoginResultEntity {

    public String access_token;
    public String openid;
    public WechatUserInfoEntity userInfo;

    /**
     * 微信用户资料
     */
    public static class WechatUserInfoEntity {
        public String unionid;
        public String nickname;
        public String headimgurl;
    }
}
