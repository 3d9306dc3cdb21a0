package com.symetor.mobilepay.gif;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** A GifView measures like any view: to its frame (none yet), within what the layout gives it. */
@RunWith(RobolectricTestRunner.class)
public class GifViewTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void measuresWithoutAFrame() {
		GifView view = new GifView(RuntimeEnvironment.getApplication(), null);
		view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
		assertEquals(0, view.getMeasuredWidth());
		assertEquals(120, view.getMeasuredHeight());
	}
}
