/*
 * Shows one of three invitation layouts, picked by an int type that newInstance stores with a user
 * and a Serializable object. Type 1 shows the user's avatar, name and a single Dating. Type 2
 * pages through a list of Datings in a ViewPager. Type 3 shows the user's labels as tags. Each
 * confirm button reports the type and the chosen Dating, or null, to the DismissClickListener and
 * then dismisses. A touch outside the first child of the root view also dismisses. For type 2 an
 * empty list is reported during onCreateView, so the listener must be set before the view is built
 * for that report to happen.
 */
package com.app.widget.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Dating;
import com.app.model.Label;
import com.app.model.Spending;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.widget.TagAutoGroup;
import com.yy.util.LogUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteToTaDialog extends DialogFragment{
	
	/**
	 * Holds the inflated layout; initData, setDating, the touch listener and the page listener all
	 * look views up through it.
	 */
	private View rootView = null;
	
	/**
	 * The type picks both the layout in onCreateView and the branch in initData, and it is passed
	 * back as the first listener argument.
	 */
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	private DismissClickListener dismissClickListener;
	/**
	 * Created only for type 2 with a non-empty list; while it is null, the type 2 confirm button
	 * reports nothing.
	 */
	private ViewPageAdapter mAdapter;
	private ViewPager mPager;
	/**
	 * Set in initData only when the "user" argument is a UserBase, so every use checks it for
	 * null.
	 */
	private UserBase user = null;
	
	public void setDismissClickListener(DismissClickListener dismissClickListener) {
		this.dismissClickListener = dismissClickListener;
	}
	
	public interface DismissClickListener{
		void dismiss(int type,Dating object);
	}
	
	/**
	 * object must implement Serializable or the cast throws ClassCastException; initData expects a
	 * Dating for type 1 and an ArrayList of Dating for type 2, and ignores any other kind.
	 */
	public static InviteToTaDialog newInstance(int type,Object object,UserBase user) {
		InviteToTaDialog dialog = new InviteToTaDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putSerializable("user", user);
		bundle.putSerializable("object", (Serializable)object);
		dialog.setArguments(bundle);
		return dialog;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AgePickerTheme);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int type = getArguments().getInt("type");
		switch (type) {
		case TYPE_1:
			rootView = View.inflate(getActivity().getApplicationContext(), R.layout.invite_to_ta_layout_type_1, null);
			break;
		case TYPE_2:
			rootView = View.inflate(getActivity().getApplicationContext(), R.layout.invite_to_ta_layout_type_2, null);
			break;
		case TYPE_3:
			rootView = View.inflate(getActivity().getApplicationContext(), R.layout.invite_to_ta_layout_type_3, null);
			break;
		default:
			break;
		}
		initData(type);
		// Touch coordinates are relative to rootView and the first child's bounds are relative to
		// its parent, rootView, so both are in the same space; for example, a child at
		// (40,200)-(680,900) and a touch at (20,100) give a miss and a dismiss. Returning false
		// lets the touch continue to other handlers.
		rootView.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v instanceof ViewGroup) {
					View layoutView = ((ViewGroup)v).getChildAt(0);
					if (layoutView != null) {
						float y = event.getY();
						float x = event.getX();
						Rect rect = new Rect(layoutView.getLeft(),layoutView.getTop(),layoutView.getRight(),layoutView.getBottom());
						if (!rect.contains((int)x, (int)y)) {
							dismiss();
						}
						rect.setEmpty();
					}
				}
				return false;
			}
		});
		return rootView;
	}
	
	public void show(android.support.v4.app.FragmentManager manager){
		// The isAdded check keeps the same instance from being added twice; the tag is always
		// "dialog".
		if (!isAdded()) {
			show(manager, "dialog");
		}
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		if (LogUtils.DEBUG) {
			LogUtils.e("bbb===========", "cccccccccccccccccccccccccccccc");
		}
		
		// Same state-loss fallback as a plain show, but here an exception from the fallback commit
		// is not caught.
		try{
			super.show(manager, tag);
		}catch(IllegalStateException e){
			e.printStackTrace();
			FragmentTransaction ft = manager.beginTransaction();
	        ft.add(this, tag);
	        ft.commitAllowingStateLoss();
		}
	}

	private void initData(final int type){
		// Null or non-UserBase values leave user null, and every block that uses the user is then
		// skipped.
		Object userArgument = getArguments().getSerializable("user");
		if (userArgument instanceof UserBase) {
			this.user = (UserBase) userArgument;
		}
		
		TextView titleView = (TextView)rootView.findViewById(R.id.dialog_title);
		switch (type) {
		case TYPE_1:
			titleView.setText("TA已发布邀约，等待你多时");
			ImageView imageView = (ImageView)rootView.findViewById(R.id.user_icon_view);
			if (user != null) {
				TextView userNameView = (TextView)rootView.findViewById(R.id.user_name_view);
				userNameView.setText(user.getNickName());
				String thumbnailUrl = user.getImage().getThumbnailUrl();
				YYApplication.getInstance().getImageLoader().get(thumbnailUrl, VolleyUtil.getImageListener(imageView, R.drawable.user_icon_default, R.drawable.user_icon_default),imageView.getWidth(),imageView.getHeight(), true);
			}
			Object object = getArguments().getSerializable("object");
			if (object instanceof Dating) {
				Dating dating = (Dating) object;
				// Fills the label, spending, date and place lines of the dialog's own layout.
				setDating(dating, rootView);
			}
			TextView btnOkView = (TextView)rootView.findViewById(R.id.btn_ok);
			btnOkView.setText("感兴趣，这就去聊聊");
			btnOkView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (dismissClickListener != null) {
						// The object is read again at click time; the listener hears only if it is
						// a Dating, but the dialog closes either way.
						Object object = getArguments().getSerializable("object");
						if (object instanceof Dating) {
							Dating dating = (Dating) object;
							dismissClickListener.dismiss(type, dating);
						}
					}
					dismiss();
				}
			});
			break;
		case TYPE_2:
			titleView.setText("你已发布过约会，这就邀请TA");
			
			mPager = (ViewPager) rootView.findViewById(R.id.view_page);
			// Both arrows are shown, then the one at an end is hidden; with 3 pages, position 2
			// hides the right arrow and position 0 hides the left.
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					rootView.findViewById(R.id.left_arrow_view).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.right_arrow_view).setVisibility(View.VISIBLE);
					if (position == mPager.getAdapter().getCount()-1) {
						rootView.findViewById(R.id.right_arrow_view).setVisibility(View.INVISIBLE);
					}else if (position == 0) {
						rootView.findViewById(R.id.left_arrow_view).setVisibility(View.INVISIBLE);
					}
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			TextView btnOkView2 = (TextView)rootView.findViewById(R.id.btn_ok);
			btnOkView2.setText("就这么约TA");
			btnOkView2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (dismissClickListener != null) {
						if (mAdapter != null) {
							// getItem returns null for an index past the list end, and then
							// nothing is reported.
							Dating dating = mAdapter.getItem(mPager.getCurrentItem());
							if (dating != null) {
								dismissClickListener.dismiss(type, dating);
							}
						}
					}
					dismiss();
				}
			});
			
			// All list handling runs only when a current user exists; otherwise the pager gets no
			// adapter and the progress bar stays visible.
			final UserBase currUser = YYApplication.getInstance().getCurrentUser();
			if (currUser != null) {
				Object datings = getArguments().getSerializable("object");
				// Only an ArrayList is accepted, matching what newInstance can be given for type
				// 2.
				if (datings instanceof ArrayList) {
					@SuppressWarnings("unchecked")
					List<Dating> list = (List<Dating>) datings;
					if (list != null && list.size() > 0) {
						rootView.findViewById(R.id.progressbar).setVisibility(View.GONE);
						if (mAdapter == null) {
							mAdapter = new ViewPageAdapter(list);
							mPager.setAdapter(mAdapter);
						}
						//初始时隐藏箭头
						rootView.findViewById(R.id.left_arrow_view).setVisibility(View.INVISIBLE);
						rootView.findViewById(R.id.right_arrow_view).setVisibility(View.INVISIBLE);
						// The right arrow appears only when a second page exists; the left arrow
						// stays hidden on page 0.
						if (list.size()>1) {
							rootView.findViewById(R.id.right_arrow_view).setVisibility(View.VISIBLE);
						}
					}else{
						// An empty list reports type 6 with the user's Dating when the user is a
						// User, or null otherwise, and closes before the view is even returned.
						if (dismissClickListener != null) {
							if (user instanceof User) {
								dismissClickListener.dismiss(6,((User)user).getDating());
							}else{
								dismissClickListener.dismiss(6,null);
							}
						}
						dismiss();
					}
				}
			}
			
			
			
			break;
		case TYPE_3:
			titleView.setText("你还没有约会，现在就发布约会");
			TextView textNickView = (TextView)rootView.findViewById(R.id.text_view_1);
			// Without a user the nick line stays hidden, as the layout has it.
			if (user != null) {
				textNickView.setText(user.getNickName() + "\t"+ "想要的约会");
				textNickView.setVisibility(View.VISIBLE);
			}
			TagAutoGroup tagGroup = (TagAutoGroup)rootView.findViewById(R.id.tag_group_1);
			// Clearing first keeps the tags from being added twice when the view is built again.
			tagGroup.removeAllViews();
			tagGroup.setVisibility(View.VISIBLE);
			if (user != null) {
				List<Label> labels = user.getListLabel();
				// When there are no labels, both the nick line and the tag group are hidden.
				if (labels != null && labels.size() > 0) {
					for (Label label : labels) {
						TextView textView = (TextView) View.inflate(getActivity().getApplicationContext(), R.layout.tag_item_layout, null);
						textView.setText(label.getText());
						textView.setTextColor(getResources().getColor(R.color.white));
						textView.setBackgroundResource(R.drawable.tag_item_bg_shape_3);
						tagGroup.addView(textView);
					}
				}else{
					textNickView.setVisibility(View.GONE);
					tagGroup.setVisibility(View.GONE);
				}
			} 
			btnOkView = (TextView)rootView.findViewById(R.id.btn_ok);
			btnOkView.setText("现在就去发布约会");
			btnOkView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (dismissClickListener != null) {
						// Type 3 always passes a null Dating, since no dating is chosen in this
						// layout.
						dismissClickListener.dismiss(type, null);
					}
					dismiss();
				}
			});
			break;

		default:
			break;
		}
	}
	
	/**
	 * Each line is made visible, then hidden again when its text is empty. A null label leaves its
	 * line untouched, and a null spending leaves its line visible with the layout's text. It is
	 * used for the type 1 root and for each pager page.
	 */
	private void setDating(Dating dating,View rootView){
		if (dating != null) {
			//标签相关处理
			Label label = dating.getLabel();
			if (label != null) {
				TextView textView_1 = (TextView)rootView.findViewById(R.id.text_view_1);
				textView_1.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(label.getText())) {
					textView_1.setText(label.getText());
				}else{
					textView_1.setVisibility(View.GONE);
				}
			}
			//消费
			TextView textView_2 = (TextView)rootView.findViewById(R.id.text_view_2);
			textView_2.setVisibility(View.VISIBLE);
			Spending spending = dating.getSpending();
			if (spending != null) {
				String text = spending.getText();
				if (!StringUtils.isEmpty(text)) {
					textView_2.setText(text);
				}else{
					textView_2.setVisibility(View.GONE);
				}
			}
			//时间
			TextView textView_3 = (TextView)rootView.findViewById(R.id.text_view_3);
			textView_3.setVisibility(View.VISIBLE);
			String textDate = dating.getDate();
			if (!StringUtils.isEmpty(textDate)) {
				textView_3.setText(textDate);
			}else{
				textView_3.setVisibility(View.GONE);
			}
			//地点
			TextView textView_4 = (TextView)rootView.findViewById(R.id.text_view_4);
			textView_4.setVisibility(View.VISIBLE);
			String textPlace = dating.getPlace();
			if (!StringUtils.isEmpty(textPlace)) {
				textView_4.setText(textPlace);
			}else{
				textView_4.setVisibility(View.GONE);
			}
		}
	}
	
	class ViewPageAdapter extends PagerAdapter {
		
		private List<Dating> list;

		public ViewPageAdapter(List<Dating> list) {
			super();
			this.list = list;
		}
		public void setList(List<Dating> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key object, as instantiateItem returns.
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page whenever the data set changes.
			return POSITION_NONE;
		}

		public Dating getItem(int position){
			// Guards only the upper bound; a null list or an index past the end gives null.
			return list != null && position<list.size() ? list.get(position) : null;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is inflated fresh and filled through the outer setDating, so its views
			// follow the same visibility rules as the type 1 dialog.
			View view = View.inflate(YYApplication.getInstance().getApplicationContext(), R.layout.invite_item_dialog_layout, null);
			Dating dating = getItem(position);
			if (dating != null) {
				setDating(dating, view);
			}
			((ViewPager) container).addView(view);
			// 在这个方法返回一个该对应位置的View对象
			return view;
		}
	}
	
	
}
