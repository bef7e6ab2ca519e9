/*
 * Builds its header, week-day row and seven-column day grid once in the constructor, then redraws
 * only through the grid's adapter. The month field always holds the first day of the shown month.
 * showMonth turns it into a list of leading null cells followed by one Date per day, and
 * DayAdapter styles each cell from the selected date, the marked dates and the two maps. The
 * tapped date and all markings are kept as day keys, so they stay in place across month changes
 * and show again when their month returns.
 */
package com.renmetra.cwzx.view.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.ExpandGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Month calendar: a title with the previous and next month arrows, the week days, and the days
 * of the month. Dates are keyed as "yyyy-MM-dd". Marked dates get a tinted circle; the dates of
 * the filing map ({@link #setZQData}) show their text under the day in red, those of the other
 * map a dot.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarViewListener {
        /** A day was tapped; date is "yyyy-MM-dd". */
        void onCalendarItemClick(CalendarView view, String date);

        /** The shown month changed; date is its first day. */
        void onMonthDetailClick(CalendarView view, Date date);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Every key in the set and maps is made with this format, so keys supplied by a caller must
     * use the same zero-padded shape to be found.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final Calendar month = Calendar.getInstance();
    private final TextView titleView;
    private final DayAdapter dayAdapter = new DayAdapter();
    private final Set<String> markDates = new HashSet<>();
    private final Map<String, String> deadlineMap = new HashMap<>();
    private final Map<String, String> itemMap = new HashMap<>();
    private String selectedDate;
    private OnCalendarViewListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pinned to the 1st because showMonth reads this day's weekday for the leading blanks and
        // counts the days from it; month changes keep it on the 1st.
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = arrow("‹");
        prev.setOnClickListener(v -> changeMonth(-1));
        TextView next = arrow("›");
        next.setOnClickListener(v -> changeMonth(1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.sv_text_main));
        header.addView(prev, new LayoutParams(dp(48), dp(44)));
        header.addView(titleView, new LayoutParams(0, dp(44), 1));
        header.addView(next, new LayoutParams(dp(48), dp(44)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView dayView = new TextView(context);
            dayView.setText(day);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextColor(ContextCompat.getColor(context, R.color.sv_text_sub));
            week.addView(dayView, new LayoutParams(0, dp(32), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ExpandGridView grid = new ExpandGridView(context);
        grid.setNumColumns(7);
        grid.setSelector(android.R.color.transparent);
        grid.setAdapter(dayAdapter);
        // Leading blank cells hold null and ignore taps. Otherwise the date becomes the single
        // selection, and the grid is redrawn before the listener hears of it.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Date date = dayAdapter.getItem(position);
            if (date == null) {
                return;
            }
            selectedDate = dayFormat.format(date);
            dayAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onCalendarItemClick(this, selectedDate);
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The first month is filled without calling onMonthDetailClick; only the arrows report
        // month changes.
        showMonth();
    }

    public void setOnCalendarViewListener(OnCalendarViewListener listener) {
        this.listener = listener;
    }

    /** Dates drawn with a tinted circle. */
    public void setMarkDates(List<Date> dates) {
        markDates.clear();
        if (dates != null) {
            for (Date date : dates) {
                // Only the day part is kept, so the time of day in the given dates does not
                // matter.
                markDates.add(dayFormat.format(date));
            }
        }
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * @param deadlines "yyyy-MM-dd" to the text shown under the day (filing deadlines)
     * @param items     "yyyy-MM-dd" of the days that have items; they get a dot
     */
    public void setZQData(HashMap<String, String> deadlines, HashMap<String, String> items) {
        deadlineMap.clear();
        itemMap.clear();
        // The entries are copied, so later changes to the caller's maps show only after another
        // call.
        if (deadlines != null) {
            deadlineMap.putAll(deadlines);
        }
        if (items != null) {
            itemMap.putAll(items);
        }
        dayAdapter.notifyDataSetChanged();
    }

    private void changeMonth(int amount) {
        // Calendar.add rolls the year when needed, so going back from January shows December of
        // the year before.
        month.add(Calendar.MONTH, amount);
        showMonth();
        if (listener != null) {
            // This is reported after the grid shows the new month, and the Date is the first of
            // that month.
            listener.onMonthDetailClick(this, month.getTime());
        }
    }

    private void showMonth() {
        // Calendar months count from 0, hence the + 1 for the title.
        titleView.setText(getContext().getString(R.string.sv_calendar_title,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        List<Date> days = new ArrayList<>();
        // SUNDAY is 1, so a month starting on Sunday gets no blanks, and one starting on Wednesday
        // (4) gets 3, which puts day 1 under 三.
        int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < leading; i++) {
            days.add(null);
        }
        // A clone is used so that stepping through the days leaves month on the 1st.
        Calendar day = (Calendar) month.clone();
        // No trailing blanks are added, so the last row may be short.
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < count; i++) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayAdapter.setDays(days);
    }

    private TextView arrow(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(22);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.sv_text_main));
        return view;
    }

    private int dp(int value) {
        // The result is truncated; for example, 48 dp at density 2.75 is 132 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class DayAdapter extends BaseAdapter {

        private List<Date> days = new ArrayList<>();

        void setDays(List<Date> days) {
            // The list is held, not copied; showMonth always passes a new one.
            this.days = days;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Date getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep their old text, colour and background, so each one is reset
            // below before it is styled.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setMinHeight(dp(48));
            view.setTextSize(14);
            // Two lines hold the day number and one line of deadline text or the dot; longer text
            // is cut with an ellipsis.
            view.setMaxLines(2);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setBackground(null);
            Date date = getItem(position);
            if (date == null) {
                view.setText("");
                return view;
            }
            String key = dayFormat.format(date);
            // A fresh Calendar per cell reads the day number from the Date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            StringBuilder text = new StringBuilder(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            String deadline = deadlineMap.get(key);
            // A day in both maps shows only its deadline text; the dot is for item days that have
            // no deadline.
            if (deadline != null) {
                text.append('\n').append(deadline);
            } else if (itemMap.containsKey(key)) {
                text.append("\n•");
            }
            view.setText(text);
            view.setTextColor(ContextCompat.getColor(getContext(),
                    deadline != null ? R.color.sv_calendar_deadline : R.color.sv_text_main));
            // The selected date wins over a mark: it gets the primary-coloured circle and white
            // text, while a marked day keeps its text colour on a circle of the mark colour.
            if (key.equals(selectedDate) || markDates.contains(key)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(ContextCompat.getColor(getContext(),
                        key.equals(selectedDate) ? R.color.sv_primary : R.color.sv_calendar_mark));
                view.setBackground(circle);
                if (key.equals(selectedDate)) {
                    view.setTextColor(0xFFFFFFFF);
                }
            }
            return view;
        }
    }
}
