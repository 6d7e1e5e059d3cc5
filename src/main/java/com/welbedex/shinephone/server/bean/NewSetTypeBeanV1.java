package com.welbedex.shinephone.server.bean;

/**
 * One row of a device's settings list: the title shown, the parameter type it opens, an optional
 * hint and whether the row is enabled.
 */
public class NewSetTypeBeanV1 {
    private String title;
    private String type;
    private String hint;
    private boolean flag;
    private int pos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
