package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;

class MainActivity$6
    implements IResult
{
    final MainActivity activity;

    public void onSuccess(String s)
    {
        activity.loginInfoView.setText((new StringBuilder()).append("\u7ED1\u5B9A\u6210\u529F\uFF1A").append(s).toString());
    }

    @Override
    public void onFail(String s)
    {
        activity.loginInfoView.setText((new StringBuilder()).append("\u7ED1\u5B9A\u5931\u8D25\uFF1A").append(s).toString());
    }

    MainActivity$6(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        onSuccess((String)obj);
    }
}
