package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;

class MainActivity$2
    implements IResult
{
    final MainActivity activity;

    MainActivity$2(MainActivity activity)
    {
        this.activity = activity;
    }

    public void handleSuccess(String s)
    {
    }

    @Override
    public void onFail(String s)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleSuccess((String)obj);
    }
}
