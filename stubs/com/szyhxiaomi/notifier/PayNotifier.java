/*
 * Stand-in for the channel SDK (sign-in, billing, exit), which cannot be had here. Not the real
 * SDK: it holds only what the project calls.
 */
package com.szyhxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String orderTime, String orderId, String signInfo);

    void onCancel(String signInfo);

    void onFailed(String orderId, String failMsg, String signInfo);
}
