/*
 * Declares two Retrofit POST calls for an OAuth flow: one trades an authorization code for an
 * access token, and one fetches the user's info with that token and an openid. Each method takes a
 * Continuation, so Kotlin callers use them as suspend functions. The base URL comes from SpUtils
 * under KEY_WECHAT_BASE_URL and falls back to a default host.
 */
package com.garrilix.mvvm.net;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.http.Query;

import unnamed.SpUtils;
import unnamed.WechatAccessToken;
import unnamed.WechatUserInfo;

public interface WechatApi {

    /**
     * Fields in an interface are implicitly static and final, so every user shares this one holder
     * instance.
     */
    BaseUrlHolder host = BaseUrlHolder.INSTANCE;

    @POST("sns/oauth2/access_token")
    Object getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType, Continuation<? super WechatAccessToken> continuation);

    @POST("sns/userinfo")
    Object getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId, Continuation<? super WechatUserInfo> continuation);

    final class BaseUrlHolder {

        static final BaseUrlHolder INSTANCE = new BaseUrlHolder();

        private BaseUrlHolder() {
        }

        /** The setting that points the app at WeChat's OAuth host. */
        public static final String KEY_BASE_URL = "KEY_WECHAT_BASE_URL";

        public final String getBaseUrl() {
            // The stored value is read on every call, so a changed setting affects only code that
            // calls getBaseUrl after the change.
            return SpUtils.getString(KEY_BASE_URL, "https://api.example/");
        }
    }
}
