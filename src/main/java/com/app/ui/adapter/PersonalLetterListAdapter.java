/*
 * Feeds a message-box list with two row kinds: an optional header at position 0 showing a received
 * say-hello count, and chat rows. A chat row shows the sender's avatar, name, age, constellation
 * and province, plus the send time, an unread marker and a divider. Each MsgBox's item type serves
 * as its ListView view type, so getView switches on it and ListView recycles rows only among the
 * same type. setSayHelloMsgCount keeps the header at the front and redraws, while setData appends
 * and clearData empties without redrawing. The format string, avatar size and default bitmap are
 * loaded once in the constructor and shared by all rows.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.Area;
import com.app.model.Image;
import com.app.model.MsgBox;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.util.Tools;
import com.yy.util.date.DateUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;

public class PersonalLetterListAdapter extends BaseAdapter
{
    /**
     * ListView requires each view type to fall between 0 and this count minus one, so item types 0
     * through 4 are allowed.
     */
    private final int VIEW_TYPE_COUNT = 5;
    
    private ArrayList<MsgBox> models;
    
    private String sayHelloMsgFormat = null;
    
    private int imageWH = 0;
    
    /**
     * Decoded once and set on every chat row's avatar, so all rows share one bitmap.
     */
    private Bitmap defaultBitmap = null;
    
    /**
     * The application instance, used for inflating, for resources and for placeholder views.
     */
    private Context mContext;
    
    public PersonalLetterListAdapter()
    {
        this.models = new ArrayList<MsgBox>();
        
        mContext = YYApplication.getInstance();
        final Resources res = mContext.getResources();
        
        sayHelloMsgFormat = res.getString(R.string.str_receive_say_hello_tips);
        imageWH = (int)res.getDimension(R.dimen.personal_msg_item_image_wh);
        defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.user_icon_default);
    }
    
    /**
     * Appends without calling notifyDataSetChanged, so the list redraws only when the caller
     * triggers it; clearData behaves the same way.
     */
    public void setData(ArrayList<MsgBox> listMsgBoxs)
    {
        this.models.addAll(listMsgBoxs);
    }

    /**
     * Ensures position 0 holds a type 1 header that carries the count. A header already there is
     * updated in place. In every other case, including an empty list or a null first entry, a new
     * header is inserted at the front, so calling again updates the same header instead of
     * stacking another. Unlike setData, this redraws at once.
     */
    public void setSayHelloMsgCount(int count)
    {
        if (models.size() > 0)
        {
            MsgBox tempModel = models.get(0);
            if (tempModel != null)
            {
                int itemType = tempModel.getItemType();
                // 1: say-hello count item
                if (itemType == 1)
                {
                    tempModel.setSayHelloMsgCount(count);
                }
                else
                {
                    MsgBox model = new MsgBox();
                    model.setItemType(1);
                    model.setSayHelloMsgCount(count);
                    
                    models.add(0, model);
                }
            }
            else
            {
                MsgBox model = new MsgBox();
                model.setItemType(1);
                model.setSayHelloMsgCount(count);
                models.add(0, model);
            }
        }
        else
        {
            MsgBox model = new MsgBox();
            model.setItemType(1);
            model.setSayHelloMsgCount(count);
            models.add(0, model);
        }
        
        this.notifyDataSetChanged();
    }
    
    public void clearData()
    {
        this.models.clear();
    }

    @Override
    public int getCount()
    {
        return models != null && models.size() > 0 ? models.size() : 0;
    }

    @Override
    public MsgBox getItem(int position)
    {
        return models != null && models.size() > 0 ? models.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public int getViewTypeCount()
    {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The returned type picks which holder layout getView builds and which recycled rows
        // ListView may pass back.
        final MsgBox model = models.get(position);
        // A null entry's view is never recycled.
        return model != null ? model.getItemType() : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final int itemType = getItemViewType(position);
        final MsgBox msgBox = getItem(position);
        // ListView only passes back a convertView made for the same view type, so each case can
        // cast the tag to its own holder.
        switch (itemType)
        {
            // say-hello count item
            case 1:
            {
                ReceiveSayHelloCountViewHolder viewHolder = null;
                if (convertView == null)
                {
                    viewHolder = new ReceiveSayHelloCountViewHolder();
                    convertView = View.inflate(mContext, R.layout.personal_letter_list_item_receive_count_layout, null);
                    viewHolder.countTextView = (TextView)convertView.findViewById(R.id.receive_message_count);
                    convertView.setTag(viewHolder);
                }
                else
                {
                    viewHolder = (ReceiveSayHelloCountViewHolder)convertView.getTag();
                }

                if (msgBox != null)
                {
                    int helloCount = msgBox.getSayHelloMsgCount();
                    // A positive count is wrapped as, for example, "(3)", inserted into the tips
                    // format string, and colored with the theme color by setKeywordColor. A zero
                    // or negative count shows the second tips string instead.
                    if (helloCount > 0)
                    {
                        StringBuilder count = new StringBuilder();
                        count.append("(").append(msgBox.getSayHelloMsgCount()).append(")");
                        
                        String receiveSayHello = String.format(sayHelloMsgFormat, count.toString());

                        CharSequence tempStr = StringUtils.setKeywordColor(receiveSayHello, null, count.toString(), -1F, mContext.getResources().getColor(R.color.yhb_theme_color));
                        if (!StringUtils.isEmpty(tempStr))
                        {
                            viewHolder.countTextView.setText(tempStr);
                        }
                    }
                    else
                    {
                        viewHolder.countTextView.setText(mContext.getResources().getString(R.string.str_receive_say_hello_tips2));
                    }
                }
                break;

            }
            // chat message item
            case 2:
            {
                PersonalLetterMessageViewHolder viewHolder = null;
                if (convertView == null)
                {
                    viewHolder = new PersonalLetterMessageViewHolder();
                    convertView = View.inflate(mContext, R.layout.personal_letter_list_item_receive_chat_message_layout, null);
                    viewHolder.userIcon = (ImageView)convertView.findViewById(R.id.user_icon);
                    viewHolder.imgLook = (ImageView)convertView.findViewById(R.id.img_look);
                    
                    viewHolder.userNameTextView = (TextView)convertView.findViewById(R.id.user_name);
                    viewHolder.descTextView = (TextView)convertView.findViewById(R.id.desc_text_view);
                    viewHolder.showTimeView = (TextView)convertView.findViewById(R.id.show_time);
                    
                    viewHolder.dividerView = convertView.findViewById(R.id.item_divider_view);
                    viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.look_layout);
                    
                    convertView.setTag(viewHolder);
                }
                else
                {
                    viewHolder = (PersonalLetterMessageViewHolder)convertView.getTag();
                }

                if (msgBox != null)
                {
                    final UserBase userBase = msgBox.getUserBase();
                    if (userBase != null)
                    {
                        viewHolder.userNameTextView.setText(userBase.getNickName());
                        // The default bitmap goes on first so a recycled row does not show the
                        // previous sender's avatar while the new one loads or when there is no
                        // image URL.
                        viewHolder.userIcon.setImageBitmap(defaultBitmap);
                        // 头像
                        Image image = userBase.getImage();
                        if (image != null)
                        {
                            final String imageUrl = image.getThumbnailUrl();
                            // The URL is kept on the view's tag. The thumbnail loads square at
                            // imageWH through the UGC image loader, with the default bitmap as
                            // placeholder and error image.
                            viewHolder.userIcon.setTag(imageUrl);
                            if (!StringUtils.isEmpty(imageUrl))
                            {
                                YYApplication.getInstance().getUGCImageLoader().get(imageUrl,
                                        VolleyUtil.getImageListener(viewHolder.userIcon, defaultBitmap, defaultBitmap), imageWH, imageWH, true);
                            }
                        }
                        
                        // An empty user id or the id "1" gets a blank description line. Other
                        // users get age, constellation and province, each followed by four spaces;
                        // age 25 starts the line with "25岁" and four spaces.
                        if (StringUtils.isEmpty(userBase.getId()) || "1".equals(userBase.getId()))
                        {
                            viewHolder.descTextView.setText("");
                        }
                        else
                        {
                            StringBuilder tempDesc = new StringBuilder();
                            final int age = userBase.getAge();
                            // Age is left out when it is not positive, and constellation and
                            // province are left out when empty.
                            if (age > 0)
                            {
                                tempDesc.append(new StringBuilder().append(age).append("岁    ").toString());
                            }
                            
                            // The constellation comes from the message box's birthday, not from
                            // the user record.
                            String constellation = Tools.date2Constellation(msgBox.getBirthday());
                            if (!StringUtils.isEmpty(constellation))
                            {
                                tempDesc.append(new StringBuilder().append(constellation).append("    ").toString());
                            }
                            
                            // 显示地址 === 省
                            final Area area = userBase.getArea();
                            if (area != null)
                            {
                                final String province = area.getProvinceName();
                                if (!StringUtils.isEmpty(province))
                                {
                                    tempDesc.append(new StringBuilder().append(province).append("    ").toString());
                                }
                            }

                            viewHolder.descTextView.setText(tempDesc);
                        }

                        String createDate = msgBox.getTime();
                        // Messages dated today show only hours and minutes; others show year,
                        // month, day, hours and minutes.
                        String dateFormat = "yyyy-MM-dd HH:mm";
                        if (DateUtils.isToday(createDate))
                        {
                            dateFormat = "HH:mm";
                        }
                        String sendTime = DateUtils.getDateFormat(createDate, dateFormat);
                        viewHolder.showTimeView.setText(sendTime);
                        // An isRead of 0 shows the imgLook marker; any other value hides it.
                        if (msgBox.getIsRead() == 0)
                        {
                            viewHolder.imgLook.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            viewHolder.imgLook.setVisibility(View.GONE);
                        }
                        
                        User user = YYApplication.getInstance().getCurrentUser();
                        if (user != null)
                        {
                            // Only when the current user's gender is 0 does the last row's divider
                            // turn INVISIBLE, which keeps its space. Every other case, including
                            // no current user, shows the divider.
                            if (user.getGender() == 0)
                            {
                                if (position == models.size() - 1)
                                {
                                    viewHolder.dividerView.setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                viewHolder.dividerView.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            viewHolder.dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            }
            // Any other type, including the ignored type of a null entry, gets a bare View that is
            // created once and then reused as is.
            default:
                if (convertView == null)
                {
                    convertView = new View(mContext);
                }
                break;
        }
        // Types other than 1 and 2 get an empty row, never null, which ListView cannot lay out.
        return convertView;
    }
    
    /**
     * Converts density-independent pixels to pixels using the screen's display metrics, then
     * truncates. At density 2, 10.5 dp becomes 21 and 10.7 dp also becomes 21.
     */
    private int dipToPixels(float dip)
    {
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources().getDisplayMetrics());
        return (int)px;
    }
    
    /**
     * Holder for the header row's single count text.
     */
    private static class ReceiveSayHelloCountViewHolder
    {
        private TextView countTextView;
    }
    
    /**
     * Holder for a chat row's views, found once when the row is inflated.
     */
    private static class PersonalLetterMessageViewHolder
    {
        private ImageView userIcon;// 头像
        
        private ImageView imgLook;// 是否读过
        
        private TextView userNameTextView;// 用户名称
        
        private TextView descTextView;// 会员年龄 + 星座 + 所在地区
        
        private TextView showTimeView;// 显示的时间
        
        private View dividerView;// 分割线

        private LinearLayout layout;

    }
}
