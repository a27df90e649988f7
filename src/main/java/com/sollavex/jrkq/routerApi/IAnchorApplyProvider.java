package com.sollavex.jrkq.routerApi;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The live module's anchor application, routed at "/LIVE/AnchorApplyProvider". */
public interface IAnchorApplyProvider extends IProvider {
    /** The page the application starts from. */
    void bind(Fragment fragment);

    /** Opens the application. */
    void apply(LifecycleOwner owner);

    /** Whether the user has an application running. */
    void checkApplyStatus(OnCallback callback);

    interface OnCallback {
        void onResult(boolean applying);
    }
}
