/*
 * Holds one catalog row: its id, name, description and two flags saying whether the catalog's own
 * prices and quantities are used. An object can be built empty and filled through setters, or
 * built straight from a database record. In the second case the criteria's select columns decide
 * which field each record value goes to. toString lists every field on its own line.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCatalogPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

public class AdminCatalog  implements AdminObjectIf
{
    private int id;

    private String name;

    private String description;

    /**
     * This flag and the quantities flag below start true. The record constructor only changes them
     * when it finds their column, so a query that does not select that column leaves the flag on.
     */
    private boolean useCatalogPrices = true;

    private boolean useCatalogQuantities = true;

    /**
     * Default constructor
     */
    public AdminCatalog()
    {
    }

    /**
     * Constructs an object from a result record returned from a database query
     * 
     * @param rec
     *            a record returned from a database query
     * @param crit
     *            the criteria used to execute the query
     * @throws DataSetException
     */
    public AdminCatalog(Record rec, KKCriteria crit) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Use select columns
        UniqueColumnList selectColumns = crit.getSelectColumns();
        // The select list and the record's values are walked in step. i is raised before the value
        // is read, so the column at list position k (counted from 0) is read as record value k+1.
        // Columns matched by bare name are handled below; any other column is skipped, and fields
        // whose column was not selected keep their defaults.
        int i = 0;
        while (i < selectColumns.size())
        {
            Column column = selectColumns.get(i++);
            String columnName = column.getColumnName();

            if (columnName.equals(BaseKkCatalogPeer.CATALOG_ID.getColumnName()))
            {
                this.id = krec.getValue(i).asInt();
            } else if (columnName.equals(BaseKkCatalogPeer.CAT_NAME.getColumnName()))
            {
                this.name = krec.getValue(i).asString();
            } else if (columnName.equals(BaseKkCatalogPeer.DESCRIPTION.getColumnName()))
            {
                this.description = krec.getValue(i).asString();
            } else if (columnName.equals(BaseKkCatalogPeer.USE_CAT_PRICES.getColumnName()))
            {
                // The column holds an integer: any non-zero value means true and 0 means false.
                this.useCatalogPrices = krec.getValue(i).asInt() != 0;
            } else if (columnName.equals(BaseKkCatalogPeer.USE_CAT_QUANTITIES.getColumnName()))
            {
                this.useCatalogQuantities = krec.getValue(i).asInt() != 0;
            }
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Catalog:\n");

        sb.append("id              = ").append(this.getId()).append("\n");
        sb.append("name            = ").append(this.getName()).append("\n");
        sb.append("description     = ").append(this.getDescription()).append("\n");
        sb.append("use prices      = ").append(this.isUseCatalogPrices()).append("\n");
        sb.append("use quantities  = ").append(this.isUseCatalogQuantities()).append("\n");

        return sb.toString();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isUseCatalogPrices()
    {
        return useCatalogPrices;
    }

    public void setUseCatalogPrices(boolean useCatalogPrices)
    {
        this.useCatalogPrices = useCatalogPrices;
    }

    public boolean isUseCatalogQuantities()
    {
        return useCatalogQuantities;
    }

    public void setUseCatalogQuantities(boolean useCatalogQuantities)
    {
        this.useCatalogQuantities = useCatalogQuantities;
    }
}
