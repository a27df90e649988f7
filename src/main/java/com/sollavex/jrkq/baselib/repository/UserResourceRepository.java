package com.sollavex.jrkq.baselib.repository;

import com.sollavex.jrkq.common.utils.SpUtil;

import java.util.Arrays;

/** The users whose resources the server has disabled, kept as comma-separated ids. */
public class UserResourceRepository {
    public static final String KEY_DISABLED_USERS = "user_resource_disabled";

    public static boolean isResourceDisabled(String userId) {
        String ids = SpUtil.getString(KEY_DISABLED_USERS);
        return userId != null && ids != null && Arrays.asList(ids.split(",")).contains(userId);
    }
}
