/*
 * Event with no fields; posting it asks for an order refresh.
 */
package com.drarelor.android.part.pay.event;

/**
 * Description:订单刷新
 *
 */
public class OrderRefreshEvent
{

	public OrderRefreshEvent()
	{

	}
}
