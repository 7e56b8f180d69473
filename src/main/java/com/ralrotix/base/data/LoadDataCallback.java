/*
 * Receives a load's outcome: a value of type T, or a failure message.
 */
package com.ralrotix.base.data;

public interface LoadDataCallback<T> {
    void onLoadingSuccess(T t);

    void onLoadingFailed(String msg);
}
