/*
 * Lists Movie items in ListView rows using two layouts: every row but the last uses one with a
 * rating and poster, and the last row uses another whose image falls back to a different bitmap.
 * getItemViewType picks the layout from the position, and getView inflates it once and fills
 * whichever holder fields that layout has, skipping the null ones. Both fallback bitmaps are
 * decoded once in the constructor, and posters load through the application's image loader.
 */
package com.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Movie;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.util.List;

/**
 *(约会, 电影推荐列表 )
 * 
 */
public class YuehuiMovieListAdapter extends BaseAdapter {
	/**
	 * Held by reference; setList appends to it in place while addList swaps in the caller's list
	 * object.
	 */
	private List<Movie> mlist;
	private final int TYPE_1 = 1;
	private final int TYPE_2 = 2;

	public YuehuiMovieListAdapter(List<Movie> list) {
		mlist = list;
		 defaultBitmap = BitmapFactory.decodeResource(YYApplication.getInstance().getResources(), R.drawable.pk_portrait_default);
		 anyBitmap = BitmapFactory.decodeResource(YYApplication.getInstance().getResources(), R.drawable.dating_type_checked_5);
	}

	public void setList(List<Movie> list) {
		this.mlist.addAll(list);
	}

	public void addList(List<Movie> list) {
		this.mlist = list;
	}

	@Override
	public int getCount() {
		return mlist != null ? mlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mlist != null && mlist.size() > 0 ? mlist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the final position gets TYPE_2: with four movies, positions 0 to 2 are TYPE_1 and
		// position 3 is TYPE_2, and after items are appended the former last row becomes TYPE_1.
		if (getCount() - 1 == position) {
			return TYPE_2;
		}
		return TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		// ListView expects types from 0 to count minus one, so a count of 3 covers the values 1
		// and 2; type 0 is never returned.
		return 3;
	}

	private Bitmap defaultBitmap;
	private Bitmap anyBitmap;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Only the fields of the inflated layout are set and the rest stay null; the binding
			// code below tests them for null to tell the two layouts apart.
			int type = getItemViewType(position);
			switch (type) {
			case TYPE_1:
				convertView = View
						.inflate(
								YYApplication.getInstance(),
								R.layout.yuehui_movie_list_item_layout,
								null);
				holder.numberView = (TextView) convertView
						.findViewById(R.id.number_view);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image_view);
				break;
			case TYPE_2:
				convertView = View.inflate(YYApplication.getInstance(),
						R.layout.any_movie_item_layout, null);
				holder.anyImageView = (ImageView) convertView
						.findViewById(R.id.image_view);
				break;

			default:
				break;
			}

			// Both layouts need title_view and descr_view, since these lookups run for either
			// type.
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_view);
			holder.descrView = (TextView) convertView
					.findViewById(R.id.descr_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Object object =	getItem(position);
		if(object instanceof Movie){
			Movie movie = (Movie) object;
			String imageUrl = movie.getOrgImage();
			// getWidth and getHeight return 0 until the view has been laid out, so rows bound
			// before layout pass 0 as the request size.
			if (holder.imageView != null) {
				holder.imageView.setTag(imageUrl);
				if (!StringUtils.isEmpty(imageUrl)) {
					YYApplication
							.getInstance()
							.getImageLoader()
							.get(imageUrl,
									VolleyUtil.getImageListener(
											holder.imageView, defaultBitmap, defaultBitmap),
									holder.imageView.getWidth(),
									holder.imageView.getHeight());
				} else {
					holder.imageView.setImageBitmap(defaultBitmap);
				}
			}
			if (holder.anyImageView != null) {
				holder.anyImageView.setTag(imageUrl);
				if (!StringUtils.isEmpty(imageUrl)) {
					YYApplication
							.getInstance()
							.getImageLoader()
							.get(imageUrl,
									VolleyUtil.getImageListener(
											holder.anyImageView, anyBitmap, anyBitmap),
											holder.anyImageView.getWidth(),
											holder.anyImageView.getHeight());
				} else {
					holder.anyImageView.setImageBitmap(anyBitmap);
				}
			}
			if (holder.numberView != null) {
				// A rating of "0" is shown as blank, the same as a missing one.
				String number = movie.getAverageRating();
				if (!StringUtils.isEmpty(number)
						&& !"0".equals(number)) {
					holder.numberView.setText(number);
				} else {
					holder.numberView.setText("");
				}
			}
			String title = movie.getTitle();
			holder.titleView.setText(title);
			List<String> castList = movie.getCasts();
			if(castList!=null&&castList.size()>0){
				StringBuffer caststrsb = new StringBuffer();
				for (String str : castList) {
					caststrsb.append(str + " / ");
				}
				// Every cast name gets " / " appended, so the last three characters are cut: ["A",
				// "B"] builds "A / B / " and then "A / B".
				String subcaststr = caststrsb.substring(0, caststrsb.length()-3);
				holder.descrView.setText(subcaststr);
			} else {
				// Cleared so a recycled row does not keep the previous movie's cast.
				holder.descrView.setText("");
			}
			
		
		}
		
		
		return convertView;
	}

	/**
	 * imageView and numberView are set only in TYPE_1 rows, and anyImageView only in TYPE_2 rows.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView numberView;
		TextView titleView;
		TextView descrView;
		ImageView anyImageView;
	}

}
