package com.symetor.run;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.HostApduService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.calbenor.led.ShadowLightPay;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symetor.mobilepay.R;
import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.CameraDevice;
import com.symetor.standin.ContactlessCard;
import com.symetor.standin.PbocCard;
import com.symetor.standin.PosTerminal;
import com.symetor.standin.TransitCard;
import com.symetor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone: starts the launcher activity of the app's manifest (or the activity
 * named in the system property run.activity), prints the screen and reads commands from standard
 * input: click, type, swipe, tap, pos, network, screen, scan, draw, back, wait, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowHeldCardIsoDep.class, ShadowLightPay.class}, instrumentedPackages = "com.calbenor.led")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RunApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;

    public static void main(String[] args) throws Exception {
        StandInServer.start();
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure f : result.getFailures()) System.out.println("error: " + f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The phone keeps the app's storage from one run to the next (./run passes run.data): it is
        // put back before the app's process starts (the Application is created lazily, on first use).
        String kept = System.getProperty("run.data", "");
        if (!kept.isEmpty()) {
            File data = RuntimeEnvironment.getTempDirectory().createIfNotExists(R.class.getPackage().getName() + "-dataDir").toFile();
            copy(new File(kept), data);
            Runtime.getRuntime().addShutdownHook(new Thread(() -> copy(data, new File(kept))));
        }
        String name = System.getProperty("run.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        Application app = RuntimeEnvironment.getApplication();
        // Target SDK 19: installing grants every permission the manifest asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The phone has NFC, switched on, with host card emulation (run.nfc=false for a phone without it).
        if (!"false".equals(System.getProperty("run.nfc"))) {
            ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        }
        // The phone's camera has a flash (light pay sends through it).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // The phone holds an SD card with a secure element (run.sd=false for one without).
        Sumavision.Library.ApduChannel.inserted = !"false".equals(System.getProperty("run.sd"));
        bindServices();
        // The phone's alarm service fires the alarms the app sets when their time comes (during wait).
        ShadowAlarmManager.setAutoSchedule(true);
        start(intent);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                if (w[0].equals("quit")) break;
                else if (w[0].equals("click")) click(line.trim().substring(6).trim());
                else if (w[0].equals("type")) type((TextView) find(w[1], true), w.length > 2 ? w[2] : "");
                else if (w[0].equals("tap")) tap(line.trim().split("\\s+"));
                else if (w[0].equals("pos")) pos(Long.parseLong(w[1]));
                else if (w[0].equals("swipe")) drag(find(w[1], true), 0.9f, 0.1f);
                else if (w[0].equals("scan")) scan(w.length > 1 ? line.trim().substring(4).trim() : "");
                else if (w[0].equals("draw")) draw(find(w[1], true), w[2]);
                else if (w[0].equals("back")) back();
                else if (w[0].equals("network")) network(w[1].equals("on"));
                else if (w[0].equals("screen")) screen(w[1].equals("on"));
                else if (w[0].equals("wait")) waitFor(Double.parseDouble(w[1]));
                else System.out.println("unknown command");
                follow();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            print();
        }
    }

    private static final List<String> STAND_IN_FILES = Arrays.asList("bank", "sd_element.txt");

    private static void copy(File from, File to) {
        File[] files = from.listFiles();
        if (files == null) return;
        to.mkdirs();
        for (File f : files) {
            // the stand-ins' own files (the bank's in bank/, the SD element's applications) are theirs,
            // not the app's storage: they write them themselves
            if (STAND_IN_FILES.contains(f.getName())) continue;
            try {
                if (f.isDirectory()) copy(f, new File(to, f.getName()));
                else Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Lets bindService reach the manifest's services, as the system would (Robolectric binds to null). */
    @SuppressWarnings("unchecked")
    private static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            if (info.permission != null) continue;
            Class<? extends Service> c;
            try {
                c = (Class<? extends Service>) Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Intent intent = new Intent().setClassName(app, info.name);
            IBinder binder = Robolectric.buildService(c, intent).create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, info.name), binder);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        stack.add(Robolectric.buildActivity(c, intent).setup());
        follow();
    }

    /** Starts what the screen asked to start, drops the screens that finished and hands their result back. */
    private void follow() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ShadowActivity s = shadowOf(a);
            stack.remove(i).pause().stop().destroy();
            if (wasTop && i > 0) {
                try {
                    shadowOf(stack.get(i - 1).get()).receiveResult(new Intent(a, a.getClass()), s.getResultCode(), s.getResultIntent());
                } catch (NullPointerException e) {
                    // it was not started for a result (the NFC service started it, say)
                }
                stack.get(i - 1).restart().resume();
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                start(next);
            } catch (ClassNotFoundException e) {
                System.out.println("error: no activity " + next.getComponent().getClassName());
            }
        }
    }

    /** The transport cards held so far, by number. */
    private final java.util.Map<String, TransitCard> transitCards = new java.util.HashMap<>();
    /** The bank cards held so far, by kind and number. */
    private final java.util.Map<String, ContactlessCard> wallet = new java.util.HashMap<>();

    /**
     * Holds a bank card to the antenna (tap debit|credit card-number holder e-cash-fen), or a transport
     * card (tap transit card-number balance-fen [commands-answered]), and hands its
     * tag on as the NFC service does: to the screen in front if it asked for tags, else through the
     * manifest's filter.
     */
    private void tap(String[] card) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (card[1].equals("transit")) {
            // a transport card: its number, its balance in fen (none: the card of that number as it was left),
            // and how many commands it answers before it is taken away (none: it stays)
            TransitCard held = card.length > 3 ? new TransitCard(card[2], Long.parseLong(card[3])) : transitCards.get(card[2]);
            held.hold(card.length > 4 ? Integer.parseInt(card[4]) : -1);
            transitCards.put(card[2], held);
            ShadowHeldCardIsoDep.card = held;
        } else {
            // the same bank card held again keeps what was written to it
            ShadowHeldCardIsoDep.card = wallet.computeIfAbsent(card[1] + card[2], k -> new PbocCard(
                    card[1].equals("credit") ? "A000000333010102" : "A000000333010101", card[2], card[3], Long.parseLong(card[4])));
        }
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowHeldCardIsoDep.tag());
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        if (shadowOf(NfcAdapter.getDefaultAdapter(app)).getEnabledActivity() == top.get()) {
            top.newIntent(intent);
        } else {
            intent.setPackage(app.getPackageName());
            start(intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name));
        }
    }

    /** Switches the phone's connection (network on|off) and sends CONNECTIVITY_CHANGE as the system does. */
    private void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
    }

    /**
     * Holds the phone to a POS terminal asking for the amount (in fen), as the NFC stack does: it
     * starts the manifest's HCE service (HOST_APDU_SERVICE, bound with BIND_NFC_SERVICE), hands it
     * each command APDU of the terminal and deactivates it when the phone leaves the field.
     */
    @SuppressWarnings("unchecked")
    private void pos(long amount) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (NfcAdapter.getDefaultAdapter(app) == null) throw new IllegalStateException("the phone has no NFC");
        Intent intent = new Intent(HostApduService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ServiceInfo info = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo;
        if (!"android.permission.BIND_NFC_SERVICE".equals(info.permission)) throw new IllegalStateException("no HCE service");
        ServiceController<? extends HostApduService> service = Robolectric.buildService(
                (Class<? extends HostApduService>) Class.forName(info.name), intent.setClassName(app, info.name)).create();
        String outcome = new PosTerminal(amount).pay(apdu -> service.get().processCommandApdu(apdu, null));
        service.get().onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        service.destroy();
        System.out.println("pos: " + outcome);
    }

    /** Turns the screen off or on (with no key guard, on is followed by the user being present), as the system broadcasts it. */
    private void screen(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.os.PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
        app.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        if (on) app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    }

    private void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else stack.get(stack.size() - 1).get().onBackPressed();
    }

    private void waitFor(double seconds) throws InterruptedException {
        for (long t = 0; t < seconds * 1000; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            deliverAlarmsAndServices();
            follow();
        }
    }

    /** The services started by startService, by class, until they stop themselves. */
    private final java.util.Map<String, ServiceController<? extends Service>> started = new java.util.HashMap<>();

    /** What the system does meanwhile: the alarms now due go off, the services asked to start get the start (created once, destroyed when they stop themselves). */
    @SuppressWarnings("unchecked")
    private void deliverAlarmsAndServices() {
        Application app = RuntimeEnvironment.getApplication();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(shadowOf(alarms).getScheduledAlarms())) {
            boolean rtc = a.type == android.app.AlarmManager.RTC || a.type == android.app.AlarmManager.RTC_WAKEUP;
            if (a.triggerAtTime <= (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) shadowOf(alarms).fireAlarm(a);
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                String name = i.getComponent().getClassName();
                if (!started.containsKey(name)) started.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
                started.get(name).withIntent(i).startCommand(0, 1);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        started.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
    }

    private void click(String what) {
        View v = find(what, false);
        if (v == null) throw new IllegalArgumentException("no view " + what);
        if (v.isFocusableInTouchMode() && !v.isFocused()) {
            // a finger on a text field: it takes the focus (a secure keyboard opens)
            drag(v, 0.5f, 0.5f);
            return;
        }
        if (!v.isClickable() && v instanceof ViewGroup) {
            // a finger on its middle: the child there (a pager's page, say) gets the touch
            drag(v, 0.5f, 0.5f);
            return;
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A finger down on the view's middle line at the fraction from of its width, moved to to, lifted. */
    private void drag(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, from = v.getWidth() * fromX, to = v.getWidth() * toX;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
    }

    /**
     * Holds a picture up to the camera: the text as a QR code (zxing), or with no text a blank
     * picture that holds no code.
     */
    private void scan(String text) throws WriterException {
        int size = 240;
        byte[] frame = new byte[size * size];
        BitMatrix code = text.isEmpty() ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) frame[y * size + x] = (byte) (code != null && code.get(x, y) ? 0 : 255);
        }
        CameraDevice.show(frame, size, size);
    }

    /** One finger through the numbered cells (1-9, row by row) of a 3x3 pattern on the view's square, then lifted. */
    private void draw(View v, String cells) {
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int i = 0; i < cells.length(); i++) {
            int n = cells.charAt(i) - '1';
            float x = cell * (n % 3 + 0.5f), y = cell * (n / 3 + 0.5f);
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
            if (i == cells.length() - 1) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 20, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Focuses the field (a secure keyboard opens), enters the text and leaves the field (it closes and hands the text on). */
    private void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    private View top() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return stack.get(stack.size() - 1).get().getWindow().getDecorView();
    }

    /** The view in a popup window (the latest first), else on the screen or dialog in front. */
    private View find(String what, boolean byIdOnly) {
        List<View> popups = popups();
        for (int i = popups.size() - 1; i >= 0; i--) {
            View f = find(popups.get(i), what, byIdOnly);
            if (f != null) return f;
        }
        return find(top(), what, byIdOnly);
    }

    /** The shown popup windows (sub-windows: a secure keyboard, a drop-down list), oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> popups() {
        List<View> shown = new ArrayList<>();
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()))) {
                int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                if (root.isShown() && type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) shown.add(root);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return shown;
    }

    /**
     * What the view shows as text: a text view's text, else its description or its drawn caption (a
     * key); a key drawn as a picture only (delete, finish, cancel) is named by its key code: [DEL].
     */
    private static String label(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        if (v.getContentDescription() != null) return v.getContentDescription().toString();
        try {
            Object caption = v.getClass().getMethod("getCaption").invoke(v);
            if (caption != null && !caption.toString().isEmpty()) return caption.toString();
            java.lang.reflect.Field code = com.symetor.keyboard.keys.Key.class.getDeclaredField("mKeyCode");
            code.setAccessible(true);
            for (Field f : android.view.KeyEvent.class.getFields()) {
                if (f.getName().startsWith("KEYCODE_") && f.getInt(null) == code.getInt(v)) return "[" + f.getName().substring(8) + "]";
            }
            return "";
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return "";
        }
    }

    private View find(View v, String what, boolean byIdOnly) {
        if (!v.isShown()) return null;
        if (what.equals(idName(v))) return v;
        if (!byIdOnly && what.equals(label(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what, byIdOnly);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + v.getId();
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== no screen (the app finished)");
            return;
        }
        System.out.println("== " + stack.get(stack.size() - 1).get().getClass().getName());
        dump(stack.get(stack.size() - 1).get().getWindow().getDecorView(), "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("== dialog");
            dump(d.getWindow().getDecorView(), "  ");
        }
        for (View popup : popups()) {
            System.out.println("== popup");
            dump(popup, "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("== toast: " + toast);
        lastToast = toast;
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v), text = label(v);
        if (!id.isEmpty() && !id.startsWith("#") || text.length() > 0) {
            System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName()
                    + (text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
