/*
 * checkPermission returns false for every context and permission string, without reading either
 * argument.
 */
package com.symetor.mobilepay;

import android.content.Context;

import com.edog.ELibrary;

public class PermissionChecker
{

    public static boolean checkPermission(Context context, String s)
    {
        return false;
    }

    static 
    {
        ELibrary.getLibrary().i1("MTUyOQ==");
    }
}
