/*
 * Stand-in for the channel SDK (sign-in, billing, exit), which cannot be had here. Not the real
 * SDK: it holds only what the project calls.
 */
package com.szyhxiaomi;

import android.app.Activity;

import com.szyhxiaomi.entity.GameRoleInfo;
import com.szyhxiaomi.entity.OrderInfo;

/**
 * Billing stand-in: no money moves here, so every payment answers unpaid. Only a test may make it
 * answer paid, through setPaidForTest.
 */
public class Payment {
    private static final Payment instance = new Payment();

    private boolean paidForTest;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        lastOrder = orderInfo;
        if (paidForTest) {
            Platform.getInstance().getPayNotifier().onSuccess(String.valueOf(System.currentTimeMillis()), orderInfo.getCpOrderID(), "");
        } else {
            Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }

    /** For tests only: whether the next payments answer paid. */
    public void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The last order handed to pay. */
    public OrderInfo getLastOrder() {
        return lastOrder;
    }
}
