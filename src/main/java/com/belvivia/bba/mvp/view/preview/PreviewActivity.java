/*
 * Pages through a gallery full screen and lets the user build an ordered pick list, then returns
 * it. The ViewPager shows gallery pages. The horizontal RecyclerView strip lists the picks in
 * select. tv_num is a badge: it shows the visible image's 1-based rank in select, or is blank if
 * the image is not picked. Paging runs changePosition to sync the badge and the strip border.
 * Tapping a strip item runs changeBottomPosition to move the pager. Tapping the badge adds or
 * removes the visible image. The finish button sends select back as the "select" extra.
 */
package com.belvivia.bba.mvp.view.preview;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.Photobean;
import com.belvivia.bba.mvp.view.preview.adapter.AllImageAdapter;
import com.belvivia.bba.mvp.view.preview.adapter.SelectImageAdapter;
import com.belvivia.bba.utils.PictureAndVideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片预览界面
 */
public class PreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The full gallery, handed over in the process by the screen that opens the preview: a whole
     * album is too large for an intent's extras.
     */
    public static List<PictureAndVideoBean> gallery;

    /**
     * The gallery shown; ViewPager page index and changePosition both index into this list.
     */
    private List<PictureAndVideoBean> all;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_img)
    RecyclerView rl_img;
    @BindView(R.id.vp_img)
    ViewPager vp_img;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.il_header)
    RelativeLayout il_header;

    /**
     * Created in initView and rebuilt with a new bordered path by addList; changePosition and the
     * badge handler call it.
     */
    private SelectImageAdapter selectImageAdapter;
    /**
     * Picks in order; a badge number is index + 1 into this list, and this same list object is put
     * into the result intent.
     */
    private List<Photobean> select;
    /**
     * Start page index from the "position" extra, 0 when the extra is absent.
     */
    private int position;//标签位置


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; selection state lives only in this activity's fields.
        return null;
    }

    @Override
    protected void initView() {
        tv_title.setText("预览");
        tv_title.setTextColor(Color.WHITE);
        il_header.setBackgroundColor(Color.parseColor("#50000000"));
        iv_back.setImageResource(R.mipmap.iv_back_white);

        // The "select" extra and the gallery must both be there; select and all are dereferenced
        // right below with no null check.
        select = (List<Photobean>) getIntent().getSerializableExtra("select");
        all = gallery;
        position = getIntent().getIntExtra("position", 0);
        Log.e("select", select.toString() + "  ---" + select.size());

        tv_finish.setText("完成(" + select.size() + ")");

        rl_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final AllImageAdapter imageAdapter = new AllImageAdapter(all, this);
        vp_img.setAdapter(imageAdapter);
        vp_img.addOnPageChangeListener(this);

        // The last argument is the path bordered at first, empty when the gallery is empty;
        // changePosition just below re-borders the start page.
        selectImageAdapter = new SelectImageAdapter(select, this, all.size() > 0 ? all.get(0).getPath() : "");
        rl_img.setAdapter(selectImageAdapter);
        selectImageAdapter.setiOnSelectImage(new SelectImageAdapter.IOnSelectImage() {
            @Override
            public void iOnSelect(int position) {
                changeBottomPosition(position);
            }
        });

        // Sets the badge and border for the start page directly rather than waiting for the
        // page-change listener.
        changePosition(position);

        vp_img.setCurrentItem(position);
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank badge means the visible image is not in select, so a tap adds it; a
                // number means it is at that rank, so a tap removes it.
                String s = tv_num.getText().toString();
                if (s == null || "".equals(s)) {
                    // E.g. with 3 picks the image is appended, the badge reads 4 and the button
                    // 完成(4); with 9 picks nothing is added and a failure message is shown.
                    if (select.size() < 9) {
                        tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                        tv_num.setText("" + (select.size() + 1));
                        PictureAndVideoBean photobean = all.get(vp_img.getCurrentItem());
                        select.add(new Photobean(0, photobean.getPath(),photobean.getDuration()));
                        selectImageAdapter.notifyDataSetChanged();
                        tv_finish.setText("完成(" + select.size() + ")");
                    } else {
                        showFaild("图片选择不能超过9个");
                    }
                } else {
                    String num = tv_num.getText().toString();
                    // A badge of 2 removes index 1, and every later pick moves down one rank; the
                    // strip is refreshed so it shows the new order.
                    select.remove(Integer.parseInt(num) - 1);
                    tv_num.setBackgroundResource(R.mipmap.iv_no_select);
                    tv_num.setText("");
                    tv_finish.setText("完成(" + select.size() + ")");
                    selectImageAdapter.notifyDataSetChanged();
                }

            }
        });
        imageAdapter.setiOnClickPreview(new AllImageAdapter.IOnClickPreview() {
            @Override
            public void iOnClickPreView() {
                // A tap on a page toggles the overlays: if the header is fully transparent, all
                // four fade in over 300 ms, otherwise all four fade out.
                if (il_header.getAlpha() == 0) {
                    il_header.animate().alpha(1).setDuration(300).start();
                    rl_img.animate().alpha(1).setDuration(300).start();
                    tv_finish.animate().alpha(1).setDuration(300).start();
                    tv_num.animate().alpha(1).setDuration(300).start();
                } else {
                    il_header.animate().alpha(0).setDuration(300).start();
                    rl_img.animate().alpha(0).setDuration(300).start();
                    tv_finish.animate().alpha(0).setDuration(300).start();
                    tv_num.animate().alpha(0).setDuration(300).start();
                }
            }
        });
    }

    /**
     * Appends the image at the given gallery index and puts in a new strip adapter that borders
     * it. The badge gets the new count, which is also the new pick's rank.
     */
    private void addList(int position) {
        select.add(new Photobean(0, all.get(position).getPath(), all.get(position).getDuration()));
        selectImageAdapter = new SelectImageAdapter(select, this, all.get(position).getPath());
        rl_img.setAdapter(selectImageAdapter);
        selectImageAdapter.notifyDataSetChanged();
        tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
        tv_num.setText("" + select.size());
        tv_finish.setText("完成(" + select.size() + ")");
    }

    @Override
    public void onPageSelected(int position) {
        // Runs when the pager settles on a page, whether after a swipe or after setCurrentItem
        // from changeBottomPosition.
        changePosition(position);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // The launching intent is reused, so its other extras go back with the selection;
                // -1 is the platform's RESULT_OK value.
                Intent intent = getIntent();
                intent.putExtra("select", (Serializable) select);
                setResult(-1, intent);
                finish();
                break;
        }
    }


    /**
     * 修改顶部展示布局
     */
    protected void changePosition(int position) {
        // Borders the visible path in the strip, then searches select for it by string equality.
        // The first match sets the badge to its rank and stops the loop; each miss before that
        // blanks the badge. E.g. a match at index 2 shows 3.
        String path = all.get(position).getPath();
        selectImageAdapter.setBorderList(path);
        for (int i = 0; i < select.size(); i++) {
            if (select.get(i).getPath().equals(path)) {
                tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                tv_num.setText("" + (i + 1));
                return;
            } else {
                tv_num.setBackgroundResource(R.mipmap.iv_no_select);
                tv_num.setText("");
            }
        }
    }

    /**
     * 修改下方展示信息
     */
    protected void changeBottomPosition(int position) {
        // Reverse of changePosition: finds the tapped pick's path in the gallery and moves the
        // pager to that page, which then fires onPageSelected.
        String path = select.get(position).getPath();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getPath().equals(path)) {
                tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                // tv_num shows the 1-based index within the selection
                tv_num.setText("" + (position + 1));

                vp_img.setCurrentItem(i);
                return;
            } else {
                tv_num.setBackgroundResource(R.mipmap.iv_no_select);
                tv_num.setText("");
            }
        }
    }
}
