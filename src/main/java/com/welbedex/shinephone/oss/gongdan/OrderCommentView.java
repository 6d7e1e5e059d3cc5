package com.welbedex.shinephone.oss.gongdan;

import com.welbedex.shinephone.base.BaseView;

/**
 * The comment of a completed work order: the customer's comment and score, none yet, the country.
 */
public interface OrderCommentView extends BaseView {
    void showComentInfo(String proposal, int scode);

    void showNoComent();

    void showCountryName(String contr);
}
