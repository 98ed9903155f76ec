package com.norronix.bl;

import com.konakart.app.DataDescriptor;
import com.konakart.app.KKEvent;
import com.konakart.app.KKEventSearch;
import com.konakart.bl.EventMgrShared;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseKKEventPeer;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminEventMgrIf;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads, inserts and deletes KKEvents
 */
public class AdminEventMgr extends AdminBaseMgr implements AdminEventMgrIf
{
    /** the log */
    protected static Log log = LogFactory.getLog(AdminEventMgr.class);

    // Ensure that the shared manager is not instantiated more than is needed
    private EventMgrShared sharedEventMgr = null;

    /**
     * Constructor
     * 
     * @param eng
     * @throws Exception
     */
    public AdminEventMgr(KKAdminIf eng) throws Exception
    {
        init(eng);
    }


    /**
     * @see com.norronix.blif.AdminEventMgrIf#getKKEvents(com.konakart.app.KKEventSearch, com.konakart.app.DataDescriptor)
     */
    @Override
    public KKEvent[] getKKEvents(KKEventSearch search, DataDescriptor dataDesc) throws Exception
    {
        KKCriteria crit = getNewCriteria(true);

        // Select columns are added before the search filters so the returned rows can be built
        // into KKEvent objects.
        getSharedEventMgr().addKKEventSelectCriteria(crit);

        getSharedEventMgr().addKKEventSearchCriteria(search, crit);

        return getSharedEventMgr().getKKEvents(search, dataDesc, crit);
    }

    /**
     * @see com.norronix.blif.AdminEventMgrIf#deleteKKEvents(com.konakart.app.KKEventSearch)
     */
    @Override
    public void deleteKKEvents(KKEventSearch search) throws Exception
    {
        KKCriteria crit = getNewCriteria(true);

        // Only the search filters are added; a search with no filters deletes no events, as
        // AdminEventMgrIf says.
        if (!getSharedEventMgr().addKKEventSearchCriteria(search, crit))
        {
            return;
        }

        KKBasePeer.doDelete(crit, BaseKKEventPeer.TABLE_NAME);
    }

    /**
     * @see com.norronix.blif.AdminEventMgrIf#insertKKEvent(com.konakart.app.KKEvent)
     */
    @Override
    public int insertKKEvent(KKEvent event) throws Exception
    {
        checkRequired(event, "KKEvent", "event");

        KKCriteria crit = getNewCriteria(true);

        // Each insert gets a fresh criteria object, so values from an earlier call cannot be
        // written again.
        return getSharedEventMgr().insertKKEvent(event, crit);
    }

    /**
     * Returns the shared manager, instantiating it first if necessary
     * @return EventMgrShared
     */
    public EventMgrShared getSharedEventMgr()
    {
        // Created lazily once per manager instance; no lock is taken, so concurrent first calls on
        // one instance can each create their own.
        if (sharedEventMgr == null)
        {
            sharedEventMgr = new EventMgrShared();
        }
        return sharedEventMgr;
    }

    /**
     * Method for setting the shared manager
     * @param sharedEventMgr
     */
    public void setSharedEventMgr(EventMgrShared sharedEventMgr)
    {
        this.sharedEventMgr = sharedEventMgr;
    }

}
