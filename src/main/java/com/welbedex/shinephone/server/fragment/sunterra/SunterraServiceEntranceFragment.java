/*
 * Shows a floating support button that appears only once a non-empty URL arrives from an
 * activity-scoped view model, and opens that URL in a web screen when tapped. onCreateView
 * inflates the layout, wires the touch handling, hides the root and then calls initData, which
 * observes the URL LiveData and starts the request. One touch listener uses the down-position
 * fields to tell a tap from a drag. A drag moves the view inside its parent, and on release the
 * view slides to the nearer left or right edge.
 */
package com.welbedex.shinephone.server.fragment.sunterra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.web.FileWebActivity;

public class SunterraServiceEntranceFragment extends Fragment {

    private View root;
    private SunterraServiceEntranceViewModel sunterraServiceEntranceViewModel;
    private ImageView iv_sunterra_service_entrance;
    /**
     * Last URL delivered by the observer; while it is null or empty the root stays hidden and taps
     * do nothing.
     */
    private String webUrl;

    private float downX, downY;       // 手指按下时的屏幕坐标
    private float downViewX, downViewY; // 按下时 View 的坐标
    private boolean isDragging = false; // 是否在拖动而非点击
    /**
     * Compared with |dx| + |dy| rather than a straight-line distance; e.g. moving 6 px right and 5
     * px down gives 11 > 10, so the gesture becomes a drag.
     */
    private static final float CLICK_THRESHOLD = 10f; // 拖拽判定阈值 (px)

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sunterra_service_entrance, container, false);
        iv_sunterra_service_entrance = root.findViewById(R.id.iv_sunterra_service_entrance);
        setupDraggableView();
        // Starts hidden so the button does not show before the URL request answers; the observer
        // in initData toggles visibility from then on.
        root.setVisibility(View.GONE);
        initData();
        return root;
    }

    private void initData() {
        // Keyed to the activity, so the same instance and its LiveData are shared with any other
        // caller in this activity.
        sunterraServiceEntranceViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(SunterraServiceEntranceViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so it never writes to a stale root.
        sunterraServiceEntranceViewModel.getSunterraServiceEntranceUrlLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                webUrl = url;
                if (TextUtils.isEmpty(webUrl)) {
                    root.setVisibility(View.GONE);
                } else {
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each onCreateView fires a new request; the answer comes back through the observer above.
        sunterraServiceEntranceViewModel.getNoahChatOnlineUrl();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDraggableView() {
        iv_sunterra_service_entrance.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                // A detached view has no bounds to clamp against; returning false leaves the event
                // unconsumed.
                if (parent == null) return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view itself moves during the
                        // drag, and view-relative coordinates would shift with it.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        downViewX = v.getX();
                        downViewY = v.getY();
                        isDragging = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;

                        // Once set, isDragging stays true until the next ACTION_DOWN, so moving
                        // back near the start point does not turn the gesture back into a tap.
                        if (!isDragging && (Math.abs(dx) + Math.abs(dy)) > CLICK_THRESHOLD) {
                            isDragging = true;
                        }

                        if (isDragging) {
                            float newX = downViewX + dx;
                            float newY = downViewY + dy;

                            int parentWidth = parent.getWidth();
                            int parentHeight = parent.getHeight();
                            int viewWidth = v.getWidth();
                            int viewHeight = v.getHeight();

                            // Clamps the view fully inside the parent; e.g. parent 1080 px, view
                            // 150 px, newX 1000 gives min(1000, 930) = 930; if the view is wider
                            // than the parent, max(0, …) yields 0.
                            newX = Math.max(0, Math.min(newX, parentWidth - viewWidth));
                            newY = Math.max(0, Math.min(newY, parentHeight - viewHeight));

                            v.setX(newX);
                            v.setY(newY);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isDragging) {
                            // A cancelled drag still snaps to an edge, but a cancelled tap does
                            // nothing; only ACTION_UP counts as a click.
                            adsorbToEdge(v, parent);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            onCustomerServiceClick();
                        }
                        break;
                }
                // Consuming every event keeps MOVE and UP coming to this listener, which also
                // handles the click itself.
                return true;
            }
        });
    }

    private void adsorbToEdge(View v, ViewGroup parent) {
        int parentWidth = parent.getWidth();
        int viewWidth = v.getWidth();
        float currentX = v.getX();
        int margin = ViewUtils.dp2px(requireContext(),  0);
        // Compares the view's centre with the parent's centre; e.g. parent 1080, view 150, x 400
        // gives 475 < 540, so target 0; x 500 gives 575, so target 1080 - 150 - 0 = 930.
        float targetX = (currentX + viewWidth / 2f < parentWidth / 2f)
                ? margin
                : parentWidth - viewWidth - margin;

        // Only the x property is animated, so the vertical position stays where the drag ended.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "x", currentX, targetX);
        animator.setDuration(300);
        animator.start();
    }

    private void onCustomerServiceClick() {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        FileWebActivity.start(requireContext(), webUrl, "Sunterra Support");

    }
}
