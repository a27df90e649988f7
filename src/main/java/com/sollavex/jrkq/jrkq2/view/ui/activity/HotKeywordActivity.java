/*
 * Search screen that hosts a HotMatchFragment for the "type" extra and forwards keywords to it.
 * initView creates and installs the fragment, and bindEvent wires the back button, the search
 * button and the keyboard's search action to it. The fragment itself loads and shows the matches.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.HotMatchFragment;

/**
 * The hot match search the rankings open ({@code type} says which matches, e.g. 103): the server's
 * hot matches of that type, and the matches found for a keyword.
 */
public class HotKeywordActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private EditText input;
    private HotMatchFragment matches;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, HotKeywordActivity.class).putExtra("type", type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_hot_keyword;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.ns);
        input = findView(R.id.hot_keyword_input);
        // A missing "type" extra gives 0.
        matches = HotMatchFragment.newInstance(getIntent().getIntExtra("type", 0));
        // replace rather than add, so a single HotMatchFragment sits in the container, and it is
        // the one search() reaches through matches.
        getSupportFragmentManager().beginTransaction().replace(R.id.hot_keyword_list, matches).commit();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        findView(R.id.hot_keyword_search).setOnClickListener(v -> search());
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action, so the keyboard does not also handle
                // it.
                return true;
            }
            return false;
        });
    }

    private void search() {
        // The keyword is trimmed but may be empty; it is passed on as is.
        matches.search(input.getText().toString().trim());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
