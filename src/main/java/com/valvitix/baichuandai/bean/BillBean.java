package com.valvitix.baichuandai.bean;

/**
 * One bill row of the 账单 tab, made from a loan record; the selected row shows its record below.
 */
public class BillBean {
    private String billTime;
    private int icon;
    private String billName;
    private String billMoney;
    private boolean select;

    public BillBean(String billTime, int icon, String billName, String billMoney) {
        this.billTime = billTime;
        this.icon = icon;
        this.billName = billName;
        this.billMoney = billMoney;
    }

    public String getBillTime() {
        return billTime;
    }

    public int getIcon() {
        return icon;
    }

    public String getBillName() {
        return billName;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
