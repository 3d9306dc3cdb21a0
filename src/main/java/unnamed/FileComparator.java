/*
 * Orders File objects through compareFiles. compare casts both arguments to File, so any other
 * type throws ClassCastException.
 */
package unnamed;

import com.edog.ELibrary;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator {
    static { ELibrary.getLibrary().i1("MjkyMg=="); }

    public int compareFiles(File f1, File f2)    {
        return 0;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareFiles((File) obj1,(File) obj2);
    }

}
