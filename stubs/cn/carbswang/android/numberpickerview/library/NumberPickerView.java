// Stand-in for the NumberPickerView library (cn.carbswang.android.numberpickerview.library): a picker of
// text values, built on the platform's android.widget.NumberPicker.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * This builds on the platform's NumberPicker widget, while the library's NumberPickerView is its
 * own View that draws its values itself.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given values instead of the current ones; the selection stays where it fits. */
    public void refreshByNewDisplayedValues(String[] display) {
        if (display == null || display.length == 0) {
            return;
        }
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(display.length - 1);
        setDisplayedValues(display);
        setValue(Math.min(Math.max(value, 0), display.length - 1));
    }

    /** The text of the selected value. */
    public String getContentByCurrValue() {
        String[] display = getDisplayedValues();
        if (display == null) {
            return String.valueOf(getValue());
        }
        return display[getValue() - getMinValue()];
    }
}
