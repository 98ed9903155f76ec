package com.norronix.app;

/**
 * Payment Options
 */
public class AdminPaymentOptions 
{
	/**
	 * The three ids are plain ints and read as 0 until set.
	 */
	private int orderId;
	private int subscriptionId;
	private int refundId;
	
	/**
	 * Action to take
	 */
	private int action;
	
	/**
	 * Generic list of parameters that the payment module needs.
	 */
	private AdminNameValue[] parameters;

	/**
	 * The credit card is optionally passed into the payment processing module.
	 */
	private AdminCreditCard creditCard;

	/**
	 * Returns a string representation of the this object.
	 * 
	 * @return a string representation of the this object.
	 */
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("AdminPaymentOptions:\n");
		sb.append("orderId = ").append(getOrderId()).append("\n");
		sb.append("subscriptionId = ").append(getSubscriptionId()).append("\n");
		sb.append("refundId       = ").append(getRefundId()).append("\n");
		// The card is printed only when present. The action is never printed.
		if (creditCard != null){
			sb.append("creditCard = ").append(getCreditCard().toString()).append("\n");
		}
        // A null array appends nothing. Entries are appended back to back with no separator. Each
        // entry is dereferenced, so the array must not hold null elements.
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                sb.append(parameters[i].toString());
            }
        }
        
		return sb.toString();
	}

	/**
	 * @return Returns the orderId.
	 */
	public int getOrderId()
	{
		return orderId;
	}

	/**
	 * @param orderId
	 *            The orderId to set.
	 */
	public void setOrderId(int orderId)
	{
		this.orderId = orderId;
	}

	/**
	 * @return the parameters
	 */
	public AdminNameValue[] getParameters() {
		return parameters;
	}

	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(AdminNameValue[] parameters) {
		this.parameters = parameters;
	}

	/**
	 * @return the creditCard
	 */
	public AdminCreditCard getCreditCard() {
		return creditCard;
	}

	/**
	 * @param creditCard the creditCard to set
	 */
	public void setCreditCard(AdminCreditCard creditCard) {
		this.creditCard = creditCard;
	}

	/**
	 * @return the action
	 */
	public int getAction() {
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * @return the subscriptionId
	 */
	public int getSubscriptionId() {
		return subscriptionId;
	}

	/**
	 * @param subscriptionId the subscriptionId to set
	 */
	public void setSubscriptionId(int subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	/**
	 * @return the refundId
	 */
	public int getRefundId() {
		return refundId;
	}

	/**
	 * @param refundId the refundId to set
	 */
	public void setRefundId(int refundId) {
		this.refundId = refundId;
	}
}
