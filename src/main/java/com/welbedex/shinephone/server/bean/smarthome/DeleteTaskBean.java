package com.welbedex.shinephone.server.bean.smarthome;

/**
 * Delete the linkage task with this id (posted by the task's setting screen).
 */
public class DeleteTaskBean {
    private final int id;

    public DeleteTaskBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
