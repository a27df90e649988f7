/*
 * ARouter service contract with a single call that applies a setting chosen by an int flag.
 */
package com.sollavex.jrkq.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingProvider extends IProvider {
    void applySetting(int flag);
}
