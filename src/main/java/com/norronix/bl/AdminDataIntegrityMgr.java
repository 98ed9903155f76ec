/*
 * Each of the three checks passes checkPerLanguage a loader for its rows, getters for the row id
 * and language id, and a copier that inserts a row under another language. checkPerLanguage groups
 * the rows by id, then by language, and compares each group with the full language list. Each gap
 * is logged, and is either filled from a source row or counted as a failure. checkDataIntegrity
 * chooses which checks run from the data area in the options and combines their results.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseMiscItemTypePeer;
import com.norronix.app.AdminCustomerGroup;
import com.norronix.app.AdminCustomerGroupSearch;
import com.norronix.app.AdminDataIntegrityOptions;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminMiscItemType;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminDataIntegrityMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.function.ToIntFunction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;

/**
 * Checks the data held once for each language (order statuses, customer groups and misc item
 * types): every id must have a row in every language. When asked to repair, the missing rows are
 * copied from the default language's row.
 */
public class AdminDataIntegrityMgr extends AdminBaseMgr implements AdminDataIntegrityMgrIf
{
    /**
     * A single static log serves every instance; each missing row is reported here whether or not
     * it is repaired.
     */
    protected static Log log = LogFactory.getLog(AdminDataIntegrityMgr.class);

    /**
     * Copies a row into another language
     */
    private interface RowCopier<T>
    {
        /**
         * The copier gets the source row and the target language id. It may throw any Exception,
         * which ends up in checkPerLanguage's catch.
         */
        void copy(T row, int languageId) throws Exception;
    }

    /**
     * Constructor
     * 
     * @param eng
     *            the interface to the NorroNix Engine
     * @throws Exception
     */
    public AdminDataIntegrityMgr(KKAdminIf eng) throws Exception
    {
        super.init(eng);
    }

    public boolean checkDataIntegrity(AdminDataIntegrityOptions dbOpts) throws TorqueException,
            DataSetException, KKAdminException
    {
        int area = dbOpts.getDataArea();
        // DATA_AREA_ALL runs all three checks; any other value runs at most the one check it
        // names.
        boolean all = (area == AdminDataIntegrityOptions.DATA_AREA_ALL);
        boolean ok = true;
        if (all || area == AdminDataIntegrityOptions.DATA_AREA_ORDER_STATUSES)
        {
            // The non-short-circuit &= evaluates the right side, so each selected check still runs
            // (and repairs) after an earlier check has failed.
            ok &= checkOrderStatuses(dbOpts);
        }
        if (all || area == AdminDataIntegrityOptions.DATA_AREA_CUSTOMER_GROUPS)
        {
            ok &= checkCustomerGroups(dbOpts);
        }
        if (all || area == AdminDataIntegrityOptions.DATA_AREA_MISC_ITEM_TYPES)
        {
            ok &= checkMiscItemTypes(dbOpts);
        }
        return ok;
    }

    public boolean checkOrderStatuses(AdminDataIntegrityOptions dbOpts) throws TorqueException,
            DataSetException, KKAdminException
    {
        // Order statuses are the only rows passed as required, so an empty status table fails the
        // check. The copier changes the language of the source row itself and then inserts it.
        return checkPerLanguage("Order status", () -> Arrays.asList(getAdminOrderMgr()
                .getAllOrderStatuses(AdminLanguageMgr.ALL_LANGUAGES)), AdminOrderStatusName::getId,
                AdminOrderStatusName::getLanguageId, (s, langId) -> {
                    // Mutating the source does not affect byLang, whose keys were taken earlier,
                    // so later missing languages are still found, and each copy sets the language
                    // again.
                    s.setLanguageId(langId);
                    getAdminOrderMgr().insertOrderStatusName(s);
                }, true, dbOpts);
    }

    public boolean checkCustomerGroups(AdminDataIntegrityOptions dbOpts) throws TorqueException,
            DataSetException, KKAdminException
    {
        // When not required, an empty group list leaves rowsById empty, so the check returns true.
        return checkPerLanguage("Customer group", () -> Arrays.asList(getAdminCustMgr()
                .getCustomerGroups(new AdminCustomerGroupSearch()).getCustomerGroups()),
                AdminCustomerGroup::getId, AdminCustomerGroup::getLanguageId, (g, langId) -> {
                    g.setLanguageId(langId);
                    getAdminCustMgr().insertCustomerGroup(g);
                }, false, dbOpts);
    }

    public boolean checkMiscItemTypes(AdminDataIntegrityOptions dbOpts) throws TorqueException,
            DataSetException, KKAdminException
    {
        return checkPerLanguage("Misc item type", () -> {
            // Misc item types are read straight from their table with all the columns the copier
            // needs.
            KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());
            crit.addSelectColumn(BaseMiscItemTypePeer.KK_MISC_ITEM_TYPE_ID);
            crit.addSelectColumn(BaseMiscItemTypePeer.LANGUAGE_ID);
            crit.addSelectColumn(BaseMiscItemTypePeer.NAME);
            crit.addSelectColumn(BaseMiscItemTypePeer.DESCRIPTION);
            crit.addSelectColumn(BaseMiscItemTypePeer.STORE_ID);
            List<AdminMiscItemType> types = new ArrayList<AdminMiscItemType>();
            for (Record rec : KKBasePeer.doSelect(crit))
            {
                types.add(new AdminMiscItemType(rec, crit));
            }
            return types;
        }, AdminMiscItemType::getId, AdminMiscItemType::getLanguageId, (t, langId) -> {
            KKCriteria ins = getNewCriteria(isMultiStoreShareProducts());
            ins.addForInsert(BaseMiscItemTypePeer.KK_MISC_ITEM_TYPE_ID, t.getId());
            ins.addForInsert(BaseMiscItemTypePeer.LANGUAGE_ID, langId);
            ins.addForInsert(BaseMiscItemTypePeer.NAME, t.getName());
            ins.addForInsert(BaseMiscItemTypePeer.DESCRIPTION, t.getDescription());
            ins.addForInsert(BaseMiscItemTypePeer.STORE_ID, t.getStoreId());
            // Every column except the language is copied from the source row; the date added is
            // set to the time of the repair.
            ins.addForInsert(BaseMiscItemTypePeer.DATE_ADDED, new Date());
            KKBasePeer.doInsert(ins);
        }, false, dbOpts);
    }

    /*
     * Every id of the rows must have a row in each language that holds its own data (and, where
     * required, there must be rows at all). A missing row is copied, when repair is set, from the
     * default language's row (or from the first row of that id where the default language lacks
     * it too). Returns false when a row is missing and was not repaired.
     */
    private <T> boolean checkPerLanguage(String what, Callable<List<T>> rowsOf,
            ToIntFunction<T> idOf, ToIntFunction<T> langOf, RowCopier<T> copier,
            boolean required, AdminDataIntegrityOptions dbOpts) throws KKAdminException
    {
        try
        {
            List<T> rows = rowsOf.call();
            if (required && rows.isEmpty())
            {
                // Nothing to copy from
                log.warn("There are no " + what.toLowerCase() + " rows for the default language");
                return false;
            }
            int defaultLangId = getAdminLanguageMgr().getDefaultLanguageId();
            AdminLanguage[] langs = getAdminLanguageMgr().getAllLanguages();

            // TreeMap walks the ids in ascending order, so the warnings come out sorted by id.
            Map<Integer, Map<Integer, T>> rowsById = new TreeMap<Integer, Map<Integer, T>>();
            for (T row : rows)
            {
                // When two rows share both an id and a language, the later one replaces the
                // earlier in the inner map.
                rowsById.computeIfAbsent(idOf.applyAsInt(row), k -> new HashMap<Integer, T>())
                        .put(langOf.applyAsInt(row), row);
            }

            boolean ok = true;
            for (Map.Entry<Integer, Map<Integer, T>> entry : rowsById.entrySet())
            {
                Map<Integer, T> byLang = entry.getValue();
                // The default language's row is preferred. Otherwise the first value of a HashMap
                // is taken, and its iteration order is not the order of the query.
                T source = byLang.containsKey(defaultLangId) ? byLang.get(defaultLangId) : byLang
                        .values().iterator().next();
                // Example: with languages 1, 2 and 3, default 1, and status 5 present in languages
                // 1 and 3, one warning is logged for language 2. With repair set, the language-1
                // row is copied to language 2; otherwise ok becomes false.
                for (AdminLanguage lang : langs)
                {
                    if (byLang.containsKey(lang.getId()))
                    {
                        continue;
                    }
                    log.warn(what + " " + entry.getKey() + " is missing for language "
                            + lang.getCode() + (dbOpts.isAttemptRepair() ? " - repaired" : ""));
                    if (dbOpts.isAttemptRepair())
                    {
                        // A repaired gap leaves ok unchanged, so a fully repaired run returns
                        // true.
                        copier.copy(source, lang.getId());
                    } else
                    {
                        ok = false;
                    }
                }
            }
            return ok;
        } catch (Exception e)
        {
            // Any failure of the row query, the language lookups or a copy is passed to
            // manageException, and what it returns is thrown.
            throw manageException(e);
        }
    }
}
