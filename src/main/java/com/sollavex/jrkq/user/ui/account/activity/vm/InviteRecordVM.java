/*
 * Fetches one page of visitor records from UserHttpApi and publishes each outcome on records. Each
 * outcome is a new LiveDataResult that holds either the data or an error code and message. The
 * request's Disposable is handed to onScopeStart from BaseViewModel.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.VisitorRecord;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class InviteRecordVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    /**
     * Every request asks for this many records per page, and pageNo picks which page.
     */
    protected int pageSize = 50;
    public MutableLiveData<LiveDataResult<VisitorRecord>> records =new MutableLiveData<>();

    public InviteRecordVM(@NonNull Application application) {
        super(application);
    }

    public void loadRecords(int pageNo, boolean isMore) {
        onScopeStart(
                api.getVisitorRecord(pageSize, pageNo, new ApiCallback<VisitorRecord>() {
                            @Override
                            public void onSuccess(VisitorRecord data) {
                                // records is public and not final, so it is checked before use.
                                if(records ==null) return;
                                LiveDataResult<VisitorRecord> lv=new LiveDataResult<>();
                                lv.setData( data);
                                // setValue must run on the main thread; LiveData throws otherwise.
                                records.setValue(lv);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if(records ==null) return;
                                LiveDataResult<VisitorRecord> lv=new LiveDataResult<>();
                                // A null or empty server message is replaced by the string
                                // resource uy, so observers get fallback text.
                                lv.setError(code,TextUtils.isEmpty(msg)? AppUtils.getString(R.string.uy):msg);
                                records.setValue(lv);
                            }
                        }
                )
        );
    }
}
