/*
 * Runs the material-matching search screen: a search box filtered by MyEditTextLengthFilter(12)
 * sits above a container that swaps between a history fragment (tag TAG_01) and a result fragment
 * (TAG_02). Submitting through the keyboard posts a MaterialSpecialSearch on LiveEventBus. This
 * screen's own observer of that key copies the keyword into the box and shows the results, so any
 * post on that key takes the same path. Clearing the box returns to history and posts an
 * unsuccessful LiveDataResult, while a successful result on that key also returns to history.
 * Cancel closes the screen.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.widget.chat.MyEditTextLengthFilter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialSpecialSearch;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 材料匹配
 */

public class WebViewTranslucentActivityV3 extends SystemBarActivity {

    private EditText searchEditText;
    private ImageView clearButton;
    private TextView cancelButton;

    @Override
    protected void initImmersionBar() {
        // Dark mode uses a fixed dark navigation bar and light status icons; day mode takes both
        // from the base class getters.
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            //暗黑模式
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.color_181920)
                    .init();
        } else {
            //白天模式
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i1;
    }

    @Override
    protected void initView() {
        View heightView1 = findView(R.id.c);
        //高度设为状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams rlLayoutParams = heightView1.getLayoutParams();
        // The spacer's height equals the status bar's, so the content starts below the transparent
        // bar.
        rlLayoutParams.height = statusBarHeight;
        heightView1.setLayoutParams(rlLayoutParams);

        searchEditText = (EditText) findView(R.id.de);
        searchEditText.setHint(getString(R.string.eu));
        clearButton = (ImageView) findView(R.id.d9);
        cancelButton = (TextView) findView(R.id.q3);

        // History is shown first; the result fragment is created only once a search event arrives.
        switchFragment("TAG_01");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        searchEditText.requestFocus(); //自动获取焦点
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                clearButton.setVisibility(TextUtils.isEmpty(searchEditText.getText()) ? View.GONE : View.VISIBLE);
                // An empty box returns to history and posts a result with success false. The
                // result observer below reacts only to success, so this post does not trigger
                // another switch.
                if (TextUtils.isEmpty(searchEditText.getText())) {
                    switchFragment("TAG_01");
                    final LiveDataResult result = new LiveDataResult();
                    result.setSuccess(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(result);
                }
            }
        });

        searchEditText.setOnEditorActionListener(this::onSearchAction);
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                if (result.isSuccess()) {
                    //切换到最近搜索
                    switchFragment("TAG_01");
                }
            }
        });

        // setFilters replaces any filters set in the layout with this single length limit of 12.
        InputFilter[] filters = {new MyEditTextLengthFilter(12)};
        searchEditText.setFilters(filters);
        clearButton.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which hides this button and switches to
            // history.
            searchEditText.setText("");
        });

        cancelButton.setOnClickListener(this::onCancelClicked);

        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch event) {
                // Events with a null or empty nickname are ignored. setText here fires
                // afterTextChanged again, but the text is non-empty, so it only shows the clear
                // button. The cursor is then moved to the end.
                if (event != null && !TextUtils.isEmpty(event.getNickname()) && searchEditText != null) {
                    searchEditText.setText(event.getNickname());        //把搜索关键字显示到输入框中
                    searchEditText.setSelection(event.getNickname().length());
                    switchFragment("TAG_02");
                }
            }
        });

    }


    @Override
    protected void processClick(View v) {

    }

    /**
     * 键盘搜索 action
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed; other actions return false so
        // default handling runs. Blank input such as three spaces trims to empty and shows a
        // toast, and the action is still consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchEditText.getText().toString();
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {//为空判断
                showToastMsgLong(getString(R.string.es));
                return true;
            }

            // The search is not run here: the posted event comes back through the observer in
            // bindEvent, which fills the box and switches to results.
            LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(keyword));

            return true;
        }
        return false;
    }

    /**
     * 取消
     */
    private void onCancelClicked(View v) {
        finish();
    }

    /**
     * 跳转入口
     */
    public static void start(LifecycleOwner lifecycleOwner) {
        // A null owner, or one that is neither a Fragment nor an Activity, starts nothing.
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, WebViewTranslucentActivityV3.class));
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            activity.startActivity(new Intent(activity, WebViewTranslucentActivityV3.class));
        }
    }


    /**
     * Fragment 实在显示 还是消失
     */
    private void switchFragment(String tagType) {
        if (TextUtils.isEmpty(tagType)) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tagType);

        // A fragment is created only once per tag and added under that tag, so later calls find it
        // by lookup. An unrecognized tag creates nothing.
        if (fragment == null) {
            if ("TAG_01".equals(tagType)) {
                fragment = MaterialSpecialSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tagType)) {
                fragment = MaterialSpecialSearchResultFragment.newInstance();
            }
            if (fragment != null) {
                fragmentManager.beginTransaction()
                        .add(R.id.nu, fragment, tagType)
                        .commitAllowingStateLoss();
            }
        }

        // Every current fragment is hidden in its own transaction, and then the target is shown.
        // Transactions run in commit order, so the show comes after the hides and only the target
        // stays visible. With an unrecognized tag, all fragments are hidden and none is shown.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f != null) {
                    fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
                }
            }
        }

        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

}
