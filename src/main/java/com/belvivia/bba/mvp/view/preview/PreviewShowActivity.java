/*
 * Shows a list of paths as swipeable pages and hands the current page's view to the window
 * transition, both opening and closing. Each page fragment is built from its position alone. The
 * adapter keeps the live fragments in a SparseArray, which the shared-element callback reads to
 * find the current page's view. The enter transition is postponed in onCreate and left for the
 * page to start. Every exit goes through supportFinishAfterTransition: isReturning is set there,
 * the result is built there, and the callback then renames the shared view.
 */
package com.belvivia.bba.mvp.view.preview;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.view.preview.fragment.PreviewImageFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Full-screen preview of a post's pictures and videos, one page each, opened with the tapped
 * picture as a shared element. Extras: "imgList" (the paths), "index" (the page to open on),
 * "type" (5 for local files, read by the pages) and "position" (the caller's row, handed back).
 * On the way back the page it ended on goes back as "index", so the caller can map the shared
 * element to that thumbnail.
 */
public class PreviewShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_view)
    ViewPager vp_view;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private List<String> pathList;
    private int startPosition;
    private boolean isReturning;
    /**
     * Live page fragments keyed by pager position, added in instantiateItem and dropped in
     * destroyItem. Only pages inside the pager's offscreen window are present, so a lookup for any
     * other position returns null.
     */
    private final SparseArray<PreviewImageFragment> pages = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held until the first page has drawn; the page starts the transition itself.
        supportPostponeEnterTransition();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_show;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // An absent extra becomes an empty list, so getCount is 0 and showNum hides the counter.
        pathList = (List<String>) getIntent().getSerializableExtra("imgList");
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        startPosition = getIntent().getIntExtra("index", 0);

        // With this behavior only the selected fragment is resumed; neighbouring pages stay
        // started but not resumed.
        vp_view.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PreviewImageFragment.newFragment(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Super either reattaches a fragment restored from saved state or calls getItem.
                // Caching its return value covers both cases.
                Object fragment = super.instantiateItem(container, position);
                pages.put(position, (PreviewImageFragment) fragment);
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The entry is dropped before super destroys the fragment, so the callback never
                // finds a page that is being torn down.
                pages.remove(position);
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return pathList.size();
            }
        });
        vp_view.addOnPageChangeListener(this);
        // The jump is not animated, and showNum is called directly, so the counter is right even
        // if the pager reports no selection for the first page.
        vp_view.setCurrentItem(startPosition, false);
        showNum(startPosition);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Entering, the caller's name is mapped to the page opened on; returning, to
                    // the page shown now, under that page's path.
                    int current = vp_view.getCurrentItem();
                    PreviewImageFragment page = pages.get(current);
                    View view = page == null ? null : page.getSharedElement();
                    // If the page is not instantiated yet or has no view, names and sharedElements
                    // are left exactly as the framework passed them.
                    if (view == null || current >= pathList.size()) {
                        return;
                    }
                    String name = isReturning ? pathList.get(current) : (names.isEmpty() ? pathList.get(current) : names.get(0));
                    view.setTransitionName(name);
                    // Both collections are cleared and refilled, so exactly one pair is left: the
                    // chosen name mapped to the page's view.
                    names.clear();
                    sharedElements.clear();
                    names.add(name);
                    sharedElements.put(name, view);
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Paths of the pages, in order.
     */
    public List<String> getPathList() {
        return pathList;
    }

    /**
     * The page the preview was opened on; only that page plays its video by itself.
     */
    public int getStartPosition() {
        return startPosition;
    }

    private void showNum(int position) {
        // The counter shows only when there are at least two pages. For example, position 2 of 5
        // pages reads "3/5".
        tv_num.setVisibility(pathList.size() > 1 ? View.VISIBLE : View.GONE);
        tv_num.setText((position + 1) + "/" + pathList.size());
    }

    @Override
    public void supportFinishAfterTransition() {
        // This must be set before super runs, because the return transition calls
        // onMapSharedElements, which reads the flag to pick the path as the name.
        isReturning = true;
        Intent data = new Intent();
        // The page shown now goes back as "index". "position", "type" and "imgList" are echoed
        // from the opening intent so the caller can find its row.
        data.putExtra("index", vp_view.getCurrentItem());
        data.putExtra("position", getIntent().getIntExtra("position", 0));
        data.putExtra("type", getIntent().getIntExtra("type", 0));
        data.putExtra("imgList", (Serializable) pathList);
        setResult(RESULT_OK, data);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as a transition finish, so a result is always set before
        // closing.
        supportFinishAfterTransition();
    }

    @Override
    public void onPageSelected(int position) {
        showNum(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
