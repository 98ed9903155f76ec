/*
 * Declares Torque metadata for the reviews table through static constants alone. One TableMap,
 * built with a null DatabaseMap, is shared by twelve ColumnMap fields.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table reviews: its name and the columns the code uses.
 */
public class BaseReviewsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "reviews";

    /**
     * Must precede the ColumnMaps, because static initialisation runs in textual order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    /**
     * CUSTOMERS_ID sorts after CUSTOM3 because '3' comes before 'E' in ASCII. CUSTOMERS_NAME
     * follows it because "ID" sorts before "NA".
     */
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap CUSTOMERS_NAME = new ColumnMap("customers_name", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap REVIEWS_ID = new ColumnMap("reviews_id", TABLE);
    public static final ColumnMap REVIEWS_RATING = new ColumnMap("reviews_rating", TABLE);
    public static final ColumnMap REVIEWS_READ = new ColumnMap("reviews_read", TABLE);
    public static final ColumnMap STATE = new ColumnMap("state", TABLE);
}
