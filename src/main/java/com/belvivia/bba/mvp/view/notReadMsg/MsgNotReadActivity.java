package com.belvivia.bba.mvp.view.notReadMsg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.MsgNoReadBean;
import com.belvivia.bba.mvp.contract.carfirend.MsgNotReadContract;
import com.belvivia.bba.mvp.presenter.carfriend.MsgNotReadPresenter;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息: the likes and comments on the user's posts in one group ("groupId") that he has not
 * read. A row opens the post it is on.
 */
public class MsgNotReadActivity extends BaseActivity<MsgNotReadPresenter> implements MsgNotReadContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_msg)
    RecyclerView rlv_msg;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private int groupId;
    private final List<MsgNoReadBean> msgList = new ArrayList<>();
    private MsgAdapter msgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_not_read;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_title.setText("消息");
        groupId = getIntent().getIntExtra("groupId", 0);
        rlv_msg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter(this);
        rlv_msg.setAdapter(msgAdapter);
        if (mPresenter != null) {
            mPresenter.getCountNotReadList(groupId);
        }
    }

    @Override
    protected MsgNotReadPresenter createPresenter() {
        return new MsgNotReadPresenter();
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void requestNotReadListSuccess(List<MsgNoReadBean> data) {
        msgList.clear();
        if (data != null) {
            msgList.addAll(data);
        }
        msgAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
        rlv_msg.setVisibility(msgList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {

        private final Context mContext;
        private final GlideUtils glideUtils = new GlideUtils();

        MsgAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MsgHolder(LayoutInflater.from(mContext).inflate(R.layout.msg_not_read_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
            MsgNoReadBean bean = msgList.get(position);
            glideUtils.getInstance().LoadContextCircleBitmap(mContext,
                    StringUtils.getImageUrl(bean.getInteractionUserResourceUrl()), holder.iv_head, R.mipmap.car_owner_header);
            holder.tv_name.setText(StringUtils.isEmpty(bean.getInteractionUserName())
                    ? getString(R.string.user_no_name) : bean.getInteractionUserName());
            // A like has no text of its own; a comment shows what was written.
            if ("THUMBS".equals(bean.getInteractionType())) {
                holder.tv_content.setText("赞了你的帖子");
            } else {
                holder.tv_content.setText(StringUtils.decode(bean.getContent() == null ? "" : bean.getContent()));
            }
            holder.tv_time.setText(StringUtils.isEmpty(bean.getMgtCreate()) ? "" : DateUtils.getTimeAfter(bean.getMgtCreate()));
            // The post is shown by its first picture, or by its text when it has none.
            if (!StringUtils.isEmpty(bean.getCirclePostResourceUrl())) {
                holder.iv_post.setVisibility(View.VISIBLE);
                holder.tv_post.setVisibility(View.GONE);
                glideUtils.getInstance().LoadContextBitmap(mContext,
                        StringUtils.getImageUrl(bean.getCirclePostResourceUrl()), holder.iv_post, R.mipmap.car_img_bg);
            } else {
                holder.iv_post.setVisibility(View.GONE);
                holder.tv_post.setVisibility(View.VISIBLE);
                holder.tv_post.setText(StringUtils.decode(bean.getCirclePostContent() == null ? "" : bean.getCirclePostContent()));
            }
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("isSoft", false);
                intent.putExtra("circlePostBaseId", bean.getCirclePostBaseId());
                intent.putExtra("circleGroupId", groupId);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return msgList.size();
        }

        class MsgHolder extends RecyclerView.ViewHolder {
            ImageView iv_head, iv_post;
            TextView tv_name, tv_content, tv_time, tv_post;

            MsgHolder(@NonNull View view) {
                super(view);
                iv_head = view.findViewById(R.id.iv_head);
                iv_post = view.findViewById(R.id.iv_post);
                tv_name = view.findViewById(R.id.tv_name);
                tv_content = view.findViewById(R.id.tv_content);
                tv_time = view.findViewById(R.id.tv_time);
                tv_post = view.findViewById(R.id.tv_post);
            }
        }
    }
}
