/*
 * Splits SaveTodoBean items into a completed list and a not-done list; both are null until their
 * setters run, and nothing here moves items between them.
 */
package com.belvivia.bba.bean.task;

import java.util.List;

public class MapToDoList {
    private List<SaveTodoBean> completeList;
    private List<SaveTodoBean> unDoList;

    public List<SaveTodoBean> getUnDoList() {
        return unDoList;
    }

    public void setUnDoList(List<SaveTodoBean> unDoList) {
        this.unDoList = unDoList;
    }

    public List<SaveTodoBean> getCompleteList() {
        return completeList;
    }

    public void setCompleteList(List<SaveTodoBean> completeList) {
        this.completeList = completeList;
    }
}
