/*
 * Shows an age picker as a frameless dialog whose title reflects the gender set through setType,
 * and reports the chosen age to an IAgePickerDialogListener. initPickerView fills the picker with
 * 48 labels, wires the buttons and moves the picker to the age string; the picker's change
 * listener keeps selectedAge in step, and OK sends it and closes. setType and setAgeValue take
 * effect only if called before the view is created, and a touch outside the content dismisses the
 * dialog.
 */
package com.app.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.widget.pickerView.PickerView;
import com.yy.ui.fragment.BaseDialogFragment;
import com.yy.util.string.StringUtils;

public class RegisterNewAgePickerDialog extends BaseDialogFragment implements View.OnClickListener {

	private IAgePickerDialogListener listener;
	/**
	 * Starting value for the picker, replaced by setAgeValue or by the saved state; only
	 * initPickerValue reads it, and the picker never writes back to it.
	 */
	private String age = "24\u5c81";
	/**
	 * Holds the chosen age in years, not the picker index; the index is selectedAge - 18.
	 */
	private int selectedAge = 18;
	/**
	 * Read once in initPickerView: 1 picks the first gender label for the title, and any other
	 * value picks the second.
	 */
	private int type;

	private PickerView picker1;

	public void setType(int type) {
		this.type = type;
	}

	public static RegisterNewAgePickerDialog newInstance() {
		return new RegisterNewAgePickerDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated dialog takes the string saved in onSaveInstanceState instead of the field
		// default.
		if (savedInstanceState != null) {
			age = savedInstanceState.getString("age");
		}

		setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			age = savedInstanceState.getString("age");
		}

		View v = inflater.inflate(R.layout.register_new_age_picker_dialog_layout,
				container, false);

		initPickerView(v);

		v.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Coordinates of the touch and the first child's bounds are both relative to the
				// root view, so they compare directly; a touch outside that child dismisses.
				// Returning false leaves the event unconsumed.
				if (v instanceof ViewGroup) {
					ViewGroup vp = (ViewGroup) v;
					View layoutView = vp.getChildAt(0);
					if (layoutView != null) {
						float y = event.getY();
						float x = event.getX();
						Rect rect = new Rect(layoutView.getLeft(), layoutView.getTop(),
								layoutView.getRight(), layoutView.getBottom());
						if (!rect.contains((int) x, (int) y)) {
							dismiss();
						}
						rect.setEmpty();
					}
				}
				return false;
			}
		});

		return v;
	}

	private void initPickerView(View v) {
		picker1 = (PickerView) v.findViewById(R.id.number_picker_1);
		// Index range 0 to 47 matches the 48 labels, with index i showing age i + 18.
		picker1.setMaxValue(getAgeData().length - 1);
		picker1.setMinValue(0);
		picker1.setDisplayedValues(getAgeData());
		picker1.setFocusable(true);
		picker1.setFocusableInTouchMode(true);
		picker1.setEditTextInput(false);

		ImageView btnUp1 = (ImageView) v.findViewById(R.id.num_up_1);
		ImageView btnDown1 = (ImageView) v.findViewById(R.id.num_down_1);

		Button btnOk = (Button) v.findViewById(R.id.btn_ok);

		btnOk.setOnClickListener(this);
		btnUp1.setOnClickListener(this);
		btnDown1.setOnClickListener(this);

		picker1.setOnValueChangedListener(new PickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				// Index 6 gives selectedAge 24.
				selectedAge = newVal + 18;
			}
		});

		// Needs picker1 assigned above, since it moves the picker.
		initPickerValue();

		TextView textView = (TextView) v.findViewById(R.id.age_dialog_title);
		String gender = "";
		if (this.type == 1) {
			gender = "男性";
		} else {
			gender = "女性";
		}
		SpannableString text = new SpannableString("已选择" + gender + "，选择年龄后性别将不可修改");

		ForegroundColorSpan span = new ForegroundColorSpan(getResources()
				.getColor(R.color.black));
		// Colours only the first three characters, the fixed prefix before the gender label.
		text.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(text);
	}

	private void initPickerValue() {
		if (!StringUtils.isEmpty(this.age)) {
			try {
				// Reads the first two characters as the number, so "24岁" gives 24; text with fewer
				// than two leading digits throws and leaves selectedAge and the picker as they were.
				selectedAge = Integer.valueOf(age.substring(0, 2));
				// Converts years back to an index: 24 becomes 6.
				picker1.setValue(selectedAge - 18);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {

		if (R.id.num_up_1 == v.getId()) {
			picker1.changeValueByOne(false);
		} else if (R.id.num_down_1 == v.getId()) {
			picker1.changeValueByOne(true);
		} else if (R.id.btn_ok == v.getId()) {
			setAge();
		}
	}

	private void setAge() {
		if (listener != null) {
			// The value carries the same suffix as the picker labels, so index 6 is reported as 24
			// with that suffix.
			listener.onValue(selectedAge + "岁");
		}

		dismiss();
	}

	private String[] getAgeData() {
		// Labels run from 18 up to 65 inclusive, which is why the change listener and
		// initPickerValue both use the offset 18.
		String[] arrs = new String[48];
		int age = 18;
		for (int i = 0; i < 48; i++) {
			arrs[i] = (age++) + "岁";
		}

		return arrs;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			// Stores the starting age string, not selectedAge.
			outState.putString("age", age);
		}
	}

	public void setAgeValue(String age) {
		this.age = age;
	}

	@Override
	public void dismiss() {
		try {
			// Allowing state loss lets the dialog close after the host has saved its state; if
			// that throws, the plain dismiss is tried.
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			super.dismiss();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs when the dialog is cancelled, for example with the back key; closing through OK
		// goes through dismiss and does not reach this listener call.
		super.onCancel(dialog);

		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {

		try {
			// An already added instance is not shown twice; if show throws IllegalStateException,
			// the fragment is added in a transaction committed with state loss allowed.
			if (!isAdded()) {
				super.show(manager, tag);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();

			if (!isAdded()) {
				FragmentTransaction ft = manager.beginTransaction();
				ft.add(this, tag);
				ft.commitAllowingStateLoss();
			}
		}

	}

	public void setOnAgePickerDialogListener(IAgePickerDialogListener listener) {
		this.listener = listener;
	}

	public interface IAgePickerDialogListener {
		public void onValue(String value);
		public void onCancel();
	} 
}
