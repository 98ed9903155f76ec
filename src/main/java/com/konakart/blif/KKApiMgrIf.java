package com.konakart.blif;

/**
 * Times API calls.
 */
public interface KKApiMgrIf
{
    /**
     * @param apiName
     * @param log
     *            whether the call is logged
     * @return the call being timed
     */
    public KKApiObjIf apiStart(String apiName, boolean log);

    /**
     * @param apiObj
     *            a call from apiStart
     * @return the milliseconds since the call started
     */
    public long getElapsedMS(KKApiObjIf apiObj);
}
