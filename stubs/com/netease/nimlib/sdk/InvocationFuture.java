package com.netease.nimlib.sdk;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): an asynchronous call's result. */
public interface InvocationFuture<T> {
}
