/*
 * Carries one package-visible int taskId, which is 0 until setTaskId is called.
 */
package com.belvivia.bba.bean.task;

/**
 * 校验待办事件
 */
public class CheckTaskBean {
    int taskId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

}
