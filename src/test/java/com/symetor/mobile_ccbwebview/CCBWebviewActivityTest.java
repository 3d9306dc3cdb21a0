/*
 * Starts StandInServer once, then opens CCBWebviewActivity with a url extra made by
 * ServerConfig.rebase. It checks three things in order: the web view loads that url, the view with
 * id 3 reloads it, and the last child of the layout bar finishes the activity.
 */
package com.symetor.mobile_ccbwebview;

import android.content.Intent;
import android.webkit.WebView;

import com.symetor.mobilepay.R;
import com.symetor.request.ServerConfig;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web view opens the page of its "url" extra; its close button ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class CCBWebviewActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        // @BeforeClass runs this once, before any test method builds the activity.
        StandInServer.start();
    }

    @Test
    public void opensUrlAndCloses() {
        String url = ServerConfig.rebase("http://www.bank.example/cn/index.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCBWebviewActivity.class);
        intent.putExtra("url", url);
        CCBWebviewActivity activity = Robolectric.buildActivity(CCBWebviewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.ccbwebviewlayout_webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The view is found by the raw id 3, not by an R constant. The assertion after the click
        // shows that this click reloads the web view exactly once.
        activity.findViewById(3).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        android.view.ViewGroup bar = (android.view.ViewGroup) activity.findViewById(R.id.layout);
        // The close control is taken to be the bar's last child, so a view added after it would
        // get this click instead.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertTrue(activity.isFinishing());
    }
}
