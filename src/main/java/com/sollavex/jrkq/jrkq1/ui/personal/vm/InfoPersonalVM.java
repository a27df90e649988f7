/*
 * Holds a user's home page data as LiveData that the page observes, and runs each request in the
 * view model's scope through onScopeStart. loadPersonalInfo requests zone info only after the
 * profile succeeds, while report reasons load on their own. Follow requests answer to the caller's
 * callback, and a report answers with a toast.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.LiveDataResult;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.api.ZonePersonalHttApi;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.jrkq1.R;

import java.util.List;

/** A user's home page: profile, zone info, report reasons, following and reporting the user. */
public class InfoPersonalVM extends BaseViewModel {
    private final ZonePersonalHttApi api = new ZonePersonalHttApi();
    public final LiveDataWrap<PersonalInfo> personalInfoData = new LiveDataWrap<>();
    public final LiveDataWrap<PersonalInfo> zoneInfoData = new LiveDataWrap<>();
    public final LiveDataWrap<List<ReportAuthorReason>> reportReasonData = new LiveDataWrap<>();
    /** Follow changes for the page to show; its own follow requests answer through their callbacks. */
    public final MutableLiveData<LiveDataResult> attentionResult = new MutableLiveData<>();

    public InfoPersonalVM(@NonNull Application application) {
        super(application);
    }

    public void loadPersonalInfo(String userId) {
        onScopeStart(api.personalInfo(userId, new ScopeCallback<PersonalInfo>(this) {
            @Override
            public void onSuccess(PersonalInfo data) {
                // The profile is published before zone info is requested, so the page can show it
                // while zone info loads; a failed profile requests no zone info.
                personalInfoData.setSuccess(data);
                loadZoneInfo(userId);
            }

            @Override
            public void onFailed(int code, String msg) {
                personalInfoData.setError(code, msg);
            }
        }));
    }

    public void loadZoneInfo(String userId) {
        onScopeStart(api.zoneInfo(userId, ScopeCallback.into(this, zoneInfoData)));
    }

    public void loadReportReasons() {
        onScopeStart(api.reportReasons(ScopeCallback.into(this, reportReasonData)));
    }

    /** Follows ({@code attention} true) or unfollows the user; the page's callback gets the answer. */
    public void attentionAction(int userId, boolean attention, LifecycleCallback callback) {
        // The answer goes only to the given callback, and attentionResult is not set here.
        onScopeStart(api.attention(userId, attention, callback));
    }

    public void reportAuthor(ReportAuthorReason reason, Integer userId) {
        // The reason's id and text are both sent with the reported user's id, and reason must not
        // be null because its getters are called here.
        onScopeStart(api.reportAuthor(reason.getId(), reason.getReason(), userId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Success and failure both end in a toast and change no LiveData, so the page gets
                // nothing else from the result.
                ToastUtils.showText(AppUtils.getString(R.string.personal_report_done));
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showText(msg);
            }
        }));
    }
}
