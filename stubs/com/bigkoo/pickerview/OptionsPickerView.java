// Stand-in for the Android-PickerView library (com.bigkoo): one or two linked option columns in a bottom Dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * This stub shows at most two columns. There is no third list, so the library's third column
     * never appears.
     */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        final Context context = builder.context;
        final PickerDialog style = builder.style;
        final NumberPicker column1 = style.newColumn(context);
        PickerDialog.fill(column1, texts(options1Items, builder.label1), builder.option1, builder.cyclic1);
        final NumberPicker column2;
        NumberPicker[] columns;
        if (options2Items != null) {
            column2 = style.newColumn(context);
            PickerDialog.fill(column2, texts(second(column1.getValue()), builder.label2), builder.option2, builder.cyclic2);
            if (builder.linkage) {
                column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        PickerDialog.fill(column2, texts(second(newVal), builder.label2), 0, builder.cyclic2);
                    }
                });
            }
            columns = new NumberPicker[]{column1, column2};
        } else {
            column2 = null;
            columns = new NumberPicker[]{column1};
        }
        style.show(context, columns, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    // The third index is always 0 here because no third column is built.
                    builder.listener.onOptionsSelect(column1.getValue(),
                            column2 == null ? 0 : column2.getValue(), 0, v);
                }
            }
        });
    }

    private List<?> second(int option1) {
        if (options2Items == null || option1 >= options2Items.size()) {
            return null;
        }
        return options2Items.get(option1);
    }

    private static String[] texts(List<?> items, String label) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
            texts[i] = label == null ? text : text + label;
        }
        return texts;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog style = new PickerDialog();
        private boolean linkage = true;
        private String label1;
        private String label2;
        private boolean cyclic1;
        private boolean cyclic2;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        public Builder setSubCalSize(int textSizeSubmitCancel) {
            style.subCalSize = textSizeSubmitCancel;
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

        public Builder setContentTextSize(int textSizeContent) {
            style.contentSize = textSizeContent;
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

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        /**
         * label3 is ignored. The library puts it after the items of a third column.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            return this;
        }

        /**
         * cyclic3 is ignored because this stub has no third column.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            return this;
        }

        /**
         * option3 is ignored. The library uses it to preselect the third column.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
