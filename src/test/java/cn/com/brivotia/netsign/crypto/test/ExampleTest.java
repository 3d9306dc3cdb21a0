/*
 * Runs the example program Test.main with System.out captured in memory and checks three result
 * lines that it prints.
 */
package cn.com.brivotia.netsign.crypto.test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The README's example program runs each call and prints its result. */
public class ExampleTest {
    @Test
    public void printsEachResult() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // The name is fully qualified because the simple name Test is taken by the JUnit
            // annotation.
            cn.com.brivotia.netsign.crypto.test.Test.main(new String[0]);
        } finally {
            // Restored in finally so that a failing main does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        assertTrue(text, text.contains("SoftCryptoImpl.decrypt(TRIPLEDESCBC): INFOSEC test data"));
        assertTrue(text, text.contains("SoftCryptoImpl.verify(SHA1, INFOSEC): true"));
        assertTrue(text, text.contains("SoftCryptoImpl.importCAReplay: C=CN, O=INFOSEC, CN=Test CA"));
    }
}
