package com.sollavex.jrkq.jrkq1.helper;

import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq1.api.ZonePersonalHttApi;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

/**
 * The logged-in user's own profile (e.g. whether they are a news admin). Until it has loaded, and
 * for a guest, it is an empty profile; the first ask of a logged-in user starts the load.
 */
public class PersonalInfoHelper {
    private static final PersonalInfoHelper INSTANCE = new PersonalInfoHelper();
    private PersonalInfo info;
    private long infoUid;
    private boolean loading;

    public static PersonalInfoHelper getInstance() {
        return INSTANCE;
    }

    public synchronized PersonalInfo getPersonalInfo() {
        long uid = LoginManager.getUserId();
        if (uid == 0) {
            return new PersonalInfo();
        }
        if ((info == null || infoUid != uid) && !loading) {
            loading = true;
            new ZonePersonalHttApi().personalInfo(String.valueOf(uid), new ApiCallback<PersonalInfo>() {
                @Override
                public void onSuccess(PersonalInfo data) {
                    synchronized (PersonalInfoHelper.this) {
                        info = data;
                        infoUid = uid;
                        loading = false;
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    synchronized (PersonalInfoHelper.this) {
                        loading = false;
                    }
                }
            });
        }
        return info != null && infoUid == uid ? info : new PersonalInfo();
    }
}
