/*
 * Presenter requests tags of an int type; the view receives them as strings.
 */
package com.belvivia.bba.mvp.contract.search;

import com.belvivia.bba.base.IBaseView;

import java.util.List;

public interface SearchTagContract {
    interface Presenter {
        void requestTag(int type);
    }

    interface View extends IBaseView {
        void getTagList(List<String> list);
    }
}
