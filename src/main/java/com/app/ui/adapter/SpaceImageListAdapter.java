/*
 * Binds a list of Image entries to horizontal RecyclerView cells, loading each thumbnail through
 * the application's image loader at the list item's size. An entry whose thumbnail url equals
 * Constants.FLAG_EMPTY_IMAGE is drawn blank, with the add label shown only when isMySelf is true.
 * Clicks go to an optional ItemListener with the position the cell was bound at. clearData and
 * addListImage change the list without notifying the RecyclerView, so callers need to call a
 * notify method afterwards for the cells to change.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.constants.Constants;
import com.app.model.Image;
import com.app.ui.adapter.viewholder.listener.ItemListener;
import com.yy.util.image.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间里横向的照片列表。缩略图地址为"empty"的一项是占位：自己的空间里显示为上传照片的格子。
 */
public class SpaceImageListAdapter extends RecyclerView.Adapter<SpaceImageListAdapter.ImageHolder> {

    private final List<Image> listImage = new ArrayList<Image>();
    private final Context context;
    /** 自己的空间：占位项显示为上传照片 */
    private final boolean isMySelf;
    private ItemListener itemListener;

    /**
     * @param images 照片，复制一份保存，之后调用方改动自己的列表不影响这里
     */
    public SpaceImageListAdapter(List<Image> images, Context context, boolean isMySelf) {
        this.context = context;
        this.isMySelf = isMySelf;
        addListImage(images);
    }

    public void setOnItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void clearData() {
        listImage.clear();
    }

    public void addListImage(List<Image> images) {
        if (images != null) {
            // Entries are added to this adapter's own list, so later changes to the caller's list
            // do not show here; null adds nothing and repeated calls append.
            listImage.addAll(images);
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.space_image_list_item, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        Image image = listImage.get(position);
        // A null entry or a null url goes to the else branch and shows only the default icon.
        String url = image == null ? null : image.getThumbnailUrl();
        if (Constants.FLAG_EMPTY_IMAGE.equals(url)) {
            // Tag and drawable are cleared so a recycled view shows nothing of its previous entry.
            holder.imageView.setTag(null);
            holder.imageView.setImageDrawable(null);
            holder.addView.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
        } else {
            // Hidden for every real image, so a recycled placeholder cell does not keep its add
            // label.
            holder.addView.setVisibility(View.GONE);
            // The default icon stays until the loader delivers the image, and remains for an empty
            // url.
            holder.imageView.setImageResource(R.drawable.user_icon_default);
            if (url != null && url.length() > 0) {
                // Dimensions are read in pixels and truncated to int for the requested size.
                int width = (int) context.getResources().getDimension(R.dimen.member_space_list_image_item_width);
                int height = (int) context.getResources().getDimension(R.dimen.member_space_list_image_item_height);
                // The url is stored as the view's tag before the request starts.
                holder.imageView.setTag(url);
                YYApplication.getInstance().getImageLoader().get(url,
                        VolleyUtil.getImageListener(holder.imageView, false), width, height, true);
            }
        }
        // The listener is read at click time, so one set after binding still receives clicks, but
        // the position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listImage.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView addView;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.space_image_item_img);
            addView = (TextView) itemView.findViewById(R.id.space_image_item_add);
        }
    }
}
