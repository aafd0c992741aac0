/*
 * Prestener lists to-dos by a state string and deletes, completes or uncompletes one by task id;
 * the view gets a MapToDoList and two success callbacks.
 */
package com.belvivia.bba.mvp.contract.task;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.task.MapToDoList;

public interface TaskSelfContract {
    interface Prestener {
        void listToDoList(String state);
        void delToDo(int taskId);
        void completeToDo(int taskId);
        void cancelCompleteToDo(int taskId);
    }

    interface View extends IBaseView {
        void toDoListSuccess(MapToDoList mapToDoList);
        void delToDoSuccess();
        void completeToDoSuccess();
    }
}
