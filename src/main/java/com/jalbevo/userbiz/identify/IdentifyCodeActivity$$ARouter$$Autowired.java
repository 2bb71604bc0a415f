/*
 * Fills the phone field of IdentifyCodeActivity from its launching intent when ARouter.inject is
 * called on that activity.
 */
package com.jalbevo.userbiz.identify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route extras into the fields of {@link IdentifyCodeActivity}.
 */
public class IdentifyCodeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        IdentifyCodeActivity substitute = (IdentifyCodeActivity) target;
        // getStringExtra returns null when the extra is absent, and that null replaces the
        // empty-string default.
        substitute.phone = substitute.getIntent().getStringExtra("phone");
    }
}
