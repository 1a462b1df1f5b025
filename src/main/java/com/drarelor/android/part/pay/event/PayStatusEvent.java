/*
 * Event that carries a payment result status as an int.
 */
package com.drarelor.android.part.pay.event;

/**
 * Description:支付状态事件
 *
 */
public class PayStatusEvent
{
	/**
	 * 支付结果状态
	 */
	public int status;
	public PayStatusEvent(int status)
	{
		this.status=status;
	}
}
