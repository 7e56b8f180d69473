/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.ralrotix.mall.search.listener;

public interface ResultPageOnClickListener {
}
