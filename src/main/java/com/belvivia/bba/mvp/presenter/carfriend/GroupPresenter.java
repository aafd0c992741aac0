/*
 * Sends the group-screen actions for one circle group to the server. These cover joining and
 * leaving, deleting a post, shielding and pinning the group, and liking and unliking posts. The
 * class also loads the group's info, its posts page by page and its unread count. For group-wide
 * calls the group id comes from the view; the other calls take an id as a parameter. None of these
 * requests is composed with bindToLife. Only some calls report back; the shield and thumbs calls
 * ignore both the result and any error.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.GroupContract;

public class GroupPresenter extends BasePresenter<GroupContract.View> implements GroupContract.Presenter {




    @Override
    public void addGroup() {
        // Uses the view's current group id. On failure, the error text is concatenated onto an
        // empty string, so a null message reaches showFaild as "null".
        NetWorkHttp.getApi().saveCircleGroup(mView.getCircleGroupId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.addGroupSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {
                        mView.showFaild(""+e);
                    }
                });
    }

    @Override
    public void delCarCircle(int postId) {
        // Success only signals delPostSuccess; a failed delete produces no view callback here.
        NetWorkHttp.getApi().delCirclrPost(postId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.delPostSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void shieldGroupOn(int groupId) {
        // Neither success nor error reaches the view, so the caller cannot tell whether the shield
        // change took effect.
        NetWorkHttp.getApi().shieldGroupOn(groupId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {

                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void shieldGroupOff(int groupId) {
        // Works like shieldGroupOn but uses the opposite endpoint; no result reaches the view.
        NetWorkHttp.getApi().shieldGroupOff(groupId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {

                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void topGroupOn(int groupId) {
        // Pinning and unpinning both end in the same iTopOrNoSuccess callback, so that callback
        // alone does not say which state was requested.
        NetWorkHttp.getApi().topGroupOn(groupId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {

                    @Override
                    protected void onDone(Object data) {
                        mView.iTopOrNoSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {
                    }
                });
    }

    @Override
    public void topGroupOff(int groupId) {
        // The counterpart of topGroupOn, sharing its success callback.
        NetWorkHttp.getApi().topGroupOff(groupId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {

                    @Override
                    protected void onDone(Object data) {
                        mView.iTopOrNoSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {
                    }
                });
    }

    @Override
    public void getGroupPost(int page) {
        // Requests a fixed page size of 10 for the given page number. A failure calls requestFail
        // without passing on the error text.
        NetWorkHttp.getApi().getGroupInfo(mView.getCircleGroupId(),page,10)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<PostNewBean>() {
                    // The whole page bean goes to the view as received; this presenter keeps no
                    // list of earlier pages.
                    @Override
                    protected void onDone(PostNewBean data) {
                        mView.getGroupPostSuccess(data);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {
                            mView.requestFail();
                    }
                });
    }

    @Override
    public void saveThumbs(int postId) {
        // Likes give no confirmation either way, just like the shield calls.
        NetWorkHttp.getApi().saveThumbs(postId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {
                        
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void delThumbs(int postId) {
        // Reverses saveThumbs for the same post id and likewise reports nothing to the view.
        NetWorkHttp.getApi().delThumbs(postId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {

                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void getCircleGroup() {
        // Loads the group's details for the view's current group id; failures are ignored.
        NetWorkHttp.getApi().getCircleGroupSign(mView.getCircleGroupId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<GroupInfoBean>() {
                    @Override
                    protected void onDone(GroupInfoBean data) {
                        mView.getCircleGroup(data);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void exitGroup() {
        // Leaving reports success through exitGroupSuccess and passes the server's error text to
        // showFaild unchanged.
        NetWorkHttp.getApi().exitCircleGroup(mView.getCircleGroupId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.exitGroupSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {
                        mView.showFaild(e);
                    }
                });
    }

    @Override
    public void getCountNotRead() {
        NetWorkHttp.getApi().getCountNotRead(mView.getCircleGroupId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        // The body arrives untyped, so the count is read from its string form. For
                        // example, "3.0" parses as 3.0 and is cast to 3, so any fraction is
                        // dropped. Text that is not a number throws NumberFormatException inside
                        // onDone.
                        String one=data.toString().trim();
                        // Parses the same string a second time just for the log line.
                        Log.e("countNot",(int)Double.parseDouble(one)+"---");
                        mView.requestNotReadSuccess((int)Double.parseDouble(one));
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {
                        // Errors from the unread-count request go to showFaild, so a failed count
                        // shows up as a message and requestNotReadSuccess is not called.
                        mView.showFaild(e);
                    }
                });
    }
}
