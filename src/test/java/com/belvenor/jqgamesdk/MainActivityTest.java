/*
 * Starts the sample app and checks that MainActivity shows its views, with login_info_tv empty,
 * and starts InitActivity. It then checks that before init succeeds, Login toasts
 * please_init_first, and that Pay toasts please_login_first without starting PayActivity.
 */
package com.belvenor.jqgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.belvenor.jqgamesdk.init.InitActivity;

import org.junit.Test;

public class MainActivityTest extends SdkTestBase {

    @Test
    public void startShowsTheScreenWiresEveryButtonAndStartsInit() {
        startApp();

        assertNotNull(mainActivity.findViewById(R.id.app_info));
        assertEquals("", ((TextView) mainActivity.findViewById(R.id.login_info_tv)).getText().toString());
        assertNotNull(mainActivity.findViewById(R.id.current_token_tv));
        assertEquals(InitActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        click(mainActivity, "Login");
        assertEquals(string("please_init_first"), latestToast());
        click(mainActivity, "Pay");
        assertEquals(string("please_login_first"), latestToast());
        assertNull(nextStartedActivity());
        // Show splash starts InitActivity again.
        click(mainActivity, "Show splash");
        assertEquals(InitActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The last three clicks assert nothing; they pass as long as each button exists and
        // clicking it does not throw.
        click(mainActivity, "Commit role info");
        click(mainActivity, "Switch account");
        click(mainActivity, "Logout");
    }
}
