/*
 * ARouter service contract with five getters, each returning a PreloaderResult for one live area
 * (room, stream, chat, vote, gift), which callers fetch by interface.
 */
package com.sollavex.jrkq.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;

public interface ILiveProvider extends IProvider {
    PreloaderResult getLiveRoomPreloader();

    PreloaderResult getLiveStreamPreloader();

    PreloaderResult getLiveChatPreloader();

    PreloaderResult getLiveVotePreloader();

    PreloaderResult getLiveGiftPreloader();
}
