/*
 * Binds Dating records to rows that have no user header. Each row holds a label line with a
 * colored status tag and up to four optional detail lines for description, spending, date and
 * place. getView inflates a row once, caches its text views in a ViewHolder on the row's tag, and
 * rebinds every field on each call, since recycled rows carry the last record's state.
 */
package com.app.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Dating;
import com.app.model.Label;
import com.app.model.Spending;
import com.yy.util.string.StringUtils;

import java.util.List;

public class MyDatingListAdapter extends BaseAdapter
{
	private List<Dating> list;
	
	public MyDatingListAdapter(List<Dating> list)
	{
		this.list = list;
	}
	
	/**
	 * Appends into the held list, which must already be non-null, while addList swaps the
	 * reference instead. Neither calls notifyDataSetChanged.
	 */
	public void setList(List<Dating> list)
	{
		this.list.addAll(list);
	}
	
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
		// Returns null when the list is null or empty.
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
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(YYApplication.getInstance().getApplicationContext(), R.layout.my_dating_list_item_layout, null);
			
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
				Label topLabel = model.getLabel();
				if (topLabel != null)
				{
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append(topLabel.getText());
					
					// With no child label, a single space takes the separator's place before the
					// status tag.
					if (!StringUtils.isEmpty(model.getChildLabel()))
					{
						ssb.append("  |  ");
						ssb.append(model.getChildLabel());
					}
					else
					{
						ssb.append(" ");
					}
					
					// A getIsOver() of 0 picks the first tag and any other value picks the second.
					// Both tags are five characters, so the span from length minus 5 covers just
					// the bracketed text.
					if (model.getIsOver() == 0)
					{
						// 报名中
						ssb.append("  [报名中]");
						ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EF5757")), ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						// 审核中
						ssb.append("  [审核中]");
						ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					viewHolder.textView_1.setText(ssb);
					String topLabelId = topLabel.getId();
					String rbIdName = "releasedate_" + topLabelId;
					// Looks up a drawable named releasedate_ plus the label id, for example
					// releasedate_3 for id "3". getIdentifier returns 0 when none exists, which
					// sets no left icon.
					int topLabelDrawableId = YYApplication.getInstance().getResources().getIdentifier(rbIdName, "drawable", YYApplication.getInstance().getPackageName());
					viewHolder.textView_1.setCompoundDrawablesWithIntrinsicBounds(topLabelDrawableId, 0, 0, 0);
					
				}
				else
				{
					// Clears the label and icon so a recycled row does not keep the previous
					// record's values.
					viewHolder.textView_1.setText(null);
					viewHolder.textView_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				
				// Reset to VISIBLE first because a recycled row may have been hidden; empty text
				// sets GONE again. The same pattern follows for spending, date and place.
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
				
				// The spending line is hidden both when there is no Spending and when its text is
				// empty.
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
		return convertView;
	}
	
	/**
	 * Holds the five text views found at inflation, so rebinding skips findViewById.
	 */
	static class ViewHolder
	{
		TextView textView_1;

		TextView textView_2;
		
		TextView textView_3;
		
		TextView textView_4;
		
		TextView textView_5;
	}
}
