/*
 * Keeps the current user as a static in-memory copy that is filled from SpUtil by the first
 * getUserInfo call and written through by saveUserInfo. Login state is derived, not stored:
 * isLogin needs both the logged-out flag to be false and a user to be present. The token is read
 * from storage on every getToken call instead of being cached. The many same-purpose getters and
 * setters all forward to getUserInfo, saveUserInfo or saveToken, so storage behaviour lives only
 * in those three.
 */
package com.sollavex.jrkq.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserAnchor;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.UserWealth;
import com.sollavex.jrkq.common.utils.SpUtil;

/**
 * The logged-in user, the session token and the login state. User, token, state and invite link
 * are kept in {@link SpUtil} so they survive restarts; wealth and anchor records only in memory.
 * Callers post "KEY_UserLoginSuccess" / "KEY_LogoutEvent" themselves after saving or clearing.
 */
public class LoginManager {
    private static final String KEY_USER = "login_user_info";
    private static final String KEY_TOKEN = "login_token";
    /**
     * Set to true only by setLoggedOut, which clearLogin calls; saving a non-null user resets it
     * to false.
     */
    private static final String KEY_LOGGED_OUT = "login_logged_out";
    private static final String KEY_INVITE_URL = "login_invite_url";
    private static final String CLIENT_ID = "android";
    private static final String CLIENT_KEY = "android_app";

    private static UserInfo userInfo;
    /**
     * Marks that the stored user has already been read (or replaced), so a missing or unparseable
     * record is not parsed again on every call.
     */
    private static boolean userLoaded;
    private static UserWealth userWealth;
    private static UserAnchor userAnchor;

    public static boolean isLogin() {
        // Both checks matter: after setLoggedOut(true) alone the stored user still loads, yet
        // isLogin returns false.
        return !SpUtil.getBoolean(KEY_LOGGED_OUT) && getUserInfo() != null;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static synchronized UserInfo getUserInfo() {
        if (!userLoaded) {
            userLoaded = true;
            String json = SpUtil.getString(KEY_USER);
            try {
                // An empty string means no user; the catch turns a corrupt record into null, so
                // bad storage reads as logged out rather than crashing.
                userInfo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {
                userInfo = null;
            }
        }
        return userInfo;
    }

    public static UserInfo getLoginUser() {
        return getUserInfo();
    }

    public static UserInfo getUser() {
        return getUserInfo();
    }

    public static UserInfo userInfo() {
        return getUserInfo();
    }

    /** Saves the user (null removes it); a user that carries a token also saves the token. */
    public static synchronized void saveUserInfo(UserInfo info) {
        userInfo = info;
        // Setting the flag here makes the value just saved win over storage, so a later
        // getUserInfo never re-reads the old record.
        userLoaded = true;
        if (info == null) {
            // The empty string is what getUserInfo treats as "no user" when it loads after a
            // restart.
            SpUtil.putString(KEY_USER, "");
            return;
        }
        SpUtil.putString(KEY_USER, new Gson().toJson(info));
        // Saving a real user ends the logged-out state, so isLogin becomes true once the user is
        // non-null.
        SpUtil.putBoolean(KEY_LOGGED_OUT, false);
        // A user without a token leaves the previously stored token untouched rather than clearing
        // it.
        if (!TextUtils.isEmpty(info.getToken())) {
            saveToken(info.getToken());
        }
    }

    public static void setUserInfo(UserInfo info) {
        saveUserInfo(info);
    }

    public static void setUser(UserInfo info) {
        saveUserInfo(info);
    }

    /** The user id, 0 when logged out. */
    public static long getUserId() {
        UserInfo info = getUserInfo();
        // The uid is unboxed only after the null check; a user with no uid also yields 0.
        return info == null || info.getUid() == null ? 0 : info.getUid();
    }

    public static long getUid() {
        return getUserId();
    }

    public static String getPhone() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getMobile();
    }

    public static String getAreaCode() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getAreaNo();
    }

    public static String getAreaNo() {
        return getAreaCode();
    }

    public static String getToken() {
        // Not cached, so a token saved through saveUserInfo or saveToken is visible at once.
        return SpUtil.getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        // Null is stored as an empty string.
        SpUtil.putString(KEY_TOKEN, token == null ? "" : token);
    }

    public static void setLoginToken(String token) {
        saveToken(token);
    }

    public static void setTk(String tk) {
        saveToken(tk);
    }

    public static void setLoggedOut(boolean loggedOut) {
        SpUtil.putBoolean(KEY_LOGGED_OUT, loggedOut);
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientKey() {
        return CLIENT_KEY;
    }

    public static String getInviteUrl() {
        return SpUtil.getString(KEY_INVITE_URL);
    }

    public static void setInviteUrl(String url) {
        SpUtil.putString(KEY_INVITE_URL, url == null ? "" : url);
    }

    public static UserWealth getUserWealth() {
        return userWealth;
    }

    public static void setUserWealth(UserWealth wealth) {
        userWealth = wealth;
    }

    public static void setUserAnchor(UserAnchor anchor) {
        userAnchor = anchor;
    }

    /** Forgets user, token, invite link, wealth and anchor, and marks the state logged out. */
    public static void clearLogin() {
        // saveUserInfo(null) does not touch the logged-out flag, so setLoggedOut(true) below is
        // what makes isLogin false even if a user were loaded again.
        saveUserInfo(null);
        saveToken("");
        setInviteUrl("");
        setLoggedOut(true);
        userWealth = null;
        userAnchor = null;
    }

    public static void logout() {
        clearLogin();
    }
}
