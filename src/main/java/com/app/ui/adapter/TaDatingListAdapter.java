/*
 * Binds a list of Dating items, paired with one User, to ListView rows: each row shows a label
 * line with a colored status tag and a label-specific icon, then description, spending, date and
 * place, each of the last four hidden when empty. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag. The list is held by reference and can be extended or
 * replaced, but neither mutator calls notifyDataSetChanged. The row button passes its position,
 * the item at that position and the stored user to a listener set through setBtnOnClick.
 */
package com.app.ui.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Dating;
import com.app.model.Label;
import com.app.model.Spending;
import com.app.model.User;
import com.yy.util.string.StringUtils;

import java.util.List;

/**
 * @Description (他的邀局列表)
 *
 */
public class TaDatingListAdapter extends BaseAdapter {

	/**
	 * Held by reference and not copied, so changes the caller makes to the same list object show
	 * up on the next layout pass.
	 */
	private List<Dating> list;

	public interface BtnOnClick {
		/**
		 * position is the row index read back from the button's tag, and user is always the one
		 * given to the constructor.
		 */
		void onClick(int position, Dating dating, User user);
	}

	public void setBtnOnClick(BtnOnClick btnOnClick) {
		this.btnOnClick = btnOnClick;
	}

	private BtnOnClick btnOnClick;
	private User mUser;

	public TaDatingListAdapter(List<Dating> list, User user) {
		this.list = list;
		mUser = user;
	}

	/**
	 * Appends to the current list in place, so it throws NullPointerException if the constructor
	 * received null.
	 */
	public void setList(List<Dating> list) {
		this.list.addAll(list);
	}

	public void addList(List<Dating> list) {
		// Replaces the held list with the caller's own list object instead of copying it.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is null or empty; an out-of-range position on a
		// non-empty list throws from List.get.
		return list != null && list.size() > 0 ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and view lookups run only for a fresh row; recycled rows get their ViewHolder
		// back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(YYApplication.getInstance()
					.getApplicationContext(),
					R.layout.ta_dating_list_item_layout, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time_view);
			holder.textView_1 = (TextView) convertView
					.findViewById(R.id.text_view_1);
			holder.textView_2 = (TextView) convertView
					.findViewById(R.id.text_view_2);
			holder.textView_3 = (TextView) convertView
					.findViewById(R.id.text_view_3);
			holder.textView_4 = (TextView) convertView
					.findViewById(R.id.text_view_4);
			holder.textView_5 = (TextView) convertView
					.findViewById(R.id.text_view_5);
			holder.btnView = (Button) convertView.findViewById(R.id.yingyue_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list != null && list.size() > 0) {
			// The time view is hidden for every row, even though its text is still filled in
			// below.
			holder.timeView.setVisibility(View.GONE);
			Dating dating = list.get(position);
			if (dating != null) {
				holder.timeView.setText(dating.getTime());
				Label label = dating.getLabel();
				if (label != null) {
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append(label.getText());
					// Example: label "Movie" with child label "Weekend" gives "Movie  |  Weekend"
					// before the status tag; without a child label only two spaces come before the
					// tag.
					if(!StringUtils.isEmpty(dating.getChildLabel())){
						ssb.append("  |  ");//可能不录招募, 如果有才添加
						ssb.append(dating.getChildLabel());
					}else{
						ssb.append("  ");
					}
					if (dating.getIsOver() == 0) {
						ssb.append("[报名中]");//设置已经结束为其他颜色
						// Both status tags are five characters including the brackets, so the span
						// from length-5 to length colors exactly the tag and none of the label
						// text.
						ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EF5757")), ssb.length()-5,ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						ssb.append("[已结束]");
						ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), ssb.length()-5,ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					holder.textView_1.setText(ssb);
					String labelId = label.getId();//标签ID
					String radioButtonIdName = "releasedate_" + labelId;
					// getIdentifier returns 0 when no drawable of that name exists, and passing 0
					// below leaves the row without a left icon.
					int labelImgIds = YYApplication.getInstance().getResources()
							.getIdentifier(radioButtonIdName, "drawable",
									YYApplication.getInstance().getPackageName());
					//设置左侧图片
					holder.textView_1.setCompoundDrawablesWithIntrinsicBounds(labelImgIds, 0, 0, 0);
				} else {
					// Clearing both text and icon keeps a recycled row from showing the previous
					// item's label.
					holder.textView_1.setText(null);
					holder.textView_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				// Visibility is reset to VISIBLE before each check because a recycled row may have
				// been hidden for an earlier item; views 3 to 5 get the same reset.
				holder.textView_2.setVisibility(View.VISIBLE);
				String desc = dating.getDesc();//描述
				if (!StringUtils.isEmpty(desc)) {
					holder.textView_2.setText(desc);
				} else {
					holder.textView_2.setVisibility(View.GONE);
				}
				holder.textView_3.setVisibility(View.VISIBLE);
				Spending spending = dating.getSpending();
				if (spending != null) {
					String text = spending.getText();//费用
					if (!StringUtils.isEmpty(text)) {
						holder.textView_3.setText(text);
					} else {
						holder.textView_3.setVisibility(View.GONE);
					}
				} else {
					holder.textView_3.setVisibility(View.GONE);
				}
				holder.textView_4.setVisibility(View.VISIBLE);
				String textDate = dating.getDate();//日期
				if (!StringUtils.isEmpty(textDate)) {
					holder.textView_4.setText(textDate);
				} else {
					holder.textView_4.setVisibility(View.GONE);
				}
				holder.textView_5.setVisibility(View.VISIBLE);
				String textPlace = dating.getPlace();//地点
				if (!StringUtils.isEmpty(textPlace)) {
					holder.textView_5.setText(textPlace);
				} else {
					holder.textView_5.setVisibility(View.GONE);
				}
			}
			// The click handler reads the row index back from this tag and looks the item up again
			// at click time, so it sees the list as it is then; a null item or an unset listener
			// makes the click do nothing.
			holder.btnView.setTag(position);
			holder.btnView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tagPosition = (Integer) v.getTag();
					Dating dating = (Dating) getItem(tagPosition);
					if (btnOnClick != null&&dating!=null) {
						btnOnClick.onClick(tagPosition, dating, mUser);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Created once per inflated row and kept as that row's tag.
	 */
	static class ViewHolder {
		TextView timeView;
		Button btnView;
		TextView textView_1;
		TextView textView_2;
		TextView textView_3;
		TextView textView_4;
		TextView textView_5;
	}

}
