/*
 * A popup that shows a text bubble below an anchor view. The static show method creates it and
 * runs init, which inflates the binding, fills in the text and sets the content view. It then
 * shows the popup 10 pixels to the left of the anchor and returns it so the caller can dismiss it.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welbedex.shinephone.databinding.PopBubbleBinding;

public class PopBubble  extends PopupWindow {
    private Context context;
    private String content;
    private PopBubbleBinding binding;



    public PopBubble(Context context, String content) {
        this.context = context;
        this.content  =content;
    }


    public static PopBubble show(Context context,View view,String content){
        PopBubble bubble = new PopBubble(context, content);
        bubble.init();
        bubble.showAsDropDown(view,-10,0);
        // Focusability is set after the popup is already showing; by PopupWindow rules, it only
        // takes effect on the next show or update call.
        bubble.setFocusable(true);
        return bubble;
    }

    private void init(){
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding = PopBubbleBinding.inflate(LayoutInflater.from(context));
        // The text is filled in before setContentView, so the bubble is measured with its final
        // text.
        initView();
        setContentView(binding.getRoot());
        setOutsideTouchable(true);
        // The interceptor returns false, so no touch is consumed here and normal popup touch
        // handling runs.
        setTouchInterceptor((v, event) -> false);
    }

    private void initView(){
        binding.tvContent.setText(content);
    }
}
