package cn.com.brivotia.netsign.crypto.test;

import com.edog.ELibrary;

public class TestSwsds10 {
    static {
    	ELibrary.getLibrary().i1("ODQx");
    }

    /**
     * Does nothing; running it only loads the class and runs its static block.
     */
    public static void main(String[] args) {
    }
}
