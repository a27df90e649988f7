/*
 * Fills the @Autowired field of ChooseGoodsActivity from its launch Intent: inject casts the
 * target, reads the Serializable extra "list_data" and casts it to the rights list, which stays
 * null when the extra is absent.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ChooseGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseGoodsActivity substitute = (ChooseGoodsActivity)target;
    substitute.rightsList = (java.util.ArrayList<com.sollavex.jrkq.user.ui.member.bean.MemberQuanRuleAndShuomingBean>)substitute.getIntent().getSerializableExtra("list_data");
  }
}
