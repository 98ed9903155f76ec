package com.konakart.bl;

import java.util.Date;
import java.util.List;

import org.apache.torque.om.NumberKey;

import com.konakart.app.DataDescriptor;
import com.konakart.app.KKEvent;
import com.konakart.app.KKEventSearch;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseKKEventPeer;
import com.workingdogs.village.Record;

/**
 * Event logic shared by the store and admin engines: the columns and search filters of the
 * kk_event table, and the reading and inserting of events.
 */
public class EventMgrShared
{
    /**
     * Selects every column of an event, in the order getKKEvents reads them.
     * 
     * @param c
     */
    public void addKKEventSelectCriteria(KKCriteria c)
    {
        // Order matters: getKKEvents reads columns 1 to 5 by position.
        c.addSelectColumn(BaseKKEventPeer.KK_EVENT_ID);
        c.addSelectColumn(BaseKKEventPeer.CODE);
        c.addSelectColumn(BaseKKEventPeer.SUBCODE);
        c.addSelectColumn(BaseKKEventPeer.VALUE);
        c.addSelectColumn(BaseKKEventPeer.DATE_ADDED);
    }

    /**
     * Adds a filter for each field of the search that is set.
     * 
     * @param search
     *            null sets no filter
     * @param c
     * @return true when at least one filter was added
     */
    public boolean addKKEventSearchCriteria(KKEventSearch search, KKCriteria c)
    {
        boolean isSelection = false;
        // A null search adds nothing and reports no selection.
        if (search == null)
        {
            return isSelection;
        }
        // -1 is the KKEventSearch default, meaning the field is not searched on.
        if (search.getCode() != -1)
        {
            c.add(BaseKKEventPeer.CODE, Integer.valueOf(search.getCode()));
            isSelection = true;
        }
        if (search.getSubcode() != -1)
        {
            c.add(BaseKKEventPeer.SUBCODE, Integer.valueOf(search.getSubcode()));
            isSelection = true;
        }
        if (search.getValue() != null)
        {
            c.add(BaseKKEventPeer.VALUE, search.getValue());
            isSelection = true;
        }
        return isSelection;
    }

    /**
     * Reads the events of the criteria, set up by addKKEventSelectCriteria, in the order of their
     * ids.
     * 
     * @param search
     * @param dataDesc
     *            (null OK) the offset and the limit of the events returned
     * @param c
     * @return the events
     * @throws Exception
     */
    public KKEvent[] getKKEvents(KKEventSearch search, DataDescriptor dataDesc, KKCriteria c)
            throws Exception
    {
        // Ordering by id keeps pages stable when a limit and an offset are set.
        c.addAscendingOrderByColumn(BaseKKEventPeer.KK_EVENT_ID);
        if (dataDesc != null)
        {
            c.setLimit(dataDesc.getLimit());
            // An offset of zero is skipped, leaving the criteria's own offset as it is.
            if (dataDesc.getOffset() != 0)
            {
                c.setOffset(dataDesc.getOffset());
            }
        }
        List<Record> rows = KKBasePeer.doSelect(c);
        KKEvent[] events = new KKEvent[rows.size()];
        for (int i = 0; i < events.length; i++)
        {
            Record rec = rows.get(i);
            events[i] = new KKEvent();
            // Record values are 1-based: 1 is the id and 5 the date, in the order of
            // addKKEventSelectCriteria.
            events[i].setId(rec.getValue(1).asInt());
            events[i].setCode(rec.getValue(2).asInt());
            events[i].setSubcode(rec.getValue(3).asInt());
            events[i].setValue(rec.getValue(4).asString());
            events[i].setDateAdded(rec.getValue(5).asUtilDate());
        }
        return events;
    }

    /**
     * Inserts the event, dated now.
     * 
     * @param event
     * @param c
     *            a fresh criteria
     * @return the id of the inserted event
     * @throws Exception
     */
    public int insertKKEvent(KKEvent event, KKCriteria c) throws Exception
    {
        c.addForInsert(BaseKKEventPeer.CODE, Integer.valueOf(event.getCode()));
        c.addForInsert(BaseKKEventPeer.SUBCODE, Integer.valueOf(event.getSubcode()));
        c.addForInsert(BaseKKEventPeer.VALUE, event.getValue());
        // The date is taken from this server's clock at insert time; event.getDateAdded is never
        // used.
        c.addForInsert(BaseKKEventPeer.DATE_ADDED, new Date());
        // The id returned is the key the database generates for the kk_event row, read back
        // through doInsert.
        return ((NumberKey) KKBasePeer.doInsert(c)).intValue();
    }
}
