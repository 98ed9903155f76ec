package com.norronix.blif;

import com.konakart.app.DataDescriptor;
import com.konakart.app.KKEvent;
import com.konakart.app.KKEventSearch;

/**
 * Interface providing methods for getting KonaKart events for the KonaKart
 * Admin application. This interface is what could be referred to as the
 * business layer.
 */
public interface AdminEventMgrIf {
	
	/**
	 * @param kkSearch
	 *            a representation of a search in the event table
	 * @param dataDesc
	 *            (null OK) Contains fields to help control the amount of data
	 *            returned and its sort order from the event table
	 * 
	 * @return Returns an array of KonaKart events
	 * 
	 * @throws Exception
	 */
	public KKEvent[] getKKEvents(KKEventSearch kkSearch, DataDescriptor dataDesc) throws Exception;
	
    /**
     * Deletes events based on values passed in the event search object. no fields
     * of the event search are mandatory, but at least one of them needs to be set
     * otherwise no rows get deleted.
     *
     * @param eventSearch
     * @throws Exception
     */
    public void deleteKKEvents(KKEventSearch eventSearch) throws Exception;

    /**
     * Inserts an event into the database
     *
     * @param evt
     * @return Returns the id of the inserted row
     * @throws Exception
     */
    public int insertKKEvent(KKEvent evt) throws Exception;

}
