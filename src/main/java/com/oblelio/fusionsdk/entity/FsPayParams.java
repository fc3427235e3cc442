/*
 * Payment request supplied by the game. PayManagement copies every field except jsPayArgs into an
 * FsOrderInfo. It parses jsPayArgs as a JSON object and passes that to the adapter's pay as a
 * separate argument.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 支付参数
 */
public class FsPayParams {
    private String cpOrderId;
    private double payMoney;
    private String goodsName;
    private String goodsDesc;
    private String goodsId;
    private String cpExt;
    /**
     * Copied into FsOrderInfo unchanged whatever payCallType holds, so the game can leave it null
     * when it has no fusion bill number.
     */
    private String fsBillNo;
    private int payCallType;
    /**
     * Must be JSON object text. PayManagement calls new JSONObject on it, and null or non-JSON
     * text makes that call throw. The exception is caught and logged before adapter.pay is
     * reached, so no payment starts.
     */
    private String jsPayArgs;
    /**
     * Plain int copied through to FsOrderInfo; nothing here checks its value.
     */
    private int isSandbox;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public String getFsBillNo() {
        return fsBillNo;
    }

    public void setFsBillNo(String fsBillNo) {
        this.fsBillNo = fsBillNo;
    }

    public int getPayCallType() {
        return payCallType;
    }

    public void setPayCallType(int payCallType) {
        this.payCallType = payCallType;
    }

    public String getJsPayArgs() {
        return jsPayArgs;
    }

    public void setJsPayArgs(String jsPayArgs) {
        this.jsPayArgs = jsPayArgs;
    }

    public int getIsSandbox() {
        return isSandbox;
    }

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    @Override
    public String toString() {
        // Prints jsPayArgs as the raw string, before any parsing.
        return "FsPayParams{cpOrderId=" + cpOrderId + ", payMoney=" + payMoney + ", goodsName=" + goodsName
                + ", goodsDesc=" + goodsDesc + ", goodsId=" + goodsId + ", cpExt=" + cpExt
                + ", fsBillNo=" + fsBillNo + ", payCallType=" + payCallType + ", jsPayArgs=" + jsPayArgs
                + ", isSandbox=" + isSandbox + "}";
    }
}
