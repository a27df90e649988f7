/*
 * Receives online-status codes from an IM client and forwards them to the service's
 * handleRongYunStatus, but only while the client's type is RongYunIM or JUGGLEIM; any other type
 * only gets the code logged. The client and the service are both held through weak references, so
 * this listener keeps neither of them alive.
 */
package com.sollavex.jrkq1.app.imp;

import com.sollavex.jrkq.common.im.ThirdImClient;
import com.sollavex.jrkq.common.im.iminterface.IIMUserOnlineStatus;
import com.sollavex.jrkq1.app.service.CacheService;
import com.sollavex.jrkq7.loglib.Logan;

import java.lang.ref.WeakReference;

public class IIMUserOnlineStatusRyStatus implements IIMUserOnlineStatus {

    WeakReference<ThirdImClient> mThirdImClient;
    WeakReference<CacheService> imMessageService;


    public IIMUserOnlineStatusRyStatus(ThirdImClient mThirdImClient, CacheService imMessageService) {
        this.mThirdImClient = new WeakReference<>(mThirdImClient);
        this.imMessageService = new WeakReference<>(imMessageService);
    }

    @Override
    public void onimlineStatus(int status) {
        // Once either referent has been collected, the code is dropped without even being logged.
        if (mThirdImClient == null || mThirdImClient.get() == null || imMessageService == null || imMessageService.get() == null)
            return;
        if (mThirdImClient.get().getType() == ThirdImClient.RongYunIM || mThirdImClient.get().getType() == ThirdImClient.JUGGLEIM)
            imMessageService.get().handleRongYunStatus(status);
        Logan.log(CacheService.TAG, "user online status code:" + status);
    }
}
