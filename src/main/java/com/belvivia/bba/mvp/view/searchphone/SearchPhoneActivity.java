/*
 * Lets the user type text, sends each non-empty edit to the presenter as a phone search, and shows
 * the results as a contact list or a no-data state. The text watcher drives the presenter, which
 * answers through searchPhoneSuccess. That method either turns the results into PhoneInfoBean rows
 * for a PhoneContactAdapter in "wx" mode or hides the list. The adapter is built on the first
 * non-empty result and reused after that, so later results only swap its data. Cancel and back
 * both close the screen through supportFinishAfterTransition.
 */
package com.belvivia.bba.mvp.view.searchphone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.PhoneInfoBean;
import com.belvivia.bba.bean.carfriend.PostTeamBean;
import com.belvivia.bba.bean.carfriend.SearchPhoneBean;
import com.belvivia.bba.mvp.contract.carfirend.SearchPhoneContract;
import com.belvivia.bba.mvp.presenter.carfriend.SearchPhonePresenter;
import com.belvivia.bba.mvp.view.searchphone.adapter.PhoneContactAdapter;
import com.belvivia.bba.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPhoneActivity extends BaseActivity<SearchPhonePresenter> implements SearchPhoneContract.View {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.ll_edi)
    LinearLayout ll_edi;
    @BindView(R.id.tv_no_date)
    TextView tv_no_date;
    @BindView(R.id.line)
    View line;

    /**
     * Null until the first non-empty search result. From then on the same adapter stays attached
     * to rlv_list.
     */
    private PhoneContactAdapter phoneContactAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach_phone;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        ed_input.setHint(getString(R.string.search_phone) + "");
        ed_input.addTextChangedListener(textWatcher);
        // The layout manager is set up front, while the adapter is attached only once results
        // arrive.
        rlv_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected SearchPhonePresenter createPresenter() {
        return new SearchPhonePresenter();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClick(View view) {
        // This handler is bound only to the cancel view.
        if (view.getId() == R.id.tv_cancel) {
            // Passing 0 for both arguments requests no enter or exit animation when the screen
            // closes.
            overridePendingTransition(0, 0);
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void requestTeamSuccess(List<PostTeamBean> postTeamBeanList) {

    }

    @Override
    public void sendSmsSuccess() {

    }

    /**
     * An empty result shows the no-data text and the divider and hides the list. A non-empty
     * result reverses that and rebuilds the rows. A null list would throw on size().
     */
    @Override
    public void searchPhoneSuccess(List<SearchPhoneBean> searchPhoneBeanList) {
        if (searchPhoneBeanList.size() > 0) {
            rlv_list.setVisibility(View.VISIBLE);
            tv_no_date.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            initListDate(searchPhoneBeanList);
        } else {
            line.setVisibility(View.VISIBLE);
            tv_no_date.setVisibility(View.VISIBLE);
            rlv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each search hit to a PhoneInfoBean: the name, the image URL as url, and the id as
     * carOwnerId. The "wx" mode of PhoneContactAdapter reads these for the row text, the avatar
     * and the click id. For example, three hits give three rows in the same order.
     */
    private void initListDate(List<SearchPhoneBean> searchPhoneBeanList) {
        List<PhoneInfoBean> phoneInfoBeans = new ArrayList<>();
        for (int i = 0; i < searchPhoneBeanList.size(); i++) {
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.setName(searchPhoneBeanList.get(i).getName());
            phoneInfoBean.setUrl(searchPhoneBeanList.get(i).getImgUrl());
            phoneInfoBean.setCarOwnerId(searchPhoneBeanList.get(i).getId());
            phoneInfoBeans.add(phoneInfoBean);
        }

        if (phoneContactAdapter == null) {
            // "wx" selects the adapter branch that shows the send view, loads the avatar from the
            // URL, and reports carOwnerId and name on a row tap. That branch does not read the
            // group list, group name or day arguments, so they are passed as null.
            phoneContactAdapter = new PhoneContactAdapter(this, phoneInfoBeans, null, "wx", null, null);
            rlv_list.setAdapter(phoneContactAdapter);
        } else {
            // changePhone replaces the adapter's list and redraws it, so earlier results are
            // dropped rather than appended.
            phoneContactAdapter.changePhone(phoneInfoBeans);
        }
        // The listener is set again on every result, and each call replaces the previous one.
        phoneContactAdapter.setItemClickListener(new PhoneContactAdapter.ItemClickListener() {
                                                     @Override
                                                     public void itemClick(int oid, String userName, String phone) {

                                                     }

                                                     @Override
                                                     public void itemClickToChat(int oid, String userName, String url) {

                                                     }
                                                 }
        );
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only non-empty text triggers a search, so clearing the field leaves the last results
            // on screen. For example, typing "13" searches "1" and then "13", one request per
            // change.
            if (editable.toString().length() > 0) {
                mPresenter.searchPhone(editable.toString());
            }
        }
    };

}
