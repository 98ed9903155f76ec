package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table promotion_to_manufacturer: its name and the columns the code uses.
 */
public class BasePromotionToManufacturerPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "promotion_to_manufacturer";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * MANUFACTURERS_ID here is a column of promotion_to_manufacturer, separate from
     * BaseProductsPeer.MANUFACTURERS_ID.
     */
    public static final ColumnMap MANUFACTURERS_ID = new ColumnMap("manufacturers_id", TABLE);
    public static final ColumnMap PROMOTION_ID = new ColumnMap("promotion_id", TABLE);
}
