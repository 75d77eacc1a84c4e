package com.belvenor.jqgamesdk;

import android.util.Log;

import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.ToastUtils;

class MainActivity$7
    implements IResult
{
    final MainActivity activity;

    public void handleRealNameResult(String s)
    {
        Log.e("$Test", "realNameAuthentication onSuccess: ");
        ToastUtils.show(s);
    }

    @Override
    public void onFail(String s)
    {
        Log.e("$Test", "realNameAuthentication onFail: ");
        ToastUtils.show(s);
    }

    MainActivity$7(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleRealNameResult((String)obj);
    }
}
