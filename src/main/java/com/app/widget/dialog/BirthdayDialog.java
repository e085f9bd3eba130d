/*
 * Date picker dialog whose starting date comes from the birthday argument. The ok button hands
 * year, month and day to the listener as strings, with month and day padded to two digits. Either
 * button dismisses it.
 */
package com.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.app.R;
import com.yy.ui.fragment.BaseDialogFragment;
import com.yy.util.string.StringUtils;

/**
 * 选择生日的对话框：打开时停在传入的日期（yyyy-MM-dd），确定后把年、月、日交给监听，
 * 月和日补足两位，如"1990"、"05"、"03"。
 */
public class BirthdayDialog extends BaseDialogFragment implements View.OnClickListener {

	/**
	 * Not kept in the fragment arguments, so the caller sets it on the instance after creating it.
	 */
	private OnCompleteListener onCompleteListener;
	private DatePicker datePicker;

	public interface OnCompleteListener {
		void onComplete(String year, String month, String day);
	}

	/**
	 * @param birthday 打开时选中的日期，如"1991-05-03"；为空或不是这个格式时停在今天
	 */
	public static BirthdayDialog newInstance(String birthday) {
		BirthdayDialog dialog = new BirthdayDialog();
		Bundle args = new Bundle();
		args.putString("birthday", birthday);
		dialog.setArguments(args);
		return dialog;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.onCompleteListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.birthday_dialog_layout, container, false);
		datePicker = (DatePicker) v.findViewById(R.id.birthday_date_picker);
		String birthday = getArguments() != null ? getArguments().getString("birthday") : null;
		if (!StringUtils.isEmpty(birthday)) {
			// For "1991-05-03" this gives updateDate(1991, 4, 3), because DatePicker months start
			// at 0. Too few parts or non-numeric parts throw, are caught, and leave the picker on
			// its default date.
			String[] parts = birthday.split("-");
			try {
				datePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
						Integer.parseInt(parts[2].trim()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((Button) v.findViewById(R.id.birthday_btn_ok)).setOnClickListener(this);
		((Button) v.findViewById(R.id.birthday_btn_cancel)).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		if (R.id.birthday_btn_ok == v.getId() && onCompleteListener != null) {
			// Clearing focus commits any value still being typed into the picker's fields before
			// the values are read.
			datePicker.clearFocus();
			// Example: picker month 4 and day 3 give "05" and "03", while December 31 gives "12"
			// and "31".
			int month = datePicker.getMonth() + 1;
			int day = datePicker.getDayOfMonth();
			onCompleteListener.onComplete(String.valueOf(datePicker.getYear()),
					(month < 10 ? "0" : "") + month, (day < 10 ? "0" : "") + day);
		}
		// Runs for both buttons. For ok it runs even when no listener is set.
		dismiss();
	}
}
