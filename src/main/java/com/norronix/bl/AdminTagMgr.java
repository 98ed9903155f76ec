/*
 * Manages tags, tag groups and their links to each other, to categories and to products, using
 * Torque criteria queries against the tag tables. Searches first resolve the default-language
 * sentinel. They then build a paged query from the AdminSearch filters and ordering. When all
 * languages are requested, they fetch default-language rows first and then each entity's other
 * language rows in follow-up queries, while a separate count query with the same filters fills the
 * total set size. Inserts allocate an id as the table's MAX plus one when the id is -1, then write
 * the row and its group links in one transaction; updates replace the link set only when a list is
 * supplied. Category and product link methods check each pair before inserting and run without an
 * explicit transaction.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseCategoryToTagGroupPeer;
import com.konakart.om.BaseTagGroupPeer;
import com.konakart.om.BaseTagGroupToTagPeer;
import com.konakart.om.BaseTagPeer;
import com.konakart.om.BaseTagToProductPeer;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminSearch;
import com.norronix.app.AdminTag;
import com.norronix.app.AdminTagGroup;
import com.norronix.app.AdminTagGroupSearchResult;
import com.norronix.app.AdminTagGroupToTag;
import com.norronix.app.AdminTagSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminTagMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Provides services to manage tags and groups of tags
 */
public class AdminTagMgr extends AdminBaseMgr implements AdminTagMgrIf
{
    /**
     * Instance of Log for logging messages
     */
    protected static Log log = LogFactory.getLog(AdminTagMgr.class);

    
    /**
     * The constructor.
     * 
     * @param kkAdmin
     * @throws Exception
     */
    public AdminTagMgr(KKAdminIf kkAdmin) throws Exception
    {
        // init runs first so the base manager is set up with kkAdmin before refreshConfigs, which
        // logs the store id and then defers to the base class refresh.
        super.init(kkAdmin);
        refreshConfigs();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#getTags(java.lang.String,
     * com.norronix.app.AdminSearch, int, int)
     */
    @Override
    public AdminTagSearchResult getTags(String sessionId, AdminSearch search, int offset, int limit)
            throws KKAdminException
    {
        // A null search is replaced by a fresh AdminSearch, so that class's defaults decide the
        // id, name, language, ordering and child-loading flags for this call.
        if (search == null)
        {
            search = new AdminSearch();
        }

        try
        {
            // The DEFAULT_LANG sentinel is replaced on the caller's own search object, so the
            // resolved language id stays visible to the caller and in the returned result, which
            // holds the same object.
            if (search.getLanguageId() == AdminLanguageMgr.DEFAULT_LANG)
            {
                search.setLanguageId(getAdminLanguageMgr().getDefaultLanguageId());
                if (log.isDebugEnabled())
                {
                    log.debug("Set the default language for the tag search to be id: "
                            + search.getLanguageId());
                }
            }

            // Get number of languages in system
            int numLanguages = getAdminLanguageMgr().getNumLanguages();

            // Create a hashmap of language IDs - useful for checking the
            // language on the returned records
            HashMap htLanguages = new HashMap();
            // Known language ids are stored as map keys with a dummy value; the map only serves as
            // a membership test when other-language rows are filtered further down.
            AdminLanguage[] langs = getAdminLanguageMgr().getAllLanguages();
            if (langs != null)
            {
                for (int ii = 0; ii < langs.length; ii++)
                {
                    AdminLanguage lang = langs[ii];
                    htLanguages.put(new Integer(lang.getId()), " ");
                }
            }

            if (log.isDebugEnabled())
            {
                log.debug("AdminTagMgr().getTags() " + search.toStringBrief());
            }

            // setSearch is called here and again just before returning; both calls pass the same
            // search object.
            AdminTagSearchResult tagSrchRes = new AdminTagSearchResult();
            tagSrchRes.setSearch(search);

            // The base query selects four tag columns in a fixed order, and each AdminTag below is
            // built from a row together with the criteria that produced it.
            KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
            krit.addSelectColumn(BaseTagPeer.TAG_ID);
            krit.addSelectColumn(BaseTagPeer.LANGUAGE_ID);
            krit.addSelectColumn(BaseTagPeer.NAME);
            krit.addSelectColumn(BaseTagPeer.SORT_ORDER);

            // For an all-languages search these criteria filter on the default language, so the
            // first page holds one row per tag and offset and limit count tags rather than
            // language rows.
            addTagSearchCriteria(krit, search);

            addTagOrderBy(krit, search);

            // Set the limit for the return set
            krit.setLimit(limit);
            // Offset and limit apply only to the base query; the per-tag language rows added below
            // can make the returned array longer than limit.
            krit.setOffset(offset);

            if (log.isDebugEnabled())
            {
                log.debug("SQL = " + KKBasePeer.createQueryString(krit));
            }
            // Rows come back in the order set by addTagOrderBy, which is ascending sort order when
            // the search names no ordering.
            List<Record> vals = KKBasePeer.doSelect(krit);

            AdminTag[] tags = new AdminTag[vals.size()];
            int i = 0;
            for (Record row : vals)
            {
                AdminTag a = new AdminTag(row, krit);
                tags[i++] = a;
            }

            // Language id 0 and ALL_LANGUAGES both request every language: each default-language
            // tag is followed in the result by its rows in the other languages before the next tag
            // starts.
            if (search.getLanguageId() == 0 || search.getLanguageId() == AdminLanguageMgr.ALL_LANGUAGES)
            {
                // Get all other languages where the tag id is equal to the
                // one above and language is not equal to single language. The
                // original record has already been retrieved
                AdminTag[] full_list = new AdminTag[vals.size() * numLanguages];
                // full_list is sized for the case where every tag has a row in every language, and
                // j counts the slots actually filled; for example 2 tags and 3 languages give 6
                // slots.
                int j = 0;

                for (int ll = 0; ll < vals.size(); ll++)
                {
                    // Add the original to the list
                    full_list[j++] = tags[ll];

                    // Now get the records for all the other languages
                    KKCriteria krit2 = getNewCriteria(isMultiStoreShareProducts());
                    krit2.addSelectColumn(BaseTagPeer.TAG_ID);
                    krit2.addSelectColumn(BaseTagPeer.LANGUAGE_ID);
                    krit2.addSelectColumn(BaseTagPeer.NAME);
                    krit2.addSelectColumn(BaseTagPeer.SORT_ORDER);

                    // Select the languages that aren't the curr language, ordered by language
                    krit2.add(krit2.getNewCriterion(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(tags[ll]
                            .getLanguageId()), Criteria.NOT_EQUAL));
                    // The other-language query matches the same tag id but excludes the language
                    // of the row already held, and orders by language id so each tag's
                    // translations come out in a stable order.
                    krit2.add(BaseTagPeer.TAG_ID, Integer.valueOf(tags[ll].getId()));
                    krit2.addAscendingOrderByColumn(BaseTagPeer.LANGUAGE_ID);

                    if (log.isDebugEnabled())
                    {
                        log.debug("SQL = " + KKBasePeer.createQueryString(krit2));
                    }
                    List<Record> otherLangResults = KKBasePeer.doSelect(krit2);

                    if (log.isDebugEnabled())
                    {
                        log.debug("Returned " + otherLangResults.size()
                                + " other language tags");
                    }

                    for (Record result : otherLangResults)
                    {
                        // Collate the results into an array
                        AdminTag aOther = new AdminTag(result, krit2);
                        // Rows whose language id is not among the system languages are dropped and
                        // take no slot in full_list.
                        if (htLanguages.get(new Integer(aOther.getLanguageId())) != null)
                        {
                            full_list[j++] = aOther;
                        }
                    }
                    // The expected number of other rows is numLanguages minus one for the row
                    // already held; for example 3 languages and 1 other row returned give 1
                    // missing. This is logged as a warning and not treated as an error, and rows
                    // dropped above still count as returned here.
                    int numMissing = numLanguages - otherLangResults.size() - 1;
                    if (numMissing > 0)
                    {
                        log.warn(
                                numMissing + " missing languages for TagId = "
                                        + tags[ll].toStringBrief());
                    }

                }

                // Take any missing records off the end
                if (j < full_list.length)
                {
                    // When some tags lacked languages, j is below the capacity, so the filled
                    // prefix is copied to an exactly sized array and the result holds no null
                    // slots; for example 6 slots with 5 filled give a 5-element array.
                    AdminTag[] full_list2 = new AdminTag[j];
                    for (int m = 0; m < full_list2.length; m++)
                    {
                        full_list2[m] = full_list[m];
                    }
                    tags = full_list2;
                }
                else
                {
                    tags = full_list;
                }
            }

            // Children are loaded for every entry in the final list, including other-language
            // rows, at one extra query per entry.
            for (int ii = 0; ii < tags.length; ii++)
            {
                AdminTag a = tags[ii];

                if (search.isIncludeChildren())
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Get children of " + a.toStringBrief());
                    }

                    // The group query starts from the link table and left-joins the group table.
                    // It keeps only groups whose language matches this tag row's language, so each
                    // translation of a tag gets groups in that same language.
                    KKCriteria krit2 = getNewCriteria(isMultiStoreShareProducts());
                    krit2.addSelectColumn(BaseTagGroupToTagPeer.TAG_GROUP_ID);
                    krit2.addSelectColumn(BaseTagGroupPeer.LANGUAGE_ID);
                    krit2.addSelectColumn(BaseTagGroupPeer.NAME);
                    krit2.addSelectColumn(BaseTagGroupPeer.DESCRIPTION);
                    krit2.addSelectColumn(BaseTagGroupPeer.FACET_NUMBER);

                    if (log.isDebugEnabled())
                    {
                        log.debug("Retrieve tagGroups for tagId : " + a.getId());
                    }

                    krit2.add(BaseTagGroupToTagPeer.TAG_ID, Integer.valueOf(a.getId()));
                    krit2.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(a.getLanguageId()));

                    krit2.addJoin(BaseTagGroupToTagPeer.TAG_GROUP_ID,
                            BaseTagGroupPeer.TAG_GROUP_ID, Criteria.LEFT_JOIN);

                    // Groups attached to a tag use the tag-group ordering rules, so the same
                    // orderBy string is read against group columns here, and a tag-only value such
                    // as sort order adds no ordering.
                    addTagGroupOrderBy(krit2, search);

                    if (log.isDebugEnabled())
                    {
                        log.debug("SQL to retrieve tagGroups for a tag:\n"
                                + KKBasePeer.createQueryString(krit2));
                    }

                    List<Record> vals2 = KKBasePeer.doSelect(krit2);

                    // The array is sized from the row count, and j fills it in query order, so it
                    // has no null slots.
                    AdminTagGroup[] tagGroups = new AdminTagGroup[vals2.size()];
                    int j = 0;
                    if (log.isDebugEnabled())
                    {
                        log.debug("Now get the tagGroups for tag " + a.getName());
                    }

                    for (Record row2 : vals2)
                    {
                        AdminTagGroup b = new AdminTagGroup(row2, krit2);
                        tagGroups[j++] = b;
                        if (log.isDebugEnabled())
                        {
                            log.debug("Adding the tagGroup " + b.getName() + " to tag "
                                    + a.getName());
                        }
                    }
                    // A tag with no group links gets an empty array rather than null.
                    a.setTagGroups(tagGroups);
                }
            }

            tagSrchRes.setSearch(search);
            tagSrchRes.setOffset(offset);
            // The total comes from a separate count query with the same filters. For an
            // all-languages search it counts default-language tags, which matches the paging
            // rather than the length of the returned array.
            tagSrchRes.setTotalSetSize(getTagsCount(search));
            tagSrchRes.setMaxGroupSize(limit);
            tagSrchRes.setTags(tags);
            return tagSrchRes;
        }
        catch (Exception e)
        {
            // Every failure, checked or runtime, reaches the caller wrapped in KKAdminException.
            throw new KKAdminException(e);
        }
    }

    /**
     * Add the search criteria to the criteria object based on the selection
     * attributes provided.
     * 
     * @param krit
     * @param search
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
    protected int addTagSearchCriteria(KKCriteria krit, AdminSearch search) throws Exception
    {
        // Returns how many filters were added. For any non-null search the language filter is
        // always added, so the result is at least 1; for example id 5, a name and language 2 give
        // 3. A null search adds nothing and returns 0.
        int numSelectionCriteria = 0;
        if (search == null)
        {
            return 0;
        }
        // An id of -1 means no id filter.
        if (search.getId() != -1)
        {
            krit.add(BaseTagPeer.TAG_ID, Integer.valueOf(search.getId()));
            numSelectionCriteria++;
        }

        boolean langSet = false;
        // langSet marks the all-languages case. That case is narrowed to the default language
        // below, so the base query in getTags yields one row per tag and the count matches it.
        if (search.getLanguageId() == 0 || search.getLanguageId() == AdminLanguageMgr.ALL_LANGUAGES)
        {
            langSet = true;
        }

        // Add name
        if (search.getName() != null && search.getName().length() > 0)
        {
            // Name rule 4 is handled here. With default wildcards the name is wrapped in the
            // configured pre and post search text and matched with LIKE; otherwise the name must
            // match exactly.
            if (search.getNameRule() == 4)
            {
                if (search.isUseDefaultWildCardsWithName())
                {
                    krit.add(krit.getNewCriterion(BaseTagPeer.NAME, this.getPreSearchText()
                            + search.getName() + this.getPostSearchText(), Criteria.LIKE));
                }
                else
                {
                    krit.add(BaseTagPeer.NAME, search.getName());
                }
            }
            else
            {
                // Every other rule is turned by KKCriteria.getSearch into a search string and a
                // comparison operator, which are applied to the tag name.
                KKSearch srch = KKCriteria.getSearch(search.getName(), search.getNameRule());

                krit.add(
                        krit.getNewCriterion(BaseTagPeer.NAME, srch.getSearchString(),
                                srch.getSearchCriteria()));
            }
            numSelectionCriteria++;
        }

        // Add language
        if (langSet)
        {
            // This default-language filter is also what getTagsCount applies, keeping the total in
            // step with the base page of getTags.
            krit.add(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(getAdminLanguageMgr().getDefaultLanguageId()));
            numSelectionCriteria++;
        }
        else
        {
            krit.add(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(search.getLanguageId()));
            numSelectionCriteria++;
        }

        return numSelectionCriteria;
    }

    /**
     * Add the order by specified in the search object to the Criteria object
     * 
     * @param krit
     * @param search
     */
    protected void addTagOrderBy(KKCriteria krit, AdminSearch search)
    {
        // When no orderBy is given, tags are sorted by ascending sort order. A value not matched
        // below is logged as a warning and adds no ordering, leaving row order to the database.
        if (search != null && search.getOrderBy() != null && search.getOrderBy() != "")
        {
            if (search.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                krit.addAscendingOrderByColumn(BaseTagPeer.NAME);
            }
            else if (search.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagPeer.NAME);
            }
            else if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))

            {
                krit.addAscendingOrderByColumn(BaseTagPeer.TAG_ID);
            }
            else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagPeer.TAG_ID);
            }
            else if (search.getOrderBy().equals("ORDER_BY_SORT_ORDER_ASCENDING"))
            {
                krit.addAscendingOrderByColumn(BaseTagPeer.SORT_ORDER);
            }
            else if (search.getOrderBy().equals("ORDER_BY_SORT_ORDER_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagPeer.SORT_ORDER);
            }
            else
            {
                log.warn("Unknown order by column specified: " + search.getOrderBy());
            }
        }
        else
        {
            krit.addAscendingOrderByColumn(BaseTagPeer.SORT_ORDER);
        }
    }
    
    /**
     * Returns the number of tags in the search.
     * 
     * @param search
     * @return the number of tags in the search
     * @throws Exception
     */
    public int getTagsCount(AdminSearch search) throws Exception
    {
        // Counts using the same filter method as getTags, so the total covers every matching tag
        // before offset and limit are applied.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        krit.addSelectColumn("COUNT(" + BaseTagPeer.TAG_ID + ")");
        addTagSearchCriteria(krit, search);
        return getRecordCount(krit);
    }
    /**
     * Returns the number of tag groups in the search.
     * 
     * @param search
     * @param allLanguages
     * @param defaultLanguageId
     * @return the number of tags groups in the search
     * @throws Exception
     */
    public int getTagGroupsCount(AdminSearch search, boolean allLanguages, int defaultLanguageId) throws Exception
    {
        // Mirrors getTagGroups: when allLanguages is set, the search criteria skip the language
        // filter and the default language is added here, so only one row per group is counted.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        krit.addSelectColumn("COUNT(" + BaseTagGroupPeer.TAG_GROUP_ID + ")");
        addTagGroupSearchCriteria(krit, search, allLanguages);
        if (allLanguages)
        {
            // We just need a count of default tagGroups
            krit.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(defaultLanguageId));
        }
        return getRecordCount(krit);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#getTagGroups(java.lang.String,
     * com.norronix.app.AdminSearch, int, int)
     */
    @Override
    public AdminTagGroupSearchResult getTagGroups(String sessionId, AdminSearch search, int offset,
            int limit) throws KKAdminException
    {
        // A null search is replaced by a default AdminSearch, as in getTags.
        if (search == null)
        {
            search = new AdminSearch();
        }

        try
        {
            // Get default language
            int defaultLangId = getAdminLanguageMgr().getDefaultLanguageId();

            // The default language id is read once and used three ways: to resolve DEFAULT_LANG,
            // to anchor the all-languages base query, and to pass to the count.
            if (search.getLanguageId() == AdminLanguageMgr.DEFAULT_LANG)
            {
                search.setLanguageId(defaultLangId);
            }

            if (log.isDebugEnabled())
            {
                log.debug("AdminTagMgr().getTagGroups() " + search.toStringBrief());
            }

            AdminTagGroupSearchResult tagGrpSearchRes = new AdminTagGroupSearchResult();
            tagGrpSearchRes.setSearch(search);

            // The five group columns are selected in a fixed order; the per-group query below
            // selects the same five in the same order.
            KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
            krit.addSelectColumn(BaseTagGroupPeer.TAG_GROUP_ID);
            krit.addSelectColumn(BaseTagGroupPeer.LANGUAGE_ID);
            krit.addSelectColumn(BaseTagGroupPeer.NAME);
            krit.addSelectColumn(BaseTagGroupPeer.DESCRIPTION);
            krit.addSelectColumn(BaseTagGroupPeer.FACET_NUMBER);

            boolean allLanguages = false;
            // Language 0 or ALL_LANGUAGES means every language. The search criteria then add no
            // language filter, and the default one is added after the ordering.
            if (search.getLanguageId() == 0 || search.getLanguageId() == AdminLanguageMgr.ALL_LANGUAGES)
            {
                allLanguages = true;
            }

            addTagGroupSearchCriteria(krit, search, allLanguages);

            addTagGroupOrderBy(krit, search);

            // The default-language filter makes the paged base query return one row per group, so
            // offset and limit count groups.
            if (allLanguages)
            {
                // We just need tagGroups with the default language id
                krit.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(defaultLangId));
            }

            krit.setOffset(offset);
            // Set the limit for the return set
            krit.setLimit(limit);

            List<Record> vals = KKBasePeer.doSelect(krit);

            // Now get the other languages if necessary
            if (allLanguages)
            {
                // tempList places each default-language group row directly before that group's
                // rows in every other language, so the paged groups keep their order.
                List<Record> tempList = new ArrayList<Record>();
                for (Record record : vals)
                {
                    // Save the default tagGroup record
                    tempList.add(record);

                    // Get the tagGroup id
                    AdminTagGroup a = new AdminTagGroup(record, krit);

                    // One extra query per group fetches all its other-language rows; offset 0 and
                    // limit -1 leave that query unpaged.
                    KKCriteria krit2 = getNewCriteria(isMultiStoreShareProducts());
                    krit2.addSelectColumn(BaseTagGroupPeer.TAG_GROUP_ID);
                    krit2.addSelectColumn(BaseTagGroupPeer.LANGUAGE_ID);
                    krit2.addSelectColumn(BaseTagGroupPeer.NAME);
                    krit2.addSelectColumn(BaseTagGroupPeer.DESCRIPTION);
                    krit2.addSelectColumn(BaseTagGroupPeer.FACET_NUMBER);

                    // Just get other languages for this single TagGroup
                    krit2.add(BaseTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(a.getId()));
                    krit2.add(
                            krit2.getNewCriterion(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(defaultLangId),
                                    Criteria.NOT_EQUAL));

                    krit2.setOffset(0);
                    // Set the limit for the return set
                    krit2.setLimit(-1);

                    List<Record> otherLangResults = KKBasePeer.doSelect(krit2);

                    // The other rows are appended in whatever order the database returns them,
                    // since this query adds no ordering.
                    tempList.addAll(otherLangResults);
                }
                vals = tempList;
            }

            // Every row, including those from the per-group queries, is built against krit, whose
            // five select columns match krit2's column for column.
            AdminTagGroup[] catGrps = new AdminTagGroup[vals.size()];
            int j = 0;
            for (Record row : vals)
            {
                AdminTagGroup a = new AdminTagGroup(row, krit);

                // With includeChildren, each group row gets the tags linked to it in that row's
                // language, at one query per row, ordered by the tag ordering rules.
                if (search.isIncludeChildren())
                {
                    KKCriteria krit2 = getNewCriteria(isMultiStoreShareProducts());
                    krit2.addSelectColumn(BaseTagGroupToTagPeer.TAG_ID);
                    krit2.addSelectColumn(BaseTagPeer.NAME);
                    krit2.addSelectColumn(BaseTagPeer.TAG_ID);
                    krit2.addSelectColumn(BaseTagPeer.SORT_ORDER);
                    krit2.addSelectColumn(BaseTagPeer.LANGUAGE_ID);

                    krit2.add(BaseTagGroupToTagPeer.TAG_GROUP_ID, Integer.valueOf(a.getId()));
                    krit2.add(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(a.getLanguageId()));

                    // The left join starts from the link table, so only tags linked to this group
                    // are considered, and the language filter above keeps tags in the group row's
                    // language.
                    krit2.addJoin(BaseTagGroupToTagPeer.TAG_ID, BaseTagPeer.TAG_ID,
                            Criteria.LEFT_JOIN);

                    addTagOrderBy(krit2, search);

                    if (log.isDebugEnabled())
                    {
                        log.debug("SQL to retrieve tags for a tagGroup:\n"
                                + KKBasePeer.createQueryString(krit2));
                    }

                    List<Record> vals2 = KKBasePeer.doSelect(krit2);

                    AdminTag[] tags = new AdminTag[vals2.size()];
                    int k = 0;
                    for (Record row2 : vals2)
                    {
                        AdminTag b = new AdminTag(row2, krit2);
                        tags[k++] = b;
                    }
                    // A group with no linked tags in that language gets an empty array.
                    a.setTags(tags);
                }
                catGrps[j++] = a;
            }

            tagGrpSearchRes.setOffset(offset);
            // The count uses the same allLanguages flag and default id, so for an all-languages
            // search the total is the number of default-language groups.
            tagGrpSearchRes.setTotalSetSize(getTagGroupsCount(search, allLanguages, defaultLangId));
            tagGrpSearchRes.setMaxGroupSize(limit);
            tagGrpSearchRes.setTagGroups(catGrps);
            return tagGrpSearchRes;
        }
        catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Add the search criteria to the criteria object based on the selection
     * attributes provided.
     * 
     * @param krit
     * @param search
     * @param allLanguages
     */
    protected int addTagGroupSearchCriteria(KKCriteria krit, AdminSearch search,
            boolean allLanguages)
    {
        // Returns the number of filters added. Unlike the tag version, the language filter is only
        // added when allLanguages is false, so an all-languages search with no id or name returns
        // 0 and callers add the language filter themselves.
        int numSelectionCriteria = 0;
        if (search == null)
        {
            return 0;
        }
        // An id of -1 means no group id filter.
        if (search.getId() != -1)
        {
            krit.add(BaseTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(search.getId()));
            numSelectionCriteria++;
        }

        // Add name
        if (search.getName() != null && search.getName().length() > 0)
        {
            // Name rule 4 always wraps the name in the pre and post search text for a LIKE match;
            // for groups there is no exact-match branch tied to the wildcard flag.
            if (search.getNameRule() == 4)
            {
                krit.add(
                        krit.getNewCriterion(BaseTagGroupPeer.NAME, this.getPreSearchText()
                                + search.getName() + this.getPostSearchText(), Criteria.LIKE));
            }
            else
            {
                // Other rules go through KKCriteria.getSearch, which yields the search string and
                // operator used on the group name.
                KKSearch srch = KKCriteria.getSearch(search.getName(), search.getNameRule());

                krit.add(krit.getNewCriterion(BaseTagGroupPeer.NAME, srch
                        .getSearchString(), srch.getSearchCriteria()));
            }
            numSelectionCriteria++;
        }

        // Add language
        if (!allLanguages)
        {
            krit.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(search.getLanguageId()));
            numSelectionCriteria++;
        }
        return numSelectionCriteria;
    }

    /**
     * Add the order by specified in the search object to the Criteria object
     * 
     * @param krit
     * @param search
     */
    protected void addTagGroupOrderBy(KKCriteria krit, AdminSearch search)
    {
        // When no orderBy is given, groups are sorted by ascending name. The sort-order options
        // are accepted but add no ordering, and any unmatched value is logged as a warning and
        // also adds none.
        if (search != null && search.getOrderBy() != null && search.getOrderBy() != "")
        {
            if (search.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                krit.addAscendingOrderByColumn(BaseTagGroupPeer.NAME);
            }
            else if (search.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagGroupPeer.NAME);
            }
            else if (search.getOrderBy().equals("ORDER_BY_DESCRIPTION_ASCENDING"))
            {
                krit.addAscendingOrderByColumn(BaseTagGroupPeer.DESCRIPTION);
            }
            else if (search.getOrderBy().equals("ORDER_BY_DESCRIPTION_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagGroupPeer.DESCRIPTION);
            }
            else if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))
            {
                krit.addAscendingOrderByColumn(BaseTagGroupPeer.TAG_GROUP_ID);
            }
            else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagGroupPeer.TAG_GROUP_ID);
            }
            else if (search.getOrderBy().equals("ORDER_BY_SORT_ORDER_ASCENDING"))
            {
                // Sort order is not applied to tag groups
            }
            else if (search.getOrderBy().equals("ORDER_BY_SORT_ORDER_DESCENDING"))
            {
                // Sort order is not applied to tag groups
            }
            else
            {
                log.warn("Unknown order by column specified: " + search.getOrderBy());
            }
        }
        else
        {
            krit.addAscendingOrderByColumn(BaseTagGroupPeer.NAME);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#insertTags(java.lang.String,com.norronix
     * .app.AdminTag[])
     */
    @Override
    public int insertTags(String sessionId, AdminTag tags[]) throws Exception
    {
        // A null array is rejected, while an empty array inserts nothing and returns -1.
        if (tags == null)
        {
            throw new KKAdminException("No Tag records to insert");
        }

        // The first tag is sent with -1 so insertTag allocates a new id, and each later tag gets
        // the id returned for the one before. All elements are therefore stored under one TAG_ID,
        // each with its own language id; for example three elements with next free id 42 all
        // become tag 42. Each element is committed in its own transaction, so an error partway
        // leaves earlier elements stored.
        int id = -1;
        for (int i = 0; i < tags.length; i++)
        {
            AdminTag t = tags[i];
            t.setId(id);

            if (log.isDebugEnabled())
            {
                log.debug("Insert tag with key " + t.getId() + "\n" + t.toString());
            }

            id = insertTag(sessionId, t);
        }
        // Returns the shared id, or -1 for an empty array.
        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#insertTag(java.lang.String,com.norronix
     * .app.AdminTag)
     */
    @Override
    public int insertTag(String sessionId, AdminTag instance) throws Exception
    {
        Connection con = null;

        try
        {
            KKCriteria criteria = getNewCriteria(isMultiStoreShareProducts());
            // The tag row, its group links and the commit all go through this one connection, and
            // every catch below rolls it back before rethrowing.
            con = KKTorque.beginTransaction(criteria.getDbName());

            // Establish the language Id of the entity we want to insert
            int objLang = instance.getLanguageId();
            // DEFAULT_LANG is resolved only for the stored row; the instance itself keeps the
            // sentinel language id.
            if (instance.getLanguageId() == AdminLanguageMgr.DEFAULT_LANG)
            {
                objLang = getAdminLanguageMgr().getDefaultLanguageId();
            }

            // Get an id
            if (instance.getId() == -1)
            {
                // Get the max id
                int id = 0;
                // The new id is the current MAX(tag_id) plus one across all language rows; for
                // example a max of 41 gives 42. If the query does not return exactly one row, the
                // id stays 0.
                String sql = "select MAX(tag_id) from kk_tag";
                List<Record> data = executeQuery(sql);
                if (data != null && data.size() == 1)
                {
                    Record row = data.get(0);
                    int maxId = row.getValue(1).asInt();
                    // max id of all entries + 1
                    id = maxId + 1;
                }
                // The allocated id is written back to the instance, and both insertTags and the
                // link insert below read it from there.
                instance.setId(id);
            }

            criteria.addForInsert(BaseTagPeer.TAG_ID, instance.getId());
            criteria.addForInsert(BaseTagPeer.NAME, instance.getName());
            criteria.addForInsert(BaseTagPeer.SORT_ORDER, instance.getSortOrder());
            criteria.addForInsert(BaseTagPeer.LANGUAGE_ID, objLang);

            KKBasePeer.doInsert(criteria, con);

            // Links are written after the tag row and inside the same transaction, so a failing
            // link also rolls back the tag row.
            insertTagGroupToTagRecords(instance, con);

            // Commit the transaction
            Transaction.commit(con);

            if (log.isDebugEnabled())
            {
                log.debug("AdminTag inserted with key " + instance.getId() + "\n"
                        + instance.toString());
            }
            return instance.getId();
        }
        catch (RuntimeException e)
        {
            // Each exception type the body can throw is caught separately. KKAdminException is
            // rethrown unchanged and the others are wrapped, and every path rolls back first.
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (DataSetException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (KKAdminException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    /**
     * @param instance
     * @param con
     * @throws RuntimeException
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected void insertTagGroupToTagRecords(AdminTag instance, Connection con)
            throws RuntimeException, TorqueException, KKAdminException
    {
        // Inserts one link row per group in the tag's group list, using the caller's connection,
        // and leaves committing to the caller. A null or empty list inserts nothing.
        if (instance.getTagGroups() != null && instance.getTagGroups().length > 0)
        {
            KKCriteria krit1 = getNewCriteria(isMultiStoreShareProducts());

            for (int i = 0; i < instance.getTagGroups().length; i++)
            {
                // The criteria object is reused and cleared on each pass, so only this pair's two
                // columns are inserted.
                krit1.clear();

                AdminTagGroup c = instance.getTagGroups()[i];
                krit1.addForInsert(BaseTagGroupToTagPeer.TAG_GROUP_ID, c.getId());
                // The tag id must already be final when this runs, which is why callers insert or
                // update the tag row first.
                krit1.addForInsert(BaseTagGroupToTagPeer.TAG_ID, instance.getId());
                KKBasePeer.doInsert(krit1, con);

                if (log.isDebugEnabled())
                {
                    log.debug("AdminTag " + instance.getName() + " inserted tagId = "
                            + instance.getId() + " tagGroupId = " + c.getId()
                            + " TagGroup to Tag records");
                }
            }

            if (log.isDebugEnabled())
            {
                log.debug("AdminTag " + instance.getName() + " inserted "
                        + instance.getTagGroups().length + " TagGroup to Tag records");
            }
        }
        else
        {
            log.debug("AdminTag " + instance.getName() + " inserted "
                    + "0 TagGroup to Tag records");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#insertTagGroups(java.lang.String,
     * com.norronix.app.AdminTagGroup[])
     */
    @Override
    public int insertTagGroups(String sessionId, AdminTagGroup tagGroups[]) throws KKAdminException
    {
        // A null array is rejected; an empty one inserts nothing and returns -1.
        if (tagGroups == null)
        {
            throw new KKAdminException("No TagGroup records to insert");
        }

        // Uses the same id chaining as insertTags: the first group gets a new id and later ones
        // reuse it, so the array becomes one group id stored across several language rows, each in
        // its own transaction.
        int id = -1;
        for (int i = 0; i < tagGroups.length; i++)
        {
            AdminTagGroup grp = tagGroups[i];
            grp.setId(id);

            id = insertTagGroup(sessionId, grp);
        }
        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#insertTagGroup(java.lang.String,com.
     * norronix.app.AdminTagGroup)
     */
    @Override
    public int insertTagGroup(String sessionId, AdminTagGroup instance) throws KKAdminException
    {
        Connection con = null;
        try
        {
            KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
            // The catch below rolls back the transaction before wrapping the exception.
            con = KKTorque.beginTransaction(krit.getDbName());

            // Establish the language Id of the entity we want to insert
            int objLang = instance.getLanguageId();
            // DEFAULT_LANG is resolved only for the stored row, not on the instance.
            if (instance.getLanguageId() == AdminLanguageMgr.DEFAULT_LANG)
            {
                objLang = getAdminLanguageMgr().getDefaultLanguageId();
            }

            // Get an id
            if (instance.getId() == -1)
            {
                // Get the max id
                int id = 0;
                // New group ids are MAX(tag_group_id) plus one, or 0 when the query does not
                // return exactly one row.
                String sql = "select MAX(tag_group_id) from kk_tag_group";
                List<Record> data = executeQuery(sql);
                if (data != null && data.size() == 1)
                {
                    Record row = data.get(0);
                    int maxId = row.getValue(1).asInt();
                    // max id of all entries + 1
                    id = maxId + 1;
                }
                // The id is written back so the links below and the caller see it.
                instance.setId(id);
            }

            krit.addForInsert(BaseTagGroupPeer.TAG_GROUP_ID, instance.getId());
            krit.addForInsert(BaseTagGroupPeer.NAME, instance.getName());
            krit.addForInsert(BaseTagGroupPeer.DESCRIPTION, instance.getDescription());
            krit.addForInsert(BaseTagGroupPeer.FACET_NUMBER, instance.getFacetNumber());
            krit.addForInsert(BaseTagGroupPeer.LANGUAGE_ID, objLang);

            KKBasePeer.doInsert(krit, con);

            if (log.isDebugEnabled())
            {
                log.debug("AdminTagGroup inserted with id " + instance.getId() + "\n"
                        + instance.toString());
            }

            // Links from the group's tag list go in on the same connection before the commit, so
            // they stand or fall with the group row.
            insertTagGroupToTagRecords(instance, con);

            // Commit the transaction
            Transaction.commit(con);

            return instance.getId();
        }
        catch (Exception ee)
        {
            // Any failure rolls back the whole group insert, including links already written, and
            // is wrapped in KKAdminException.
            Transaction.safeRollback(con);
            throw new KKAdminException(ee);
        }
    }

    /**
     * @param instance
     * @param con
     * @throws RuntimeException
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected void insertTagGroupToTagRecords(AdminTagGroup instance, Connection con)
            throws RuntimeException, TorqueException, KKAdminException
    {
        // Null or empty tag lists insert no links and leave existing ones alone. Otherwise one
        // link row per tag is written with the group's id on the caller's connection, and the
        // caller commits.
        if (instance.getTags() != null && instance.getTags().length > 0)
        {
            if (instance.getTags().length > 0)
            {
                KKCriteria krit1 = getNewCriteria(isMultiStoreShareProducts());

                for (int i = 0; i < instance.getTags().length; i++)
                {
                    krit1.clear();

                    krit1.addForInsert(BaseTagGroupToTagPeer.TAG_GROUP_ID, instance.getId());
                    krit1.addForInsert(BaseTagGroupToTagPeer.TAG_ID, instance.getTags()[i].getId());
                    KKBasePeer.doInsert(krit1, con);

                    if (log.isDebugEnabled())
                    {
                        log.debug("AdminTagGroup " + instance.getName() + " inserted tagId = "
                                + instance.getTags()[i].getId() + " tagGroupId = "
                                + instance.getId() + " TagGroup to Tag records");
                    }
                }

                if (log.isDebugEnabled())
                {
                    log.debug("AdminTagGroup " + instance.getName() + " inserted "
                            + instance.getTags().length + " TagGroup to Tag records");
                }
            }
            else
            {
                log.debug("AdminTagGroup " + instance.getName() + " inserted "
                        + "0 TagGroup to Tag records");
            }
        }
        else
        {
            log.debug("AdminTagGroup " + instance.getName() + " associated tags not updated");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#insertTagGroupToTags(com.norronix
     * .app.AdminTagGroupToTag)
     */
    @Override
    public void insertTagGroupToTags(AdminTagGroupToTag rec) throws KKAdminException
    {
        try
        {
            // A null connection makes the helper open, commit and, on failure, roll back its own
            // transaction.
            insertTagGroupToTagRecords(rec, null);
        }
        catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * @param instance
     * @param sentCon
     *            connection to use; when null a new transaction is started and committed
     * @throws RuntimeException
     * @throws TorqueException
     * @throws KKAdminException
     * @throws SQLException
     */
    protected void insertTagGroupToTagRecords(AdminTagGroupToTag instance, Connection sentCon)
            throws RuntimeException, TorqueException, KKAdminException, SQLException
    {
        // Whoever owns the connection commits it. With a caller's connection nothing is committed
        // or rolled back here and a failure is rethrown for the caller to handle; with null a
        // transaction is opened and owned here.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        boolean doCommit = false;
        Connection con = sentCon;
        if (con == null)
        {
            con = KKTorque.beginTransaction(krit.getDbName());
            doCommit = true;
        }

        krit.addForInsert(BaseTagGroupToTagPeer.TAG_GROUP_ID, instance.getTagGroupId());
        krit.addForInsert(BaseTagGroupToTagPeer.TAG_ID, instance.getTagId());

        try
        {
            KKBasePeer.doInsert(krit, con);
        } catch (Exception e)
        {
            // Only a transaction opened by this method is rolled back here, and the original
            // exception is rethrown in both cases.
            if (doCommit)
            {
                Transaction.safeRollback(con);
            }
            throw e;
        }

        if (doCommit)
        {
            // Commit the transaction
            Transaction.commit(con);
        }

        if (log.isDebugEnabled())
        {
            log.debug("Inserted: " + instance.toStringBrief());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#updateTag(java.lang.String,com.norronix
     * .app.AdminTag)
     */
    @Override
    public int updateTag(String sessionId, AdminTag instance) throws KKAdminException
    {
        Connection con = null;

        try
        {
            KKCriteria values = getNewCriteria(isMultiStoreShareProducts());
            KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
            KKCriteria criteria = getNewCriteria(isMultiStoreShareProducts());

            con = KKTorque.beginTransaction(krit.getDbName());

            // The existence check is for this exact id and language pair, so updating a language
            // the tag has no row for fails instead of inserting a row.
            if (!doesTagExist(instance.getId(), instance.getLanguageId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Tag with Id = " + instance.getId() + " and langId = "
                            + instance.getLanguageId());
                }
                throw new KKAdminException(
                        "Tag with Id " + instance.getId() + " and langId = " + instance.getLanguageId() + " does not exist");
            }

            // Only NAME and SORT_ORDER change. addForInsert just collects the new values, which
            // doUpdate applies to rows matching krit.
            values.addForInsert(BaseTagPeer.NAME, instance.getName());
            values.addForInsert(BaseTagPeer.SORT_ORDER, instance.getSortOrder());

            krit.add(BaseTagPeer.TAG_ID, Integer.valueOf(instance.getId()));
            krit.add(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(instance.getLanguageId()));
            KKBasePeer.doUpdate(krit, values, con);

            // Update tagGroup list
            if (instance.getTagGroups() != null)
            {
                // A non-null group list replaces every link of the tag; the delete filters on tag
                // id only, and links are not stored per language. An empty array removes all
                // links, and null leaves them untouched.
                criteria.clear();
                criteria.add(BaseTagGroupToTagPeer.TAG_ID, Integer.valueOf(instance.getId()));
                KKBasePeer.doDelete(criteria, BaseTagGroupToTagPeer.TABLE_NAME, con);

                insertTagGroupToTagRecords(instance, con);
            }

            // Commit the transaction
            Transaction.commit(con);

            if (log.isDebugEnabled())
            {
                log.debug("Tag with Id " + instance.getId() + " has been updated");
            }
            return instance.getId();
        }
        catch (RuntimeException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (KKAdminException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#updateTagGroup(java.lang.String,com
     * .norronix.app.AdminTagGroup)
     */
    @Override
    public int updateTagGroup(String sessionId, AdminTagGroup instance) throws KKAdminException
    {
        Connection con = null;

        try
        {
            KKCriteria values = getNewCriteria(isMultiStoreShareProducts());
            KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
            KKCriteria criteria = getNewCriteria(isMultiStoreShareProducts());

            con = KKTorque.beginTransaction(krit.getDbName());

            // The check covers the exact id and language pair, so a missing translation is
            // reported rather than created.
            if (!doesTagGroupExist(instance.getId(), instance.getLanguageId()))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find TagGroup with Id = " + instance.getId()
                            + " and langId = " + instance.getLanguageId());
                }
                throw new KKAdminException(
                        "TagGroup with Id " + instance.getId() + " and langId = "
                                + instance.getLanguageId() + " does not exist");
            }

            // NAME, DESCRIPTION and FACET_NUMBER are updated for the single language row matching
            // both id and language.
            values.addForInsert(BaseTagGroupPeer.NAME, instance.getName());
            values.addForInsert(BaseTagGroupPeer.DESCRIPTION, instance.getDescription());
            values.addForInsert(BaseTagGroupPeer.FACET_NUMBER, instance.getFacetNumber());

            krit.add(BaseTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(instance.getId()));
            krit.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(instance.getLanguageId()));
            KKBasePeer.doUpdate(krit, values, con);

            // Update tag list
            if (instance.getTags() != null)
            {
                // A non-null tag list replaces all links of the group within this transaction; an
                // empty list clears them.
                criteria.clear();
                criteria.add(BaseTagGroupToTagPeer.TAG_GROUP_ID, Integer.valueOf(instance.getId()));
                KKBasePeer.doDelete(criteria, BaseTagGroupToTagPeer.TABLE_NAME, con);

                insertTagGroupToTagRecords(instance, con);
            }
            else
            {
                log.debug("AdminTagGroup " + instance.getName() + " associated tags not updated");
            }

            // Commit the transaction
            Transaction.commit(con);

            if (log.isDebugEnabled())
            {
                log.debug("TagGroup with Id " + instance.getId() + " has been updated");
            }
            return instance.getId();
        }
        catch (RuntimeException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (SQLException e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
        catch (KKAdminException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#deleteTag(java.lang.String, int)
     */
    @Override
    public void deleteTag(String sessionId, int id) throws KKAdminException
    {
        Connection con = null;

        try
        {
            // The check runs before a transaction is opened, so a missing id throws while con is
            // still null.
            if (!doesTagExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Tag with id = " + id);
                }
                throw new KKAdminException("Tag with id " + id + " does not exist");
            }

            KKCriteria criteria = getNewCriteria(isMultiStoreShareProducts());
            con = KKTorque.beginTransaction(criteria.getDbName());

            criteria.clear();
            // Deleting by tag id alone removes the tag's rows in every language, and its group
            // links follow in the same transaction.
            criteria.add(BaseTagPeer.TAG_ID, Integer.valueOf(id));
            KKBasePeer.doDelete(criteria, BaseTagPeer.TABLE_NAME, con);

            criteria.clear();
            criteria.add(BaseTagGroupToTagPeer.TAG_ID, Integer.valueOf(id));
            KKBasePeer.doDelete(criteria, BaseTagGroupToTagPeer.TABLE_NAME, con);

            // Commit the transaction
            Transaction.commit(con);

            if (log.isDebugEnabled())
            {
                log.debug("Tag with id = " + id + " has been deleted");
            }
        }
        catch (KKAdminException e)
        {
            // KKAdminException is caught first so it passes through unwrapped; any other exception
            // is wrapped after the rollback.
            Transaction.safeRollback(con);
            throw e;
        }
        catch (Exception e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
    }

    /**
     * @param Id
     * @return true if a tag with the passed in id exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected boolean doesTagExist(int Id) throws TorqueException, KKAdminException
    {
        // Matches a row of the tag in any language; the two-argument form below also requires the
        // language.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        krit.addSelectColumn(BaseTagPeer.TAG_ID);
        krit.add(BaseTagPeer.TAG_ID, Integer.valueOf(Id));
        List<Record> data = KKBasePeer.doSelect(krit);

        if (data.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * @param Id
     * @param langId
     * @return true if a tag with the passed in id and language exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected boolean doesTagExist(int Id, int langId) throws TorqueException, KKAdminException
    {
        // Used by updateTag, which edits only an existing language row.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        krit.addSelectColumn(BaseTagPeer.TAG_ID);
        krit.add(BaseTagPeer.TAG_ID, Integer.valueOf(Id));
        krit.add(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(langId));
        List<Record> data = KKBasePeer.doSelect(krit);

        if (data.isEmpty())
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#deleteTagGroup(java.lang.String,int)
     */
    @Override
    public void deleteTagGroup(String sessionId, int id) throws KKAdminException
    {
        Connection con = null;

        try
        {
            // As for tags, the check runs before the transaction, and the deletes below remove
            // every language row of the group and then its tag links.
            if (!doesTagGroupExist(id))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find TagGroup with id = " + id);
                }
                throw new KKAdminException("TagGroup with id " + id + " does not exist");
            }

            KKCriteria criteria = getNewCriteria(isMultiStoreShareProducts());
            con = KKTorque.beginTransaction(criteria.getDbName());

            criteria.clear();
            criteria.add(BaseTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(id));
            KKBasePeer.doDelete(criteria, BaseTagGroupPeer.TABLE_NAME, con);

            criteria.clear();
            criteria.add(BaseTagGroupToTagPeer.TAG_GROUP_ID, Integer.valueOf(id));
            KKBasePeer.doDelete(criteria, BaseTagGroupToTagPeer.TABLE_NAME, con);

            // Commit the transaction
            Transaction.commit(con);

            if (log.isDebugEnabled())
            {
                log.debug("TagGroup with id = " + id + " has been deleted");
            }
        }
        catch (KKAdminException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
        catch (Exception e)
        {
            Transaction.safeRollback(con);
            throw new KKAdminException(e);
        }
    }

    /**
     * @param Id
     * @return true if a tag group with the passed in id exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected boolean doesTagGroupExist(int Id) throws TorqueException, KKAdminException
    {
        // Matches a row of the group in any language.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        krit.addSelectColumn(BaseTagGroupPeer.TAG_GROUP_ID);
        krit.add(BaseTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(Id));
        List<Record> data = KKBasePeer.doSelect(krit);

        if (data.isEmpty())
        {
            return false;
        }
        return true;
    }

    /**
     * @param Id
     * @param langId
     * @return true if a tag group with the passed in id and language exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected boolean doesTagGroupExist(int Id, int langId) throws TorqueException, KKAdminException
    {
        // Requires both the group id and the language, as updateTagGroup expects.
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        krit.addSelectColumn(BaseTagGroupPeer.TAG_GROUP_ID);
        krit.add(BaseTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(Id));
        krit.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(langId));
        List<Record> data = KKBasePeer.doSelect(krit);

        if (data.isEmpty())
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#getTagGroupsPerCategory(int,int)
     */
    @Override
    public AdminTagGroup[] getTagGroupsPerCategory(int catId, int languageId) throws Exception
    {
        // DEFAULT_LANG is resolved to the real default id, which is then used for both the groups
        // and their tags.
        int langId = languageId;
        if (languageId == AdminLanguageMgr.DEFAULT_LANG)
        {
            langId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        // The category-to-group criteria use the category sharing flag, while the nested tag
        // lookup uses the product one.
        KKCriteria krit = getNewCriteria(isMultiStoreShareCategories());

        krit.add(BaseCategoryToTagGroupPeer.CATEGORIES_ID, Integer.valueOf(catId));
        // The join keeps only links whose group has a row, and the standard attributes below
        // narrow it to the requested language.
        krit.addJoin(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, BaseTagGroupPeer.TAG_GROUP_ID);

        setTagGroupCriteriaWithStandardAttributes(krit, langId);

        // Groups come in the category's own link sort order, with the group name breaking ties.
        krit.addAscendingOrderByColumn(BaseCategoryToTagGroupPeer.SORT_ORDER);
        krit.addAscendingOrderByColumn(BaseTagGroupPeer.NAME);

        List<Record> vals = KKBasePeer.doSelect(krit);

        if (vals != null && vals.size() > 0)
        {
            AdminTagGroup[] cn = new AdminTagGroup[vals.size()];
            int i = 0;
            for (Record row : vals)
            {
                // Each group's tags are loaded in the same language, at one extra query per group.
                AdminTagGroup c = new AdminTagGroup(row, krit);
                // Get associated tags
                c.setTags(getTagsPerTagGroup(c.getId(), langId));
                cn[i++] = c;
            }
            return cn;
        }
        // An empty array, never null, is returned when nothing matches.
        return new AdminTagGroup[0];
    }

    /**
     * Builds a criteria with a set of standard attributes
     * 
     * @param krit
     * @param languageId
     */
    protected void setTagGroupCriteriaWithStandardAttributes(KKCriteria krit, int languageId)
    {
        // Selects the five group columns in a fixed order and filters on language. No ordering is
        // added, so each caller sets its own.
        krit.addSelectColumn(BaseTagGroupPeer.TAG_GROUP_ID);
        krit.addSelectColumn(BaseTagGroupPeer.LANGUAGE_ID);
        krit.addSelectColumn(BaseTagGroupPeer.NAME);
        krit.addSelectColumn(BaseTagGroupPeer.DESCRIPTION);
        krit.addSelectColumn(BaseTagGroupPeer.FACET_NUMBER);

        krit.add(BaseTagGroupPeer.LANGUAGE_ID, Integer.valueOf(languageId));
    }

    /**
     * Builds a criteria with a set of standard attributes
     * 
     * @param krit
     * @param languageId
     */
    protected void setTagCriteriaWithStandardAttributes(KKCriteria krit, int languageId)
    {
        // Unlike the group variant, this also orders by sort order and then by name, so every tag
        // list built with it comes back in that order.
        krit.addSelectColumn(BaseTagPeer.TAG_ID);
        krit.addSelectColumn(BaseTagPeer.LANGUAGE_ID);
        krit.addSelectColumn(BaseTagPeer.NAME);
        krit.addSelectColumn(BaseTagPeer.SORT_ORDER);
        krit.add(BaseTagPeer.LANGUAGE_ID, Integer.valueOf(languageId));
        krit.addAscendingOrderByColumn(BaseTagPeer.SORT_ORDER);
        krit.addAscendingOrderByColumn(BaseTagPeer.NAME);
    }

    /**
     * @param tagGroupId
     * @param langId
     * @return array of tags
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected AdminTag[] getTagsPerTagGroup(int tagGroupId, int langId) throws DataSetException,
            TorqueException, KKAdminException
    {
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        // The link table's TAG_ID is selected first, ahead of the four standard tag columns. The
        // join drops links whose tag has no row in the requested language.
        krit.addSelectColumn(BaseTagGroupToTagPeer.TAG_ID);

        krit.add(BaseTagGroupToTagPeer.TAG_GROUP_ID, Integer.valueOf(tagGroupId));

        krit.addJoin(BaseTagGroupToTagPeer.TAG_ID, BaseTagPeer.TAG_ID);

        setTagCriteriaWithStandardAttributes(krit, langId);

        List<Record> vals = KKBasePeer.doSelect(krit);

        if (vals != null && vals.size() > 0)
        {
            AdminTag[] cn = new AdminTag[vals.size()];
            int i = 0;
            for (Record row : vals)
            {
                AdminTag c = new AdminTag(row, krit);
                cn[i++] = c;
            }
            return cn;
        }
        // An empty array is returned when the group has no tags in that language.
        return new AdminTag[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#addTagGroupsToCategory(com.norronix
     * .app.AdminTagGroup[], int)
     */
    @Override
    public void addTagGroupsToCategory(AdminTagGroup groups[], int catId) throws TorqueException,
            DataSetException, KKAdminException
    {
        // Null or empty input does nothing.
        if (groups == null || groups.length == 0)
        {
            return;
        }

        KKCriteria krit = getNewCriteria(isMultiStoreShareCategories());
        KKCriteria sel = getNewCriteria(isMultiStoreShareCategories());
        KKCriteria upd = getNewCriteria(isMultiStoreShareCategories());
        // grpsDo records group ids already handled, so a group repeated in the array is processed
        // only once, at its first position.
        HashMap grpsDo = new HashMap();

        for (int i = 0; i < groups.length; i++)
        {
            AdminTagGroup grpToAdd = groups[i];

            // make sure we don't add the same group twice
            if (grpsDo.get(new Integer(grpToAdd.getId())) != null)
            {
                continue;
            }
            else
            {
                // put group in hash to indicate we've added it
                grpsDo.put(new Integer(grpToAdd.getId()), "");
            }

            // See if the key pair already exists.
            sel.clear();
            // SORT_ORDER is selected first so that getValue(1) below reads it; Village records
            // number their columns from 1.
            sel.addSelectColumn(BaseCategoryToTagGroupPeer.SORT_ORDER);
            sel.addSelectColumn(BaseCategoryToTagGroupPeer.CATEGORIES_ID);
            sel.add(BaseCategoryToTagGroupPeer.CATEGORIES_ID, Integer.valueOf(catId));
            sel.add(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(grpToAdd.getId()));

            List<Record> vals = KKBasePeer.doSelect(sel);

            if (vals.size() == 0)
            {
                // Need to add
                krit.clear();
                krit.addForInsert(BaseCategoryToTagGroupPeer.CATEGORIES_ID, catId);
                krit.addForInsert(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, grpToAdd.getId());
                // The sort order is the group's index in the array, and skipped duplicates still
                // take up an index; for example groups 7, 7, 9 give 7 order 0 and 9 order 2. Each
                // insert runs without a shared connection, so a failure leaves earlier pairs
                // written.
                krit.addForInsert(BaseCategoryToTagGroupPeer.SORT_ORDER, i);
                KKBasePeer.doInsert(krit);
            }
            else
            {
                // Check the sort order
                Record rec = vals.get(0);
                int val = rec.getValue(1).asInt();
                // An existing link is updated only when its stored sort order differs from the new
                // index. sel is reused as the where clause and upd carries the new value.
                if (val != i)
                {
                    // Need to update the sort order
                    sel.clear();
                    sel.add(BaseCategoryToTagGroupPeer.CATEGORIES_ID, Integer.valueOf(catId));
                    sel.add(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(grpToAdd.getId()));
                    upd.clear();
                    upd.addForInsert(BaseCategoryToTagGroupPeer.SORT_ORDER, i);
                    KKBasePeer.doUpdate(sel, upd);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#addCategoriesToTagGroups(int,int[])
     */
    @Override
    public void addCategoriesToTagGroups(int groupId, int[] catIds) throws TorqueException,
            KKAdminException
    {
        // Null or empty ids do nothing. Otherwise each category not yet linked to the group gets a
        // link row with no sort order set, and existing links are left as they are.
        if (catIds == null || catIds.length == 0)
        {
            return;
        }

        KKCriteria krit = getNewCriteria(isMultiStoreShareCategories());
        KKCriteria sel = getNewCriteria(isMultiStoreShareCategories());

        for (int i = 0; i < catIds.length; i++)
        {
            int catToAdd = catIds[i];

            // See if the key pairing already exists
            sel.clear();
            sel.addSelectColumn(BaseCategoryToTagGroupPeer.CATEGORIES_ID);
            sel.add(BaseCategoryToTagGroupPeer.CATEGORIES_ID, Integer.valueOf(catToAdd));
            sel.add(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(groupId));

            List<Record> vals = KKBasePeer.doSelect(sel);

            if (vals.size() == 0)
            {
                // Need to add
                krit.clear();
                krit.addForInsert(BaseCategoryToTagGroupPeer.CATEGORIES_ID, catToAdd);
                krit.addForInsert(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, groupId);
                KKBasePeer.doInsert(krit);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminTagMgrIf#removeTagGroupsFromCategory(com
     * .norronix.app.AdminTagGroup[], int)
     */
    @Override
    public void removeTagGroupsFromCategory(AdminTagGroup[] groups, int catId)
            throws TorqueException, KKAdminException
    {
        // A null array removes every group link of the category and an empty array removes
        // nothing. Otherwise each listed group's link is deleted by category and group id, each
        // delete standing alone.
        KKCriteria krit = getNewCriteria(isMultiStoreShareCategories());

        // If groups are null then we are to delete all of the associated tag
        // groups
        if (groups == null)
        {
            krit.add(BaseCategoryToTagGroupPeer.CATEGORIES_ID, Integer.valueOf(catId));
            KKBasePeer.doDelete(krit, BaseCategoryToTagGroupPeer.TABLE_NAME);
            // Done
            return;
        }

        // If we just want certain tag groups
        for (int i = 0; i < groups.length; i++)
        {
            AdminTagGroup tagGroup = groups[i];
            krit.clear();
            krit.add(BaseCategoryToTagGroupPeer.CATEGORIES_ID, Integer.valueOf(catId));
            krit.add(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, Integer.valueOf(tagGroup.getId()));
            KKBasePeer.doDelete(krit, BaseCategoryToTagGroupPeer.TABLE_NAME);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#getTagsPerProduct(int, int)
     */
    @Override
    public AdminTag[] getTagsPerProduct(int productId, int languageId) throws Exception
    {
        int langId = languageId;
        // DEFAULT_LANG is resolved to the real default language id before querying.
        if (languageId == AdminLanguageMgr.DEFAULT_LANG)
        {
            langId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());

        // Links for the product are joined to tag rows, and the standard attributes keep the
        // requested language ordered by sort order and then name.
        krit.add(BaseTagToProductPeer.PRODUCTS_ID, Integer.valueOf(productId));
        krit.addJoin(BaseTagToProductPeer.TAG_ID, BaseTagPeer.TAG_ID);

        setTagCriteriaWithStandardAttributes(krit, langId);

        List<Record> vals = KKBasePeer.doSelect(krit);

        if (vals != null && vals.size() > 0)
        {
            AdminTag[] cn = new AdminTag[vals.size()];
            int i = 0;
            for (Record row : vals)
            {
                AdminTag c = new AdminTag(row, krit);

                cn[i++] = c;
            }
            return cn;
        }
        // An empty array is returned when the product has no tags in that language.
        return new AdminTag[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#addTagsToProduct(com.norronix
     * .app.AdminTag[], int)
     */
    @Override
    public void addTagsToProduct(AdminTag tags[], int productId) throws TorqueException,
            KKAdminException
    {
        // Null or empty input returns before any query or event.
        if (tags == null || tags.length == 0)
        {
            return;
        }

        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
        KKCriteria sel = getNewCriteria(isMultiStoreShareProducts());

        for (int i = 0; i < tags.length; i++)
        {
            AdminTag tagToAdd = tags[i];

            // See if the key pairing already exists
            sel.clear();
            sel.addSelectColumn(BaseTagToProductPeer.TAG_ID);
            sel.add(BaseTagToProductPeer.PRODUCTS_ID, Integer.valueOf(productId));
            sel.add(BaseTagToProductPeer.TAG_ID, Integer.valueOf(tagToAdd.getId()));

            List<Record> vals = KKBasePeer.doSelect(sel);

            // Only pairs not already linked are inserted, each stamped with the current time as
            // DATE_ADDED; each insert stands alone.
            if (vals.size() == 0)
            {
                // Need to add
                krit.clear();
                krit.addForInsert(BaseTagToProductPeer.PRODUCTS_ID, productId);
                krit.addForInsert(BaseTagToProductPeer.TAG_ID, tagToAdd.getId());
                krit.addForInsert(BaseTagToProductPeer.DATE_ADDED, new Date());

                if (log.isDebugEnabled())
                {
                    log.debug("Add tagId " + tagToAdd.getId() + " to prodId " + productId);
                }

                KKBasePeer.doInsert(krit);
            }
        }

        // On enterprise installs an event is recorded for the product once per call, even when
        // every pair already existed.
        if (isEnterprise())
        {
            // Record an event for the changed product
            insertKKEvent(3, 2, productId);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#removeTagsFromProduct(com.
     * norronix.app.AdminTag[], int)
     */
    @Override
    public void removeTagsFromProduct(AdminTag tags[], int productId) throws TorqueException,
            KKAdminException
    {
        KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());

        // If tags are null then we are to delete all of the associated tags
        // from the product
        if (tags == null)
        {
            // A null array removes every tag link of the product in one delete.
            krit.add(BaseTagToProductPeer.PRODUCTS_ID, Integer.valueOf(productId));
            KKBasePeer.doDelete(krit, BaseTagToProductPeer.TABLE_NAME);
            // Done
        }
        else
        {
            // If we just want certain tags
            for (int i = 0; i < tags.length; i++)
            {
                AdminTag tag = tags[i];
                // Each listed tag's link is deleted by product and tag id; tags not linked to the
                // product simply match no row.
                krit.clear();
                krit.add(BaseTagToProductPeer.PRODUCTS_ID, Integer.valueOf(productId));
                krit.add(BaseTagToProductPeer.TAG_ID, Integer.valueOf(tag.getId()));
                KKBasePeer.doDelete(krit, BaseTagToProductPeer.TABLE_NAME);
            }
        }

        // An event is recorded whenever something may have been removed, meaning a null or
        // non-empty array. An empty array does nothing and records no event.
        if ((tags == null || tags.length > 0) && isEnterprise())
        {
            // Record an event for the changed product
            insertKKEvent(3, 2, productId);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminTagMgrIf#refreshConfigs()
     */
    @Override
    public void refreshConfigs() throws Exception
    {
        // Logs the store id at info level and then lets the base class reload its configuration.
        if (log.isInfoEnabled())
        {
            log.info("Refresh configs for AdminTagMgr of storeId " + getStoreId());
        }
        super.refreshConfigs();
    }

    /**
     * Returns raw link rows between groups and tags, paged by offset and limit, with no total
     * count; a null search becomes a default one, and any failure is wrapped in KKAdminException.
     */
    @Override
    public AdminTagGroupToTag[] getTagGroupToTags(String sessionId, AdminSearch search, int offset, int limit)
            throws KKAdminException
    {
        if (search == null)
        {
            search = new AdminSearch();
        }

        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("AdminTagMgr().getTagGroupToTags() " + search.toStringBrief());
            }
            // Only the two link columns are selected, and each AdminTagGroupToTag is built from a
            // row with this criteria.
            KKCriteria krit = getNewCriteria(isMultiStoreShareProducts());
            krit.addSelectColumn(BaseTagGroupToTagPeer.TAG_GROUP_ID);
            krit.addSelectColumn(BaseTagGroupToTagPeer.TAG_ID);

            addTagGroupToTagSearchCriteria(krit, search);

            addTagGroupToTagOrderBy(krit, search);

            krit.setOffset(offset);
            // Set the limit for the return set
            krit.setLimit(limit);
            
            if (log.isDebugEnabled())
            {
                log.debug("SQL = " + KKBasePeer.createQueryString(krit));
            }

            List<Record> vals = KKBasePeer.doSelect(krit);

            AdminTagGroupToTag[] prods = new AdminTagGroupToTag[vals.size()];
            int j = 0; 
            for (Record row : vals)
            {
                AdminTagGroupToTag a = new AdminTagGroupToTag(row, krit);
                prods[j++] = a;
            }
            return prods;
        }
        catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Add the search criteria to the criteria object based on the selection
     * attributes provided.
     * 
     * @param krit
     * @param search
     */
    protected int addTagGroupToTagSearchCriteria(KKCriteria krit, AdminSearch search)
    {
        int numSelectionCriteria = 0;
        if (search == null)
        {
            return 0;
        }
        // getId filters the group side and getId2 the tag side. A value of -1 for either means no
        // filter, so a search with both at -1 returns every link.
        if (search.getId() != -1)
        {
            krit.add(BaseTagGroupToTagPeer.TAG_GROUP_ID, Integer.valueOf(search.getId()));
            numSelectionCriteria++;
        }
        if (search.getId2() != -1)
        {
            krit.add(BaseTagGroupToTagPeer.TAG_ID, Integer.valueOf(search.getId2()));
            numSelectionCriteria++;
        }

        // Returns the number of filters added, from 0 to 2.
        return numSelectionCriteria;
    }

    /**
     * Add the order by specified in the search object to the Criteria object
     * 
     * @param krit
     * @param search
     */
    protected void addTagGroupToTagOrderBy(KKCriteria krit, AdminSearch search)
    {
        // Both id orderings sort on the group id column. With no orderBy the order is ascending
        // group id, and any other value is logged and adds no ordering.
        if (search != null && search.getOrderBy() != null && search.getOrderBy() != "")
        {
            if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))
            {
                krit.addAscendingOrderByColumn(BaseTagGroupToTagPeer.TAG_GROUP_ID);
            }
            else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
            {
                krit.addDescendingOrderByColumn(BaseTagGroupToTagPeer.TAG_GROUP_ID);
            }
            else
            {
                log.warn("Unknown order by column specified: " + search.getOrderBy());
            }
        }
        else
        {
            krit.addAscendingOrderByColumn(BaseTagGroupToTagPeer.TAG_GROUP_ID);
        }
    }

}
