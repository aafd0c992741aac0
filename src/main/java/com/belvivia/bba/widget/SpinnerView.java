/*
 * Shows a title text that opens a SpinnerPopWindow for picking one value. showPopWindow drops null
 * and empty items, shows the popup, sets its title and installs a callback that on confirm writes
 * the picked value into the text and forwards to IOnSelectItem. The context must be an Activity,
 * because it is cast for the popup when the view is built.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerView extends LinearLayout {
    private TextView editText;
    private SpinnerPopWindow spinnerPopWindow;
    IOnSelectItem iOnSelectItem;
    private Context mContext;
    private List<String> dataList;

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and popup creation happen once whichever way the
     * view is created.
     */
    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.spinner_view, this, true);
        editText = view.findViewById(R.id.tv_title);
        // Throws ClassCastException when the context is not an Activity, such as an application
        // context.
        spinnerPopWindow = new SpinnerPopWindow((Activity) mContext);
        dataList = new ArrayList<>();
    }

    public String checkText() {
        return editText.getText().toString();
    }

    public void showPopWindow(View v, List<String> items, String title) {
        // dataList is reused and cleared on each call; the popup copies it into its own array.
        dataList.clear();
        //设置要显示的数据
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String title1 = items.get(i);
                if (title1 != null && !"".equals(title1)) {
                    dataList.add(title1);
                }
            }
            // If the popup is already showing, nothing new is shown, but the title and callback
            // below are still replaced.
            spinnerPopWindow.showPopupWindow(v, dataList);
            spinnerPopWindow.setTitle(title);
            spinnerPopWindow.setiOnItemCameraClick(new SpinnerPopWindow.IOpenNumberClick() {
                @Override
                public void iOpenCancelListener() {
                    if (iOnSelectItem != null) {
                        iOnSelectItem.iOnDismiss();
                    }
                }

                @Override
                public void iOpenAffirmListener() {
                    if (spinnerPopWindow != null) {
                        // When no picker is found getNumArr gives null, which setItemTitle shows
                        // as the text "null".
                        setItemTitle(spinnerPopWindow.getNumArr());
                        if (iOnSelectItem != null) {
                            iOnSelectItem.iOnSelectItemListener();
                        }
                    }
                }
            });
        }
    }

    public void setiOnSelectItem(IOnSelectItem iOnSelectItem) {
        this.iOnSelectItem = iOnSelectItem;
    }

    public interface IOnSelectItem {
        void iOnDismiss();

        void iOnSelectItemListener();
    }

    public PopupWindow providerPopWindow() {
        return spinnerPopWindow.getPopupWindow();
    }

    /**
     * Goes through onDismiss, so the cancel callback and iOnDismiss fire as well.
     */
    public void closePopWindow() {
        if (spinnerPopWindow != null) {
            spinnerPopWindow.onDismiss();
        }
    }

    public void setItemTitle(String title) {
        if (editText != null) {
            // Concatenating with "" turns a null title into "null" instead of throwing.
            editText.setText("" + title);
        }
    }

    public void setItemsData(List<String> items) {
        if (spinnerPopWindow != null) {
            // Removes blank entries in place from the caller's list; i-- rechecks the entry
            // shifted into slot i, so ["a","","","b"] becomes ["a","b"].
            for (int i = 0; i < items.size(); i++) {
                String title1 = items.get(i);
                if (title1 == null || "".equals(title1)) {
                    items.remove(i);
                    i--;
                }
            }
            spinnerPopWindow.setData(items);
        }
    }

}
