/*
 * Loads the conversation recordings through the presenter, shows them in an inner adapter, and
 * then requests each missing text one by one. Results come back by position into loadedList.
 * Playback uses one MediaPlayer, and playingPosition marks the row showing the pause icon.
 * Deletion goes to the server first, and the local copy and row are removed only in
 * delSoundSuccess. Returning from RecordActivity always triggers a reload.
 */
package com.belvivia.bba.mvp.view.record;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.app.Constent;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.mvp.contract.record.RecordListContract;
import com.belvivia.bba.mvp.presenter.record.RecordListPresenter;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话录音: the staff member's conversation recordings on the server, each with its start time and
 * its text (downloaded from the recording's text url), played from this device's copy, deleted,
 * and a new recording started (RecordActivity).
 */
public class RecordListActivity extends BaseActivity<RecordListPresenter> implements RecordListContract.View, View.OnClickListener {

    /**
     * Request code for starting RecordActivity.
     */
    private static final int REQUEST_RECORD = 1;

    private TextView tv_empty;
    private RecordListAdapter adapter;
    private MediaPlayer mediaPlayer;
    /**
     * -1 means nothing is playing.
     */
    private int playingPosition = -1;
    // The list as loaded; text download positions refer to it, not to the rows shown.
    private List<RecordKeyBean> loadedList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView rlv_record = findViewById(R.id.rlv_record);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        rlv_record.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordListAdapter(this);
        rlv_record.setAdapter(adapter);
        // First load; showAudioList receives the result.
        mPresenter.loadAudioList();
    }

    @Override
    protected RecordListPresenter createPresenter() {
        return new RecordListPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add:
                stopPlay();
                // Playback stops before the recorder screen opens.
                startActivityForResult(new Intent(this, RecordActivity.class), REQUEST_RECORD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the result code, so a cancelled recording still refreshes.
        if (requestCode == REQUEST_RECORD) {
            mPresenter.loadAudioList();
        }
    }

    @Override
    public void showAudioList(List<RecordKeyBean> recordKeyBeans) {
        List<RecordKeyBean> list = recordKeyBeans == null ? new ArrayList<>() : recordKeyBeans;
        // Playback stops first because row positions are about to change.
        stopPlay();
        // The adapter copies this list, so both lists hold the same bean objects. A text set in
        // getSoundFile therefore shows in the rows.
        loadedList = list;
        adapter.changeData(list);
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The text of each recording is fetched from its text url, row by row.
        for (int i = 0; i < list.size(); i++) {
            // A download is requested only for rows that have no text but do have a text url. The
            // row index is passed along so the result can find its bean.
            if (StringUtils.isEmpty(list.get(i).resourceContent) && !StringUtils.isEmpty(list.get(i).recTextDownloadUrl)) {
                mPresenter.downSoundFile(list.get(i).recTextDownloadUrl, i);
            }
        }
    }

    @Override
    public void getSoundFile(String filePath, int position) {
        // Positions outside the current loaded list are dropped.
        if (position >= 0 && position < loadedList.size()) {
            loadedList.get(position).resourceContent = filePath;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delSoundSuccess(String audioName) {
        stopPlay();
        // The local copy uses the same name RecordActivity wrote: RECORD_PATH plus key plus
        // ".mp3".
        new File(Constent.RECORD_PATH + audioName + ".mp3").delete();
        // Only the shown rows lose the entry. loadedList keeps it, so later text results still
        // line up with load order.
        adapter.remove(audioName);
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void play(int position, RecordKeyBean bean) {
        // Tapping the playing row stops it and nothing restarts.
        boolean wasPlaying = playingPosition == position;
        stopPlay();
        if (wasPlaying) {
            return;
        }
        // Only a copy on this device can play. A recording made elsewhere shows the missing-record
        // message.
        File file = new File(Constent.RECORD_PATH + bean.soundKey + ".mp3");
        if (!file.exists()) {
            ToastUtils.showMessage(getString(R.string.record_no_exite));
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepare();
            // When playback ends, the pause icon goes back to play.
            mediaPlayer.setOnCompletionListener(mp -> stopPlay());
            mediaPlayer.start();
            // The row is marked only after start() succeeded.
            playingPosition = position;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A partly built player is released here.
            stopPlay();
            ToastUtils.showMessage(getString(R.string.record_no_exite));
        }
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Rows are rebound only when one was marked.
        if (playingPosition != -1) {
            playingPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    private void askDelete(RecordKeyBean bean) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除这段录音吗？")
                .setNegativeButton(R.string.cancel_info, null)
                .setPositiveButton(R.string.affirm_info, (dialog, which) -> mPresenter.delSound(bean.id, bean.soundKey))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The player is released without a rebind because the screen is going away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * One row per recording: start time, text, play/pause and delete.
     */
    class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordHolder> {
        private final Context mContext;
        private List<RecordKeyBean> mList = new ArrayList<>();

        RecordListAdapter(Context context) {
            this.mContext = context;
        }

        void changeData(List<RecordKeyBean> list) {
            // The list is copied, so removing a row never touches loadedList.
            mList = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        void remove(String soundKey) {
            for (int i = 0; i < mList.size(); i++) {
                // Only the first row with this key is removed. A null key removes nothing.
                if (soundKey != null && soundKey.equals(mList.get(i).soundKey)) {
                    mList.remove(i);
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(mContext).inflate(R.layout.record_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            RecordKeyBean bean = mList.get(position);
            holder.tv_time.setText(StringUtils.isEmpty(bean.startTime) ? "-" : bean.startTime);
            holder.tv_content.setText(StringUtils.isEmpty(bean.resourceContent) ? "暂无录音文字" : bean.resourceContent);
            // Recordings not yet tied to a receive record (id 0) get the after_syn label.
            holder.tv_state.setText(bean.receiveBaseId == 0 ? getString(R.string.after_syn) : "");
            holder.iv_play.setImageResource(position == playingPosition ? R.mipmap.iv_pause : R.mipmap.iv_play);
            // The position is read at tap time so it matches playingPosition, while the bean is
            // the one bound to this row.
            holder.iv_play.setOnClickListener(v -> play(holder.getAdapterPosition(), bean));
            holder.iv_delete.setOnClickListener(v -> askDelete(bean));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class RecordHolder extends RecyclerView.ViewHolder {
            TextView tv_time;
            TextView tv_state;
            TextView tv_content;
            ImageView iv_play;
            ImageView iv_delete;

            RecordHolder(@NonNull View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_state = itemView.findViewById(R.id.tv_state);
                tv_content = itemView.findViewById(R.id.tv_content);
                iv_play = itemView.findViewById(R.id.iv_play);
                iv_delete = itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
