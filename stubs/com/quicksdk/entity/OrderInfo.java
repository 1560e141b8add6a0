// Stand-in for the channel SDK's order: it keeps what the logs and tests read.
package com.quicksdk.entity;

public class OrderInfo {

    private String cpOrderID;
    private int count;
    private double amount;
    private double price;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setPrice(double price) { this.price = price; }
    public String getCpOrderID() { return cpOrderID; }
    public int getCount() { return count; }
    public double getAmount() { return amount; }
    public double getPrice() { return price; }

    // Kept by the real channel; not read here.
    public void setGoodsID(String goodsID) { }
    public void setGoodsName(String goodsName) { }
    public void setGoodsDesc(String goodsDesc) { }
    public void setExtrasParams(String extrasParams) { }
}
