/*
 * Shared constants: string keys such as title, data, year, invoice and amount, plus three int
 * codes, 100 to 102, that separate the user's own orders, others' orders and paid invoice
 * requests.
 */
package com.welbedex.shinephone.util.flow;

public class ConstantFlow {

    public static final String TITLE_FLOW = "title";

    public static final String SNS_FLOW = "sns_flow";

    /**
     * 我的订单
     */
    public static final int MY_ACCOUNT_FLOW = 100;

    /**
     * 他人订单
     */
    public static final int OTHER_ACCOUNT_FLOW = 101;

    /**
     * 已支付发票申请
     */
    public static final int PAY_TO_INVOICE_FLOW = 102;

    public static final String DATA_FLOW = "data";

    public static final String YEAR_FLOW = "year_flow";

    public static final String INVOICE_FLOW = "invoice";

    public static final String INVOICE_BEAN_FLOW = "invoice_bean";

    public static final String AMOUNT_FLOW = "amount";

}
