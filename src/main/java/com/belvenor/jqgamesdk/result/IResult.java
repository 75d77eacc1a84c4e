package com.belvenor.jqgamesdk.result;

/**
 * How the game hears the result of an SDK call.
 */
public interface IResult<T> {
    void onSuccess(T t);

    void onFail(String msg);
}
