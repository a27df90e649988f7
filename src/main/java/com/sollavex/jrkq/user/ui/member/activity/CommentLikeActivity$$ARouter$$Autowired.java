/*
 * Copies the qiupiao_count string extra from the launching Intent into the qiupiaoCount field of a
 * CommentLikeActivity when injection runs on it.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentLikeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentLikeActivity substitute = (CommentLikeActivity)target;
    // getStringExtra returns null when the extra is absent, and the parse in initView then throws
    // into its catch, leaving ticketCount at 0.
    substitute.qiupiaoCount = substitute.getIntent().getStringExtra("qiupiao_count");
    
  }
}
