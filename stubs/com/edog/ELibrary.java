/*
 * Stand-in for the protection tool's runtime library (outside code that can't be had).
 * The app's classes call it to unpack their hidden strings and code; this stand-in decodes
 * nothing and runs nothing: both calls return without doing anything.
 */
package com.edog;

public class ELibrary {
    private static final ELibrary LIBRARY = new ELibrary();

    public static ELibrary getLibrary() {
        return LIBRARY;
    }

    public void i1(String data) {
    }

    public void i0(Object owner, int index, Object[] args) {
    }
}
