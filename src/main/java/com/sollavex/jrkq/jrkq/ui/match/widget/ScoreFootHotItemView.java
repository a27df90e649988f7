/*
 * Renders a football match row whose layout adds live scores, a VS or dash separator, half-time
 * and corner text, and per-team status nodes on top of the inherited binding. bindData runs the
 * parent binding first and then fills the two FootMatchStatusView rows from the bean. bindExtras
 * is the hook that leads to setTeamScore, which in turn calls setHalfAndCornerText. The score
 * views keep their old text until setTeamScore overwrites it, and the goal animation check
 * compares against that old text.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.t.bean.ScoreListAnimationBean;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchAdapterHelper;
import com.sollavex.jrkq.widget.FootMatchStatusView;

public class ScoreFootHotItemView extends ScoreFootHostStartView {
    public ScoreFootHotItemView(Context context) {
        super(context);
    }

    public ScoreFootHotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds text such as "半1-0 角5-3" from the half-time scores and corner counts, or empty text
     * when the match state hides it. For example, statusCode 20 with status 2 shows the text,
     * while statusCode 41 or any status below 1 blanks it whatever else holds.
     */
    private void setHalfAndCornerText(TextView textView, MatchScheduleListItemBean bean) {
        MatchScheduleTodayStatsResponseItemBean penalty = bean.penalty;
        int statusCode = bean.statusCode;

        //按比赛状态决定是否显示半场比分和角球比分
        boolean halfCornerVisiable = statusCode == 2 || statusCode == 1 || statusCode >= 20 ? true : false;
        int status = bean.status;
        if(status < 1){
            halfCornerVisiable = false;
        }

        int hostCorner, guestCorner;
        if (statusCode == 41) {
            halfCornerVisiable = false;
        }
        // Corner counts from penalty, when present, take precedence over the bean's own hostCorner
        // and guestCorner fields.
        if (penalty != null) {
            hostCorner = penalty.getHostCorner();
            guestCorner = penalty.getGuestCorner();
        } else {
            hostCorner = bean.hostCorner;
            guestCorner = bean.guestCorner;
        }

        String cornerString = halfCornerVisiable ? ("半" + bean.hostHalfScore + "-" + bean.guestHalfScore + " 角" + hostCorner + "-" + guestCorner) : "";
        textView.setText(cornerString);
    }

    //比分显示
    private void setTeamScore(MatchScheduleListItemBean bean) {
        TextView hostTeamScoreView = findViewById(R.id.oai);
        TextView awayTeamScoreView = findViewById(R.id.oaq);
        TextView vsView = findViewById(R.id.oaa);
        String hostTeamScore, awayTeamScore;

        int status = bean.status;
        // Status 1 or 4 leaves both scores blank. Any other status shows the number, and a score
        // of zero or below shows as "0", so a negative value never reaches the view.
        hostTeamScore = ((status == 1 || status == 4)) ? "" : (bean.hostTeamScore > 0 ? String.valueOf(bean.hostTeamScore) : "0");
        awayTeamScore = ((status == 1 || status == 4)) ? "" : (bean.guestTeamScore > 0 ? String.valueOf(bean.guestTeamScore) : "0");

        //显示VS的逻辑
        if (TextUtils.isEmpty(hostTeamScore) && TextUtils.isEmpty(awayTeamScore)) {
            vsView.setText("VS");
            vsView.setSelected(false);
        } else {
            vsView.setText("-");
            vsView.setSelected(true);
        }


        TextView hostScoreAnimView = findViewById(R.id.ni2);
        Object hostViewTag = hostScoreAnimView.getTag();
        TextView guestScoreAnimView = findViewById(R.id.nd1);
        Object guestViewTag = guestScoreAnimView.getTag();
        // A recycled row may still carry the animation tag of another match; cancelling it stops a
        // goal animation from running over the wrong match.
        if (hostViewTag instanceof ScoreListAnimationBean && bean.matchId != ((ScoreListAnimationBean) hostViewTag).matchId) {
            ((ScoreListAnimationBean) hostViewTag).animatorSet.cancel();
        }
        if (guestViewTag instanceof ScoreListAnimationBean && bean.matchId != ((ScoreListAnimationBean) guestViewTag).matchId) {
            ((ScoreListAnimationBean) guestViewTag).animatorSet.cancel();
        }

        //推送进球监听
        if (bean.isScorePush && 2 == bean.getStatus()) {
            // The comparison reads the text still shown from the previous bind, so it must run
            // before the setText calls below. Empty or non-numeric text parses as 0. For example,
            // a new host score of 2 against shown text "1" plays the host animation.
            int hostScoreNumber = StringParser.parseInt(hostTeamScoreView.getText().toString(), 0);
            if (bean.hostTeamScore > hostScoreNumber) {
                MatchAdapterHelper.playScoreAnimation(hostScoreAnimView, bean, 4);
            }

            int guestScoreNumber = StringParser.parseInt(awayTeamScoreView.getText().toString(), 0);
            if (bean.guestTeamScore > guestScoreNumber) {
                MatchAdapterHelper.playScoreAnimation(guestScoreAnimView, bean, 4);
            }
        }
        hostTeamScoreView.setText(hostTeamScore);
        awayTeamScoreView.setText(awayTeamScore);

        if (status == 2 || status == 3) {
            //状态为2、3时显示红色比分
            hostTeamScoreView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
            awayTeamScoreView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
        } else {
            hostTeamScoreView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
            awayTeamScoreView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
        }

        //半场比分 和 角球 逻辑
        TextView cornerView = findViewById(R.id.ndy);
        setHalfAndCornerText(cornerView, bean);
    }

    /**
     * The status node rows are filled from getHostStatus and getAwayStatus only after the parent's
     * binding has run.
     */
    @Override
    public void bindData(MatchScheduleListItemBean bean, BaseViewHolder holder, int position, int sortValue) {
        super.bindData(bean, holder, position, sortValue);
        FootMatchStatusView hostStatusView = findViewById(R.id.oao);
        FootMatchStatusView guestStatusView = findViewById(R.id.oah);
        hostStatusView.setNodes(bean.getHostStatus());
        guestStatusView.setNodes(bean.getAwayStatus());
    }

    @Override
    int getLayoutId() {
        return R.layout.r6k;
    }

    @Override
    void bindExtras(MatchScheduleListItemBean bean, BaseViewHolder holder, int position) {
        // This is the only caller of setTeamScore, so the score, separator, animation and corner
        // updates all happen whenever this hook runs.
        setTeamScore(bean);
    }
}
