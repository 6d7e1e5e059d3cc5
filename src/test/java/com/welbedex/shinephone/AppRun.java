package com.welbedex.shinephone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.standin.VendorServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user does, under Robolectric, against the server stand-in: starts activities
 * the way the app starts them, runs the main looper while the stand-in answers, types into fields
 * and taps views, and writes what a screen shows (text and a PNG).
 */
public class AppRun {
    public final VendorServer server = new VendorServer();
    public int port;
    /** The screen on top (the last one the app started that has not finished). */
    public Activity current;
    private final List<Activity> stack = new ArrayList<>();
    private final List<String> started = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private int shot;

    public AppRun start() throws IOException {
        port = server.start(0);
        return this;
    }

    public String host() {
        return "127.0.0.1:" + port;
    }

    /** Destroys every screen of the run, so none stays registered (EventBus, timers) for the next test. */
    public void stop() {
        // Replies still on their way reach their screens, as on a phone, before the screens go.
        awaitHttpIdle(true);
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen whose onDestroy fails under Robolectric is left as it is
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // Requests the screens left behind fail now, off the main thread; their callbacks stay queued
        // and go with this test's main looper, so none runs in the next test.
        awaitHttpIdle(false);
    }

    /** The threads of the app's HTTP requests (xUtils). */
    private static ThreadPoolExecutor httpExecutor() {
        try {
            Field field = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            field.setAccessible(true);
            return ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (3 s at most) until the app's HTTP threads (xUtils) have no request left. */
    private static void awaitHttpIdle(boolean runCallbacks) {
        ThreadPoolExecutor http = httpExecutor();
        long end = System.nanoTime() + Duration.ofSeconds(3).toNanos();
        do {
            boolean idle = http.getActiveCount() == 0 && http.getQueue().isEmpty();
            if (runCallbacks) shadowOf(Looper.getMainLooper()).idle();
            if (idle) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.nanoTime() < end);
    }

    /** The app's own debug-host setting points the OSS and the end-user server at the stand-in. */
    public void pointAppAtStandIn() {
        AppHostUtil.putOssDebugUrL(host());
        AppHostUtil.putServerDebugUrL(host());
    }

    /** Starts the launcher activity as the launcher icon does. */
    public Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), launcher);
        started.clear();
        show(Robolectric.buildActivity(launcher, intent).setup());
        return current;
    }

    /** The screens the app started since the last launch. */
    public List<String> startedSinceLaunch() {
        return started;
    }

    /** Opens a screen as the app opens it (for a screen whose way in belongs to another job). */
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current;
    }

    private void show(ActivityController<? extends Activity> controller) {
        controllers.add(controller);
        Activity activity = controller.get();
        stack.add(activity);
        current = activity;
    }

    /** Starts, in order, the activities the app asked to start. */
    private void followStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (Activity a : stack) if (!a.isFinishing()) a.finish();
                }
                started.add(cls.getName());
                show(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        stack.removeIf(Activity::isFinishing);
        if (!stack.isEmpty()) current = stack.get(stack.size() - 1);
    }

    /** Lets the app run (main looper, clock, stand-in replies) until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followStarted();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for " + what + "; screen " + describe());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void waitForScreen(Class<? extends Activity> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(current));
    }

    public <V extends View> V view(int id) {
        V view = current.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " on " + describe());
        return view;
    }

    public void type(int id, String text) {
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
    }

    public void tap(int id) {
        waitLoaded();
        // a view the replies just hid for a reload is tapped once it shows again
        if (!tappable(current.findViewById(id))) waitFor("view " + id + " to show", () -> tappable(current.findViewById(id)));
        tap(view(id));
    }

    private static boolean settled(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) return !((RecyclerView) v.getParent()).hasPendingAdapterUpdates();
        }
        return true;
    }

    private static boolean tappable(View view) {
        return view != null && view.isShown() && view.isEnabled();
    }

    public void tap(View view) {
        if (!view.isShown() || !view.isEnabled()) throw new AssertionError("cannot tap " + view);
        // a list row is tapped once the list has laid out its latest data, as a user's tap comes
        // after a frame
        if (!settled(view)) waitFor("the list to lay out", () -> settled(view));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        followStarted();
    }

    /** Taps what shows this text: the view itself, the clickable row around it, or its list item. */
    public void tapText(String text) {
        waitLoaded();
        View view = withText(text);
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.hasOnClickListeners()) {
                tap(child);
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                followStarted();
                return;
            }
        }
        tap(view);
    }

    /**
     * A user taps once the screen has loaded: the replies on their way are handled, and the loading
     * dialog (the app's Mydialog) is gone or, with no request left, has had half a second (3 s at
     * most; the clock stands still meanwhile).
     */
    public static void waitLoaded() {
        ThreadPoolExecutor http = httpExecutor();
        long end = System.nanoTime() + Duration.ofSeconds(3).toNanos();
        long quiet = System.nanoTime() + Duration.ofMillis(500).toNanos();
        while (true) {
            // a request that ended before the idle has its reply handled by it; one its reply starts is seen after
            boolean busy = http.getActiveCount() > 0 || !http.getQueue().isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= http.getActiveCount() > 0 || !http.getQueue().isEmpty();
            if (busy) quiet = System.nanoTime() + Duration.ofMillis(500).toNanos();
            boolean loading = ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
            if (!busy && (!loading || System.nanoTime() > quiet) || System.nanoTime() > end) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The dialog fragment on top of the current screen, if any. */
    public DialogFragment dialog() {
        if (!(current instanceof FragmentActivity)) return null;
        DialogFragment top = null;
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) top = (DialogFragment) f;
        }
        return top;
    }

    /** The root views that show now: the screen and its dialog. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current.getWindow().getDecorView());
        DialogFragment dialog = dialog();
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().getWindow() != null) {
            roots.add(dialog.getDialog().getWindow().getDecorView());
        }
        return roots;
    }

    /** Every text the screen (and its dialog) shows, one per line. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (View root : roots()) collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) into.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
        }
    }

    /** Taps the row of the open popup menu that shows this text. */
    public void tapInPopup(String text) {
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in the popup");
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    /** The first visible view that shows this text. */
    public View withText(String text) {
        for (View root : roots()) {
            View found = find(root, text);
            if (found != null) return found;
        }
        throw new AssertionError("no \"" + text + "\" on " + describe());
    }

    /** The first visible view under this one that shows this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public String describe() {
        return current == null ? "(none)" : current.getClass().getSimpleName() + " [" + screenText().replace('\n', '|') + "]";
    }

    /** Writes what the screen shows, as text and as a PNG, into the directory. */
    public void record(File dir, String name) throws IOException {
        dir.mkdirs();
        String base = String.format("%02d-%s", ++shot, name);
        String text = current.getClass().getName() + "\n" + screenText();
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".txt"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + base + ": " + text.replace('\n', '|'));
    }
}
