/*
 * Stand-in for Android-PickerView's IPickerViewData (not served by Maven Central): an item that
 * gives the picker its own text.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
