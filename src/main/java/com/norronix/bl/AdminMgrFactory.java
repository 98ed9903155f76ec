/*
 * Builds the admin manager objects for one admin engine and hands them out, choosing each
 * implementation class at run time. Every public getter either returns a new instance when fresh
 * is true or returns one created lazily and cached in an instance field of this factory. Each new
 * instance comes from an instantiate method that resolves a reflective Constructor once and keeps
 * it in a static field, which every factory in the class loader shares. getConstructor reads an
 * override class name through the engine, falls back to a built-in default, loads that class and
 * picks the matching public constructor. Optional managers catch a failed resolution, log it,
 * clear a static presence flag and return null from then on.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.mqif.MqMgrIf;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminAddressMgrIf;
import com.norronix.blif.AdminAuditMgrIf;
import com.norronix.blif.AdminBillingMgrIf;
import com.norronix.blif.AdminBookableProductMgrIf;
import com.norronix.blif.AdminCategoryMgrIf;
import com.norronix.blif.AdminConfigurationMgrIf;
import com.norronix.blif.AdminCurrencyMgrIf;
import com.norronix.blif.AdminCustomerMgrIf;
import com.norronix.blif.AdminCustomerPwdHistMgrIf;
import com.norronix.blif.AdminCustomerTagMgrIf;
import com.norronix.blif.AdminDataIntegrityMgrIf;
import com.norronix.blif.AdminEmailMgrIf;
import com.norronix.blif.AdminEventMgrIf;
import com.norronix.blif.AdminExecuteMgrIf;
import com.norronix.blif.AdminFileMgrIf;
import com.norronix.blif.AdminHtmlMgrIf;
import com.norronix.blif.AdminLanguageMgrIf;
import com.norronix.blif.AdminManufacturerMgrIf;
import com.norronix.blif.AdminMessageMgrIf;
import com.norronix.blif.AdminMiscItemMgrIf;
import com.norronix.blif.AdminMiscPriceMgrIf;
import com.norronix.blif.AdminModulesMgrIf;
import com.norronix.blif.AdminMultiStoreMgrIf;
import com.norronix.blif.AdminOrderMgrIf;
import com.norronix.blif.AdminPdfMgrIf;
import com.norronix.blif.AdminProdAttrMgrIf;
import com.norronix.blif.AdminProductMgrIf;
import com.norronix.blif.AdminPromotionMgrIf;
import com.norronix.blif.AdminRemoteAccessMgrIf;
import com.norronix.blif.AdminReportMgrIf;
import com.norronix.blif.AdminReviewMgrIf;
import com.norronix.blif.AdminRewardPointMgrIf;
import com.norronix.blif.AdminSchedulerMgrIf;
import com.norronix.blif.AdminSearchRuleMgrIf;
import com.norronix.blif.AdminSecurityMgrIf;
import com.norronix.blif.AdminShipmentMgrIf;
import com.norronix.blif.AdminSolrMgrIf;
import com.norronix.blif.AdminStoreMgrIf;
import com.norronix.blif.AdminTagMgrIf;
import com.norronix.blif.AdminTaxMgrIf;
import com.norronix.blif.AdminValidationMgrIf;
import com.norronix.blif.AdminVelocityContextMgrIf;
import com.norronix.blif.AdminWishListMgrIf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory for obtaining Admin Manager objects.
 */
public class AdminMgrFactory {
    /**
     * The engine passed to every admin manager constructor through newInstance. getConstructor
     * also casts it to KKAdminBase to read the override property, so it must be an instance of
     * that class whenever a constructor still has to be resolved.
     */
    protected KKAdminIf eng;
    /**
     * Per-factory caches, one per manager. Each is filled by its getter on the first call with
     * fresh false and read on later such calls. This class never resets them, so a cached manager
     * lives as long as the factory that holds it.
     */
    protected AdminAddressMgrIf adminAddressMgr;
    protected AdminTaxMgrIf adminTaxMgr;
    protected AdminProductMgrIf adminProdMgr;
    protected AdminCurrencyMgrIf adminCurrMgr;
    protected AdminSecurityMgrIf adminSecMgr;
    protected AdminCategoryMgrIf adminCatMgr;
    protected AdminTagMgrIf adminTagMgr;
    protected AdminConfigurationMgrIf adminConfigMgr;
    protected AdminCustomerMgrIf adminCustMgr;
    protected AdminCustomerPwdHistMgrIf adminCustPwdHistMgr;
    protected AdminEventMgrIf adminEventMgr;
    protected AdminHtmlMgrIf adminHtmlMgr;
    protected AdminDataIntegrityMgrIf adminDataIntegrityMgr;
    protected AdminOrderMgrIf adminOrderMgr;
    protected AdminManufacturerMgrIf adminManuMgr;
    protected AdminValidationMgrIf adminValidationMgr;
    protected AdminSearchRuleMgrIf adminSearchRuleMgr;
    protected AdminMessageMgrIf adminMessageMgr;
    protected AdminLanguageMgrIf adminLanguageMgr;
    protected AdminReviewMgrIf adminReviewMgr;
    protected AdminAuditMgrIf adminAuditMgr;
    protected AdminSolrMgrIf adminSolrMgr;
    protected AdminPdfMgrIf adminPdfMgr;
    protected AdminVelocityContextMgrIf adminVelocityContextMgr;
    
    protected AdminPromotionMgrIf adminPromMgr;
    
    protected AdminModulesMgrIf adminModulesMgr;
    protected AdminFileMgrIf adminFileMgr;
    protected AdminReportMgrIf adminReportMgr;
    protected AdminRemoteAccessMgrIf adminRemoteAccessMgr;
    protected AdminStoreMgrIf adminStoreMgr;
    /**
     * Held apart from adminStoreMgr although both have the type AdminStoreMgrIf. A factory can
     * therefore hold a standard and a community store manager at the same time, each built from
     * its own key and default class.
     */
    protected AdminStoreMgrIf adminCommunityStoreMgr;
    protected AdminMultiStoreMgrIf adminMultiStoreMgr;
    protected AdminExecuteMgrIf adminExecuteMgr;
    protected AdminWishListMgrIf adminWishListMgr;
    protected AdminCustomerTagMgrIf adminCustomerTagMgr;
    protected AdminProdAttrMgrIf adminProdAttrMgr;
    protected AdminRewardPointMgrIf adminRewardPointMgr;
    protected AdminBillingMgrIf adminBillingMgr;
    protected AdminSchedulerMgrIf adminSchedulerMgr;
    protected AdminBookableProductMgrIf adminBookableProductMgr;
    protected AdminMiscItemMgrIf adminMiscItemMgr;
    protected AdminMiscPriceMgrIf adminMiscPriceMgr;
    protected AdminShipmentMgrIf adminShipmentMgr;
    /**
     * Cache for the message-queue manager, which, unlike the admin managers, is created without
     * the engine as a constructor argument.
     */
    protected MqMgrIf mqMgr;

    /**
     * Static logger shared by every factory. Its info level gates the class-resolution trace in
     * getConstructor and the message written when an audit manager is created.
     */
    protected static Log log = LogFactory
            .getLog(AdminMgrFactory.class);

    /**
     * Prefix of every override property name. getConstructor joins it, a dot and one of the keys
     * below, so the tax manager is looked up as admin_manager.AdminTaxMgr.
     */
    protected final static String baseKey = "admin_manager";

    /**
     * Keys are the property-name suffixes and do not always match the field names. For example,
     * adminProdAttrMgrKey is AdminProductAttrMgr and adminManuMgrKey is AdminManufacturerMgr, so
     * an override property must use the key text.
     */
    protected final static String adminAddressMgrKey = "AdminAddressMgr";
    protected final static String adminTaxMgrKey = "AdminTaxMgr";
    protected final static String adminProdMgrKey = "AdminProductMgr";
    protected final static String adminPublishProdMgrKey = "AdminPublishProductMgr";
    protected final static String adminCurrMgrKey = "AdminCurrencyMgr";
    protected final static String adminSecMgrKey = "AdminSecurityMgr";
    protected final static String adminCatMgrKey = "AdminCategoryMgr";
    protected final static String adminTagMgrKey = "AdminTagMgr";
    protected final static String adminConfigMgrKey = "AdminConfigurationMgr";
    protected final static String adminEventMgrKey = "AdminEventMgr";
    protected final static String adminCustMgrKey = "AdminCustomerMgr";
    protected final static String adminCustPwdHistMgrKey = "AdminCustomerPwdHistMgr";
    protected final static String adminDataIntegrityMgrKey = "AdminDataIntegrityMgr";
    protected final static String adminHtmlMgrKey = "AdminHtmlMgr";
    protected final static String adminPdfMgrKey = "AdminPdfMgr"; 
    protected final static String adminOrderMgrKey = "AdminOrderMgr";
    protected final static String adminManuMgrKey = "AdminManufacturerMgr";
    protected final static String adminValidationMgrKey = "AdminValidationMgr";
    protected final static String adminSearchRuleMgrKey = "AdminSearchRuleMgr";
    protected final static String adminMessageMgrKey = "AdminMessageMgr";
    protected final static String adminLanguageMgrKey = "AdminLanguageMgr";
    protected final static String adminReviewMgrKey = "AdminReviewMgr";
    protected final static String adminAuditMgrKey = "AdminAuditMgr";
    protected final static String adminSolrMgrKey = "AdminSolrMgr";
    protected final static String adminPromMgrKey = "AdminPromotionMgr";
    protected final static String adminEmailMgrKey = "AdminEmailMgr";
    protected final static String adminModulesMgrKey = "AdminModulesMgr";
    protected final static String adminFileMgrKey = "AdminFileMgr";
    protected final static String adminReportMgrKey = "AdminReportMgr";
    protected final static String adminRemoteAccessMgrKey = "AdminRemoteAccessMgr";
    protected final static String adminCommunityStoreMgrKey = "AdminCommunityStoreMgr";
    protected final static String adminStoreMgrKey = "AdminStoreMgr";
    protected final static String adminMultiStoreMgrKey = "AdminMultiStoreMgr";
    protected final static String adminExecuteMgrKey = "AdminExecuteMgr";
    protected final static String adminWishListMgrKey = "AdminWishListMgr";
    protected final static String adminCustomerTagMgrKey = "AdminCustomerTagMgr";
    protected final static String adminProdAttrMgrKey = "AdminProductAttrMgr";
    protected final static String adminRewardPointMgrKey = "AdminRewardPointMgr";
    protected final static String adminBillingMgrKey = "AdminBillingMgr";
    protected final static String adminSchedulerMgrKey = "AdminSchedulerMgr";
    protected final static String adminBookableProductMgrKey = "AdminBookableProductMgr";
    protected final static String adminVelocityContextMgrKey = "AdminVelocityContextMgr";
    protected final static String adminMiscItemMgrKey = "AdminMiscItemMgr";
    protected final static String adminMiscPriceMgrKey = "AdminMiscPriceMgr";
    protected final static String adminShipmentMgrKey = "AdminShipmentMgr";
    /**
     * The MQ manager is configured under the same admin_manager prefix, as admin_manager.MqMgr,
     * even though its default class lives outside this package.
     */
    protected final static String mqMgrKey = "MqMgr";

    /**
     * Fallback class names, used when no override property is set. Each class must expose a public
     * constructor whose single parameter is declared as KKAdminIf, or getConstructor throws.
     */
    protected final static String adminAddressMgrDefaultClassName = "com.norronix.bl.AdminAddressMgr";
    protected final static String adminTaxMgrDefaultClassName = "com.norronix.bl.AdminTaxMgr";
    protected final static String adminProdMgrDefaultClassName = "com.norronix.bl.AdminProductMgr";
    protected final static String adminPublishProdMgrDefaultClassName = "com.norronix.bl.AdminPublishProductMgr";
    protected final static String adminCurrMgrDefaultClassName = "com.norronix.bl.AdminCurrencyMgr";
    protected final static String adminSecMgrDefaultClassName = "com.norronix.bl.AdminSecurityMgr";
    protected final static String adminCatMgrDefaultClassName = "com.norronix.bl.AdminCategoryMgr";
    protected final static String adminTagMgrDefaultClassName = "com.norronix.bl.AdminTagMgr";
    protected final static String adminDataIntegrityMgrDefaultClassName = "com.norronix.bl.AdminDataIntegrityMgr";
    protected final static String adminConfigMgrDefaultClassName = "com.norronix.bl.AdminConfigurationMgr";
    protected final static String adminCustMgrDefaultClassName = "com.norronix.bl.AdminCustomerMgr";
    protected final static String adminCustPwdHistMgrDefaultClassName = "com.norronix.bl.AdminCustomerPwdHistMgr";
    protected final static String adminHtmlMgrDefaultClassName = "com.norronix.bl.AdminHtmlMgr";
    protected final static String adminPdfMgrDefaultClassName = "com.norronix.bl.AdminPdfMgr";  
    protected final static String adminEventMgrDefaultClassName = "com.norronix.bl.AdminEventMgr";
    protected final static String adminOrderMgrDefaultClassName = "com.norronix.bl.AdminOrderMgr";
    protected final static String adminManuMgrDefaultClassName = "com.norronix.bl.AdminManufacturerMgr";
    protected final static String adminValidationMgrDefaultClassName = "com.norronix.bl.AdminValidationMgr";
    protected final static String adminSearchRuleMgrDefaultClassName = "com.norronix.bl.AdminSearchRuleMgr";
    protected final static String adminMessageMgrDefaultClassName = "com.norronix.bl.AdminMessageMgr";
    protected final static String adminLanguageMgrDefaultClassName = "com.norronix.bl.AdminLanguageMgr";
    protected final static String adminReviewMgrDefaultClassName = "com.norronix.bl.AdminReviewMgr";
    protected final static String adminAuditMgrDefaultClassName = "com.norronix.bl.AdminAuditMgr";
    protected final static String adminSolrMgrDefaultClassName = "com.norronix.bl.AdminSolrMgr";
    protected final static String adminPromMgrDefaultClassName = "com.norronix.bl.AdminPromotionMgr";
    protected final static String adminEmailMgrDefaultClassName = "com.norronix.bl.AdminEmailMgr";
    protected final static String adminModulesMgrDefaultClassName = "com.norronix.bl.AdminModulesMgr";
    protected final static String adminFileMgrDefaultClassName = "com.norronix.bl.AdminFileMgr";
    protected final static String adminReportMgrDefaultClassName = "com.norronix.bl.AdminReportMgr";
    protected final static String adminRemoteAccessMgrDefaultClassName = "com.norronix.bl.AdminRemoteAccessMgr";
    protected final static String adminStoreMgrDefaultClassName = "com.norronix.bl.AdminStoreMgr";
    protected final static String adminCommunityStoreMgrDefaultClassName = "com.norronix.bl.AdminCommunityStoreMgr";
    protected final static String adminMultiStoreMgrDefaultClassName = "com.norronix.bl.AdminMultiStoreMgr";
    protected final static String adminExecuteMgrDefaultClassName = "com.norronix.bl.AdminExecuteMgr";
    protected final static String adminWishListMgrDefaultClassName = "com.norronix.bl.AdminWishListMgr";
    protected final static String adminCustomerTagMgrDefaultClassName = "com.norronix.bl.AdminCustomerTagMgr";
    protected final static String adminProdAttrMgrDefaultClassName = "com.norronix.bl.AdminProductAttrMgr";
    protected final static String adminRewardPointMgrDefaultClassName = "com.norronix.bl.AdminRewardPointMgr";
    protected final static String adminBillingMgrDefaultClassName = "com.norronix.bl.AdminBillingMgr";
    protected final static String adminSchedulerMgrDefaultClassName = "com.norronix.bl.AdminSchedulerMgr";
    protected final static String adminBookableProductMgrDefaultClassName = "com.norronix.bl.AdminBookableProductMgr";
    protected final static String adminVelocityContextMgrDefaultClassName = "com.norronix.bl.AdminVelocityContextMgr";
    protected final static String adminMiscItemMgrDefaultClassName = "com.norronix.bl.AdminMiscItemMgr";
    protected final static String adminMiscPriceMgrDefaultClassName = "com.norronix.bl.AdminMiscPriceMgr";
    protected final static String adminShipmentMgrDefaultClassName = "com.norronix.bl.AdminShipmentMgr";
    /**
     * The only default resolved for a public no-argument constructor rather than a KKAdminIf one,
     * because instantiateMqMgr passes a null parameter type.
     */
    protected final static String mqMgrDefaultClassName = "com.konakart.mq.MqMgr";
    
    /**
     * Static, so a constructor resolved by any factory is reused by every later factory and engine
     * in the same class loader. The override property is read only on that first resolution, so a
     * later change to it, or another engine's value, is not seen. The null checks around these
     * fields take no lock, so threads racing on first use may each resolve the class, and the last
     * write stays.
     */
    protected static Constructor<?> adminAddressMgrConstructor = null;
    protected static Constructor<?> adminTaxMgrConstructor = null;
    protected static Constructor<?> adminProdMgrConstructor = null;
    protected static Constructor<?> adminPublishProdMgrConstructor = null;
    protected static Constructor<?> adminCurrMgrConstructor = null;
    protected static Constructor<?> adminSecMgrConstructor = null;
    protected static Constructor<?> adminCatMgrConstructor = null;
    protected static Constructor<?> adminTagMgrConstructor = null;
    protected static Constructor<?> adminConfigMgrConstructor = null;
    protected static Constructor<?> adminCustMgrConstructor = null;
    protected static Constructor<?> adminCustPwdHistMgrConstructor = null;
    protected static Constructor<?> adminDataIntegrityMgrConstructor = null;
    protected static Constructor<?> adminHtmlMgrConstructor = null;
    protected static Constructor<?> adminPdfMgrConstructor = null;
    protected static Constructor<?> adminOrderMgrConstructor = null;
    protected static Constructor<?> adminManuMgrConstructor = null;
    protected static Constructor<?> adminValidationMgrConstructor = null;
    protected static Constructor<?> adminSearchRuleMgrConstructor = null;
    protected static Constructor<?> adminMessageMgrConstructor = null;
    protected static Constructor<?> adminEventMgrConstructor = null;
    protected static Constructor<?> adminLanguageMgrConstructor = null;
    protected static Constructor<?> adminReviewMgrConstructor = null;
    protected static Constructor<?> adminAuditMgrConstructor = null;
    protected static Constructor<?> adminSolrMgrConstructor = null;
    protected static Constructor<?> adminPromMgrConstructor = null;
    protected static Constructor<?> adminEmailMgrConstructor = null;
    protected static Constructor<?> adminModulesMgrConstructor = null;
    protected static Constructor<?> adminFileMgrConstructor = null;
    protected static Constructor<?> adminReportMgrConstructor = null;
    protected static Constructor<?> adminRemoteAccessMgrConstructor = null;
    protected static Constructor<?> adminStoreMgrConstructor = null;
    protected static Constructor<?> adminCommunityStoreMgrConstructor = null;
    protected static Constructor<?> adminMultiStoreMgrConstructor = null;
    protected static Constructor<?> adminExecuteMgrConstructor = null;
    protected static Constructor<?> adminWishListMgrConstructor = null;
    protected static Constructor<?> adminCustomerTagMgrConstructor = null;
    protected static Constructor<?> adminProdAttrMgrConstructor = null;
    protected static Constructor<?> adminRewardPointMgrConstructor = null;
    protected static Constructor<?> adminBillingMgrConstructor = null;
    protected static Constructor<?> adminSchedulerMgrConstructor = null;
    protected static Constructor<?> adminBookableProductMgrConstructor = null;
    protected static Constructor<?> adminVelocityContextMgrConstructor = null;
    protected static Constructor<?> adminMiscItemMgrConstructor = null;
    protected static Constructor<?> adminMiscPriceMgrConstructor = null;
    protected static Constructor<?> adminShipmentMgrConstructor = null;
    protected static Constructor<?> mqMgrConstructor = null;
    
    /**
     * Static presence flags for the optional managers, all starting true. An instantiate method
     * sets its flag false when getConstructor throws; from then on the matching getter returns
     * null on every factory without trying again. Managers with no flag let a resolution failure
     * reach the caller instead.
     */
    protected static boolean adminSolrMgrPresent = true;
    protected static boolean adminMultiStoreMgrPresent = true;
    protected static boolean adminPdfMgrPresent = true;
    protected static boolean adminPublishProductMgrPresent = true;
    protected static boolean adminExecuteMgrPresent = true;
    protected static boolean adminWishListMgrPresent = true;
    protected static boolean adminCustomerTagMgrPresent = true;
    protected static boolean adminProdAttrMgrPresent = true;
    protected static boolean adminDataIntegrityMgrPresent = true;
    protected static boolean adminRewardPointMgrPresent = true;
    protected static boolean adminBillingMgrPresent = true;
    protected static boolean adminSchedulerMgrPresent = true;
    protected static boolean adminBookableProductMgrPresent = true;
    protected static boolean adminEventMgrPresent = true;
    protected static boolean adminVelocityContextMgrPresent = true;
    protected static boolean adminMiscItemMgrPresent = true;
    protected static boolean adminMiscPriceMgrPresent = true;
    protected static boolean adminShipmentMgrPresent = true;
    protected static boolean mqMgrPresent = true;
    
    /**
     * Only stores the engine. No property is read and no class is loaded until a getter is first
     * called, so a wrong override class name surfaces on first use, not here.
     */
    public AdminMgrFactory(KKAdminIf eng) {
        this.eng = eng;
    }

    /**
     * A new instance of the Tax Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminTaxMgrIf getAdminTaxMgr(boolean fresh) throws Exception {
        // A fresh instance goes straight back to the caller without being stored. The cached
        // instance, if any, is kept, and later non-fresh calls still receive it.
        if (fresh) {
            return instantiateAdminTaxMgr();
        }
        // Lazy creation on the first non-fresh call. The check takes no lock, so two threads
        // calling at once can each build an instance, and the later assignment replaces the
        // earlier one.
        if (adminTaxMgr == null) {
            adminTaxMgr = instantiateAdminTaxMgr();
        }
        return adminTaxMgr;
    }

    protected AdminTaxMgrIf instantiateAdminTaxMgr() throws Exception {
    	// The first resolution pays for the property read, the class load and the constructor
    	// scan. After that, every instantiation on any factory goes straight to newInstance.
    	if (adminTaxMgrConstructor == null){
            adminTaxMgrConstructor = getConstructor(adminTaxMgrKey,
                    adminTaxMgrDefaultClassName);
    	}
        // newInstance wraps an exception thrown by the manager's constructor in
        // InvocationTargetException, which propagates to the getter's caller. If the resolved
        // class does not implement AdminTaxMgrIf, the cast throws ClassCastException on every
        // call, because that constructor stays cached.
        return (AdminTaxMgrIf) adminTaxMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Address Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminAddressMgrIf getAdminAddressMgr(boolean fresh) throws Exception {
        // With fresh true, each call returns a distinct object, so state kept inside one address
        // manager is not shared with the cached instance.
        if (fresh) {
            return instantiateAdminAddressMgr();
        }
        if (adminAddressMgr == null) {
            adminAddressMgr = instantiateAdminAddressMgr();
        }
        return adminAddressMgr;
    }

    /**
     * Required manager: any exception from getConstructor, such as the KKException for an unknown
     * class, propagates and leaves the static field null, so the next call retries resolution from
     * the start.
     */
    protected AdminAddressMgrIf instantiateAdminAddressMgr() throws Exception {
    	if (adminAddressMgrConstructor == null){
            adminAddressMgrConstructor = getConstructor(adminAddressMgrKey,
                    adminAddressMgrDefaultClassName);
    	}
        return (AdminAddressMgrIf) adminAddressMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Manufacturer Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminManufacturerMgrIf getAdminManuMgr(boolean fresh)
            throws Exception {
        // The public method name is shortened, but the property key is AdminManufacturerMgr, so an
        // override goes under admin_manager.AdminManufacturerMgr.
        if (fresh) {
            return instantiateAdminManuMgr();
        }
        if (adminManuMgr == null) {
            adminManuMgr = instantiateAdminManuMgr();
        }
        return adminManuMgr;
    }

    protected AdminManufacturerMgrIf instantiateAdminManuMgr() throws Exception {
    	if (adminManuMgrConstructor == null){
            adminManuMgrConstructor = getConstructor(adminManuMgrKey,
                    adminManuMgrDefaultClassName);
    	}
        return (AdminManufacturerMgrIf) adminManuMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Customer Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminCustomerMgrIf getAdminCustMgr(boolean fresh)
            throws Exception {
        if (fresh) {
            return instantiateAdminCustMgr();
        }
        // Once cached, the same customer manager object is returned to every non-fresh caller of
        // this factory, so any state it keeps is shared among them.
        if (adminCustMgr == null) {
            adminCustMgr = instantiateAdminCustMgr();
        }
        return adminCustMgr;
    }

    protected AdminCustomerMgrIf instantiateAdminCustMgr() throws Exception {
    	if (adminCustMgrConstructor == null){
            adminCustMgrConstructor = getConstructor(adminCustMgrKey,
                    adminCustMgrDefaultClassName);
    	}
        return (AdminCustomerMgrIf) adminCustMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the CustomerPwdHist Manager is created if fresh is
     * true, otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminCustomerPwdHistMgrIf getAdminCustPwdHistMgr(boolean fresh)
            throws Exception {
        if (fresh) {
            return instantiateAdminCustPwdHistMgr();
        }
        if (adminCustPwdHistMgr == null) {
            adminCustPwdHistMgr = instantiateAdminCustPwdHistMgr();
        }
        return adminCustPwdHistMgr;
    }

    /**
     * Resolved under the key AdminCustomerPwdHistMgr. The constructor receives eng, the same
     * engine that this factory's other managers receive.
     */
    protected AdminCustomerPwdHistMgrIf instantiateAdminCustPwdHistMgr()
            throws Exception {
    	if (adminCustPwdHistMgrConstructor == null){
            adminCustPwdHistMgrConstructor = getConstructor(
                    adminCustPwdHistMgrKey, adminCustPwdHistMgrDefaultClassName);
    	}
        return (AdminCustomerPwdHistMgrIf) adminCustPwdHistMgrConstructor
                .newInstance(eng);
    }

    /**
     * A new instance of the Configuration Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminConfigurationMgrIf getAdminConfigMgr(boolean fresh)
            throws Exception {
        if (fresh) {
            return instantiateAdminConfigMgr();
        }
        if (adminConfigMgr == null) {
            adminConfigMgr = instantiateAdminConfigMgr();
        }
        return adminConfigMgr;
    }

    /**
     * A resolution failure propagates rather than returning null. getAdminConfigMgr therefore
     * either throws or returns an object, never null.
     */
    protected AdminConfigurationMgrIf instantiateAdminConfigMgr()
            throws Exception {
    	if (adminConfigMgrConstructor == null){
            adminConfigMgrConstructor = getConstructor(adminConfigMgrKey,
                    adminConfigMgrDefaultClassName);
    	}
        return (AdminConfigurationMgrIf) adminConfigMgrConstructor
                .newInstance(eng);
    }

    /**
     * A new instance of the Product Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminProductMgrIf getAdminProdMgr(boolean fresh) throws Exception {
        // The factory keeps no record of instances created with fresh true; only the single
        // non-fresh instance is remembered.
        if (fresh) {
            return instantiateAdminProdMgr();
        }
        if (adminProdMgr == null) {
            adminProdMgr = instantiateAdminProdMgr();
        }
        return adminProdMgr;
    }

    protected AdminProductMgrIf instantiateAdminProdMgr() throws Exception {
    	if (adminProdMgrConstructor == null){
            adminProdMgrConstructor = getConstructor(adminProdMgrKey,
                    adminProdMgrDefaultClassName);
    	}
        return (AdminProductMgrIf) adminProdMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Promotion Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminPromotionMgrIf getAdminPromMgr(boolean fresh)
            throws Exception {
        if (fresh) {
            return instantiateAdminPromMgr();
        }
        if (adminPromMgr == null) {
            adminPromMgr = instantiateAdminPromMgr();
        }
        return adminPromMgr;
    }

    protected AdminPromotionMgrIf instantiateAdminPromMgr()
            throws Exception {
    	if (adminPromMgrConstructor == null){
    		adminPromMgrConstructor = getConstructor(adminPromMgrKey,
                    adminPromMgrDefaultClassName);
    	}
    	return (AdminPromotionMgrIf) adminPromMgrConstructor.newInstance(eng);
    }


    /**
     * A new instance of the Tag Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminTagMgrIf getAdminTagMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminTagMgr();
        }
        if (adminTagMgr == null) {
            adminTagMgr = instantiateAdminTagMgr();
        }
        return adminTagMgr;
    }

    protected AdminTagMgrIf instantiateAdminTagMgr() throws Exception {
        if (adminTagMgrConstructor == null){
            adminTagMgrConstructor = getConstructor(adminTagMgrKey, adminTagMgrDefaultClassName);
        }
        return (AdminTagMgrIf) adminTagMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Currency Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminCurrencyMgrIf getAdminCurrMgr(boolean fresh) throws Exception {
        // Trace: a first getAdminCurrMgr(false) creates and stores manager A. A later
        // getAdminCurrMgr(true) returns a new manager B and leaves A stored. The next
        // getAdminCurrMgr(false) returns A again.
        if (fresh) {
            return instantiateAdminCurrMgr();
        }
        if (adminCurrMgr == null) {
            adminCurrMgr = instantiateAdminCurrMgr();
        }
        return adminCurrMgr;
    }

    protected AdminCurrencyMgrIf instantiateAdminCurrMgr() throws Exception {
    	if (adminCurrMgrConstructor == null){
            adminCurrMgrConstructor = getConstructor(adminCurrMgrKey,
                    adminCurrMgrDefaultClassName);
    	}
        return (AdminCurrencyMgrIf) adminCurrMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Security Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminSecurityMgrIf getAdminSecMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminSecMgr();
        }
        // Caching is per factory: two factories built on different engines each hold their own
        // security manager, though both are built from the same static constructor.
        if (adminSecMgr == null) {
            adminSecMgr = instantiateAdminSecMgr();
        }
        return adminSecMgr;
    }

    protected AdminSecurityMgrIf instantiateAdminSecMgr() throws Exception {
    	if (adminSecMgrConstructor == null){
            adminSecMgrConstructor = getConstructor(adminSecMgrKey,
                    adminSecMgrDefaultClassName);
    	}
        return (AdminSecurityMgrIf) adminSecMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Category Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminCategoryMgrIf getAdminCatMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminCatMgr();
        }
        if (adminCatMgr == null) {
            adminCatMgr = instantiateAdminCatMgr();
        }
        return adminCatMgr;
    }

    /**
     * If admin_manager.AdminCategoryMgr names another class, that class is loaded instead of the
     * default, provided it has a public constructor taking a KKAdminIf and implements
     * AdminCategoryMgrIf.
     */
    protected AdminCategoryMgrIf instantiateAdminCatMgr() throws Exception {
    	if (adminCatMgrConstructor == null){
            adminCatMgrConstructor = getConstructor(adminCatMgrKey,
                    adminCatMgrDefaultClassName);
    	}
        return (AdminCategoryMgrIf) adminCatMgrConstructor.newInstance(eng);
    }

    /**
     * No cache field exists for the email manager, so every call builds a new instance, as other
     * getters do with fresh true. There is no fresh parameter to choose between the two
     * behaviours.
     */
    public AdminEmailMgrIf getAdminEmailMgr() throws Exception {
        return instantiateAdminEmailMgr();
    }

    protected AdminEmailMgrIf instantiateAdminEmailMgr() throws Exception {
    	// The constructor is cached statically even though the instance is not, so repeated calls
    	// cost only the reflective newInstance.
    	if (adminEmailMgrConstructor == null){
            adminEmailMgrConstructor = getConstructor(adminEmailMgrKey,
                    adminEmailMgrDefaultClassName);
    	}
        return (AdminEmailMgrIf) adminEmailMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Order Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminOrderMgrIf getAdminOrderMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminOrderMgr();
        }
        // The cached order manager is handed to every non-fresh caller of this factory; callers
        // that need separate state must pass fresh true.
        if (adminOrderMgr == null){
            adminOrderMgr = instantiateAdminOrderMgr();
        }
        return adminOrderMgr;
    }

    protected AdminOrderMgrIf instantiateAdminOrderMgr() throws Exception {
    	if (adminOrderMgrConstructor == null){
            adminOrderMgrConstructor = getConstructor(adminOrderMgrKey,
                    adminOrderMgrDefaultClassName);
    	}
        return (AdminOrderMgrIf) adminOrderMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Language Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminLanguageMgrIf getAdminLanguageMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminLanguageMgr();
        }
        if (adminLanguageMgr == null){
            adminLanguageMgr = instantiateAdminLanguageMgr();
        }
        return adminLanguageMgr;
    }

    /**
     * Resolved under AdminLanguageMgr. Because the constructor is static, setting the override
     * property after any factory has created a language manager has no effect in this class
     * loader.
     */
    protected AdminLanguageMgrIf instantiateAdminLanguageMgr() throws Exception {
    	if (adminLanguageMgrConstructor == null){
            adminLanguageMgrConstructor = getConstructor(adminLanguageMgrKey,
                    adminLanguageMgrDefaultClassName);
    	}
        return (AdminLanguageMgrIf) adminLanguageMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Audit Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminAuditMgrIf getAdminAuditMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminAuditMgr();
        }
        if (adminAuditMgr == null){
            adminAuditMgr = instantiateAdminAuditMgr();
        }
        return adminAuditMgr;
    }

    protected AdminAuditMgrIf instantiateAdminAuditMgr() throws Exception {

        // Guarded so that the store id lookup and the string building happen only when info
        // logging is on. The message is written for each new audit manager, whether fresh or the
        // first cached one, but not when the cached one is returned.
        if (log.isInfoEnabled()){
        	String storeId = null;
        	// Both eng and its engine configuration are checked for null, so a missing
        	// configuration makes the message show null as the store id instead of failing.
        	if (eng != null && eng.getEngConf() != null){
        		storeId = eng.getEngConf().getStoreId();
        	}
            log.info("Create new AuditMgr for " + storeId);
        }

        // Resolution comes after the log line, so the creation message is written even when
        // resolution then fails.
        if (adminAuditMgrConstructor == null){
            adminAuditMgrConstructor = getConstructor(adminAuditMgrKey,
                    adminAuditMgrDefaultClassName);
        }

        return (AdminAuditMgrIf) adminAuditMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Html Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminHtmlMgrIf getAdminHtmlMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminHtmlMgr();
        }
        if (adminHtmlMgr == null){
            adminHtmlMgr = instantiateAdminHtmlMgr();
        }
        return adminHtmlMgr;
    }

    protected AdminHtmlMgrIf instantiateAdminHtmlMgr() throws Exception {
    	if (adminHtmlMgrConstructor == null){
            adminHtmlMgrConstructor = getConstructor(adminHtmlMgrKey,
                    adminHtmlMgrDefaultClassName);
    	}
        return (AdminHtmlMgrIf) adminHtmlMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Validation Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminValidationMgrIf getAdminValidationMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminValidationMgr();
        }
        if (adminValidationMgr == null){
            adminValidationMgr = instantiateAdminValidationMgr();
        }
        return adminValidationMgr;
    }

    protected AdminValidationMgrIf instantiateAdminValidationMgr() throws Exception {
    	if (adminValidationMgrConstructor == null){
            adminValidationMgrConstructor = getConstructor(adminValidationMgrKey, adminValidationMgrDefaultClassName);
    	}
        return (AdminValidationMgrIf) adminValidationMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the admin Search Rule Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminSearchRuleMgrIf getAdminSearchRuleMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminSearchRuleMgr();
        }
        if (adminSearchRuleMgr == null){
            adminSearchRuleMgr = instantiateAdminSearchRuleMgr();
        }
        return adminSearchRuleMgr;
    }

    protected AdminSearchRuleMgrIf instantiateAdminSearchRuleMgr() throws Exception {
    	if (adminSearchRuleMgrConstructor == null){
            adminSearchRuleMgrConstructor = getConstructor(adminSearchRuleMgrKey, adminSearchRuleMgrDefaultClassName);
    	}
        return (AdminSearchRuleMgrIf) adminSearchRuleMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Message Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminMessageMgrIf getAdminMessageMgr(boolean fresh) throws Exception {
        // instantiateAdminMessageMgr can return null. A null stored here does not count as cached,
        // so the next non-fresh call tries to create the manager again.
        if (fresh) {
            return instantiateAdminMessageMgr();
        }
        if (adminMessageMgr == null){
            adminMessageMgr = instantiateAdminMessageMgr();
        }
        return adminMessageMgr;
    }

    protected AdminMessageMgrIf instantiateAdminMessageMgr() throws Exception {
    	if (adminMessageMgrConstructor == null){
            adminMessageMgrConstructor = getConstructor(adminMessageMgrKey, adminMessageMgrDefaultClassName);
    	}
    	// Starts null and stays null when the constructor throws anything other than
    	// KKAdminException, because that InvocationTargetException is caught and not rethrown.
    	// Other reflection failures, such as IllegalAccessException, are not caught and propagate.
    	AdminMessageMgrIf ammi = null;
    	try {
    		ammi = (AdminMessageMgrIf) adminMessageMgrConstructor.newInstance(eng);
    	} catch (InvocationTargetException e){
    		
    		// Compares the exact runtime class name, so only KKAdminException itself is unwrapped.
    		// A subclass of it, any other cause or a null target leads to the null return below.
    		if ((e.getTargetException() != null ) && (e.getTargetException().getClass().getName().equals("com.norronix.app.KKAdminException"))){
    			// Rethrown unwrapped so that callers see the manager's own exception directly
    			// instead of the reflective wrapper.
    			throw (KKAdminException) e.getTargetException();
    		}
    	}
    	return ammi;
    }
    
    /**
     * A new instance of the Review Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminReviewMgrIf getAdminReviewMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminReviewMgr();
        }
        if (adminReviewMgr == null){
            adminReviewMgr = instantiateAdminReviewMgr();
        }
        return adminReviewMgr;
    }

    protected AdminReviewMgrIf instantiateAdminReviewMgr() throws Exception {
    	if (adminReviewMgrConstructor == null){
            adminReviewMgrConstructor = getConstructor(adminReviewMgrKey, adminReviewMgrDefaultClassName);
    	}
        return (AdminReviewMgrIf) adminReviewMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Solr Admin Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminSolrMgrIf getAdminSolrMgr(boolean fresh) throws Exception {
        // Checked first so that, once resolution has failed, no property read or class load is
        // attempted again. The flag is static, so this holds for every factory.
        if (!adminSolrMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminSolrMgr();
        }
        // A failed first resolution returns null, which is stored here. The flag check above then
        // answers later calls before this field is read again.
        if (adminSolrMgr == null){
            adminSolrMgr = instantiateAdminSolrMgr();
        }
        return adminSolrMgr;
    }

    protected AdminSolrMgrIf instantiateAdminSolrMgr() throws Exception {
    	if (adminSolrMgrConstructor == null){
    		// Only the resolution is inside the try. An unknown class, a missing matching
    		// constructor or a failed property read all count as the manager being absent. An
    		// exception from the manager's own constructor at newInstance escapes and leaves the
    		// flag true.
    		try {
    			adminSolrMgrConstructor = getConstructor(adminSolrMgrKey, adminSolrMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminSolrMgr is not present");
    			log.info("Admin Solr search engine functionality has not been installed");
    			// Nothing in this class sets the flag back to true, so the Solr manager stays
    			// absent for the life of the class.
    			adminSolrMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminSolrMgrIf) adminSolrMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the Event Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminEventMgrIf getAdminEventMgr(boolean fresh) throws Exception {
        // Same absent-means-null contract as the Solr getter, driven by adminEventMgrPresent;
        // callers must handle a null event manager.
        if (!adminEventMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminEventMgr();
        }
        if (adminEventMgr == null){
            adminEventMgr = instantiateAdminEventMgr();
        }
        return adminEventMgr;
    }

    protected AdminEventMgrIf instantiateAdminEventMgr() throws Exception {
    	if (adminEventMgrConstructor == null){
    		try {
    			// Any exception from getConstructor, including a ClassCastException when eng is
    			// not a KKAdminBase, is treated as the event manager not being installed.
    			adminEventMgrConstructor = getConstructor(adminEventMgrKey, adminEventMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminEventMgr is not present");
    			log.info("Admin Event search engine functionality has not been installed");
    			adminEventMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminEventMgrIf) adminEventMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Multi-Store Admin Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     */
    public AdminMultiStoreMgrIf getAdminMultiStoreMgr(boolean fresh) {
        // The only getter that declares no checked exception. Anything thrown while creating the
        // manager, including a failure inside its constructor, is logged at error level and turned
        // into null. Null therefore means either absent or failed, and only the log tells the two
        // apart.
        try {
            if (!adminMultiStoreMgrPresent){
                return null;
            }
            if (fresh) {
                return instantiateAdminMultiStoreMgr();
            }
            // A creation that throws leaves this field null, so each later non-fresh call tries
            // again and logs the error again.
            if (adminMultiStoreMgr == null){
                adminMultiStoreMgr = instantiateAdminMultiStoreMgr();
            }
            return adminMultiStoreMgr;
        } catch (Exception e){
            log.error("An exception occurred when attempting to instantiate the admin multi-store manager", e);
            return null;
        }
    }

    protected AdminMultiStoreMgrIf instantiateAdminMultiStoreMgr() throws Exception {
        if (adminMultiStoreMgrConstructor == null){
    		try {
    			// A resolution failure is caught here, before it reaches the getter's catch. It is
    			// logged at info as not installed and clears the flag, and is not logged as an
    			// error.
    			adminMultiStoreMgrConstructor = getConstructor(adminMultiStoreMgrKey, adminMultiStoreMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminMultiStoreMgr is not present");
    			log.info("Admin Multi-Store functionality has not been installed");
    			adminMultiStoreMgrPresent = false;
    			return null;
    		}
        }
        return (AdminMultiStoreMgrIf) adminMultiStoreMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Modules Manager is created if fresh is true, otherwise
     * a cached object is instantiated and returned.
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminModulesMgrIf getAdminModulesMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminModulesMgr();
        }
        if (adminModulesMgr == null){
            adminModulesMgr = instantiateAdminModulesMgr();
        }
        return adminModulesMgr;
    }

    /**
     * As with the other managers, a failure inside the modules manager's constructor reaches the
     * caller as InvocationTargetException, not as the manager's own exception. Only the message
     * manager unwraps it.
     */
    protected AdminModulesMgrIf instantiateAdminModulesMgr() throws Exception {
    	if (adminModulesMgrConstructor == null){
            adminModulesMgrConstructor = getConstructor(adminModulesMgrKey,
                    adminModulesMgrDefaultClassName);
    	}
        return (AdminModulesMgrIf) adminModulesMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Report Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminReportMgrIf getAdminReportMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminReportMgr();
        }
        if (adminReportMgr == null) {
            adminReportMgr = instantiateAdminReportMgr();
        }
        return adminReportMgr;
    }

    protected AdminReportMgrIf instantiateAdminReportMgr() throws Exception {
    	if (adminReportMgrConstructor == null){
            adminReportMgrConstructor = getConstructor(adminReportMgrKey,
                    adminReportMgrDefaultClassName);
    	}
        return (AdminReportMgrIf) adminReportMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Remote Access Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminRemoteAccessMgrIf getAdminRemoteAccessMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminRemoteAccessMgr();
        }
        if (adminRemoteAccessMgr == null) {
            adminRemoteAccessMgr = instantiateAdminRemoteAccessMgr();
        }
        return adminRemoteAccessMgr;
    }

    protected AdminRemoteAccessMgrIf instantiateAdminRemoteAccessMgr() throws Exception {
    	if (adminRemoteAccessMgrConstructor == null){
            adminRemoteAccessMgrConstructor = getConstructor(adminRemoteAccessMgrKey,
                    adminRemoteAccessMgrDefaultClassName);
    	}
        return (AdminRemoteAccessMgrIf) adminRemoteAccessMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Store Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminStoreMgrIf getAdminStoreMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminStoreMgr();
        }
        // Caches the standard store manager only. The community variant below has its own field,
        // so the two never replace each other.
        if (adminStoreMgr == null) {
            adminStoreMgr = instantiateAdminStoreMgr();
        }
        return adminStoreMgr;
    }

    protected AdminStoreMgrIf instantiateAdminStoreMgr() throws Exception {
    	if (adminStoreMgrConstructor == null){
            adminStoreMgrConstructor = getConstructor(adminStoreMgrKey,
                    adminStoreMgrDefaultClassName);
    	}
        return (AdminStoreMgrIf) adminStoreMgrConstructor.newInstance(eng);
    }

    /**
     * A new instance of the Community Store Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminStoreMgrIf getAdminCommunityStoreMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminCommunityStoreMgr();
        }
        if (adminCommunityStoreMgr == null) {
            adminCommunityStoreMgr = instantiateAdminCommunityStoreMgr();
        }
        return adminCommunityStoreMgr;
    }

    protected AdminStoreMgrIf instantiateAdminCommunityStoreMgr() throws Exception {
    	if (adminCommunityStoreMgrConstructor == null){
            adminCommunityStoreMgrConstructor = getConstructor(adminCommunityStoreMgrKey,
                    adminCommunityStoreMgrDefaultClassName);
    	}
        // The resolved community store class must implement AdminStoreMgrIf, the same interface as
        // the standard store manager, or this cast throws ClassCastException on every call.
        return (AdminStoreMgrIf) adminCommunityStoreMgrConstructor.newInstance(eng);
    }

    
    /**
     * A new instance of the File Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminFileMgrIf getAdminFileMgr(boolean fresh) throws Exception {
        if (fresh) {
            return instantiateAdminFileMgr();
        }
        if (adminFileMgr == null) {
            adminFileMgr = instantiateAdminFileMgr();
        }
        return adminFileMgr;
    }

    protected AdminFileMgrIf instantiateAdminFileMgr() throws Exception {
        if (adminFileMgrConstructor == null){
            adminFileMgrConstructor = getConstructor(adminFileMgrKey, adminFileMgrDefaultClassName);
        }
        return (AdminFileMgrIf) adminFileMgrConstructor.newInstance(eng);
    }

    /**
     * Returns null when the execute manager could not be resolved; otherwise fresh chooses a new
     * instance over the per-factory cache.
     */
    public AdminExecuteMgrIf getAdminExecuteMgr(boolean fresh) throws Exception {
        if (!adminExecuteMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminExecuteMgr();
        }
        if (adminExecuteMgr == null){
        	adminExecuteMgr = instantiateAdminExecuteMgr();
        }
        return adminExecuteMgr;
    }

    protected AdminExecuteMgrIf instantiateAdminExecuteMgr() throws Exception {
    	if (adminExecuteMgrConstructor == null){
    		try {
    			adminExecuteMgrConstructor = getConstructor(adminExecuteMgrKey, adminExecuteMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminExecuteMgr is not present");
    			log.info("Admin Execute functionality has not been installed");
    			// Read by getAdminExecuteMgr, which from now on returns null without calling this
    			// method again.
    			adminExecuteMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminExecuteMgrIf) adminExecuteMgrConstructor.newInstance(eng);
    }

    public AdminWishListMgrIf getAdminWishListMgr(boolean fresh) throws Exception {
        if (!adminWishListMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminWishListMgr();
        }
        if (adminWishListMgr == null){
            adminWishListMgr = instantiateAdminWishListMgr();
        }
        return adminWishListMgr;
    }

    protected AdminWishListMgrIf instantiateAdminWishListMgr() throws Exception {
    	if (adminWishListMgrConstructor == null){
    		try {
    			// The flag can only be cleared here, during resolution. Once a constructor has
    			// been cached, later calls reuse it and never reach this try.
    			adminWishListMgrConstructor = getConstructor(adminWishListMgrKey, adminWishListMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminWishListMgr is not present");
    			log.info("Admin WishList functionality has not been installed");
    			adminWishListMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminWishListMgrIf) adminWishListMgrConstructor.newInstance(eng);
    }

    public AdminCustomerTagMgrIf getAdminCustomerTagMgr(boolean fresh) throws Exception {
        if (!adminCustomerTagMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminCustomerTagMgr();
        }
        if (adminCustomerTagMgr == null){
            adminCustomerTagMgr = instantiateAdminCustomerTagMgr();
        }
        return adminCustomerTagMgr;
    }
    
    public AdminProdAttrMgrIf getAdminProdAttrMgr(boolean fresh) throws Exception {
        if (!adminProdAttrMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminProdAttrMgr();
        }
        if (adminProdAttrMgr == null){
            adminProdAttrMgr = instantiateAdminProdAttrMgr();
        }
        return adminProdAttrMgr;
    }

    protected AdminCustomerTagMgrIf instantiateAdminCustomerTagMgr() throws Exception {
    	if (adminCustomerTagMgrConstructor == null){
    		try {
    			adminCustomerTagMgrConstructor = getConstructor(adminCustomerTagMgrKey, adminCustomerTagMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminCustomerTagMgr is not present");
    			log.info("Admin CustomerTag functionality has not been installed");
    			adminCustomerTagMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminCustomerTagMgrIf) adminCustomerTagMgrConstructor.newInstance(eng);
    }
    
    /**
     * Resolved under the key AdminProductAttrMgr, which differs from this method's name, so an
     * override property must be admin_manager.AdminProductAttrMgr.
     */
    protected AdminProdAttrMgrIf instantiateAdminProdAttrMgr() throws Exception {
    	if (adminProdAttrMgrConstructor == null){
    		try {
    			adminProdAttrMgrConstructor = getConstructor(adminProdAttrMgrKey, adminProdAttrMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the AdminProductAttrMgr is not present");
    			log.info("Admin Product Custom Attribute functionality has not been installed");
    			adminProdAttrMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminProdAttrMgrIf) adminProdAttrMgrConstructor.newInstance(eng);
    }
    

    /**
     * A new instance of the Data Integrity Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminDataIntegrityMgrIf getAdminDataIntegrityMgr(boolean fresh) throws Exception {
        if (!adminDataIntegrityMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminDataIntegrityMgr();
        }
        if (adminDataIntegrityMgr == null) {
            adminDataIntegrityMgr = instantiateAdminDataIntegrityMgr();
        }
        return adminDataIntegrityMgr;
    }

    /**
     * Its getter has the same javadoc as the required managers, but this manager is optional: a
     * missing class clears adminDataIntegrityMgrPresent and yields null.
     */
    protected AdminDataIntegrityMgrIf instantiateAdminDataIntegrityMgr() throws Exception {

    	if (adminDataIntegrityMgrConstructor == null){
    		try {
    			adminDataIntegrityMgrConstructor = getConstructor(adminDataIntegrityMgrKey, adminDataIntegrityMgrDefaultClassName);
    		} catch (Exception e){
    			log.info("Detected that the AdminDataIntegrityMgr is not present");
    			log.info("Admin DataIntegrity functionality has not been installed");
    			adminDataIntegrityMgrPresent = false;
    			return null;
    		}
    	}

        return (AdminDataIntegrityMgrIf) adminDataIntegrityMgrConstructor.newInstance(eng);
    }
    
    public AdminRewardPointMgrIf getAdminRewardPointMgr(boolean fresh) throws Exception {
        if (!adminRewardPointMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminRewardPointMgr();
        }
        if (adminRewardPointMgr == null){
            adminRewardPointMgr = instantiateAdminRewardPointMgr();
        }
        return adminRewardPointMgr;
    }

    /**
     * Private, unlike most instantiate methods, so a subclass can only change how this manager is
     * created by overriding the public getter or the protected three-argument getConstructor.
     */
    private AdminRewardPointMgrIf instantiateAdminRewardPointMgr() throws Exception {
    	if (adminRewardPointMgrConstructor == null){
    		try {
    			adminRewardPointMgrConstructor = getConstructor(adminRewardPointMgrKey, adminRewardPointMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the RewardPointMgr is not present");
    			log.info("RewardPoint functionality has not been installed");
    			adminRewardPointMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminRewardPointMgrIf) adminRewardPointMgrConstructor.newInstance(eng);
    }
    
    public AdminBillingMgrIf getAdminBillingMgr(boolean fresh) throws Exception {
        if (!adminBillingMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminBillingMgr();
        }
        // When the billing class is absent, the first call returns null on either path, because
        // the instantiate method reports absence by returning null as well as by clearing the
        // flag.
        if (adminBillingMgr == null){
            adminBillingMgr = instantiateAdminBillingMgr();
        }
        return adminBillingMgr;
    }

    private AdminBillingMgrIf instantiateAdminBillingMgr() throws Exception {
    	if (adminBillingMgrConstructor == null){
    		try {
    			adminBillingMgrConstructor = getConstructor(adminBillingMgrKey, adminBillingMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the BillingMgr is not present");
    			log.info("Billing functionality has not been installed");
    			adminBillingMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminBillingMgrIf) adminBillingMgrConstructor.newInstance(eng);
    }

    
    /**
     * A new instance of the Scheduler Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminSchedulerMgrIf getAdminSchedulerMgr(boolean fresh) throws Exception {
        // The scheduler manager is optional: a null result means its class or a matching
        // constructor was not found at the first attempt in this class loader.
        if (!adminSchedulerMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminSchedulerMgr();
        }
        if (adminSchedulerMgr == null) {
        	adminSchedulerMgr = instantiateAdminSchedulerMgr();
        }
        return adminSchedulerMgr;
    }

    private AdminSchedulerMgrIf instantiateAdminSchedulerMgr() throws Exception {
    	if (adminSchedulerMgrConstructor == null){
    		try {
    			adminSchedulerMgrConstructor = getConstructor(adminSchedulerMgrKey, adminSchedulerMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the SchedulerMgr is not present");
    			log.info("Scheduler functionality has not been installed");
    			adminSchedulerMgrPresent = false;
    			return null;
    		}
    		
    	}
    	
        return (AdminSchedulerMgrIf) adminSchedulerMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the BookableProduct Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminBookableProductMgrIf getAdminBookableProductMgr(boolean fresh) throws Exception {
        if (!adminBookableProductMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminBookableProductMgr();
        }
        if (adminBookableProductMgr == null) {
        	adminBookableProductMgr = instantiateAdminBookableProductMgr();
        }
        return adminBookableProductMgr;
    }

    /**
     * Private. A resolution failure clears adminBookableProductMgrPresent, which the getter checks
     * before both the fresh and the cached path.
     */
    private AdminBookableProductMgrIf instantiateAdminBookableProductMgr() throws Exception {
    	if (adminBookableProductMgrConstructor == null){
    		try {
    			adminBookableProductMgrConstructor = getConstructor(adminBookableProductMgrKey, adminBookableProductMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the BookableProductMgr is not present");
    			log.info("BookableProduct functionality has not been installed");
    			adminBookableProductMgrPresent = false;
    			return null;
    		}
    		
    	}
    	
        return (AdminBookableProductMgrIf) adminBookableProductMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the MiscItem Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminMiscItemMgrIf getAdminMiscItemMgr(boolean fresh) throws Exception {
        if (!adminMiscItemMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminMiscItemMgr();
        }
        if (adminMiscItemMgr == null) {
        	adminMiscItemMgr = instantiateAdminMiscItemMgr();
        }
        return adminMiscItemMgr;
    }

    /**
     * Private. A resolution failure clears adminMiscItemMgrPresent and returns null, and the
     * getter keeps returning null from then on.
     */
    private AdminMiscItemMgrIf instantiateAdminMiscItemMgr() throws Exception {
    	if (adminMiscItemMgrConstructor == null){
    		try {
    			adminMiscItemMgrConstructor = getConstructor(adminMiscItemMgrKey, adminMiscItemMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the MiscItemMgr is not present");
    			log.info("Miscellaneous Item functionality has not been installed");
    			adminMiscItemMgrPresent = false;
    			return null;
    		}
    		
    	}
    	
        return (AdminMiscItemMgrIf) adminMiscItemMgrConstructor.newInstance(eng);
    }
    
    /**
     * A new instance of the MiscPrice Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminMiscPriceMgrIf getAdminMiscPriceMgr(boolean fresh) throws Exception {
        if (!adminMiscPriceMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminMiscPriceMgr();
        }
        if (adminMiscPriceMgr == null) {
        	adminMiscPriceMgr = instantiateAdminMiscPriceMgr();
        }
        return adminMiscPriceMgr;
    }

    /**
     * Private. It resolves under AdminMiscPriceMgr and, like the other optional managers, lets an
     * exception from the price manager's own constructor propagate.
     */
    private AdminMiscPriceMgrIf instantiateAdminMiscPriceMgr() throws Exception {
    	if (adminMiscPriceMgrConstructor == null){
    		try {
    			adminMiscPriceMgrConstructor = getConstructor(adminMiscPriceMgrKey, adminMiscPriceMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the MiscPriceMgr is not present");
    			log.info("Miscellaneous Price functionality has not been installed");
    			adminMiscPriceMgrPresent = false;
    			return null;
    		}
    		
    	}
    	
        return (AdminMiscPriceMgrIf) adminMiscPriceMgrConstructor.newInstance(eng);
    }
    

    /**
     * A new instance of the Shipment Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminShipmentMgrIf getAdminShipmentMgr(boolean fresh) throws Exception {
        if (!adminShipmentMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminShipmentMgr();
        }
        if (adminShipmentMgr == null) {
        	adminShipmentMgr = instantiateAdminShipmentMgr();
        }
        return adminShipmentMgr;
    }

    /**
     * Private. An absent shipment class makes getAdminShipmentMgr return null on every factory; a
     * failing constructor instead throws to the caller.
     */
    private AdminShipmentMgrIf instantiateAdminShipmentMgr() throws Exception {
    	if (adminShipmentMgrConstructor == null){
    		try {
    			adminShipmentMgrConstructor = getConstructor(adminShipmentMgrKey, adminShipmentMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the ShipmentMgr is not present");
    			log.info("Shipment functionality has not been installed");
    			adminShipmentMgrPresent = false;
    			return null;
    		}
    		
    	}
    	
        return (AdminShipmentMgrIf) adminShipmentMgrConstructor.newInstance(eng);
    }
    

    /**
     * A new instance of the VelocityContext Manager is created if fresh is true,
     * otherwise a cached object is returned.
     * 
     * @param fresh
     * @return the manager
     * @throws Exception
     */
    public AdminVelocityContextMgrIf getAdminVelocityContextMgr(boolean fresh) throws Exception {
        if (!adminVelocityContextMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateAdminVelocityContextMgr();
        }
        if (adminVelocityContextMgr == null) {
        	adminVelocityContextMgr = instantiateAdminVelocityContextMgr();
        }
        return adminVelocityContextMgr;
    }
    
    /**
     * Private. After a resolution failure the velocity context getter returns null, so callers
     * must check the result before use.
     */
    private AdminVelocityContextMgrIf instantiateAdminVelocityContextMgr() throws Exception {
    	if (adminVelocityContextMgrConstructor == null){
    		try {
    			adminVelocityContextMgrConstructor = getConstructor(adminVelocityContextMgrKey, adminVelocityContextMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the VelocityContextMgr is not present");
    			log.info("VelocityContext functionality has not been installed");
    			adminVelocityContextMgrPresent = false;
    			return null;
    		}
    		
    	}
    	
        return (AdminVelocityContextMgrIf) adminVelocityContextMgrConstructor.newInstance(eng);    	
    }

    /**
     * Same optional contract as the admin managers, but the returned object is typed MqMgrIf and
     * is built without the engine.
     */
    public MqMgrIf getMqMgr(boolean fresh) throws Exception {
        if (!mqMgrPresent){
            return null;
        }
        if (fresh) {
            return instantiateMqMgr();
        }
        if (mqMgr == null){
        	mqMgr = instantiateMqMgr();
        }
        return mqMgr;
    }
    
    private MqMgrIf instantiateMqMgr() throws Exception {
    	if (mqMgrConstructor == null){
    		try {
    			// Passing null as the parameter type asks getConstructor for the public
    			// no-argument constructor. The engine is still needed here, because the property
    			// lookup goes through eng.
    			mqMgrConstructor = getConstructor(mqMgrKey, null, mqMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the MqMgr is not present");
    			log.info("MQ functionality has not been installed");
    			mqMgrPresent = false;
    			return null;
    		}
    	}
        // Called with no arguments to match that constructor; passing eng here would throw
        // IllegalArgumentException.
        return (MqMgrIf) mqMgrConstructor.newInstance();
    }
    
    public AdminPdfMgrIf getAdminPdfMgr(boolean fresh) throws Exception {
        if (!adminPdfMgrPresent){
            return null;
        }

        if (fresh) {
            return instantiateAdminPdfMgr();
        }

        if (adminPdfMgr == null) {
        	adminPdfMgr = instantiateAdminPdfMgr();
        }
        return adminPdfMgr;
    }

    /**
     * Private. A resolution failure clears adminPdfMgrPresent, which getAdminPdfMgr checks before
     * either path.
     */
    private AdminPdfMgrIf instantiateAdminPdfMgr() throws Exception {
    	if (adminPdfMgrConstructor == null){
    		try {
    			adminPdfMgrConstructor = getConstructor(adminPdfMgrKey, adminPdfMgrDefaultClassName);
    		} catch (Exception e) {
    			log.info("Detected that the PDF Mgr is not present");
    			log.info("PDF creation functionality has not been installed");
    			adminPdfMgrPresent = false;
    			return null;
    		}
    	}
        return (AdminPdfMgrIf) adminPdfMgrConstructor.newInstance(eng);
    }

    /**
     * Fixes the parameter type for every admin manager. Because it delegates to the protected
     * three-argument form, a subclass that overrides that form changes resolution for all
     * managers, including those whose instantiate method is private.
     */
    private Constructor<?> getConstructor(String name, String defaultClassName)
    throws Exception {
    	return getConstructor(name,"com.norronix.appif.KKAdminIf", defaultClassName);
    }

    /**
     * Get the constructor for the class
     * @param name
     * @param paramTypeName type name of the single constructor parameter, or null for a no-arg constructor
     * @param defaultClassName
     * @return constructor
     * @throws Exception
     */
    protected Constructor<?> getConstructor(String name, String paramTypeName, String defaultClassName)
            throws Exception {

        // Resolution order: the property "admin_manager.<name>" in the "konakart" property file
        // wins; only when it is null or empty is the built-in default class name used. For
        // example, with no entry for "AdminTaxMgr", the class "com.norronix.bl.AdminTaxMgr"
        // is loaded.
        String className;
        Constructor<?>[] cons;
        Constructor<?> con;

        // Written each time a constructor is resolved, which the callers' static caching limits to
        // once per manager unless a failed resolution is retried. Right after this, eng is cast to
        // KKAdminBase for the property read. An engine of another KKAdminIf type then throws
        // ClassCastException, and a null engine throws NullPointerException; optional managers
        // treat either as absent.
        if (log.isInfoEnabled()){
            log.info("Getting class by name for " + name +
                    " with a " + paramTypeName + " constructor");
        }

        // Check property file for the class name
        className = ((KKAdminBase) eng).getKonakartPropertyValue("konakart", baseKey + "." + name);

        // If not found use the default name
        if (className == null || className.length() == 0) {
            className = defaultClassName;
        }

        Class<?> mgr = null;
        try {

        	// Class.forName uses the defining loader of this class and runs the loaded class's
        	// static initialisers, so an override class must be visible to that loader.
        	mgr = Class.forName(className);
        } catch (Exception e){
        	// Any exception from loading, such as ClassNotFoundException, becomes a KKException
        	// naming the class. Required-manager callers pass it on, and optional-manager callers
        	// treat it as the manager being absent.
        	throw new KKException("Unable to instantiate the manager with class name : " + className);
        }
        
        // getConstructors lists only public constructors, so a matching constructor that is not
        // public is never chosen.
        cons = mgr.getConstructors();
        con = null;

        // Every constructor is examined without an early exit. At most one can match, since a
        // class cannot declare two constructors with the same parameter list.
        if (cons != null && cons.length > 0){
	        for (int i = 0; i < cons.length; i++){
	        	Constructor<?> c = cons[i];
	        	
	        	Class<?>[] pt = c.getParameterTypes();
	        	// Matching is by exact type name, so a constructor whose parameter is a subtype or
	        	// supertype of the requested type, such as Object, does not match.
	        	if (pt != null && pt.length == 1){
	        		String ptn = pt[0].getName();
	
	            	// A null paramTypeName never equals a real name, so the no-argument lookup
	            	// skips every one-parameter constructor here.
	            	if (ptn != null && ptn.equals(paramTypeName)){
	            		con = c;
	            	}
	        	}
	     
	        	// Matches when the caller passes null, as instantiateMqMgr does. With a non-null
	        	// type name, a no-argument constructor is skipped even if it is the only public
	        	// one.
	        	if (pt != null && pt.length == 0 && paramTypeName == null){
	            	con = c;
	        	}
	        }
        }

        // Reached when no public constructor has the required parameter list. Required-manager
        // callers pass this on, and optional ones clear their presence flag.
        if (con == null){
        	throw new KKException("Could not find a constructor for the class : " + className + ", that requires one parameter of type com.norronix.appif.KKAdminIf");
        }
        // Callers keep this in a static field, so the lookup above normally runs once per manager
        // for the life of the class.
        return con;
    }
  
}
