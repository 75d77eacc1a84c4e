package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

class MainActivity$4
    implements IResult
{
    final MainActivity activity;

    public void handlePayResult(String s)
    {
        ResourceUtils.getResourceId("$payResult", (new StringBuilder()).append("CP ").append(s).toString());
    }

    @Override
    public void onFail(String s)
    {
        ResourceUtils.getResourceId("$payResult", (new StringBuilder()).append("CP ").append(s).toString());
    }

    MainActivity$4(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        handlePayResult((String)obj);
    }
}
