package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Criteria for a shipper search: an id, a name with its match rule, and an ordering string, all
 * stored without validation.
 */
public class AdminShipperSearch
{

    /**
     * The initializers run for both constructors, so the id starts at -1 even when built from a
     * record, which reads nothing.
     */
    private int shipperId = -1;

    private String shipperName = null;

    /**
     * Starts at 4, the same default as nameRule in AdminSearch.
     */
    private int shipperNameRule = 4;

    private String orderBy = null;

    /**
     * Constructor
     */
    public AdminShipperSearch()
    {
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminShipperSearch(Record record, KKCriteria selectCriteria)
            throws DataSetException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Every field is printed, including the rule number and a null name or order.
        StringBuffer sb = new StringBuffer();
        sb.append("ShipperSearch:\n");
        sb.append("ShipperId = ").append(getShipperId()).append("\n");
        sb.append("Name      = ").append(getShipperName()).append("\n");
        sb.append("Name Rule = ").append(getShipperNameRule()).append("\n");
        sb.append("Order By  = ").append(getOrderBy()).append("\n");
        return sb.toString();
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * @return Returns the shipperName.
     */
    public String getShipperName()
    {
        return shipperName;
    }

    /**
     * @param shipperName
     *            The shipperName to set.
     */
    public void setShipperName(String shipperName)
    {
        this.shipperName = shipperName;
    }

    /**
     * @return Returns the shipperNameRule.
     */
    public int getShipperNameRule()
    {
        return shipperNameRule;
    }

    /**
     * @param shipperNameRule
     *            The shipperNameRule to set.
     */
    public void setShipperNameRule(int shipperNameRule)
    {
        this.shipperNameRule = shipperNameRule;
    }

    /**
     * @return Returns the shipperId.
     */
    public int getShipperId()
    {
        return shipperId;
    }

    /**
     * @param shipperId
     *            The shipperId to set.
     */
    public void setShipperId(int shipperId)
    {
        this.shipperId = shipperId;
    }

}
