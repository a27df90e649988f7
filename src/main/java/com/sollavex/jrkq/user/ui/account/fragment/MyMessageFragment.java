/*
 * A ListPageFragment tab that lists messages of one type for a user id, shown with DianZaiAdapter.
 * The base class calls load with a callback, and load asks UserHttpApi for the list through
 * messages, which turns the raw JSON text into a typed list. messages is a static package-level
 * helper, so MySystemMessageFragment reuses it.
 */
package com.sollavex.jrkq.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.utils.JsonUtils;
import com.sollavex.jrkq.common.base.ListPageFragment;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MesTypeListBeen;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.adapter.DianZaiAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** A tab of the message centre: the likes (type 0) or the comments and replies (type 1) the user got. */
public class MyMessageFragment extends ListPageFragment<MesTypeListBeen> {
    private final UserHttpApi api = new UserHttpApi();
    private int type;
    private long uid;

    public static MyMessageFragment newInstance(int type, String uid) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A message centre answer (its data as text) for a list callback: a JSON list is parsed as
     * {@code itemsType}, anything else is no messages.
     */
    static <T> ApiCallback<String> messages(LifecycleOwner owner, Type itemsType, ApiCallback<List<T>> callback) {
        // The owner is handed to LifecycleCallback; the wrapped callback is reached only through
        // this object.
        return new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String json) {
                // Only text that starts with "[" is parsed, so null, empty or object-shaped text
                // such as {} yields an empty list instead of a Gson error; "[]" also parses to an
                // empty list.
                callback.onSuccess(!TextUtils.isEmpty(json) && json.startsWith("[")
                        ? JsonUtils.INSTANCE.getGson().fromJson(json, itemsType) : new ArrayList<>());
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures are passed through with their code and message unchanged.
                callback.onFailed(code, msg);
            }
        };
    }

    @Override
    protected void getIntentData() {
        type = requireArguments().getInt("type");
        // A missing uid argument defaults to "0" and gives 0; a non-numeric value makes parseLong
        // throw NumberFormatException.
        uid = Long.parseLong(requireArguments().getString("uid", "0"));
    }

    @Override
    protected BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> createAdapter() {
        return new DianZaiAdapter(mContext, new ArrayList<>());
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.si);
    }

    @Override
    protected void load(ApiCallback<List<MesTypeListBeen>> callback) {
        // The anonymous TypeToken subclass keeps the generic List<MesTypeListBeen> type available
        // to Gson at runtime.
        api.getMessageList(type, uid, messages(getViewLifecycleOwner(), new TypeToken<List<MesTypeListBeen>>() {
        }.getType(), callback));
    }

    /**
     * Tapping a message does nothing.
     */
    @Override
    protected void onItemClick(MesTypeListBeen item, int position) {
    }
}
