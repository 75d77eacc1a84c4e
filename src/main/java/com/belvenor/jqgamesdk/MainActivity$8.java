package com.belvenor.jqgamesdk;

import android.widget.Toast;

import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.result.IResult;

class MainActivity$8
    implements IResult
{
    final MainActivity activity;

    public void onSuccess(AuthInfo authinfo)
    {
        if (authinfo.getCode().equals("1"))
        {
            Toast.makeText(activity, (new StringBuilder()).append("\u5DF2\u5B9E\u540D\uFF0C\u751F\u65E5\u662F").append(authinfo.getBirthday()).toString(), 0).show();
        } else
        {
            Toast.makeText(activity, "\u672A\u5B9E\u540D", 0).show();
        }
    }

    @Override
    public void onFail(String s)
    {
        Toast.makeText(activity, "\u83B7\u53D6\u5B9E\u540D\u4FE1\u606F\u5931\u8D25", 0).show();
    }

    MainActivity$8(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        onSuccess((AuthInfo)obj);
    }
}
