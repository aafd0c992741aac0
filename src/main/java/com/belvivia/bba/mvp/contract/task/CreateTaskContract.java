/*
 * Prestener searches users by name and car-owner id, and saves, updates, fetches or marks read a
 * to-do by SaveTodoBean or task id; the view receives users, save success and a fetched
 * SaveTodoBean.
 */
package com.belvivia.bba.mvp.contract.task;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.task.FollowCarAllBean;
import com.belvivia.bba.bean.task.SaveTodoBean;

import java.util.List;

public interface CreateTaskContract {
    interface Prestener {
        void requestUser(String name,int carOwnwerId);
        void saveToDo(SaveTodoBean saveTodoBean);
        void updateToDo(SaveTodoBean saveTodoBean);
        void getToDo(int taskId);
        void updateToDoRead(int taskId);
    }

    interface View extends IBaseView {
        void getUserList(List<FollowCarAllBean.ListBean> listBeans);
        void saveToDoSuccess();
        void getToDoSuccess(SaveTodoBean saveTodoBean);
    }
}
