/*
 * Holds the payment fields that AppActivity.pay reads from the game's JSON and hands to the SDK's
 * pay call, with no checks on any value.
 */
package com.cydator.sdk;

/**
 * 支付参数
 */
public class PayParams {

	/**
	 * Set from optDouble cast to float, so a JSON message without a price leaves NaN here.
	 */
	private float price;
	private String serverId;
	private String productName;
	private String productDesc;
	private String orderID;

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
