/*
 * Hands out a token stamped with the current wall-clock time at apiStart, logging the start at
 * debug level when asked; getElapsedMS subtracts that stamp from the time now. Each token holds
 * only its start time, and the manager keeps no state between calls.
 */
package com.konakart.bl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.konakart.blif.KKApiMgrIf;
import com.konakart.blif.KKApiObjIf;

/**
 * Times API calls with the system clock.
 */
public class KKApiMgr implements KKApiMgrIf
{
    private static Log log = LogFactory.getLog(KKApiMgr.class);

    /** A call being timed */
    private static class ApiObj implements KKApiObjIf
    {
        /**
         * Set when the token is constructed, which is inside apiStart.
         */
        private final long startMS = System.currentTimeMillis();
    }

    public KKApiObjIf apiStart(String apiName, boolean logCall)
    {
        // The level check comes first so the message string is only built when it will be written.
        if (logCall && log.isDebugEnabled())
        {
            log.debug("API call " + apiName + " started");
        }
        return new ApiObj();
    }

    public long getElapsedMS(KKApiObjIf apiObj)
    {
        // A KKApiObjIf not made by this class's apiStart fails the cast with ClassCastException,
        // and a null one throws NullPointerException.
        return System.currentTimeMillis() - ((ApiObj) apiObj).startMS;
    }
}
