/*
 * Runs a modal text-input dialog in two modes picked at show time: type 1 collects a free-text
 * reply, and type 2 offers message templates as the field's hint. The constructor loads the
 * templates, from the application or else a string-array resource, passes them through
 * Tools.getRandom, then builds the views and wires the buttons. The cancel button either closes
 * the dialog (type 1) or steps to the next template (type 2). The confirm button closes the dialog
 * and hands type, text, uid and a template flag to the registered listener.
 */
package com.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.util.Tools;
import com.yy.util.LogUtils;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BandInputBoxDialog implements View.OnClickListener {
	Dialog dialog;
	private TextView title;
	private EditText et_content;
	private TextView tv_size;
	private LinearLayout ll_size;
	private Button btn_cancel, btn_sure;
	private String uid;
	private int type;//1表示回复， 2表示找新人留言
	/**
	 * Position in msgBuiltLists of the template currently shown as the hint; dismiss resets it to
	 * 0.
	 */
	private int msgIndex;
	private String[] msgBuiltLists;
	private Activity activity;
	private String template = "";
	public BandInputBoxDialog(Activity activity) {
		this.activity = activity;
		YYApplication application = YYApplication.getInstance();
		ArrayList<String> list = application.getLeaveTemplates();
		if(list !=null && list.size()>0){
			msgBuiltLists = list.toArray(new String[list.size()]);
		}else{
			msgBuiltLists = activity.getResources().getStringArray(R.array.msg_built);			
		}
		List<String> tempArr = Arrays.asList(msgBuiltLists);
		tempArr = Tools.getRandom(tempArr, tempArr.size());
		int i=0;
		if(tempArr !=null && tempArr.size()>0){
			for (String s : tempArr) {
				// Copies the order returned by Tools.getRandom back into msgBuiltLists, so show
				// and the cancel button read templates in that order.
				if(i<tempArr.size()){
					msgBuiltLists[i] = s;
					i++;
				}
			}
		}
		tempArr.clear();
		
		dialog = new Dialog(activity, R.style.nearby_alert_dialog);
		// Outside taps do not close the dialog, so it ends through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.setContentView(R.layout.nearby_band_input_box_dialog);

		title = (TextView) dialog.findViewById(R.id.tv_input_title);
		et_content = (EditText) dialog.findViewById(R.id.et_input_dialog_content);
		tv_size = (TextView) dialog.findViewById(R.id.tv_input_dialog_size);
		ll_size = (LinearLayout) dialog.findViewById(R.id.ll_size);
		btn_cancel = (Button) dialog.findViewById(R.id.btn_input_dialog_cancel);
		btn_sure = (Button) dialog.findViewById(R.id.btn_input_dialog_sure);
		btn_cancel.setOnClickListener(this);
		btn_sure.setOnClickListener(this);

		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the typed length, or, when the field is empty, the trimmed
				// hint length, since that hint is what gets sent; an empty field with hint "Hi
				// there " shows 8.
				int length = s.length();
				if(length==0){
					String hintStr = et_content.getHint().toString().trim();
					tv_size.setText(hintStr.length()+"");
				}else{
					tv_size.setText(s.length()+"");					
				}
			}
		});
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes the search key while the dialog is open; all other keys get default
				// handling.
				if(keyCode == KeyEvent.KEYCODE_SEARCH){
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_input_dialog_cancel:
			switch (type) {
			case 1:
				this.dismiss();
				break;
			// In type 2 the cancel button acts as "change": with 3 templates and msgIndex 2 it
			// goes to 3, wraps to 0, and shows the first template again.
			case 2:
				msgIndex++;
				if(msgIndex>=msgBuiltLists.length)
					msgIndex = 0;
				template = msgBuiltLists[msgIndex];
				// The text is cleared so the new hint becomes visible.
				et_content.setText("");
				et_content.setHint(template);
				tv_size.setText(template.length()+"");
				break;
			}
			break;
		case R.id.btn_input_dialog_sure:
			// In type 1 an empty reply is still passed to the listener.
			String msg_conten = et_content.getText().toString().trim();
			String hintStr = et_content.getHint().toString().trim();
			LogUtils.i("Test", "hintStr:"+hintStr);
			//type =2 return  1：模板   0：自定义内容
			int isTemplate = 0;
			// In template mode (type 2), blank or whitespace-only input sends the trimmed hint and
			// marks it as a template with isTemplate 1.
			if(type == 2 && StringUtils.isEmpty(msg_conten)){
				isTemplate = 1;
				msg_conten = hintStr;
			}
			// Runs before the callback and clears the field, which is safe because the text was
			// already read into msg_conten.
			dismiss();
			if (bandInputBoxClickListener != null) {
				LogUtils.i("Test", "msg_conten:"+msg_conten);
				LogUtils.i("Test", "isTemplate:"+isTemplate);
				bandInputBoxClickListener.onBandInputBoxClickListener(type, msg_conten, uid, isTemplate);
			}
			break;
		}
	}

	/**
	 * Dismisses first so each show starts from an empty field and the first template; a type other
	 * than 1 or 2 only stores type and uid and keeps the previous texts.
	 */
	public void show(int type,String uid) {
		dismiss();
		this.type = type;
		this.uid = uid;
		switch (type) {
		case 1:
			title.setText(activity.getString(R.string.reply_msg));
			et_content.setText("");
			btn_cancel.setText(activity.getString(R.string.str_cancel));
			btn_sure.setText(activity.getString(R.string.str_reply));
			ll_size.setVisibility(View.GONE);
			break;
		case 2:
			// A reloaded list is not passed through Tools.getRandom and keeps its source order.
			if(msgBuiltLists == null || msgBuiltLists.length==0){
				YYApplication application = YYApplication.getInstance();
				ArrayList<String> list = application.getLeaveTemplates();
				if(list !=null && list.size()>0){
					msgBuiltLists = list.toArray(new String[list.size()]);
				}else{
					msgBuiltLists = activity.getResources().getStringArray(R.array.msg_built);			
				}
			}
			title.setText(activity.getString(R.string.send_msg));
			template = msgBuiltLists[0];
			et_content.setHint(template);
			tv_size.setText(template.length()+"");
			btn_cancel.setText(activity.getString(R.string.change_txt));
			btn_sure.setText(activity.getString(R.string.str_send));
			ll_size.setVisibility(View.VISIBLE);
			break;
		}
		// Shows only while the activity is still alive.
		if(activity!=null && !activity.isFinishing()){
			dialog.show();			
		}
	}
	
	/**
	 * Unlike dismiss, keeps the typed text and msgIndex.
	 */
	public void hide(){
		dialog.hide();
	}

	public void dismiss() {
		msgIndex = 0;
		et_content.setText("");
		dialog.dismiss();
	}
	
	/**
	 * isTemplate is 1 when the message is the template hint, else 0.
	 */
	public interface BandInputBoxClickListener {
		void onBandInputBoxClickListener(int type, String message,String uid, int isTemplate);
	}

	private BandInputBoxClickListener bandInputBoxClickListener;

	/**
	 * Holds a single listener; with none set, confirm only closes the dialog.
	 */
	public void setBandInputBoxClickListener(BandInputBoxClickListener l) {
		this.bandInputBoxClickListener = l;
	}

	
}
