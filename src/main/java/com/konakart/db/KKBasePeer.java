package com.konakart.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.torque.Column;
import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.criteria.FromElement;
import org.apache.torque.criteria.SqlEnum;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.sql.Query;
import org.apache.torque.sql.SqlBuilder;
import org.apache.torque.util.Criteria;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

/**
 * Runs the statements built from KKCriteria. Without a connection each call takes its own from
 * Torque and gives it back; with one it works inside the caller's transaction.
 */
public class KKBasePeer
{
    /**
     * @param c
     * @return the rows, read 1-based in the order of the select columns
     * @throws TorqueException
     */
    public static List<Record> doSelect(KKCriteria c) throws TorqueException
    {
        return doSelect(c, null);
    }

    /**
     * @param c
     * @param conn
     *            the transaction's connection, or null
     * @return the rows, read 1-based in the order of the select columns
     * @throws TorqueException
     */
    public static List<Record> doSelect(KKCriteria c, Connection conn) throws TorqueException
    {
        Query q = SqlBuilder.buildQuery(c);
        // When SqlBuilder leaves the FROM clause empty, the tables of the selected columns are
        // added so the SQL still names its tables.
        if (q.getFromClause().isEmpty())
        {
            for (String table : c.getSelectTables())
            {
                q.getFromClause().add(new FromElement(table));
            }
        }
        // Offset 0 and max -1 read every row; any paging must be in the SQL the criteria built.
        return runQuery(q.toString(), q.getPreparedStatementReplacements(), 0, -1, c.getDbName(),
                conn);
    }

    /**
     * Inserts a row from the values added with addForInsert and with add.
     * 
     * @param c
     * @return the generated key, or null when the table generates none
     * @throws TorqueException
     */
    public static ObjectKey doInsert(KKCriteria c) throws TorqueException
    {
        return doInsert(c, null);
    }

    /**
     * Inserts a row from the values added with addForInsert and with add.
     * 
     * @param c
     * @param conn
     *            the transaction's connection, or null
     * @return the generated key, or null when the table generates none
     * @throws TorqueException
     */
    public static ObjectKey doInsert(KKCriteria c, Connection conn) throws TorqueException
    {
        // The addForInsert values come first and win over an add on the same column.
        Map<Column, Object> values = getValues(c);
        if (values.isEmpty())
        {
            throw new TorqueException("No values to insert");
        }
        StringBuffer cols = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        for (Column col : values.keySet())
        {
            // Columns and placeholders come from the same key order, so each value binds to its
            // own column.
            cols.append(cols.length() == 0 ? "" : ", ").append(col.getColumnName());
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        // All values must belong to one table; the table is taken from the first column.
        String sql = "INSERT INTO " + values.keySet().iterator().next().getTableName() + " ("
                + cols + ") VALUES (" + marks + ")";
        Connection con = (conn == null) ? Torque.getConnection(c.getDbName()) : conn;
        // RETURN_GENERATED_KEYS lets the database-generated id be read back.
        try (PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS))
        {
            bind(ps, new ArrayList<Object>(values.values()));
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys())
            {
                // A missing key or a SQL NULL key gives null rather than an exception.
                if (rs.next() && rs.getBigDecimal(1) != null)
                {
                    return new NumberKey(rs.getBigDecimal(1));
                }
            }
            return null;
        } catch (SQLException e)
        {
            // The SQL goes into the message to show which statement failed; the bound values do
            // not.
            throw new TorqueException(sql + " : " + e.getMessage(), e);
        } finally
        {
            // Only a connection taken here is closed; a caller's connection stays open for its
            // transaction.
            release(con, conn);
        }
    }

    /**
     * @param where
     *            the criteria that select the rows
     * @param values
     *            the criteria whose addForInsert and add values are set
     * @return the number of rows updated
     * @throws TorqueException
     */
    public static int doUpdate(KKCriteria where, KKCriteria values) throws TorqueException
    {
        return doUpdate(where, values, null);
    }

    /**
     * @param where
     *            the criteria that select the rows
     * @param values
     *            the criteria whose addForInsert and add values are set
     * @param conn
     *            the transaction's connection, or null
     * @return the number of rows updated
     * @throws TorqueException
     */
    public static int doUpdate(KKCriteria where, KKCriteria values, Connection conn)
            throws TorqueException
    {
        Map<Column, Object> set = getValues(values);
        if (set.isEmpty())
        {
            throw new TorqueException("No values to update");
        }
        StringBuffer sql = new StringBuffer("UPDATE ");
        sql.append(set.keySet().iterator().next().getTableName()).append(" SET ");
        // The SET values bind first and the WHERE replacements are appended after them, matching
        // the order of ? in the SQL.
        List<Object> replacements = new ArrayList<Object>(set.values());
        boolean first = true;
        for (Column col : set.keySet())
        {
            sql.append(first ? "" : ", ").append(col.getColumnName()).append(" = ?");
            first = false;
        }
        // An empty where criteria adds no WHERE, so every row of the table is updated.
        appendWhere(sql, replacements, where);
        return executeUpdate(sql.toString(), replacements, where.getDbName(), conn);
    }

    /**
     * @param c
     *            the criteria that select the rows
     * @param tableName
     * @return the number of rows deleted
     * @throws TorqueException
     */
    public static int doDelete(KKCriteria c, String tableName) throws TorqueException
    {
        return doDelete(c, tableName, null);
    }

    /**
     * @param c
     *            the criteria that select the rows
     * @param tableName
     * @param conn
     *            the transaction's connection, or null
     * @return the number of rows deleted
     * @throws TorqueException
     */
    public static int doDelete(KKCriteria c, String tableName, Connection conn)
            throws TorqueException
    {
        StringBuffer sql = new StringBuffer("DELETE FROM ").append(tableName);
        List<Object> replacements = new ArrayList<Object>();
        // With empty criteria there is no WHERE and every row of the table is deleted.
        appendWhere(sql, replacements, c);
        return executeUpdate(sql.toString(), replacements, c.getDbName(), conn);
    }

    /**
     * @param c
     * @return the SQL of the select, for logging
     * @throws TorqueException
     */
    public static String createQueryString(KKCriteria c) throws TorqueException
    {
        return SqlBuilder.buildQuery(c).toString();
    }

    /**
     * @param sql
     * @return the number of rows changed
     * @throws TorqueException
     */
    public static int executeStatement(String sql) throws TorqueException
    {
        // A null dbName means Torque's default database.
        return executeUpdate(sql, new ArrayList<Object>(), null, null);
    }

    /**
     * @param sql
     * @param conn
     *            the transaction's connection, or null
     * @return the number of rows changed
     * @throws TorqueException
     */
    public static int executeStatement(String sql, Connection conn) throws TorqueException
    {
        return executeUpdate(sql, new ArrayList<Object>(), null, conn);
    }

    /**
     * @param sql
     * @return the rows of a raw query
     * @throws TorqueException
     */
    public static List<Record> executeQuery(String sql) throws TorqueException
    {
        return executeQuery(sql, null);
    }

    /**
     * @param sql
     * @param dbName
     *            the Torque database, or null for the default one
     * @return the rows of a raw query
     * @throws TorqueException
     */
    public static List<Record> executeQuery(String sql, String dbName) throws TorqueException
    {
        return runQuery(sql, new ArrayList<Object>(), 0, -1, dbName, null);
    }

    /**
     * @param sql
     * @param offset
     *            the number of rows to skip
     * @param pageSize
     *            the maximum number of rows, -1 for all
     * @param dbName
     *            the Torque database, or null for the default one
     * @param singleRecord
     *            when true, at most one row is returned
     * @return one page of the rows of a raw query
     * @throws TorqueException
     */
    public static List<Record> executeQuery(String sql, int offset, int pageSize, String dbName,
            boolean singleRecord) throws TorqueException
    {
        // singleRecord overrides pageSize with a max of 1; e.g. offset 20 returns at most the 21st
        // row.
        return runQuery(sql, new ArrayList<Object>(), offset, singleRecord ? 1 : pageSize, dbName,
                null);
    }

    /*
     * The values of an insert or update: the addForInsert values, then the EQUAL criteria added
     * with add.
     */
    private static Map<Column, Object> getValues(KKCriteria c)
    {
        // LinkedHashMap keeps insertion order, which fixes the column and bind order; e.g.
        // addForInsert(CODE) then add(VALUE) binds CODE first.
        Map<Column, Object> values = new LinkedHashMap<Column, Object>(c.getInsertValues());
        for (Criteria.Criterion crit : c.values())
        {
            // Only EQUAL criteria count as values; other comparisons are left out here.
            if (SqlEnum.EQUAL.equals(crit.getComparison()) && !values.containsKey(crit.getColumn()))
            {
                values.put(crit.getColumn(), crit.getValue());
            }
        }
        return values;
    }

    /*
     * Appends the WHERE part of the criteria, if it has one
     */
    private static void appendWhere(StringBuffer sql, List<Object> replacements, KKCriteria c)
            throws TorqueException
    {
        // An empty criteria gives no WHERE clause at all.
        if (c.isEmpty())
        {
            return;
        }
        Query q = SqlBuilder.buildQuery(c);
        if (!q.getWhereClause().isEmpty())
        {
            // The parts are joined with AND, and their replacements go after any already in the
            // list.
            sql.append(" WHERE ").append(String.join(" AND ", q.getWhereClause()));
            replacements.addAll(q.getWhereClausePreparedStatementReplacements());
        }
    }

    private static List<Record> runQuery(String sql, List<Object> replacements, int offset,
            int max, String dbName, Connection conn) throws TorqueException
    {
        Connection con = (conn == null) ? Torque.getConnection(dbOrDefault(dbName)) : conn;
        QueryDataSet qds = null;
        try (PreparedStatement ps = con.prepareStatement(sql))
        {
            bind(ps, replacements);
            qds = new ResultDataSet(ps.executeQuery(), sql);
            // Skips offset rows and reads at most max rows; a negative max reads all of them.
            qds.fetchRecords(offset, max);
            List<Record> rows = new ArrayList<Record>();
            for (int i = 0; i < qds.size(); i++)
            {
                rows.add(qds.getRecord(i));
            }
            return rows;
        } catch (Exception e)
        {
            throw new TorqueException(sql + " : " + e.getMessage(), e);
        } finally
        {
            // qds is still null when the query failed before the data set was made.
            if (qds != null)
            {
                try
                {
                    // Errors on close are swallowed so they cannot replace the query's result or
                    // its own exception.
                    qds.close();
                } catch (Exception e)
                {
                    // already failed or read
                }
            }
            release(con, conn);
        }
    }

    private static int executeUpdate(String sql, List<Object> replacements, String dbName,
            Connection conn) throws TorqueException
    {
        Connection con = (conn == null) ? Torque.getConnection(dbOrDefault(dbName)) : conn;
        try (PreparedStatement ps = con.prepareStatement(sql))
        {
            bind(ps, replacements);
            return ps.executeUpdate();
        } catch (SQLException e)
        {
            throw new TorqueException(sql + " : " + e.getMessage(), e);
        } finally
        {
            release(con, conn);
        }
    }

    private static void bind(PreparedStatement ps, List<Object> values) throws SQLException
    {
        for (int i = 0; i < values.size(); i++)
        {
            Object v = values.get(i);
            // Keys are unwrapped to their plain value for the driver.
            if (v instanceof ObjectKey)
            {
                v = ((ObjectKey) v).getValue();
            }
            // A java.util.Date becomes a Timestamp so the driver gets a JDBC type and the time of
            // day is kept; java.sql.Date and Timestamp pass through unchanged.
            if (v instanceof Date && !(v instanceof java.sql.Date || v instanceof Timestamp))
            {
                v = new Timestamp(((Date) v).getTime());
            }
            // JDBC parameters are 1-based.
            ps.setObject(i + 1, v);
        }
    }

    private static String dbOrDefault(String dbName)
    {
        return (dbName == null) ? Torque.getDefaultDB() : dbName;
    }

    /*
     * A data set over a result set that knows its query, so that village does not ask the rows
     * for a single table name (a join has several). A negative max fetches every row.
     */
    private static class ResultDataSet extends QueryDataSet
    {
        ResultDataSet(ResultSet rs, String sql) throws SQLException, DataSetException
        {
            super(rs);
            // Set after super because Java runs the superclass constructor before any field of the
            // subclass can be assigned.
            selectString = new StringBuffer(sql);
        }
    }

    /*
     * Gives back a connection this class took itself
     */
    private static void release(Connection con, Connection callersConn)
    {
        // A null caller's connection means this class took the connection itself, so it must close
        // it.
        if (callersConn == null)
        {
            Torque.closeConnection(con);
        }
    }
}
