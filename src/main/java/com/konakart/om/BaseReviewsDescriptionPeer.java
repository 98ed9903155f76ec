package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table reviews_description: its name and the columns the code uses.
 */
public class BaseReviewsDescriptionPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "reviews_description";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * The column is "languages_id", with an s, unlike "language_id" in the products description
     * and options peers.
     */
    public static final ColumnMap LANGUAGES_ID = new ColumnMap("languages_id", TABLE);
    public static final ColumnMap REVIEWS_ID = new ColumnMap("reviews_id", TABLE);
    public static final ColumnMap REVIEWS_TEXT = new ColumnMap("reviews_text", TABLE);
}
