/*
 * Works through configuration groups, configuration entries and keyed config data on a reset
 * database, reading each change back through the same manager. A new group is created first, and
 * its id is used for the entries. The data rows are tested next, followed by several calls that
 * must be refused.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.norronix.app.AdminConfigData;
import com.norronix.app.AdminConfigurationGroup;
import com.norronix.app.KKConfiguration;
import com.norronix.blif.AdminConfigurationMgrIf;

/**
 * Configuration through the engine: groups, configs and config data.
 */
public class AdminConfigurationMgrTest
{
    /**
     * Builds an unsaved entry whose title and description are derived from the key, so a null key
     * gives "null title".
     */
    private static KKConfiguration config(String key, String value, int groupId)
    {
        KKConfiguration c = new KKConfiguration();
        c.setConfigurationKey(key);
        c.setConfigurationValue(value);
        c.setConfigurationTitle(key + " title");
        c.setConfigurationDescription(key + " description");
        c.setConfigurationGroupId(groupId);
        return c;
    }

    private static AdminConfigData data(String key, String value)
    {
        AdminConfigData d = new AdminConfigData();
        d.setKey(key);
        d.setValue(value);
        return d;
    }

    @Test
    public void groupsConfigsAndData() throws Exception
    {
        AdminConfigurationMgrIf mgr = Mgrs.reset().getAdminConfigMgr(false);
        AdminConfigurationGroup group = new AdminConfigurationGroup();
        group.setTitle("Shipping");
        group.setDescription("Shipping options");
        group.setSortOrder(7);
        group.setVisisble(true);
        int groupId = mgr.insertConfigurationGroup(group);
        group.setDescription("Options for shipping");
        // The update finds the group by its title, as the refused update of "Unknown" below shows,
        // so the new description lands on the row inserted above.
        mgr.updateConfigurationGroup(group);
        AdminConfigurationGroup[] found = mgr.getConfigurationGroupsByTitle("Shipping");
        assertEquals(groupId, found[0].getId());
        assertEquals("Options for shipping", found[0].getDescription());
        // Three groups: this one and two from the reset data.
        assertEquals(3, mgr.getAllConfigurationGroups().length);

        // The batch insert and the single insert together put three entries in the group, and
        // SHIP_A's "1" reads back as an int.
        mgr.insertConfigs(new KKConfiguration[] { config("SHIP_A", "1", groupId), config("SHIP_B", "x", groupId) });
        mgr.insertConfiguration(config("SHIP_C", "true", groupId));
        assertEquals(3, mgr.getConfigurationsByGroup(groupId).length);
        assertEquals(1, mgr.getConfigurationIntValue("SHIP_A"));
        KKConfiguration b = mgr.getConfiguration("SHIP_B");
        b.setConfigurationValue("y");
        mgr.updateConfiguration(b);
        assertEquals("y", mgr.getConfigurationValue("SHIP_B"));
        // Removing by key drops both entries, so the lookup returns null and only SHIP_C is left
        // in the group.
        mgr.removeConfigs(new String[] { "SHIP_A", "SHIP_B" });
        assertNull(mgr.getConfiguration("SHIP_A"));
        assertEquals(1, mgr.getConfigurationsByGroup(groupId).length);

        // Two rows may share the key K1; each gets its own id, returned in the order given.
        int[] ids = mgr.insertConfigData(new AdminConfigData[] { data("K1", "v1"), data("K1", "v2") });
        assertEquals(2, mgr.getConfigData("K1").length);
        AdminConfigData d = data("K1", "v3");
        // Updating goes by id, so only the first K1 row takes "v3"; the second row is then removed
        // by its id.
        d.setId(ids[0]);
        mgr.updateConfigData(new AdminConfigData[] { d });
        mgr.removeConfigData(ids[1]);
        assertEquals(1, mgr.getConfigData("K1").length);
        assertEquals("v3", mgr.getConfigData("K1")[0].getValue());

        // Updating an unknown key is refused, not turned into an insert.
        Mgrs.assertFails("Configuration with key NONE cannot be updated because it doesn't exist",
                () -> mgr.updateConfiguration(config("NONE", "1", groupId)));
        group.setTitle("Unknown");
        Mgrs.assertFails("Configuration Group with title Unknown cannot be updated",
                () -> mgr.updateConfigurationGroup(group));
        // A null key is refused both on insert and on config data update.
        Mgrs.assertFails("parameter called Key (value=null)", () -> mgr.insertConfiguration(config(null, "1", 1)));
        Mgrs.assertFails("with a null key", () -> mgr.updateConfigData(new AdminConfigData[] { data(null, "v") }));
    }
}
