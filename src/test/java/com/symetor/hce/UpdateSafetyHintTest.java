package com.symetor.hce;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.Activity.UpdateSafetyHintActivity;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The safety-information screen shows the key update's progress and result as the callback reports them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSafetyHintTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsUpdateProgressAndResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateSafetyHintActivity.class);
        intent.putExtra(UpdateSafetyHintActivity.CARDNO, "6217001234567890");
        UpdateSafetyHintActivity activity = Robolectric.buildActivity(UpdateSafetyHintActivity.class, intent).setup().get();
        activity.findViewById(R.id.safety_hint_btn).performClick();
        UpdateSafetyHintActivity.MyUpdateKeyCallBack callback = new UpdateSafetyHintActivity.MyUpdateKeyCallBack(activity);
        TextView hint = (TextView) activity.findViewById(R.id.tv_hint);
        callback.onUpdating();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在更新安全信息，请稍候", hint.getText().toString());
        callback.onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安全信息已更新", hint.getText().toString());
    }
}
