// Stand-in for the JPush module's push proxy (the push SDK can't be had here), which PushProxyManager
// loads by this name: init records the app; no push service runs, so no registration id ever comes
// to report; a tapped push's bundle opens the app's launcher with it.
package com.yb.jpush.push.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollavex.jrkq.wrap.IPushProxy;

public class PushProxyImpl implements IPushProxy {
    private Application app;

    @Override
    public void init(Application app) {
        this.app = app;
    }

    @Override
    public void forwardBiz(Context context, Bundle bundle) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            context.startActivity(launch.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The registration id comes from the push service once it has registered the app: here none does. */
    @Override
    public void postJPRegistrationID() {
    }
}
