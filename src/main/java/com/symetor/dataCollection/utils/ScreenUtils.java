package com.symetor.dataCollection.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.edog.ELibrary;

/**
 * Static-only helper class. The private constructor below keeps it from being instantiated.
 */
public class ScreenUtils {

    private static DisplayMetrics displayMetrics;
    static{
        // Runs once when the class is first loaded, so it always happens before the first call to
        // any method here.
        ELibrary.getLibrary().i1("MTAwNQ==");
    }

    private ScreenUtils() {

    }

    public static int[] getSceenInfo(Context context) {
        return null;
    }

    /**
     * @param context 参数context
     * @return 返回宽度
     */
    public static int getScreenWidth(Context context) {
        int width_val = 0;

        return width_val;
    }

    /**
     * @param context 参数context
     * @return 返回高度
     */
    public static int getScreenHeight(Context context) {
        int height = 0;

        return height;
    }

    /**
     * @param context 参数context
     * @return 返回屏幕密度
     */
    public static int getDensityDpi(Context context) {
        int dpi = 0;

        return dpi;
    }

    /**
     * @param context
     * @param value
     * @return 返回值
     */
    public static int DipToPixels(Context context, int value) {
        int scaledValue = 0;

        return scaledValue;
    }

    /**
     * @param context
     * @param pixelValue
     * @return 返回值
     */
    public static float PixelsToDip(Context context, int pixelValue) {
        float scaledValue = 0.0f;

        return scaledValue;
    }

    /**
     * 获取屏幕信息
     *
     * @param context 上下文
     * @return java.lang.String 屏幕信息
     */
    public static String getDisplayMetrics(Context context) {
        return null;
    }
}
