/*
 * Chart time picker with hour, day, month and year tabs, where each tab keeps its own selected
 * date in selectDates. Tapping a tab restyles the tab bar through onHDMYSelect, shows that tab's
 * stored date and notifies the listener. The arrow buttons shift the current tab's date by one
 * step, and tapping the date text opens a picker; both paths store the new date under the current
 * tab, refresh the label and notify. The host reads the result back through getSelectDate and
 * getChartTimeType.
 */
package com.welbedex.shinephone.server.balcony.plug.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DatePickerFragment;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.welbedex.shinephone.util.ViewUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Date;
import java.util.HashMap;

public class TimeSelect3Fragment extends BaseFragment implements View.OnClickListener{

	/**
	 * The current tab, which is also the key into selectDates, so changing it swaps which stored
	 * date is shown, shifted and returned.
	 */
	public ChartTimeType selectTimeType;
	
	/**
	 * All four types are filled in the constructor, so getSelectDate returns a date for any of
	 * them; a tab keeps its own date when the user switches away and back.
	 */
	private final HashMap<ChartTimeType, Date> selectDates = new HashMap<>();

	private ImageView iv_calendar, iv_reduce_date, iv_add_date;

	private TextView tv_date, tv_hour, tv_day, tv_month, tv_year;

	private View view_divider_1, view_divider_2, view_divider_3;

	private LinearLayout ll_date_type, ll_date_text;

	public OnSelectListener listener;

	/**
	 * The picker always starts on the HOUR tab, and every tab starts at the time of construction.
	 */
	public static TimeSelect3Fragment newInstance(OnSelectListener listener) {
		return new TimeSelect3Fragment(ChartTimeType.HOUR, listener);
	}

	private TimeSelect3Fragment(ChartTimeType timeType, OnSelectListener listener) {
		this.selectTimeType = timeType;
		this.listener = listener;

		selectDates.put(ChartTimeType.HOUR, new Date());
		selectDates.put(ChartTimeType.DAY, new Date());
		selectDates.put(ChartTimeType.MONTH, new Date());
		selectDates.put(ChartTimeType.YEAR, new Date());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_time_select_3, container, false);
		initView(contentView);
		setListener();
		return contentView;
	}

	private void initView(View view) {
		iv_calendar = view.findViewById(R.id.iv_calendar);
		ll_date_type = view.findViewById(R.id.ll_date_type);
		iv_reduce_date = view.findViewById(R.id.iv_reduce_date);
		iv_add_date = view.findViewById(R.id.iv_add_date);
		tv_date = view.findViewById(R.id.tv_date);
		tv_hour = view.findViewById(R.id.tv_hour);
		tv_day = view.findViewById(R.id.tv_day);
		tv_month = view.findViewById(R.id.tv_month);
		tv_year = view.findViewById(R.id.tv_year);
		ll_date_text = view.findViewById(R.id.ll_date_text);

		view_divider_1 = view.findViewById(R.id.view_divider_1);
		view_divider_2 = view.findViewById(R.id.view_divider_2);
		view_divider_3 = view.findViewById(R.id.view_divider_3);

		ll_date_type.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F4F6), 8));
		// Must run after all the lookups above, because it touches every tab, divider and arrow
		// view.
		onHDMYSelect();
		refreshDateText();
	}

	private void setListener() {
		iv_reduce_date.setOnClickListener(this);
		iv_add_date.setOnClickListener(this);
		ll_date_text.setOnClickListener(this);

		tv_hour.setOnClickListener(this);
		tv_day.setOnClickListener(this);
		tv_month.setOnClickListener(this);
		tv_year.setOnClickListener(this);
	}
	
	private void refreshDateText() {
		// The label's format comes from ChartTimeType.getTimeString for the current tab and its
		// stored date.
		tv_date.setText(ChartTimeType.getTimeString(selectTimeType, getSelectDate()));
	}
	
	/**
	 * The given text shows only until the next refreshDateText, which runs on each tab change,
	 * arrow shift and picked date.
	 */
	public void setDateText(String dateText) {
		tv_date.setText(dateText);
	}

	private void onHDMYSelect() {
		// The highlight drawable is white with a corner radius of 6. The method first resets all
		// four tabs to transparent with grey text and hides every divider and icon, then
		// highlights only the selected tab.
		Drawable bg_white_f_c = ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 6);

		tv_hour.setBackgroundResource(android.R.color.transparent);
		tv_day.setBackgroundResource(android.R.color.transparent);
		tv_month.setBackgroundResource(android.R.color.transparent);
		tv_year.setBackgroundResource(android.R.color.transparent);

		view_divider_1.setVisibility(View.INVISIBLE);
		view_divider_2.setVisibility(View.INVISIBLE);
		view_divider_3.setVisibility(View.INVISIBLE);
		iv_calendar.setVisibility(View.INVISIBLE);
		iv_add_date.setVisibility(View.INVISIBLE);
		iv_reduce_date.setVisibility(View.INVISIBLE);
		iv_calendar.setVisibility(View.INVISIBLE);

		tv_hour.setTextColor(getResources().getColor(R.color.text_66));
		tv_day.setTextColor(getResources().getColor(R.color.text_66));
		tv_month.setTextColor(getResources().getColor(R.color.text_66));
		tv_year.setTextColor(getResources().getColor(R.color.text_66));

		// Each case shows a different set of the three dividers: HOUR shows 2 and 3, DAY shows 3,
		// MONTH shows 1, and YEAR shows 1 and 2.
		switch (selectTimeType) {
			case HOUR:
				tv_hour.setBackground(bg_white_f_c);
				view_divider_2.setVisibility(View.VISIBLE);
				view_divider_3.setVisibility(View.VISIBLE);

				tv_hour.setTextColor(getResources().getColor(R.color.text_33));
				iv_calendar.setVisibility(View.VISIBLE);
				iv_add_date.setVisibility(View.VISIBLE);
				iv_reduce_date.setVisibility(View.VISIBLE);
				break;
			case DAY:
				tv_day.setBackground(bg_white_f_c);
				view_divider_3.setVisibility(View.VISIBLE);

				tv_day.setTextColor(getResources().getColor(R.color.text_33));
				iv_calendar.setVisibility(View.VISIBLE);
				iv_add_date.setVisibility(View.VISIBLE);
				iv_reduce_date.setVisibility(View.VISIBLE);
				break;
			case MONTH:
				tv_month.setBackground(bg_white_f_c);
				view_divider_1.setVisibility(View.VISIBLE);

				tv_month.setTextColor(getResources().getColor(R.color.text_33));
				iv_calendar.setVisibility(View.VISIBLE);
				iv_add_date.setVisibility(View.VISIBLE);
				iv_reduce_date.setVisibility(View.VISIBLE);
				break;
			// The YEAR case never makes the arrows or calendar icon visible, so they stay hidden
			// from the reset above.
			case YEAR:
				tv_year.setBackground(bg_white_f_c);
				view_divider_1.setVisibility(View.VISIBLE);
				view_divider_2.setVisibility(View.VISIBLE);

				tv_year.setTextColor(getResources().getColor(R.color.text_33));
				iv_calendar.setVisibility(View.INVISIBLE);
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == iv_reduce_date) {
			addDays(-1);
		} else if (v == iv_add_date) {
			addDays(1);
		} else if (v == ll_date_text) {
			// The YEAR tab has no date picker, so tapping the date text does nothing there.
			if (selectTimeType != ChartTimeType.YEAR) {
				showDatePicker();
			}
		} else if (v == tv_hour) {
			// Tapping the tab that is already selected changes nothing and sends no notification;
			// the same holds for each tab below.
			if (selectTimeType != ChartTimeType.HOUR) {
				selectTimeType = ChartTimeType.HOUR;
				onHDMYSelect();
				refreshDateText();
				notifyListener();

			}
		} else if (v == tv_day) {
			if (selectTimeType != ChartTimeType.DAY) {
				selectTimeType = ChartTimeType.DAY;
				onHDMYSelect();
				refreshDateText();
				notifyListener();
			}
		} else if (v == tv_month) {
			if (selectTimeType != ChartTimeType.MONTH) {
				selectTimeType = ChartTimeType.MONTH;
				onHDMYSelect();
				refreshDateText();
				notifyListener();
			}
		} else if (v == tv_year) {
			if (selectTimeType != ChartTimeType.YEAR) {
				selectTimeType = ChartTimeType.YEAR;
				onHDMYSelect();
				refreshDateText();
				notifyListener();
			}
		}
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onSelect();
		}
	}

	private void showDatePicker() {
		// The picker mode is 0 for HOUR, 1 for DAY and 2 for MONTH; YEAR never reaches this point,
		// because onClick filters it out.
		int dateType = 0;
		switch (selectTimeType) {
			case DAY:
				dateType = 1;
				break;
			case MONTH:
				dateType = 2;
				break;
		}

		// The picker is given the current time, not the tab's stored date.
		DatePickerFragment.show(getChildFragmentManager(), System.currentTimeMillis(), dateType, new DatePickerFragment.OnDateSetListener() {
			@Override
			public void onDateSet(Date date) {
				// The date is stored under whichever tab is current when it is picked. The
				// listener is notified here before the label refreshes, which is the reverse of
				// the order used in addDays.
				selectDates.put(selectTimeType, date);
				notifyListener();
				refreshDateText();
			}
		});
	}

	/**
	 * The step is one unit larger than the tab's own unit. HOUR shifts by days, DAY by months and
	 * MONTH by years, with i being +1 or -1.
	 */
	private void addDays(int i) {
		// For YEAR no case matches, so the date stays at the current time.
		Date date = new Date();

		switch (selectTimeType) {
			case HOUR:
				date = DateUtils.addDateDays(getSelectDate(), i);
				break;
			case DAY:
				date = DateUtils.addDateMonths(getSelectDate(), i);
				break;
			case MONTH:
				date = DateUtils.addDateYears(getSelectDate(), i);
				break;
		}

		// A shifted date later than now is rejected with an alert, and the stored date stays as it
		// was. For example, on the HOUR tab with today's date, pressing add gives tomorrow, which
		// is in the future, so it is refused.
		if (date.getTime() > System.currentTimeMillis()){
			new CircleDialog.Builder()
					.setWidth(0.7f)
					.setTitle(requireContext().getString(R.string.温馨提示))
					.setText(requireContext().getString(R.string.m72))
					.setPositive(requireContext().getString(com.welbedex.shinephone.R.string.all_ok), null)
					.show(getChildFragmentManager());
			return;
		}
		selectDates.put(selectTimeType, date);
		refreshDateText();
		notifyListener();
	}

	public Date getSelectDate() {
		// Returns the stored date for the current tab, not the date currently shown in the label,
		// which setDateText may have replaced.
		return selectDates.get(selectTimeType);
	}
	
	public ChartTimeType getChartTimeType() {
		return selectTimeType;
	}
	
	/**
	 * Requires the view to exist, so it can only be called between onCreateView and the view's
	 * destruction; at any other time getView() returns null.
	 */
	public void setVisibility(int visibility) {
		getView().setVisibility(visibility);
	}

	public interface OnSelectListener {
		void onSelect();
	}
}
