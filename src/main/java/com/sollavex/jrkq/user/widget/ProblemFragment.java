/*
 * Fills ListPageFragment's hooks for the FAQ list. load fetches the questions through UserHttpApi
 * and passes the result or the failure on to the base class's callback. createAdapter binds each
 * Problem's question and answer into a row, and the fragment also supplies the empty text and a
 * tap handler that does nothing.
 */
package com.sollavex.jrkq.user.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.base.ListPageFragment;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.List;

/** The FAQ: the server's questions, each with its answer. */
public class ProblemFragment extends ListPageFragment<ProblemFragment.Problem> {
    private final UserHttpApi api = new UserHttpApi();

    @Override
    protected BaseQuickAdapter<Problem, BaseViewHolder> createAdapter() {
        // Reuses the account record row: the question goes in the title view and the answer in the
        // content view.
        return new BaseQuickAdapter<Problem, BaseViewHolder>(R.layout.item_account_record) {
            @Override
            protected void convert(BaseViewHolder helper, Problem item, int position) {
                helper.setText(R.id.record_title, item.question).setText(R.id.record_content, item.answer);
            }
        };
    }

    @Override
    protected String getEmptyText() {
        // Uses the same empty text as the account screens.
        return getString(R.string.account_empty);
    }

    /**
     * The callback is bound to the view's lifecycle owner, not the fragment's own.
     */
    @Override
    protected void load(ApiCallback<List<Problem>> callback) {
        // UserHttpApi parses the answer as the type this callback's class names: List<Problem>
        api.getProblemList(new LifecycleCallback<List<Problem>>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(List<Problem> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    @Override
    protected void onItemClick(Problem item, int position) {
    }

    /**
     * One parsed entry; the adapter shows both strings as they are.
     */
    static class Problem {
        String question;
        String answer;
    }
}
