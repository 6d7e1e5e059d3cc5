// Stand-in for Android-PickerView (com.bigkoo.pickerview): one wheel, two linked wheels (the second
// list follows the first wheel's choice) or up to three independent wheels (setNPicker).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1, items2, items3;
    private List<List<T>> linked2;
    private WheelView wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** The second wheel shows options2Items.get(first wheel's index). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setNPicker(options1Items, null, null);
        linked2 = options2Items;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        linked2 = null;
    }

    @Override
    protected void addWheels() {
        wheel1 = addWheel(0);
        wheel1.setItems(items1);
        wheel1.setValue(options.option1);
        wheel2 = linked2 != null || items2 != null ? addWheel(1) : null;
        wheel3 = items3 != null ? addWheel(2) : null;
        if (wheel3 != null) {
            wheel3.setItems(items3);
            wheel3.setValue(options.option3);
        }
        if (linked2 == null) {
            if (wheel2 != null) {
                wheel2.setItems(items2);
                wheel2.setValue(options.option2);
            }
            return;
        }
        wheel2.setItems(linkedAt(wheel1.getValue()));
        wheel2.setValue(options.option2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> wheel2.setItems(linkedAt(newVal)));
    }

    private List<T> linkedAt(int index) {
        return index < linked2.size() ? linked2.get(index) : null;
    }

    @Override
    protected void onSubmit(View submit) {
        // With a null or empty first list this stub calls no listener at all, unlike the library,
        // which reports the wheels' current indexes whenever a listener is set.
        if (options.optionsSelectListener == null || items1 == null || items1.isEmpty()) return;
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), submit);
    }
}
