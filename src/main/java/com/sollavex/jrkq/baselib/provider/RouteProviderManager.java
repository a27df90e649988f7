/*
 * Looks up an ARouter provider by route path and returns it cast to the requested type. It returns
 * null for an empty path or when the lookup throws, after printing the error. The cast to T is
 * unchecked, so a provider of another type passes through here and fails with ClassCastException
 * at the caller's assignment.
 */
package com.sollavex.jrkq.baselib.provider;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteProviderManager {
    public static <T extends IProvider> T getProvider(Class<T> clazz, String provider) {
        if (TextUtils.isEmpty(provider)) return null;
        try {
            T aProvider = (T) ARouter.getInstance()
                    .build(provider)
                    .navigation();
            return aProvider;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
