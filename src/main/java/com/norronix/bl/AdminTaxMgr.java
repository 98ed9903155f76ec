/*
 * Reads and writes the admin data behind tax setup: countries, zones, tax classes, tax areas (geo
 * zones), sub zones linking a country and zone to a tax area, and tax rates. Each paged search
 * first runs a count query and then a limited select, both filtered by one shared
 * addXSearchCriteria helper, with addXOrderBy choosing the sort. Deletes and updates first call
 * the matching doesXExist check, and updates run their UPDATE on a transaction connection.
 * Per-store tax settings live in a static map of StaticData, filled by refreshConfigs (called from
 * the constructor) and read by getTaxQuantityRule and getTaxScale.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseCountriesPeer;
import com.konakart.om.BaseGeoZonesPeer;
import com.konakart.om.BaseTaxClassPeer;
import com.konakart.om.BaseTaxRatesPeer;
import com.konakart.om.BaseZonesPeer;
import com.konakart.om.BaseZonesToGeoZonesPeer;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCountrySearch;
import com.norronix.app.AdminCountrySearchResult;
import com.norronix.app.AdminGeoZone;
import com.norronix.app.AdminGeoZoneSearch;
import com.norronix.app.AdminGeoZoneSearchResult;
import com.norronix.app.AdminSubZone;
import com.norronix.app.AdminSubZoneSearch;
import com.norronix.app.AdminSubZoneSearchResult;
import com.norronix.app.AdminTaxClass;
import com.norronix.app.AdminTaxClassSearch;
import com.norronix.app.AdminTaxClassSearchResult;
import com.norronix.app.AdminTaxRate;
import com.norronix.app.AdminTaxRateSearch;
import com.norronix.app.AdminTaxRateSearchResult;
import com.norronix.app.AdminZone;
import com.norronix.app.AdminZoneSearch;
import com.norronix.app.AdminZoneSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminTaxMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Methods to support taxes
 */
public class AdminTaxMgr extends AdminBaseMgr implements AdminTaxMgrIf
{
    /**
     * storage of static data per store
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Gets all countries
     * 
     * @return All countries
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminCountry[] getAllCountriesFull() throws DataSetException, TorqueException, KKAdminException
    {

        // Build the criteria
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        // Seven country columns are selected here, and getCountryByName, getCountryById and
        // getCountries select the same seven, so every AdminCountry built in this class is read
        // from the same column set.
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ID);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_2);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_3);
        crit.addSelectColumn(BaseCountriesPeer.ADDRESS_FORMAT_ID);
        crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);
        crit.addSelectColumn(BaseCountriesPeer.ACTIVE);
        // Rows are sorted by country name ascending, and there is no filter, offset or limit, so
        // every row the criteria can see is returned in one array.
        crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        List<Record> list = KKBasePeer.doSelect(crit);
        // The array is sized from the result list and filled in list order; an empty table gives a
        // zero-length array rather than null.
        AdminCountry[] retArray = new AdminCountry[list.size()];
        int i = 0;
        for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
        {
            Record rec = iter.next();
            // Each record is turned into an AdminCountry from the record and the criteria that
            // selected its columns.
            AdminCountry pm = new AdminCountry(rec, crit);
            retArray[i++] = pm;
        }
        return retArray;
    }

    /**
     * Get a country based on its name
     * 
     * @param countryName
     * @return Returns a country object
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCountry getCountryByName(String countryName) throws KKAdminException, TorqueException,
            DataSetException
    {
        // The name is checked with checkRequired before any query is built, so a missing name
        // never reaches the database.
        checkRequired(countryName, "String", "countryName");

        Record rec = null;
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ID);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_2);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_3);
        crit.addSelectColumn(BaseCountriesPeer.ADDRESS_FORMAT_ID);
        crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);
        crit.addSelectColumn(BaseCountriesPeer.ACTIVE);
        // The name is matched with plain equality rather than LIKE, so a partial name such as
        // "Fran" finds nothing; whether a difference in case still matches depends on the
        // database's collation.
        crit.add(BaseCountriesPeer.COUNTRIES_NAME, countryName);
        Iterator<Record> it = KKBasePeer.doSelect(crit).iterator();
        // Only the first returned row is used; when no country has this name the method returns
        // null instead of throwing.
        if (it.hasNext())
        {
            rec = it.next();
            return new AdminCountry(rec, crit);
        }
        return null;
    }

    /**
     * Get a country based on its id
     * 
     * @param id
     * @return Returns a country object
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCountry getCountryById(int id) throws KKAdminException, TorqueException, DataSetException
    {
        Record rec = null;
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ID);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_2);
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_3);
        crit.addSelectColumn(BaseCountriesPeer.ADDRESS_FORMAT_ID);
        crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);
        crit.addSelectColumn(BaseCountriesPeer.ACTIVE);
        // The id is matched by equality; an id with no row, such as 0 or -1, makes the method
        // return null.
        crit.add(BaseCountriesPeer.COUNTRIES_ID, id);
        Iterator<Record> it = KKBasePeer.doSelect(crit).iterator();
        if (it.hasNext())
        {
            rec = it.next();
            return new AdminCountry(rec, crit);
        }
        return null;
    }

    /**
     * Gets all tax classes
     * 
     * @return All tax classes
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminTaxClass[] getAllTaxClassesFull() throws DataSetException, TorqueException, KKAdminException
    {

        // Build the criteria
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        // Six tax class columns are read here, including DATE_ADDED and LAST_MODIFIED, which
        // getTaxClasses does not select.
        crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_ID);
        crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
        crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION);
        crit.addSelectColumn(BaseTaxClassPeer.TAX_CODE);
        crit.addSelectColumn(BaseTaxClassPeer.DATE_ADDED);
        crit.addSelectColumn(BaseTaxClassPeer.LAST_MODIFIED);
        // Sorting is by id ascending, whereas getTaxClasses sorts by title unless the search names
        // another order.
        crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_ID);
        List<Record> list = KKBasePeer.doSelect(crit);
        AdminTaxClass[] retArray = new AdminTaxClass[list.size()];
        int i = 0;
        for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
        {
            Record rec = iter.next();
            AdminTaxClass pm = new AdminTaxClass(rec, crit);
            retArray[i++] = pm;
        }
        return retArray;
    }

    /**
     * Searches tax classes and returns every match in one result with no paging: offset 0, no
     * limit, and both total set size and max group size equal to the number of rows found. For
     * example 3 matching classes give offset 0, total 3, max group size 3 and an array of 3. A
     * null search adds no filters and sorts by title. Any failure, checked or not, is wrapped in a
     * KKAdminException.
     */
    public AdminTaxClassSearchResult getTaxClasses(AdminTaxClassSearch sm) throws KKAdminException
    {
        // The brief search description is only built when debug logging is on, and the null branch
        // avoids calling toStringBrief on a null search.
        if (log.isDebugEnabled())
        {
            if (sm != null)
            {
                log.debug("AdminTaxMgr().getTaxClasses() " + sm.toStringBrief());
            } else
            {
                log.debug("AdminTaxMgr().getTaxClasses(null)");
            }
        }

        try
        {

            AdminTaxClassSearchResult retSet = new AdminTaxClassSearchResult();
            retSet.setSearch(sm);

            // Only four columns are selected; the date columns are not read by this search.
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_ID);
            crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
            crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION);
            crit.addSelectColumn(BaseTaxClassPeer.TAX_CODE);

            // Filters are added before the order so both go into the same criteria; both helpers
            // accept a null search.
            addTaxClassSearchCriteria(crit, sm);
            addTaxClassOrderBy(crit, sm);

            // Set the limits
            crit.setOffset(0);

            // With no limit set the select returns all matching tax classes, in the order chosen
            // by addTaxClassOrderBy.
            List<Record> list = KKBasePeer.doSelect(crit);
            AdminTaxClass[] retArray = new AdminTaxClass[list.size()];
            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminTaxClass pm = new AdminTaxClass(rec, crit);
                retArray[i++] = pm;
            }
            // Because the whole match set is returned, total set size and max group size are both
            // set from the array length.
            retSet.setOffset(0);
            retSet.setTotalSetSize(retArray.length);
            retSet.setMaxGroupSize(retArray.length);
            retSet.setTaxClasses(retArray);
            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Deletes a tax class with the id passed in or throws an exception if it
     * cannot be found
     * 
     * @param id
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int deleteTaxClass(int id) throws KKAdminException
    {
        // The existence check runs first so a missing id gives a KKAdminException with a readable
        // message rather than a delete that removes nothing.
        try
        {
            // Get the record
            if (!doesTaxClassExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find TaxClass with id = " + id);
                }
                throw new KKAdminException("TaxClass with id " + id + " does not exist");
            }

            // Delete the record
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            // The fresh criteria is cleared so that the only condition the delete uses is the tax
            // class id added next.
            crit.clear();
            crit.add(BaseTaxClassPeer.TAX_CLASS_ID, id);

            // The delete runs without a transaction connection and touches only the tax class
            // table; tax rates that refer to this class through TAX_CLASS_ID are left as they are
            // by this method.
            KKBasePeer.doDelete(crit, BaseTaxClassPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("TaxClass with id = " + id + " has been deleted");
            }
            // The id passed in is returned, not a count of deleted rows.
            return id;

        } catch (KKAdminException kae)
        {
            // The exception from the existence check is rethrown unchanged so the generic catch
            // below does not wrap it a second time.
            throw kae;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Inserts a tax class. Doesn't insert the id of the existing record if one
     * exists.
     * 
     * @param pm
     * @return Returns the id of the record inserted
     * @throws RuntimeException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertTaxClass(AdminTaxClass pm) throws KKAdminException
    {
        try
        {

            // Only title, description, tax code and DATE_ADDED are written; the id is left for the
            // database to generate.
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            // The insert does not insert the taxClassId
            crit.addForInsert(BaseTaxClassPeer.TAX_CLASS_TITLE, pm.getTaxClassTitle());
            crit.addForInsert(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION, pm.getTaxClassDescription());
            crit.addForInsert(BaseTaxClassPeer.TAX_CODE, pm.getTaxCode());
            // DATE_ADDED is stamped with the current time on insert, while LAST_MODIFIED is only
            // written by updateTaxClass.
            crit.addForInsert(BaseTaxClassPeer.DATE_ADDED, new Date());

            // doInsert returns the generated primary key as a NumberKey, and its intValue is the
            // new id; if the database assigns 7, the method returns 7.
            NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled())
            {
                log.debug("TaxClass " + pm.getTaxClassTitle() + " has been inserted with key " + key.intValue());
            }
            return key.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Updates the tax class
     * 
     * @param pm
     * @return Returns the id of the record updated
     * @throws KKAdminException
     * @throws RuntimeException
     * @throws TorqueException
     * @throws SQLException
     */
    public int updateTaxClass(AdminTaxClass pm) throws KKAdminException
    {

        // The connection starts as null and is only set once a transaction begins, so each catch
        // block rolls back whatever connection exists at that point.
        Connection con = null;
        try
        {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria selectCrit = getNewCriteria(isMultiStoreShareCustomers());
            // The transaction is opened on the database named by selectCrit, and the UPDATE below
            // runs on this connection.
            con = KKTorque.beginTransaction(selectCrit.getDbName());
            // First check the record exists
            if (!doesTaxClassExist(pm.getTaxClassId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find TaxClass with Id = " + pm.getTaxClassId());
                }
                // This exception is thrown inside the try, so the KKAdminException catch rolls
                // back the open transaction and rethrows it unchanged.
                throw new KKAdminException("TaxClass with Id " + pm.getTaxClassId() + " does not exist");
            }

            // In an update, the addForInsert values on crit become the SET clause, while
            // selectCrit supplies the WHERE condition.
            crit.addForInsert(BaseTaxClassPeer.TAX_CLASS_TITLE, pm.getTaxClassTitle());
            crit.addForInsert(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION, pm.getTaxClassDescription());
            crit.addForInsert(BaseTaxClassPeer.TAX_CODE, pm.getTaxCode());
            // LAST_MODIFIED is set to now; DATE_ADDED is not written, so the original insert time
            // stays as it was.
            crit.addForInsert(BaseTaxClassPeer.LAST_MODIFIED, new Date());
            selectCrit.add(BaseTaxClassPeer.TAX_CLASS_ID, pm.getTaxClassId());
            // doUpdate(selectCrit, crit, con) changes the row whose TAX_CLASS_ID equals the
            // object's id, inside the open transaction.
            KKBasePeer.doUpdate(selectCrit, crit, con);
            // The commit comes before the log and return, so the caller only gets the id back once
            // the change is committed.
            Transaction.commit(con);
            if (log.isDebugEnabled())
            {
                log.debug("TaxClass with Id " + pm.getTaxClassId() + " has been updated");
            }

            // The id returned is the one already on the object, since an update does not create a
            // new key.
            return pm.getTaxClassId();

        } catch (RuntimeException e)
        {
            // Runtime, Torque and SQL failures each roll back the transaction and are wrapped in a
            // KKAdminException, so callers see one exception type.
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (KKAdminException kae)
        {
            Transaction.safeRollback(con);
            // A KKAdminException, such as the not-found case, is rethrown as it is after the
            // rollback so its message is kept.
            throw kae;
        }
    }

    /**
     * Builds the sort order for tax class searches.
     * 
     * @param crit
     * @param sm
     *            Can be null
     */
    protected void addTaxClassOrderBy(KKCriteria crit, AdminTaxClassSearch sm)
    {
        // A null search, a null order string or an empty order string all fall back to sorting by
        // title ascending.
        if ((sm == null) || (sm.getOrderBy() == null) || (sm.getOrderBy().length() == 0))
        {
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
            return;
        }

        // The order string is compared with equals, so it must match exactly, including case;
        // "order_by_name_ascending" would reach the warning branch.
        if (sm.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
        } else if (sm.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
        } else if (sm.getOrderBy().equals("ORDER_BY_DESCR_ASCENDING"))
        {
            // Description and tax code sorts each have an ascending and a descending form, giving
            // six recognised values in all.
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION);
        } else if (sm.getOrderBy().equals("ORDER_BY_DESCR_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION);
        } else if (sm.getOrderBy().equals("ORDER_BY_TAX_CODE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CODE);
        } else if (sm.getOrderBy().equals("ORDER_BY_TAX_CODE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseTaxClassPeer.TAX_CODE);
        } else
        {
            // An unknown order value is only logged as a warning and adds no ORDER BY, so the rows
            // come back in whatever order the database returns.
            log.warn("Unknown order by column specified: " + sm.getOrderBy());
        }
    }

    /**
     * Add the clauses to the criteria to support the tax class search
     * 
     * @param crit
     * @param sm
     * @return Returns the number of search clauses added
     */
    protected int addTaxClassSearchCriteria(KKCriteria crit, AdminTaxClassSearch sm)
    {
        // The counter tracks how many clauses were added; the callers in this class ignore the
        // returned value.
        int i = 0;
        if (sm == null)
        {
            return i;
        }

        // An id of -1 means no id filter; any other value, including 0, adds TAX_CLASS_ID equal to
        // that value, so an id of 5 restricts the search to class 5.
        if (sm.getId() != -1)
        {
            crit.add(BaseTaxClassPeer.TAX_CLASS_ID, sm.getId());
            i++;
        }

        // A null or empty title adds no clause, so leaving a field blank means it does not filter.
        if (sm.getTitle() != null && sm.getTitle().length() > 0)
        {
            // Rule 4 wraps the text with the configured search wildcards
            if (sm.getTitleRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseTaxClassPeer.TAX_CLASS_TITLE, getPreSearchText()
                        + sm.getTitle() + getPostSearchText(), Criteria.LIKE));
            } else
            {
                // For any rule other than 4, KKCriteria.getSearch turns the text and rule into a
                // search string and a comparison, and both are used to build the criterion on the
                // title column.
                KKSearch kks = KKCriteria.getSearch(sm.getTitle(), sm.getTitleRule());
                crit.add(crit.getNewCriterion(BaseTaxClassPeer.TAX_CLASS_TITLE, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        if (sm.getDescription() != null && sm.getDescription().length() > 0)
        {
            // Description follows the same pattern as title: rule 4 wraps the text in
            // getPreSearchText() and getPostSearchText() and compares with LIKE, while other rules
            // go through KKCriteria.getSearch.
            if (sm.getDescriptionRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION, getPreSearchText()
                        + sm.getDescription() + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getDescription(), sm.getDescriptionRule());
                crit.add(crit.getNewCriterion(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // The tax code filter is built the same way, using the tax code text and its own rule
        // value.
        if (sm.getTaxCode() != null && sm.getTaxCode().length() > 0)
        {
            if (sm.getTaxCodeRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseTaxClassPeer.TAX_CODE, getPreSearchText() + sm.getTaxCode()
                        + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getTaxCode(), sm.getTaxCodeRule());
                crit.add(crit.getNewCriterion(BaseTaxClassPeer.TAX_CODE, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // The count is the number of fields that filtered; a search with id 3 and title "VAT"
        // returns 2.
        return i;
    }

    /**
     * Returns a boolean indicating if a tax class exists for the id passed in
     * 
     * @param id
     * @return Returns true or false
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesTaxClassExist(int id) throws TorqueException, KKAdminException
    {
        // Only the id column is selected, which is enough to test for a row; the result is true
        // when at least one row matches.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_ID);
        crit.add(BaseTaxClassPeer.TAX_CLASS_ID, id);
        List<Record> list = KKBasePeer.doSelect(crit);
        if (list.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * Gets a list of zones for a country
     * 
     * @param countryId
     * @return Returns a set of zones
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminZone[] getZonesById(int countryId) throws DataSetException, TorqueException, KKAdminException
    {
        // Every zone column from setZoneCriteriaWithStandardAttributes is selected, filtered to
        // one country and sorted by zone name; a country with no zones gives an empty array.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        setZoneCriteriaWithStandardAttributes(crit);
        crit.add(BaseZonesPeer.ZONE_COUNTRY_ID, countryId);
        crit.addAscendingOrderByColumn(BaseZonesPeer.ZONE_NAME);

        List<Record> list = KKBasePeer.doSelect(crit);
        AdminZone[] retArray = new AdminZone[list.size()];
        int i = 0;
        for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
        {
            Record rec = iter.next();
            AdminZone pm = new AdminZone(rec, crit);
            retArray[i++] = pm;
        }
        return retArray;
    }

    /**
     * Return the zone with the code passed in, returns null if it cannot be
     * found
     * 
     * @param countryId
     * @param zoneDesc
     *            The code for the zone
     * @return Returns Zone the zone object
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminZone getZonePerCountryAndCode(int countryId, String zoneDesc) throws TorqueException,
            DataSetException, KKAdminException
    {
        // zoneDesc must pass checkRequired, because it is concatenated into LIKE patterns below.
        checkRequired(zoneDesc, "String", "zoneDesc");

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        // DISTINCT is set before the select so duplicate rows collapse to one.
        crit.setDistinct();
        setZoneCriteriaWithStandardAttributes(crit);

        crit.add(BaseZonesPeer.ZONE_COUNTRY_ID, countryId);

        Criteria.Criterion zonesName = null;

        // A zone matches when its name starts with zoneDesc or its code contains zoneDesc; for
        // zoneDesc "Ca" the patterns are "Ca%" on ZONE_NAME and "%Ca%" on ZONE_CODE.
        zonesName = crit.getNewCriterion(BaseZonesPeer.ZONE_NAME, (zoneDesc + "%"), crit.LIKE);
        zonesName.or(crit.getNewCriterion(BaseZonesPeer.ZONE_CODE, ("%" + zoneDesc + "%"), crit.LIKE));

        // The two LIKE tests are combined with OR into one criterion, which is then ANDed with the
        // country filter, so only zones of countryId are candidates.
        crit.add(zonesName);

        Record rec = null;
        Iterator<Record> it = KKBasePeer.doSelect(crit).iterator();
        // Only the first row is used, and no order is set, so when several zones match, the one
        // returned is whichever row the database gives first; no match returns null.
        if (it.hasNext())
        {
            rec = it.next();
            return new AdminZone(rec, crit);
        }

        return null;
    }

    /**
     * Return the zone with the id passed in, returns null if it cannot be found
     * 
     * @param id
     * @return Returns Zone the zone object
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminZone getZonePerId(int id) throws TorqueException, DataSetException, KKAdminException
    {
        // Distinct selection and the standard zone columns are used, filtered only by ZONE_ID; a
        // missing id returns null.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.setDistinct();
        setZoneCriteriaWithStandardAttributes(crit);

        crit.add(BaseZonesPeer.ZONE_ID, id);

        Record rec = null;
        Iterator<Record> it = KKBasePeer.doSelect(crit).iterator();
        if (it.hasNext())
        {
            rec = it.next();
            return new AdminZone(rec, crit);
        }
        return null;
    }

    /**
     * Returns an AdminZoneSearchResult containing AdminZone objects that match
     * the search object passed in
     * 
     * @param sm
     *            Contains the Criteria for the search
     * @param offset
     *            The offset
     * @param limit
     *            The maximum number of entries requested
     * @return Returns a set of zones
     * @throws KKAdminException
     */
    public AdminZoneSearchResult getZones(AdminZoneSearch sm, int offset, int limit) throws KKAdminException
    {
        // The debug message includes offset and limit in both branches so paging requests can be
        // traced.
        if (log.isDebugEnabled())
        {
            if (sm != null)
            {
                log.debug("AdminTaxMgr().getZones() " + sm.toStringBrief() + ", " + offset + "," + limit + ")");
            } else
            {
                log.debug("AdminTaxMgr().getZones(null, " + offset + "," + limit + ")");
            }
        }
        try
        {
            AdminZoneSearchResult retSet = new AdminZoneSearchResult();
            retSet.setSearch(sm);
            // The total is counted first with the same search filters but without paging, so
            // totalSetSize reports every match while the array holds at most one page.
            int totalSetSize = getZonesCount(sm);
            retSet.setTotalSetSize(totalSetSize);

            // Create criteria the returns all the zones
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            setZoneCriteriaWithStandardAttributes(crit);
            // The left join keeps zones whose country id matches no country, with a null country
            // name, and it makes COUNTRIES_NAME available to the default sort.
            crit.addJoin(BaseZonesPeer.ZONE_COUNTRY_ID, BaseCountriesPeer.COUNTRIES_ID, KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
            crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);

            addZoneSearchCriteria(crit, sm);
            addZoneOrderBy(crit, sm);

            // Set the limits
            crit.setOffset(offset);
            // Offset and limit choose the page; offset 20 with limit 10 asks for rows 21 to 30 of
            // the sorted result.
            crit.setLimit(limit);

            // Run the query
            List<Record> list = KKBasePeer.doSelect(crit);

            // The array is sized from the rows actually returned, which can be fewer than the
            // limit on the last page.
            AdminZone[] retArray = new AdminZone[list.size()];

            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminZone pm = new AdminZone(rec, crit);

                retArray[i++] = pm;
            }
            if (log.isDebugEnabled())
                log.debug("AdminTaxMgr().getZones() returning " + retArray.length + " zones");

            // Max group size records the requested limit, not the returned count; with 25 matches,
            // offset 20 and limit 10, the result holds 5 zones, total 25 and max group size 10.
            retSet.setOffset(offset);
            retSet.setMaxGroupSize(limit);
            retSet.setZones(retArray);

            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Deletes a zone with the id passed in or throws an exception if it cannot
     * be found
     * 
     * @param id
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int deleteZone(int id) throws KKAdminException
    {
        // The existence check makes a missing id fail with a KKAdminException before any delete is
        // attempted.
        try
        {
            // Get the record
            if (!doesZoneExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Zone with id = " + id);
                }
                throw new KKAdminException("Zone with id " + id + " does not exist");
            }

            // Delete the record
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.clear();
            crit.add(BaseZonesPeer.ZONE_ID, id);

            // Only the zone row is removed, outside any transaction; sub zone rows in the
            // zones-to-geo-zones table that use this ZONE_ID are not changed by this method.
            KKBasePeer.doDelete(crit, BaseZonesPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("Zone with id = " + id + " has been deleted");
            }
            // The id passed in is returned as confirmation.
            return id;

        } catch (KKAdminException kae)
        {
            throw kae;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Inserts a zone. Doesn't insert the id of the existing record if one
     * exists.
     * 
     * @param zo
     * @return Returns the id of the record inserted
     * @throws RuntimeException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertZone(AdminZone zo) throws KKAdminException
    {
        try
        {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            // The insert does not insert the zoneId
            crit.addForInsert(BaseZonesPeer.ZONE_CODE, zo.getZoneCode());
            // Code, name, country, search text, visibility and the three custom fields are
            // written; the zone id comes from the database.
            crit.addForInsert(BaseZonesPeer.ZONE_NAME, zo.getZoneName());
            crit.addForInsert(BaseZonesPeer.ZONE_COUNTRY_ID, zo.getZoneCountryId());
            crit.addForInsert(BaseZonesPeer.ZONE_SEARCH, zo.getZoneSearch());
            // The invisible flag is stored as the integer 1 for true and 0 for false.
            if (zo.isZoneInvisible())
            {
                crit.addForInsert(BaseZonesPeer.ZONE_INVISIBLE, 1);
            } else
            {
                crit.addForInsert(BaseZonesPeer.ZONE_INVISIBLE, 0);
            }
            // The three custom values are written as given by the object, with no checks here.
            crit.addForInsert(BaseZonesPeer.CUSTOM1, zo.getCustom1());
            crit.addForInsert(BaseZonesPeer.CUSTOM2, zo.getCustom2());
            crit.addForInsert(BaseZonesPeer.CUSTOM3, zo.getCustom3());

            // The generated key from doInsert becomes the returned zone id.
            NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled())
            {
                log.debug("Zone " + zo.getZoneName() + " has been inserted with key " + key.intValue());
            }

            return key.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Updates the zone based on the id in the zone object.
     * 
     * @param zo
     * @return Returns the id of the record updated
     * @throws KKAdminException
     * @throws RuntimeException
     * @throws TorqueException
     * @throws SQLException
     */
    public int updateZone(AdminZone zo) throws KKAdminException
    {

        // Same update pattern as updateTaxClass: a transaction connection, an existence check,
        // then one UPDATE keyed on the zone id.
        Connection con = null;
        try
        {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria selectCrit = getNewCriteria(isMultiStoreShareCustomers());
            con = KKTorque.beginTransaction(selectCrit.getDbName());
            // First check the record exists
            if (!doesZoneExist(zo.getZoneId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Zone with Id = " + zo.getZoneId());
                }
                // Thrown inside the try, so the KKAdminException catch below rolls back and
                // rethrows it.
                throw new KKAdminException("Zone with Id " + zo.getZoneId() + " does not exist");
            }

            // Every zone column except the id is overwritten, including the country id, so a zone
            // can be moved to another country through this call.
            crit.addForInsert(BaseZonesPeer.ZONE_CODE, zo.getZoneCode());
            crit.addForInsert(BaseZonesPeer.ZONE_NAME, zo.getZoneName());
            crit.addForInsert(BaseZonesPeer.ZONE_COUNTRY_ID, zo.getZoneCountryId());
            crit.addForInsert(BaseZonesPeer.ZONE_SEARCH, zo.getZoneSearch());
            // The invisible flag is written as 1 or 0, matching what insertZone stores.
            if (zo.isZoneInvisible())
            {
                crit.addForInsert(BaseZonesPeer.ZONE_INVISIBLE, 1);
            } else
            {
                crit.addForInsert(BaseZonesPeer.ZONE_INVISIBLE, 0);
            }
            crit.addForInsert(BaseZonesPeer.CUSTOM1, zo.getCustom1());
            crit.addForInsert(BaseZonesPeer.CUSTOM2, zo.getCustom2());
            crit.addForInsert(BaseZonesPeer.CUSTOM3, zo.getCustom3());
            // The WHERE condition is the zone id taken from the object being saved.
            selectCrit.add(BaseZonesPeer.ZONE_ID, zo.getZoneId());
            KKBasePeer.doUpdate(selectCrit, crit, con);
            // The update is committed before the id is returned.
            Transaction.commit(con);
            if (log.isDebugEnabled())
            {
                log.debug("Zone with Id " + zo.getZoneId() + " has been updated");
            }

            return zo.getZoneId();

        } catch (RuntimeException e)
        {
            // Each failure type rolls back the transaction before the exception leaves the method.
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (KKAdminException kae)
        {
            Transaction.safeRollback(con);
            throw kae;
        }
    }

    /**
     * Returns a boolean indicating if a zone exists for the id passed in
     * 
     * @param id
     * @return Returns true or false
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesZoneExist(int id) throws TorqueException, KKAdminException
    {
        // True when the id matches at least one row in the zones table.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseZonesPeer.ZONE_ID);
        crit.add(BaseZonesPeer.ZONE_ID, id);
        List<Record> list = KKBasePeer.doSelect(crit);
        if (list.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * Returns the count of zones
     * 
     * @param sm
     * @return Returns the count of zones
     * 
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int getZonesCount(AdminZoneSearch sm) throws TorqueException, DataSetException, KKAdminException
    {
        // The select holds COUNT(ZONE_ID), and getRecordCount returns the counted value for the
        // criteria.
        KKCriteria aCriteria = getNewCriteria(isMultiStoreShareCustomers());
        aCriteria.addSelectColumn("COUNT(" + BaseZonesPeer.ZONE_ID + ")");
        // addZoneSearchCriteria only adds conditions on zones-table columns, so this count needs
        // no join to countries, unlike the page query in getZones; a null search counts all zones.
        addZoneSearchCriteria(aCriteria, sm);
        return getRecordCount(aCriteria);
    }

    /**
     * Builds the sort order for zone searches.
     * 
     * @param crit
     * @param sm
     *            Can be null
     */
    protected void addZoneOrderBy(KKCriteria crit, AdminZoneSearch sm)
    {
        // The default sort is by country name, a column of the countries table, so the criteria
        // must already join that table, as getZones does.
        if ((sm == null) || (sm.getOrderBy() == null) || (sm.getOrderBy().length() == 0))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
            return;
        }

        // Recognised values cover name, code, country and the three custom columns, each ascending
        // or descending; matching is by exact string.
        if (sm.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseZonesPeer.ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseZonesPeer.ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_CODE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseZonesPeer.ZONE_CODE);
        } else if (sm.getOrderBy().equals("ORDER_BY_CODE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseZonesPeer.ZONE_CODE);
        } else if (sm.getOrderBy().equals("ORDER_BY_COUNTRY_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_COUNTRY_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_CUSTOM1_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseZonesPeer.CUSTOM1);
        } else if (sm.getOrderBy().equals("ORDER_BY_CUSTOM1_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseZonesPeer.CUSTOM1);
        } else if (sm.getOrderBy().equals("ORDER_BY_CUSTOM2_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseZonesPeer.CUSTOM2);
        } else if (sm.getOrderBy().equals("ORDER_BY_CUSTOM2_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseZonesPeer.CUSTOM2);
        } else if (sm.getOrderBy().equals("ORDER_BY_CUSTOM3_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseZonesPeer.CUSTOM3);
        } else if (sm.getOrderBy().equals("ORDER_BY_CUSTOM3_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseZonesPeer.CUSTOM3);
        } else
        {
            // An unknown order value is only logged, and the rows stay unsorted.
            log.warn("Unknown order by column specified: " + sm.getOrderBy());
        }
    }

    /**
     * Add the clauses to the criteria to support the zone search
     * 
     * @param crit
     * @param sm
     * @return Returns the number of clauses added successfully
     */
    protected int addZoneSearchCriteria(KKCriteria crit, AdminZoneSearch sm)
    {
        // The count of added clauses is returned but not used by getZones or getZonesCount.
        int i = 0;
        if (sm == null)
        {
            return i;
        }

        // -1 means no id filter; any other id, including 0, adds an equality test.
        if (sm.getId() != -1)
        {
            crit.add(BaseZonesPeer.ZONE_ID, sm.getId());
            i++;
        }

        // Both -1 and 0 mean any country, so countryId 0 adds no filter, while countryId 81
        // restricts to ZONE_COUNTRY_ID = 81.
        if (sm.getCountryId() != -1 && sm.getCountryId() != 0)
        {
            crit.add(BaseZonesPeer.ZONE_COUNTRY_ID, sm.getCountryId());
            i++;
        }

        if (sm.getName() != null && sm.getName().length() > 0)
        {
            // Rule 4 wraps the text with the configured search wildcards
            if (sm.getNameRule() == 4)
            {
                // With rule 4, the name is wrapped in the pre and post search text and compared
                // with LIKE only when default wildcards are enabled; otherwise the name must match
                // exactly.
                if (sm.isUseDefaultWildCardsWithName())
                {
                    crit.add(crit.getNewCriterion(BaseZonesPeer.ZONE_NAME, getPreSearchText() + sm.getName()
                            + getPostSearchText(), Criteria.LIKE));

                } else
                {
                    // Without default wildcards this is a plain equality test, so "Bav" finds only
                    // a zone whose name is exactly "Bav".
                    crit.add(BaseZonesPeer.ZONE_NAME, sm.getName());
                }
            } else
            {
                // Any other rule is turned into a search string and comparison by
                // KKCriteria.getSearch.
                KKSearch kks = KKCriteria.getSearch(sm.getName(), sm.getNameRule());
                crit.add(crit.getNewCriterion(BaseZonesPeer.ZONE_NAME, kks.getSearchString(), kks.getSearchCriteria()));
            }
            i++;
        }

        // The zone code filter has no equality-only option: rule 4 always wraps the code with the
        // pre and post search text and uses LIKE.
        if (sm.getCode() != null && sm.getCode().length() > 0)
        {
            if (sm.getCodeRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseZonesPeer.ZONE_CODE, getPreSearchText() + sm.getCode()
                        + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getCode(), sm.getCodeRule());
                crit.add(crit.getNewCriterion(BaseZonesPeer.ZONE_CODE, kks.getSearchString(), kks.getSearchCriteria()));
            }
            i++;
        }

        // The three custom fields filter the same way as the code, each with its own rule value.
        if (sm.getCustom1() != null && sm.getCustom1().length() > 0)
        {
            if (sm.getCustom1Rule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseZonesPeer.CUSTOM1, getPreSearchText() + sm.getCustom1()
                        + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getCustom1(), sm.getCustom1Rule());
                crit.add(crit.getNewCriterion(BaseZonesPeer.CUSTOM1, kks.getSearchString(), kks.getSearchCriteria()));
            }
            i++;
        }

        if (sm.getCustom2() != null && sm.getCustom2().length() > 0)
        {
            if (sm.getCustom2Rule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseZonesPeer.CUSTOM2, getPreSearchText() + sm.getCustom2()
                        + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getCustom2(), sm.getCustom2Rule());
                crit.add(crit.getNewCriterion(BaseZonesPeer.CUSTOM2, kks.getSearchString(), kks.getSearchCriteria()));
            }
            i++;
        }

        if (sm.getCustom3() != null && sm.getCustom3().length() > 0)
        {
            if (sm.getCustom3Rule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseZonesPeer.CUSTOM3, getPreSearchText() + sm.getCustom3()
                        + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getCustom3(), sm.getCustom3Rule());
                crit.add(crit.getNewCriterion(BaseZonesPeer.CUSTOM3, kks.getSearchString(), kks.getSearchCriteria()));
            }
            i++;
        }

        // For example, a search with country id 81 and name "Bav" adds 2 clauses and returns 2.
        return i;
    }

    /**
     * Gets all the tax areas
     * 
     * @return
     * @throws Exception
     */
    public AdminGeoZone[] getAllGeoZones() throws Exception
    {

        // Build the criteria
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        // Five geo zone columns are selected, including both dates, sorted by name ascending.
        crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_ID);
        crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION);
        crit.addSelectColumn(BaseGeoZonesPeer.LAST_MODIFIED);
        crit.addSelectColumn(BaseGeoZonesPeer.DATE_ADDED);
        crit.addAscendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        List<Record> list = KKBasePeer.doSelect(crit);
        // The array has one slot more than the row count, to hold a "none" entry ahead of the
        // database rows.
        AdminGeoZone[] retArray = new AdminGeoZone[list.size() + 1];
        AdminGeoZone pm = new AdminGeoZone();
        // The placeholder entry has id 0, and its name and description come from the message
        // manager under "listbox.none" and "msg.noneSpecified".
        pm.setGeoZoneId(0);
        pm.setGeoZoneName(getAdminMessageMgr().getMsg("listbox.none"));
        pm.setGeoZoneDescription(getAdminMessageMgr().getMsg("msg.noneSpecified"));
        retArray[0] = pm;

        // i is incremented before each store, so the database rows fill slots 1 to n; with 3 tax
        // areas the array has 4 entries and the real ones sit at indexes 1, 2 and 3.
        int i = 0;
        for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
        {
            Record rec = iter.next();
            pm = new AdminGeoZone(rec, crit);
            i++;
            retArray[i] = pm;
        }
        return retArray;
    }

    /**
     * Gets tax areas according to the search criteria passed in
     * 
     * @param sm
     * @param offset
     * @param limit
     * @return
     * @throws KKAdminException
     */
    public AdminGeoZoneSearchResult getGeoZones(AdminGeoZoneSearch sm, int offset, int limit) throws KKAdminException
    {
        // With a search object only its brief form is logged; offset and limit appear only in the
        // null branch.
        if (log.isDebugEnabled())
        {
            if (sm != null)
            {
                log.debug("AdminTaxMgr().getGeoZones() " + sm.toStringBrief());
            } else
            {
                log.debug("AdminTaxMgr().getGeoZones(null, " + offset + ", " + limit + ")");
            }
        }

        try
        {

            AdminGeoZoneSearchResult retSet = new AdminGeoZoneSearchResult();
            retSet.setSearch(sm);
            // The total comes from getGeoZonesCount with the same filters, so it covers all
            // matches, not just this page.
            int totalSetSize = getGeoZonesCount(sm);
            retSet.setTotalSetSize(totalSetSize);

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            // Only id, name and description are selected; the date columns are not read by this
            // search.
            crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_ID);
            crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
            crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION);
            // Filters are added before the ORDER BY and paging; a null search adds no filters and
            // sorts by name.
            addGeoZoneSearchCriteria(crit, sm);
            addGeoZoneOrderBy(crit, sm);

            crit.setOffset(offset);
            crit.setLimit(limit);

            List<Record> list = KKBasePeer.doSelect(crit);
            AdminGeoZone[] retArray = new AdminGeoZone[list.size()];
            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminGeoZone pm = new AdminGeoZone(rec, crit);
                retArray[i++] = pm;
            }
            // Offset and max group size echo the request, so max group size is the limit even when
            // fewer rows come back.
            retSet.setOffset(offset);
            retSet.setMaxGroupSize(limit);
            retSet.setGeoZones(retArray);
            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Delete the tax area and empty the tables that support it
     * 
     * @param id
     * @return
     * @throws KKAdminException
     */
    public int deleteGeoZone(int id) throws KKAdminException
    {
        // The connection stays null until after the existence check, so a missing tax area fails
        // before any transaction is opened.
        Connection con = null;
        try
        {
            // Get the record
            if (!doesGeoZoneExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Tax Area with id = " + id);
                }
                throw new KKAdminException("Tax Area with id " + id + " does not exist");
            }

            // Delete the sub zones and tax rates before the tax area itself
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            // The three deletes below share this one connection, so they commit together or are
            // rolled back together.
            con = KKTorque.beginTransaction(crit.getDbName());

            // The same criteria object is reused for each table, so it is cleared before each
            // condition to avoid carrying over the previous table's filter.
            crit.clear();
            crit.add(BaseZonesToGeoZonesPeer.GEO_ZONE_ID, id);
            // Sub zone association rows that point at this tax area through GEO_ZONE_ID are
            // removed first.
            KKBasePeer.doDelete(crit, BaseZonesToGeoZonesPeer.TABLE_NAME, con);

            crit.clear();
            crit.add(BaseTaxRatesPeer.TAX_ZONE_ID, id);
            // Tax rates refer to a tax area through TAX_ZONE_ID, the column getTaxRates joins to
            // GEO_ZONE_ID, so rates for this area are deleted next.
            KKBasePeer.doDelete(crit, BaseTaxRatesPeer.TABLE_NAME, con);

            crit.clear();
            crit.add(BaseGeoZonesPeer.GEO_ZONE_ID, id);
            // The tax area row itself is removed last, once nothing in these two tables refers to
            // it.
            KKBasePeer.doDelete(crit, BaseGeoZonesPeer.TABLE_NAME, con);

            if (log.isDebugEnabled())
            {
                log.debug("Tax Area with id = " + id + " has been deleted");
            }
            // The commit happens only after all three deletes succeed; any failure reaches a catch
            // block and is rolled back.
            Transaction.commit(con);
            return id;
        } catch (KKAdminException kae)
        {
            // The rollback runs for the not-found case too, and the exception keeps its original
            // message.
            Transaction.safeRollback(con);
            throw kae;
        } catch (Exception e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
    }

    /**
     * Insert the tax area
     * 
     * @param gz
     * @return
     * @throws KKAdminException
     */
    public int insertGeoZone(AdminGeoZone gz) throws KKAdminException
    {
        try
        {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            // Name, description and DATE_ADDED are written; the geo zone id is generated by the
            // database.
            crit.addForInsert(BaseGeoZonesPeer.GEO_ZONE_NAME, gz.getGeoZoneName());
            crit.addForInsert(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION, gz.getGeoZoneDescription());
            crit.addForInsert(BaseGeoZonesPeer.DATE_ADDED, new Date());

            // The generated key from doInsert becomes the returned tax area id.
            NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled())
            {
                log.debug("Tax Area " + gz.getGeoZoneName() + " has been inserted with key " + key.intValue());
            }
            return key.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Update the tax area with data from the object passed in.
     * 
     * @param gz
     * @return
     * @throws KKAdminException
     */
    public int updateGeoZone(AdminGeoZone gz) throws KKAdminException
    {
        // Follows the same transactional update pattern as the other update methods, keyed on the
        // geo zone id.
        Connection con = null;
        try
        {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria selectCrit = getNewCriteria(isMultiStoreShareCustomers());
            con = KKTorque.beginTransaction(selectCrit.getDbName());

            // First check the record exists
            if (!doesGeoZoneExist(gz.getGeoZoneId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Tax Area with Id = " + gz.getGeoZoneId());
                }
                throw new KKAdminException("Tax Area with Id " + gz.getGeoZoneId() + " does not exist");
            }

            // Name and description are overwritten and LAST_MODIFIED is set to now; DATE_ADDED is
            // left unchanged.
            crit.addForInsert(BaseGeoZonesPeer.GEO_ZONE_NAME, gz.getGeoZoneName());
            crit.addForInsert(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION, gz.getGeoZoneDescription());
            crit.addForInsert(BaseGeoZonesPeer.LAST_MODIFIED, new Date());
            selectCrit.add(BaseGeoZonesPeer.GEO_ZONE_ID, gz.getGeoZoneId());
            // The UPDATE runs on the transaction connection and is committed on the next line.
            KKBasePeer.doUpdate(selectCrit, crit, con);
            Transaction.commit(con);
            if (log.isDebugEnabled())
            {
                log.debug("Tax Area with Id " + gz.getGeoZoneId() + " has been updated");
            }

            return gz.getGeoZoneId();

        } catch (RuntimeException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (KKAdminException kae)
        {
            Transaction.safeRollback(con);
            throw kae;
        }
    }

    /**
     * Determine whether the tax area exists
     * 
     * @param id
     * @return
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesGeoZoneExist(int id) throws TorqueException, KKAdminException
    {
        // True when at least one geo zone row has this id.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_ID);
        crit.add(BaseGeoZonesPeer.GEO_ZONE_ID, id);
        List<Record> list = KKBasePeer.doSelect(crit);
        if (list.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * Determine the total number of records that match the search parameters
     * passed in via the AdminGeoZoneSearch object
     * 
     * @param sm
     * @return
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getGeoZonesCount(AdminGeoZoneSearch sm) throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria aCriteria = getNewCriteria(isMultiStoreShareCustomers());

        // The count selects COUNT(GEO_ZONE_ID), and getRecordCount returns that count.
        aCriteria.addSelectColumn("COUNT(" + BaseGeoZonesPeer.GEO_ZONE_ID + ")");
        // addGeoZoneSearchCriteria only uses geo zone columns, so no join is needed; a null search
        // counts every tax area.
        addGeoZoneSearchCriteria(aCriteria, sm);
        return getRecordCount(aCriteria);
    }

    /**
     * Modify the sort order to fit the search
     * 
     * @param crit
     * @param sm
     */
    protected void addGeoZoneOrderBy(KKCriteria crit, AdminGeoZoneSearch sm)
    {
        // Without a usable order value the sort is by tax area name ascending.
        if ((sm == null) || (sm.getOrderBy() == null) || (sm.getOrderBy().length() == 0))
        {
            crit.addAscendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
            return;
        }

        // Four order values are recognised: name and description, each ascending or descending.
        if (sm.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_DESCR_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION);
        } else if (sm.getOrderBy().equals("ORDER_BY_DESCR_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION);
        } else
        {
            // An unknown order value is logged and no ORDER BY is added.
            log.warn("Unknown order by column specified: " + sm.getOrderBy());
        }
    }

    /**
     * Modify the record selection criteria depending on the selections made in
     * the search object
     * 
     * @param crit
     * @param sm
     * @return
     */
    protected int addGeoZoneSearchCriteria(KKCriteria crit, AdminGeoZoneSearch sm)
    {
        int i = 0;
        if (sm == null)
        {
            return i;
        }

        // -1 disables the id filter; any other value, 0 included, is matched by equality.
        if (sm.getId() != -1)
        {
            crit.add(BaseGeoZonesPeer.GEO_ZONE_ID, sm.getId());
            i++;
        }

        if (sm.getName() != null && sm.getName().length() > 0)
        {
            // Rule 4 wraps the text with the configured search wildcards
            if (sm.getNameRule() == 4)
            {
                // Default wildcards make the rule-4 name test a LIKE on the wrapped text; without
                // them the name must be equal.
                if (sm.isUseDefaultWildCardsWithName())
                {
                    crit.add(crit.getNewCriterion(BaseGeoZonesPeer.GEO_ZONE_NAME, getPreSearchText() + sm.getName()
                            + getPostSearchText(), Criteria.LIKE));
                } else
                {
                    // This branch is exact equality, so only a tax area whose name is exactly the
                    // search text matches.
                    crit.add(BaseGeoZonesPeer.GEO_ZONE_NAME, sm.getName());
                }
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getName(), sm.getNameRule());
                crit.add(crit.getNewCriterion(BaseGeoZonesPeer.GEO_ZONE_NAME, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // The description filter has no equality-only option: rule 4 wraps and uses LIKE, other
        // rules go through KKCriteria.getSearch.
        if (sm.getDescription() != null && sm.getDescription().length() > 0)
        {
            if (sm.getDescriptionRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION, getPreSearchText()
                        + sm.getDescription() + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getDescription(), sm.getDescriptionRule());
                crit.add(crit.getNewCriterion(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        return i;
    }

    /**
     * Get a list of sub tax areas that match the search criteria
     * 
     * @param sm
     * @param offset
     * @param limit
     * @return
     * @throws KKAdminException
     */
    public AdminSubZoneSearchResult getSubZones(AdminSubZoneSearch sm, int offset, int limit) throws KKAdminException
    {
        // Same search, count and page structure as getGeoZones, but over the zones-to-geo-zones
        // association table.
        if (log.isDebugEnabled())
        {
            if (sm != null)
            {
                log.debug("AdminTaxMgr().getSubZones() " + sm.toStringBrief());
            } else
            {
                log.debug("AdminTaxMgr().getSubZones(null, " + offset + ", " + limit + ")");
            }
        }

        try
        {

            AdminSubZoneSearchResult retSet = new AdminSubZoneSearchResult();
            retSet.setSearch(sm);
            // The count comes from getSubZonesCount, which applies the same joins and filters as
            // the page query below.
            int totalSetSize = getSubZonesCount(sm);
            retSet.setTotalSetSize(totalSetSize);

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            // The four association columns are the ids linking a country, a zone and a tax area.
            crit.addSelectColumn(BaseZonesToGeoZonesPeer.ASSOCIATION_ID);
            crit.addSelectColumn(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID);
            crit.addSelectColumn(BaseZonesToGeoZonesPeer.ZONE_ID);
            crit.addSelectColumn(BaseZonesToGeoZonesPeer.GEO_ZONE_ID);

            // Countries are left-joined, so an association whose country id matches no country is
            // kept with a null country name.
            crit.addJoin(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID, BaseCountriesPeer.COUNTRIES_ID,
                    KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
            crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);

            // Zones are left-joined in the same way, so an association whose zone id matches no
            // zone still appears.
            crit.addJoin(BaseZonesToGeoZonesPeer.ZONE_ID, BaseZonesPeer.ZONE_ID, KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseZonesPeer.ZONE_NAME);

            // addJoin without a join type gives an inner join, so associations whose tax area id
            // matches no geo zone are left out of the results.
            crit.addJoin(BaseZonesToGeoZonesPeer.GEO_ZONE_ID, BaseGeoZonesPeer.GEO_ZONE_ID);
            crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);

            // The joins come before the filters because the search may test COUNTRIES_NAME,
            // GEO_ZONE_NAME or ZONE_NAME from the joined tables.
            addSubZoneSearchCriteria(crit, sm);
            addSubZoneOrderBy(crit, sm);

            crit.setOffset(offset);
            crit.setLimit(limit);

            List<Record> list = KKBasePeer.doSelect(crit);
            AdminSubZone[] retArray = new AdminSubZone[list.size()];
            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminSubZone pm = new AdminSubZone(rec, crit);
                // A null country or zone name, as the left joins give when nothing matches, is
                // replaced with the fixed English labels "All Countries" and "All Zones"; these
                // are not taken from the message manager.
                if (pm.getZoneCountryName() == null)
                {
                    pm.setZoneCountryName("All Countries");
                }
                if (pm.getZoneName() == null)
                {
                    pm.setZoneName("All Zones");
                }
                retArray[i++] = pm;
            }
            // Offset and max group size echo the request, not the number of rows returned.
            retSet.setOffset(offset);
            retSet.setMaxGroupSize(limit);
            retSet.setSubZones(retArray);
            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Delete a sub zone from the db
     * 
     * @param id
     * @return
     * @throws KKAdminException
     */
    public int deleteSubZone(int id) throws KKAdminException
    {
        // Sub zones are identified by their association id, which is what the existence check and
        // delete use.
        try
        {
            // Get the record
            if (!doesSubZoneExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Sub Zone with id = " + id);
                }
                throw new KKAdminException("Sub Zone with id " + id + " does not exist");
            }

            // Delete the record
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.clear();
            crit.add(BaseZonesToGeoZonesPeer.ASSOCIATION_ID, id);

            // Only the association row is removed; the country, zone and tax area it links are not
            // touched.
            KKBasePeer.doDelete(crit, BaseZonesToGeoZonesPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("Sub Zone with id = " + id + " has been deleted");
            }
            return id;

        } catch (KKAdminException kae)
        {
            throw kae;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Insert a sub zone into the db
     * 
     * @param sz
     * @return
     * @throws KKAdminException
     */
    public int insertSubZone(AdminSubZone sz) throws KKAdminException
    {
        try
        {
            // Country, zone and tax area ids plus DATE_ADDED are written; the association id is
            // generated by the database.
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            // The insert does not insert the associationId
            crit.addForInsert(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID, sz.getZoneCountryId());
            crit.addForInsert(BaseZonesToGeoZonesPeer.ZONE_ID, sz.getZoneId());
            crit.addForInsert(BaseZonesToGeoZonesPeer.GEO_ZONE_ID, sz.getGeoZoneId());
            crit.addForInsert(BaseZonesToGeoZonesPeer.DATE_ADDED, new Date());

            // The generated key becomes the returned association id.
            NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled())
            {
                log.debug("Sub Zone " + sz.getZoneCountryId() + ", " + sz.getZoneId() + ", " + sz.getGeoZoneId()
                        + " has been inserted with key " + key.intValue());
            }
            return key.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Update a sub zone
     * 
     * @param sz
     * @return
     * @throws KKAdminException
     */
    public int updateSubZone(AdminSubZone sz) throws KKAdminException
    {

        // Runs in a transaction like the other updates, keyed on the association id.
        Connection con = null;
        try
        {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria selectCrit = getNewCriteria(isMultiStoreShareCustomers());
            con = KKTorque.beginTransaction(selectCrit.getDbName());
            // First check the record exists
            if (!doesSubZoneExist(sz.getAssociationId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Sub Zone with Id = " + sz.getAssociationId());
                }
                throw new KKAdminException("Sub Zone with Id " + sz.getAssociationId() + " does not exist");
            }

            // The three link ids are overwritten; unlike the other updates, no LAST_MODIFIED value
            // is written.
            crit.addForInsert(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID, sz.getZoneCountryId());
            crit.addForInsert(BaseZonesToGeoZonesPeer.ZONE_ID, sz.getZoneId());
            crit.addForInsert(BaseZonesToGeoZonesPeer.GEO_ZONE_ID, sz.getGeoZoneId());
            // The WHERE condition is the association id from the object.
            selectCrit.add(BaseZonesToGeoZonesPeer.ASSOCIATION_ID, sz.getAssociationId());
            KKBasePeer.doUpdate(selectCrit, crit, con);
            Transaction.commit(con);
            if (log.isDebugEnabled())
            {
                log.debug("Sub Zone with Id " + sz.getAssociationId() + " has been updated");
            }

            return sz.getAssociationId();

        } catch (RuntimeException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (KKAdminException kae)
        {
            Transaction.safeRollback(con);
            throw kae;
        }
    }

    /**
     * Determines whether a sub tax area exists or not
     * 
     * @param id
     * @return
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesSubZoneExist(int id) throws TorqueException, KKAdminException
    {
        // True when at least one association row has this id.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseZonesToGeoZonesPeer.ASSOCIATION_ID);
        crit.add(BaseZonesToGeoZonesPeer.ASSOCIATION_ID, id);
        List<Record> list = KKBasePeer.doSelect(crit);
        if (list.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * The number of sub zones that match the search criteria passed in
     * 
     * @param sm
     * @return
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getSubZonesCount(AdminSubZoneSearch sm) throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria aCriteria = getNewCriteria(isMultiStoreShareCustomers());

        // COUNT over ZONE_ID counts only rows where that column is not null, and the count uses
        // the same joins as getSubZones.
        aCriteria.addSelectColumn("COUNT(" + BaseZonesToGeoZonesPeer.ZONE_ID + ")");
        aCriteria.addJoin(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID, BaseCountriesPeer.COUNTRIES_ID,
                KKCriteria.LEFT_JOIN);
        aCriteria.addJoin(BaseZonesToGeoZonesPeer.ZONE_ID, BaseZonesPeer.ZONE_ID, KKCriteria.LEFT_JOIN);
        aCriteria.addJoin(BaseZonesToGeoZonesPeer.GEO_ZONE_ID, BaseGeoZonesPeer.GEO_ZONE_ID);
        // The joins are needed here because addSubZoneSearchCriteria can filter on country, geo
        // zone and zone names from the joined tables.
        addSubZoneSearchCriteria(aCriteria, sm);
        return getRecordCount(aCriteria);
    }

    /**
     * Modify the order of records
     * 
     * @param crit
     * @param sm
     */
    protected void addSubZoneOrderBy(KKCriteria crit, AdminSubZoneSearch sm)
    {
        if ((sm == null) || (sm.getOrderBy() == null) || (sm.getOrderBy().length() == 0))
        {
            // The default sort is by country name from the left-joined countries table.
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
            return;
        }

        // Order values cover country, zone and tax area names, each ascending or descending.
        if (sm.getOrderBy().equals("ORDER_BY_COUNTRY_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_COUNTRY_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_ZONE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseZonesPeer.ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_ZONE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseZonesPeer.ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_GEO_ZONE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_GEO_ZONE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        } else
        {
            // An unknown order value is logged and no ordering is applied.
            log.warn("Unknown order by column specified: " + sm.getOrderBy());
        }
    }

    /**
     * Modify the selection criteria
     * 
     * @param crit
     * @param sm
     * @return
     */
    protected int addSubZoneSearchCriteria(KKCriteria crit, AdminSubZoneSearch sm)
    {
        int i = 0;
        if (sm == null)
        {
            return i;
        }

        // -1 means no association id filter; any other value is matched by equality.
        if (sm.getAssociationId() != -1)
        {
            crit.add(BaseZonesToGeoZonesPeer.ASSOCIATION_ID, sm.getAssociationId());
            i++;
        }

        // For country, tax area and zone ids, both -1 and 0 mean no filter; a country id of 81
        // adds ZONE_COUNTRY_ID = 81.
        if (sm.getCountryId() != -1 && sm.getCountryId() != 0)
        {
            crit.add(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID, sm.getCountryId());
            i++;
        }

        if (sm.getGeoZoneId() != -1 && sm.getGeoZoneId() != 0)
        {
            crit.add(BaseZonesToGeoZonesPeer.GEO_ZONE_ID, sm.getGeoZoneId());
            i++;
        }

        if (sm.getZoneId() != -1 && sm.getZoneId() != 0)
        {
            crit.add(BaseZonesToGeoZonesPeer.ZONE_ID, sm.getZoneId());
            i++;
        }

        // This filter is on the joined countries table, so it only works on criteria that already
        // join countries, as getSubZones and getSubZonesCount do.
        if (sm.getCountryName() != null && sm.getCountryName().length() > 0)
        {
            // Rule 4 wraps the text with the configured search wildcards
            if (sm.getCountryNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_NAME, getPreSearchText()
                        + sm.getCountryName() + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getCountryName(), sm.getCountryNameRule());
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_NAME, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // Tax area names are tested on the joined geo zones table with the same rule-4 or
        // KKCriteria.getSearch choice.
        if (sm.getGeoZoneName() != null && sm.getGeoZoneName().length() > 0)
        {
            if (sm.getGeoZoneNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseGeoZonesPeer.GEO_ZONE_NAME, getPreSearchText()
                        + sm.getGeoZoneName() + getPostSearchText(), KKCriteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getGeoZoneName(), sm.getGeoZoneNameRule());
                crit.add(crit.getNewCriterion(BaseGeoZonesPeer.GEO_ZONE_NAME, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // Zone names are tested on the left-joined zones table in the same way.
        if (sm.getZoneName() != null && sm.getZoneName().length() > 0)
        {
            if (sm.getZoneNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseZonesPeer.ZONE_NAME, getPreSearchText() + sm.getZoneName()
                        + getPostSearchText(), KKCriteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getZoneName(), sm.getZoneNameRule());
                crit.add(crit.getNewCriterion(BaseZonesPeer.ZONE_NAME, kks.getSearchString(), kks.getSearchCriteria()));
            }
            i++;
        }

        // The number of filters applied is returned but not used by the callers in this class.
        return i;
    }

    /**
     * Gets a count of all the countries in the system that match the criteria
     * 
     * @param sm
     * @return
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getCountriesCount(AdminCountrySearch sm) throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria aCriteria = getNewCriteria(isMultiStoreShareCustomers());

        // The count selects COUNT(COUNTRIES_ID) with the same filters used by getCountries, so the
        // total covers all matching countries.
        aCriteria.addSelectColumn("COUNT(" + BaseCountriesPeer.COUNTRIES_ID + ")");
        addCountrySearchCriteria(aCriteria, sm);
        return getRecordCount(aCriteria);
    }

    /**
     * Get a list of countries
     * 
     * @param sm
     * @param offset
     * @param limit
     * @return
     * @throws KKAdminException
     */
    public AdminCountrySearchResult getCountries(AdminCountrySearch sm, int offset, int limit) throws KKAdminException
    {
        if (log.isDebugEnabled())
        {
            if (sm != null)
            {
                log.debug("AdminTaxMgr().getCountries() " + sm.toStringBrief());
            } else
            {
                log.debug("AdminTaxMgr().getCountries(null, " + offset + ", " + limit + ")");
            }
        }

        try
        {

            AdminCountrySearchResult retSet = new AdminCountrySearchResult();
            retSet.setSearch(sm);
            // Unlike the other search methods, offset and max group size are set before the
            // queries run; they still echo the request rather than the number returned.
            retSet.setMaxGroupSize(limit);
            retSet.setOffset(offset);
            int totalSetSize = getCountriesCount(sm);
            retSet.setTotalSetSize(totalSetSize);

            // The same seven country columns as getAllCountriesFull are selected, so AdminCountry
            // is built from a consistent record.
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ID);
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_2);
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_3);
            crit.addSelectColumn(BaseCountriesPeer.ADDRESS_FORMAT_ID);
            crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);
            crit.addSelectColumn(BaseCountriesPeer.ACTIVE);

            addCountrySearchCriteria(crit, sm);
            addCountryOrderBy(crit, sm);

            // Set the limits
            crit.setOffset(offset);
            // Offset and limit pick the page; a limit of 10 with offset 0 returns at most the
            // first 10 countries in the chosen order.
            crit.setLimit(limit);
            List<Record> list = KKBasePeer.doSelect(crit);
            AdminCountry[] retArray = new AdminCountry[list.size()];
            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminCountry pm = new AdminCountry(rec, crit);
                retArray[i++] = pm;
            }
            retSet.setCountries(retArray);
            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Remove the country from the db
     * 
     * @param id
     * @return
     * @throws KKAdminException
     */
    public int deleteCountry(int id) throws KKAdminException
    {
        // The existence check gives a KKAdminException for an unknown id before any delete is
        // attempted.
        try
        {
            // Get the record
            if (!doesCountryExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Country with id = " + id);
                }
                throw new KKAdminException("Country with id " + id + " does not exist");
            }

            // Delete the record
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.clear();
            crit.add(BaseCountriesPeer.COUNTRIES_ID, id);

            // Only the country row is removed; zones whose ZONE_COUNTRY_ID points at it are not
            // changed by this method.
            KKBasePeer.doDelete(crit, BaseCountriesPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("Country with id = " + id + " has been deleted");
            }
            return id;

        } catch (KKAdminException kae)
        {
            throw kae;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Insert country into the db
     * 
     * @param co
     * @return
     * @throws KKAdminException
     */
    public int insertCountry(AdminCountry co) throws KKAdminException
    {
        try
        {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            // ISO codes, name, address format, message catalog key and active flag are written;
            // the country id is generated by the database.
            crit.addForInsert(BaseCountriesPeer.COUNTRIES_ISO_CODE_2, co.getIsoCode2());
            crit.addForInsert(BaseCountriesPeer.COUNTRIES_ISO_CODE_3, co.getIsoCode3());
            crit.addForInsert(BaseCountriesPeer.COUNTRIES_NAME, co.getName());
            crit.addForInsert(BaseCountriesPeer.ADDRESS_FORMAT_ID, co.getAddressFormatId());
            crit.addForInsert(BaseCountriesPeer.MSGCATKEY, co.getMsgCatKey());
            // The active flag is stored as 1 or 0, and the only-active search filter in
            // addCountrySearchCriteria matches the value 1.
            crit.addForInsert(BaseCountriesPeer.ACTIVE, (co.isActive() ? 1 : 0));

            // The generated key becomes the returned country id.
            NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled())
            {
                log.debug("Country " + co.getName() + " has been inserted with key " + key.intValue());
            }
            return key.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Update the country in the db
     * 
     * @param co
     * @return
     * @throws KKAdminException
     */
    public int updateCountry(AdminCountry co) throws KKAdminException
    {
        // Same transactional update pattern, keyed on the country id.
        Connection con = null;
        try
        {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria selectCrit = getNewCriteria(isMultiStoreShareCustomers());
            con = KKTorque.beginTransaction(selectCrit.getDbName());

            // First check the record exists
            if (!doesCountryExist(co.getId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Country with Id = " + co.getId());
                }
                throw new KKAdminException("Country with Id " + co.getId() + " does not exist");
            }

            // All country columns except the id are overwritten; no modification date is written
            // for countries.
            crit.addForInsert(BaseCountriesPeer.COUNTRIES_NAME, co.getName());
            crit.addForInsert(BaseCountriesPeer.COUNTRIES_ISO_CODE_2, co.getIsoCode2());
            crit.addForInsert(BaseCountriesPeer.COUNTRIES_ISO_CODE_3, co.getIsoCode3());
            crit.addForInsert(BaseCountriesPeer.ADDRESS_FORMAT_ID, co.getAddressFormatId());
            crit.addForInsert(BaseCountriesPeer.MSGCATKEY, co.getMsgCatKey());
            crit.addForInsert(BaseCountriesPeer.ACTIVE, (co.isActive() ? 1 : 0));
            // The WHERE condition is the country id from the object.
            selectCrit.add(BaseCountriesPeer.COUNTRIES_ID, co.getId());
            KKBasePeer.doUpdate(selectCrit, crit, con);
            Transaction.commit(con);
            if (log.isDebugEnabled())
            {
                log.debug("Country with Id " + co.getId() + " has been updated");
            }

            return co.getId();

        } catch (RuntimeException e)
        {
            // Each failure rolls back before the exception leaves the method.
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (KKAdminException kae)
        {
            Transaction.safeRollback(con);
            throw kae;
        }
    }

    /**
     * Modify the order of records
     * 
     * @param crit
     * @param sm
     */
    protected void addCountryOrderBy(KKCriteria crit, AdminCountrySearch sm)
    {
        // The default sort is by country name ascending.
        if ((sm == null) || (sm.getOrderBy() == null) || (sm.getOrderBy().length() == 0))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
            return;
        }

        // Recognised values cover name, two-letter code, three-letter code and address format id,
        // each in both directions.
        if (sm.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_ISO2_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_2);
        } else if (sm.getOrderBy().equals("ORDER_BY_ISO2_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_2);
        } else if (sm.getOrderBy().equals("ORDER_BY_ISO3_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_3);
        } else if (sm.getOrderBy().equals("ORDER_BY_ISO3_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseCountriesPeer.COUNTRIES_ISO_CODE_3);
        } else if (sm.getOrderBy().equals("ORDER_BY_ADDRFORMAT_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseCountriesPeer.ADDRESS_FORMAT_ID);
        } else if (sm.getOrderBy().equals("ORDER_BY_ADDRFORMAT_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseCountriesPeer.ADDRESS_FORMAT_ID);
        } else
        {
            // An unknown order value only produces a warning and leaves the rows unsorted.
            log.warn("Unknown order by column specified: " + sm.getOrderBy());
        }
    }

    /**
     * Add search criteria to the query
     * 
     * @param crit
     * @param sm
     * @return
     */
    protected int addCountrySearchCriteria(KKCriteria crit, AdminCountrySearch sm)
    {
        int i = 0;
        if (sm == null)
        {
            return i;
        }

        // -1 disables the id filter; any other id is matched exactly.
        if (sm.getId() != -1)
        {
            crit.add(BaseCountriesPeer.COUNTRIES_ID, sm.getId());
            i++;
        }

        // A null or empty name adds no clause.
        if (sm.getName() != null && sm.getName().length() > 0)
        {
            // Rule 4 wraps the text with the configured search wildcards
            if (sm.getNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_NAME, getPreSearchText() + sm.getName()
                        + getPostSearchText(), Criteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getName(), sm.getNameRule());
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_NAME, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // The two-letter and three-letter code filters each use their own rule: rule 4 wraps the
        // text and uses LIKE, other rules go through KKCriteria.getSearch.
        if (sm.getTwoLetterCode() != null && sm.getTwoLetterCode().length() > 0)
        {
            if (sm.getTwoLetterCodeRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_ISO_CODE_2, getPreSearchText()
                        + sm.getTwoLetterCode() + getPostSearchText(), KKCriteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getTwoLetterCode(), sm.getTwoLetterCodeRule());
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_ISO_CODE_2, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        if (sm.getThreeLetterCode() != null && sm.getThreeLetterCode().length() > 0)
        {
            if (sm.getThreeLetterCodeRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_ISO_CODE_3, getPreSearchText()
                        + sm.getThreeLetterCode() + getPostSearchText(), KKCriteria.LIKE));
            } else
            {
                KKSearch kks = KKCriteria.getSearch(sm.getThreeLetterCode(), sm.getThreeLetterCodeRule());
                crit.add(crit.getNewCriterion(BaseCountriesPeer.COUNTRIES_ISO_CODE_3, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        // When only active countries are requested, ACTIVE = 1 is added, matching the 1 that
        // insertCountry and updateCountry write for active countries.
        if (sm.isOnlyActiveCountries())
        {
            crit.add(BaseCountriesPeer.ACTIVE, 1);
            i++;
        }

        return i;
    }

    /**
     * Does the country exist?
     * 
     * @param id
     * @return
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesCountryExist(int id) throws TorqueException, KKAdminException
    {
        // True when at least one country row has this id.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ID);
        crit.add(BaseCountriesPeer.COUNTRIES_ID, id);
        List<Record> list = KKBasePeer.doSelect(crit);
        if (list.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * Loads every tax rate with its tax class title and tax area name in one unpaged result.
     * Offset is 0, and both max group size and total set size equal the number of rows, so 12
     * rates give offset 0, max 12 and total 12. The search in the result is null. Any failure is
     * wrapped in a KKAdminException.
     */
    public AdminTaxRateSearchResult getAllTaxRates() throws KKAdminException
    {
        if (log.isDebugEnabled())
        {
            log.debug("AdminTaxMgr().getAllTaxRates() ");
        }

        try
        {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_RATES_ID);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_ZONE_ID);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_CLASS_ID);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_PRIORITY);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_RATE);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_DESCRIPTION);
            // The sort uses the tax class title, which comes from the tax class table joined just
            // below.
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);

            // addJoin without a join type is an inner join, so a rate whose tax class id matches
            // no tax class is left out of this list.
            crit.addJoin(BaseTaxRatesPeer.TAX_CLASS_ID, BaseTaxClassPeer.TAX_CLASS_ID);
            crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);

            // The tax area join is also inner, so rates whose TAX_ZONE_ID matches no geo zone are
            // left out as well.
            crit.addJoin(BaseTaxRatesPeer.TAX_ZONE_ID, BaseGeoZonesPeer.GEO_ZONE_ID);
            crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);

            List<Record> list = KKBasePeer.doSelect(crit);
            AdminTaxRate[] retArray = new AdminTaxRate[list.size()];
            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminTaxRate pm = new AdminTaxRate(rec, crit);
                retArray[i++] = pm;
            }
            if (log.isDebugEnabled())
                log.debug("AdminTaxMgr().getAllTaxRates() returning " + list.size() + " records");

            // The result is filled from the row count because nothing is paged or filtered here.
            AdminTaxRateSearchResult retSet = new AdminTaxRateSearchResult();
            retSet.setSearch(null);
            retSet.setOffset(0);
            retSet.setMaxGroupSize(list.size());
            retSet.setTaxRates(retArray);
            retSet.setTotalSetSize(retArray.length);

            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Returns an AdminTaxRateSearchResult containing AdminTaxRate objects that
     * match the search object passed in
     * 
     * @param sm
     *            Contains the Criteria for the search
     * @param offset
     *            The offset
     * @param limit
     *            The maximum number of entries requested
     * @return Returns a set of tax rates
     * @throws KKAdminException
     */
    public AdminTaxRateSearchResult getTaxRates(AdminTaxRateSearch sm, int offset, int limit) throws KKAdminException
    {
        if (log.isDebugEnabled())
        {
            if (sm != null)
            {
                log.debug("AdminTaxMgr().getTaxRates(" + sm.toStringBrief() + ", " + offset + ", " + limit + ")");
            } else
            {
                log.debug("AdminTaxMgr().getTaxRates(null, " + offset + ", " + limit + ")");
            }
        }

        try
        {

            AdminTaxRateSearchResult retSet = new AdminTaxRateSearchResult();
            retSet.setSearch(sm);
            // The total comes from getTaxRatesCount, which uses the same filters but no joins.
            int totalSetSize = getTaxRatesCount(sm);
            retSet.setTotalSetSize(totalSetSize);

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_RATES_ID);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_ZONE_ID);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_CLASS_ID);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_PRIORITY);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_RATE);
            crit.addSelectColumn(BaseTaxRatesPeer.TAX_DESCRIPTION);

            // The filters and order are added before the joins, and this works because the joins
            // below are on the same criteria, which supplies the TAX_CLASS_TITLE and GEO_ZONE_NAME
            // columns that the sort may use.
            addTaxRateSearchCriteria(crit, sm);
            addTaxRateOrderBy(crit, sm);

            // Left joins keep rates whose tax class or tax area is missing, with a null title or
            // name, unlike the inner joins in getAllTaxRates.
            crit.addJoin(BaseTaxRatesPeer.TAX_CLASS_ID, BaseTaxClassPeer.TAX_CLASS_ID, KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);

            crit.addJoin(BaseTaxRatesPeer.TAX_ZONE_ID, BaseGeoZonesPeer.GEO_ZONE_ID, KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);

            crit.setOffset(offset);
            // Offset and limit select the page; offset 10 with limit 10 asks for the 11th to 20th
            // rates in sort order.
            crit.setLimit(limit);

            // The SQL string is built only when debug logging is on, so normal calls do not pay
            // for createQueryString.
            if (log.isDebugEnabled())
                log.debug("getTaxRates() Query = " + KKBasePeer.createQueryString(crit));
            List<Record> list = KKBasePeer.doSelect(crit);
            AdminTaxRate[] retArray = new AdminTaxRate[list.size()];
            int i = 0;
            for (Iterator<Record> iter = list.iterator(); iter.hasNext();)
            {
                Record rec = iter.next();
                AdminTaxRate pm = new AdminTaxRate(rec, crit);
                retArray[i++] = pm;
            }
            if (log.isDebugEnabled())
                log.debug("AdminTaxMgr().getTaxRates() returning " + list.size() + " records");

            // Offset and max group size echo the request, so max group size is the limit even on a
            // short final page.
            retSet.setOffset(offset);
            retSet.setMaxGroupSize(limit);
            retSet.setTaxRates(retArray);

            return retSet;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Deletes a tax rate with the id passed in or throws an exception if it
     * cannot be found
     * 
     * @param id
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int deleteTaxRate(int id) throws KKAdminException
    {
        // The existence check gives a KKAdminException for an unknown id before the delete.
        try
        {
            // Get the record
            if (!doesTaxRateExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find TaxRate with id = " + id);
                }
                throw new KKAdminException("TaxRate with id " + id + " does not exist");
            }

            // Delete the record
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.clear();
            crit.add(BaseTaxRatesPeer.TAX_RATES_ID, id);

            // Only the one tax rate row is removed, without a transaction.
            KKBasePeer.doDelete(crit, BaseTaxRatesPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("TaxRate with id = " + id + " has been deleted");
            }
            return id;

        } catch (KKAdminException kae)
        {
            throw kae;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Inserts a tax rate. Doesn't insert the id of the existing record if one
     * exists.
     * 
     * @param pm
     * @return Returns the id of the record inserted
     * @throws RuntimeException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertTaxRate(AdminTaxRate pm) throws KKAdminException
    {
        try
        {

            // Tax area, tax class, priority, rate, description and DATE_ADDED are written; the
            // rate id is generated.
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            // The insert does not insert the tax rate id
            crit.addForInsert(BaseTaxRatesPeer.TAX_ZONE_ID, pm.getTaxZoneId());
            crit.addForInsert(BaseTaxRatesPeer.TAX_CLASS_ID, pm.getTaxClassId());
            crit.addForInsert(BaseTaxRatesPeer.TAX_PRIORITY, pm.getPriority());
            crit.addForInsert(BaseTaxRatesPeer.TAX_RATE, pm.getRate());
            crit.addForInsert(BaseTaxRatesPeer.TAX_DESCRIPTION, pm.getDescription());
            crit.addForInsert(BaseTaxRatesPeer.DATE_ADDED, new Date());

            // The generated key becomes the returned tax rate id.
            NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled())
            {
                log.debug("TaxRate " + pm.getDescription() + " has been inserted with key " + key.intValue());
            }

            return key.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Updates a tax rate
     * 
     * @param pm
     * @return Returns the id
     * @throws KKAdminException
     * @throws RuntimeException
     * @throws TorqueException
     * @throws SQLException
     */
    public int updateTaxRate(AdminTaxRate pm) throws KKAdminException
    {

        // Same transactional update pattern, keyed on the tax rate id.
        Connection con = null;
        try
        {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria selectCrit = getNewCriteria(isMultiStoreShareCustomers());
            con = KKTorque.beginTransaction(selectCrit.getDbName());

            // First check the record exists
            if (!doesTaxRateExist(pm.getId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find TaxRate with Id = " + pm.getId());
                }
                throw new KKAdminException("TaxRate with Id " + pm.getId() + " does not exist");
            }

            // Priority, rate, description, tax area and tax class are all overwritten, and
            // LAST_MODIFIED is set to now.
            crit.addForInsert(BaseTaxRatesPeer.TAX_PRIORITY, pm.getPriority());
            crit.addForInsert(BaseTaxRatesPeer.TAX_RATE, pm.getRate());
            crit.addForInsert(BaseTaxRatesPeer.TAX_DESCRIPTION, pm.getDescription());
            crit.addForInsert(BaseTaxRatesPeer.LAST_MODIFIED, new Date());
            crit.addForInsert(BaseTaxRatesPeer.TAX_ZONE_ID, pm.getTaxZoneId());
            crit.addForInsert(BaseTaxRatesPeer.TAX_CLASS_ID, pm.getTaxClassId());
            // The WHERE condition is the rate id taken from the object.
            selectCrit.add(BaseTaxRatesPeer.TAX_RATES_ID, pm.getId());
            KKBasePeer.doUpdate(selectCrit, crit, con);
            Transaction.commit(con);
            if (log.isDebugEnabled())
            {
                log.debug("TaxRate with Id " + pm.getId() + " has been updated");
            }

            return pm.getId();

        } catch (RuntimeException e)
        {
            // Each failure rolls back before the exception leaves the method.
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        } catch (KKAdminException kae)
        {
            Transaction.safeRollback(con);
            throw kae;
        }
    }

    /**
     * Determines whether a tax rate exists or not
     * 
     * @param id
     * @return
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesTaxRateExist(int id) throws TorqueException, KKAdminException
    {
        // True when at least one tax rate row has this id.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseTaxRatesPeer.TAX_RATES_ID);
        crit.add(BaseTaxRatesPeer.TAX_RATES_ID, id);
        List<Record> list = KKBasePeer.doSelect(crit);
        if (list.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * Gets the total number of tax rates in the database that match the search
     * criteria passed in
     * 
     * @param sm
     * @return Returns the total number of tax rates in the database
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getTaxRatesCount(AdminTaxRateSearch sm) throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria aCriteria = getNewCriteria(isMultiStoreShareCustomers());
        // addTaxRateSearchCriteria only uses tax rate columns, so the count needs no joins even
        // though getTaxRates joins class and tax area tables.
        aCriteria.addSelectColumn("COUNT(" + BaseTaxRatesPeer.TAX_RATES_ID + ")");
        addTaxRateSearchCriteria(aCriteria, sm);
        return getRecordCount(aCriteria);
    }

    /**
     * Gets the total number of tax rates in the database
     * 
     * @return Returns the total number of tax rates in the database
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getAllTaxRatesCount() throws TorqueException, DataSetException, KKAdminException
    {

        // With no filters at all, this counts every row in the tax rates table.
        KKCriteria aCriteria = getNewCriteria(isMultiStoreShareCustomers());
        aCriteria.addSelectColumn("COUNT(" + BaseTaxRatesPeer.TAX_RATES_ID + ")");
        return getRecordCount(aCriteria);
    }

    /**
     * Modifies the order of records based on the search object passed in.
     * 
     * @param crit
     * @param sm
     */
    protected void addTaxRateOrderBy(KKCriteria crit, AdminTaxRateSearch sm)
    {
        // The default sort is by tax class title, so the criteria must join the tax class table,
        // as getTaxRates does.
        if ((sm == null) || (sm.getOrderBy() == null) || (sm.getOrderBy().length() == 0))
        {
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
            return;
        }

        // Recognised values cover tax class, rate, tax area name and priority, each ascending or
        // descending.
        if (sm.getOrderBy().equals("ORDER_BY_TAX_CLASS_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
        } else if (sm.getOrderBy().equals("ORDER_BY_TAX_CLASS_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseTaxClassPeer.TAX_CLASS_TITLE);
        } else if (sm.getOrderBy().equals("ORDER_BY_RATE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseTaxRatesPeer.TAX_RATE);
        } else if (sm.getOrderBy().equals("ORDER_BY_RATE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseTaxRatesPeer.TAX_RATE);
        } else if (sm.getOrderBy().equals("ORDER_BY_ZONE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_ZONE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseGeoZonesPeer.GEO_ZONE_NAME);
        } else if (sm.getOrderBy().equals("ORDER_BY_PRIORITY_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseTaxRatesPeer.TAX_PRIORITY);
        } else if (sm.getOrderBy().equals("ORDER_BY_PRIORITY_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseTaxRatesPeer.TAX_PRIORITY);
        } else
        {
            // An unknown order value is logged and no ordering is added.
            log.warn("Unknown order by column specified: " + sm.getOrderBy());
        }
    }

    /**
     * Adds the search criteria to the criteria object
     * 
     * @param crit
     * @param sm
     * @return Returns the number of criteria added
     */
    protected int addTaxRateSearchCriteria(KKCriteria crit, AdminTaxRateSearch sm)
    {
        int i = 0;
        if (sm == null)
        {
            return i;
        }

        // -1 disables the id filter; any other id is matched exactly.
        if (sm.getId() != -1)
        {
            crit.add(BaseTaxRatesPeer.TAX_RATES_ID, sm.getId());
            i++;
        }

        // For tax class and tax area ids, -1 and 0 both mean no filter; a tax class id of 2 adds
        // TAX_CLASS_ID = 2.
        if (sm.getTaxClassId() != -1 && sm.getTaxClassId() != 0)
        {
            crit.add(BaseTaxRatesPeer.TAX_CLASS_ID, sm.getTaxClassId());
            i++;
        }

        if (sm.getGeoZoneId() != -1 && sm.getGeoZoneId() != 0)
        {
            crit.add(BaseTaxRatesPeer.TAX_ZONE_ID, sm.getGeoZoneId());
            i++;
        }

        if (sm.getDescription() != null && sm.getDescription().length() > 0)
        {
            // Rule 4 wraps the text with the configured search wildcards
            if (sm.getDescriptionRule() == 4)
            {
                // With rule 4 and default wildcards on, the description is wrapped and compared
                // with LIKE; with them off it must be equal.
                if (sm.isUseDefaultWildCardsWithDescription())
                {
                    crit.add(crit.getNewCriterion(BaseTaxRatesPeer.TAX_DESCRIPTION, getPreSearchText()
                            + sm.getDescription() + getPostSearchText(), Criteria.LIKE));

                } else
                {
                    // This branch is exact equality, so the whole description must match.
                    crit.add(BaseTaxRatesPeer.TAX_DESCRIPTION, sm.getDescription());
                }
            } else
            {
                // Other rules are turned into a search string and comparison by
                // KKCriteria.getSearch.
                KKSearch kks = KKCriteria.getSearch(sm.getDescription(), sm.getDescriptionRule());
                crit.add(crit.getNewCriterion(BaseTaxRatesPeer.TAX_DESCRIPTION, kks.getSearchString(), kks
                        .getSearchCriteria()));
            }
            i++;
        }

        return i;
    }

    /**
     * Refreshes the tax configuration settings
     * 
     * @throws Exception
     *             Only if a catastrophic failure occurs
     * @see com.norronix.bl.AdminBaseMgr#refreshConfigs()
     */
    public void refreshConfigs() throws Exception
    {
        // Logs the store whose tax settings are being reloaded, when info logging is on.
        if (log.isInfoEnabled())
        {
            log.info("Refresh configs for AdminTaxMgr of storeId " + this.getStoreId());
        }

        // The lock is a static field, so refreshes from every instance of this class run one at a
        // time.
        synchronized (mutex)
        {
            // The first refresh for a store creates its StaticData entry, so later calls to
            // getTaxQuantityRule and getTaxScale can find it.
            StaticData sd = staticDataHM.get(getStoreId());
            if (sd == null)
            {
                sd = new StaticData();
                staticDataHM.put(getStoreId(), sd);
            }

            // *************** Configurations ****************

            String val = getAdminConfigMgr().getConfigurationValue("TAX_QUANTITY_RULE");
            // A missing TAX_QUANTITY_RULE keeps the current value, which starts at 1; a value that
            // is not a whole number makes Integer.parseInt throw and stops the refresh.
            if (val != null)
            {
                sd.setTaxQuantityRule(Integer.parseInt(val));
            }

            // The tax scale is read from ADMIN_CURRENCY_DECIMAL_PLACES; when it is missing the
            // stored value is kept, which starts at 2.
            String taxScale = getAdminConfigMgr().getConfigurationValue("ADMIN_CURRENCY_DECIMAL_PLACES");
            if (taxScale != null)
            {
                sd.setTaxScale(Integer.parseInt(taxScale));
            }

            // Call base class so that the generic configurations can also be
            // refreshed
            super.refreshConfigs();
        }
    }

    /**
     * Returns the value of the TAX_QUANTITY_RULE config
     * 
     * @throws KKAdminException
     * @see com.norronix.blif.AdminTaxMgrIf#getTaxQuantityRule()
     */
    public int getTaxQuantityRule() throws KKAdminException
    {
        // Reads the per-store entry without taking the mutex; the entry for getStoreId() is put in
        // place by refreshConfigs, which the constructor calls.
        return staticDataHM.get(getStoreId()).getTaxQuantityRule();
    }

    /**
     * Gets the tax scale from the system
     * 
     * @see com.norronix.blif.AdminTaxMgrIf#getTaxScale()
     */
    public int getTaxScale() throws KKAdminException
    {
        // Returns the stored scale, which is the parsed ADMIN_CURRENCY_DECIMAL_PLACES value or the
        // default of 2.
        return staticDataHM.get(getStoreId()).getTaxScale();
    }

    /**
     * A standard way of setting the criteria for the zones
     * 
     * @param crit
     */
    protected void setZoneCriteriaWithStandardAttributes(KKCriteria crit)
    {
        // These nine zone columns are the shared selection for the zone queries in this class, so
        // each AdminZone is built from the same column set.
        crit.addSelectColumn(BaseZonesPeer.ZONE_ID);
        crit.addSelectColumn(BaseZonesPeer.ZONE_COUNTRY_ID);
        crit.addSelectColumn(BaseZonesPeer.ZONE_NAME);
        crit.addSelectColumn(BaseZonesPeer.ZONE_CODE);
        crit.addSelectColumn(BaseZonesPeer.ZONE_INVISIBLE);
        crit.addSelectColumn(BaseZonesPeer.ZONE_SEARCH);
        crit.addSelectColumn(BaseZonesPeer.CUSTOM1);
        crit.addSelectColumn(BaseZonesPeer.CUSTOM2);
        crit.addSelectColumn(BaseZonesPeer.CUSTOM3);
    }

    /**
     * Construct an instance of the AdminTaxMgr class.
     * 
     * @see com.norronix.bl.AdminBaseMgr
     */
    public AdminTaxMgr(KKAdminIf ai) throws Exception
    {
        // init is called first because refreshConfigs reads the store id and configuration manager
        // of this manager.
        super.init(ai);

        // Loading the configuration here puts the store's StaticData entry in place before any
        // getter is called on this instance.
        refreshConfigs();
    }

    /**
     * Stores tax specific configuration information
     */
    protected class StaticData
    {
        /**
         * The default quantity rule of 1 stays in force until a TAX_QUANTITY_RULE value is read.
         */
        private int taxQuantityRule = 1;
        /**
         * The default scale of 2 stays in force until ADMIN_CURRENCY_DECIMAL_PLACES is read.
         */
        private int taxScale = 2;

        public int getTaxQuantityRule()
        {
            return taxQuantityRule;
        }

        public void setTaxQuantityRule(int taxQuantityRule)
        {
            this.taxQuantityRule = taxQuantityRule;
        }

        public int getTaxScale()
        {
            return taxScale;
        }

        public void setTaxScale(int taxScale)
        {
            this.taxScale = taxScale;
        }
    }

    /**
     * Logger
     */
    protected static Log log = LogFactory.getLog(AdminTaxMgr.class);

    /**
     * Mutex used in refreshConfigs
     */
    protected static String mutex = "AdminTaxMgrMutex";

}
