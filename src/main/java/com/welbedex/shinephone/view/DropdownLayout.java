/*
 * Builds a tappable box showing a title and an arrow that, on click, drops a list of text options
 * below itself for single or multiple selection. Selection state lives in one list of
 * CheckableItem objects that the popup's adapter reads directly, so the click handler, the public
 * setters and the adapter all see the same checked flags. Attributes are read first, then the
 * children are built, then the click listener is attached; the popup is only built on the first
 * tap. A single pick replaces the title and closes the popup; multi-select picks toggle rows and
 * the title becomes the comma-joined selection.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.List;

public class DropdownLayout extends FrameLayout {
    private Context context;
    private String title;
    private int titleColor;
    private float titleSize;
    private int backgroundColor;
    private float cornerRadius;
    private int strokeColor;
    private float strokeWidth;
    private int iconColor;
    private float iconSize;
    private boolean isMultiSelect;
    /**
     * Field initializers run after the FrameLayout constructor returns, so getResources() is
     * already usable here; at density 2.0 this is 240 px.
     */
    private int minWidth = dp2px(120); // 最小宽度
    
    private TextView titleTextView;
    private ImageView arrowImageView;
    private PopupWindow popupWindow;
    private ListView listView;
    
    /**
     * The one source of selection state: the adapter is given this same instance, and the
     * setDataList methods clear and refill it in place instead of replacing it.
     */
    private List<CheckableItem> dataList = new ArrayList<>();
    private CheckableItemAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnMultiSelectListener onMultiSelectListener;
    private Drawable checkIcon; // 选中图标
    private int checkIconColor = Color.GREEN; // 选中图标颜色
    
    /**
     * Fired only by single-select taps, after the row is checked and the title updated.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }
    
    /**
     * Fired on each multi-select toggle with freshly built lists in dataList order; not fired when
     * a tap is ignored because it would uncheck the last checked row.
     */
    public interface OnMultiSelectListener {
        void onMultiSelect(List<CheckableItem> selectedItems, List<String> selectedTexts);
    }
    
    public DropdownLayout(Context context) {
        this(context, null);
    }
    
    public DropdownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DropdownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        
        // Attribute values must be read before initView, which uses them to style the background
        // and children.
        initAttrs(attrs);
        initView();
        setupClickListener();
    }
    
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropdownLayout);
        
        // Dimension defaults here are raw pixel values, since getDimension returns the default
        // unchanged when the attribute is absent; a missing title gives null, which shows as empty
        // text.
        title = typedArray.getString(7);
        titleColor = typedArray.getColor(8, Color.BLACK);
        titleSize = typedArray.getDimension(9, 16);
        backgroundColor = typedArray.getColor(0, Color.WHITE);
        cornerRadius = typedArray.getDimension(1, 8);
        strokeColor = typedArray.getColor(5, Color.GRAY);
        strokeWidth = typedArray.getDimension(6, 1);
        iconColor = typedArray.getColor(2, Color.BLACK);
        iconSize = typedArray.getDimension(3, 24);
        isMultiSelect = typedArray.getBoolean(4, false);
        
        typedArray.recycle();
    }
    
    private void initView() {
        setBackground(createBackgroundDrawable());
        
        titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        //设置textview 多选宽度变换
        titleTextView.setMaxWidth(dp2px(230));
        
        arrowImageView = new ImageView(context);
        arrowImageView.setImageDrawable(createArrowDrawable());
        
        // 初始化选中图标
        checkIcon = ContextCompat.getDrawable(context, R.drawable.ic_check);
        if (checkIcon != null) {
            checkIcon.setColorFilter(new PorterDuffColorFilter(checkIconColor, PorterDuff.Mode.SRC_IN));
            checkIcon.setBounds(0, 0, dp2px(16), dp2px(16));
        }
        
        LayoutParams titleParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleParams.leftMargin = dp2px(12);
        
        // 设置箭头图标布局参数增加间隙
        LayoutParams arrowParams = new LayoutParams(dp2px((int) iconSize), dp2px((int) iconSize));
        // iconSize is truncated to int and then scaled as a dp count, so the default 24 becomes 48
        // px at density 2.0.
        arrowParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        arrowParams.rightMargin = dp2px(3);
        
        // Both children sit in the FrameLayout: the title anchored left with a 12 dp margin, the
        // arrow pinned to the end edge.
        addView(titleTextView, titleParams);
        addView(arrowImageView, arrowParams);
        
        setMinimumHeight(dp2px(48));
    }
    
    private Drawable createBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        // strokeWidth is truncated and treated as a dp count, so the default 1 becomes a 2 px
        // stroke at density 2.0.
        drawable.setStroke(dp2px((int) strokeWidth), strokeColor);
        return drawable;
    }
    
    private Drawable createArrowDrawable() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_expand);
        if (drawable != null) {
            // SRC_IN keeps the icon's shape and paints it entirely in iconColor.
            drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }
    
    private void setupClickListener() {
        // The whole box is the touch target; the children get no listeners of their own.
        setOnClickListener(v -> togglePopup());
    }
    
    private void togglePopup() {
        // Built lazily on the first tap, so the popup takes getWidth() after layout rather than 0
        // at construction.
        if (popupWindow == null) {
            createPopupWindow();
        }
        
        // Closing relies on the dismiss listener set in createPopupWindow to turn the arrow back,
        // which also covers outside taps and item picks.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopup();
            rotateArrow(180);
        }
    }
    
    private void createPopupWindow() {
        listView = new ListView(context);
        adapter = new CheckableItemAdapter(context, dataList, isMultiSelect);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CheckableItem item = dataList.get(position);
            if (isMultiSelect) {
                // Keeps at least one row checked: with only B of A, B, C checked, tapping B
                // returns here with no change and no callback, while tapping A checks it and the
                // title reads "A,B".
                if (item.isChecked() && getSelectedCount() == 1) {
                    // 如果是已选中的唯一项，点击时保持不变
                    return;
                }
                item.setChecked(!item.isChecked());
                adapter.notifyDataSetChanged();
                updateTitleForMultiSelect(); // 多选模式下更新标题
                if (onMultiSelectListener != null) {
                    onMultiSelectListener.onMultiSelect(getSelectedItems(), getSelectedItemTexts());
                }
            } else {
                // Clearing every row first leaves exactly one checked after the pick, even if
                // setDataListWithSelection had checked several.
                for (CheckableItem checkableItem : dataList) {
                    checkableItem.setChecked(false);
                }
                item.setChecked(true);
                adapter.notifyDataSetChanged();
                // setTitle also overwrites the stored title, so a later clearSelection shows this
                // text rather than the attribute value.
                setTitle(item.getText());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item.getText());
                }
                popupWindow.dismiss();
            }
        });
        
        // The width is fixed here; later size changes of the box do not resize the popup.
        popupWindow = new PopupWindow(listView, getWidth(), LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(() -> rotateArrow(0));
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        GradientDrawable popupBg = new GradientDrawable();
        popupBg.setColor(Color.WHITE);
        popupBg.setCornerRadius(cornerRadius);
        popupBg.setStroke(dp2px(1), strokeColor);
        // The rounded white frame goes on the ListView because the window's own background is
        // transparent.
        listView.setBackground(popupBg);
    }
    
    // 获取已选中的项数
    private int getSelectedCount() {
        // Linear count used by the multi-select guard that keeps one row checked.
        int count = 0;
        for (CheckableItem item : dataList) {
            if (item.isChecked()) {
                count++;
            }
        }
        return count;
    }
    
    
    private void showPopup() {
        if (popupWindow != null) {
            // Anchors the popup directly below this view's bottom-left corner.
            popupWindow.showAsDropDown(this);
        }
    }
    
    private void rotateArrow(float degree) {
        arrowImageView.animate().rotation(degree).setDuration(200).start();
    }
    
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds half up: 12 dp at density 2.625 gives 31.5 + 0.5 = 32 px.
        return (int) (dp * density + 0.5f);
    }
    
    /**
     * 多选模式下更新标题显示选中项
     */
    private void updateTitleForMultiSelect() {
        List<String> selectedTexts = getSelectedItemTexts();
        // With nothing checked the stored title comes back; single-line mode set by an earlier
        // call stays on.
        if (selectedTexts.isEmpty()) {
            titleTextView.setText(title);
            titleTextView.setCompoundDrawables(null, null, null, null); // 清空可能存在的图标
            titleTextView.setEllipsize(null); // 清除文本截断标记
        } else {
            StringBuilder builder = new StringBuilder();
            // Joins in dataList order with a bare comma, e.g. "A,C"; the end ellipsis below trims
            // it once it passes the title's maximum width.
            for (int i = 0; i < selectedTexts.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(selectedTexts.get(i));
            }
            
            String text = builder.toString();
            titleTextView.setText(text);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
    
    // MARK: - Public API Methods
    
    public void setDataList(List<String> dataList) {
        // Rows start unchecked and the title is left as is; the adapter sees the new rows because
        // it shares this list.
        this.dataList.clear();
        for (String item : dataList) {
            this.dataList.add(new CheckableItem(item, false));
        }
    }
    
    public void setDataListWithSelection(List<String> dataList, List<String> selectedItems) {
        this.dataList.clear();
        for (String item : dataList) {
            // Matching uses equals on the text, so every row whose text appears in selectedItems
            // is checked in either mode; a null list checks none.
            boolean isChecked = selectedItems != null && selectedItems.contains(item);
            this.dataList.add(new CheckableItem(item, isChecked));
        }
        
        if (isMultiSelect) {
            updateTitleForMultiSelect();
        } else if (selectedItems != null && !selectedItems.isEmpty()) {
            setTitle(selectedItems.get(0));
        }
    }
    
    public void setSelectedItems(List<String> selectedItems) {
        // Ignored in single mode; selectedItems must be non-null when dataList has rows, and
        // unlike a tap this can leave no row checked.
        if (isMultiSelect) {
            for (CheckableItem item : dataList) {
                item.setChecked(selectedItems.contains(item.getText()));
            }
            updateTitleForMultiSelect();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    public void setSelectedItem(String selectedItem) {
        if (!isMultiSelect) {
            for (CheckableItem item : dataList) {
                // A null argument unchecks every row and leaves the title unchanged; each row's
                // text must be non-null for equals.
                item.setChecked(item.getText().equals(selectedItem));
            }
            if (selectedItem != null) {
                setTitle(selectedItem);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Returns the live item objects, so calling setChecked on them changes the dropdown's state
     * without refreshing the title or list.
     */
    public List<CheckableItem> getSelectedItems() {
        List<CheckableItem> result = new ArrayList<>();
        for (CheckableItem item : dataList) {
            if (item.isChecked()) {
                result.add(item);
            }
        }
        return result;
    }
    
    public List<String> getSelectedItemTexts() {
        List<String> result = new ArrayList<>();
        for (CheckableItem item : dataList) {
            if (item.isChecked()) {
                result.add(item.getText());
            }
        }
        return result;
    }
    
    public void clearSelection() {
        for (CheckableItem item : dataList) {
            item.setChecked(false);
        }
        // In single mode the title resets to the stored title, which is the last picked or set
        // text, not necessarily the attribute value.
        if (isMultiSelect) {
            updateTitleForMultiSelect();
        } else {
            titleTextView.setText(title);
            titleTextView.setCompoundDrawables(null, null, null, null);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    public void setTitle(String title) {
        // Also replaces the text that multi-select shows when its selection empties and that
        // clearSelection restores.
        this.title = title;
        titleTextView.setText(title);
        // 确保设置标题时移除任何图标
        titleTextView.setCompoundDrawables(null, null, null, null);
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setMultiSelect(boolean multiSelect) {
        // Takes effect for taps at once, but an adapter already built keeps the flag it was given,
        // so its check icons follow the earlier mode.
        this.isMultiSelect = multiSelect;
    }
    
    public boolean isMultiSelect() {
        return isMultiSelect;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    
    public void setOnMultiSelectListener(OnMultiSelectListener listener) {
        this.onMultiSelectListener = listener;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        int newWidthMeasureSpec = widthMeasureSpec;
        // Under AT_MOST or UNSPECIFIED the width becomes the larger of content width and minWidth,
        // not capped by the AT_MOST size; EXACTLY passes through. At density 2.0: title 200 +
        // arrow 48 + padding 48 + margin 16 = 312, above 240, so 312.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            int contentWidth = calculateContentWidth();
            int finalWidth = Math.max(contentWidth, minWidth);
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
        }
        
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }
    
    private int calculateContentWidth() {
        // MeasureSpec.UNSPECIFIED is 0, which is also a valid spec of size 0 in UNSPECIFIED mode,
        // so the title reports its natural width.
        titleTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int titleWidth = titleTextView.getMeasuredWidth();
        int arrowWidth = dp2px((int) iconSize);
        int padding = dp2px(12) * 2;
        int margin = dp2px(8);
        return titleWidth + arrowWidth + padding + margin;
    }
    
    // 内部类定义
    public static class CheckableItem {
        /**
         * Plain mutable pair of label and checked flag; instances are shared by the dropdown, the
         * adapter and callers of getSelectedItems.
         */
        private String text;
        private boolean isChecked;
        
        public CheckableItem(String text, boolean isChecked) {
            this.text = text;
            this.isChecked = isChecked;
        }
        
        public String getText() {
            return text;
        }
        
        public void setText(String text) {
            this.text = text;
        }
        
        public boolean isChecked() {
            return isChecked;
        }
        
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
    
    /**
     * Renders rows with the platform's single-line list item and reads the outer dataList
     * directly, so notifyDataSetChanged after edits is what refreshes the rows.
     */
    private static class CheckableItemAdapter extends BaseAdapter {
        private Context context;
        private List<CheckableItem> dataList;
        private boolean isMultiSelect;
        
        public CheckableItemAdapter(Context context, List<CheckableItem> dataList, boolean isMultiSelect) {
            this.context = context;
            this.dataList = dataList;
            this.isMultiSelect = isMultiSelect;
        }
        
        @Override
        public int getCount() {
            return dataList.size();
        }
        
        @Override
        public CheckableItem getItem(int position) {
            return dataList.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids do not follow an item when the list is refilled.
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder kept in the tag, avoiding findViewById on each
            // bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            CheckableItem item = dataList.get(position);
            holder.textView.setText(item.getText());
            
            // Every branch sets both text color and compound drawables, because a recycled row may
            // still carry another item's styling.
            if (item.isChecked()) {
                holder.textView.setTextColor(0xFF0000FF); // Blue 颜色
                if (isMultiSelect) {
                    // 添加选中图标
                    Drawable checkIcon = ContextCompat.getDrawable(context, R.drawable.ic_check);
                    // A new drawable is fetched per bind and sized to 20 dp before use, since
                    // setCompoundDrawables draws with the bounds already set.
                    if (checkIcon != null) {
                        // 设置图标大小
                        checkIcon.setBounds(0, 0, dp2px(context, 20), dp2px(context, 20));
                        holder.textView.setCompoundDrawables(null, null, checkIcon, null);
                        holder.textView.setCompoundDrawablePadding(dp2px(context, 8));
                    }
                } else {
                    holder.textView.setCompoundDrawables(null, null, null, null);
                }
            } else {
                holder.textView.setTextColor(Color.BLACK);
                holder.textView.setCompoundDrawables(null, null, null, null);
            }
            
            return convertView;
        }
        
        static class ViewHolder {
            TextView textView;
        }
        
        /**
         * Static twin of the outer dp2px, needed because this static nested class has no outer
         * instance.
         */
        private static int dp2px(Context context, int dp) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        }
    }
}
