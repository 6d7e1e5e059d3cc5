/*
 * Base for setting rows that are not RecyclerView holders: each keeps its context and position,
 * exposes its root view through getItemtView and fills it in bindViewHolder. The nested interfaces
 * are how subclasses report checks, next steps and input to their owner.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder<T> {

    public Context context;
    public int position;

    public BaseViewHolder(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    abstract public View getItemtView();

    public abstract void bindViewHolder(T data, int position);

    public interface OnItemCheckListener {
        void onCheck(int position, boolean check);
    }

    public interface OnItemNextListener {
        void onNext(int position);
    }

    public interface OnItemInputListener {
        void onInput(int position, String value);
    }

}
