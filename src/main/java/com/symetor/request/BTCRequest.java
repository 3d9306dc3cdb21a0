/*
 * Mutable holder for one HTTP call: method, URL, form parameters and two further string maps.
 * BTCHttpConnection uses only the method, URL and params.
 */
package com.symetor.request;

import com.edog.ELibrary;

import java.util.HashMap;

public class BTCRequest {
    /**
     * Compared to GET ignoring case; any other value is sent as POST.
     */
    private String method;
    private String url;
    /**
     * Form fields; null is treated as no fields.
     */
    private HashMap<String, String> params;
    private HashMap<String, String> dbMap;
    private HashMap<String, String> varMap;

    static {
        ELibrary.getLibrary().i1("MTg1OA==");
    }

    /**
     * Leaves every field null, so the URL and method must be set before sending; a null URL throws
     * when the request is built.
     */
    public BTCRequest(){
    }

    /**
     * Keeps the given map reference, so later changes to that map show up in this request.
     */
    public BTCRequest(String method,String url,HashMap<String, String> params){
        this.method=method;
        this.url=url;
        this.params=params;
    }

    public HashMap<String, String> getDbMap() {
        return dbMap;
    }

    public void setDbMap(HashMap<String, String> dbMap) {
        this.dbMap = dbMap;
    }

    public HashMap<String, String> getVarMap() {
        return varMap;
    }

    public void setVarMap(HashMap<String, String> varMap) {
        this.varMap = varMap;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Includes every parameter value, so the text carries whatever the form holds.
        return "BTCRequest [method=" + method + ", url=" + url + ", params=" + params + ", dbMap=" + dbMap + ", varMap=" + varMap + "]";
    }

}
