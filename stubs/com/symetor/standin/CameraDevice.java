/*
 * Stand-in for the phone's camera (a device that can't be had here). It keeps the picture now in
 * front of the lens and hands it, as one preview frame, to the screen that asked for the next
 * frame: the luminance plane, one byte a pixel, width x height (the first part of an NV21
 * preview frame). show() holds a picture up to the lens; each picture makes one frame. One user
 * at a time: open() gives null while the camera is in use.
 */
package com.symetor.standin;

public class CameraDevice {
    /** Gets a preview frame, as android.hardware.Camera.PreviewCallback does. */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static final CameraDevice camera = new CameraDevice();

    private boolean open;
    private byte[] picture;
    private int width, height;
    private PreviewCallback waiting;

    /** Opens the camera; null when it is already open. */
    public static CameraDevice open() {
        synchronized (camera) {
            if (camera.open) return null;
            camera.open = true;
            return camera;
        }
    }

    public synchronized void release() {
        open = false;
        waiting = null;
    }

    /** Asks for the next frame: given at once if a picture is in front of the lens, else when one is shown. */
    public void requestFrame(PreviewCallback callback) {
        synchronized (this) {
            waiting = callback;
        }
        deliver();
    }

    /** Holds a picture (luminance, width x height) in front of the lens. */
    public static void show(byte[] luminance, int width, int height) {
        synchronized (camera) {
            camera.picture = luminance;
            camera.width = width;
            camera.height = height;
        }
        camera.deliver();
    }

    private void deliver() {
        PreviewCallback callback;
        byte[] frame;
        synchronized (this) {
            if (!open || waiting == null || picture == null) return;
            callback = waiting;
            frame = picture;
            waiting = null;
            picture = null;
        }
        callback.onPreviewFrame(frame, width, height);
    }
}
