// Stand-in for the Android-PickerView library (com.bigkoo): a year and month picker in a bottom Dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31);
        }
        final int startYear = start.get(Calendar.YEAR);
        final int startMonth = start.get(Calendar.MONTH);
        final int endYear = end.get(Calendar.YEAR);
        final int endMonth = end.get(Calendar.MONTH);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        int year = Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR)));

        Context context = builder.context;
        final NumberPicker yearColumn = builder.style.newColumn(context);
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + builder.labelYear;
        }
        PickerDialog.fill(yearColumn, years, year - startYear, builder.cyclic);

        final NumberPicker monthColumn = builder.style.newColumn(context);
        fillMonths(monthColumn, year, startYear, startMonth, endYear, endMonth, date.get(Calendar.MONTH));
        yearColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int oldFirst = firstMonth(startYear + oldVal, startYear, startMonth);
                int month = oldFirst + monthColumn.getValue();
                fillMonths(monthColumn, startYear + newVal, startYear, startMonth, endYear, endMonth, month);
            }
        });

        builder.style.show(context, new NumberPicker[]{yearColumn, monthColumn}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = startYear + yearColumn.getValue();
                int month = firstMonth(year, startYear, startMonth) + monthColumn.getValue();
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, 1);
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(chosen.getTime(), v);
                }
            }
        });
    }

    private static int firstMonth(int year, int startYear, int startMonth) {
        return year == startYear ? startMonth : Calendar.JANUARY;
    }

    private void fillMonths(NumberPicker column, int year, int startYear, int startMonth,
                            int endYear, int endMonth, int month) {
        int first = firstMonth(year, startYear, startMonth);
        int last = year == endYear ? endMonth : Calendar.DECEMBER;
        String[] months = new String[last - first + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = (first + i + 1) + builder.labelMonth;
        }
        PickerDialog.fill(column, months, month - first, builder.cyclic);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog style = new PickerDialog();
        private Type type = Type.YEAR_MONTH;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean cyclic;
        private String labelYear = "年";
        private String labelMonth = "月";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The type is stored but never read: this stub always shows a year and a month column,
         * unlike the library, which picks its columns by type.
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String textContentConfirm) {
            style.submitText = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            style.cancelText = textContentCancel;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            style.titleText = textContentTitle;
            return this;
        }

        public Builder setContentSize(int textSizeContent) {
            style.contentSize = textSizeContent;
            return this;
        }

        public Builder setTitleSize(int textSizeTitle) {
            style.titleSize = textSizeTitle;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            style.titleColor = textColorTitle;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            style.submitColor = textColorConfirm;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            style.cancelColor = textColorCancel;
            return this;
        }

        public Builder setTitleBgColor(int bgColorTitle) {
            style.titleBgColor = bgColorTitle;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            style.bgColor = bgColorWheel;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            style.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Only the year and month labels are kept and the others are ignored, unlike the library,
         * which puts them on its other columns.
         */
        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
            this.labelYear = label_year;
            this.labelMonth = label_month;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
