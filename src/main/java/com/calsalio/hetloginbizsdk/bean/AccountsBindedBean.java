package com.calsalio.hetloginbizsdk.bean;

/**
 * One account bound to the user (user/third/listBind): type 6 phone, 7 e-mail; name is the account.
 */
public class AccountsBindedBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
