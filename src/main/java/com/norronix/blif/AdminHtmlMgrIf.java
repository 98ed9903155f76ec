package com.norronix.blif;

import org.apache.velocity.app.VelocityEngine;

/**
 * The HTML Manager is responsible for providing HTML content related to the
 * workings of the store.
 */
public interface AdminHtmlMgrIf
{
    /**
     * Returns a dynamic html page such as the product page or the shopping cart
     * page.
     * 
     * @param type
     *            The page type: 1 detail, 2 invoice, 3 packing list, 9 template
     * @param orderId
     *            Id of the order to display
     * @param languageId
     *            The language Id to use in formatting the html
     * @param templateName
     *            The template to use when the type is 9
     * @return the generated HTML file
     * @throws Exception
     */
    public abstract String getHtml(int type, int orderId,
            int languageId, String templateName) throws Exception;

    /**
     * Returns an HTML page that has already been requested and compiled.
     * 
     * @param type
     *            The page type: 1 detail, 2 invoice, 3 packing list, 9 template
     * @param orderId
     *            Id of the order to display
     * @param languageId
     *            The language Id to use in formatting the html
     * @param templateName
     *            The template to use when the type is 9
     * @param custom1
     *            A custom value passed to the template when the type is 9
     * @return the generated HTML file
     * @throws Exception
     */
    public abstract String getHtml(int type, int orderId,
            int languageId, String templateName, String custom1) throws Exception;

    /**
     * Returns the Velocity Engine used to process the templates.
     * 
     * @return the velocityEngine
     * @throws Exception
     */
    public VelocityEngine getVelocityEngine() throws Exception;

    /**
     * Sends an email containing the order details to the email address passed
     * in.
     * 
     * @param emailAddr
     * @param orderId
     * @param storeId
     * @param languageId
     * @throws Exception
     */
    public void sendOrderConfirmationEmail(String emailAddr, int orderId,
            String storeId, int languageId) throws Exception;

    /**
     * Returns the default Language Id
     * 
     * @return the Id of the default language
     * @throws Exception
     */
    public int getDefaultLanguageId() throws Exception;

    /**
     * Set the default Language Id
     * 
     * @param defaultLanguageId
     */
    public abstract void setDefaultLanguageId(int defaultLanguageId);

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;
}
