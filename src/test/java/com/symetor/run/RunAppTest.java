/*
 * Runs the RunApp driver as a nested JUnit run and checks that its printed output names the
 * launcher activity.
 */
package com.symetor.run;

import static org.junit.Assert.assertTrue;

import com.symetor.standin.StandInServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/** The start: ./run's driver brings up the manifest's Application and launcher screen and prints it. */
public class RunAppTest {

    @Test
    public void startShowsTheLauncherScreen() throws Exception {
        StandInServer.start();
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // A single quit line on standard input lets the driver stop instead of waiting for
            // more commands. Its output is captured as UTF-8 text.
            System.setIn(new ByteArrayInputStream("quit\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            assertTrue(JUnitCore.runClasses(RunApp.class).wasSuccessful());
        } finally {
            // The real streams are restored in finally, so a failing run does not leave later
            // tests reading or writing the swapped streams.
            System.setIn(in);
            System.setOut(out);
        }
        // The captured text doubles as the failure message, showing what was printed if the
        // heading is missing.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("== com.symetor.mobilepay.LoadingActivity"));
    }
}
