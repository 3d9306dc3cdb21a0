package cn.com.brivotia.netsign.crypto.test;

import com.edog.ELibrary;

public class TestSwsds10 {
    static {
    	ELibrary.getLibrary().i1("ODQx");
    }

    /**
     * Checks for the swsds crypto card: its native SDF library must load.
     */
    public static void main(String[] args) {
        try {
            System.loadLibrary("swsds");
            System.out.println("swsds crypto card library loaded");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("no hardware crypto card present (swsds library not found: " + e.getMessage() + ")");
        }
    }
}
