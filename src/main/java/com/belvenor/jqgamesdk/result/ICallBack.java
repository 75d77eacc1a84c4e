package com.belvenor.jqgamesdk.result;

/**
 * How the SDK's own steps hand a result on to JqGameHandler.
 */
public interface ICallBack<T> {
    void onSuccess(T data);

    void onFail(String errorMsg);
}
