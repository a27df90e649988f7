/*
 * Fills the ball match layout once the view model delivers the detail. initView assigns the video
 * and animation containers, and initData subscribes to the match detail. Each delivered
 * MatchItemBean becomes the inherited matchItem, is bound into the header views and is then
 * reported through onMatchLoaded. getSportType decides the status wording and the sport sent with
 * the odds parameters.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.webview.MatchWebView;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

/** The football and baseball match pages: league, time, teams, score and state, then the sport's tabs. */
abstract class BallMatchActivity extends BaseMatchActivity {

    @Override
    public int getLayoutId() {
        return R.layout.match_detail_ball;
    }

    @Override
    protected void initView() {
        // super.initView runs first so the base views are set up before the video views and
        // containers are looked up.
        super.initView();
        initVideoViews();
        videoContainer = findView(R.id.r2t);
        animContainer = findView(R.id.nqi);
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel.getMatchDetail().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                // matchItem must be set before bindMatch, which reads it throughout. onMatchLoaded
                // runs only after the header is filled.
                matchItem = data;
                bindMatch();
                onMatchLoaded();
            }

            @Override
            public void onError(int code, String msg) {
                onMatchLoadFailed(code, msg);
            }
        });
    }

    private void bindMatch() {
        // The status text is computed and stored on the bean first, because canPlayVideo on the
        // next line is decided from that stored text. timePlayed is narrowed to int for this call.
        matchItem.setMatchStatusDesc(ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(),
                matchItem.getMatchStatusCode(), (int) matchItem.getTimePlayed(), matchItem.getTimeInjuryAdd(), getSportType()));
        canPlayVideo = ConstantStatusCode.isCanPlayVideo(matchItem.getMatchStatusDesc());
        setText(findView(R.id.nq9), matchItem.getLeagueNick());
        setText(findView(R.id.ndh), TimeUtil.formatTime(matchItem.getMatchTime(), "yyyy-MM-dd HH:mm"));
        setText(findView(R.id.fd), matchItem.getHostTeamName());
        setText(findView(R.id.nqe), matchItem.getGuestTeamName());
        ImgLoadUtil.loadTeamLogo(this, matchItem.getHostTeamLogo(), (ImageView) findView(R.id.nij));
        ImgLoadUtil.loadTeamLogo(this, matchItem.getGuestTeamLogo(), (ImageView) findView(R.id.nik));
        // Only in-play and finished matches show numbers. Not-started, cancelled and postponed
        // ones show "-" for both sides.
        boolean scored = matchItem.isMatchLiving() || matchItem.isMatchFinished();
        setText(findView(R.id.ndz), scored ? String.valueOf(matchItem.getHostTeamScore()) : "-");
        setText(findView(R.id.nd3), scored ? String.valueOf(matchItem.getGuestTeamScore()) : "-");
        // Copied into the inherited focus field, and the follow view is then drawn from that field
        // rather than from the bean.
        focus = matchItem.getFocus();
        updateFocusView(focus);
        updateMatchStatusView();
        setupPlayerViews();
    }

    /**
     * This reads matchItem.matchTime, so matchItem must already be set. The id goes as text, so
     * 12345 becomes "12345".
     */
    protected IndexParams indexParams() {
        IndexParams params = new IndexParams();
        params.setMatchId(String.valueOf(matchId));
        params.setMatchType(getSportType());
        params.setMatchTime(matchItem.matchTime);
        return params;
    }

    @Override
    protected MatchWebView getWebView() {
        return animWebView;
    }

    @Override
    protected DKVideoView getVideoView() {
        return videoView;
    }

    @Override
    public android.view.View getHeaderView() {
        return findView(R.id.ndu);
    }
}
