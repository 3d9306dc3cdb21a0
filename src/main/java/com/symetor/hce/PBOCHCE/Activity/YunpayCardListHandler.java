/*
 * Handler for the wallet card list that reacts to the two default-card completion codes and
 * ignores any other code.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * 默认卡设置完成后，把列表中的默认标记移到所选的卡（msg.obj）上
 */
class YunpayCardListHandler extends Handler {
    final YunpayCardListActivity activity;

    YunpayCardListHandler(YunpayCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case YunpayCardListActivity.COMPLETE_SD:
            case YunpayCardListActivity.COMPLETE_HCE:
                // For these codes msg.obj must be a DefaultCardBean; any other object throws
                // ClassCastException.
                YunpayCardListActivity.access$4(activity, (SetDefaultCardActivity.DefaultCardBean) msg.obj);
                break;
            default:
                break;
        }
    }
}
