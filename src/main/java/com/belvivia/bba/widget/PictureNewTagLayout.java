/*
 * A RelativeLayout that places text tags (TagImageView children) over its area and lets the user
 * drag them, flip their side with a tap, or delete them by dropping them on a bin icon fixed at
 * the bottom centre. All touches go through onTouch. On ACTION_DOWN, hasView finds the tag under
 * the finger and stores it in touchView; on ACTION_MOVE, moveView repositions it; on ACTION_UP,
 * its position is recorded and a tap or a drop on the bin is handled. hashMap keeps each tag's
 * left and top margins divided by the layout's width and height, keyed by tag text. addData places
 * a new tag at startX/startY, which the last ACTION_DOWN, setStartLocation or isCenter sets.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.camera.bean.TagLocation;
import com.belvivia.bba.mvp.view.phototag.SearchTagActivity;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.HashMap;

public class PictureNewTagLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * Largest movement, in pixels per axis, between DOWN and UP that still counts as a tap: a
     * drift of 9 px is a tap, 10 px is a drag.
     */
    private static final int CLICKRANGE = 10;
    /**
     * Kept so removeViews can re-add the bin icon with the same size and bottom-centre placement
     * after clearing every child.
     */
    private RelativeLayout.LayoutParams deleteImageLayout;
    /**
     * Bin icon; it stays laid out at alpha 0 and is faded in only while a tag is held.
     */
    private ImageView imageView;
    /**
     * Fired when a DOWN, or a tap's UP, lands outside every tag.
     */
    private OnTouchLayoutListence onTouchLayoutListence;
    /**
     * Hint image that addData shows above the newest tag; the next ACTION_DOWN or the next addData
     * removes it.
     */
    private ImageView noticeView;
    /**
     * Keys are tag texts, so two tags with the same text share one entry and the later put wins.
     */
    private HashMap<String, TagLocation> hashMap = new HashMap<>();

    public PictureNewTagLayout(Context context) {
        this(context, null);
    }

    public PictureNewTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be set before initView, which converts every size through it.
        this.mContext = context;
        initView();
    }

    /**
     * 按下位置的 坐标
     */
    int startX;
    /**
     * Stay -1 until the first touch; they are also the placement point that addData uses.
     */
    int startY;
    /**
     * The held tag's left and top at DOWN, so moveView offsets the tag from where it began instead
     * of snapping its corner to the finger.
     */
    int startTouchViewLeft = 0;
    int startTouchViewTop = 0;

    /**
     * 抬起位置的 坐标
     */
    int endX;
    int endY;

    /**
     * Tag found by the last hasView hit, or null; every cast to TagImageView below relies on it
     * holding only such children.
     */
    private View touchView;
    private Context mContext;
    /**
     * Tag height; viewWidth is padding added to the measured text width; viewLeft (20dp) is both
     * the flip shift and the margin around the bin's drop area.
     */
    private int viewHeight;
    private int viewWidth;
    private int viewLeft;

    private void initView() {
        setOnTouchListener(this);
        startY = -1;
        startX = -1;
        // Used only to measure tag text; addItem later changes its size to 14dp for all
        // measurements.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dipToPx(12, mContext));
        viewHeight = ScreenUtils.dipToPx(32, mContext);
        viewWidth = ScreenUtils.dipToPx(52, mContext);
        viewLeft = ScreenUtils.dipToPx(20, mContext);
        imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.mipmap.add_tag_delete);
        deleteImageLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteImageLayout.width = ScreenUtils.dipToPx(35, mContext);
        deleteImageLayout.height = ScreenUtils.dipToPx(35, mContext);
        deleteImageLayout.bottomMargin = ScreenUtils.dipToPx(20, mContext);
        deleteImageLayout.addRule(ALIGN_PARENT_BOTTOM);
        deleteImageLayout.addRule(CENTER_HORIZONTAL);
        addView(imageView, deleteImageLayout);
        // Alpha 0 rather than GONE keeps the icon's bounds valid for the MOVE and UP hit tests.
        imageView.setAlpha(0);
    }

    /**
     * Returns true for every event so the layout keeps getting the MOVE and UP of each gesture it
     * starts.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) motionEvent.getX();
                startY = (int) motionEvent.getY();
                if (null != noticeView)
                    removeView(noticeView);
                // On a hit, hasView also sets touchView and brings that tag to the front.
                if (hasView(startX, startY)) {
                    startTouchViewLeft = touchView.getLeft();
                    startTouchViewTop = touchView.getTop();
                    // Fades in only from fully hidden, so a repeated DOWN does not restart the
                    // animation.
                    if (imageView.getAlpha() == 0)
                        imageView.animate().alpha(1.0f).setDuration(100).start();
                } else {
                    if (null != onTouchLayoutListence)
                        onTouchLayoutListence.OnTouchListener();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("SSSS", "移动：" + motionEvent.getRawX() + "::" + imageView.getLeft() + "::" + imageView.getWidth());
                // While the finger is over the bin, the bin grows to 1.5x; leaving it shrinks it
                // back. The exact 1 and 1.5f checks skip frames in mid-animation, so each change
                // starts once.
                if (motionEvent.getX() >= imageView.getLeft() && motionEvent.getX() <= imageView.getLeft() + imageView.getWidth()
                        && motionEvent.getY() >= imageView.getTop() && motionEvent.getY() <= imageView.getTop() + imageView.getHeight()) {
                    if (imageView.getScaleX() == 1)
                        imageView.animate().scaleX(1.5f).scaleY(1.5f).setDuration(300).start();
                } else {
                    if (imageView.getScaleX() == 1.5f)
                        imageView.animate().scaleX(1).scaleY(1).setDuration(300).start();
                }
                // Does nothing when the DOWN missed every tag.
                moveView((int) motionEvent.getX(), (int) motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                endX = (int) motionEvent.getX();
                endY = (int) motionEvent.getY();
                if (imageView.getScaleX() == 1.5f)
                    imageView.animate().scaleX(1).scaleY(1).setDuration(300).start();
                imageView.animate().alpha(0).setDuration(100).start();

                if (null != hashMap && null != touchView) {

                    // Records the final spot as fractions: a left of 270 in a 1080-wide layout
                    // gives 0.25.
                    hashMap.put(((TagImageView) touchView).getShare(), new TagLocation((touchView.getLeft() * 1.0f) / getWidth(), (touchView.getTop() * 1.0f) / getHeight()));
                }

                // A tap on a held tag flips its side; any other release is checked against the
                // bin.
                if (null != touchView && Math.abs(endX - startX) < CLICKRANGE && Math.abs(endY - startY) < CLICKRANGE) {
                    if (hasView(endX, endY)) {
                        Rect rect = new Rect();
                        String share = ((TagImageView) touchView).getShare();
                        textPaint.getTextBounds(share, 0, share.length(), rect);
                        if (TagImageView.Direction.Left.equals(((TagImageView) touchView).getDirection())) {
                            LayoutParams lp = (LayoutParams) touchView.getLayoutParams();
                            // Left-to-right flip shifts the tag left by its width minus viewLeft,
                            // clamped at 0: left 400, width 200 and viewLeft 60 give 260.
                            lp.leftMargin = lp.leftMargin - lp.width + viewLeft;
                            if (lp.leftMargin <= 0)
                                lp.leftMargin = 0;
                            touchView.setLayoutParams(lp);
                            hashMap.put(share, new TagLocation((lp.leftMargin * 1.0f) / getWidth(), (lp.topMargin * 1.0f) / getHeight()));
                            ((TagImageView) touchView).changeTag(share, TagImageView.Direction.Right);
                        } else if (TagImageView.Direction.Right.equals(((TagImageView) touchView).getDirection())) {
                            LayoutParams lp = (LayoutParams) touchView.getLayoutParams();
                            // Mirror of the left case: shift right by width minus viewLeft,
                            // clamped so the right edge stays inside the layout.
                            lp.leftMargin = lp.leftMargin + lp.width - viewLeft;
                            if (lp.leftMargin >= getWidth() - lp.width)
                                lp.leftMargin = getWidth() - lp.width;
                            touchView.setLayoutParams(lp);
                            hashMap.put(share, new TagLocation((lp.leftMargin * 1.0f) / getWidth(), (lp.topMargin * 1.0f) / getHeight()));
                            ((TagImageView) touchView).changeTag(share, TagImageView.Direction.Left);
                        }
                    } else {
                        if (null != onTouchLayoutListence)
                            onTouchLayoutListence.OnTouchListener();
                    }
                } else {
                    // The release counts as a drop on the bin if it is inside the bin's bounds
                    // grown by viewLeft on every side; the tag and its map entry are then removed.
                    if (motionEvent.getX() >= imageView.getLeft() - viewLeft && motionEvent.getX() <= imageView.getLeft() + imageView.getWidth() + viewLeft
                            && motionEvent.getY() >= imageView.getTop() - viewLeft && motionEvent.getY() <= imageView.getTop() + imageView.getHeight() + viewLeft) {
                        if (null != touchView) {
                            hashMap.remove(((TagImageView) touchView).getShare());
                            removeView(touchView);
                            touchView = null;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Adds a tag with text share at startX/startY and stores its relative position; an empty share
     * adds nothing, though isCenter still moves the start point.
     */
    public void addData(String share, boolean isCenter) {
        if (isCenter) {
            // Horizontal centre comes from the screen width, vertical centre from this layout's
            // height.
            startX = ScreenUtils.getScreenWidth(mContext) / 2;
            startY = getHeight() / 2;
        }
        if(!StringUtils.isEmpty(share)) {
            addItem(startX, startY, share);
            // addItem appends the tag last, so its clamped margins are read back from the last
            // child.
            LayoutParams tagLp = (LayoutParams) getChildAt(getChildCount() - 1).getLayoutParams();
            hashMap.put(share, new TagLocation((tagLp.leftMargin * 1.0f) / getWidth(), (tagLp.topMargin * 1.0f) / getHeight()));
            if (null != noticeView)
                removeView(noticeView);
            noticeView = new ImageView(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(134, mContext), ScreenUtils.dipToPx(35, mContext));
            // Hint is 5dp above the start point, centred on startX and clamped to the top edge.
            lp.topMargin = startY - ScreenUtils.dipToPx(5, mContext) - lp.height;
            lp.leftMargin = startX - lp.width / 2;
            if (lp.topMargin < 0)
                lp.topMargin = 0;
            noticeView.setBackgroundResource(R.mipmap.first_tag_view);
            addView(noticeView, lp);
        }
    }

    /**
     * Uses measured size, so it gives 0,0 if called before layout.
     */
    public void setStartLocation() {
        startX = getWidth() / 2;
        startY = getHeight() / 2;
    }

    /**
     * Returns the live map, so changes by the caller affect stored positions.
     */
    public HashMap<String, TagLocation> getTagLocation() {
        return hashMap;
    }

    private Paint textPaint;
    private Rect textRect;

    /**
     * Tag width is the text width at 14dp plus viewWidth; tags in the right half end at x and
     * point Right, the others start at x and point Left.
     */
    private void addItem(int x, int y, String share) {
        textRect = new Rect();
        textPaint.setTextSize(ScreenUtils.dipToPx(14, mContext));
        textPaint.getTextBounds(share, 0, share.length(), textRect);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(textRect.width() + viewWidth, viewHeight);

        Log.e("SSSS", "外部测量：" + textRect.width() + "::" + viewWidth);


        View view;
        TagImageView.Direction direction;
        if (x > getWidth() * 0.5) {
            view = new TagImageView(getContext());
            lp.leftMargin = x - lp.width;
            lp.topMargin = y;
            view.setLayoutParams(lp);
            direction = TagImageView.Direction.Right;
        } else {
            view = new TagImageView(getContext());
            lp.leftMargin = x;
            lp.topMargin = y;
            view.setLayoutParams(lp);
            direction = TagImageView.Direction.Left;
        }

        // Keeps the tag inside vertically: height 800, tag height 96 and top 750 give 704.
        if (lp.topMargin <= 0) {
            lp.topMargin = 0;
        } else {
            if (lp.topMargin + lp.height > getHeight()) {
                lp.topMargin = getHeight() - lp.height;
            }
        }
        if (lp.leftMargin <= 0) {
            lp.leftMargin = 0;
        }
        if (lp.rightMargin >= getWidth()) {
            lp.rightMargin = getWidth();
        }
        // Shifts left by any overflow past the right edge: width 1080, left 1000 and tag width 200
        // overflow by 120, giving 880.
        if (lp.width > getWidth() - lp.leftMargin) {
            lp.leftMargin -= lp.width - (getWidth() - lp.leftMargin);
        }
        if (lp.width > getWidth() - lp.rightMargin) {
            lp.rightMargin -= lp.width - (getWidth() - lp.rightMargin);
        }
        addView(view, lp);
        ((TagImageView) view).changeTag(share, direction);
    }

    /**
     * Scans children in index order and takes the first tag whose bounds hold the point, then
     * brings it to the front.
     */
    private boolean hasView(int mx, int my) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TagImageView) {
                int left = (int) childAt.getX();
                int top = (int) childAt.getY();
                int right = childAt.getRight();
                int bottom = childAt.getBottom();
                String mShare = ((TagImageView) childAt).getShare();
                Rect rect = new Rect(left, top, right, bottom);
                if (rect.contains(mx, my)) {
                    touchView = childAt;
                    touchView.bringToFront();
                    return true;
                }
            }
        }
        // A miss clears touchView, so the MOVE events that follow do nothing.
        touchView = null;
        return false;
    }

    /**
     * New position is the tag's DOWN origin plus finger travel: origin 100,200, DOWN at 150,250
     * and finger at 180,240 give 130,190. An axis that would leave the layout keeps its current
     * value, so the tag stops at the border.
     */
    private void moveView(int mx, int my) {
        if (null == touchView) return;
        String share = ((TagImageView) touchView).getShare();
        textPaint.getTextBounds(share, 0, share.length(), textRect);
        RelativeLayout.LayoutParams lp = new LayoutParams(textRect.width() + viewWidth, viewHeight);
        lp.leftMargin = mx - startX + startTouchViewLeft;
        lp.topMargin = my - startY + startTouchViewTop;
        if (lp.leftMargin < 0 || lp.leftMargin + touchView.getWidth() > getWidth()) {
            lp.leftMargin = touchView.getLeft();
        }
        if (lp.topMargin < 0 || lp.topMargin + touchView.getHeight() > getHeight()) {
            lp.topMargin = touchView.getTop();
        }
        touchView.setLayoutParams(lp);
    }

    private void showTagPage() {
        // The cast needs mContext to be an Activity.
        Intent intent = new Intent(mContext, SearchTagActivity.class);
        ((Activity) mContext).startActivity(intent);
        Toast.makeText(mContext, "跳转到选择标签页面", Toast.LENGTH_LONG).show();
    }

    /**
     * removeAllViews also drops the bin icon and hint, so the bin is re-added, hidden, afterwards.
     */
    public void removeViews() {
        hashMap.clear();
        removeAllViews();
        Log.e("SSSS", "清空屏幕view之后的数量：" + getChildCount());
        addView(imageView, deleteImageLayout);
        imageView.setAlpha(0);
    }

    public void setOnTouchLayoutListence(OnTouchLayoutListence OnTouchLayoutListence) {
        this.onTouchLayoutListence = OnTouchLayoutListence;
    }

    public OnTouchLayoutListence getOnTouchLayoutListence() {
        return onTouchLayoutListence;
    }

    /**
     * Callback for touches that fall outside every tag.
     */
    public interface OnTouchLayoutListence {
        void OnTouchListener();
    }
}
