/*
 * Copies phone, invite, state and openId from the launching intent into
 * RegisterIdentifyCodeActivity when ARouter.inject runs on it.
 */
package com.jalbevo.userbiz.identify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route extras into the fields of {@link RegisterIdentifyCodeActivity}.
 */
public class RegisterIdentifyCodeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RegisterIdentifyCodeActivity substitute = (RegisterIdentifyCodeActivity) target;
        // String extras that are absent come back null and overwrite the empty-string defaults.
        substitute.phone = substitute.getIntent().getStringExtra("phone");
        substitute.invite = substitute.getIntent().getStringExtra("invite");
        // The field's current value is the fallback, so a missing state extra leaves it at 0.
        substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
        substitute.openId = substitute.getIntent().getStringExtra("openId");
    }
}
