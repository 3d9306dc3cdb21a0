package com.symetor.hce;

import android.content.Intent;
import android.widget.TextView;

import com.symetor.TestSupport;
import com.symetor.hce.PBOCHCE.Activity.UpdateSafetyHintActivity;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The safety-information screen's button updates the card's keys and shows the result. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSafetyHintTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** 郑十一's account at the stand-in bank is not active yet: the server gives his cloud card no new keys (E1010). */
    @Test
    public void updateForACardWhoseAccountIsNotActiveShowsTheFailure() throws Exception {
        TestSupport.clearHceCards();
        String dpan = TestSupport.applyHceCard("6217000000000000021", "13800000011", false).getDpan();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateSafetyHintActivity.class);
        intent.putExtra(UpdateSafetyHintActivity.CARDNO, dpan);
        UpdateSafetyHintActivity activity = Robolectric.buildActivity(UpdateSafetyHintActivity.class, intent).setup().get();
        activity.findViewById(R.id.safety_hint_btn).performClick();
        TextView hint = (TextView) activity.findViewById(R.id.tv_hint);
        TestSupport.until(() -> "安全信息更新失败，请重试".equals(hint.getText().toString()));
        assertTrue(activity.findViewById(R.id.safety_hint_btn).isEnabled());
    }
}
