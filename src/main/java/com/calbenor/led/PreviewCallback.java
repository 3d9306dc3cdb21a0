/*
 * A surface callback that LightPay attaches to the one-pixel preview view it creates for the sm701
 * model. Its create, change and destroy handlers are empty, so surface events trigger no action.
 */
package com.calbenor.led;

import android.view.SurfaceHolder;

import com.edog.ELibrary;

final class PreviewCallback
        implements SurfaceHolder.Callback {
    private LightPay lightPay;

    PreviewCallback(LightPay lightPay2) {
        this.lightPay = lightPay2;
    }

    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    static {
        ELibrary.getLibrary().i1("Mjc1NA==");
    }

}
