/*
 * Tests JqGame.pay end to end. The game's call opens PayActivity, which must finish at once. The
 * SDK then orders on the test server and passes an OrderInfo to the channel's Payment singleton,
 * whose last order and paid flag the tests inspect. The answer to the game is recorded as an
 * "onSuccess: " or "onFail: " string.
 */
package com.belvenor.jqgamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvenor.jqgamesdk.SdkTestBase;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.config.SdkConfig;
import com.szyhxiaomi.Payment;
import com.szyhxiaomi.entity.OrderInfo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PayTest extends SdkTestBase {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh recorder; pay()
     * also clears it between calls.
     */
    private final RecordingResult<String> game = new RecordingResult<>();

    private PaymentInfo payment(String amount, String subject) {
        PaymentInfo info = new PaymentInfo();
        info.setOrderAmount(amount);
        info.setSubject(subject);
        info.setUid(SdkConfig.uid);
        info.setServerId("1");
        info.setRoleName("Hello");
        return info;
    }

    /**
     * Clears the last answer, starts the payment, opens PayActivity (which must already be
     * finishing) and waits until the answer arrives.
     */
    private void pay(PaymentInfo info) throws InterruptedException {
        game.last = null;
        JqGame.pay(mainActivity, info, game);
        ActivityController<PayActivity> payController = openPayActivity();
        assertTrue(payController.get().isFinishing());
        idleUntil("pay answer", () -> game.last != null);
    }

    @Test
    public void payButtonOrdersOnTheServerAndTheBillingStandInAnswersUnpaid() throws Exception {
        startAndInit();
        login("gina");
        click(mainActivity, "Pay");
        // After the Pay click, JqGame.sIResultPay is replaced so the answer reaches this recorder.
        // PayActivity is opened only after that.
        JqGame.sIResultPay = game;
        openPayActivity();

        idleUntil("pay answer", () -> game.last != null);
        assertEquals("onFail: " + string("pay_fail"), game.last);
        assertEquals(string("pay_fail"), latestToast());
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertTrue(order.getCpOrderID().startsWith("JQ"));
        assertEquals("元宝", order.getGoodsName());
        // The button's order maps to amount 1, count 10, price 1.0 and goods id "1", with the
        // first goods name.
        assertEquals(1, order.getAmount());
        assertEquals(10, order.getCount());
        assertEquals(1.0, order.getPrice(), 0);
        assertEquals("1", order.getGoodsID());
    }

    @Test
    public void paidAnswerSetByTheTestReachesTheGame() throws Exception {
        startAndInit();
        login("hank");
        // The channel is set to report the order as paid, so the game must get pay_success.
        Payment.getInstance().setPaidForTest(true);

        // Amount "6" with this subject gives a count of 60 and the first goods name. The "648"
        // order in the next step gets the other goods name.
        pay(payment("6", "60元宝"));
        assertEquals("onSuccess: " + string("pay_success"), game.last);
        assertEquals("元宝", Payment.getInstance().getLastOrder().getGoodsName());
        assertEquals(60, Payment.getInstance().getLastOrder().getCount());

        pay(payment("648", "648"));
        assertEquals("钻石", Payment.getInstance().getLastOrder().getGoodsName());
    }

    @Test
    public void orderRejectedByTheServerFailsWithoutReachingTheChannel() throws Exception {
        startAndInit();
        login("ivy");
        OrderInfo lastOrder = Payment.getInstance().getLastOrder();

        // Amount "0" is rejected by the server. The unchanged last-order reference shows the
        // channel never received an order.
        pay(payment("0", "元宝"));
        assertSame(lastOrder, Payment.getInstance().getLastOrder());
        assertEquals("onFail: " + string("pay_fail"), game.last);
    }
}
