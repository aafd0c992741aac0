/*
 * A view group that shows image URLs in a grid. setImagesData picks rows and columns from the
 * count and adds or removes ImageView children until their number matches the list. It then stores
 * the list, sizes itself and positions each child by hand. onLayout is empty, so children are
 * placed only by the explicit layout calls in layoutChildrenView. A single image gets a fixed
 * 220x143dp box; otherwise cells are square, each a third of the available width after two gaps.
 * Clicking a child reports its index to the registered IOnClickImage.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvivia.bba.R;

import java.util.List;

public class NineGridlayout extends ViewGroup {
    private List<String>listData;
    /**
     * Spacing between cells, used unconverted as pixels in the layout arithmetic.
     */
    private int gap = 5;
    private  int totalWidth;
    private int rows;
    private int columns;
    private Context mContext;
    private GlideUtils  glideUtils;

    public NineGridlayout(Context context) {
        this(context,null);

    }


    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        glideUtils =new GlideUtils();

        // Width available to the grid: the screen width minus 40dp, fixed at construction time.
        totalWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dipToPx(40,context);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private  void   layoutChildrenView() {
        int  listSize = listData.size();
        // Example: with totalWidth 1000 and gap 5, each cell is (1000-10)/3 = 330 px, and the cell
        // in row 1, column 2 spans from left 670, top 335 to right 1000, bottom 665.
        int  imageWidth  = (int) ((totalWidth-(2*gap))/3);
        int  imageHeight=  imageWidth;
        //只有一张图片时使用固定宽高
        if(listSize==1){
            ImageView imageView = (ImageView) getChildAt(0);
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = ScreenUtils.dipToPx(220,mContext);
            layoutParams.height = ScreenUtils.dipToPx(143,mContext);


            ViewGroup.LayoutParams lp= getLayoutParams();
            lp.height=layoutParams.height;
            lp.width=layoutParams.width;
            setLayoutParams(lp);
            imageView.layout(0, 0, layoutParams.width,layoutParams.height);
            imageView.setLayoutParams(layoutParams);


            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            glideUtils.getInstance().LoadContextNineThumbOneBitmap(mContext, StringUtils.getImageUrl(listData.get(0)), imageView,R.mipmap.car_img_bg);

        }else{
            ViewGroup.LayoutParams lp= getLayoutParams();
            // Height covers rows of cells plus the gaps between them; for example, 2 rows of 330
            // px give 665.
            lp.height=imageHeight*rows+gap*(rows-1);
            lp.width=totalWidth;
            setLayoutParams(lp);

            for(int index = 0; index < listSize; index++) {
                ImageView imageView = (ImageView)getChildAt(index);
                glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(listData.get(index)), imageView,R.mipmap.car_img_bg);

                int[] pos = findPosition(index);
                int left = (imageWidth + gap) * pos[1];
                int top = (imageHeight + gap) * pos[0];
                int right = left + imageWidth;
                int bottom = top + imageHeight;
                Log.e("SSSS", "位置："+left+"::"+top+"：："+right+"::"+bottom);
                imageView.layout(left, top, right, bottom);
            }


        }

    }

    private int[] findPosition(int childNum) {
        int[] index = new int[2];
        // Searches for the cell whose row-major index equals childNum; break leaves only the inner
        // loop. An index at or beyond rows*columns leaves the result at row 0, column 0.
        for(int i = 0; i < rows; i++) {
            for(int j = 0; j < columns; j++) {
                if((i * columns + j) == childNum) {
                    index[0] = i;//行
                    index[1] = j;//列
                    break;
                }
            }
        }
        return  index;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    //填入图片数据的集合
    public void setImagesData(List<String> lists){
        // Null or empty input returns early, leaving the current children, list and layout
        // untouched.
        if(lists == null || lists.isEmpty()){
            return;
        }
        int size = lists.size();
        //这里对组件child的布局方式做了处理
        generateChildrenLayout(size);
        // The first call creates one view per item; later calls only add or trim trailing views,
        // so each existing view keeps the index its click listener captured.
        if(listData == null) {
            for(int i=0;i<lists.size();i++){
                addView(generateImageView(i),generateDefaultLayoutParams());
            }
        }else {
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            if(oldViewCount> newViewCount){
                removeViews(newViewCount,oldViewCount-newViewCount);
            } else if(oldViewCount < newViewCount){
                for(int i=0;i<newViewCount-oldViewCount;i++){
                    addView(generateImageView(oldViewCount+i),generateDefaultLayoutParams());
                }
            }
        }
        listData = lists;

        //依据图片数据进行布局
        layoutChildrenView();
    }


    private void generateChildrenLayout(int length) {

        // Examples: 2 images give 1x2, 4 give 2x2, 5 or 6 give 2x3, and 7 or more give 3x3.
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (length <= 6) {
            rows = 2;
            columns = 3;
            if (length == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }

    }

    //创建图片控件并设置点击回调
    private ImageView generateImageView(final int index) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("SSSS", "点击的图片"+index);
                // Reports the index fixed when this view was created.
                if(iOnClickImage!=null){
                    iOnClickImage.iOnClickImage(index);
                }
            }
        });
        return imageView;
    }


    IOnClickImage  iOnClickImage;

    public   void setiOnClickImage(IOnClickImage iOnClickImage){
        this.iOnClickImage=iOnClickImage;
    }
    public interface IOnClickImage{
       void iOnClickImage(int index);
    }

}
