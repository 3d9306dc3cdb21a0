/*
 * Shows the gesture password guide layout and wires its single button to GuideClickListener, which
 * moves on to creating a pattern and closes this screen.
 */
package com.symetor.lock;

import android.app.Activity;
import android.os.Bundle;

import com.edog.ELibrary;
import com.symetor.mobilepay.R;

public class GuideGesturePasswordActivity extends Activity{
	
	static {
		ELibrary.getLibrary().i1("MTI3NA==");
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_guide);
        findViewById(R.id.gesturepwd_guide_btn).setOnClickListener(new GuideClickListener(this));
    }
}
