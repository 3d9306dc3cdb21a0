/*
 * Blinks the camera flash to send a value computed by Encode, using a signalling scheme chosen
 * from the lower-cased device model. sendCode usually runs on a FlashThread. It encodes the value
 * and a check value, then takes one of two routes. It either hands a comma-separated pulse string
 * to a vendor interface, or toggles the torch itself with timed sleeps driven by the native
 * nrziEncode or threeEncode output. The camera, its cached parameters, the delay fields and
 * bitString are mutable fields that each path overwrites. The torch-toggling and service paths
 * report 0 for success or 1 for failure through the ResultCallback, so setPayCallback must be
 * called before sending.
 */
package com.calbenor.led;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.calbenor.util.Encode;
import com.calbenor.util.ResultCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LightPay {
    /**
     * Created only for the sm701 model, as a one-pixel view added to the activity window to host
     * the camera preview.
     */
    private SurfaceView surfaceView;
    private String deviceModel;
    private ResultCallback payCallback;
    private SurfaceHolder surfaceHolder;
    /**
     * Parameters cached from the open camera. torchOn and torchOff do nothing while this is null,
     * so a failed open turns every toggle into a no-op.
     */
    private Camera.Parameters parameters;
    private SurfaceHolder.Callback surfaceCallback;
    private Camera camera;
    private Context context;
    /**
     * Sleep lengths in milliseconds. In flashNrzi, shortDelay separates toggles inside a symbol
     * and longDelay ends a symbol. In flashThree they are the hold times for codes 0, 1 and 2.
     * sendCode overwrites them per model, and the new values stay on this instance.
     */
    private int shortDelay = 1;
    private int mediumDelay = 11;
    private int longDelay = 20;
    /**
     * Records NRZI symbols as they are flashed: a "0" per gap inside a symbol and a "1" per symbol
     * end.
     */
    private String bitString;
    /**
     * Reflection handles. parametersClass is set lazily once in sendCode; the other three are
     * reassigned on every sendToTorchService call.
     */
    private Class parametersClass;
    private Class torchServiceClass;
    private Class serviceManagerClass;
    private Class torchStubClass;

    public LightPay(Context activity) {
        Build.MANUFACTURER.toLowerCase();
        deviceModel = Build.MODEL.toLowerCase();
        this.parameters = null;
        this.surfaceCallback = new PreviewCallback(this);
        this.bitString = "";
        this.context = activity;
        // Only the sm701 model opens the camera here and attaches a preview surface. sendCode then
        // skips openCamera for that model and relies on this camera.
        if (deviceModel.equals("sm701")) {
            try {
                this.camera = Camera.open();
                this.surfaceView = new SurfaceView(activity);
                this.surfaceHolder = this.surfaceView.getHolder();
                this.surfaceHolder.addCallback(this.surfaceCallback);
                this.surfaceHolder.setType(3);
                ((Activity) this.context).getWindow().addContentView(this.surfaceView,
                        new ViewGroup.LayoutParams(1, 1));
                this.parameters = this.camera.getParameters();
            } catch (Exception e) {
                // parameters is assigned last, so on any failure it is still null and later torch
                // calls do nothing.
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
                e.printStackTrace();
            }
        }

    }

    static {
        // Provides judgeMobile, nrziEncode and threeEncode; if the library cannot be loaded, class
        // initialization fails.
        System.loadLibrary("defray");
    }

    private native String judgeMobile(String str);

    /**
     * Returns run lengths. Each entry is the number of torch toggles for one symbol, as consumed
     * by flashNrzi and by the four-delay loop in sendCode.
     */
    private native int[] nrziEncode(long l, long i);

    /**
     * Returns a sequence of codes 0, 1 or 2; the last two arguments carry the medium and long
     * durations.
     */
    private native int[] threeEncode(long l, long i, int j, int k);

    /**
     * Opens the default camera and caches its parameters; the preview is started on every model
     * except the four listed. On failure both fields are nulled, so the torch helpers become
     * no-ops and the flash loops report 1.
     */
    public void openCamera() {
        try {
            this.camera = Camera.open();
            this.parameters = this.camera.getParameters();

            if (!deviceModel.equals("gt-i9300") && !deviceModel.equals("htc one s") && !deviceModel.equals("htc 802w") && !deviceModel.equals("m35c")) {
                this.camera.startPreview();
            }

        } catch (Exception e) {
            this.parameters = null;
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
            System.out.println(e);
        }
    }

    /**
     * Returns at once; the result arrives later through the pay callback, on the new thread.
     */
    public void startFlashThread(long value, int count) {
        new FlashThread(this, value, count).start();
    }

    public void setPayCallback(ResultCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * The "shining" mode is set only on the cached parameters. It reaches the camera when sendCode
     * calls setParameters.
     */
    public void openShiningCamera() {
        try {
            this.camera = Camera.open();
            this.camera.startPreview();
            this.parameters = this.camera.getParameters();
            this.parameters.setFlashMode("shining");
        } catch (Exception e) {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
            System.out.println(e);
        }
    }

    // Picks the "on" delay while the torch is lit, otherwise the "off" delay.
    private static long pickDelay(boolean isOn, int pulseA, int pulseB) {
        return isOn ? (long) pulseA : (long) pulseB;
    }

    /**
     * Package-level accessor for the camera field.
     */
    static Camera getCamera(LightPay pay) {
        return pay.camera;
    }

    /**
     * Encodes value with count, derives a check value from it, then dispatches on the model. The
     * first branch uses a vendor method on Camera.Parameters, the next two send a pulse string to
     * the rftorch service, and all other models toggle the torch from this thread.
     */
    static void sendCode(LightPay pay, long value, int count) throws InterruptedException {
        long first = new Encode(pay.context).encode(value, count);
        long second = new Encode(pay.context).checkValue(first);
        // contains matches any model string that includes this text, whereas most later checks
        // need an exact match.
        if (pay.deviceModel.contains("zte geek ii pro 4g")) {
            pay.openShiningCamera();
            String msg = pay.buildPatternString(first, second);
            // Cached across calls. On builds without the vendor method, getMethod throws
            // NoSuchMethodException, which falls back to NRZI flashing with 15 ms pulses and 50 ms
            // symbol gaps.
            if (pay.parametersClass == null) {
                pay.parametersClass = Camera.Parameters.class;
            }
            try {
                Method method = pay.parametersClass.getMethod("setZTEFlashShiningTime", String.class);
                method.setAccessible(true);
                if (msg != null && pay.parameters != null) {
                    method.invoke(pay.parameters, msg);
                }
                // A non-null camera means openShiningCamera got past getParameters, so
                // setParameters applies both the shining mode and the pulse string before release.
                if (pay.camera != null) {
                    pay.camera.setParameters(pay.parameters);
                    pay.camera.release();
                    pay.camera = null;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                pay.openCamera();
                pay.shortDelay = 15;
                pay.longDelay = 50;
                pay.flashNrzi(first, second);
            }
        } else if (pay.deviceModel.contains("gn9000l")) {
            String msg = pay.buildPatternString(first, second);
            if (msg != null) {
                // The returned string is never null. sendToTorchService reports the result itself.
                pay.sendToTorchService(msg, first, second);
            } else {
                pay.payCallback.onResult(1);
            }
        } else if (pay.deviceModel.contains("gn9004")) {
            String msg = pay.buildPatternString(first, second);
            if (msg != null) {
                pay.sendToTorchService(msg, first, second);
            } else {
                pay.payCallback.onResult(1);
            }
        } else {
            // The sm701 camera was opened in the constructor. Other models open it now and wait
            // 200 ms before the first toggle.
            if (!pay.deviceModel.equals("sm701")) {
                pay.openCamera();
                Thread.sleep(200L);
            }
            // Models outside this list flash NRZI, except gt-i9300 on SDK 16 or lower. Listed
            // models use flashThree; those without a timing case below, such as any matching
            // i9308, keep the current delays.
            if (!pay.deviceModel.equals("htc t328w") && !pay.deviceModel.equals("sc-05d") && !pay.deviceModel.equals("sch-i939")
                    && !pay.deviceModel.contains("i9308") && !pay.deviceModel.equals("huawei d2-2010") && !pay.deviceModel.equals("coolpad 9070")
                    && !pay.deviceModel.equals("gn868") && !pay.deviceModel.equals("huawei mt1-u06") && !pay.deviceModel.equals("mi 1sc")
                    && !pay.deviceModel.equals("v183")) {
                // On SDK_INT 16 or lower, the three-level scheme runs with the current delays.
                // Newer versions use NRZI with 1 ms pulses and 40 ms symbol gaps.
                if (pay.deviceModel.equals("gt-i9300") && Build.VERSION.SDK_INT <= 16) {
                    pay.flashThree(first, second);
                } else if (pay.deviceModel.equals("gt-i9300")) {
                    pay.shortDelay = 1;
                    pay.longDelay = 40;
                    pay.flashNrzi(first, second);
                } else {
                    // The native lookup returns the delays as "a/b" or "onPulse/offPulse/onSplit/offSplit".
                    String[] delayParts = pay.judgeMobile(pay.deviceModel).split("/");
                    // Four parts select the inline loop below, with separate on and off timings.
                    // Any other count falls through to flashNrzi using the first two parts.
                    // Parsing happens outside any try block, so a non-numeric part throws
                    // NumberFormatException out of sendCode.
                    if (delayParts.length == 4) {
                        int[] delays = new int[4];
                        for (int i = 0; i < delayParts.length; i++) {
                            delays[i] = Integer.valueOf(delayParts[i]);
                        }
                        // Toggles like flashNrzi, but the sleep depends on the new torch state:
                        // delays[0] after turning on and delays[1] after turning off within a
                        // symbol, and delays[2] or delays[3] after each symbol. Example: run
                        // lengths {2,1} with spec 5/6/30/40 give on, 5 ms, off, 40 ms, on, 30 ms,
                        // then off.
                        int[] flashResult = pay.nrziEncode(first, second);
                        boolean isOn = false;
                        int i = 0;
                        try {
                            for (; i < flashResult.length; i++) {
                                int pulses = flashResult[i];
                                for (int k = 0; k < pulses; k++) {
                                    if (!isOn) {
                                        pay.torchOn();
                                        isOn = true;
                                    } else {
                                        pay.torchOff();
                                        isOn = false;
                                    }
                                    if (k != pulses - 1) {
                                        Thread.sleep(pickDelay(isOn, delays[0], delays[1]));
                                    }
                                }
                                Thread.sleep(pickDelay(isOn, delays[2], delays[3]));
                            }
                            // Ends with the torch off. If it is already off, one extra on pulse of
                            // delays[0] ms is flashed first.
                            if (isOn) {
                                pay.torchOff();
                            } else {
                                pay.torchOn();
                                Thread.sleep(pickDelay(true, delays[0], delays[1]));
                                pay.torchOff();
                            }
                            // The sm701 camera belongs to the constructor's preview and is left
                            // open here.
                            if (!pay.deviceModel.equals("sm701")) {
                                if (!pay.deviceModel.equals("gt-i9300") && pay.camera != null) {
                                    pay.camera.stopPreview();
                                }
                                // A null camera means openCamera failed and every toggle did
                                // nothing, so 1 is reported.
                                if (pay.camera != null) {
                                    pay.camera.release();
                                    pay.camera = null;
                                    pay.payCallback.onResult(0);
                                    return;
                                }
                                pay.payCallback.onResult(1);
                            }
                            return;
                        } catch (Exception e) {
                            if (pay.camera != null) {
                                pay.camera.release();
                                pay.camera = null;
                                pay.payCallback.onResult(1);
                            }
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Two-part specs give the pulse and symbol-gap times for flashNrzi. A spec
                    // with fewer than two parts throws ArrayIndexOutOfBoundsException here.
                    pay.shortDelay = Integer.valueOf(delayParts[0]);
                    pay.longDelay = Integer.valueOf(delayParts[1]);
                    pay.flashNrzi(first, second);
                }
            } else {
                // Per-model timings for the three-level scheme. Other listed models keep the
                // delays this instance currently holds, which start at 1, 11 and 20 ms.
                if (pay.deviceModel.equals("huawei mt1-u06")) {
                    pay.shortDelay = 1;
                    pay.mediumDelay = 13;
                    pay.longDelay = 24;
                } else if (pay.deviceModel.equals("coolpad 9070")) {
                    pay.shortDelay = 1;
                    pay.mediumDelay = 13;
                    pay.longDelay = 24;
                } else if (pay.deviceModel.equals("gn868")) {
                    pay.shortDelay = 1;
                    pay.mediumDelay = 12;
                    pay.longDelay = 24;
                } else if (pay.deviceModel.equals("k-touch w95")) {
                    pay.shortDelay = 3;
                    pay.mediumDelay = 15;
                    pay.longDelay = 26;
                } else if (pay.deviceModel.equals("v183")) {
                    pay.shortDelay = 1;
                    pay.mediumDelay = 11;
                    pay.longDelay = 22;
                }
                pay.flashThree(first, second);
            }
        }
    }

    /**
     * For each threeEncode code, toggles the torch and holds the new state for shortDelay,
     * mediumDelay or longDelay ms (codes 0, 1 and 2); any other code is skipped without a toggle.
     * Codes {0,2,1} with delays 1/11/20 give on 1 ms, off 20 ms, on 11 ms, then a final off.
     */
    private void flashThree(long first, long second) {
        boolean isOn = false;
        try {
            int[] flashResult = this.threeEncode(first, second, this.mediumDelay, this.longDelay);
            for (int i = 0; i < flashResult.length; i++) {
                if (flashResult[i] == 0) {
                    isOn = toggleFlashAndWait(this.shortDelay, isOn);
                } else if (flashResult[i] == 1) {
                    isOn = toggleFlashAndWait(this.mediumDelay, isOn);
                } else if (flashResult[i] == 2) {
                    isOn = toggleFlashAndWait(this.longDelay, isOn);
                }
            }

            if (isOn)
                torchOff();

            // Success is judged by the camera still being open, since a failed open nulls it and
            // the toggles then do nothing.
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
                this.payCallback.onResult(0);
            } else {
                this.payCallback.onResult(1);
            }
        } catch (Exception e) {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
                this.payCallback.onResult(1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Looks up the "rftorch" system service through hidden framework classes and passes it the
     * comma pattern. Only NoSuchMethodException falls back to camera NRZI; other failures are
     * logged and reported as 1.
     */
    private void sendToTorchService(String msg, long first, long second) {
        try {
            torchServiceClass = Class.forName("android.os.IRFTorchService");
            serviceManagerClass = Class.forName("android.os.ServiceManager");
            torchStubClass = Class.forName("android.os.IRFTorchService$Stub");
            Method m1 = torchStubClass.getMethod("asInterface", IBinder.class);
            Method m2 = serviceManagerClass.getMethod("getService", String.class);
            Method m3 = torchServiceClass.getMethod("setVal", String.class);
            m1.setAccessible(true);
            m2.setAccessible(true);
            m3.setAccessible(true);
            // Reflection ignores the receiver for static methods, so passing a Class object here
            // is harmless. getService returns the binder, and asInterface wraps it for setVal.
            Object o = m2.invoke(serviceManagerClass, "rftorch");
            Object torchInterface = m1.invoke(torchServiceClass, o);
            m3.invoke(torchInterface, msg);
            payCallback.onResult(0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            payCallback.onResult(1);
        } catch (SecurityException e) {
            e.printStackTrace();
            payCallback.onResult(1);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();

            // The service paths never opened the camera, so it is opened here before falling back
            // to NRZI with 15 ms pulses and 50 ms symbol gaps.
            openCamera();
            shortDelay = 15;
            longDelay = 50;
            flashNrzi(first, second);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            payCallback.onResult(1);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            payCallback.onResult(1);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            payCallback.onResult(1);
        }

    }

    /**
     * Flips the torch, sleeps for delay ms with the new state held, and returns that state so the
     * caller can keep tracking it.
     */
    private boolean toggleFlashAndWait(int delay, boolean isOn) throws InterruptedException {
        boolean flashStatu;
        if (isOn) {
            flashStatu = false;
            this.torchOff();
        } else {
            flashStatu = true;
            this.torchOn();
        }
        Thread.sleep((long) delay);
        return flashStatu;
    }

    /**
     * Maps threeEncode codes 0, 1 and 2 (encoded with medium 18 and long 28) to "4", "18" and
     * "28", joined by commas; other codes are dropped. Codes {0,2,1} build "4,28,18," and the
     * trailing comma is trimmed to "4,28,18". A null encoder result gives an empty string, never
     * null.
     */
    private String buildPatternString(long first, long second) {
        String msg = "";
        int[] result = this.threeEncode(first, second, 18, 28);
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                if (result[i] == 0) {
                    msg = msg + "4,";
                } else if (result[i] == 1) {
                    msg = msg + "18,";
                } else if (result[i] == 2) {
                    msg = msg + "28,";
                }
            }
        }

        if ((msg != null) && (msg.length() > 0)) {
            msg = msg.substring(0, msg.length() - 1);
        }
        return msg;
    }

    /**
     * Pushes torch mode to the camera and requires it to be open whenever parameters is set; it
     * does nothing when parameters is null.
     */
    private void torchOn() {
        if (this.parameters != null) {
            this.parameters.setFlashMode("torch");
            this.camera.setParameters(this.parameters);
        }
    }

    /**
     * For each nrziEncode run length, toggles the torch that many times with shortDelay ms between
     * toggles, then waits longDelay ms to end the symbol. Run lengths {2,1} at 1/20 ms give on, 1
     * ms, off, 20 ms, on, 20 ms, and bitString "011".
     */
    private void flashNrzi(long first, long second) {
        try {
            boolean isOn = false;
            int[] flashResult = this.nrziEncode(first, second);
            int eachPulseLen = this.shortDelay;
            int splitSymbolLen = this.longDelay;
            for (int i = 0; i < flashResult.length; i++) {
                for (int k = 0; k < flashResult[i]; k++) {
                    if (!isOn) {
                        isOn = true;
                        this.torchOn();
                    } else {
                        isOn = false;
                        this.torchOff();
                    }
                    if (k != flashResult[i] - 1) {
                        Thread.sleep((long) eachPulseLen);
                        this.bitString += "0";
                    }
                }
                this.bitString += "1";
                Thread.sleep((long) splitSymbolLen);
            }
            // Whatever the final state, the sequence ends with one more on pulse of shortDelay ms
            // and the torch off.
            if (isOn) {
                this.torchOff();
                Thread.sleep((long) eachPulseLen);
            }

            this.torchOn();
            Thread.sleep((long) eachPulseLen);
            this.torchOff();
            // The preview is left alone on gt-i9300, because openCamera never started it there.
            if (!deviceModel.equals("gt-i9300") && this.camera != null) {
                this.camera.stopPreview();
            }
            // bitString is reset only on this successful path.
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
                this.bitString = "";
                this.payCallback.onResult(0);
            } else {
                this.payCallback.onResult(1);
            }
        } catch (Exception e) {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
                this.payCallback.onResult(1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of torchOn, with the same no-op when parameters is null.
     */
    private void torchOff() {
        if (this.parameters != null) {
            this.parameters.setFlashMode("off");
            this.camera.setParameters(this.parameters);
        }
    }
}
