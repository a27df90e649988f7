/*
 * Member-center view model that loads level, privileges, rules, tasks and exchange data and
 * submits exchanges. Each request method builds an RxHttp call to a MemberConstant URL, runs it on
 * the io scheduler, delivers on the Android main thread and registers the subscription through
 * onScopeStart. The success callback puts the parsed result into that request's own LiveDataWrap;
 * failures go to a matching handler class that calls back into a package-private error method,
 * which sets code and message on the same wrapper. getMenuItems builds the profile menu list
 * synchronously from config and stored flags.
 */
package com.sollavex.jrkq.user.ui.member.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.MemberApplicationBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberDoneTaskBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberLevelBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanYiBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberUnDoneTaskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;


public class MemberVM extends BaseViewModel {

    public MemberVM(@NonNull Application application) {
        super(application);
    }

    /**
     * One wrapper per request: its success callback calls setValue and its error callback calls
     * setError, both on the main thread, so a repeat call replaces the previous result or error
     * rather than adding to it.
     */
    public LiveDataWrap<List<MemberDoneTaskBean>> doneTasks = new LiveDataWrap<>();
    public LiveDataWrap<MemberUnDoneTaskBean> undoneTask = new LiveDataWrap<>();

    public LiveDataWrap<MemberLevelBean> levelInfo = new LiveDataWrap<>();

    public LiveDataWrap<MemberQuanYiBean> quanYiInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MemberQuanRuleAndShuomingBean>> quanRules = new LiveDataWrap<>();

    public LiveDataWrap<MemberQiupiaoChangeQiuzuanQuanyiBean> exchangeQuanYiInfo = new LiveDataWrap<>();
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanResultiBean> exchangeResultInfo = new LiveDataWrap<>();

    public LiveDataWrap<MemberQiupiaoChangeQiuzuanHistoryiBean> exchangeHistoryInfo = new LiveDataWrap<>();


    public void loadExchangePrivilegeDetail() {
        // The empty braces make an anonymous ResponseParser subclass, which keeps
        // MemberQiupiaoChangeQiuzuanQuanyiBean in its generic signature so the parser can resolve
        // the type at run time; a plain instance would lose it to erasure. The other loaders use
        // the same pattern.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.exchangePrivilegeDetailUrl)))
                .asParser(new ResponseParser<MemberQiupiaoChangeQiuzuanQuanyiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExchangeQuanYiLoaded, new ExchangeDetailErrorHandler(this)));
    }

    private void onExchangeQuanYiLoaded(MemberQiupiaoChangeQiuzuanQuanyiBean memberQiupiaoChangeQiuzuanQuanyiBean) throws Exception {
        exchangeQuanYiInfo.setValue(memberQiupiaoChangeQiuzuanQuanyiBean);
    }

    /**
     * Package-private so ExchangeDetailErrorHandler in the same package can call it; only the code
     * and message from ErrorInfo are passed on to exchangeQuanYiInfo.
     */
    void onExchangeQuanYiError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        exchangeQuanYiInfo.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }


    public void loadUndoneTasks() {
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.undoneTaskUrl)))
                .asParser(new ResponseParser<MemberUnDoneTaskBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUndoneTaskLoaded, new UndoneTaskErrorHandler(this)));
    }

    private void onUndoneTaskLoaded(MemberUnDoneTaskBean memberUnDoneTaskBean) throws Exception {
        undoneTask.setValue(memberUnDoneTaskBean);
    }

    void onUndoneTaskError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        undoneTask.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Posts exchangeAmount and exchangeRate as form fields, both ints sent exactly as given with
     * no range check here. Because the result type is not generic, asResponse with a Class object
     * is enough instead of an anonymous parser. The outcome, success or failure, arrives in
     * exchangeResultInfo.
     */
    public void exchangeQiupiao(int exchangeAmount, int exchangeRate) {
        onScopeStart(getRxHttp(RxHttp.postForm(MemberConstant.buildUrl(MemberConstant.exchangeUrl)))
                .add("exchangeAmount", exchangeAmount)
                .add("exchangeRate", exchangeRate)
                .asResponse(MemberQiupiaoChangeQiuzuanResultiBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExchangeResultLoaded, new ExchangeResultErrorHandler(this)));
    }

    private void onExchangeResultLoaded(MemberQiupiaoChangeQiuzuanResultiBean memberQiupiaoChangeQiuzuanResultiBean) throws Exception {
        exchangeResultInfo.setValue(memberQiupiaoChangeQiuzuanResultiBean);
    }


    void onExchangeResultError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        exchangeResultInfo.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Requests one page with a fixed size of 20, sending desiredPageNumber unchanged as pageNum;
     * if the server counts pages from 1, page 2 covers entries 21 to 40. Each response replaces
     * exchangeHistoryInfo, so pages are not merged here and a caller showing a longer list must
     * keep earlier pages itself.
     */
    public void loadExchangeHistory(int desiredPageNumber) {
        final int desiredPageSize = 20;
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.exchangeHistoryUrl)))
                .add("pageNum", desiredPageNumber)
                .add("pageSize", desiredPageSize)
                .asParser(new ResponseParser<MemberQiupiaoChangeQiuzuanHistoryiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExchangeHistoryLoaded, new HistoryErrorHandler(this)));
    }

    private void onExchangeHistoryLoaded(MemberQiupiaoChangeQiuzuanHistoryiBean memberQiupiaoChangeQiuzuanHistoryiBean) throws Exception {
        exchangeHistoryInfo.setValue(memberQiupiaoChangeQiuzuanHistoryiBean);
    }


    void onExchangeHistoryError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        exchangeHistoryInfo.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    // 获取权益规则说明
    public void loadQuanRules() {
        // ResponseListParser yields a List of rule beans, matching the List type held by
        // quanRules; the anonymous subclass keeps the element type just as in the single-object
        // loaders.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.privilegeDescriptionUrl)))
                .asParser(new ResponseListParser<MemberQuanRuleAndShuomingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuanRulesLoaded, new RuleErrorHandler(this)));
    }

    private void onQuanRulesLoaded(List<MemberQuanRuleAndShuomingBean> memberQuanRuleAndShuomingBeans) throws Exception {
        quanRules.setValue(memberQuanRuleAndShuomingBeans);
    }

    void onQuanRulesError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        quanRules.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }


    // 获取已完成的成长任务
    public void loadDoneTasks() {
        // Same list parsing as loadQuanRules; each result replaces doneTasks as a whole.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.doneTaskUrl)))
                .asParser(new ResponseListParser<MemberDoneTaskBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDoneTasksLoaded, new DoneTaskErrorHandler(this)));
    }

    private void onDoneTasksLoaded(List<MemberDoneTaskBean> memberDoneTaskBeans) throws Exception {
        doneTasks.setValue(memberDoneTaskBeans);
    }


    void onDoneTasksError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        doneTasks.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    // 获取我的等级信息
    public void loadLevel() {
        // Without a login no request is made and neither callback runs, so nothing is posted and
        // levelInfo keeps whatever value or error it held before.
        if (!LoginManager.isLogin()) {
            return;
        }
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.levelUrl)))
                .asParser(new ResponseParser<MemberLevelBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLevelLoaded, new LevelErrorHandler(this)));
    }

    private void onLevelLoaded(MemberLevelBean memberLevelBean) throws Exception {
        levelInfo.setValue(memberLevelBean);
    }

    void onLevelError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        levelInfo.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    // 个人中心功能入口列表
    public List<MemberApplicationBean> getMenuItems() {
        // A new list is built on each call with entries added in a fixed order; the first int
        // given to each bean is fixed per entry, 0 to 8, and does not shift when earlier entries
        // are skipped, so it can differ from the list index. Example: if the first two config
        // checks fail and riskFlag is true, the first bean is the online-service entry with 3 at
        // index 0.
        List<MemberApplicationBean> beans = new ArrayList<>();
        if (BaseConfig.isMenuEnabled(ConfigId.getId373())) {
            beans.add(new MemberApplicationBean(0, R.drawable.nfa, "我的收藏"));
        }
        if (BaseConfig.isMenuEnabled(ConfigId.getId374())) {
            beans.add(new MemberApplicationBean(1, R.drawable.nfb, "财富等级"));
        }
        // With true as the default for a missing riskFlag, this entry shows only once false has
        // been stored.
        if (!SpUtil.getBoolean("riskFlag", true)) { // 风控开启时不显示模型订阅入口
            beans.add(new MemberApplicationBean(2, R.drawable.nfs, "模型订阅"));
        }
        // This entry has no condition, so the returned list always holds at least this one bean.
        beans.add(new MemberApplicationBean(3, R.drawable.nfg, "在线客服"));
        if (BaseConfig.isMenuEnabled(ConfigId.getId378())) {
            beans.add(new MemberApplicationBean(4, R.drawable.nfk, "常见问题"));
        }
        if (BaseConfig.isMenuEnabled(ConfigId.getId375())) {
            beans.add(new MemberApplicationBean(5, R.drawable.nfp, "活动中心"));
        }
        if (BaseConfig.isMenuEnabled(ConfigId.getId377())) {
            beans.add(new MemberApplicationBean(6, R.drawable.nfu, "喇叭历史"));
        }
        if (BaseConfig.isMenuEnabled(ConfigId.getId372())) {
            beans.add(new MemberApplicationBean(7, R.drawable.nfl, "申请主播"));
        }
        if (BaseConfig.isMenuEnabled(ConfigId.getId383())) {
            beans.add(new MemberApplicationBean(8, R.drawable.nfj, "推送管理"));
        }

        return beans;
    }

    // 获取我的权益
    public void loadQuanYi() {
        // Same single-object pattern as loadLevel but with no login check, so the request goes out
        // even when LoginManager reports no login.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.privilegeUrl)))
                .asParser(new ResponseParser<MemberQuanYiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuanYiLoaded, new QuanYiErrorHandler(this)));
    }

    private void onQuanYiLoaded(MemberQuanYiBean memberQuanYiBean) throws Exception {
        quanYiInfo.setValue(memberQuanYiBean);
    }

    void onQuanYiError(com.sollavex.jrkq.common.api.ErrorInfo errorInfo) {
        quanYiInfo.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

}
