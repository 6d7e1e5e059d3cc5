package com.welbedex.shinephone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    /** Each screen's controller, and where it is in its life as the phone moves it. */
    private final Map<Activity, ActivityController<? extends Activity>> controllerOf = new HashMap<>();
    private final Map<Activity, Life> life = new HashMap<>();

    private enum Life { RESUMED, PAUSED, STOPPED, DESTROYED }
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
            if (life.get(controller.get()) == Life.DESTROYED) continue;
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
        show(launcher, intent);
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
            show(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current;
    }

    /** Starts the screen on top, as the phone does: the one below pauses, the new one resumes, the one below stops. */
    private void show(Class<? extends Activity> cls, Intent intent) {
        List<Activity> below = new ArrayList<>(stack);
        for (Activity a : below) if (life.get(a) == Life.RESUMED) move(a, Life.PAUSED);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        Activity activity = controller.get();
        controllerOf.put(activity, controller);
        life.put(activity, Life.RESUMED);
        stack.add(activity);
        current = activity;
        for (Activity a : below) if (life.get(a) == Life.PAUSED) move(a, Life.STOPPED);
    }

    /** Moves the screen on through its life (pause, stop, destroy; or back to the top: restart, resume). */
    private void move(Activity activity, Life to) {
        ActivityController<? extends Activity> controller = controllerOf.get(activity);
        Life at = life.get(activity);
        if (to == Life.RESUMED) {
            if (at == Life.STOPPED) controller.restart();
            controller.resume().postResume();
        } else {
            if (at == Life.RESUMED) controller.pause();
            if (to != Life.PAUSED && at != Life.STOPPED) controller.stop();
            if (to == Life.DESTROYED) controller.destroy();
        }
        life.put(activity, to);
    }

    /** Starts, in order, the activities the app asked to start. */
    private void followStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // an intent for another app (a chooser, say) leaves the app: it is left for the test to read
        while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() != null) {
            shadowOf(app).getNextStartedActivity();
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (Activity a : stack) if (!a.isFinishing()) a.finish();
                }
                started.add(cls.getName());
                show(cls, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // A screen that finished goes: the one it uncovers comes back (onRestart, onResume) before
        // the finished one stops and is destroyed, as on a phone.
        List<Activity> finished = new ArrayList<>();
        for (Activity a : stack) if (a.isFinishing()) finished.add(a);
        if (finished.isEmpty()) return;
        stack.removeAll(finished);
        for (Activity a : finished) if (life.get(a) == Life.RESUMED) move(a, Life.PAUSED);
        if (!stack.isEmpty()) {
            current = stack.get(stack.size() - 1);
            if (life.get(current) != Life.RESUMED) move(current, Life.RESUMED);
        }
        for (Activity a : finished) move(a, Life.DESTROYED);
    }

    /** Lets the app run (main looper, clock, stand-in replies, frames drawn) until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followStarted();
            drawFrame();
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

    /**
     * The back key: the screen on top handles it; a screen that closes goes as on a phone (paused,
     * stopped, destroyed, so it leaves EventBus and its listeners), and the one below shows.
     */
    public void back() {
        current.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        followStarted();
    }

    /**
     * The phone turns: the screen on top is destroyed and made again from its saved state, its
     * fragments and dialogs with it, as the system also does when it restores the app's process.
     */
    public void turnThePhone() {
        Activity before = current;
        ActivityController<? extends Activity> controller = controllerOf.remove(before);
        controller.recreate();
        current = controller.get();
        controllerOf.put(current, controller);
        life.put(current, life.remove(before));
        stack.set(stack.indexOf(before), current);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <V extends View> V view(int id) {
        V view = current.findViewById(id);
        if (view == null) throw new AssertionError("no view " + name(id) + " on " + describe());
        return view;
    }

    public void type(int id, String text) {
        type((EditText) view(id), text);
    }

    /** Types into a field of the screen, a dialog or a popup. */
    public void type(EditText field, String text) {
        reach(field);
        field.requestFocus();
        field.setText(text);
    }

    public void tap(int id) {
        waitLoaded();
        // a view the replies just hid for a reload is tapped once it shows again
        if (!tappable(current.findViewById(id))) waitFor(name(id) + " to show", () -> {
            drawFrame();
            return tappable(current.findViewById(id));
        });
        tap(view(id));
    }

    /** Draws the screen, as the phone does each frame: what moves as it is drawn (a drawer sliding open) moves on. */
    private void drawFrame() {
        View decor = current.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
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
        // a list row is tapped once the list has laid out its latest data, as a user's tap comes
        // after a frame
        if (!settled(view)) waitFor("the list to lay out", () -> settled(view));
        reach(view);
        if (!view.isEnabled()) throw new AssertionError("cannot tap " + name(view) + " (disabled) on " + describe());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        followStarted();
    }

    /** Long-presses the view where a user can reach it. */
    public void longPress(View view) {
        reach(view);
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        followStarted();
    }

    /** Taps the link (a clickable span) of the text view where its text shows, as a finger does. */
    public void tapLink(TextView view, String text) {
        reach(view);
        int at = view.getText().toString().indexOf(text);
        if (at < 0) throw new AssertionError("no \"" + text + "\" in " + name(view) + " on " + describe());
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(at + text.length() / 2);
        float x = layout.getPrimaryHorizontal(at + text.length() / 2) + view.getTotalPaddingLeft() - view.getScrollX();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop() - view.getScrollY();
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        followStarted();
    }

    /**
     * Scrolls the scrolling parents of the view to it, as a user does, and fails where a user could
     * not reach it: it or a parent is not shown, it has no size, or neither its centre nor a
     * finger's breadth of it shows in its window (screen, dialog or popup), inside its parents.
     */
    public void reach(View view) {
        layOut(view);
        // a page or list still sliding (a tab's page, say) is waited for, as a user waits for it to stop
        for (int i = 0; i < 100 && sliding(view); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Robolectric's paused frames can stop coming for a page's smooth scroll after earlier
        // tests of the JVM; the page then ends where the user's tap sent it, as on a phone
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v instanceof androidx.viewpager2.widget.ViewPager2 && sliding(v)) {
                androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) v;
                pager.setCurrentItem(pager.getCurrentItem(), false);
                layOut(view);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        String why = !view.isShown() ? "not shown" : view.getWidth() == 0 || view.getHeight() == 0 ? "no size" : null;
        if (why == null) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean shows = view.getGlobalVisibleRect(seen);
            float finger = 48 * view.getResources().getDisplayMetrics().density;
            if (!shows || !seen.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2) && Math.min(seen.width(), seen.height()) < finger) {
                why = "outside the window: " + seen.toShortString() + " of " + view.getRootView().getWidth() + "x" + view.getRootView().getHeight();
            }
        }
        if (why != null) throw new AssertionError("a user cannot reach " + name(view) + " (" + why + ") on " + describe());
    }

    private static boolean sliding(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v instanceof RecyclerView && ((RecyclerView) v).getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return true;
            if (v instanceof androidx.viewpager2.widget.ViewPager2 && ((androidx.viewpager2.widget.ViewPager2) v).getScrollState() != androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) return true;
        }
        return false;
    }

    /** Lets the view's window lay out what changed, as it does before the next frame a user sees. */
    private static void layOut(View view) {
        for (int i = 0; i < 10 && view.getRootView().isLayoutRequested(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The view's id name (or its class), and its window where that is not the screen. */
    private String name(View view) {
        String window = view.getRootView() == current.getWindow().getDecorView() ? "" : " in a dialog/popup";
        return (view.getId() == View.NO_ID ? view.getClass().getSimpleName() : name(view.getId())) + window;
    }

    private String name(int id) {
        try {
            return current.getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return "view " + id;
        }
    }

    /** Taps what shows this text: the view itself, the clickable row around it, or its list item. */
    public void tapText(String text) {
        waitLoaded();
        tapAt(withText(text));
    }

    /** Taps what shows in this view: the view itself, the clickable row around it, or its list item. */
    public void tapAt(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.hasOnClickListeners()) {
                tap(child);
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                reach(child);
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                followStarted();
                return;
            }
        }
        // else the nearest view that takes the tap (a tab, say)
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (!target.isClickable()) throw new AssertionError("nothing to tap at \"" + ((TextView) view).getText() + "\" on " + describe());
        tap(target);
    }

    /** Taps the toolbar's menu item as a user does: its action in the toolbar, or its row in the overflow menu. */
    public void tapMenu(int id) {
        waitLoaded();
        ActionMenuView bar = menuBar(current.getWindow().getDecorView(), id);
        if (bar == null) throw new AssertionError("no menu item " + name(id) + " on " + describe());
        for (int i = 0; i < bar.getChildCount(); i++) {
            View action = bar.getChildAt(i);
            if (action instanceof ActionMenuItemView && ((ActionMenuItemView) action).getItemData().getItemId() == id) {
                tap(action);
                return;
            }
        }
        MenuItem item = bar.getMenu().findItem(id);
        if (!item.isVisible()) throw new AssertionError("menu item " + name(id) + " is not shown on " + describe());
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((ActionMenuView.LayoutParams) bar.getChildAt(i).getLayoutParams()).isOverflowButton) tap(bar.getChildAt(i));
        }
        tapInPopup(item.getTitle().toString());
    }

    private static ActionMenuView menuBar(View view, int id) {
        if (view instanceof ActionMenuView && view.isShown() && ((ActionMenuView) view).getMenu().findItem(id) != null) return (ActionMenuView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuView found = menuBar(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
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
        layOut(root);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in the popup");
        tapAt(view);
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
