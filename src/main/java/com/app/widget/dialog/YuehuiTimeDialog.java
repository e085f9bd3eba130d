/*
 * Lets the user pick a month, day and hour on three PickerView wheels and hands the result back as
 * one string. onCreateView inflates the layout and dismisses the dialog on any touch outside its
 * first child. onActivityCreated then builds the value arrays, starts each wheel at the current
 * time, and records the text of each wheel whenever it turns. The ok button fills in any wheel the
 * user never touched, joins the three texts into dateBuffer, passes it to ItemSelectorListener and
 * dismisses. dismissFlag lets dismiss() tell a confirmed close from any other close, and only the
 * latter notifies YuefenTimeDismissListenner.
 */
package com.app.widget.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.R;
import com.app.widget.pickerView.PickerView;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.string.StringUtils;

public class YuehuiTimeDialog extends DialogFragment {
	
	/** 选择器*/
	private PickerView monthPickerView, dayhPickerView, hourPickerView;
	
	/**【月份数组】*/
	private String[] monthArr;
	/**【日期数组】*/
	private String[] dayArr;
	/**【小时时间数组】*/
	private String[] hourArr;
	
	/**【当前月份位数】**/
	private int monthIndex;
	/**【当前月份文本】**/
	private String monthText;
	
	/**【当前日期位数】**/
	private int dayIndex;
	/**【当前日期文本】**/
	private String dayText;
	
	/**【当前小时时间位数】**/
	private int hourIndex;
	/**【当前小时时间文本】**/
	private String hourText;
	
	/**【缓存生成的字符串】**/
	private StringBuffer dateBuffer;
	
	/**  【dialog消失标志】 **/
	private boolean dismissFlag = false;
	
	/**  选项接口 **/
	private ItemSelectorListener mItemSelectorListener;
	
	/**  根View **/
	private View rootView;
	
	/**  dismiss 回调 **/
	private YuefenTimeDismissListenner mDismissListenner;
	
	/** 【 设置选项监听器  】**/
	public void setItemSelectorListener( ItemSelectorListener itemSelectorListener ){
		this.mItemSelectorListener = itemSelectorListener;
	}
	
	/** 【 设置月份dismiss 监听 回调  】 **/
	public void setYuefenTimeDismissListenner( YuefenTimeDismissListenner onYuefenTimeDismissListenner ){
		this.mDismissListenner = onYuefenTimeDismissListenner;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first child of this root is the visible panel that the touch listener measures
		// against.
		rootView = inflater.inflate( R.layout.yuehui_time_dialog_layout , null);
		rootView.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v instanceof ViewGroup) {
					// The child's left/top/right/bottom are relative to the root, which is the
					// same frame as event.getX/getY on the root. So a plain Rect.contains test
					// decides whether the touch landed outside the panel.
					View layoutView = ((ViewGroup) v).getChildAt(0);
					if (layoutView != null) {
						float y = event.getY();
						float x = event.getX();
						Rect rect = new Rect(layoutView.getLeft(), layoutView.getTop(), layoutView.getRight(), layoutView.getBottom());
						if (!rect.contains((int) x, (int) y)) {
							YuehuiTimeDialog.this.dismiss();
						}
						rect.setEmpty();
					}
				}
				// Returning false leaves the touch unconsumed, so views under the finger still get
				// it.
				return false;
			}
		});
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// 获取当前数据
		getMonthData();
		getDayData();
		getHourData();
		dateBuffer = new StringBuffer();
		monthPickerView = (PickerView) rootView.findViewById(R.id.number_picker_month);
		// Indices run 0..length-1. The wheel value is an index into monthArr, not the month
		// number.
		monthPickerView.setMaxValue(monthArr.length - 1);
		monthPickerView.setMinValue(0);
		monthPickerView.setDisplayedValues(monthArr);
		monthPickerView.setFocusable(true);
		monthPickerView.setFocusableInTouchMode(true);
		monthPickerView.setEditTextInput(false);
		monthPickerView.setValue(monthIndex);
		monthPickerView.setOnValueChangedListener( new PickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				// Turns the new index into display text, e.g. newVal 2 gives "03月".
				monthText = new StringBuilder( String.valueOf( monthArr[ newVal ] ) ).append( "月" ).toString();
			}
		});
		
		dayhPickerView = (PickerView) rootView.findViewById(R.id.number_picker_day);
		dayhPickerView.setMaxValue(dayArr.length - 1);
		dayhPickerView.setMinValue(0);
		dayhPickerView.setDisplayedValues(dayArr);
		dayhPickerView.setFocusable(true);
		dayhPickerView.setFocusableInTouchMode(true);
		dayhPickerView.setEditTextInput(false);
		dayhPickerView.setValue(dayIndex);
		dayhPickerView.setOnValueChangedListener( new PickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				dayText = new StringBuilder( String.valueOf( dayArr[ newVal ] ) ).append( "日" ).toString();
			}
		});
		
		hourPickerView = (PickerView) rootView.findViewById(R.id.number_picker_hour);
		hourPickerView.setMaxValue(hourArr.length - 1);
		hourPickerView.setMinValue(0);
		hourPickerView.setDisplayedValues(hourArr);
		hourPickerView.setFocusable(true);
		hourPickerView.setFocusableInTouchMode(true);
		hourPickerView.setEditTextInput(false);
		hourPickerView.setValue(hourIndex);
		hourPickerView.setOnValueChangedListener( new PickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				// Hours get ":00" because the wheel has whole hours only, e.g. index 9 gives
				// "09:00".
				hourText = new StringBuilder( String.valueOf( hourArr[ newVal ] ) ).append( ":00" ).toString();
			}
		});
		rootView.findViewById(R.id.ok).setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A wheel the user never moved still has null text here, so it is rebuilt from the
				// start index computed from the current time.
				if(StringUtils.isEmpty( monthText )){
					monthText = new StringBuilder( String.valueOf( monthArr[ monthIndex ] ) ).append( "月" ).toString();
				}
				if(StringUtils.isEmpty( dayText )){
					dayText = new StringBuilder( String.valueOf( dayArr[ dayIndex ] ) ).append( "日" ).toString();
				}
				if(StringUtils.isEmpty( hourText )){
					hourText = new StringBuilder( String.valueOf( hourArr[ hourIndex ] ) ).append( ":00" ).toString();
				}
				dateBuffer.append(  monthText );
				dateBuffer.append(  dayText );
				dateBuffer.append(  hourText );
				LogUtils.v( "dateBuffer.toString() ===>>>>> " + dateBuffer.toString() );
				if(mItemSelectorListener != null){
					// The listener gets the live buffer rather than a String.
					mItemSelectorListener.itemSelector( dateBuffer );
				}
				// Must be set before dismiss(), or the override would also fire the dismiss
				// callback.
				dismissFlag = true;
				dismiss();
			}
		});
		
	}
	
	/** 【 获取月份数据  】**/
	private void getMonthData(){
		// Built only when absent or empty. onDestroy nulls the arrays, so a later
		// onActivityCreated rebuilds them.
		if(monthArr == null || monthArr.length <= 0){
			String[] arrs = new String[12];
			for(int i=0, month = 1; i<arrs.length; i++, month++){
				// Months 1 to 9 (i 0 to 8) get a leading zero, giving "01".."12". This matches the
				// zero-padded text of the "MM" pattern.
				if(i < 9){
					arrs[ i ] = new StringBuilder("0").append( month ).toString();
				}else{
					arrs[ i ] = String.valueOf( month );
				}
				String monthTemp = DateUtils.getNowDateFormat( "MM" );
				// The start index is whichever entry equals the "MM" text, e.g. "03" gives
				// monthIndex 2. With no match it keeps its previous value, which is 0 on first
				// use.
				if(monthTemp.equals( arrs[ i ] )){
					monthIndex = i;
				}
			}
			monthArr = arrs;
		}
	}
	
	/** 【 获取日期数据  】**/
	private void getDayData(){
		if(dayArr == null || dayArr.length <= 0){
			// Always 31 entries, "01".."31", whatever the month. dayIndex is taken the same way
			// from the "dd" text.
			String[] arrs = new String[31];
			for(int i=0, day = 1; i<arrs.length; i++, day++){
				if(i < 9){
					arrs[ i ] = new StringBuilder("0").append( day ).toString();
				}else{
					arrs[ i ] = String.valueOf( day );
				}
				String dayTemp = DateUtils.getNowDateFormat( "dd" );
				if(dayTemp.equals( arrs[ i ] )){
					dayIndex = i;
				}
			}
			dayArr = arrs;
		}
	}
	
	/** 【 获取小时数据  】**/
	private void getHourData(){
		if(hourArr == null || hourArr.length <= 0){
			String[] arrs = new String[24];
			for(int i=0, hour=0; i<arrs.length; i++, hour++){
				// Hours start at 0, so the padding bound is i < 10, giving "00".."23" to match the
				// "HH" text.
				if(i < 10){
					arrs[ i ] = new StringBuilder("0").append( hour ).toString();
				}else{
					arrs[ i ] = String.valueOf( hour );
				}
				String hourTemp = DateUtils.getNowDateFormat( "HH" );
				if(hourTemp.equals( arrs[ i ] )){
					hourIndex = i;
				}
			}
			hourArr = arrs;
		}
	}
	
	/** 【 展示  】**/
	@Override
	public void show( FragmentManager fragmentManager, String fragmentTag){
		// super.show commits a fragment transaction, which throws IllegalStateException once the
		// host has saved its state. The fallback adds the dialog with commitAllowingStateLoss so
		// it is still shown.
		try {
            super.show(fragmentManager, fragmentTag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, fragmentTag);
            fragmentTransaction.commitAllowingStateLoss();
        }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(monthArr != null){
			monthArr = null;
		}
		if(dayArr != null){
			dayArr = null;
		}
		if(hourArr != null){
			hourArr = null;
		}
	}
	
	@Override
	public void dismiss() {
		// A close from the ok button only dismisses. Any other close (outside touch, back,
		// external call) first calls updateTimeViewText. That path expects a
		// YuefenTimeDismissListenner to have been set.
		if(dismissFlag){
			super.dismiss();
		}else{
			mDismissListenner.updateTimeViewText();
			super.dismiss();
		}
	}
	
	/** 【 选项接口  】 **/
	public interface ItemSelectorListener{
		public void itemSelector( StringBuffer stringBuffer );
	}
	
	/** 【 接口  】 **/
	public interface YuefenTimeDismissListenner{
		public void updateTimeViewText();
	}
}
