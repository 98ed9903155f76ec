package com.konakart.db;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.torque.Column;
import org.apache.torque.sql.Query;
import org.apache.torque.util.Criteria;

/**
 * Torque criteria with the values of an insert or of the SET part of an update, and the tables of
 * the select columns, so that a count whose select list was cleared still names its FROM table.
 */
public class KKCriteria extends Criteria
{
    private static final long serialVersionUID = 1L;

    /** Values added with addForInsert, in the order they were added */
    private final Map<Column, Object> insertValues = new LinkedHashMap<Column, Object>();

    /** Tables of the columns added with addSelectColumn(Column) */
    private final Set<String> selectTables = new LinkedHashSet<String>();

    private String storeId;

    private Object peerImpl;

    /**
     * Criteria stay a SELECT until setType is called; clear leaves the type, the store id and the
     * peer as they are.
     */
    private Query.Type type = Query.Type.SELECT;

    /**
     * Criteria on the default database
     */
    public KKCriteria()
    {
        super();
    }

    /**
     * Adds a value for an insert, or for the SET part of an update.
     * 
     * @param column
     * @param value
     * @return this
     */
    public KKCriteria addForInsert(Column column, Object value)
    {
        // Putting a value for a column that is already there replaces the value but keeps the
        // column's first position in the insert order.
        insertValues.put(column, value);
        return this;
    }

    /**
     * @return the values added with addForInsert
     */
    public Map<Column, Object> getInsertValues()
    {
        // This is the live map, so changes made through it change these criteria.
        return insertValues;
    }

    @Override
    public Criteria addSelectColumn(Column column)
    {
        // A column without a table name adds no FROM table, so a count built only from such
        // columns has no table to name.
        if (column.getTableName() != null)
        {
            // The set keeps each table once, in the order it was first added.
            selectTables.add(column.getTableName());
        }
        return super.addSelectColumn(column);
    }

    /**
     * @return the tables of the columns added with addSelectColumn(Column)
     */
    public Set<String> getSelectTables()
    {
        return selectTables;
    }

    /**
     * Clears the criteria, the insert values and the select tables. The store id stays.
     */
    @Override
    public void clear()
    {
        super.clear();
        insertValues.clear();
        selectTables.clear();
    }

    /**
     * @param column
     * @return true when a criterion on the column has been added
     */
    public boolean containsKey(Column column)
    {
        return keySet().contains(column);
    }

    /**
     * @param column
     * @param values
     * @return this
     */
    public Criteria addIn(Column column, int[] values)
    {
        // Each int is boxed so that the Object-array addIn of Criteria receives it. An empty array
        // is passed on as an empty Integer array.
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++)
        {
            boxed[i] = Integer.valueOf(values[i]);
        }
        return super.addIn(column, boxed);
    }

    /**
     * A criterion for a string search. Rule 4 wraps the text in pre and post; other rules go
     * through getSearch.
     * 
     * @param column
     * @param text
     * @param pre
     * @param post
     * @param rule
     * @param ignoreCase
     * @return the criterion
     */
    public Criteria.Criterion getNewCriterion(Column column, String text, String pre, String post,
            int rule, boolean ignoreCase)
    {
        Criteria.Criterion c;
        // Rule 4 takes the caller's pre and post instead of the % that getSearch would add. For
        // example, text "ab" with pre "_" and post "%" gives "_ab%".
        if (rule == 4)
        {
            c = getNewCriterion(column, pre + text + post, LIKE);
        } else
        {
            KKSearch s = getSearch(text, rule);
            c = getNewCriterion(column, s.getSearchString(), s.getSearchCriteria());
        }
        // The ignore-case flag applies to every rule, rule 4 included.
        return c.setIgnoreCase(ignoreCase);
    }

    /**
     * The search string and comparison of a search rule: 0 exact, 1 begins with, 2 ends with, 3
     * and 4 contains, 5 not exactly, 6 does not begin with, 7 does not end with, 8 does not
     * contain.
     * 
     * @param text
     * @param rule
     * @return the search
     */
    public static KKSearch getSearch(String text, int rule)
    {
        switch (rule)
        {
        case 1:
            // For example, "ab" becomes "ab%". The text is not escaped, so any % or _ in it also
            // acts as a wildcard.
            return new KKSearch(text + "%", LIKE);
        case 2:
            return new KKSearch("%" + text, LIKE);
        case 3:
        case 4:
            return new KKSearch("%" + text + "%", LIKE);
        case 5:
            return new KKSearch(text, NOT_EQUAL);
        case 6:
            return new KKSearch(text + "%", NOT_LIKE);
        case 7:
            return new KKSearch("%" + text, NOT_LIKE);
        case 8:
            return new KKSearch("%" + text + "%", NOT_LIKE);
        // Rule 0, and any rule not listed above (negative ones included), is an exact match.
        default:
            return new KKSearch(text, EQUAL);
        }
    }

    /**
     * @param storeId
     */
    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    /**
     * @param peerImpl
     */
    public void setPeerImpl(Object peerImpl)
    {
        this.peerImpl = peerImpl;
    }

    /**
     * @param type
     */
    public void setType(Query.Type type)
    {
        this.type = type;
    }
}
