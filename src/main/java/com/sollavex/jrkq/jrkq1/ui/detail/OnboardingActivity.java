package com.sollavex.jrkq.jrkq1.ui.detail;

/** 资讯详情 (video): the news item with its video cover. */
public class OnboardingActivity extends BbsReplyDetailActivity {

    @Override
    protected boolean isVideo() {
        return true;
    }
}
