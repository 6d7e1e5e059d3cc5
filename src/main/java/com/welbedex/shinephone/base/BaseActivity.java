/*
 * Gives every screen that extends it the same setup and helpers. attachBaseContext applies the app
 * language before anything is inflated. onCreate then registers the activity with the application
 * through a weak reference, styles the status bar, builds the swipe-back layout and runs xUtils
 * view injection. onPostCreate, once the content view exists, moves the window content into that
 * layout. Touches pass through dispatchTouchEvent, which can close the keyboard, and permission
 * results go through EasyPermissions to callbacks that subclasses may override.
 */
package com.welbedex.shinephone.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.LanUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import org.xutils.x;

/**
 * Base screen: app language, white status bar, swipe from the left edge to go back, the header
 * helpers, toasts, navigation and the permission callbacks.
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code of the "install unknown apps" settings page.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 11005;

    /**
     * Set to this activity in onCreate, so it is null before then.
     */
    public Context mContext;
    /**
     * Built by initStatusBar; subclasses can restyle the bar through it.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Created in onCreate through initSwipeBack and attached in onPostCreate; an override of
     * initSwipeBack must still set it, because onPostCreate calls attach on it.
     */
    protected SwipeBackLayout mSwipeBackLayout;
    /**
     * Off until hideSoftInputClickOut is called; dispatchTouchEvent reads it on every touch.
     */
    private boolean hideSoftInputClickOut;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources and inflated layouts use the locale LanUtils returns.
        super.attachBaseContext(LanUtils.getNewLocalContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A weak reference does not keep the activity from being garbage collected after it
        // finishes.
        ShineApplication.getInstance().addActivity(new WeakReference<Activity>(this));
        initStatusBar();
        // Only builds the layout; it enters the window in onPostCreate, after the subclass's
        // onCreate has set the content view.
        initSwipeBack();
        // Screens laid out with xUtils annotations (@ContentView, @ViewInject) get their views here.
        x.view().inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // By now the subclass has set its content, so the decor view's first child is the real
        // content to move.
        mSwipeBackLayout.attach();
    }

    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark icons on a white bar, with 0.2f as the bar alpha where dark icons are not
        // supported; fitsSystemWindows keeps content below the bar and keyboardEnable adjusts the
        // layout for the keyboard.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    protected void initSwipeBack() {
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    public void toast(String msg) {
        T.make(msg, this);
    }

    public void toast(int resId) {
        T.make(resId, this);
    }

    public void toast(String msg, int duration) {
        // Unlike the other two overloads, shows a plain Toast with the caller's duration, such as
        // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(this, msg, duration).show();
    }

    public void jumpTo(Intent intent, boolean isFinish) {
        // Starts the new screen before finishing this one, so with isFinish true the new screen
        // takes this one's place in the back stack.
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void jumpTo(Class<?> clazz, boolean isFinish) {
        jumpTo(new Intent(this, clazz), isFinish);
    }

    /**
     * The app language as a number (0: Chinese).
     */
    public int getLanguage() {
        return MyUtils.getLanguage(this);
    }

    public String getLanguageStr() {
        return LanguageUtils.getLan(this);
    }

    public String smarthomeGetLanguage() {
        return MyUtils.smarthomeGetLanguage(this);
    }

    /**
     * A toolbar whose navigation icon closes the screen.
     */
    public void initToobar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        // A navigation tap finishes the screen directly, without going through onBackPressed.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void setHeaderTitle(View headerView, String title) {
        // The header must contain a TextView with id tvTitle, or findViewById returns null and
        // setText throws.
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public void setHeaderImage(View headerView, int resId, Position position, View.OnClickListener listener) {
        // Position.LEFT picks ivLeft; any other position, null included, picks ivRight.
        ImageView image = headerView.findViewById(position == Position.LEFT ? R.id.ivLeft : R.id.ivRight);
        // -1 keeps the header's own image.
        if (resId != -1) {
            image.setImageResource(resId);
        }
        // Shown even when resId is -1, so an image hidden in the layout appears with its own
        // drawable.
        image.setVisibility(View.VISIBLE);
        image.setOnClickListener(listener);
    }

    /**
     * Shows the header's right-hand text button.
     */
    public TextView setHeaderTvTitle(View headerView, String text, View.OnClickListener listener) {
        TextView tvRight = headerView.findViewById(R.id.tvRight);
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(listener);
        // Returned so the caller can restyle or later hide the button.
        return tvRight;
    }

    public TextView setHeaderTvRight(View headerView, String text, View.OnClickListener listener) {
        // Same result as setHeaderTvTitle under the other name.
        return setHeaderTvTitle(headerView, text, listener);
    }

    /**
     * True, after a toast, when any of the fields is empty.
     */
    public boolean isEmpty(TextView... views) {
        // With no views passed the loop does nothing and the result is false.
        for (TextView view : views) {
            // Trimmed, so a field of only spaces counts as empty; the loop stops at the first
            // empty field, so only one toast is shown.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                toast(R.string.all_blank);
                return true;
            }
        }
        return false;
    }

    /**
     * From now on a touch outside the focused field closes the keyboard.
     */
    public void hideSoftInputClickOut() {
        hideSoftInputClickOut = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Only the down event of a gesture is checked, and only while an EditText has focus.
        if (hideSoftInputClickOut && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // A down inside the field's visible area leaves the keyboard open; any other point
            // closes it.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard closes.
        return super.dispatchTouchEvent(ev);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity() {
        // Opens the system page where the user allows this package to install apps; the return
        // arrives in onActivityResult with REQUEST_INSTALL_PERMISSION.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity with the matching lists.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Builds readable names for the denied permissions and passes them to the three-argument
        // overload, which subclasses can override to tell the user.
        onPermissionsDenied(requestCode, perms, permissionNames(perms));
    }

    /**
     * Denied permissions, with their names for the user; a permanent denial offers the settings.
     */
    public void onPermissionsDenied(int requestCode, List<String> perms, String permission) {
        // Once a permission is permanently denied the request cannot be shown again, so only the
        // app settings page is left; the dialog carries the same request code so its return can be
        // matched.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRequestCode(requestCode).build().show();
        }
    }

    /**
     * Uses each permission's label from the package manager; a name the system does not know is
     * kept as given, so two permissions give "label1,label2" joined by a comma.
     */
    private String permissionNames(List<String> perms) {
        List<String> names = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (String perm : perms) {
            try {
                names.add(pm.getPermissionInfo(perm, 0).loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                names.add(perm);
            }
        }
        return TextUtils.join(",", names);
    }

    /**
     * Holds the screen; a drag from the left edge slides it away and closes the activity.
     */
    public static class SwipeBackLayout extends FrameLayout {
        /**
         * The activity finished when the content is dragged fully off to the right.
         */
        private final Activity activity;
        private final ViewDragHelper dragHelper;
        /**
         * Set by attach, so edge drags only work after onPostCreate.
         */
        private View content;
        /**
         * When false, touches pass through to the children and no drag starts.
         */
        private boolean enableGesture = true;

        public SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(@NonNull View child, int pointerId) {
                    // A plain touch captures nothing; only a drag that starts at the left edge
                    // captures the content, through onEdgeDragStarted.
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    dragHelper.captureChildView(content, pointerId);
                }

                @Override
                public int getViewHorizontalDragRange(@NonNull View child) {
                    // A non-zero range lets ViewDragHelper treat horizontal motion as a drag.
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                    // Keeps the content between its normal place and one full width to the right;
                    // on a 1080 px wide layout a left of -30 becomes 0 and 1200 becomes 1080.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                    // Any rightward fling, or a release past a third of the width, slides the
                    // screen off; otherwise it returns. With width 1080, a release at left 400
                    // with no velocity settles at 1080 because 400 > 360.
                    int left = xvel > 0 || child.getLeft() > getWidth() / 3 ? getWidth() : 0;
                    dragHelper.settleCapturedViewAt(left, 0);
                    // Starts the settle animation; computeScroll keeps it moving.
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
                    // Finishes once the content reaches the right edge; the isFinishing check
                    // keeps later position updates from finishing it again.
                    if (left >= getWidth() && !activity.isFinishing()) {
                        activity.finish();
                        // No exit animation, since the screen has already slid away.
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            // Only drags that start at the left edge are tracked.
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }

        /**
         * Moves the window's content into this layout.
         */
        void attach() {
            // Must run after the content view is set; the content moves under this layout, and
            // this layout takes its place in the decor view.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            content = decor.getChildAt(0);
            decor.removeView(content);
            addView(content);
            decor.addView(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Intercepting lets an edge drag take the touch stream away from the children.
            return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enableGesture) {
                return super.onTouchEvent(event);
            }
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming to this layout.
            return true;
        }

        @Override
        public void computeScroll() {
            // Each frame moves the settling view one step and asks for another frame until it
            // rests; that movement is what lets onViewPositionChanged finish the activity.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
