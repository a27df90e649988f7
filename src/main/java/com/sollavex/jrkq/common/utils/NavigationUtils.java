package com.sollavex.jrkq.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.common.baseapp.AppContext;

/** Opens the login screen, or the main screen on one of its tabs. */
public class NavigationUtils {
    /** Extra of the main activity's intent: the {@link MainTab} name to show. */
    public static final String EXTRA_MAIN_TAB = "main_tab";

    public enum MainTab {
        TAB_MY
    }

    public static void toLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
    }

    /** Brings the main activity (named by the app's LoaderClassFactory) to the front on the tab. */
    public static void toMainTab(MainTab tab) {
        Context context = AppContext.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, AppContext.getLoaderClassFactory().loadMainActivity());
        intent.putExtra(EXTRA_MAIN_TAB, tab.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
