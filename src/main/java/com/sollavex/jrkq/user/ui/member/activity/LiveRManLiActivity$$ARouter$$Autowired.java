/*
 * Reads the boolean intent extra "ischangeDailyTask" into the changeDailyTask field of a
 * LiveRManLiActivity, keeping the field's current value when the extra is absent.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveRManLiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LiveRManLiActivity; any other object throws ClassCastException.
    LiveRManLiActivity substitute = (LiveRManLiActivity)target;
    substitute.changeDailyTask = substitute.getIntent().getBooleanExtra("ischangeDailyTask", substitute.changeDailyTask);
  }
}
