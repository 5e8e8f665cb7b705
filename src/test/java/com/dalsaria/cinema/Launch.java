package com.dalsaria.cinema;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.standin.FamilyPaths;
import com.dalsaria.cinema.standin.StandIns;
import com.dalsaria.cinema.standin.UserPaths;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the program under Robolectric from the launcher activity that
 * the manifest names, with the stand-ins of stubs/server running, presses the keys given in
 * -Dlaunch.keys (KeyEvent names without KEYCODE_, comma separated), and after each step prints the
 * focused view and the view tree and writes target/launch/step-N.png. With -Dlaunch.route=URI it opens
 * the screen of that route instead of the launcher, after the start-up of an earlier start; a URI that
 * no route maps is sent as another app's VIEW link. Besides key names the list takes CODE (types the
 * last SMS code sent to the number on screen), SCAN (the phone's WeChat scans the QR code in front),
 * JOIN (a second phone scans the family QR code in front) and broadcasts (an action with a dot, its extras as a query: action?name=value&...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w960dp-h540dp-land-television-mdpi", shadows = {Launch.TvResources.class, Launch.DisplaySurfaceView.class})
public class Launch {

    /**
     * A TV's resources: its config_defaultInTouchMode is false, so a view not yet in a window is in
     * no touch mode and a screen's requestFocus in its onCreate takes.
     */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject
        private Resources resources;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != com.android.internal.R.bool.config_defaultInTouchMode
                    && Shadow.<Boolean, Resources>directlyOn(resources, Resources.class, "getBoolean", ReflectionHelpers.ClassParameter.from(int.class, id));
        }
    }

    /**
     * A SurfaceView whose holder has the surface that the display gives it (settle() gives and takes
     * it): Robolectric's own holder never has one.
     */
    @Implements(SurfaceView.class)
    public static class DisplaySurfaceView extends ShadowSurfaceView {
        private final DisplayHolder holder = new DisplayHolder();

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** A SurfaceView's holder: a real surface of the view's size while the view is shown in a window. */
    static class DisplayHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        private ImageReader buffers;
        private final Rect frame = new Rect();

        /** Creates the surface, or changes its size, and tells the callbacks as the display does. */
        void show(int width, int height) {
            boolean created = buffers == null;
            if (created) {
                buffers = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            } else if (frame.width() == width && frame.height() == height) {
                return;
            }
            frame.set(0, 0, width, height);
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                if (created) {
                    callback.surfaceCreated(this);
                }
                callback.surfaceChanged(this, getRequestedFormat(), width, height);
            }
        }

        void destroy() {
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceDestroyed(this);
            }
            buffers.close();
            buffers = null;
            frame.setEmpty();
        }

        @Override
        public Surface getSurface() {
            return buffers == null ? null : buffers.getSurface();
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(frame);
        }
    }

    /** The phone of the start command's user: its WeChat scans the QR codes (SCAN). */
    private static final String PHONE = "13900139050";

    /** The second phone: its WeChat scans the family QR code (JOIN) and joins the family. */
    private static final String MEMBER = "13900139051";

    private static final String ANDROID_ID = "5a7d0c93e1b24f60";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The TV's Android ID, its device id (Robolectric gives none, and a run's own network
        // namespace has no MAC address to fall back on)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // The box's media player (the hotel channel's player) plays each source as a clip, as the
        // player stand-ins do
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.getInteger("player.standin.duration", 60000), 0));
        StandIns.start();
        // The app's own test switches (TestActivity): test hosts over http, the system proxy let
        // through, so every host the app calls reaches the stand-ins.
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "test");
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        AppContext.isRelease = false;
        DBCinemaApplication.instance.configureRequestProxy();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        System.out.println("launcher: " + launcher.getName());
        // a TV has no touch screen: its windows are never in touch mode
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode",
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        // Frames come only as the clock moves, as from a display: an endless animation (the player's
        // loading Lottie) would otherwise keep an idling main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        String route = System.getProperty("launch.route", "");
        if (route.isEmpty() || route.startsWith("$")) {
            stack.push(start(launcher, main));
        } else {
            // A screen behind the start, opened by its own route as the program's links do; the
            // user agreed at an earlier start, so the app starts up as its onCreate does then.
            SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
            DBCinemaApplication.instance.initAfterAgreement();
            // The splash of that start asked the app config, which the app stored (the pay host,
            // bullet status, notice gap, feedback QR): MainPresenter.requestBackNoticeAndIcons.
            MainApi config = DBCinemaApplication.instance.serviceComponent.getMainApi();
            config.getAppConfigInfo().blockingFirst();
            config.getAppConfigIcon().blockingFirst();
            if (!RapidRouter.with(RuntimeEnvironment.getApplication()).uri(route).go()) {
                // a link no route maps: sent as another app sends a VIEW link, to the exported
                // activity whose filters in the manifest take it
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(route)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
                if (info == null || !info.activityInfo.exported) {
                    throw new IllegalArgumentException("no route and no exported activity for " + route);
                }
                System.out.println("link: " + route);
                RuntimeEnvironment.getApplication().startActivity(view);
            }
            follow(stack);
            if (stack.isEmpty()) {
                System.out.println("== step 0 (start): the screen of " + route + " closed at once");
                return;
            }
        }
        File dir = new File("target/launch");
        dir.mkdirs();
        show(stack.peek().get(), 0, "start", dir);
        String keys = System.getProperty("launch.keys", "");
        int step = 1;
        for (String key : keys.split(",")) {
            key = key.trim();
            if (key.isEmpty() || key.startsWith("$")) {
                continue;
            }
            View window = focusTopWindow(stack.peek().get());
            if (key.contains(".")) {
                // as the system or another app sends it; an extra of digits is a long
                String[] query = key.split("\\?", 2);
                Intent intent = new Intent(query[0]);
                for (String extra : query.length > 1 ? query[1].split("&") : new String[0]) {
                    String[] pair = extra.split("=", 2);
                    if (pair[1].matches("-?\\d+")) {
                        intent.putExtra(pair[0], Long.parseLong(pair[1]));
                    } else {
                        intent.putExtra(pair[0], pair[1]);
                    }
                }
                RuntimeEnvironment.getApplication().sendBroadcast(intent);
            } else if (key.equals("CODE")) {
                String number = numberSentTo(window);
                if (number == null) {
                    throw new IllegalStateException("no number on screen that a code was sent to");
                }
                // each digit on the screen's own keypad: focused and pressed
                for (char digit : UserPaths.SignIn.code(number).toCharArray()) {
                    View digitKey = showing(window, String.valueOf(digit));
                    if (digitKey == null) {
                        throw new IllegalStateException("no key " + digit + " on screen");
                    }
                    digitKey.requestFocus();
                    press(window, KeyEvent.KEYCODE_DPAD_CENTER);
                    settle();
                }
            } else if (key.equals("SCAN")) {
                UserPaths.SignIn.scan(DeviceProfile.getInstance().getDeviceId(), PHONE);
            } else if (key.equals("JOIN")) {
                FamilyPaths.Family.scan(DeviceProfile.getInstance().getDeviceId(), MEMBER);
            } else {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
                if (code == KeyEvent.KEYCODE_UNKNOWN) {
                    throw new IllegalArgumentException("unknown key " + key);
                }
                press(window, code);
            }
            settle();
            follow(stack);
            if (stack.isEmpty()) {
                System.out.println("== step " + step + " (" + key + "): the program has no activity left");
                return;
            }
            focusTopWindow(stack.peek().get());
            show(stack.peek().get(), step++, key, dir);
        }
    }

    private static void press(View window, int code) {
        long now = SystemClock.uptimeMillis();
        window.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        window.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }

    /** A number shown in a text view that the sign-in stand-in sent a code to, or null. */
    private static String numberSentTo(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            for (String number : ((TextView) view).getText().toString().split("\\D+")) {
                if (!number.isEmpty() && UserPaths.SignIn.code(number) != null) {
                    return number;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String number = numberSentTo(((ViewGroup) view).getChildAt(i));
            if (number != null) {
                return number;
            }
        }
        return null;
    }

    /**
     * The focusable view (or its focusable parent) that shows this text, or null. A text with no
     * focusable view around it (a code box showing a digit typed) is no key.
     */
    private static View showing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View key = view;
            while (!key.isFocusable() && key.getParent() instanceof View) {
                key = (View) key.getParent();
            }
            return key.isFocusable() ? key : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View key = showing(((ViewGroup) view).getChildAt(i), text);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    private static ActivityController<? extends Activity> start(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null);
        // Android resumes it and adds its window in one message, so answers to what its onResume asks
        // come after the window's first frame: the app's threads post to the main queue only after that
        synchronized (Looper.getMainLooper().getQueue()) {
            controller.resume().visible();
        }
        controller.topActivityResumed(true);
        settle(); // its first frame attaches the window
        if (controller.get().isFinishing()) {
            return controller; // closed in its start, without a window: follow() drops it
        }
        controller.windowFocusChanged(true);
        focusTopWindow(controller.get());
        return controller;
    }

    /** The activities started for a result, with the intent that asked for it. */
    private static final Map<Activity, Intent> resultRequests = new HashMap<>();

    /** The activities stopped behind an opaque one in front of them. */
    private static final Set<Activity> stopped = new HashSet<>();

    /**
     * Opens the activities the program started and drops the finished ones, as the system would,
     * until neither is left (one may start another as it gets a result or comes back to the front).
     * The activity in front is paused when it starts another, and stopped (its window hidden) once an
     * opaque one covers it; it is restarted, gets its result and is resumed when it is in front again.
     */
    private static void follow(Deque<ActivityController<? extends Activity>> stack) throws Exception {
        boolean moved = true;
        while (moved) {
            moved = false;
            Intent started;
            while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
                if (info == null) {
                    System.out.println("started, not resolved: " + started);
                    continue;
                }
                System.out.println("started: " + info.activityInfo.name);
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : Shadows.shadowOf(stack.peek().get()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(started)) {
                    Shadows.shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                } else {
                    forResult = null;
                }
                if (!stack.isEmpty()) {
                    stack.peek().pause();
                }
                stack.push(start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), started));
                if (forResult != null) {
                    resultRequests.put(stack.peek().get(), forResult.intent);
                }
                boolean covered = false;
                for (ActivityController<? extends Activity> controller : stack) {
                    if (covered && stopped.add(controller.get())) {
                        controller.stop();
                        controller.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
                        settle(); // its window's frame hides it
                    }
                    covered |= !controller.get().isFinishing() && !ActivityInfo.isTranslucentOrFloating(controller.get().getWindow().getWindowStyle());
                }
                moved = true;
            }
            // finished behind the one in front (paused): gone without coming back
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller != stack.peek() && controller.get().isFinishing()) {
                    System.out.println("finished: " + controller.get().getClass().getName());
                    stack.remove(controller);
                    if (!stopped.remove(controller.get())) {
                        controller.stop();
                    }
                    controller.destroy();
                    moved = true;
                }
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                System.out.println("finished: " + stack.peek().get().getClass().getName());
                ActivityController<? extends Activity> done = stack.pop().pause();
                if (!stack.isEmpty()) {
                    if (stopped.remove(stack.peek().get())) {
                        stack.peek().restart();
                        stack.peek().get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                    }
                    // the result of an activity started for one goes back to the activity that started it
                    if (resultRequests.containsKey(done.get())) {
                        Shadows.shadowOf(stack.peek().get()).receiveResult(resultRequests.remove(done.get()),
                                Shadows.shadowOf(done.get()).getResultCode(), Shadows.shadowOf(done.get()).getResultIntent());
                    }
                    stack.peek().resume();
                }
                done.stop().destroy();
                settle();
                moved = true;
            }
        }
    }

    /**
     * Lets a second pass, as between a user's key presses, on every clock the app waits on: real
     * time (other threads' timers, the stand-ins' answers) and the main thread's clock, whose posted
     * work and animation frames run. The frames lay the windows out but draw none, so the windows
     * are drawn as the clock moves: view animations, scrolls and the views they leave in their
     * parents run on only as they are drawn.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            giveSurfaces();
            for (View window : new ArrayList<View>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) {
                if (window.isAttachedToWindow()) { // a window just added waits for its first frame
                    draw(window, new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /** The SurfaceViews that have a surface from the display. */
    private static final List<SurfaceView> surfaces = new ArrayList<>();

    /**
     * Gives each SurfaceView laid out in a window, itself and its window visible, its surface (with
     * its size), and takes it back from one that left, as the display does.
     */
    private static void giveSurfaces() {
        List<SurfaceView> shown = new ArrayList<>();
        for (View window : new ArrayList<View>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) {
            collectSurfaceViews(window, shown);
        }
        for (SurfaceView view : new ArrayList<>(surfaces)) {
            if (!shown.contains(view)) {
                surfaces.remove(view);
                ((DisplayHolder) view.getHolder()).destroy();
            }
        }
        for (SurfaceView view : shown) {
            if (!surfaces.contains(view)) {
                surfaces.add(view);
            }
            ((DisplayHolder) view.getHolder()).show(view.getWidth(), view.getHeight());
        }
    }

    private static void collectSurfaceViews(View view, List<SurfaceView> out) {
        if (view instanceof SurfaceView && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE
                && view.getWindowVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0) {
            out.add((SurfaceView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectSurfaceViews(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The decor view of the activity's showing dialog on top, else of the activity. */
    private static View topWindow(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == activity)) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** Gives the window in front the input focus, as the window manager does, and returns its decor view. */
    private static View focusTopWindow(Activity activity) throws InterruptedException {
        View window = topWindow(activity);
        while (window.getParent() != null && !window.isAttachedToWindow()) { // shown at the step's end: its first frame
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        if (!window.hasWindowFocus()) {
            ReflectionHelpers.callInstanceMethod(window.getViewRootImpl(), "windowFocusChanged",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
            settle();
        }
        return window;
    }

    /** The broadcasts sent so far that a step printed. */
    private static int broadcastsShown;

    private static void show(Activity activity, int step, String what, File dir) throws Exception {
        View top = topWindow(activity);
        System.out.println("== step " + step + " (" + what + "): " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "")
                + (top != activity.getWindow().getDecorView() ? ", dialog " + ShadowDialog.getLatestDialog().getClass().getSimpleName() : ""));
        View focused = top.findFocus();
        System.out.println("focused: " + (focused == null ? "none" : describe(focused)));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Intent> broadcasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
            Intent broadcast = broadcasts.get(broadcastsShown);
            System.out.println("broadcast: " + broadcast.getAction() + (broadcast.getExtras() == null ? "" : " " + broadcast.getExtras()));
        }
        print(activity.getWindow().getDecorView(), "  ");
        if (top != activity.getWindow().getDecorView()) {
            print(top, "  ");
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(decor, canvas);
        if (top != decor) {
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            draw(top, canvas);
        }
        File png = new File(dir, "step-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    /** Draws a window on the canvas as a frame does. */
    private static void draw(View window, Canvas canvas) {
        // A TextureView (the video's render view) draws only on a hardware canvas and spoils a
        // software one: it is left out of the picture.
        List<View> textures = new ArrayList<>();
        collectTextureViews(window, textures);
        for (View texture : textures) {
            texture.setVisibility(View.INVISIBLE);
        }
        // Drawing outside a frame leaves the drawing time that running view animations read at
        // their start: set it to the clock, as each frame does.
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(canvas);
        for (View texture : textures) {
            texture.setVisibility(View.VISIBLE);
        }
    }

    private static void collectTextureViews(View view, List<View> out) {
        if (view instanceof TextureView && view.getVisibility() == View.VISIBLE) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTextureViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + describe(view) + (view.isFocused() ? " [focused]" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String describe(View view) {
        StringBuilder sb = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                sb.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        sb.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        return sb.toString();
    }
}
