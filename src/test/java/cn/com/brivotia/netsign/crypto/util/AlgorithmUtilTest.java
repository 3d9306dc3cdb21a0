/*
 * Loads the algorithm table in hard mode and looks up digest and symmetric algorithms by name and
 * by OID. A second table that breaks the DTD must make initialize throw CryptoException.
 */
package cn.com.brivotia.netsign.crypto.util;

import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The algorithm table config/algorithm.xml, validated against its DTD. */
public class AlgorithmUtilTest {
    @Test
    public void listsTheAlgorithmsOfTheTable() {
        AlgorithmUtil.initialize("config/algorithm.xml", "hard");
        assertTrue(Arrays.asList(AlgorithmUtil.getDigestAlgNames()).containsAll(Arrays.asList("SHA1", "MD5")));
        assertTrue(Arrays.asList(AlgorithmUtil.getSymmetricalAlgNames()).containsAll(Arrays.asList("RC4", "DESEDE", "AES")));
        // The type code comes straight from the table entry for RC4.
        assertEquals(0x12, AlgorithmUtil.getSymmetricalAlgByName("RC4").getType());
        // Looks up the entry by the OID string of SHA-1 and gets its name back.
        assertEquals("SHA1", AlgorithmUtil.getDigestAlgByOId("1.3.14.3.2.26").getName());
    }

    @Test(expected = CryptoException.class)
    public void refusesATableThatBreaksTheDtd() throws Exception {
        // The DOCTYPE written below points at config/algorithm.dtd by file URI, so the parser
        // validates the temporary file against that DTD wherever the file lands.
        File bad = File.createTempFile("algorithm", ".xml");
        bad.deleteOnExit();
        FileWriter w = new FileWriter(bad);
        // A digest entry without its oid.
        w.write("<?xml version=\"1.0\"?>\n<!DOCTYPE algorithm-list SYSTEM \"" + new File("config/algorithm.dtd").toURI()
                + "\">\n<algorithm-list mode=\"hard\"><digest-algorithm-list><digest-algorithm name=\"SHA1\">"
                + "<key-algorithm value=\"0x220\"/></digest-algorithm></digest-algorithm-list>"
                + "<symmetrical-algorithm-list/></algorithm-list>\n");
        w.close();
        AlgorithmUtil.initialize(bad.getPath(), "hard");
    }
}
