package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.data.Amount;
import com.sollavex.jrkq.user.data.RechargeEntity;
import com.sollavex.jrkq.user.data.WalTabList;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.List;

/**
 * The wallet's recharge page: the balance, the pay channels (e) and description (c), whether a
 * payment may start (d), the recharge order (b) and the exchange of page two.
 */
public class WtVM extends BaseViewModel {
    private final UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<Amount> amountLiveData = new LiveDataWrap<>();
    public LiveDataWrap<String> submitLiveData = new LiveDataWrap<>();
    public LiveDataWrap<RechargeEntity> b = new LiveDataWrap<>();
    public LiveDataWrap<RechargeConfig> c = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> d = new LiveDataWrap<>();
    public LiveDataWrap<List<WalTabList>> e = new LiveDataWrap<>();

    public WtVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the balance. */
    public void f() {
        onScopeStart(api.getAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount data) {
                amountLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                amountLiveData.setError(code, msg);
            }
        }));
    }

    /** Loads the pay channels and the description. */
    public void h() {
        onScopeStart(api.getRechargeConfig(new ApiCallback<RechargeConfig>() {
            @Override
            public void onSuccess(RechargeConfig data) {
                c.setSuccess(data);
                e.setSuccess(data == null ? null : data.channels);
            }

            @Override
            public void onFailed(int code, String msg) {
                c.setError(code, msg);
                e.setError(code, msg);
            }
        }));
    }

    /** Payment starts only for a logged-in user. */
    public void pay() {
        d.setSuccess(LoginManager.isLogin());
    }

    /** Orders {@code amount} through the channel. */
    public void j(String channelId, String amount, String subject, String body) {
        onScopeStart(api.rechargeOrder(channelId, amount, subject, body, new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity data) {
                b.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                b.setError(code, msg);
            }
        }));
    }

    /** Exchanges {@code amount} (in cents); a done exchange is posted as a wallet change. */
    public void submit(String amount) {
        onScopeStart(api.exchange(amount, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                submitLiveData.setSuccess(data);
                LiveEventBus.get("KEY_WALLET_COUNT", String.class).post(amount);
            }

            @Override
            public void onFailed(int code, String msg) {
                submitLiveData.setError(code, msg);
            }
        }));
    }

    /** The recharge page's description and pay channels. */
    public static class RechargeConfig {
        private String description;
        List<WalTabList> channels;

        public String getDescription() {
            return description;
        }
    }
}
