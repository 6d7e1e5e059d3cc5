/*
 * Shows a draggable floating customer-service button that appears only once a chat URL is
 * available, and opens that URL in the online customer activity when tapped. The static init
 * stores the device serial in a ChatOnlineUrlViewModel scoped to the activity. Once the fragment's
 * view exists, it fetches the same instance, observes its URL LiveData to toggle visibility, and
 * requests the URL. One touch listener on the icon tells a tap from a drag and moves the icon
 * within its parent while dragging. On release it either snaps the icon to the nearer side edge or
 * handles the tap.
 */
package com.welbedex.shinephone.server.balcony.fragment;

import android.animation.ObjectAnimator;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OnlineCustomerV2Activity;
import com.welbedex.shinephone.server.balcony.viewmodel.ChatOnlineUrlViewModel;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 客服悬浮按钮Fragment
 * 封装客服按钮的显示、拖拽、点击逻辑
 * 使用方式：
 *   在 Activity 中调用 CustomerServiceFragment.init(activity, deviceSn) 加载客服按钮
 *
 */
public class CustomerServiceFragment extends Fragment {

    /**
     * 点击判断阈值（像素），移动距离小于此值视为点击
     */
    private static final float CLICK_THRESHOLD = 10f;
    /**
     * Last URL delivered by the LiveData; taps do nothing while it is null or empty.
     */
    private String webUrl;
    // 拖拽相关变量
    private float downX;           // 按下时的触摸点X坐标
    private float downY;           // 按下时的触摸点Y坐标
    private float downViewX;       // 按下时的视图X坐标
    private float downViewY;       // 按下时的视图Y坐标
    /**
     * Set once the finger passes the threshold within a gesture and reset only on the next
     * ACTION_DOWN, so a drag that returns near its start still counts as a drag, not a tap.
     */
    private boolean isDragging = false;  // 是否正在拖拽
    private ChatOnlineUrlViewModel chatOnlineUrlViewModel;

    /**
     * 初始化Fragment（加载客服URL）
     *
     * @param activity Activity对象
     * @param deviceSn 设备SN号
     */
    public static void init(FragmentActivity activity, String deviceSn) {
        // Uses the activity as owner with NewInstanceFactory, the same pair initData uses, so both
        // resolve one instance and the serial set here is held by the ViewModel the fragment later
        // asks for the URL.
        ChatOnlineUrlViewModel chatOnlineUrlViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ChatOnlineUrlViewModel.class);
        chatOnlineUrlViewModel.setDeviceSn(deviceSn);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_customer_service, container, false);
        this.root = root;
        iv_customer_service = root.findViewById(R.id.iv_customer_service);
        setupDraggableView();
        // Starts hidden; only the observer makes it visible, once a non-empty URL arrives.
        root.setVisibility(View.GONE);
        // Runs after root is assigned because the observer toggles root's visibility.
        initData();
        return root;
    }

    private ImageView iv_customer_service;
    private View root;
    private void initData() {
        chatOnlineUrlViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(ChatOnlineUrlViewModel.class);
        chatOnlineUrlViewModel.getNoahChatOnlineLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String webUrl) {
                CustomerServiceFragment.this.webUrl = webUrl;
                if (TextUtils.isEmpty(webUrl)) {
                    root.setVisibility(View.GONE);
                } else {
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        // Triggers the fetch whose result arrives through the LiveData observed above.
        chatOnlineUrlViewModel.getNoahChatOnlineUrl();
    }

    /**
     * 设置拖拽功能
     */
    private void setupDraggableView() {
        iv_customer_service.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves and bounds are computed in the parent's coordinates, so without a parent
                // the touch is left unhandled.
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent == null) return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下时的位置
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Raw screen coordinates are used for the finger because they do not shift
                        // as the view moves under it. The view's start position is kept separately
                        // so each move is applied from the press origin instead of being
                        // accumulated.
                        downViewX = v.getX();
                        downViewY = v.getY();
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // 计算拖动距离
                        float moveX = event.getRawX() - downX;
                        float moveY = event.getRawY() - downY;

                        // 判断是否开始拖拽
                        if (!isDragging && (Math.abs(moveX) + Math.abs(moveY)) > CLICK_THRESHOLD) {
                            // The threshold is the sum of |dx| and |dy|: moving 6 px right and 5
                            // px down gives 11, which exceeds 10 and starts a drag.
                            isDragging = true;
                        }

                        if (isDragging) {
                            // 更新视图位置
                            float newX = downViewX + moveX;
                            float newY = downViewY + moveY;

                            // 限制在父容器范围内
                            int parentWidth = parent.getWidth();
                            int parentHeight = parent.getHeight();
                            int viewWidth = v.getWidth();
                            int viewHeight = v.getHeight();

                            // Clamps to the range 0 to parent size minus view size; e.g. with a
                            // 1080 px wide parent and a 150 px view, a newX of 1000 becomes 930
                            // and a negative newX becomes 0.
                            newX = Math.max(0, Math.min(newX, parentWidth - viewWidth));
                            newY = Math.max(0, Math.min(newY, parentHeight - viewHeight));

                            v.setX(newX);
                            v.setY(newY);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // ACTION_CANCEL without a drag does nothing, so only a real ACTION_UP
                        // counts as a tap; returning true for every action keeps the whole gesture
                        // on this listener.
                        if (isDragging) {
                            // 拖拽结束，自动吸附到左右边缘
                            adsorbToEdge(v, parent);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 点击事件
                            onCustomerServiceClick();
                        }
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * 吸附到左右边缘
     */
    private void adsorbToEdge(View view, ViewGroup parent) {
        int parentWidth = parent.getWidth();
        int viewWidth = view.getWidth();
        float viewX = view.getX();

        // 边距设置
        int marginH = ViewUtils.dp2px(requireContext(), 0);

        float targetX;
        // Compares the view's center with the parent's center: a 150 px view at x 400 in a 1080 px
        // parent has center 475, which is below 540, so it snaps to the left edge at marginH.
        if (viewX + viewWidth / 2f < parentWidth / 2f) {
            // 靠近左边
            targetX = marginH;
        } else {
            // 靠近右边
            targetX = parentWidth - viewWidth - marginH;
        }

        // 执行属性动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", viewX, targetX);
        // Animates the x property from the current position to the edge over 300 ms.
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 客服按钮点击处理
     */
    private void onCustomerServiceClick() {
        // 这里打开客服聊天页面
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        OnlineCustomerV2Activity.start(requireContext(), webUrl);
    }

}
