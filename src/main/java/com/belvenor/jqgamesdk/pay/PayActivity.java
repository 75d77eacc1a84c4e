/*
 * Starts with a PaymentInfo extra from newIntent, passes it to PlatformManager.pay2 in onCreate
 * and finishes at once, so it never shows a screen of its own.
 */
package com.belvenor.jqgamesdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.platform.PlatformManager;

/**
 * Hands the game's PaymentInfo to the platform and closes.
 */
public class PayActivity extends Activity {
    private static final String EXTRA_PAYMENT_INFO = "payment_info";

    public static Intent newIntent(Context context, PaymentInfo paymentInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_PAYMENT_INFO, paymentInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds for intents built by newIntent; the extra is read back under the same
        // key.
        PlatformManager.getInstance().pay2((PaymentInfo) getIntent().getSerializableExtra(EXTRA_PAYMENT_INFO));
        // Runs as soon as pay2 returns.
        finish();
    }
}
