// Stand-in for the Android-PickerView library (com.bigkoo): an item that gives its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
