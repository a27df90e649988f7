/*
 * Shows one match's analysis result for a football or basketball match: status, score, handicap,
 * corners, total goals or points, and the analysis text. initView reads the match item and sport
 * type from the arguments that newInstance packs. Requests start from lazy load, page retry, a
 * login broadcast or the first onResume. Full loads arrive on ptMatchLiveData and silent refreshes
 * on ptMatchRefreshLiveData. Both paths call bindMatchData, which stores matchBean, and isDataNull
 * checks that field to decide whether to show the empty page.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sollavex.jrkq.baselib.api.data.PtMatchBean
import com.sollavex.jrkq.baselib.data.UserInfo
import com.sollavex.jrkq.baselib.utils.AppUtils
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView
import com.sollavex.jrkq.common.api.StringChartConstant
import com.sollavex.jrkq.common.base.BaseRefreshFragment
import com.sollavex.jrkq.common.livedata.LiveDataObserver
import com.sollavex.jrkq.jrkq.R
import com.sollavex.jrkq.jrkq.data.MatchItemBean
import com.sollavex.jrkq.jrkq.ui.detail.vm.PtMatchVM
import com.sollavex.jrkq.jrkq.ui.detail.widget.PtTextView
import com.sollavex.jrkq.manager.RouteManager

class MatchPtResultFragment : BaseRefreshFragment() {
    private var refreshLayout: SmartRefreshLayout? = null
    private var memberEntryView: TextView? = null //ai分析入口
    private var analysisView: TextView? = null //ai分析内容
    private var titleView: TextView? = null //ai分析标题

    private var placeholderView: PlaceholderView? = null
    private var cornerView: PtTextView? = null
    private var handicapView: PtTextView? = null
    private var statusView: PtTextView? = null
    private var scoreView: PtTextView? = null
    private var totalGoalView: PtTextView? = null

    private var matchItem: MatchItemBean? = null
    /**
     * Copied from matchItem in initView. While it is null, initData, retry, the login observer and
     * onResume send no request.
     */
    private var matchId: Int? = null
    /**
     * Last non-null result passed to bindMatchData. A null bean never clears it, so the empty page
     * shows only when no result has been bound yet.
     */
    private var matchBean: PtMatchBean? = null
    /**
     * A value of 1 picks football labels and shows the corner row, and any other value picks
     * basketball. initView overwrites this default with Bundle.getInt, which returns 0 when the
     * key is missing, so arguments without sportType fall to basketball.
     */
    private var sportType: Int = 1

    /**
     * getPtMatchVM builds the view model on first access and returns the same instance after that.
     */
    private val ptMatchVmLazy: Lazy<PtMatchVM> = lazy {
        getViewModel(PtMatchVM::class.java)
    }

    /**
     * Cleared on the first onResume, so the silent refresh there runs once per fragment instance.
     */
    private var needsLoad: Boolean = true
    override fun getRefreshLayout(): SmartRefreshLayout {
        // Throws if called before initView has assigned the layout.
        return refreshLayout!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_pt_result
    }

    override fun getPlaceholderView(): PlaceholderView {
        return placeholderView!!
    }

    override fun onLazyLoad() {
        initData()
    }


    override fun bindEvent() {
        getPtMatchVM().ptMatchLiveData.observe(this, object :
            LiveDataObserver<PtMatchBean>() {
            override fun onError(code: Int, message: String?) {
                // Full-load errors end the loading and refresh states before deciding between the
                // member panel and the error page.
                hidePageLoading()
                getRefreshLayoutOrNull()?.finishRefresh()
                // 133000: the member prompt is shown instead of an error page
                if (code == 133000) {
                    findViewById<RelativeLayout>(R.id.rl_member).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_member).visibility = View.GONE
                    showPageError(message)
                }
            }

            override fun onSuccess(bean: PtMatchBean?) {
                hidePageLoading()
                findViewById<RelativeLayout>(R.id.rl_member).visibility = View.GONE
                getRefreshLayoutOrNull()?.finishRefresh()
                bindMatchData(bean)
                // A null bean leaves any earlier result on screen, and the page shows empty only
                // if nothing was ever bound.
                if (isDataNull()) {
                    showPageEmpty()
                }
            }
        })
        getPtMatchVM().ptMatchRefreshLiveData.observe(this, object : LiveDataObserver<PtMatchBean>() {
            override fun onError(code: Int, message: String?) {
                // Refresh failures never show the error page. They fall back to the empty page
                // only when no result has been bound yet.
                super.onError(code, message)
                getRefreshLayoutOrNull()?.finishRefresh()
                if (isDataNull()) {
                    showPageEmpty()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(bean: PtMatchBean?) {
                getRefreshLayoutOrNull()?.finishRefresh()
                bindMatchData(bean)
                if (isDataNull()) {
                    showPageEmpty()
                }
            }
        })

        getPtMatchVM().aiStatusLiveData.observe(this, object : LiveDataObserver<String>() {
            override fun onSuccess(msg: String?) {
                // The message content is ignored, and every success posts false on the shared
                // event key for other observers.
                LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean::class.java).post(false)
            }
        })

        memberEntryView?.setOnClickListener(::onMemberClick)
        //登录通知
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java)
            .observe(this, object : Observer<UserInfo?> {
                override fun onChanged(t: UserInfo?) {
                    // Reloads with the page loading indicator, but only when a match id is known.
                    val number = getMatchId()
                    if (number != null) {
                        showPageLoading()
                        getPtMatchVM().getPtMatch(number.toString())
                    }
                }
            })
    }

    private fun onMemberClick(v: View?) {
        val bundle = Bundle()
        // Flag passed to the member screen through the route bundle.
        bundle.putBoolean("ischangeDailyTask", true)
        RouteManager.navigation(activity, bundle, "/USER/MyMemberActivity")
    }

    private fun isDataNull(): Boolean {
        return matchBean == null
    }

    fun getMatchId(): Int? {
        return matchId
    }

    fun getPtMatchVM(): PtMatchVM {
        return ptMatchVmLazy.value
    }

    companion object {
        /**
         * The match bean travels as a Parcelable and sportType as an int, and initView reads both
         * back.
         */
        fun newInstance(bean: MatchItemBean?, sportType: Int): MatchPtResultFragment? {
            val fragment =
                MatchPtResultFragment()
            val bundle = Bundle()
            bundle.putParcelable("matchItem", bean)
            bundle.putInt("sportType", sportType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initVM() {
        super.initVM()
        getPtMatchVM().setOwner(this)
    }


    override fun initData() {
        // With no match id, nothing is requested and no loading indicator is shown.
        matchId?.let {
            showPageLoading()
            getPtMatchVM().getPtMatch(it.toString())
        }
    }

    override fun initView() {
        refreshLayout = findView(R.id.refresh_layout)
        memberEntryView = findView(R.id.tv_member_entry)
        analysisView = findView(R.id.tv_analysis)
        titleView = findView(R.id.tv_title)
        placeholderView = findView<PlaceholderView>(R.id.placeholder_view)
        cornerView = findView<PtTextView>(R.id.pt_corner)
        handicapView = findView<PtTextView>(R.id.pt_handicap)
        statusView = findView<PtTextView>(R.id.pt_status)
        scoreView = findView<PtTextView>(R.id.pt_score)
        totalGoalView = findView<PtTextView>(R.id.pt_total_goal)

        initRefreshLayout()

        // Reads the arguments after the refresh layout is set up, so matchId is available before
        // any load path runs.
        arguments?.run {
            sportType = getInt("sportType")
            matchItem = getParcelable("matchItem")
            matchId = matchItem?.matchId
        }

        refreshLayout?.setEnableLoadMore(false)

        titleView?.setText(StringChartConstant.AI_ANALYSIS_TITLE)
        (findView<TextView>(R.id.tv_pt_subtitle)).setText(StringChartConstant.MATCH_PT_SUBTITLE)
        (findView<TextView>(R.id.tv_member_tip)).setText(StringChartConstant.MATCH_PT_MEMBER_TIP)
        val errorLayout = findViewById<View>(R.id.rl_member)
        placeholderView?.run {
            // The retry button on the error page sends the same request as initData.
            setPageErrorRetryListener(::onRetryClick)
        }

    }

    private fun onRetryClick(v: View?) {
        matchId?.let {
            showPageLoading()
            getPtMatchVM().getPtMatch(it.toString())
        }
    }

    private fun bindMatchData(n: PtMatchBean?) {
        if (n == null) {
            return
        }
        // Toasts the remaining count only when times is non-empty and not "-1". For example, times
        // "3" shows a message ending in 3.
        if (!TextUtils.isEmpty(n.times) && !TextUtils.equals("-1", n.times)) {
            val msg = String.format(
                "本月可查看AI${StringChartConstant.AI_FEATURE_NAME}次数还剩 %s 次",
                n.times
            )
            showToastMsgLong(msg)
        }
        // Stored before the views are filled, so isDataNull reports false right after any non-null
        // bind.
        this.matchBean = n
        // Each row gets the bean, a title, a value text and its own index from 0 to 4. The status
        // row passes an empty value.
        statusView?.bindData(
            n, if (sportType == 1) {
                getString(R.string.pt_status_football)
            } else {
                getString(R.string.pt_status_basketball)
            }, "", 0
        )
        scoreView?.bindData(
            n, getString(R.string.pt_score), "${n.homeTeamScore} - ${n.awayTeamScore}", 1
        )
        handicapView?.bindData(
            n, if (sportType == 1) {
                StringChartConstant.FOOTBALL_HANDICAP_TITLE
            } else {
                StringChartConstant.BASKETBALL_HANDICAP_TITLE
            }, "${n.adHText}", 2
        )
        cornerView?.bindData(
            n, getString(R.string.pt_corner), "${n.homeTeamCorner} - ${n.awayTeamCorner}", 3
        )
        // The corner row is still bound for basketball but hidden.
        cornerView?.setVisibility(if (sportType == 1) View.VISIBLE else View.GONE)
        val homeTeamScore: Int = n.homeTeamScore
        val awayTeamScore: Int = n.awayTeamScore
        // Scores of 2 and 1 give "3", which formatScore then places into the goals or points
        // format string.
        val a2s: String = (homeTeamScore + awayTeamScore).toString()
        totalGoalView?.bindData(
            n, if (sportType == 1) {
                getString(R.string.pt_total_goals)
            } else {
                getString(R.string.pt_total_points)
            }, formatScore(a2s), 4
        )
        analysisView?.text=n.analysis
    }

    fun getRefreshLayoutOrNull(): SmartRefreshLayout? {
        return refreshLayout
    }

    fun formatScore(score: String): String {
        // Picks the goals format for sportType 1 and the points format otherwise, and substitutes
        // the summed score for %s.
        return if (sportType == 1) {
            String.format(AppUtils.getString(R.string.pt_total_goals_format), score)
        } else {
            String.format(AppUtils.getString(R.string.pt_total_points_format), score)
        }

    }

    override fun enableLazyData() = true

    override fun onResume() {
        super.onResume()
        if (needsLoad) {
            needsLoad = false
            // Uses refreshPtMatch, so the result comes through ptMatchRefreshLiveData without the
            // page loading indicator.
            matchId?.let { getPtMatchVM().refreshPtMatch(it.toString()) }
        }
    }
}
