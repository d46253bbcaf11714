/*
 * Order returned by the server: an order id plus an optional message to show.
 */
package com.s.plugin.platform.model;

public class PayOrder {

	public String orderId;

	// 为true时只显示message, 不调起支付
	public boolean showMessage;

	public String message;
}
