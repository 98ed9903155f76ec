package com.norronix.app;

/**
 * Pairs a property name with an int rule, and neither is checked. The no-argument constructor
 * leaves propertyName null and rule 0.
 */
public class AdminSearchRule
{
    private String propertyName;

    private int rule;

    /**
     * Constructor
     */
    public AdminSearchRule()
    {
    }

    /**
     * @param propertyName
     * @param rule
     */
    public AdminSearchRule(String propertyName, int rule)
    {
        // Calls Object's constructor explicitly, which has the same effect as the implicit call.
        super();
        this.propertyName = propertyName;
        this.rule = rule;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminSearchRule:\n");
        sb.append("Property Name = ").append(this.getPropertyName()).append("\n");
        sb.append("Rule = ").append(this.getRule()).append("\n");
        return sb.toString();
    }

    /**
     * @return Returns the propertyName.
     */
    public String getPropertyName()
    {
        return propertyName;
    }

    /**
     * @param propertyName
     *            The propertyName to set.
     */
    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    /**
     * @return Returns the rule.
     */
    public int getRule()
    {
        return rule;
    }

    /**
     * @param rule
     *            The rule to set.
     */
    public void setRule(int rule)
    {
        this.rule = rule;
    }

}
