/*
 * ListView adapter for a folder chooser. The first row is a combined "recent items" entry, and the
 * rows after it are the folders in order. Row 0 shows the total item count across all folders with
 * the first folder's cover, and row i shows folder i-1. getItem returns null for row 0, which
 * callers must read as the combined entry.
 */
package com.belvivia.bba.mvp.view.camera.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.camera.bean.Folder;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    /**
     * Replaced by reference in setData. An empty input clears it in place.
     */
    private List<Folder> mFolders = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;
    private final RequestOptions options;

    public FolderAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Covers are center-cropped with 4-pixel rounded corners and no fade, and a load error
        // shows a flat color.
        options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(4))
                .error(new ColorDrawable(mContext.getResources().getColor(R.color.user_text_color_unselect)));
    }

    public void setData(List<Folder> folders) {
        if (!StringUtils.isListEmpty(folders)) {
            mFolders = folders;
        } else {
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one row for the combined entry, so the count is at least 1 even with no folders.
        return mFolders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        if (i == 0) {//所有项目
            return null;
        }
        return mFolders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycles rows. A holder is created once per inflated view and stored in the view's tag
        // by the ViewHolder constructor.
        if (view == null) {
            view = mInflater.inflate(R.layout.folder_item, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With no folders, row 0 is left as inflated or as its recycled view last showed it.
        if (i == 0) {
            if (mFolders.size() > 0) {
                holder.tv_title.setText("最近项目");
                // The count sums every folder, so folders of 3 and 5 images show 8.
                holder.tv_num.setText(getTotalImageSize() + "");
                holder.bindData(mFolders.get(0));
            }
        } else {
            Folder folder = getItem(i);
            holder.tv_title.setText(folder.name);
            holder.tv_num.setText(folder.images.size() + "");
            holder.bindData(getItem(i));
        }

        return view;
    }

    private int getTotalImageSize() {
        int result = 0;
        if (mFolders != null && mFolders.size() > 0) {
            for (Folder f : mFolders) {
                result += f.images.size();
            }
        }
        return result;
    }

    class ViewHolder {
        TextView tv_title;
        ImageView iv_img;
        TextView tv_num;

        ViewHolder(View view) {
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_num = view.findViewById(R.id.tv_num);
            view.setTag(this);
        }

        /**
         * Skips the cover load when there are no folders. Otherwise it loads the cover with a
         * half-size thumbnail request first.
         */
        void bindData(Folder data) {
            if (mFolders.size() > 0) {
                Glide.with(mContext)
                        .load(data.cover.path)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv_img);
            }
        }
    }
}
