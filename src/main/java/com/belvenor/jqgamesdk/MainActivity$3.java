package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.result.IResult;

class MainActivity$3
    implements IResult
{
    final MainActivity activity;

    public void handleLogin(LoginInfo loginInfo)
    {
        activity.loginInfoView.setText((new StringBuilder()).append("LoginInfo:").append(loginInfo.toString()).toString());
        activity.currentTokenView.setText((new StringBuilder()).append("CurrentToken:").append(loginInfo.getToken()).toString());
        MainActivity.uid = loginInfo.getUid();
        String s = loginInfo.getToken();
    }

    MainActivity$3(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onFail(String s)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleLogin((LoginInfo)obj);
    }
}
