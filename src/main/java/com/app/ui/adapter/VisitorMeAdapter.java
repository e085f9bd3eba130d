/*
 * Shows a list of SeeMe entries as rows with avatar, nickname, time and a line built from age,
 * constellation and province. Rows are reused through a ViewHolder stored in the view's tag, and
 * each avatar is reset to one shared default bitmap before a thumbnail request goes to the
 * application's image loader. Entries are appended with setData or swapped wholesale with
 * setChangeData, and neither calls notifyDataSetChanged.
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
import com.app.model.Area;
import com.app.model.Image;
import com.app.model.SeeMe;
import com.app.model.UserBase;
import com.app.util.Tools;
import com.app.widget.viewflow.SayHelloView;
import com.yy.ui.BaseActivity;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;

public class VisitorMeAdapter extends BaseAdapter {
	BaseActivity activity;
	private ArrayList<SeeMe> seeMeArr;
	final Bitmap defaultBitmap;
	public VisitorMeAdapter(BaseActivity activity) {
		this.activity = activity;
		seeMeArr = new ArrayList<SeeMe>();
		// Decoded once per adapter and shared by every row, as the placeholder set in getView and
		// as both bitmaps given to getImageListener.
		defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.user_icon_default);

	}

	public void setData(ArrayList<SeeMe> seeMeArrs) {
		// Inserting at index size appends the new entries after the existing ones.
		seeMeArr.addAll(seeMeArr.size(), seeMeArrs);
	}
	
	public void setChangeData(ArrayList<SeeMe> seeMeArrs) {
		// Swaps in the caller's list object; a null argument would make getCount throw.
		seeMeArr = seeMeArrs;
	}
	/**
	 * 获得所有数据
	 */
	public ArrayList<SeeMe> getList() {
		// Returns the live backing list, so edits by the caller change what the adapter shows.
		return seeMeArr;
	}

	@Override
	public int getCount() {
		return seeMeArr.size();
	}

	@Override
	public Object getItem(int position) {
		return seeMeArr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.visitor_item, null);
			holder.userImg = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.nickNameTextView = (TextView) convertView.findViewById(R.id.nick_name);
			holder.time = (TextView) convertView.findViewById(R.id.time_text_view);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc_text_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


			SeeMe info = seeMeArr.get(position);
			if(info!=null&&info.getUserBase()!=null){
			UserBase user = info.getUserBase();
			
			//用户头像
			holder.userImg.setImageBitmap(defaultBitmap);
			// The default bitmap is set just before this call so a recycled row does not keep the
			// previous entry's photo while the thumbnail loads or when there is no image.
			setUserHeadPhoto(holder.userImg, user);

				//昵称
				holder.nickNameTextView.setText(user.getNickName());

				// 附加信息{年龄|星座|所在城市}
				StringBuilder desc = new StringBuilder();
				
				// Example: age 25, constellation X and province Y give "25岁    X    Y    "; a part
				// is skipped when age is 0 or below or its string is empty, and every part keeps
				// four trailing spaces.
				int age = user.getAge();
				if (age > 0) {
					desc.append(age + "岁" + "    ");
				}
				String constellation = Tools.date2Constellation(user.getBirthday());
				if (!StringUtils.isEmpty(constellation)) {
					desc.append(constellation + "    ");
				}
				Area area = user.getArea();
				if (area != null) {
					String provinceName = area.getProvinceName();//只取省份信息
					if (!StringUtils.isEmpty(provinceName)) {
						desc.append(provinceName + "    ");
					}
				}
				holder.descTextView.setText(desc);
				
				holder.time.setText(info.getTime());
				
	
				
			}
			return convertView;
	}

	/**
	 * Tags the view with the thumbnail URL and requests it at the view's layout-params width and
	 * height; nothing is requested when the user, image or URL is missing, leaving the default
	 * bitmap from getView.
	 */
	private void setUserHeadPhoto(ImageView userHeadPhoto, UserBase info) {
		if(info!=null&&info.getImage()!=null){
			Image image = info.getImage();
			int width = userHeadPhoto.getLayoutParams().width;
			int height = userHeadPhoto.getLayoutParams().height;
			String requestUrl = image.getThumbnailUrl();/*缩略图*/
				if (!StringUtils.isEmpty(requestUrl)) {
					userHeadPhoto.setTag(requestUrl);
					YYApplication.getInstance().getImageLoader().get(requestUrl, 
							VolleyUtil.getImageListener(userHeadPhoto,defaultBitmap, defaultBitmap), width, height, true);
				}
			
			
		}
		
	}


	/**
	 * One instance per inflated row, kept as the row view's tag.
	 */
	class ViewHolder {
		ImageView userImg;	//用户图像
		TextView nickNameTextView;	//用户呢称
		TextView time;
		TextView descTextView;	//附加信息:年龄 | 星座 | 所在城市
		SayHelloView sayHelloView;
	}

}
