/*
 * Copies the two delivery strings from the launching intent into the activity's public fields. The
 * activity calls inject at the start of initView, so until then the fields hold their empty
 * defaults, and an absent extra becomes null.
 */
package com.jalbevo.shopbiz.coin.order.detail.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// ARouter finds this class by name and fills the activity's fields from the intent extras
public class CoinTransListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CoinTransListActivity substitute = (CoinTransListActivity) target;

        substitute.deliveryCompany = substitute.getIntent().getStringExtra("deliveryCompany");
        substitute.deliverySn = substitute.getIntent().getStringExtra("deliverySn");
    }

}
