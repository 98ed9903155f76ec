/*
 * Builds module managers from engines that read different settings files and checks which payment
 * and shipping modules each one loads. Each manager needs refreshConfigs before use, so the helper
 * calls it right after creating the manager. As asserted, module type 1 holds payment modules and
 * type 2 shipping modules, while type 3 is empty and type 6 is refused.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.app.KKModule;
import com.norronix.blif.AdminModulesMgrIf;

/**
 * AdminModulesMgr loads the modules that the engine's settings name.
 */
public class AdminModulesMgrTest
{
    @Test
    public void loadsTheModulesTheSettingsNameAndSkipsAMissingOne() throws Exception
    {
        AdminModulesMgrIf mm = modulesMgr("norronix_modules.properties");

        KKModule[] pay = mm.getModules(1);
        assertEquals(1, pay.length);
        assertEquals("examplepay", pay[0].getModuleCode());
        assertEquals("Example payment", pay[0].getTitle());
        // The three values are joined into one string so a single comparison shows all of them on
        // failure.
        assertEquals("1 MODULE_PAYMENT 0", pay[0].getModuleType() + " " + pay[0].getConfigKeyStub() + " "
                + pay[0].getKeys().length);
        assertEquals("Example shipping", mm.getModules(2)[0].getTitle());
        assertEquals(0, mm.getModules(3).length);
        assertEquals("exampleship", mm.getShippingModuleByCode("exampleship").getModuleCode());
        // A shipping code that the settings do not name gives null rather than an error.
        assertNull(mm.getShippingModuleByCode("flat"));
        Mgrs.assertFails("Unknown module type specified : 6", () -> mm.getModules(6));

        // Missing has no class: it is skipped and ExamplePay after it loads
        assertEquals(1, modulesMgr("norronix_missing_module.properties").getNumPaymentModules());
        // The shipped settings name no module
        AdminModulesMgrIf shipped = modulesMgr("norronix.properties");
        assertEquals(0, shipped.getNumPaymentModules() + shipped.getNumShippingModules());
    }

    /**
     * Creates the manager for store1 with the given settings file and loads its modules.
     */
    private static AdminModulesMgrIf modulesMgr(String settings) throws Exception
    {
        AdminModulesMgrIf mm = new AdminMgrFactory(TestDb.engine("store1", settings)).getAdminModulesMgr(false);
        mm.refreshConfigs();
        return mm;
    }
}
