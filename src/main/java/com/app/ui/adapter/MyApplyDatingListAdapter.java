/*
 * Binds Dating records to list rows. Each row shows the poster's avatar and nickname, a label line
 * ending in a colored status tag, and up to four detail lines for description, spending, date and
 * place. The list is held by reference, and getCount, getItem and getView read it on every pass.
 * getView inflates a row once, keeps its child views in a ViewHolder stored as the row's tag, and
 * rebinds every field on each call, because ListView hands back rows that last showed other
 * records.
 */
package com.app.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.Spending;
import com.app.model.UserBase;
import com.app.ui.activity.MemberSpaceActivity;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.util.List;

public class MyApplyDatingListAdapter extends BaseAdapter
{
	
	/**
	 * May be null, in which case getCount reports 0 and getView binds nothing.
	 */
	private List<Dating> list;
	
	public MyApplyDatingListAdapter(List<Dating> list)
	{
		this.list = list;
	}
	
	/**
	 * Appends to the current list instead of replacing it, so the list set by the constructor or
	 * addList must be non-null. Neither method calls notifyDataSetChanged.
	 */
	public void setList(List<Dating> list)
	{
		this.list.addAll(list);
	}
	
	/**
	 * Replaces the held list by reference, so later edits to the caller's list appear on the next
	 * redraw.
	 */
	public void addList(List<Dating> list)
	{
		this.list = list;
	}
	
	@Override
	public int getCount()
	{
		return list != null ? list.size() : 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		return list != null && list.size() > 0 ? list.get(position) : null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Only a freshly inflated row looks up its children; a recycled row takes its holder back
		// from the tag.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(YYApplication.getInstance(), R.layout.my_apply_dating_list_item_layout, null);
			
			viewHolder.userIconView = (ImageView) convertView.findViewById(R.id.user_icon_view);
			viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.user_name_view);
			viewHolder.textView_1 = (TextView) convertView.findViewById(R.id.text_view_1);
			viewHolder.textView_2 = (TextView) convertView.findViewById(R.id.text_view_2);
			viewHolder.textView_3 = (TextView) convertView.findViewById(R.id.text_view_3);
			viewHolder.textView_4 = (TextView) convertView.findViewById(R.id.text_view_4);
			viewHolder.textView_5 = (TextView) convertView.findViewById(R.id.text_view_5);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list != null && list.size() > 0)
		{
			Dating model = list.get(position);
			if (model != null)
			{
				UserBase userBase = model.getUserBase();
				if (userBase != null)
				{
					Image image = userBase.getImage();
					// 头像
					if (image != null)
					{
						String imageUrl = image.getThumbnailUrl();
						// Loads the thumbnail at the icon view's current width and height, using
						// the default icon as the placeholder and the error image.
						YYApplication.getInstance().getImageLoader().get(imageUrl, VolleyUtil.getImageListener(viewHolder.userIconView, R.drawable.user_icon_default, R.drawable.user_icon_default), viewHolder.userIconView.getWidth(), viewHolder.userIconView.getHeight(), true);
					}
					else
					{
						viewHolder.userIconView.setImageResource(R.drawable.user_icon_default);
					}
					// Keeping the user on the view's tag lets the click handler open the profile
					// of whichever user the row shows at click time.
					viewHolder.userIconView.setTag(R.id.tag_obj, userBase);
					viewHolder.userIconView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							UserBase tempBase = (UserBase) v.getTag(R.id.tag_obj);
							// Starting an activity from the application context rather than from
							// an Activity requires FLAG_ACTIVITY_NEW_TASK.
							YYApplication.getInstance().startActivity(new Intent(YYApplication.getInstance(), MemberSpaceActivity.class).putExtra("userBase", tempBase).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
					// 用户名称
					viewHolder.nickNameView.setText(userBase.getNickName());
					
					// 动态的标签
					Label topLabel = model.getLabel();
					if (topLabel != null)
					{
						SpannableStringBuilder ssb = new SpannableStringBuilder();
						ssb.append(topLabel.getText());
						
						if (!StringUtils.isEmpty(model.getChildLabel()))
						{
							ssb.append("  |  ");
							ssb.append(model.getChildLabel());
						}
						else
						{
							ssb.append(" ");
						}
						
						if (model.getIsOver() == 0)
						{
							// 报名中
							ssb.append("  [报名中]");
							// The bracketed tag is five characters, so a span starting at length
							// minus 5 colors only the tag and not its two leading spaces. With top
							// label "AB" and no child label, the builder is 10 characters long and
							// the span covers 5 to 10.
							ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EF5757")), ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						else
						{
							ssb.append("  [已结束]");
							ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						
						viewHolder.textView_1.setText(ssb);
						String topLabelId = topLabel.getId();
						String rbIdName = "releasedate_" + topLabelId;
						// getIdentifier returns 0 when no drawable named releasedate_ plus the
						// label id exists, and a 0 id leaves the text without a left icon; label
						// id "3" looks up releasedate_3.
						int topLabelDrawableId = YYApplication.getInstance().getResources().getIdentifier(rbIdName, "drawable", YYApplication.getInstance().getPackageName());
						viewHolder.textView_1.setCompoundDrawablesWithIntrinsicBounds(topLabelDrawableId, 0, 0, 0);
						
					}
					else
					{
						// Clearing the text and icon stops a recycled row from showing the
						// previous record's label.
						viewHolder.textView_1.setText(null);
						viewHolder.textView_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					
					// Each detail line is made visible before binding because a recycled row may
					// have hidden it. An empty value hides it again with GONE, so it takes no
					// space.
					viewHolder.textView_2.setVisibility(View.VISIBLE);
					String desc = model.getDesc();
					if (!StringUtils.isEmpty(desc))
					{
						viewHolder.textView_2.setText(desc);
					}
					else
					{
						viewHolder.textView_2.setVisibility(View.GONE);
					}
					
					viewHolder.textView_3.setVisibility(View.VISIBLE);
					
					Spending spending = model.getSpending();
					if (spending != null)
					{
						String descs = spending.getText();
						if (!StringUtils.isEmpty(descs))
						{
							viewHolder.textView_3.setText(descs);
						}
						else
						{
							viewHolder.textView_3.setVisibility(View.GONE);
						}
					}
					else
					{
						viewHolder.textView_3.setVisibility(View.GONE);
					}
					
					viewHolder.textView_4.setVisibility(View.VISIBLE);
					String time = model.getDate();
					if (!StringUtils.isEmpty(time))
					{
						viewHolder.textView_4.setText(time);
					}
					else
					{
						viewHolder.textView_4.setVisibility(View.GONE);
					}
					
					viewHolder.textView_5.setVisibility(View.VISIBLE);
					String location = model.getPlace();
					if (!StringUtils.isEmpty(location))
					{
						viewHolder.textView_5.setText(location);
					}
					else
					{
						viewHolder.textView_5.setVisibility(View.GONE);
					}
					
				}
			}
		}
		return convertView;
	}
	
	static class ViewHolder
	{
		ImageView userIconView;
		
		TextView nickNameView;
		
		TextView textView_1;
		
		TextView textView_2;
		
		TextView textView_3;
		
		TextView textView_4;
		
		TextView textView_5;
	}
}
