package com.sollavex.jrkq.wrap;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The push SDK as the app uses it: set up, open what a tapped push points at, report the
 * device's push id.
 */
public interface IPushProxy {
    void forwardBiz(Context context, Bundle bundle);

    void init(Application app);

    void postJPRegistrationID();
}
