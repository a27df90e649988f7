/*
 * Forwards push calls to an IPushProxy implementation that the shared instance loads by reflection
 * from a fixed class name. When loading fails, the proxy stays null and every forwarded call
 * becomes a no-op. The public constructor lets a caller supply its own proxy instead of the
 * reflective one.
 */
package com.sollavex.jrkq1.app.imp;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sollavex.jrkq.wrap.IPushProxy;

public class PushProxyManager implements IPushProxy {

    public final static String TAG = "PushProxyManager";

    public static PushProxyManager getInstance() {
        return PushProxyManager.Holder.INSTANCE;
    }

    private Object getPushProxyImpl() {
        Object object = null;
        try {
            Class clazz = Class.forName("com.yb.jpush.push.impl.PushProxyImpl");
            // Any failure, such as the class being absent or having no no-argument constructor, is
            // caught, printed and turned into null.
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    private PushProxyManager() {
        if (mPushProxy == null) {
            mPushProxy = (IPushProxy) getPushProxyImpl();
        }
    }

    public PushProxyManager(IPushProxy IPushProxy) {
        this.mPushProxy = IPushProxy;
    }

    @Override
    public void forwardBiz(Context context, Bundle bundle) {
        if (mPushProxy != null) {
            mPushProxy.forwardBiz(context, bundle);
        }
    }

    @Override
    public void init(Application app) {
        if (mPushProxy != null) {
            mPushProxy.init(app);
        }
    }

    @Override
    public void postJPRegistrationID() {
        if (mPushProxy != null) {
            mPushProxy.postJPRegistrationID();
        }
    }

    private IPushProxy mPushProxy;

    /**
     * Holder idiom: INSTANCE, and with it the reflective load, is created only on the first
     * getInstance call.
     */
    private static class Holder {
        static final PushProxyManager INSTANCE = new PushProxyManager();
    }

}
