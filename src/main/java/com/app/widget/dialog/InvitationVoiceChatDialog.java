/*
 * Shows a dialog with another user's avatar, a title holding a random number and a message holding
 * their nickname. Its answer button opens VoiceInvitationQAActivity with the image URL and uid,
 * and its other button just closes the dialog. newInstance stores the three values as fragment
 * arguments, and onCreateView and the click handler read them back. The show and dismiss overrides
 * fall back to variants that tolerate lost state when the framework throws, so the dialog can
 * still be shown or closed after the host has saved its state.
 */
package com.app.widget.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.ui.activity.VoiceInvitationQAActivity;
import com.app.util.Tools;
import com.yy.ui.fragment.BaseDialogFragment;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

public class InvitationVoiceChatDialog extends BaseDialogFragment {
	
    /**
     * The values go into the arguments Bundle, not fields, so they survive recreation of the
     * fragment; the keys must match the reads in onCreateView and in the answer click handler.
     */
    public static InvitationVoiceChatDialog newInstance(String uid, String imgUrl,String nickName) {
    	InvitationVoiceChatDialog frag = new InvitationVoiceChatDialog();
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        args.putString("name", nickName);
        args.putString("uid", uid);
        frag.setArguments(args);
        return frag;
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	final String imgUrl = getArguments().getString("imageUrl");
    	final String nickName = getArguments().getString("name");
        View v = inflater.inflate(R.layout.invitation_voice_chat_dialog, container, false);
        // The application context is used for resources, image loading and the activity start, so
        // none of them depend on the hosting activity.
        final YYApplication mContext = YYApplication.getInstance();
        ImageView userImg = (ImageView) v.findViewById(R.id.user_img);
		// With an empty URL no request is made and the image view keeps what the layout gives it.
		if (!StringUtils.isEmpty(imgUrl)) {
			// Width and height both come from the same dimension, so the image is requested within
			// a square bound.
			int maxW = (int) mContext.getResources().getDimension(R.dimen.yf_slip_finished_title_iv_width);
			int	maxH = (int) mContext.getResources().getDimension(R.dimen.yf_slip_finished_title_iv_width);
			
			mContext.getPhotoAlbumImgLoader().get(
					imgUrl,
					VolleyUtil.getImageListener(
							userImg,
							R.drawable.round_image_head_girl,
							R.drawable.round_image_head_girl),
							maxW, maxH, true);
			
		}
        
        TextView invitationTitle = (TextView) v.findViewById(R.id.invitation_title);
        String format = mContext.getString(R.string.str_invitation_title_format);
        // The title's number comes from Tools.getRandomInt(20, 80) each time the view is built, so
        // it can differ between showings.
        invitationTitle.setText(String.format(format, Tools.getRandomInt(20, 80)));
        TextView invitationMsg = (TextView) v.findViewById(R.id.invitation_msg);
        format = mContext.getString(R.string.str_invitation_msg_format);
        invitationMsg.setText(String.format(format, nickName));
        Button btnOk = (Button) v.findViewById(R.id.btn_answer_question);
	    btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starting an activity from the application context, not an activity, requires
				// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
				Intent intent = new Intent(mContext, VoiceInvitationQAActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("imageUrl", imgUrl);
				// Only the image URL and uid are forwarded; the nickname is used for the message
				// alone.
				intent.putExtra("uid", getArguments().getString("uid"));
				mContext.startActivity(intent);
				dismiss();
			}
		});
	    Button btnNot = (Button) v.findViewById(R.id.btn_not_answer_question);
	    btnNot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    return v;
    }

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * dismissAllowingStateLoss is tried first so closing after onSaveInstanceState does not throw;
	 * the plain dismiss runs only if that call fails.
	 */
	@Override
	public void dismiss() {
		try{
			super.dismissAllowingStateLoss();
		}catch(Exception e){
			e.printStackTrace();
			super.dismiss();
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// When show throws IllegalStateException, the fragment is added through a manual
		// transaction committed with commitAllowingStateLoss, and any failure of that commit is
		// printed and swallowed.
		try{
			super.show(manager, tag);
		}catch(IllegalStateException e){
			e.printStackTrace();
			FragmentTransaction ft = manager.beginTransaction();
	        ft.add(this, tag);
	        try {
				ft.commitAllowingStateLoss();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Returns -1 when super.show throws, otherwise the commit identifier that super.show gives
		// back.
		int show = -1;
		try{
			show = super.show(transaction, tag);
		}catch(IllegalStateException e){
			e.printStackTrace();
		}
		return show;
	}
    
}
