package com.sollavex.jrkq.user.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The login route the app opens from everywhere: the login screen ({@link RadioSettingActivity}). */
@Route(path = "/USER/LoginRegisterActivity")
public class LoginRegisterActivity extends RadioSettingActivity {
}
