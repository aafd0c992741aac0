/*
 * Renders a post's discussion comments in a RecyclerView. For each row it shows the commenter's
 * name (with a fallback string when missing), the decoded content, an avatar loaded through
 * GlideUtils or a default image, and a relative time. When the comment addresses another user, the
 * content becomes a two-style "reply name : content" span. The commenter id is compared with the
 * stored "carOwnId" value, and that single check decides whether the delete button shows and
 * whether taps on content and name go to iOnClickDelTalk or iOnClickTalk on the optional
 * IOnClickPost listener.
 */
package com.belvivia.bba.mvp.view.postdetail.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;

import java.util.List;

public class PostDetailAdapter extends RecyclerView.Adapter<PostDetailAdapter.PostDetailHolder> {

    private Context mContext;
    private List<PostBean.ListBean.DiscussListBean> mList;
    /**
     * A single GlideUtils is created per adapter, and each avatar load goes through its
     * getInstance.
     */
    private final GlideUtils glideUtils;

    public PostDetailAdapter(Context context,List<PostBean.ListBean.DiscussListBean> list){
        this.mContext = context;
        this.mList = list;
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public PostDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PostDetailHolder holder = new PostDetailHolder(LayoutInflater.from(mContext).inflate(R.layout.post_common_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailHolder holder, int i) {
      String name = mList.get(i).getInteractionUserName();
        // Treats null and empty the same, so both show the user_no_name string.
        if (name==null || "".equals(name)){
            name = "" + mContext.getString(R.string.user_no_name);
        }
        holder.tv_name.setText(""+ name);
        // Decoded once, and the same text feeds both the plain display and the reply span below.
        String content = StringUtils.decode(mList.get(i).getContent());
        holder.tv_content.setText(content);
        String iconUrl = mList.get(i).getInteractionUserResourceUrl();
        // An avatar URL that is null or empty falls back to the bundled car_owner_header image
        // without a load request.
        if (iconUrl==null || "".equals(iconUrl)){
            holder.iv_header.setImageResource(R.mipmap.car_owner_header);
        }else {
            glideUtils.getInstance().LoadContextCircleBitmap(mContext,StringUtils.getImageUrl(iconUrl),holder.iv_header,R.mipmap.car_owner_header);
        }

       String toName = mList.get(i).getToInteractionUserName();
        String toType = mList.get(i).getToInteractionUserPostType();
        // Either value being non-empty switches to the reply form, so a target type with no name
        // still gets a prefix, e.g. the reply string, two spaces, the user_no_name string and " :
        // ".
        if (!TextUtils.isEmpty(toName) || !TextUtils.isEmpty(toType)){
            String name1 = mContext.getString(R.string.reply)+ "  " + (toName==null || "".equals(toName) ?  "" + mContext.getString(R.string.user_no_name) : toName) + " : ";
            SpannableString builder = new SpannableString(name1 + content);
            // The spans split at name1.length(): if name1 is 12 characters and content 5, [0,12)
            // gets post_text1 and [12,17) gets post_text2.
            builder.setSpan(new TextAppearanceSpan(mContext, R.style.post_text1),
                    0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(mContext, R.style.post_text2),
                    name1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            holder.tv_content.setText(builder, TextView.BufferType.SPANNABLE);
        }

        String time = "" + mList.get(i).getMgtCreate();
        String beforeTime = DateUtils.getTimeAfter(time);
        holder.tv_time.setText(""+beforeTime);

        // Casts the stored value to int with 0 as the default, and the comparison with the row's
        // interactionUserId decides all of the row's own-comment behaviour.
        int userId = (int)SharedPreferencesHelper.getInstance().getData("carOwnId",0);
        int interactionId = mList.get(i).getInteractionUserId();
        if (userId==interactionId){
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_delete.setOnClickListener(v -> {
                if (iOnClickPost!=null){
                    iOnClickPost.iOnClickDelTalk(mList.get(i).getId());
                }
            });
        }else {
            // Visibility is set in both branches because holders are recycled, and a row could
            // otherwise keep the delete button of a previous own comment.
            holder.tv_delete.setVisibility(View.GONE);
        }


        // Taps on your own comment request deletion by comment id, and any other comment starts a
        // reply to its author's post type, id and name.
        holder.tv_content.setOnClickListener(v -> {
            if (userId==interactionId){
                if (iOnClickPost!=null){
                    iOnClickPost.iOnClickDelTalk(mList.get(i).getId());
                }
            }else {
                if (iOnClickPost!=null){
                    iOnClickPost.iOnClickTalk(mList.get(i).getInteractionUserPostType(),mList.get(i).getInteractionUserId(),mList.get(i).getInteractionUserName());
                }
            }
        });

        // Mirrors the content tap exactly, so name and content act the same.
        holder.tv_name.setOnClickListener(v -> {
            if (userId==interactionId){
                if (iOnClickPost!=null){
                    iOnClickPost.iOnClickDelTalk(mList.get(i).getId());
                }
            }else {
                if (iOnClickPost!=null){
                    iOnClickPost.iOnClickTalk(mList.get(i).getInteractionUserPostType(),mList.get(i).getInteractionUserId(),mList.get(i).getInteractionUserName());
                }
            }
        });



    }

    /**
     * Stays null until setiOnClickPost is called, which is why every click path checks it first.
     */
    IOnClickPost iOnClickPost;

    public void setiOnClickPost(IOnClickPost iOnClickPost) {
        this.iOnClickPost = iOnClickPost;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list reference without copying, then rebinds every row.
     */
    public void changeDiscussList(List<PostBean.ListBean.DiscussListBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    class PostDetailHolder extends RecyclerView.ViewHolder {
        TextView tv_content,tv_name,tv_time,tv_delete;
        ImageView iv_header;
        public PostDetailHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_header = itemView.findViewById(R.id.iv_header);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Two callbacks: one to reply to a commenter (type, user id, name) and one to delete a comment
     * by its id.
     */
    public interface IOnClickPost{
        void iOnClickTalk(String type,int userId,String userName);
        void iOnClickDelTalk(int id);
    }
}
