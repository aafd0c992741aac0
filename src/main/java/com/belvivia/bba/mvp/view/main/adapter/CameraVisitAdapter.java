package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a visit record: each picture with a delete mark, then one "add"
 * cell that asks the host to pick more (the host caps the count at 9, where the add cell goes).
 */
public class CameraVisitAdapter extends BaseAdapter {
    private static final int MAX = 9;

    private final Context mContext;
    private List<String> imageList = new ArrayList<>();
    IOnItemCameraClick iOnItemCameraClick;

    public CameraVisitAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The adapter keeps the given list itself; getImageList returns that same list.
     */
    public void changeCamera(List<String> list) {
        this.imageList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setiOnItemCameraClick(IOnItemCameraClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }

    @Override
    public int getCount() {
        return imageList.size() < MAX ? imageList.size() + 1 : imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < imageList.size() ? imageList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.camera_visit_item, parent, false);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        if (position < imageList.size()) {
            String path = imageList.get(position);
            Glide.with(mContext)
                    .load(path.startsWith("/") ? path : StringUtils.getImageUrl(path))
                    .centerCrop()
                    .into(iv_image);
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setOnClickListener(v -> {
                imageList.remove(position);
                notifyDataSetChanged();
            });
            iv_image.setOnClickListener(null);
        } else {
            Glide.with(mContext).clear(iv_image);
            iv_image.setImageResource(R.mipmap.camera);
            iv_delete.setVisibility(View.GONE);
            iv_delete.setOnClickListener(null);
            iv_image.setOnClickListener(v -> {
                if (iOnItemCameraClick != null) {
                    iOnItemCameraClick.iOnItemCameraClick();
                }
            });
        }
        return view;
    }

    public interface IOnItemCameraClick {
        void iOnItemCameraClick();
    }
}
