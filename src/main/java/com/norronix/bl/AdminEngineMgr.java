/*
 * Lets a caller that holds only a store engine configuration reach three admin-engine operations:
 * PDF creation, order export and payment module calls. getAdminEng finds or builds one admin
 * engine per store id and keeps it in a static map, guarded by a static lock. Each public
 * operation gets that engine and wraps it in a new AdminMgrFactory. It then asks the factory for
 * the matching manager and hands the call on. A null manager gives a null result, and any failure
 * is rethrown as KKException.
 */
package com.norronix.bl;

import com.konakart.app.EngineConfig;
import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.konakart.app.KKException;
import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;
import com.konakart.app.PdfOptions;
import com.konakart.app.PdfResult;
import com.konakart.appif.EngineConfigIf;
import com.konakart.appif.ExportOrderOptionsIf;
import com.konakart.appif.ExportOrderResponseIf;
import com.konakart.appif.PaymentOptionsIf;
import com.konakart.blif.AdminEngineMgrIf;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminModulesMgrIf;
import com.norronix.blif.AdminOrderMgrIf;
import com.norronix.blif.AdminPdfMgrIf;
import com.norronix.ws.KKAdminEngineMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a way of accessing functions that are in the admin engine from a client that only has access to the store engine
 */
public class AdminEngineMgr implements AdminEngineMgrIf
{
    protected static Log log = LogFactory.getLog(AdminEngineMgr.class);

    /**
     * Cache of admin engines keyed by store id. Nothing here removes an entry, so after its first
     * successful build a store id keeps the same engine for the life of the class.
     */
    private static Map<String, KKAdminIf> kkAdminIfHM = Collections.synchronizedMap(new HashMap<String, KKAdminIf>());

    /**
     * Class-wide lock for the lookup-and-create step in getAdminEng. The synchronized map only
     * makes single get or put calls atomic.
     */
    private static String mutex = "AdminEngineMgrMutex";

    /**
     * Constructor
     * 
     * @param ec
     * @throws Exception
     */
    public AdminEngineMgr(EngineConfig ec) throws Exception
    {
    }

    /**
     * @param eci
     *            the engine configuration which is used to determine which admin engine to get
     * @return the Admin Engine as a KKAdminIf object
     * @throws KKAdminException
     */
    public KKAdminIf getAdminEng(EngineConfigIf eci) throws KKAdminException
    {
        KKAdminIf kkai = null;

        String storeId = eci.getStoreId();

        if (log.isDebugEnabled())
        {
            log.debug("Get AdminEngineMgr for " + storeId);
        }

        try
        {
            // Holding the lock across get, create and put stops two threads from both missing the
            // cache and building two engines for one store id.
            synchronized (mutex)
            {

                /*
                 * Find the engine
                 */
                kkai = kkAdminIfHM.get(storeId);

                /*
                 * There is no engine in the cache for this store id. We are going to create a new engine.
                 */
                if (kkai == null)
                {
                    // The new admin engine config copies the sharing flags, the mode and the three
                    // properties file names from the store config, and takes its store id from the
                    // cache key.
                    AdminEngineConfig eci2 = new AdminEngineConfig();
                    eci2.setCustomersShared(eci.isCustomersShared());
                    eci2.setMode(eci.getMode());
                    eci2.setProductsShared(eci.isProductsShared());
                    eci2.setCategoriesShared(eci.isCategoriesShared());
                    eci2.setPropertiesFileName(eci.getPropertiesFileName());
                    eci2.setRmiClientFileName(eci.getRmiClientPropertiesFileName());
                    eci2.setAxisClientFileName(eci.getSoapClientPropertiesFileName());
                    eci2.setStoreId(storeId);

                    kkai = (new KKAdminEngineMgr()).getKKAdminByName(eci2);

                    if (log.isInfoEnabled())
                    {
                        log.info("Admin Engine for " + storeId + " created successfully");
                    }

                    // The engine is cached only after getKKAdminByName returns, so a failed
                    // creation leaves no entry and the next call tries again.
                    kkAdminIfHM.put(storeId, kkai);

                } else
                {
                    if (log.isInfoEnabled())
                    {
                        log.info("Existing Admin Engine for " + storeId + " will be reused");
                    }
                }
            }

            // Handles a null returned by getKKAdminByName. The catch below also receives this
            // exception and rewraps it, so callers see "Could not create Admin Engine" followed by
            // this message.
            if (kkai == null)
            {
                throw new KKAdminException("Admin Engine is null for " + storeId);
            }

        } catch (Exception e)
        {
            // Only the message of the caught exception is kept; the original exception is not
            // passed to the new one.
            throw new KKAdminException("Could not create Admin Engine : " + e.getMessage());
        }

        return kkai;
    }

    /**
     * @param eci
     * @param dataOptions
     * @return returns PdfResult
     * @throws KKException
     */
    public PdfResult getPdf(EngineConfigIf eci, PdfOptions dataOptions) throws KKException
    {
        try
        {
            AdminPdfMgrIf pdfMgr = (new AdminMgrFactory(getAdminEng(eci))).getAdminPdfMgr(false);
            // A missing PDF manager gives a null result, not an exception.
            if (pdfMgr == null)
            {
                return null;
            }

            PdfResult pdfResult = pdfMgr.getPdf(dataOptions);

            if (log.isDebugEnabled())
            {
                log.debug("Returning: " + pdfResult.toString());
            }

            return pdfResult;
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new KKException(e);
        }
    }

    /**
     * @param eci
     * @param dataOptions
     * @return returns a ExportOrderResponse
     * @throws KKException
     */
    public ExportOrderResponseIf exportOrder(EngineConfigIf eci, ExportOrderOptionsIf dataOptions) throws KKException
    {
        try
        {
            AdminOrderMgrIf orderMgr = (new AdminMgrFactory(getAdminEng(eci))).getAdminOrderMgr(false);
            if (orderMgr == null)
            {
                return null;
            }

            // The cast needs dataOptions to be an ExportOrderOptions instance. Any other
            // ExportOrderOptionsIf implementation throws ClassCastException, which the catch turns
            // into KKException.
            ExportOrderResponse response = orderMgr.exportOrder((ExportOrderOptions) dataOptions);

            if (log.isDebugEnabled())
            {
                log.debug("Returning: " + response.toString());
            }

            return response;

        } catch (Exception e)
        {
            e.printStackTrace();
            throw new KKException(e);
        }
    }

    /**
     * @see com.konakart.blif.AdminEngineMgrIf#callPaymentModule(com.konakart.appif.EngineConfigIf, java.lang.String,
     *      com.konakart.appif.PaymentOptionsIf)
     */
    @Override
    public NameValue[] callPaymentModule(EngineConfigIf eci, String callId, PaymentOptionsIf dataOptions) throws KKException
    {
        try
        {
            AdminModulesMgrIf modulesMgr = (new AdminMgrFactory(getAdminEng(eci))).getAdminModulesMgr(false);
            if (modulesMgr == null)
            {
                return null;
            }

            // Like the export path, this casts dataOptions to PaymentOptions, so other
            // PaymentOptionsIf implementations fail with KKException.
            return modulesMgr.callPaymentModule(callId, (PaymentOptions) dataOptions);

        } catch (Exception e)
        {
            e.printStackTrace();
            throw new KKException(e);
        }

    }

}
