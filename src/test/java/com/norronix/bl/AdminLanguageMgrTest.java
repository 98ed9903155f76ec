/*
 * Walks languages through one manager on a reset store: two inserts, lookups by id, code and
 * locale, an edit that makes a language the default, a switch back by code, and a delete. The
 * steps depend on one another. Later lookups use the ids the inserts return, and the edited object
 * is reused for the failing update.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminLanguageSearch;
import com.norronix.blif.AdminLanguageMgrIf;

/**
 * Languages through the engine: insert, edit, delete, search and the default language.
 */
public class AdminLanguageMgrTest
{
    /**
     * Builds a language whose locale repeats the code, e.g. "de" gives "de_DE", with sort order 2.
     */
    private static AdminLanguage language(String name, String code, boolean displayOnly)
    {
        AdminLanguage l = new AdminLanguage();
        l.setName(name);
        l.setCode(code);
        l.setLocale(code + "_" + code.toUpperCase());
        l.setSortOrder(2);
        l.setDisplayOnly(displayOnly);
        return l;
    }

    @Test
    public void languages() throws Exception
    {
        AdminLanguageMgrIf mgr = Mgrs.reset().getAdminLanguageMgr(false);
        mgr.refreshConfigs();
        int de = mgr.insertLanguage(language("Deutsch", "de", false));
        int es = mgr.insertLanguage(language("Espanol", "es", true));
        // getAllLanguages is expected to leave out the display-only language, giving 2. A search
        // that includes display-only languages counts 3.
        assertEquals(2, mgr.getAllLanguages().length);
        AdminLanguageSearch search = new AdminLanguageSearch();
        search.setIncludeDisplayOnlyLangs(true);
        assertEquals(3, mgr.getLanguages(search).getTotalSetSize());
        // a display-only language reads the default language's data
        assertEquals(1, mgr.getLanguageById(es).getDataLanguage());
        // A locale with another country, de_AT, still resolves to the language whose code is de.
        assertEquals(de, mgr.getLanguageIdForLocale("de_AT"));

        AdminLanguage edited = mgr.getLanguageByCode("de");
        edited.setName("German");
        edited.setSetAsDefault(true);
        mgr.updateLanguage(edited);
        assertEquals("German", mgr.getDefaultLanguage().getName());
        assertEquals("de", mgr.getDefaultLanguageCode());
        // Setting the default by the code "en" moves it back to the language with id 1.
        mgr.setDefaultLanguage("en");
        assertEquals(1, mgr.getDefaultLanguageId());

        mgr.deleteLanguage(es);
        assertFalse(mgr.doesLanguageExistForId(es));
        assertNull(mgr.getLanguageById(es));
        // Deleting the same id a second time must fail, as must an update of an id that was never
        // inserted.
        Mgrs.assertFails("Language " + es + " does not exist", () -> mgr.deleteLanguage(es));
        Mgrs.assertFails("Language 99 does not exist", () ->
        {
            edited.setId(99);
            mgr.updateLanguage(edited);
        });
        Mgrs.assertFails("parameter called lang must be given", () -> mgr.insertLanguage(null));
    }
}
