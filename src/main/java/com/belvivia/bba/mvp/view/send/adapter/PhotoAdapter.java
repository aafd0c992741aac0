/*
 * Shows a grid of photos and videos from mPicList that the user picks in order, up to maxCount.
 * Three records must stay in step: each Photobean's select value is its 1-based pick number or 0,
 * mSelectedImage holds the picked beans in pick order, and mSelectedImagePosition holds their
 * indexes in mPicList in the same order. A tap updates all three, redraws the tapped cell
 * directly, sends CHANGE payloads to cells whose number shifts, and then hands mSelectedImage to
 * the IOnClickImage listener. setmSelectedImage rebuilds positions and numbers from a given list
 * by matching paths.
 */
package com.belvivia.bba.mvp.view.send.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.Photobean;
import com.belvivia.bba.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter  extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {
    protected Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor stores the caller's list itself, so picks made here show up in the caller's
     * list, and the reverse.
     */
    public ArrayList<Photobean> mSelectedImage;
    /**
     * Indexes into mPicList, parallel to mSelectedImage: entry i is where the i-th pick sits in
     * the grid.
     */
    private ArrayList<Integer> mSelectedImagePosition;
    private int maxCount;
    private int current;
    protected List<Photobean> mPicList;



    /**
     * Set on the first item click, so that current keeps the position of the first item tapped.
     */
    private boolean isFristClcik;
    protected ArrayList<String> mVideoList;

    IOnClickImage iOnClickImage;
     private final GlideUtils glideUtils;
     private PhotoAdapter adapter;
    public List<Photobean> getmSelectedImage() {
        return mSelectedImage;
    }

    public void setmSelectedImage(List<Photobean> mSelectedImage) {
        // copy first: the argument may be the same list as the field
        List<Photobean> selected = new ArrayList<>(mSelectedImage);
        this.mSelectedImage.clear();
        this.mSelectedImage.addAll(selected);

        // With an empty or null picture list, only the selection list is replaced and no positions
        // or numbers are set.
        if (mPicList != null && mPicList.size() > 0){
            mSelectedImagePosition.clear();
            for (int j = 0; j < selected.size(); j++) {
                for (int i = 0; i < mPicList.size(); i++) {
                    if (selected.get(j).getPath().equals(mPicList.get(i).getPath()))
                    {
                        mSelectedImagePosition.add(i);
                        // The number is assigned in the order of the given selection. For
                        // example, selected paths [c,a] within list [a,b,c] give c=1 and a=2.
                        mPicList.get(i).setSelect(mSelectedImagePosition.size());
                        break;
                    }
                }

                // Stops once every given path has been matched. A path missing from mPicList keeps
                // the two sizes apart, so the outer loop then runs to its end.
                if (selected.size() == mSelectedImagePosition.size())
                    return;
            }
        }

    }

    public PhotoAdapter(Context context, int maxCount, ArrayList<Photobean> selectedImage,
                        ArrayList<Integer> selectedImagePosition, List<Photobean> picList)
    {
        this.mContext = context;
        this.maxCount = maxCount;
        mInflater = LayoutInflater.from(mContext);
        this.mSelectedImage = selectedImage;
        this.mSelectedImagePosition = selectedImagePosition;
        this.mPicList = picList;
        // mPicList must be assigned before this call, since setmSelectedImage reads it. The
        // argument is the field's own list, hence the copy inside.
        setmSelectedImage(selectedImage);
        glideUtils = new GlideUtils();
        adapter = this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup p1, int p2)
    {
    return new MyViewHolder(mInflater.inflate(R.layout.photo_item_view,p1,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        bindItemView(holder,position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload, expected to
        // be a Bundle, is read, and its keys choose the partial redraw.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);

        }else {
            Bundle bundle = (Bundle) payloads.get(0);
            Photobean photobean = mPicList.get(position);
            for (String key : bundle.keySet()){
                switch (key){
                    // SELECT redraws the mark from the bean's current number and reloads the
                    // thumbnail. PATH changes nothing.
                    case "SELECT"://切换选择效果
                        if (photobean.getSelect() == 0){
                            holder.iv_img.setColorFilter(null);
                            holder.tv_num.setBackgroundResource(R.mipmap.iv_num);
                            holder.tv_num.setText("");
                        }else {
                            holder.iv_img.setColorFilter(Color.parseColor("#80000000"));
                            holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                            holder.tv_num.setText(mPicList.get(position).getSelect()+"");
                        }
                       glideUtils.getInstance().LoadContextThumbBitmap(mContext,
                               mPicList.get(position).getPath()
                               ,holder.iv_img, R.mipmap.car_img_bg);
                        break;
                    case "PATH":
                        break;
                    // CHANGE only draws the selected look with the current number. It never
                    // returns a cell to the unselected look.
                    case "CHANGE"://切换选择效果
                        if (mPicList.get(position).getSelect()>0){
                            holder.iv_img.setColorFilter(Color.parseColor("#80000000"));
                            holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                            holder.tv_num.setText(mPicList.get(position).getSelect()+"");
                        };
                        break;
                }
            }
        }

    }

    public void bindItemView(MyViewHolder holder, int position){
        String path = mPicList.get(position).getPath();
        if (path.endsWith("mp4")){
            holder.tv_video.setVisibility(View.VISIBLE);
            int duration = mPicList.get(position).getDuration();
            // Durations under 10 are padded: 7 gives 00:07 and 42 gives 00:42.
            holder.tv_video.setText("00:"+(duration<10?"0"+duration : duration));
        }else {
            holder.tv_video.setVisibility(View.GONE);
        }
        glideUtils.getInstance().LoadContextThumbBitmap(mContext,path
               ,holder.iv_img, R.mipmap.car_img_bg);

        if (mPicList.get(position).getSelect() >0)//选择效果
        {
            holder.iv_img.setColorFilter(Color.parseColor("#80000000"));//设置灰色遮罩
            holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
            holder.tv_num.setText(mPicList.get(position).getSelect()+"");
        } else//未选择效果
        {
            holder.iv_img.setColorFilter(null);//清除灰色遮罩
            holder.tv_num.setBackgroundResource(R.mipmap.iv_num);
            holder.tv_num.setText("");
        }
        holder.itemView.setOnClickListener(view -> {
            // The state is read from the bean when tapped, not at bind time, so the tap acts on
            // the current pick number.
            boolean isSelected = mPicList.get(position).getSelect() >0;


            //记录当前点击View所对应的position

            if (!isFristClcik){
                current = position;
                isFristClcik = true;
            }

            if (isSelected)//当前点击的Item处于被选择状态
            {
                holder.iv_img.setColorFilter(null);
                holder.tv_num.setBackgroundResource(R.mipmap.iv_num);
                holder.tv_num.setText("");
                // ii ends as the last index in mSelectedImage whose path matches the tapped item,
                // or -1 if none does.
                int ii = -1;

                //判断选择图片的集合中有无当前点击的图片
                for (int i = 0; i < mSelectedImage.size(); i++) {
                    if (mSelectedImage.get(i).getPath().equals(mPicList.get(position).getPath())){
                        ii = i;
                    }
                }

                mPicList.get(position).setSelect(0);

                //点击的是最后一张被选择的图片，直接删除
                if (ii == mSelectedImage.size() - 1){
                    //集合中去除被选择图片
                    mPicList.get(mSelectedImagePosition.get(ii)).setSelect(0);
                    // For the last pick nothing after it needs renumbering, so only the bean and
                    // its position are dropped.
                    mSelectedImage.remove(mPicList.get(position));
                    // Boxing position makes this call remove(Object), which deletes the matching
                    // index value rather than the entry at index position.
                    mSelectedImagePosition.remove(new Integer(position));

                } else
                //点击的按钮对应的Item其他图片
                {
                    // Each later pick moves up one. For picks A, B, C numbered 1, 2, 3,
                    // deselecting A (ii 0) gives B the number 1 and C the number 2, and each
                    // renumbered cell gets a CHANGE payload to redraw.
                    for (int i = (ii + 1); i < mSelectedImage.size(); i++) {

                        //更新选择图片集合的选择位置
                        mPicList.get(mSelectedImagePosition.get(i)).setSelect(i);

                        Bundle bundle = new Bundle();
                        bundle.putInt("CHANGE",mSelectedImagePosition.get(i));
                        adapter.notifyItemChanged(mSelectedImagePosition.get(i), bundle);
                    }

                    mSelectedImage.remove(mPicList.get(position));
                    mSelectedImagePosition.remove(new Integer(position));

                }

            } else
            //当前Item处于未被选择状态
            {
                // At the limit a toast is shown and the method returns before the listener call,
                // so nothing changes.
                if (mSelectedImage.size() >= maxCount) {
                    Toast.makeText(mContext.getApplicationContext(), "不能超过" + maxCount
                            + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                mSelectedImage.add(mPicList.get(position));
                mSelectedImagePosition.add(position);
                // The new pick's number is the new selection size: with two already picked, this
                // one becomes 3.
                mPicList.get(position).setSelect(mSelectedImage.size());

                holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                int select = mPicList.get(position).getSelect();
                holder.tv_num.setText((mPicList.get(position).getSelect()+""));
                holder.iv_img.setColorFilter(Color.parseColor("#80000000"));

            }
            // The listener gets the adapter's live selection list, not a copy.
            if (iOnClickImage !=null){
                iOnClickImage.iOnClickGetImage(mSelectedImage);
            }
        });


    }

    @Override
    public int getItemCount()
    {
        // Every entry of mPicList is shown. The maxCount limit applies only to picks.
        return mPicList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
		ImageView iv_img;
		TextView tv_num,tv_video;
        public MyViewHolder(View p1)
        {
            super(p1);
            tv_video = p1.findViewById(R.id.tv_video);
			tv_num =p1.findViewById(R.id.tv_num);
			iv_img =p1.findViewById(R.id.iv_img);
        }
    }

    public void setiOnClickImage(IOnClickImage iOnClickImage) {
        this.iOnClickImage = iOnClickImage;
    }

    public interface IOnClickImage{
        void iOnClickGetImage(List<Photobean> list);

    }
}
