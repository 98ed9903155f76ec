package com.norronix.blif;

import com.norronix.app.AdminProdAttrDesc;
import com.norronix.app.AdminProdAttrDescSearch;
import com.norronix.app.AdminProdAttrDescSearchResult;
import com.norronix.app.AdminProdAttrTemplate;
import com.norronix.app.AdminProdAttrTemplateSearch;
import com.norronix.app.AdminProdAttrTemplateSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * The ProdAttr Manager is responsible for managing product attributes for
 * products.
 * <p>
 * Product attributes consist of "descriptions" and "templates" that group
 * descriptions together.
 */
public interface AdminProdAttrMgrIf
{
    /**
     * Inserts a new product attribute description. A new ID for the description
     * is returned.
     * 
     * @param desc
     * @return ID of new description.
     * @throws KKAdminException
     * @throws TorqueException
     */
    int insertProdAttrDesc(AdminProdAttrDesc desc)
            throws KKAdminException, TorqueException;

    /**
     * Updates an attribute description.
     * 
     * @param desc
     * @return number of records updated.
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    int updateProdAttrDesc(AdminProdAttrDesc desc)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes a single product attribute description, identified by its ID.
     * 
     * @param descId
     * @return number of records deleted
     * @throws KKAdminException
     * @throws TorqueException
     */
    int deleteProdAttrDesc(int descId)
            throws KKAdminException, TorqueException;

    /**
     * Returns a single product attribute description, identified by its ID.
     * 
     * @param descId
     * @return attribute description
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    AdminProdAttrDesc getProdAttrDesc(int descId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Returns the descriptions belonging to a specified template.
     * 
     * @param templateId
     * @return an array of attribute descriptions.
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    AdminProdAttrDesc[] getProdAttrDescsForTemplate(int templateId)
            throws TorqueException, KKAdminException, DataSetException;

    /**
     * Returns attribute descriptions for a collection of templates.
     * 
     * @param templates
     * @return an array of attribute descriptions.
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    AdminProdAttrDesc[] getProdAttrDescsForTemplates(AdminProdAttrTemplate[] templates)
            throws TorqueException, KKAdminException, DataSetException;

    /**
     * Returns a collection of product attribute descriptions matching the
     * specified search criteria.
     * 
     * @param search
     * @param offset
     * @param count
     * @return the search result object.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    AdminProdAttrDescSearchResult getProdAttrDescs(AdminProdAttrDescSearch search,
            int offset, int count)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Inserts a new product attribute template. A new ID for the template is
     * returned.
     * 
     * @param template
     * @return ID of new template.
     * @throws KKAdminException
     * @throws TorqueException
     */
    int insertProdAttrTemplate(AdminProdAttrTemplate template)
            throws KKAdminException, TorqueException;

    /**
     * Updates an attribute template.
     * 
     * @param template
     * @return number of records updated.
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    int updateProdAttrTemplate(AdminProdAttrTemplate template)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes a single product attribute template, identified by its ID.
     * 
     * @param templateId
     * @return number of records deleted
     * @throws KKAdminException
     * @throws TorqueException
     */
    int deleteProdAttrTemplate(int templateId)
            throws KKAdminException, TorqueException;

    /**
     * Returns a single product attribute template, identified by its ID.
     * 
     * @param templateId
     * @return attribute template
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    AdminProdAttrTemplate getProdAttrTemplate(int templateId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Returns a collection of product attribute templates matching the
     * specified search criteria.
     * 
     * @param search
     * @param offset
     * @param count
     * @return the search result object.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    AdminProdAttrTemplateSearchResult getProdAttrTemplates(AdminProdAttrTemplateSearch search,
            int offset, int count)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Returns the templates (if any) available for the specified product.
     * 
     * @param productId
     * @return an array of attribute templates.
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    AdminProdAttrTemplate[] getProdAttrTemplatesPerProduct(int productId)
            throws KKAdminException, DataSetException, TorqueException;

    /**
     * adds an array of descriptions to a template
     * 
     * @param descs
     * @param templateId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void addProdAttrDescsToTemplate(AdminProdAttrDesc[] descs,
            int templateId) throws TorqueException, KKAdminException;

    /**
     * Removes an array of descriptions from a template.
     * 
     * @param descs
     * @param templateId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void removeProdAttrDescsFromTemplate(AdminProdAttrDesc[] descs,
            int templateId) throws TorqueException, KKAdminException;

    /**
     * Get the number of templates per prodAttrDescItem
     * 
     * @param descId
     * @return number of templates
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int getTemplateCountPerProdAttrDesc(int descId)
            throws DataSetException, KKAdminException, TorqueException;

    /**
     * Get the number of products per prodAttrDescItem
     * 
     * @param descId
     * @return number of products
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int getProductCountPerProdAttrDesc(int descId)
            throws DataSetException, KKAdminException, TorqueException;

    /**
     * Get the number of products per prodAttrTemplate
     * 
     * @param templateId
     * @return number of products
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int getProductCountPerTemplate(int templateId)
            throws DataSetException, KKAdminException, TorqueException;

    /**
     * Converts an array of prod attr descs into an XML string.
     * 
     * @param descs
     * @return an XML string.
     */
    public String getXMLFromCustomAttrs(AdminProdAttrDesc[] descs);

    /**
     * Creates an array of prod attr descs from an XML string.
     * 
     * @param xml
     * @return an array of descriptions.
     */
    public AdminProdAttrDesc[] getCustomAttrsFromXML(String xml);

    /**
     * Updates the products using the description.
     * 
     * @param descId
     * @return the number of products updated.
     * @throws Exception
     */
    public int updateProductsUsingProdAttrDesc(int descId) throws Exception;

    /**
     * Updates the products using one of the specified templates.
     * 
     * @param templateIds
     * @return the number of products updated.
     * @throws Exception
     */
    public int updateProductsUsingTemplates(int[] templateIds) throws Exception;

}
