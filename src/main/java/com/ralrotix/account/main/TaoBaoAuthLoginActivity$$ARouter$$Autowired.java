/*
 * Fills the @Autowired fields of TaoBaoAuthLoginActivity when that activity calls ARouter's
 * inject. mallService comes from ARouter's provider lookup. forceLogin comes from the intent extra
 * "forceLogin", falling back to the field's current value, which is false unless already set.
 */
package com.ralrotix.account.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.provider.IMallService;

public class TaoBaoAuthLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a TaoBaoAuthLoginActivity; any other object throws ClassCastException
    // here.
    TaoBaoAuthLoginActivity substitute = (TaoBaoAuthLoginActivity)target;
    substitute.mallService = ARouter.getInstance().navigation(IMallService.class);
    substitute.forceLogin = substitute.getIntent().getBooleanExtra("forceLogin", substitute.forceLogin);
  }
}
