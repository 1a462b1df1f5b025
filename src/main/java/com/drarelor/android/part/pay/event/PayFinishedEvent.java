/*
 * Event with no fields that signals a finished payment.
 */
package com.drarelor.android.part.pay.event;

/**
 * Description:支付完成事件
 *
 */
public class PayFinishedEvent
{

	public PayFinishedEvent()
	{

	}
}
