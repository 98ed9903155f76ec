package com.konakart.db;

import org.apache.torque.Torque;
import org.apache.torque.adapter.MysqlAdapter;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import com.workingdogs.village.Value;

/**
 * A row read by KKBasePeer.doSelect. Values are read 1-based in the order of the select columns.
 */
public class KKRecord
{
    private final Record record;

    /**
     * @param record
     */
    public KKRecord(Record record)
    {
        this.record = record;
    }

    /**
     * @param i
     *            the 1-based position of the select column
     * @return the value
     * @throws DataSetException
     */
    public Value getValue(int i) throws DataSetException
    {
        // Positions start at 1, so the first select column is 1, not 0.
        return record.getValue(i);
    }

    /**
     * @return true when the default database is MySQL or MariaDB
     */
    public static boolean isMySQL()
    {
        try
        {
            // Any failure to get the adapter, such as Torque not being initialised, gives false
            // instead of throwing.
            return Torque.getAdapter(Torque.getDefaultDB()) instanceof MysqlAdapter;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * @return true when the default database is DB2, for which this runtime has no adapter
     */
    public static boolean isDB2()
    {
        // This always returns false, whatever database is configured.
        return false;
    }
}
