/*
 * Shows chart legend entries as a wrapping grid inside a centred container and passes each user
 * toggle to one OnLegendCheckListener, with the entry's index in the submitted list. setItems sets
 * the column count from the list size and hands the list to a private adapter, which copies the
 * references into its own list and rebinds every row. Each row's ViewHolder draws a coloured dot
 * and a label, writes the new state back into the shared Item and reports it through the adapter's
 * internal listener, which the view relays outward. clear submits an empty list and restores four
 * columns.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图例（LEGEND）自定义 View：
 * 使用 RecyclerView + GridLayoutManager 进行渲染，自动换行，每行最多 4 个。
 * 使用方式：
 *  - setItems(List<Item>)：一次性提交图例列表
 *  - setOnLegendCheckListener(listener)：监听选择变更（索引为数据下标）
 */
public class ChartLegendView extends LinearLayout {
    /** 每行最多 4 个图例 */
    public static final int MAX_PER_ROW = 4;
    /** 列表控件 */
    private RecyclerView recyclerView;
    /** 列表适配器（私有内部类实现） */
    private final ChartLegendAdapter adapter = new ChartLegendAdapter();
    /** 图例选择变更的监听 */
    private OnLegendCheckListener checkListener;
    /** GridLayoutManager（列数随数据量调整） */
    private final GridLayoutManager layoutManager;

    /**
     * The layout manager is final and must exist before init installs it on the RecyclerView; the
     * adapter has already been built by its field initializer at this point.
     */
    public ChartLegendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 居中容器：让 RecyclerView 水平居中
        setGravity(Gravity.CENTER);
        // 创建 GridLayoutManager，初始列数设为最大（4），后续根据数据个数修正
        layoutManager = new GridLayoutManager(context, MAX_PER_ROW);
        init(context);
    }

    public ChartLegendView(Context context) {
        this(context, null);
    }

    public ChartLegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context ctx) {
        // 构造 RecyclerView 并设置参数
        recyclerView = new RecyclerView(ctx);
        // The list wraps its content so the container's centre gravity, set in the constructor,
        // can position it.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(lp);
        // Nested scrolling is disabled so this list takes no part in a parent's nested scroll, and
        // overscroll effects are never shown.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 将内部监听转发到外部监听
        adapter.setInternalListener((index, isChecked) -> {
            if (checkListener != null) checkListener.onCheck(index, isChecked);
        });
        addView(recyclerView);
    }

    /** 设置图例选择变更回调 */
    public void setOnLegendCheckListener(OnLegendCheckListener l) {
        this.checkListener = l;
    }

    /**
     * 设置图例列表：
     * - 动态修正每行列数为 min(4, 数据量)
     * - 通过 Adapter 替换数据并整体刷新
     */
    public void setItems(List<Item> items) {
        // A null list is treated as empty. The caller's Item objects are shared with the adapter,
        // so user toggles change their checked flag in place.
        List<Item> safe = items == null ? new ArrayList<>() : items;
        // 根据数据量修正列数
        int span = safe.isEmpty() ? MAX_PER_ROW : Math.min(MAX_PER_ROW, safe.size());
        layoutManager.setSpanCount(span);
        // 提交列表给适配器进行渲染
        adapter.submit(safe);
        if (recyclerView != null) recyclerView.requestLayout();
    }

    /** 清空图例数据：重置为最大列数并提交空列表 */
    public void clear() {
        layoutManager.setSpanCount(MAX_PER_ROW);
        adapter.submit(new ArrayList<>());
        if (recyclerView != null) recyclerView.requestLayout();
    }

    /** 外部选择监听（索引为数据下标） */
    public interface OnLegendCheckListener {
        /**
         * 某个图例被选择或取消
         * @param position 数据下标（0..N-1）
         * @param isChecked 是否选中
         */
        void onCheck(int position, boolean isChecked);
    }

    /**
     * 图例数据模型
     */
    public static class Item {
        /** 文本标签 */
        private final String label;
        /** 颜色资源（一般是 R.color.xxx） */
        private final int colorRes;
        /** 是否选中（默认 true） */
        private boolean checked;

        /** 默认选中 */
        public Item(String label, int colorRes) {
            this(label, colorRes, true);
        }

        /**
         * @param label 标签
         * @param colorRes 颜色资源
         * @param checked 初始是否选中
         */
        public Item(String label, int colorRes, boolean checked) {
            this.label = label;
            this.colorRes = colorRes;
            this.checked = checked;
        }

        /** 获取标签 */
        public String getLabel() { return label; }
        /** 获取颜色资源 */
        public int getColorRes() { return colorRes; }
        /** 当前是否选中 */
        public boolean isChecked() { return checked; }
        /** 设置是否选中 */
        public void setChecked(boolean checked) { this.checked = checked; }
    }

    /**
     * 私有 RecyclerView 适配器，内部维护数据列表副本
     */
    private static class ChartLegendAdapter extends RecyclerView.Adapter<ChartLegendAdapter.VH> {
        /** 内部持有的数据列表副本 */
        private final List<Item> data = new ArrayList<>();
        /** 选择变更内部通知 */
        private OnLegendCheckListener internalListener;

        /** 由 View 注入，用于将内部选中变更转发到 View */
        void setInternalListener(OnLegendCheckListener l) { this.internalListener = l; }

        /**
         * 提交新数据（直接替换并整体刷新）
         */
        void submit(List<Item> newData) {
            // data is the adapter's own list, so adding or removing entries in the caller's list
            // afterwards has no effect until the next submit; notifyDataSetChanged then rebinds
            // every visible row.
            data.clear();
            if (newData != null) data.addAll(newData);
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_legend_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH h, int position) {
            // The adapter position equals the index in the submitted list and becomes the index
            // passed to the listener.
            Item item = data.get(position);
            h.bind(item, position, internalListener);
        }

        @Override
        public int getItemCount() { return data.size(); }

        /** ViewHolder：绑定单个图例项的视图与交互 */
        static class VH extends RecyclerView.ViewHolder {
            /** 复选按钮（圆点+选择） */
            private final CheckBox checkBox;
            /** 文本标签 */
            private final TextView tvTitle;

            VH(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.cb_legend);
                tvTitle = itemView.findViewById(R.id.tv_legend_title);
            }

            /**
             * 绑定单项：设置标签/颜色、选中态以及交互监听
             * 注意：tv 点击视为切换选中
             */
            void bind(Item item, int position, OnLegendCheckListener listener) {
                tvTitle.setText(item.getLabel());
                // 按颜色构建圆点背景（checked/默认态相同）
                checkBox.setBackground(buildDot(itemView.getContext(), item.getColorRes()));
                // 更新文字颜色
                applyCheckedUi(item.isChecked());

                // 先卸载监听避免回抖，再设置当前值与新的监听
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                    // 仅响应用户触发的变化
                    if (button.isPressed()) {
                        // Storing the state in the Item lets a later bind of a recycled row show
                        // it; the label colour and the outward listener follow.
                        item.setChecked(isChecked);
                        applyCheckedUi(isChecked);
                        if (listener != null) listener.onCheck(position, isChecked);
                    }
                });

                // 文本点击：等价于切换选中
                tvTitle.setOnClickListener(v -> {
                    boolean next = !checkBox.isChecked();
                    // Setting the box from code fires the change listener above, but its isPressed
                    // check ignores it, so each label tap reaches the listener only once, two
                    // lines below.
                    checkBox.setChecked(next);
                    item.setChecked(next);
                    applyCheckedUi(next);
                    if (listener != null) listener.onCheck(position, next);
                });
            }

            /**
             * Only the label colour follows the state: title_1 when checked, title_3 when not.
             */
            private void applyCheckedUi(boolean checked) {
                int color = checked ? ContextCompat.getColor(itemView.getContext(), R.color.title_1)
                        : ContextCompat.getColor(itemView.getContext(), R.color.title_3);
                tvTitle.setTextColor(color);
            }

            /**
             * Makes a filled oval, xa16 pixels wide and high, in the item's colour. A state list
             * uses its first matching entry and an empty state set matches any state, so the empty
             * set must be added after the checked entry to act as the fallback.
             */
            private static Drawable buildDot(Context ctx, int colorRes) {
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                int size = ctx.getResources().getDimensionPixelSize(R.dimen.xa16);
                d.setSize(size, size);
                d.setColor(ContextCompat.getColor(ctx, colorRes));
                StateListDrawable s = new StateListDrawable();
                s.addState(new int[]{android.R.attr.state_checked}, d);
                s.addState(new int[]{}, d);
                return s;
            }
        }
    }
}
