/*
 * Search result screen: it reads the keyword from the "search" extra and builds four tabs, each
 * with a fragment created for that keyword. A new search from the keyboard is pushed to every
 * fragment through searchFragments. Clearing the keyword finishes with no result, so the caller
 * reloads its history, while cancel returns RESULT_OK so the caller closes too. initView reads
 * searchKeyword, so it depends on getIntentData having run first.
 */
package com.sollavex.jrkq.main.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.widget.chat.MyEditTextLengthFilter;
import com.sollavex.jrkq.common.base.BaseFragmentStateAdapter;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.main.R;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultAnchorFragment;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultComplexFragment;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultLiveFragment;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultMatchFragment;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultNewsFragment;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultPostFragment;
import com.sollavex.jrkq.main.search.fragment.LiveSearchResultTeamFragment;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ReportDetailActivity extends BaseRefreshActivity {

    /**
     * titles and fragments are parallel: entry i of titles labels fragment i, and selectTab relies
     * on that to map a title to a tab index.
     */
    protected List<String> titles = new ArrayList<>();

    protected List<Fragment> fragments = new ArrayList<>();

    private EditText etKeyword;

    private ImageView ivKeyDel;

    private TextView tvCancel;

    private SlidingTabLayout tabLayout;
    /**
     * Null when the launching intent has no "search" extra; the fragments then get null and the
     * field stays blank.
     */
    private String searchKeyword;

    @Override
    protected void bindEvent() {
        etKeyword.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Emptying the field by any means, including the delete icon, ends this screen
                // without setting a result, so Activity0_dialog clears its input and reloads
                // history.
                boolean empty = TextUtils.isEmpty(etKeyword.getText());
                ivKeyDel.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    finish();
                }
            }
        });
        etKeyword.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        etKeyword.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        ivKeyDel.setOnClickListener(view -> {
            etKeyword.setText("");
            finish();
        });
        tvCancel.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Only the search key is consumed; the trimmed text is pushed to every result tab without
     * reopening the screen.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = etKeyword.getText().toString().trim();
            searchFragments(keyword);
            return true;
        }
        return false;
    }

    private void onCancelClick(View view) {
        // RESULT_OK is what makes Activity0_dialog finish as well when it receives this result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            searchKeyword = intent.getStringExtra("search");
        }
    }

    /**
     * Only an Activity owner can launch this screen; other owners are ignored because
     * startActivityForResult is called on the activity. The keyword travels under "search", which
     * getIntentData reads back.
     */
    public static void start(LifecycleOwner context, String keyword, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            intent = new Intent(activity, ReportDetailActivity.class);
            intent.putExtra("search", keyword);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.lw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarColor(com.sollavex.jrkq.baselib.R.color.color_181920).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(getStatusBarDarkFont()).init();
        }
    }

    @Override
    protected void initView() {
        //设置状态栏高度
        View statusBar = findView(R.id.c);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        etKeyword = findView(R.id.de);
        ivKeyDel = findView(R.id.d9);
        tvCancel = findView(R.id.q3);
        tabLayout = findView(R.id.o7);
        ViewPager vp = findView(R.id.n3);
        // Four tabs, each title added right before its fragment to keep the two lists aligned.
        titles.add("综合");
        fragments.add(LiveSearchResultComplexFragment.newInstance(searchKeyword));
        titles.add("主播");
        fragments.add(LiveSearchResultAnchorFragment.newInstance(searchKeyword));
        titles.add("直播");
        fragments.add(LiveSearchResultLiveFragment.newInstance(searchKeyword));
        titles.add("球队");
        fragments.add(LiveSearchResultTeamFragment.newInstance(searchKeyword));

        vp.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // A limit of fragments.size() - 1 (3 here) keeps all four pages alive, so searchFragments
        // also reaches tabs that are off screen.
        vp.setOffscreenPageLimit(fragments.size() - 1);
        // Tabs split the screen width evenly; for example, a 1080 px screen with 4 titles gives
        // 270 px per tab.
        float tabWidth = DisplayUtil.getScreenWidth(getContext()) * 1f / titles.size();
        tabLayout.setTabWidth(tabWidth);
        tabLayout.setViewPager(vp, titles.toArray(new String[0]));
        VibratorManager.INSTANCE.attachToTabLayout(tabLayout);
        // Prefills the field with the cursor at the end and shows the delete icon, since the
        // watcher set in bindEvent only toggles it on later edits.
        if (!TextUtils.isEmpty(searchKeyword)) {
            etKeyword.setText(searchKeyword);
            etKeyword.setSelection(searchKeyword.length());
            ivKeyDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Each fragment type is cast to call its own search method. The catch wraps the whole loop, so
     * an exception from one fragment skips the fragments after it.
     */
    private void searchFragments(String keyword) {
        try {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof LiveSearchResultComplexFragment) {
                    ((LiveSearchResultComplexFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultAnchorFragment) {
                    ((LiveSearchResultAnchorFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultLiveFragment) {
                    ((LiveSearchResultLiveFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultMatchFragment) {
                    ((LiveSearchResultMatchFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultNewsFragment) {
                    ((LiveSearchResultNewsFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultPostFragment) {
                    ((LiveSearchResultPostFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultTeamFragment) {
                    ((LiveSearchResultTeamFragment) fragment).search(keyword);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up the tab by title text; for example "球队" gives index 3. A title not in titles yields
     * -1, which is passed to setCurrentTab unchanged.
     */
    public void selectTab(String type) {
        int index = 0;
        try {
            index = titles.indexOf(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setCurrentTab(index);
    }
}
