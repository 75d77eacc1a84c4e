/*
 * Declares an empty Activity subclass that adds no members of its own.
 */
package com.belvenor.jqgamesdk.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
