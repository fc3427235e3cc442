/*
 * Mutable order record that PayManagement fills from FsPayParams and hands to the channel
 * adapter's pay. JyApiManager.callPayNotify reads its bill number, CP order id and amount.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 渠道订单信息
 */
public class FsOrderInfo {
    private String fsBillNo;
    private String cpOrderId;
    /**
     * Amount as a double; callPayNotify sends it through String.valueOf, so 6 is sent as "6.0".
     */
    private double payMoney;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String cpExt;
    private int payCallType;
    /**
     * Stored as an int copied from FsPayParams; this class gives it no meaning and does no range
     * check.
     */
    private int isSandbox;

    public String getFsBillNo() {
        return fsBillNo;
    }

    public void setFsBillNo(String fsBillNo) {
        this.fsBillNo = fsBillNo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public void setPayCallType(int payCallType) {
        this.payCallType = payCallType;
    }

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    @Override
    public String toString() {
        // Lists every field, including those without getters, so the log line in PayManagement
        // shows the whole order.
        return "FsOrderInfo{fsBillNo=" + fsBillNo + ", cpOrderId=" + cpOrderId + ", payMoney=" + payMoney
                + ", goodsId=" + goodsId + ", goodsName=" + goodsName + ", goodsDesc=" + goodsDesc
                + ", cpExt=" + cpExt + ", payCallType=" + payCallType + ", isSandbox=" + isSandbox + "}";
    }
}
