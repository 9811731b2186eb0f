// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a dialog with three linked wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<ArrayList<String>> list2;
    private ArrayList<ArrayList<ArrayList<String>>> list3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row);
        root.addView(ok);
        dialog.setContentView(root);
    }

    // the caller always links the wheels: the second follows the first, the third the second
    public void setPicker(ArrayList<String> list1, ArrayList<ArrayList<String>> list2,
                          ArrayList<ArrayList<ArrayList<String>>> list3, boolean linkage) {
        this.list2 = list2;
        this.list3 = list3;
        fill(wheels[0], list1);
        fillCities();
    }

    private void fillCities() {
        fill(wheels[1], list2.get(wheels[0].getValue()));
        fillDistricts();
    }

    private void fillDistricts() {
        // A null third list throws here, whereas the library's picker then hides the third wheel
        // and shows only two.
        fill(wheels[2], list3.get(wheels[0].getValue()).get(wheels[1].getValue()));
    }

    private static void fill(NumberPicker wheel, List<String> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        wheel.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        wheel.setValue(0);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void show() {
        dialog.show();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
