package com.konakart.db;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Transaction;

/**
 * Transactions on a store's database.
 */
public class KKTorque
{
    /**
     * @param dbName
     *            the Torque database name (the store id), or null for the default database
     * @return a connection in a new transaction, ended by Transaction.commit or safeRollback
     * @throws TorqueException
     * @throws SQLException
     */
    public static Connection beginTransaction(String dbName) throws TorqueException, SQLException
    {
        // Torque 4 hands out the pool's connection as it is; the transaction needs autocommit off
        Connection conn = Transaction.begin(dbName == null ? Torque.getDefaultDB() : dbName);
        // Without this, each statement would commit on its own, and a rollback could not undo the
        // earlier ones.
        conn.setAutoCommit(false);
        // The caller owns the connection and must end it with Transaction.commit or safeRollback.
        return conn;
    }
}
