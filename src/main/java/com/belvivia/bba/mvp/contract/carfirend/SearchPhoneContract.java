/*
 * Searches users by phone text, sends an SMS with given content and loads the team list for a post
 * id. There is one success callback for each of these three requests.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.carfriend.PostTeamBean;
import com.belvivia.bba.bean.carfriend.SearchPhoneBean;

import java.util.List;

public interface SearchPhoneContract {
    interface View extends IBaseView {
        void searchPhoneSuccess(List<SearchPhoneBean> phoneBeanList);
        void sendSmsSuccess();
        void requestTeamSuccess(List<PostTeamBean> postTeamList);
    }
    interface Presenter {
        void searchPhone(String content);
        void sendSms(String content);
        void requestTeam(int postId);
    }
}
