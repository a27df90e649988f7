// Stand-in for ARouter: IProvider (a routed service, created once).
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
