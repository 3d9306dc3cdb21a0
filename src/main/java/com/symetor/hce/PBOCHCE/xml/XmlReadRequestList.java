package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class XmlReadRequestList {

    /**
     * Each key holds a list, so one name can carry several values; null until assigned.
     */
    private HashMap<String, ArrayList<String>> xmlHashMap = null;

    static {
        ELibrary.getLibrary().i1("MTIzMQ==");
    }


    public HashMap<String, ArrayList<String>> readXmlBySAX(InputStream xml) {
        return null;
    }

}
