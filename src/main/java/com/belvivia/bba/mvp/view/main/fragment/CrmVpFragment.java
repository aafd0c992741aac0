/*
 * Shows one tab of a CRM pager in a single RecyclerView: when its position argument is 1 it lists
 * customers, otherwise cars, each in a card style or a list style adapter. Filter setters called
 * by the host update shared fields, reset the page counter and ask CrmVpPresenter for page 1, with
 * getUserBodyBean and getCarBodyBean turning those fields into the request body. The presenter
 * answers through getUserList and getCarList, which replace or append rows depending on the
 * current page and report totals to the IOnCrmVpDataInter listener. Adapter click callbacks open
 * detail pages in GroundPushActivity or send mark and pin requests whose results patch a row or
 * reload the list.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.bean.ground.GroundPushBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.main.HomeCarBean;
import com.belvivia.bba.bean.main.HomeUserBean;
import com.belvivia.bba.bean.main.UserBodyBean;
import com.belvivia.bba.even.CrmVpSumEvenBus;
import com.belvivia.bba.mvp.contract.main.CrmVpContract;
import com.belvivia.bba.mvp.presenter.main.CrmVpPresenter;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.main.adapter.CrmNewCarVpAdapter;
import com.belvivia.bba.mvp.view.main.adapter.CrmNewCarVpRightAdapter;
import com.belvivia.bba.mvp.view.main.adapter.CrmNewVpAdapter;
import com.belvivia.bba.mvp.view.main.adapter.CrmNewVpRightAdapter;
import com.belvivia.bba.mvp.view.search.HomeSearchActivity;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.SwipeItemLayout;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click interfaces of all four adapters, so one instance handles clicks from
 * whichever adapter is currently attached to rlv_view.
 */
public class CrmVpFragment  extends BaseFragment<CrmVpPresenter> implements CrmVpContract.View
,CrmNewCarVpAdapter.IOnClickCar,CrmNewVpAdapter.IOnClickCustom,CrmNewVpRightAdapter.IOnClickCustom,CrmNewCarVpRightAdapter.IOnClickCar
{
    @BindView(R.id.sl_view)
    SmartRefreshLayout sl_view;

    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;

    /**
     * Next page to request for each list. Load-more increments it, while pull-to-refresh and every
     * filter change set it back to 1. getUserList and getCarList compare it with 1 (or 0) to
     * choose between replacing and appending rows.
     */
    private int userPager=1;
    private int carPager=1;
    /**
     * 1 selects the customer list and any other value the car list. It is read from the arguments
     * in initView and picks the branch in every method that serves both lists.
     */
    private int position;
    /**
     * Car flag copied into recentlyUntil by getCarBodyBean.
     */
    private boolean isCarOne;
    /**
     * Marked-only filter: sent as hasMark, and while true saveHasMarkSuccess removes the unmarked
     * row instead of toggling its star.
     */
    private boolean isMyCustom;

    /**
     * isCarOut feeds expireDate for cars; isRightOut feeds expeiration for customers.
     */
    private boolean isCarOut;
    private boolean isRightOut;
    /**
     * Sort code. 1 and 2 map to COMPLETE_MGT ascending and descending for both lists; 3 and 4 map
     * to OPERATE_MGT_MODIFIED orders for customers only.
     */
    private int isstoreDate=2;//录入时间降序
    /**
     * 0 until changeCarNameStyle sets a brand or style; the value is copied into every car request
     * as it is.
     */
    private int brandId=0;
    private int modelId=0;
    /**
     * When true, initView sends no first request, so the first load waits for a filter setter, a
     * bus event or a refresh.
     */
    private boolean isRequest;

    private CrmNewVpAdapter crmNewVpAdapter;//用户卡片
    private CrmNewVpRightAdapter crmNewVpRightAdapter;

    private CrmNewCarVpAdapter carVpAdapter;
    private CrmNewCarVpRightAdapter crmNewCarVpRightAdapter;

    /**
     * Row that a pending mark request will patch; -1 means a full reload. iOnClickStar sets it,
     * getUserList and saveHasMarkSuccess consume it, and both reset it to -1.
     */
    private int refreshIndex=-1;
    /**
     * Which user adapter is attached; userAdapterStyle changes it and getUserList routes data by
     * it.
     */
    private boolean isUserState=true;//true时卡片视图,false时列表视图
    private boolean isCarState=true;//true时卡片视图,false时列表视图

    /**
     * Stored by reference in changeCarNameStyle, so later edits by the caller reach the next car
     * request.
     */
    private List<String> carMileRangeList =new ArrayList<>();
    private List<String> carAgeRangeList=new ArrayList<>();

    private List<HomeUserBean.ListBean> mList=new ArrayList<>();
    private List<HomeUserBean.ListBean> mList2=new ArrayList<>();
    /**
     * Bodies pushed by the host through setChangeUserSelect and setChangeCarSelect. When null each
     * request starts from a new UserBodyBean. Otherwise the same object is overwritten each time,
     * so fields the builders skip keep their earlier values.
     */
    private UserBodyBean userBean;
    private UserBodyBean carBean;
    /**
     * Set by a keyword search or by the car filter's modelDistrict flag. When true the next list
     * response reports its total through showSearchNum, and the flag is then cleared.
     */
    private boolean isSelectScreen;
    private String keyWord;
    private int listBenaPosition;
    private GroundPushBean pushBean;


    /**
     * Stores position and isRequest in the arguments so they survive fragment recreation; initView
     * reads them back under the same keys.
     */
    public  static CrmVpFragment newIntstance(int position,boolean isRequest) {
        CrmVpFragment fragment = new CrmVpFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isRequest", isRequest);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // A fragment created without newIntstance has no arguments and throws a
        // NullPointerException here.
        position = getArguments().getInt("position");
        isRequest=getArguments().getBoolean("isRequest");

        // The list stays in place while the refresh header is pulled.
        sl_view.setEnableHeaderTranslationContent(false);
        sl_view.setEnableLoadMore(true);
        sl_view.setOnLoadMoreListener(refreshLayout -> {
            // The indicator closes after 500 ms whether or not the response has arrived. The
            // counter is increased before the body is built: after the first page, userPager goes
            // from 1 to 2, the request asks for pageNum 2, and getUserList appends the result.
            sl_view.finishLoadMore(500);
            if(position==1){
               userPager=userPager+1;
                if (mPresenter!=null){
                    mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
                }
            }else {
                 carPager=carPager+1;
                if (mPresenter!=null){
                    mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
                }
            }

        });
        //下拉刷新
        sl_view.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 before building the body makes the response replace the rows instead
            // of appending them.
            sl_view.finishRefresh(500);
            if (position==1){
                userPager=1;
                if (mPresenter!=null){
                    mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),true);
                }
            }else {
                carPager=1;
                if (mPresenter!=null){
                    mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),true);
                }
            }

        });

         rlv_view.setLayoutManager(new LinearLayoutManager(getActivity()));
         rlv_view.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
         // Builds the adapter for this tab's current style and registers this fragment for its
         // clicks. Both style flags start true, so the card adapter is the one built here.
         if (position==1){
             if (isUserState){
                 crmNewVpAdapter=new CrmNewVpAdapter(getActivity());
                 rlv_view.setAdapter(crmNewVpAdapter);
                 crmNewVpAdapter.setiOnClickCustom(this);
             }else {
                 crmNewVpRightAdapter=new CrmNewVpRightAdapter(getActivity());
                 rlv_view.setAdapter(crmNewVpRightAdapter);
                 crmNewVpRightAdapter.setRightiOnClickCustom(this);
             }
             // The first load uses a new body rather than userBean, so host selections held in
             // userBean are not part of this request.
             if (mPresenter!=null&&!isRequest){
                 mPresenter.requestUser(getUserBodyBean(new UserBodyBean()),true);
             }
         }else {
             if (isCarState){
                 carVpAdapter=new CrmNewCarVpAdapter(getActivity());
                 rlv_view.setAdapter(carVpAdapter);
                 carVpAdapter.setiOnClickCar(this);
             }else {
                 crmNewCarVpRightAdapter=new CrmNewCarVpRightAdapter(getActivity());
                 rlv_view.setAdapter(crmNewCarVpRightAdapter);
                 crmNewCarVpRightAdapter.setCrRightiOnClickCar(this);
             }

             if (mPresenter!=null&&!isRequest){
                 mPresenter.requestCar(getCarBodyBean(new UserBodyBean()),true);
             }
         }

    }



    @Override
    protected CrmVpPresenter createPresenter() {
        return new CrmVpPresenter();
    }

    /**
     用户选中的汇总后返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CrmVpSumEvenBus event) {

        // Closes the search screen when hosted there, then reloads page 1 of both lists, whichever
        // tab this is. The response for the list without an adapter in this tab returns early in
        // getUserList or getCarList.
        if (getActivity() instanceof HomeSearchActivity){
            ((HomeSearchActivity)getActivity()).setHomeSearchFinish();
        }
        isSelectScreen=false;
        userPager=1;
        if (mPresenter!=null){
            mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
        }
        carPager=1;
        if (mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
        }
    }


    /**
     * Switches the customer list between card (true) and list (false) style, reusing an adapter
     * that was already built. It reloads page 1 with a new body, so userBean's selections are left
     * out, while keyword, sort and flags are still applied.
     */
    public void userAdapterStyle(boolean state){
        userPager=1;
        isUserState=state;

        if (isUserState){
            if (crmNewVpAdapter==null){
                crmNewVpAdapter=new CrmNewVpAdapter(getActivity());
                rlv_view.setAdapter(crmNewVpAdapter);

            }else {
                rlv_view.setAdapter(crmNewVpAdapter);
            }

        }else {
           if (crmNewVpRightAdapter==null){
               crmNewVpRightAdapter=new CrmNewVpRightAdapter(getActivity());
               rlv_view.setAdapter(crmNewVpRightAdapter);
               crmNewVpRightAdapter.setRightiOnClickCustom(this);
           }else {
               rlv_view.setAdapter(crmNewVpRightAdapter);
           }
        }
        if (mPresenter!=null){
            mPresenter.requestUser(getUserBodyBean(new UserBodyBean()),true);
        }

    }

    /**
     * The car counterpart of userAdapterStyle: it reuses a built adapter and reloads page 1 from a
     * new body instead of carBean.
     */
    public void carAdapterStyle(boolean state){
        carPager=1;
        isCarState=state;

        if (isCarState){
            if (carVpAdapter==null){
                carVpAdapter=new CrmNewCarVpAdapter(getActivity());
                rlv_view.setAdapter(carVpAdapter);
            }else {
                rlv_view.setAdapter(carVpAdapter);

            }


        }else {

              if (crmNewCarVpRightAdapter==null){
                  crmNewCarVpRightAdapter=new CrmNewCarVpRightAdapter(getActivity());
                  rlv_view.setAdapter(crmNewCarVpRightAdapter);
                  crmNewCarVpRightAdapter.setCrRightiOnClickCar(this);
              }else {
                  rlv_view.setAdapter(crmNewCarVpRightAdapter);
              }
        }
        if (mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(new UserBodyBean()),true);
        }

    }

    /**
     * Applies brand, style, mileage and age filters, marks the next response as a filtered search
     * when modelDistrict is true, and reloads page 1 of the car list.
     */
    public void changeCarNameStyle(int brandId, int styleId,
                                   List<String> carMileRangeList,
                                   List<String> carAgeRangeList, boolean modelDistrict) {
        carPager=1;
        this.brandId=brandId;
        this.modelId=styleId;
        this.carMileRangeList=carMileRangeList;
        this.carAgeRangeList=carAgeRangeList;
        this.isSelectScreen=modelDistrict;

        if (mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
        }
    }

    /**
     * Stores the sort code and reloads page 1 of this tab's list. Car requests map only codes 1
     * and 2, so 3 or 4 leaves the car body's order as it already was, or unset on a new body.
     */
    public void changeUserStoreDate(int position) {
        isstoreDate=position;
        if (this.position==1){
            userPager=1;
            if (mPresenter!=null){
                mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
            }
        }else {
            carPager=1;
            if (mPresenter!=null){
                mPresenter.requestCar(getCarBodyBean( carBean==null?new UserBodyBean():carBean),false);
            }
        }


    }


    /**
     * Saves the keyword and sets isSelectScreen so the response total is shown as a search count.
     * Only a non-empty keyword is written into the body, so with a reused bean an earlier keyword
     * stays.
     */
    public void changeKeyWord(String trim) {
        keyWord=trim;
        isSelectScreen=true;
        if (this.position==1){
            userPager=1;
            if (mPresenter!=null){
                mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
            }
        }else {
            carPager=1;
            if (mPresenter!=null){
                mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
            }
        }
    }


    /**
     * Turns the marked-only filter on or off and reloads customer page 1.
     */
    public void changeStar(boolean isChecked) {
        userPager=1;
        this.isMyCustom=isChecked;
        if (mPresenter!=null){
            mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
        }
    }
    /**
     请求用户页面接口参数
     */
    private UserBodyBean getUserBodyBean(UserBodyBean bean) {

        // Writes paging, flags, sort and keyword into the given body and returns that same object;
        // callers pass userBean or a new instance. The page size is fixed at 10.
        bean.setPageNum(userPager);
        bean.setPageSize(10);
        bean.setOnlyMe(true);
        // Each flag is written in both branches, so a reused body never keeps an earlier true.
        if (isMyCustom){
            bean.setHasMark(isMyCustom);
        }else {
            bean.setHasMark(false);
        }
        if (isRightOut){
            bean.setExpeiration(isRightOut);
        }else {
            bean.setExpeiration(false);
        }
        // Codes other than 1 to 4 leave orderBy as the body had it.
        if (isstoreDate==1){
            bean.setOrderBy("COMPLETE_MGT_ASC");
        }else if (isstoreDate==2){
            bean.setOrderBy("COMPLETE_MGT_DESC");
        }else if (isstoreDate==3){
            bean.setOrderBy("OPERATE_MGT_MODIFIED_DESC");
        }else if (isstoreDate==4){
            bean.setOrderBy("OPERATE_MGT_MODIFIED_ASC");
        }

        if (!StringUtils.isEmpty(keyWord)){
            bean.setKeyword(keyWord);
        }

        return bean;
    }

    public UserBodyBean getCarBodyBean(UserBodyBean bean) {

        // Same pattern as the customer builder with a page size of 20. Brand, style and the two
        // range lists are always copied, including 0 ids and whatever lists the fields hold.
        bean.setPageNum(carPager);
        bean.setPageSize(20);
        bean.setOnlyMe(true);
        if (isCarOne){
            bean.setRecentlyUntil(isCarOne);
        }else {
            bean.setRecentlyUntil(false);
        }

        if (isCarOut){
            bean.setExpireDate(isCarOut);
        }else {
            bean.setExpireDate(false);
        }
        // Only codes 1 and 2 set an order for cars.
        if (isstoreDate==1){
            bean.setOrderBy("COMPLETE_MGT_ASC");
        }else if (isstoreDate==2){
            bean.setOrderBy("COMPLETE_MGT_DESC");
        }
        bean.setCarBrandId(brandId);

        bean.setCarStyleId(modelId);

        bean.setCarMileRangeList(carMileRangeList);

        bean.setCarAgeRangeList(carAgeRangeList);

        if (!StringUtils.isEmpty(keyWord)){
            bean.setKeyword(keyWord);
        }
        return bean;
    }


    /**
     * Toggles the recent-car flag and reloads car page 1 from carBean or a new body.
     */
    public void changeCarRecent(boolean isChecked) {
        carPager=1;
        this.isCarOne=isChecked;

        if (mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
        }
    }

    public void setChangeUserSelect(UserBodyBean bean) {
        //将用户选中的状态告诉接口，后面请求的请求参数中要考虑Activity中点击进来的对象，上架拿到
        this.userBean=bean;
        // Reset before the body is built, so the request carries pageNum 1 and the response
        // replaces the list.
        userPager=1;
         if(mPresenter!=null){
             mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
         }
    }

    public void setChangeCarSelect(UserBodyBean bean) {
        //将用户选中的状态告诉接口，后面请求的请求参数中要考虑Activity中点击进来的对象，上架拿到
        this.carBean=bean;
        carPager=1;
        if(mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
        }
    }
    /**
     * Toggles the customer expiry filter and reloads page 1.
     */
    public void changeRightExpire(boolean isChecked) {
        userPager=1;
        this.isRightOut=isChecked;
        if (mPresenter!=null){
            mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
        }
    }

    /**
     * Toggles the car expiry filter and reloads car page 1.
     */
    public void changeCarExpire(boolean isChecked) {
        carPager=1;
        this.isCarOut=isChecked;
        if (mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
        }
    }
    @Override
    public void getUserList(HomeUserBean bean) {
        // A null response leaves mList as it was, so the previous rows are applied again and no
        // totals are reported.
        if (bean!=null){
            mList=bean.getList();
        }
        if (isUserState){
            // With no adapter for the current style, nothing is shown, and returning here also
            // skips the total callbacks below.
            if (crmNewVpAdapter==null){
                return;
            }
             rlv_view.setVisibility(View.VISIBLE);

            // Page 1 (or 0) replaces the rows. changeTopData also receives refreshIndex so a
            // single row can be patched, and the layout animation runs only on a full reload (-1).
            // Higher pages append.
            if (userPager==1||userPager==0){
                if (crmNewVpAdapter!=null){
                    crmNewVpAdapter.changeTopData(mList,refreshIndex);
                }
                if (refreshIndex==-1){
                    rlv_view.scheduleLayoutAnimation();

                }
            }
            else {
                if (crmNewVpAdapter!=null){
                    crmNewVpAdapter.changeBottomData(mList);
                }
            }
            refreshIndex=-1;
        }else {
            if (crmNewVpRightAdapter==null){
                return;
            }
            rlv_view.setVisibility(View.VISIBLE);

            if (userPager==1||userPager==0){
                if (crmNewVpRightAdapter!=null){
                    crmNewVpRightAdapter.changeTopData(mList,refreshIndex);
                }
                if (refreshIndex==-1){
                    rlv_view.scheduleLayoutAnimation();

                }
            }else {
                if (crmNewVpRightAdapter!=null){
                    crmNewVpRightAdapter.changeBottomData(mList);
                }
            }
              refreshIndex=-1;
        }
        // Sends sum 1 as the type for customers; getCarList sends 0. showSearchNum fires only
        // after a keyword or filter search, or when MainActivity's getVCarPoint1 returns 0, and
        // clearing isSelectScreen keeps it from firing again for later pages.
        if (iOnCrmVpData!=null&&bean!=null){
            int sum=1;
            int districtTotal=0;
            if (getActivity() instanceof MainActivity){
                districtTotal=((MainActivity)getActivity()).getVCarPoint1();
            }
            if (isSelectScreen||districtTotal==0){
                iOnCrmVpData.showSearchNum(position, bean.getTotal(),bean.getTotal());
                isSelectScreen=false;
            }
            iOnCrmVpData.showUserItemSum(sum,bean.getTotal());
            iOnCrmVpData.showHomeSearchNum(position,bean.getTotal());
        }


    }

      @Override
      public void getCarList(HomeCarBean bean) {
          // Starts empty, so a null response hands the adapter an empty list rather than null.
          List<HomeCarBean.ListBean> list=new ArrayList<>();
          if (bean!=null){
              list=bean.getList();
          }
          if (isCarState){
              if (carVpAdapter==null){
                  return;
              }
              rlv_view.setVisibility(View.VISIBLE);

              if (carPager==1||carPager==0){
                  if (carVpAdapter!=null){
                      carVpAdapter.changeTopData(list);
                  }

                  // Unlike the customer list, every page-1 car response animates, because cars
                  // have no single-row patch.
                  rlv_view.scheduleLayoutAnimation();

              }
              else {
                  if (carVpAdapter!=null){
                      carVpAdapter.changeBottomData(list);
                  }
              }
          }else {
              if (crmNewCarVpRightAdapter==null){
                  return;
              }
              rlv_view.setVisibility(View.VISIBLE);

              if (carPager==1||carPager==0){
                  if (crmNewCarVpRightAdapter!=null){
                      crmNewCarVpRightAdapter.changeTopData(list);
                  }

                  rlv_view.scheduleLayoutAnimation();
              }
              else {
                  if (crmNewCarVpRightAdapter!=null){
                      crmNewCarVpRightAdapter.changeBottomData(list);
                  }
              }
          }

          // Same reporting rule as getUserList, with type 0 and MainActivity's getVCarPoint as the
          // count that decides whether showSearchNum fires.
          if (iOnCrmVpData!=null&&bean!=null){
              int sum=0;
              int districtTotal=0;
              if (getActivity() instanceof MainActivity){
                  districtTotal=((MainActivity)getActivity()).getVCarPoint();
              }
              if (isSelectScreen||districtTotal==0){
                  iOnCrmVpData.showSearchNum(position, bean.getTotal(),bean.getTotal());
                  isSelectScreen=false;
              }
              iOnCrmVpData.showHomeSearchNum(position,bean.getTotal());

              iOnCrmVpData.showUserItemSum(sum,bean.getTotal());
          }
      }


      @Override
      public void saveHasMarkSuccess(boolean data) {
          // Applies the result of the mark request started in iOnClickStar at row refreshIndex:
          // with the marked-only filter on the row is removed, otherwise its star is set to data.
          if(isUserState){
              if (crmNewVpAdapter==null){
                  return;
              }
              if(isMyCustom){//我的收藏
                  crmNewVpAdapter.deleteMyStarUser(refreshIndex);
              }else {
                  crmNewVpAdapter.changeSelectStar(refreshIndex,data);
              }
          }else {
              if (crmNewVpRightAdapter==null){
                  return;
              }

              if(isMyCustom){//我的收藏
                  crmNewVpRightAdapter.deleteMyStarUser(refreshIndex);
              }else {
                  crmNewVpRightAdapter.changeSelectStar(refreshIndex,data);
              }
          }

            // Cleared so a later page-1 response is treated as a full reload.
            refreshIndex=-1;
      }

    @Override
    public void saveMakeTobView(boolean data) {
        // Reloads customer page 1 after a pin change so the rows reflect the server's new order.
        userPager=1;
        if (mPresenter!=null){
            mPresenter.requestUser(getUserBodyBean(userBean==null?new UserBodyBean():userBean),false);
        }

    }
    @Override
    public void saveCarMakeTobView() {
        // Reloads car page 1 after a car pin change.
        carPager=1;
        if (mPresenter!=null){
            mPresenter.requestCar(getCarBodyBean(carBean==null?new UserBodyBean():carBean),false);
        }

    }

    @Override
    public void iOnClickFindCar(int carId) {
        // An id of 0 shows a toast instead of opening a page. Otherwise GroundPushActivity
        // receives the relative page path with the id in its query, plus isDark.
        if (carId==0){
            ToastUtils.showMessage(getString(R.string.no_car_info));
            return;
        }
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/vehicle/vehicle-detail.html?carId="+carId);
        startActivity(intent);
        
    }

    @Override
    public void iOnClickInsure(int carId) {
        // Same detail page as iOnClickFindCar with source=insure added to the query.
        if (carId==0){
            ToastUtils.showMessage(getString(R.string.no_car_insur));
            return;
        }
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/vehicle/vehicle-detail.html?carId="+carId+"&source=insure");
        startActivity(intent);
    }
    @Override
    public void iOnClickTask(int vCarId, String carId) {
        // Checks vCarId, but sends the string carId as carNum alongside it with source=cycle.
        if (vCarId==0){
            ToastUtils.showMessage(getString(R.string.no_car_main_plan));
            return;
        }
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/vehicle/vehicle-detail.html?carId="+vCarId+"&carNum="+carId+"&source=cycle");
        startActivity(intent);
    }

    @Override
    public void cSideslipToppingState(int customerId, boolean carIsTop) {
        // Sends the opposite of the current pin state, so each swipe toggles it. Car pins pass the
        // id first and 0 last, while customer pins pass 0 first and the id last;
        // saveCarMakeTobView then reloads.
        if (customerId==0){
            ToastUtils.showMessage(getString(R.string.no_car_main_plan));
            return;
        }
        if (mPresenter!=null){
            mPresenter.saveCarMakeTobView(customerId,!carIsTop,0);
        }
    }

    @Override
    public void iOnClickVisit(GroundPushBean bean) {
        this.pushBean=bean;
            // Without a car-list id nothing happens. The id must parse as an int, or parseInt
            // throws NumberFormatException here.
            if (StringUtils.isEmpty(bean.getCarListId())) {
                return;
            }
            CarOwnerDaoBean visitBean=new CarOwnerDaoBean();
            visitBean.setCarOwnerUserId(Integer.parseInt(bean.getCarListId()));
            visitBean.setMobile(bean.getMobile());

            // Asks for the overlay permission first. When it is granted and a floating window
            // already exists, its view is clicked instead of opening VisitActivity again;
            // otherwise VisitActivity opens with the owner id and mobile. A denial opens
            // XXPermissions' settings screen.
            XXPermissions.with(getActivity()).permission("android.permission.SYSTEM_ALERT_WINDOW").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                        if (FloatWindow.get()!= null){
                            FloatWindow.get().getView().performClick();
                        }else {
                            Intent intent=new Intent(getActivity(), VisitActivity.class);
                            intent.putExtra("visit",visitBean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_enter, 0);
                        }
                }
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    XXPermissions.startPermissionActivity(getActivity());
                }
            });

    }
    @Override
    public void iOnClickrightFindUser(int carOwnerUserId) {
         // 0 means the customer has no linked account, so a toast replaces navigation.
         if (carOwnerUserId==0){
             ToastUtils.showMessage(getString(R.string.user_relate_phone));
             return;
         }
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId);
        startActivity(intent);

    }

    @Override
    public void iOnClickFindUser(int carOwnerUserId, int position) {
        // The position argument is not used; it opens the same customer page as the list-style
        // handler.
        if (carOwnerUserId==0){
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }

        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId);
        startActivity(intent);

    }

    @Override
    public void crOnClickFindCar(int carId) {
        // List-style counterpart of iOnClickFindCar, with the same page and the same 0 check.
        if (carId==0){
            ToastUtils.showMessage(getString(R.string.no_car_info));
            return;
        }

        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/vehicle/vehicle-detail.html?carId="+carId);
        startActivity(intent);
    }

    @Override
    public void crSideslipToppingState(int customerId, boolean carIsTop) {
        // List-style counterpart of cSideslipToppingState, with the same argument order and
        // inverted state.
        if (customerId==0){
            ToastUtils.showMessage(getString(R.string.no_car_main_plan));
            return;
        }
        if (mPresenter!=null){
            mPresenter.saveCarMakeTobView(customerId,!carIsTop,0);
        }
    }

    @Override
    public void iOnClickFindCustom(int carOwnerUserId, int position) {
        if (carOwnerUserId==0){
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        // Remembers the clicked row index before leaving for the detail page.
        listBenaPosition=position;
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId);
        startActivity(intent);
    }

    @Override
    public void iOnClickActive(int carOwnerUserId, String carOwnName, int listPosition) {
        if (carOwnerUserId==0){
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        listBenaPosition=listPosition;
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        // The owner name and a source tag are added to the query string as given.
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId+"&source=interact&carOwnName="+carOwnName);
        startActivity(intent);
    }
    @Override
    public void iOnClickStar(boolean isMark, int carOwnerUserId,int refreshIndex) {
        // Saved so saveHasMarkSuccess, or a later page-1 getUserList, knows which row to update
        // when the result arrives.
        this.refreshIndex=refreshIndex;
        if (mPresenter!=null){
            // Sends the isMark value the adapter reports; the reply arrives in saveHasMarkSuccess.
            mPresenter.saveHasMark(carOwnerUserId,isMark);
        }
    }
    @Override
    public void iOnClickRight(int carOwnerUserId, String carOwnName, int listPosition) {
        if (carOwnerUserId==0){
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        listBenaPosition=listPosition;
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        // Same as iOnClickActive but with source=equity.
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId+"&source=equity&carOwnName="+carOwnName);
        startActivity(intent);
    }
    @Override
    public void iOnRrefreshLastItem() {
        // autoRefresh triggers the pull-to-refresh listener, which reloads page 1 of this tab's
        // list.
        sl_view.autoRefresh();
    }

    @Override
    public void iSideslipToppingState(int customerId, boolean isTop) {
        if (mPresenter!=null){
            // Customer pin toggle: 0 first, the inverted state, then the customer id;
            // saveMakeTobView reloads the list.
            mPresenter.saveMakeTobView(0,!isTop,customerId);
        }

    }
    @Override
    public void rOnClickFindCustom(int carOwnerUserId, int position) {
        if (carOwnerUserId==0){
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        listBenaPosition=position;
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        // List-style counterpart of iOnClickFindCustom.
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId);
        startActivity(intent);
    }
    @Override
    public void rOnClickRight(int carOwnerUserId, String carOwnName, int listPosition) {
        if (carOwnerUserId==0){
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        listBenaPosition=listPosition;
        Intent intent=new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark",true);
        // List-style counterpart of iOnClickRight.
        intent.putExtra("path","crm/customer/customer-detail.html?carOwnerUserId="+carOwnerUserId+"&source=equity&carOwnName="+carOwnName);
        startActivity(intent);
    }
    @Override
    public void rOnRrefreshLastItem() {
        // Same full reload as iOnRrefreshLastItem.
        sl_view.autoRefresh();
    }
    @Override
    public void rSideslipToppingState(int customerId, boolean isTop) {
        if (mPresenter!=null){
            mPresenter.saveMakeTobView(0,!isTop,customerId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crm_vp;
    }

    /**
     * Host listener for totals. It may be null, and every report checks for that first.
     */
    IOnCrmVpDataInter iOnCrmVpData;

    public void setiOnSelectHome(IOnCrmVpDataInter iOnSelectHome) {
        this.iOnCrmVpData=iOnSelectHome;

    }


    public interface IOnCrmVpDataInter {
        /**
         * type receives position; sum and districtTotal are both given the response total by this
         * fragment.
         */
        void showSearchNum(int type,int sum,int districtTotal);
        /**
         * type is 1 for customers and 0 for cars; size is the response total.
         */
        void showUserItemSum(int type, int size);

        /**
         * Called on every non-null response with this tab's position and the total.
         */
        void showHomeSearchNum(int type, int total);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Balances the registration in initView, so a destroyed fragment receives no more
            // CrmVpSumEvenBus events and EventBus stops referencing it.
            EventBus.getDefault().unregister(this);
        }
    }
}
