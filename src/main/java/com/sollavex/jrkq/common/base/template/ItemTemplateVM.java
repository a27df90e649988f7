package com.sollavex.jrkq.common.base.template;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.DataResultExt;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.Disposable;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * The data of an item template page: {@link #requestData} sends the page's request and
 * {@link #loadInviteData} posts its answer to {@link #result}.
 */
public abstract class ItemTemplateVM<T> extends BaseViewModel {
    public final MutableLiveData<DataResultExt<T>> result = new MutableLiveData<>();

    public ItemTemplateVM(@NonNull Application application) {
        super(application);
    }

    public abstract Disposable requestData(ApiCallback<T> callback);

    @SuppressWarnings("unchecked")
    public void loadInviteData() {
        // The callback made here can't name T, so the answer arrives as its JSON text and is read
        // as the T the subclass gives.
        onScopeStart(requestData((ApiCallback<T>) (ApiCallback<?>) new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                DataResultExt<T> ext = new DataResultExt<>();
                ext.setSuccess(data instanceof String ? GsonUtil.fromJson((String) data, dataType()) : (T) data);
                result.setValue(ext);
            }

            @Override
            public void onFailed(int code, String msg) {
                DataResultExt<T> ext = new DataResultExt<>();
                ext.setError(code, msg);
                result.setValue(ext);
            }
        }));
    }

    private Type dataType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != ItemTemplateVM.class) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
