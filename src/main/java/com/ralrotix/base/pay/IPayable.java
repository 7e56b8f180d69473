/*
 * Contract for a payment channel that takes order JSON and reports back.
 */
package com.ralrotix.base.pay;

public interface IPayable {
    boolean pay(String json, OnPayResultListener listener);
}
