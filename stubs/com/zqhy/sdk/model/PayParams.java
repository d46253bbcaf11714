// Stand-in for the jiuyao channel SDK's PayParams: the order handed to its billing.
package com.zqhy.sdk.model;

public class PayParams {

    public String extendsinfo;
    public String username;
    public String token;
    public int amount;
    public String role_id;
    public String role_name;
    public String product_name;
    public String servername;
    public String out_trade_no;
}
