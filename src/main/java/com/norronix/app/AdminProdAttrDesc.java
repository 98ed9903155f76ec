package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCustAttrPeer;
import com.konakart.om.BaseKkCustAttrTmplPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * An object that describes a product attribute description
 */
public class AdminProdAttrDesc implements AdminObjectIf
{
    /** Constant to store string type */
    public static final int STRING_TYPE = 0;
    
    /** Constant to store int type */
    public static final int INT_TYPE = 1;
    
    /** Constant to store decimal type */
    public static final int DECIMAL_TYPE = 2;
    
    /** Constant to store date type */
    public static final int DATE_TYPE = 3;

    /** Constant to store boolean type */
    public static final int BOOLEAN_TYPE = 4;

    private int id;
    private String name;
    private String msgCatKey;
    private String template;
    /**
     * Typed value in text form: ints as decimal digits, dates as epoch milliseconds, decimals in
     * plain notation, booleans as "true" or "false". Null means no value.
     */
    private String value;
    private String validation;
    private String setFunction;
    private int type;
    private Date dateAdded;
    private int facetNumber;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    private String templateName;
    
    /**
     * Default constructor
     */
    public AdminProdAttrDesc()
    {
        // Only this constructor starts id at -1. The record constructor leaves id at 0 when the id
        // column is not selected.
        id = -1;
        facetNumber = 0;
    }
    
    /**
     * @param record
     * @param criteria
     * @throws DataSetException
     */
    public AdminProdAttrDesc(Record record, KKCriteria criteria)
            throws DataSetException
    {
        KKRecord kkRecord = new KKRecord(record);

        // Only columns in the criteria's select list are read. Fields for unselected columns keep
        // their Java defaults.
        UniqueColumnList colList = criteria.getSelectColumns();
        for (int i = 0; i < colList.size();)
        {
            // i is advanced while taking the column name, so getValue(i) reads record position
            // list index + 1. The first select column comes from position 1.
            String colname = colList.get(i++).getSqlExpression();

            if (colname.equals(BaseKkCustAttrPeer.DATE_ADDED
                    .getSqlExpression()))
            {
                dateAdded = kkRecord.getValue(i).asUtilDate();
            } else if (colname.equals(BaseKkCustAttrPeer.KK_CUST_ATTR_ID
                    .getSqlExpression()))
            {
                id = kkRecord.getValue(i).asInt();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.NAME
                    .getSqlExpression()))
            {
                // Columns are matched on their full SQL expression, which keeps the joined
                // template NAME apart from the attribute's own NAME below. This branch is tested
                // first.
                templateName = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.NAME
                    .getSqlExpression()))
            {
                name = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.MSG_CAT_KEY
                    .getSqlExpression()))
            {
                msgCatKey = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.VALIDATION
                    .getSqlExpression()))
            {
                validation = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.ATTR_TYPE
                    .getSqlExpression()))
            {
                type = kkRecord.getValue(i).asInt();
            } else if (colname.equals(BaseKkCustAttrPeer.SET_FUNCTION
                    .getSqlExpression()))
            {
                setFunction = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.TEMPLATE
                    .getSqlExpression()))
            {
                template = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.CUSTOM1
                    .getSqlExpression()))
            {
                custom1 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.CUSTOM2
                    .getSqlExpression()))
            {
                custom2 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.CUSTOM3
                    .getSqlExpression()))
            {
                custom3 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.CUSTOM4
                    .getSqlExpression()))
            {
                custom4 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.CUSTOM5
                    .getSqlExpression()))
            {
                custom5 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrPeer.FACET_NUMBER
                    .getSqlExpression()))
            {
                facetNumber = kkRecord.getValue(i).asInt();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("Prod Attr Desc:\n");
        buf.append("id             = ").append(getId()).append("\n");
        buf.append("templateName   = ").append(getTemplateName()).append("\n");
        buf.append("template       = ").append(getTemplate()).append("\n");
        buf.append("name           = ").append(getName()).append("\n");
        buf.append("msgCatKey      = ").append(getMsgCatKey()).append("\n");
        buf.append("value          = ").append(getValue()).append("\n");
        buf.append("validation     = ").append(getValidation()).append("\n");
        buf.append("type           = ").append(getType()).append("\n");
        buf.append("setFunction    = ").append(getSetFunction()).append("\n");
        buf.append("facet number   = ").append(getFacetNumber()).append("\n");
        buf.append("custom1        = ").append(getCustom1()).append("\n");
        buf.append("custom2        = ").append(getCustom2()).append("\n");
        buf.append("custom3        = ").append(getCustom3()).append("\n");
        buf.append("custom4        = ").append(getCustom4()).append("\n");
        buf.append("custom5        = ").append(getCustom5()).append("\n");
        buf.append("dateAdded      = ").append(getDateAdded()).append("\n");

        return buf.toString();
    }

    /**
     * Get an int value for the attribute
     * 
     * @return int attribute value
     * @throws KKAdminException
     */
    public int kkGetValueAsInt()
        throws KKAdminException
    {
        // Null is rejected with an exception rather than mapped to 0. Non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if (value == null)
        {
            throw new KKAdminException(
                    "Cannot assign an int value to the tag since it is set to null");
        }
        return Integer.parseInt(value);
    }

    /**
     * Get a Date value for the attribute
     * 
     * @return Date value
     * @throws KKAdminException
     * @throws ParseException
     */
    public Date kkGetValueAsDate()
        throws KKAdminException, ParseException
    {
        // A missing value gives null, unlike the int and boolean getters, which throw.
        if (value == null)
        {
            return null;
        }
        // The value is epoch milliseconds as written by kkSetValueAsDate. For example, "86400000"
        // gives one day after the epoch. Non-numeric text throws NumberFormatException.
        long time = Long.parseLong(value);    
        return new Date(time);
    }

    /**
     * Get a String value of the attribute
     * 
     * @return String attribute value
     */
    public String kkGetValueAsString()
    {
        return value;
    }

    /**
     * Get a BigDecimal value of the attribute
     * 
     * @return BigDecimal attribute value
     */
    public BigDecimal kkGetValueAsBigDecimal()
    {
        if (value == null)
        {
            return null;
        }
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(value);
    }

    /**
     * Get a boolean value of the attribute
     * 
     * @return boolean attribute value
     * @throws KKAdminException
     */
    public boolean kkGetValueAsBoolean()
        throws KKAdminException
    {
        if (value == null)
        {
            throw new KKAdminException("Cannot assign a boolean value to the tag since it is set to null");
        }
        // Matching ignores case, so "TRUE" reads as true. kkSetValueAsBoolean always writes lower
        // case.
        if (value.equalsIgnoreCase("true"))
        {
            return true;
        }
        else if (value.equalsIgnoreCase("false"))
        {
            return false;
        }
        // Any other text, including an empty string, is an error rather than false.
        throw new KKAdminException("Cannot assign a boolean value to the tag with value = " + value + ". It must be set to true or false.");
    }

    /**
     * Set an int Value of the attribute
     * 
     * @param v
     */
    public void kkSetValueAsInt(int v)
    {
        value = String.valueOf(v);
    }

    /**
     * Set a Date Value of the attribute. Stored in value as a long
     * 
     * @param v
     */
    public void kkSetValueAsDate(Date v)
    {
        if (v == null)
        {
            value = null;
        }
        else
        {
            // Stores epoch milliseconds as decimal text. For example, new Date(1500) is stored as
            // "1500".
            value = Long.toString(v.getTime());
        }
    }

     /**
     * Set a boolean Value of the attribute. Stored in value as a String
     * 
     * @param v
     */
    public void kkSetValueAsBoolean(boolean v)
    {
        if (v)
        {
            value = "true";
        }
        else
        {
            value = "false";
        }
    }

    /**
     * Set a String Value of the attribute
     * 
     * @param v
     */
    public void kkSetValueAsString(String v)
    {
        value = v;
    }

    /**
     * Set a BigDecimal value of the attribute
     * 
     * @param v
     */
    public void kkSetValueAsBigDecimal(BigDecimal v)
    {
        if (v == null)
        {
            value = null;
        } else
        {
            // toPlainString avoids exponent notation, so the text parses back in
            // kkGetValueAsBigDecimal. For example, a value of 1E+3 is stored as "1000".
            value = v.toPlainString();
        }
    }
    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }
    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }
    /**
     * @return the validation
     */
    public String getValidation()
    {
        return validation;
    }
    /**
     * @param validation the validation to set
     */
    public void setValidation(String validation)
    {
        this.validation = validation;
    }
    /**
     * @return the type
     */
    public int getType()
    {
        return type;
    }
    /**
     * @param type the type to set
     */
    public void setType(int type)
    {
        this.type = type;
    }
    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }
    /**
     * @param custom1 the custom1 to set
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }
    /**
     * @return the custom2
     */
    public String getCustom2()
    {
        return custom2;
    }
    /**
     * @param custom2 the custom2 to set
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }
    /**
     * @return the custom3
     */
    public String getCustom3()
    {
        return custom3;
    }
    /**
     * @param custom3 the custom3 to set
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return the dateAdded
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded the dateAdded to set
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }
    /**
     * @return the value
     */
    public String getValue()
    {
        return value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value)
    {
        this.value = value;
    }
    /**
     * @return the msgCatKey
     */
    public String getMsgCatKey()
    {
        return msgCatKey;
    }
    /**
     * @param msgCatKey the msgCatKey to set
     */
    public void setMsgCatKey(String msgCatKey)
    {
        this.msgCatKey = msgCatKey;
    }

    /**
     * @return the template
     */
    public String getTemplate()
    {
        return template;
    }

    /**
     * @param template the template to set
     */
    public void setTemplate(String template)
    {
        this.template = template;
    }

    /**
     * @return the setFunction
     */
    public String getSetFunction()
    {
        return setFunction;
    }

    /**
     * @param setFunction the setFunction to set
     */
    public void setSetFunction(String setFunction)
    {
        this.setFunction = setFunction;
    }

    /**
     * @return the facetNumber
     */
    public int getFacetNumber()
    {
        return facetNumber;
    }

    /**
     * @param facetNumber the facetNumber to set
     */
    public void setFacetNumber(int facetNumber)
    {
        this.facetNumber = facetNumber;
    }

    /**
     * @return the custom4
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4 the custom4 to set
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return the custom5
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5 the custom5 to set
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return the templateName
     */
    public String getTemplateName()
    {
        return templateName;
    }

    /**
     * @param templateName the templateName to set
     */
    public void setTemplateName(String templateName)
    {
        this.templateName = templateName;
    }
}
