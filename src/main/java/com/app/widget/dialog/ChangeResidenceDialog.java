/*
 * Two-column region picker. The province column is filled from YYDataPool, and each province
 * change reloads the city column for the newly selected province. Initial selections come from the
 * ids stored in the arguments; a null or unknown id falls back to the first entry. Ok passes the
 * chosen IdNamePair objects to the listener with null for the area, while cancel only dismisses.
 */
package com.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.app.R;
import com.app.business.YYDataPool;
import com.app.model.IdNamePair;
import com.yy.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;

/**
 * 选择地区：省和市两列，确定后把选中的省、市（IdNamePair）交给OnCompleteListener，区为null。
 */
public class ChangeResidenceDialog extends BaseDialogFragment {

    public interface OnCompleteListener {
        /**
         * @param province 选中的省（IdNamePair）
         * @param city     选中的市（IdNamePair）
         * @param area     选中的区，这里没有区一列，总是null
         */
        void onComplete(Object province, Object city, Object area);
    }

    private OnCompleteListener onCompleteListener;
    /**
     * Indexes in this list match provincePicker values, because setValues shows the names in list
     * order starting at 0.
     */
    private ArrayList<IdNamePair> provinces;
    /**
     * Cities of the current province, replaced on every showCitys call. The list may be empty, in
     * which case the picker shows a single blank row.
     */
    private ArrayList<IdNamePair> citys;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;

    /**
     * @param flag     调用方对这次选择的标记
     * @param province 开始时选中的省，可为null
     * @param city     开始时选中的市，可为null
     */
    public static ChangeResidenceDialog newInstance(String flag, IdNamePair province, IdNamePair city) {
        ChangeResidenceDialog dialog = new ChangeResidenceDialog();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        // Only ids are stored here, so onCreateView matches them again against the YYDataPool
        // lists.
        args.putString("provinceId", province == null ? null : province.getId());
        args.putString("cityId", city == null ? null : city.getId());
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AgePickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_residence_dialog_layout, container, false);
        provincePicker = (NumberPicker) view.findViewById(R.id.change_residence_province);
        cityPicker = (NumberPicker) view.findViewById(R.id.change_residence_city);
        // Blocks focus on the pickers' inner text fields, so values are chosen by scrolling rather
        // than by typing.
        provincePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        YYDataPool pool = YYDataPool.getInstance();
        provinces = pool.getProvinces();
        // indexOf returns -1 for a missing id, and Math.max turns that into 0, the first province.
        int provinceIndex = Math.max(0, indexOf(provinces, getArguments().getString("provinceId")));
        setValues(provincePicker, provinces, provinceIndex);
        // Must come after the province value is set, because showCitys reads the province from
        // provincePicker.
        showCitys(getArguments().getString("cityId"));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Passing null selects the first city of the new province instead of trying to
                // keep the previous city.
                showCitys(null);
            }
        });

        view.findViewById(R.id.change_residence_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdNamePair province = provinces.get(provincePicker.getValue());
                // An empty city list gives a null city rather than reading the blank row at index
                // 0.
                IdNamePair city = citys.isEmpty() ? null : citys.get(cityPicker.getValue());
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(province, city, null);
                }
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.change_residence_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * 列出当前选中省份的城市，选中cityId（没有时第一个）
     */
    private void showCitys(String cityId) {
        // Looks up cities by the id of the province shown right now, so provincePicker must
        // already be filled.
        citys = YYDataPool.getInstance().getCitys(provinces.get(provincePicker.getValue()).getId());
        setValues(cityPicker, citys, Math.max(0, indexOf(citys, cityId)));
    }

    private static void setValues(NumberPicker picker, ArrayList<IdNamePair> list, int index) {
        // The array always has at least one slot, so an empty list still gets the valid range
        // 0..0. The blank names[0] is that row and is overwritten whenever the list has items.
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // 换列表前先清掉旧的显示值，否则新的最大值可能超出旧数组
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        // index stays within 0..names.length-1, because callers pass max(0, indexOf) on the same
        // list.
        picker.setValue(index);
    }

    /**
     * Linear search by id. It returns -1 for a null id or no match, for example a city id that
     * belongs to another province.
     */
    private static int indexOf(ArrayList<IdNamePair> list, String id) {
        if (id != null) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
