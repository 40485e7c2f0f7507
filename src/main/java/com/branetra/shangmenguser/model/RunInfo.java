/*
 * Extends BaseModel with data holding a TypeModel list, a Day with today and other ChooseTime
 * lists, and a Weight min and max pair.
 */
package com.branetra.shangmenguser.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class RunInfo extends BaseModel {

    public Data data;

    public class Data{
        public List<TypeModel> type;
        public Day time;
        public Weight weight;
    }

    public class Day{
        public List<ChooseTime> today;
        public List<ChooseTime> other;
    }

    public class Weight{
        public int min;
        public int max;
    }

    public class ChooseTime implements IPickerViewData{
        public String label;
        public String value;

        /**
         * Lets a pickerview picker show each ChooseTime by its label, while value stays on the
         * object for the caller.
         */
        @Override
        public String getPickerViewText() {
            return label;
        }
    }
}
