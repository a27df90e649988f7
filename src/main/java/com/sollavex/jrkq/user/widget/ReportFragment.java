/*
 * Reads the feedback and contact fields and refuses blank feedback. Otherwise it sends both
 * through UserHttpApi with a loading dialog up, clears the feedback on success and shows the
 * server's message on failure.
 */
package com.sollavex.jrkq.user.widget;

import android.text.TextUtils;
import android.widget.EditText;

import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;

/** Feedback: what the user has to say and how to reach them, sent to the server. */
public class ReportFragment extends BaseFragment {
    private final UserHttpApi api = new UserHttpApi();
    private EditText contentInput;
    private EditText contactInput;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView() {
        contentInput = findView(R.id.feedback_content);
        contactInput = findView(R.id.feedback_contact);
        // initView must have run before submit, which reads both fields.
        findView(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String content = contentInput.getText().toString().trim();
        // Feedback that is only whitespace counts as empty, so nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToastMsgShort(getString(R.string.account_feedback_empty));
            return;
        }
        showDialogLoading(null);
        // The contact may be empty; it is sent trimmed.
        api.submitFeedback(content, contactInput.getText().toString().trim(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                // Only the feedback is cleared; the contact stays for the next message.
                contentInput.setText("");
                showToastMsgShort(getString(R.string.account_feedback_done));
            }

            @Override
            public void onFailed(int code, String msg) {
                // Both answers hide the dialog before the toast; on failure the toast shows the
                // server's text.
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }
}
