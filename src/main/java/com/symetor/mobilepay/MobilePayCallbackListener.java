/*
 * Access callback that asks the owning MobilePay screen to re-check network state through
 * checkNetworkState once the awaited operation reports completion.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.AccessCallback;

class MobilePayCallbackListener implements AccessCallback
{
    final MobilePay owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5MQ==");
    }

    MobilePayCallbackListener(MobilePay pay)
    {
        super();
        owner = pay;
    }

    @Override
    public void onComplete()
    {
        // 网络检查完成
        owner.checkNetworkState();
    }
}
