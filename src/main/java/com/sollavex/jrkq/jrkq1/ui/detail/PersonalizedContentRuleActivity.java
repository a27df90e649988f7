package com.sollavex.jrkq.jrkq1.ui.detail;

/** 资讯详情 (text) as opened on Android 5 devices. */
public class PersonalizedContentRuleActivity extends BbsReplyDetailActivity {
}
