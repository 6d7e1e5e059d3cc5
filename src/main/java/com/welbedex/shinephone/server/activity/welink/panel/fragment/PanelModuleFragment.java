/*
 * Shows a plant's panel modules as a grid of tiles, each with a value bar, and lets the user
 * rearrange them in an edit mode. Data arrives through refresh from the caller, while the shared
 * PanelViewModel supplies the save result and the over-ten tip flag, and receives date-type
 * changes and edit-mode toggles. Dragging is driven by ItemTouchHelperCallback, which reports to
 * the Adapter through ItemDragCallback, and moves are applied only when the finger lifts. Null
 * entries in the adapter list stand for empty slots, and a module can only be dropped onto one of
 * them.
 */
package com.welbedex.shinephone.server.activity.welink.panel.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.activity.welink.panel.PanelModuleInfoPopup;
import com.welbedex.shinephone.server.activity.welink.panel.PanelViewActivity;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelModuleModel;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.itemdecoration.DividerItemDecoration;
import com.otaliastudios.zoom.ZoomLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PanelModuleFragment extends BaseFragmentV2 implements View.OnClickListener {

    private RecyclerView rv_panel_modules;
    private TextView tv_time;
    private TextView tv_cancel_edit;
    private TextView tv_save;
    private TextView tv_month;
    private TextView tv_day;
    private TextView tv_year;
    private LinearLayout ll_edit;
    private LinearLayout ll_overtop_ten;
    private LinearLayout ll_filter_date;
    private ZoomLayout zoom_layout;

    /**
     * Created with the fragment so it exists before initView attaches it and before any refresh
     * call.
     */
    private Adapter adapter = new Adapter();

    private PanelViewModel panelViewModel;
    /**
     * Gates both drag start (long click) and the info popup (plain click), so the two never happen
     * together.
     */
    private boolean isEditMode = false;
    private ItemTouchHelper itemTouchHelper;
    /**
     * 0, 1 or 2, matching tv_day, tv_month and tv_year in DATE_VIEWS order.
     */
    private int dateType = 0;
    private TextView[] DATE_VIEWS;
    private boolean isShowFilterDate;

    /**
     * 0 shows values in W against an 800 scale and 1 in kWh against 1460; any other value gives no
     * unit and a zero scale.
     */
    private int valueType;

    /**
     * Arguments are kept in fields rather than a Bundle, so they are set only when the fragment is
     * built through this factory.
     */
    public static PanelModuleFragment newInstance(boolean isShowFilterDate, int valueType) {
        return new PanelModuleFragment(isShowFilterDate, valueType);
    }

    private PanelModuleFragment(boolean isShowFilterDate, int valueType) {
        this.isShowFilterDate = isShowFilterDate;
        this.valueType = valueType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_panel_module, container, false);
        // initData runs before initView, so the observers are registered before any view field is
        // assigned.
        initData();
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        zoom_layout = rootView.findViewById(R.id.zoom_layout);
        rv_panel_modules = rootView.findViewById(R.id.rv_panel_modules);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_cancel_edit = rootView.findViewById(R.id.tv_cancel_edit);
        tv_save = rootView.findViewById(R.id.tv_save);
        ll_filter_date = rootView.findViewById(R.id.ll_filter_date);
        tv_day = rootView.findViewById(R.id.tv_day);
        tv_month = rootView.findViewById(R.id.tv_month);
        tv_year = rootView.findViewById(R.id.tv_year);
        ll_overtop_ten = rootView.findViewById(R.id.ll_overtop_ten);
        ll_edit = rootView.findViewById(R.id.ll_edit);
        // Order must match the dateType numbering used by selectDateType and onClick.
        DATE_VIEWS = new TextView[]{tv_day, tv_month, tv_year};
        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        tv_cancel_edit.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        tv_cancel_edit.setBackground(ViewUtils.createStrokeShape(requireContext(), getResources().getColor(R.color.color_079CFB), 1f, 4f));
        tv_save.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_079CFB), 4f));

        ll_overtop_ten.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0F378FFA), 4f));

        // Starts hidden. Edit mode is entered from outside through setEditMode(true).
        setEditMode(false);
        // Two transparent decorations, with arguments 0 and 1 and a size of 8f, add spacing around
        // every tile.
        rv_panel_modules.addItemDecoration(new DividerItemDecoration(requireContext(), 0, requireContext().getResources().getColor(android.R.color.transparent), 8f));
        rv_panel_modules.addItemDecoration(new DividerItemDecoration(requireContext(), 1, requireContext().getResources().getColor(android.R.color.transparent), 8f));

        rv_panel_modules.setAdapter(adapter);
        // The adapter is both the data source and the drag listener, so the swap logic lives next
        // to the list it edits.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rv_panel_modules);

        // The date toggles are hidden, not removed, so selectDateType below can still style them.
        ll_filter_date.setVisibility(isShowFilterDate ? View.VISIBLE : View.GONE);

        // Only styles the day toggle and does not call panelViewModel.setDateType, so the view
        // model keeps its own starting date type.
        selectDateType(0);
    }

    private void initData() {
        // Scoped to the parent fragment, so this fragment shares one PanelViewModel instance with
        // its parent.
        panelViewModel = new ViewModelProvider(getParentFragment()).get(PanelViewModel.class);
        panelViewModel.getUpdatePanelModulePositionLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                Mydialog.Dismiss();
                // A null result means the save succeeded. Any other string is an error message
                // shown as a toast, and edit mode stays open so the user can retry.
                if (result == null) {
                    setEditMode(false);
                    panelViewModel.changeEditMode();
                    if (requireActivity() instanceof PanelViewActivity) {
                        ((PanelViewActivity) requireActivity()).refresh();
                    }
                } else {
                    AppToastUtils.toast(result);
                }
            }
        });
        // The boolean is unboxed when passed to showOvertopTenTip.
        panelViewModel.getOverTopTenLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isOverTopTen) {
                showOvertopTenTip(isOverTopTen);
            }
        });
    }

    /**
     * Resets all three toggles to grey on a transparent background, then highlights the chosen
     * one. A value outside 0–2 leaves all three unselected.
     */
    private void selectDateType(int dateType) {
        this.dateType = dateType;
        for (TextView view : DATE_VIEWS) {
            view.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            view.setBackgroundResource(android.R.color.transparent);
        }
        // The outer toggles get shapes with mirrored corner arguments, and the middle one gets a
        // plain colour, so the three read as one segmented control.
        if (dateType == 0) {
            tv_day.setTextColor(getResources().getColor(android.R.color.white));
            tv_day.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 4f, 0f, 0f, 4f));
        } else if (dateType == 1) {
            tv_month.setTextColor(getResources().getColor(android.R.color.white));
            tv_month.setBackgroundResource(R.color.color_378FFA);
        } else if (dateType == 2) {
            tv_year.setTextColor(getResources().getColor(android.R.color.white));
            tv_year.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 0f, 4f, 4f, 0f));
        }
    }

    /**
     * Calling this also drops any unsaved drag snapshot held by the adapter, so a later cancel
     * cannot restore an older order.
     */
    public void refresh(String time, List<PanelModuleModel> panelModuleModels) {
        tv_time.setText(getString(R.string.until_format, time));
        adapter.refresh(panelModuleModels);
    }

    //超过10启用，提示
    private void showOvertopTenTip(boolean isShow) {
        ll_overtop_ten.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if (isEditMode) {
            ll_edit.setVisibility(View.VISIBLE);
        } else {
            ll_edit.setVisibility(View.GONE);
        }
    }

    public int getDateType() {
        return dateType;
    }

    /**
     * Date toggles act only when the choice changes, which avoids a needless view-model update on
     * a repeat tap.
     */
    @Override
    public void onClick(View v) {
        // Cancel exits edit mode and restores the order saved before the first swap. If nothing
        // was moved, reset does nothing.
        if (v == tv_cancel_edit) {
            setEditMode(false);
            panelViewModel.changeEditMode();
            adapter.reset();
        } else if (v == tv_save) {
            // Empty slots (nulls) are removed, so only real modules, with the x/y set during
            // drags, are sent to the view model.
            List<PanelModuleModel> panelModuleModels = adapter.getPanelModuleModels();
            List<PanelModuleModel> list = new ArrayList<>();
            for (PanelModuleModel model : panelModuleModels) {
                if (model != null) {
                    list.add(model);
                }
            }
            // With no modules the save is skipped and no progress dialog is shown. Otherwise the
            // dialog stays up until the save observer dismisses it.
            if (list.size() > 0) {
                Mydialog.Show(requireContext());
                panelViewModel.updatePanelPosition(list);
            }
        } else if (v == tv_day) {
            if (dateType != 0) {
                selectDateType(0);
                panelViewModel.setDateType(0);
            }
        } else if (v == tv_month) {
            if (dateType != 1) {
                selectDateType(1);
                panelViewModel.setDateType(1);
            }
        } else if (v == tv_year) {
            if (dateType != 2) {
                selectDateType(2);
                panelViewModel.setDateType(2);
            }
        }
    }

    /**
     * Only leaves edit mode. A true argument does not enter it.
     */
    public void isSelectAllInverters(boolean isSelectAll) {
        if (!isSelectAll) {
            setEditMode(false);
        }
    }

    /**
     * Holds the grid as a flat list in which index = y * 8 + x after any drag, with null for an
     * empty slot.
     */
    class Adapter extends RecyclerView.Adapter<ModuleViewHolder> implements ItemDragCallback {

        private List<PanelModuleModel> panelModuleModels = new ArrayList<>();
        /**
         * A deep copy taken before the first swap of an edit session. It is null when nothing has
         * moved since the last refresh.
         */
        private List<PanelModuleModel> notModifyPanelModuleModels;

        private Adapter() {
        }

        public List<PanelModuleModel> getPanelModuleModels() {
            return panelModuleModels;
        }

        @NonNull
        @Override
        public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel_module, parent, false);
            return new ModuleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
            holder.bindData(panelModuleModels.get(position));
        }

        @Override
        public int getItemCount() {
            return panelModuleModels.size();
        }

        /**
         * Copies the given list into the adapter's own list, so later swaps do not reorder the
         * caller's list. A null argument shows an empty grid.
         */
        public void refresh(List<PanelModuleModel> panelModuleModels) {
            notModifyPanelModuleModels = null;
            this.panelModuleModels.clear();
            if (panelModuleModels != null) {
                this.panelModuleModels.addAll(panelModuleModels);
            }
            notifyDataSetChanged();
        }

        /**
         * Passing the snapshot to refresh also clears it, so a second cancel does nothing until
         * another drag happens.
         */
        public void reset() {
            if (notModifyPanelModuleModels != null) {
                refresh(notModifyPanelModuleModels);
            }
        }

        /**
         * Shrinks the picked tile to 80% as drag feedback. clearView scales it back to 100%.
         */
        @Override
        public void onItemCurrentSelect(RecyclerView.ViewHolder current) {
            ViewCompat.animate(current.itemView).setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
        }

        /**
         * Clears the highlight on the previous hover target before highlighting the new one. A
         * null target only clears.
         */
        @Override
        public void onItemTargetSelect(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target, RecyclerView.ViewHolder previousTarget) {

            if (previousTarget != null) {
                previousTarget.itemView.findViewById(R.id.view_hit).setBackgroundResource(android.R.color.transparent);
            }
            if (target != null) {
                // The tag is the bound model, so a null tag marks an empty slot (the drop-allowed
                // style) and a non-null tag marks an occupied one (the reddish warning style).
                if (target.itemView.getTag() == null) {
                    int startColor = requireContext().getResources().getColor(R.color.color_33378FFA);
                    int endColor = requireContext().getResources().getColor(R.color.color_99378FFA);
                    target.itemView.findViewById(R.id.view_hit).setBackground(ViewUtils.createStrokeShapeWithBackground(getContext(), startColor, endColor, 1f, 0f));
                } else {
                    int endColor = requireContext().getResources().getColor(R.color.color_66C84545);
                    target.itemView.findViewById(R.id.view_hit).setBackground(ViewUtils.createShape(requireContext(), endColor, 2f));
                }
            }
        }

        /**
         * Runs once when the drag ends. A null target, meaning a release over no tile, leaves the
         * list unchanged.
         */
        @Override
        public void onFinish(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            if (target != null) {
                int currentPosition = current.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                PanelModuleModel moduleModel = panelModuleModels.get(currentPosition);
                PanelModuleModel targetModel = panelModuleModels.get(targetPosition);
                if (targetModel == null) {
                    // The Gson round-trip copies the models themselves, so the setX/setY calls
                    // below do not alter the snapshot that cancel restores.
                    if (notModifyPanelModuleModels == null) {
                        Gson gson = new Gson();
                        notModifyPanelModuleModels = gson.fromJson(gson.toJson(panelModuleModels), new TypeToken<List<PanelModuleModel>>() {
                        }.getType());
                    }
                    // After the swap the dragged model sits at targetPosition and the empty slot
                    // moves to currentPosition.
                    Collections.swap(panelModuleModels, currentPosition, targetPosition);
                    // The grid is eight wide: moving to position 19 gives x = 19 % 8 = 3 and y =
                    // 19 / 8 = 2.
                    moduleModel.setX(targetPosition % 8);
                    moduleModel.setY(targetPosition / 8);
                    PanelModuleFragment.this.adapter.notifyItemChanged(currentPosition);
                    PanelModuleFragment.this.adapter.notifyItemChanged(targetPosition);
                } else {
                    // An occupied target only loses its highlight and shows a toast, and nothing
                    // is swapped.
                    target.itemView.findViewById(R.id.view_hit).setBackgroundResource(android.R.color.transparent);
                    AppToastUtils.toast(R.string.the_location_is_already_occupied);
                }
            }
        }


    }


    /**
     * Each holder is created with the fragment's valueType fixed, so the unit text is set once per
     * holder rather than on every bind.
     */
    class ModuleViewHolder extends RecyclerView.ViewHolder {

        private View view_bg;
        private ImageView iv_bg;
        private View view_percent;
        private TextView tv_power;
        private View view_null;
        private TextView tv_name;
        private View view_hit;
        private TextView tv_unit;

        public ModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            // Drag starts only here, because the callback turns off the default long-press drag.
            // Empty slots and non-edit mode return false, so no drag starts.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isEditMode) {
                        PanelModuleModel model = adapter.getPanelModuleModels().get(getAdapterPosition());
                        if (model != null) {
                            itemTouchHelper.startDrag(ModuleViewHolder.this);
                            return true;
                        }
                    }
                    return false;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();

                    // The tag is null for empty slots, so the popup opens only for real modules
                    // and only outside edit mode.
                    if (tag instanceof PanelModuleModel && !isEditMode) {
                        //弹窗展示组件信息
                        PanelModuleInfoPopup.show(requireContext(), iv_bg, (PanelModuleModel) tag, panelViewModel.getPlantId(),valueType);
                    }
                }
            });
        }

        private void initView(View itemView) {
            view_bg = itemView.findViewById(R.id.view_bg);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            view_percent = itemView.findViewById(R.id.view_percent);
            tv_power = itemView.findViewById(R.id.tv_power);
            view_null = itemView.findViewById(R.id.view_null);
            tv_name = itemView.findViewById(R.id.tv_name);
            view_hit = itemView.findViewById(R.id.view_hit);
            tv_unit = itemView.findViewById(R.id.tv_unit);

            view_bg.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getContext().getResources().getColor(R.color.color_061A52), 2f));
            iv_bg.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getContext().getResources().getColor(R.color.color_AFBBDB), 2f));
            iv_bg.setImageDrawable(ViewUtils.createShape(itemView.getContext(), itemView.getContext().getResources().getColor(R.color.color_506495), 2f));
            view_percent.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getContext().getResources().getColor(R.color.color_6EB92B), 2f));
            // Any valueType other than 0 or 1 leaves the unit blank.
            String unit = "";
            if (valueType == 0) {
                unit = "W";
            } else if (valueType == 1) {
                unit = "kWh";
            }
            tv_unit.setText(unit);
        }

        /**
         * The tag set here is what the click handler and the drag highlight later read. The hit
         * overlay is cleared because recycled holders may still carry a highlight.
         */
        void bindData(PanelModuleModel panelModuleModel) {
            itemView.setTag(panelModuleModel);
            view_hit.setBackgroundResource(android.R.color.transparent);
            // For an empty slot, tv_power and the bar height keep whatever a previous bind left,
            // but the visible view_null overlay marks the slot as empty.
            if (panelModuleModel == null) {
                view_null.setVisibility(View.VISIBLE);
                tv_name.setText("");
                view_null.setBackgroundResource(R.color.color_FFE8E8E8);
            } else {
                tv_power.setText(ValueUtils.formatDouble(panelModuleModel.getModuleValue()));
                view_null.setVisibility(View.GONE);
                tv_name.setText(panelModuleModel.getPanelName());

                //根据当前输出功率的百分比，设置进度高度
                setViewPercentHeight(panelModuleModel);
            }
        }

        /**
         * The bar height scales with the module value against a fixed full-scale value. For
         * example, at valueType 0 a value of 400 gives 400 / 800 = 0.5, so the bar is half of the
         * 72dp height.
         */
        private void setViewPercentHeight(PanelModuleModel panelModuleModel) {
            int totalHeight = ViewUtils.dp2px(getContext(), 72f);
            float ratedPower = 0;
            if (valueType == 0) {
                ratedPower = 800;
            } else if (valueType == 1) {
                ratedPower = 1460;
            }
            // The cast to int truncates toward zero, and a value above the full scale gives a bar
            // taller than 72dp.
            int percentHeight = (int) (totalHeight * ((float) panelModuleModel.getModuleValue() / ratedPower));
            ViewGroup.LayoutParams layoutParams = view_percent.getLayoutParams();
            layoutParams.height = percentHeight;
            view_percent.setLayoutParams(layoutParams);
        }
    }


    /**
     * Tracks the dragged holder and the current hover target so the swap can be decided once, on
     * release, instead of on each move.
     */
    class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
        ItemDragCallback itemDragCallback;
        RecyclerView.ViewHolder current;
        RecyclerView.ViewHolder target;

        public ItemTouchHelperCallback(ItemDragCallback itemDragCallback) {
            this.itemDragCallback = itemDragCallback;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int swipeFlags = 0;
            // Movement in all four directions fits a grid. Swiping is turned off, so onSwiped is
            // never reached.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        /**
         * Returning true without moving any data keeps the list unchanged during the drag. The
         * previous target is passed to the adapter before being overwritten, so it can lose its
         * highlight.
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

            if (itemDragCallback != null)
                itemDragCallback.onItemTargetSelect(viewHolder, target, this.target);

            current = viewHolder;
            this.target = target;
            Log.i("vbuiabviswbib", "onMove: start=" + viewHolder.getAdapterPosition() + ",end=" + (target == null ? -1 : target.getAdapterPosition()));
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Drag start triggers the shrink animation. Returning to idle hands the last recorded
            // current and target to the adapter for the swap.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (itemDragCallback != null)
                    itemDragCallback.onItemCurrentSelect(viewHolder);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (itemDragCallback != null)
                    itemDragCallback.onFinish(current, target);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * When no tile lies under the finger, a call to onMove with a null target clears the
         * highlight and forgets the target, so a release there does not swap.
         */
        @Override
        public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {

            RecyclerView.ViewHolder holder = super.chooseDropTarget(selected, dropTargets, curX, curY);
            if (holder == null) {
                onMove(rv_panel_modules, selected, null);
            }
            return holder;
        }

        /**
         * Restores the tile's scale and clears the stored holders, so the next drag does not start
         * with a stale target.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            ViewCompat.animate(viewHolder.itemView).setDuration(200).scaleX(1f).scaleY(1f).start();
            target = null;
            current = null;
            super.clearView(recyclerView, viewHolder);
        }
    }

    /**
     * Lets the touch callback notify the adapter without depending on its data: pick, hover
     * change, and release.
     */
    interface ItemDragCallback {
        void onItemCurrentSelect(RecyclerView.ViewHolder current);

        void onItemTargetSelect(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target, RecyclerView.ViewHolder lastTarget);

        void onFinish(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);
    }

}
