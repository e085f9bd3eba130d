/*
 * Shows a frameless message dialog for a type and a serializable object, and offers up to four
 * stock phrases the user can add to the text box before sending. newInstance stores the type and
 * object in the arguments. onCreateView inflates the layout, and setMessage reads the arguments
 * back to pick a phrase array from the object's label id, fill the phrase buttons and wire the
 * send button. The send button passes the typed text, the same object and the type to the
 * SendMessageListener, then dismisses. A touch outside the layout's first child also dismisses,
 * and every dismiss hides the soft keyboard first.
 */
package com.app.widget.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Dating;
import com.app.util.Tools;
import com.yy.util.LogUtils;
import com.yy.util.string.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class InviteToTaMessageDialog extends DialogFragment{
	
	private View rootView;
	private StringBuffer buffer;
	/**
	 * Receives the text on send; if none is set, a non-empty send just dismisses the dialog.
	 */
	private SendMessageListener listener;
	private EditText mEditText;
	
	
	public void setMessageListener(SendMessageListener listener){
		this.listener = listener;
	}
	
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	
	
	/**
	 * The object is stored as Serializable, so it must implement Serializable or be null,
	 * otherwise the cast throws ClassCastException; setMessage and the send handler read it back
	 * under the key "object".
	 */
	public static InviteToTaMessageDialog newInstance(int type,Object object){

		InviteToTaMessageDialog dialog = new InviteToTaMessageDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putSerializable("object", (Serializable) object);
        dialog.setArguments(bundle);
		
		return dialog;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Resize lets the layout move above the keyboard, and the hidden state keeps the keyboard
		// closed on open even though setMessage requests focus for the text box.
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		 rootView = View.inflate(this.getActivity().getApplicationContext(), R.layout.invite_to_ta_layout_type_4, null);
		 setMessage(getArguments().getInt("type"),rootView);
		 // Dismisses on a touch outside the bounds of the root's first child; event coordinates
		 // and the child's left, top, right and bottom are both in the root's own space. Returning
		 // false leaves the event unconsumed.
		 rootView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(v instanceof ViewGroup){
					View layoutView = ((ViewGroup)v).getChildAt(0);
					if(layoutView != null){
						Rect rect;
						float y = event.getY();
						float x = event.getX();
						rect = new Rect(layoutView.getLeft(), layoutView.getTop(), layoutView.getRight(), layoutView.getBottom());
						if(!rect.contains((int)x, (int)y))
							InviteToTaMessageDialog.this.dismiss();
						rect.setEmpty();
					}
				}
				return false;
			}
		});
		return rootView;
	}
	
	
	private void setMessage(final int type,View view){
		
		Object object = getArguments().getSerializable("object");
		// Stays -1 when the object is not a Dating, has no label, or its label id is not numeric;
		// -1 matches no case below, so no phrases are shown and the hint view is hidden.
		int themeId = - 1;
		if(object instanceof Dating){
			Dating dating = (Dating) object;
			try {
				if(dating.getLabel() != null)
				themeId = Integer.valueOf(dating.getLabel().getId());
				} catch (NumberFormatException e) {
					e.printStackTrace();
			}
		}
		final Button sendView = (Button) view.findViewById(R.id.send_view);//发送按钮
		mEditText = (EditText) view.findViewById(R.id.edit_view);
		mEditText.requestFocus();
		mEditText.setFocusable(true);
		// Switches the send button to the pressed drawable whenever the text is non-empty, and
		// back when it is cleared.
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s != null && s.length() > 0) {
					sendView.setBackgroundResource(R.drawable.button_pre);
				}else {
					sendView.setBackgroundResource(R.drawable.button_nor);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		sendView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mEditText != null) {
					Tools.hideSystemSoftInputKeyboard(mEditText);
				
				String inputText;
				inputText = mEditText.getText().toString();
				// Empty input only shows a toast and keeps the dialog open; the keyboard has
				// already been hidden either way.
				if (StringUtils.isEmpty(inputText)) {
					Tools.showToast("请输入信息!");
				}else {
					if(listener != null){
						listener.sendMessage(inputText, getArguments().getSerializable("object"),type);
					}
					dismiss();
				}
				}
			}
		});
		LogUtils.v("themeId =====>>>>>>>>>>>> "+themeId);
		int phrasesArrayId = 0;
		if(type == TYPE_4){
			// Label ids 0 to 7 select a phrase array for type 4. Any other id leaves phrasesArrayId
			// at 0.
			switch (themeId) {
			case 1:
				phrasesArrayId = R.array.releasedate_yingyue_1;
				break;
			case 2:
				phrasesArrayId = R.array.releasedate_yingyue_2;
				break;
			case 3:
				phrasesArrayId = R.array.releasedate_yingyue_3;
				break;
			case 4:
				phrasesArrayId = R.array.releasedate_yingyue_4;
				break;
			case 5:
				phrasesArrayId = R.array.releasedate_yingyue_5;
				break;
			case 6:
				phrasesArrayId = R.array.releasedate_yingyue_6;
				break;
			case 7:
				phrasesArrayId = R.array.releasedate_yingyue_7;
				break;
			case 0:
				phrasesArrayId = R.array.releasedate_yingyue_0;
				break;
			default:
				break;
			}
		}else if(type == TYPE_5){
			// Type 5 uses ids 1 to 8, with 8 selecting the _0 array; id 0 or any other value
			// leaves phrasesArrayId at 0.
			switch (themeId) {
			case 1:
				phrasesArrayId = R.array.releasedate_yaoyue_1;
				break;
			case 2:
				phrasesArrayId = R.array.releasedate_yaoyue_2;
				break;
			case 3:
				phrasesArrayId = R.array.releasedate_yaoyue_3;
				break;
			case 4:
				phrasesArrayId = R.array.releasedate_yaoyue_4;
				break;
			case 5:
				phrasesArrayId = R.array.releasedate_yaoyue_5;
				break;
			case 6:
				phrasesArrayId = R.array.releasedate_yaoyue_6;
				break;
			case 7:
				phrasesArrayId = R.array.releasedate_yaoyue_7;
				break;
			case 8:
				phrasesArrayId = R.array.releasedate_yaoyue_0;
				break;
			default:
				break;
			}
		}
		
		if(phrasesArrayId>0){
			
			List<String> readomWords = Arrays.asList(YYApplication.getInstance().getResources().getStringArray(phrasesArrayId));
			
			Object objectArgument = getArguments().getSerializable("object");
			
			
			String theme = "";
			
			if(objectArgument instanceof Dating){
				Dating dating = (Dating) objectArgument;
				theme = dating.getChildLabel();
			}
			
			readomWords = Tools.getRandom(readomWords, readomWords.size());
			
			// 用约会的子标签替换占位符
			for(int i = 0; i < readomWords.size(); i ++){
				if(readomWords.get(i).contains("[主题]")){
					String temp = readomWords.get(i).replace("[主题]",theme);
					readomWords.remove(i);
					readomWords.add(i, temp);
				}
			}
			
			// At most four phrases are shown, one per button btn_1 to btn_4, found by resource
			// name; with seven phrases only four buttons fill, and with two only btn_1 and btn_2
			// become visible.
			int size = readomWords.size();
			
			if(size > 4){
				size = 4;
			}
			
			for(int i = 0;i < size;i++){
				
				String buttonIdName = "btn_"+(i+1);
				int buttonId = getResources().getIdentifier(buttonIdName, "id", YYApplication.getInstance()
						.getPackageName());
				
				Button button = (Button) view.findViewById(buttonId);
				button.setText(readomWords.get(i));
				button.setVisibility(View.VISIBLE);
				
				button.setOnClickListener(new BtnClick(button.getText().toString()));
				
			}
			
			// The TextWatcher fires only on later edits, so text already in the box needs the
			// pressed background set here.
			if(mEditText != null && mEditText.getText() != null && !("".equals(mEditText.getText().toString()))){
				sendView.setBackgroundResource(R.drawable.button_pre);
			}
		}else{
			// No phrase array matched, so the hint view is hidden and the phrase buttons are left
			// untouched.
			rootView.findViewById(R.id.hint_view).setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Appends its phrase to the typed text, with each part followed by a space. It then puts the
	 * cursor at the end and disables the clicked button, so each phrase is added once. For text
	 * "Hi" and phrase "Go", the box becomes "Hi Go ".
	 */
	class BtnClick implements View.OnClickListener{

		private String text;
		
		public BtnClick(String text){
			this.text = text;
		}
		
		@Override
		public void onClick(View v) {
			
			if(mEditText != null){
				Tools.hideSystemSoftInputKeyboard(mEditText);
				
				if(buffer == null){
					buffer = new StringBuffer();
				}
				String inputText;
				inputText = mEditText.getText().toString();
				
				buffer.append(inputText+" ");
				buffer.append(text+" ");
				mEditText.setText(buffer);
				mEditText.setSelection(buffer.length());
				buffer = null;
				v.setEnabled(false);
				
			}
		}
		
	}
	
	
	
	public void show(FragmentManager manager) {
        // Shows only when the fragment is not already added, so repeated calls do not add it
        // twice; the tag is "dialog".
        if (!isAdded()) {
        	show(manager, "dialog");
        }
    }
    
    @Override
	public void show(FragmentManager manager, String tag) {
        // super.show throws IllegalStateException once the activity state is saved; the fallback
        // adds the fragment itself and commits allowing state loss.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        	e.printStackTrace();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
	}
	
    @Override
    public void dismiss() {
	    	// Hides the text box's keyboard before dismissing, for both the send and outside-touch
	    	// paths.
	    	Tools.hideSystemSoftInputKeyboard(mEditText);
	    	super.dismiss();
	}
    
    /**
     * Implemented by the host; sendMessage gets the non-empty text, the object given to
     * newInstance and the dialog type.
     */
    public interface SendMessageListener{
		public void sendMessage(String word,Object object,int type);
	}
}
