/*
 * Response holder for a balance and a gift currency amount, both kept as strings, so any
 * arithmetic needs parsing by the caller.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultGetPlatformBalanceBody {
    private String balance;
    private String giftCurrency;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setGiftCurrency(String giftCurrency) {
        this.giftCurrency = giftCurrency;
    }

    public String getBalance() {
        return balance;
    }

    public String getGiftCurrency() {
        return giftCurrency;
    }
}
