package com.norronix.blif;

import com.norronix.app.AdminCustomerTag;
import com.norronix.app.AdminCustomerTagSearch;
import com.norronix.app.AdminCustomerTagSearchResult;
import com.norronix.app.AdminExpression;
import com.norronix.app.AdminExpressionSearch;
import com.norronix.app.AdminExpressionSearchResult;
import com.norronix.app.AdminExpressionVariable;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.text.ParseException;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with Customer Tags and Expressions
 * for the KonaKart Admin application. This interface is what could be
 * referred to as the business layer.
 */
public interface AdminCustomerTagMgrIf
{

    /**
     * Evaluate an expression
     *
     * @param customerId
     *            The ID of the customer
     * @param expressionId
     *            The ID of the expression
     * @param email
     *            The email address of the customer that was used for insertion
     * @return Returns true or false to indicate whether expression passes or not
     * @throws Exception
     */
    public boolean evaluateExpression(int customerId, int expressionId, String email) throws Exception;

    /**
     * Insert a customer tag in the database
     *
     * @param customerTag
     *            The AdminCustomerTag object to be inserted
     * @return Returns the customerTagId of the inserted object
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertCustomerTag(AdminCustomerTag customerTag) throws KKAdminException, TorqueException;

    /**
     * Retrieve customer tags from the database
     *
     * @param search
     *            The search object used to search for customer tags
     * @param offset
     *            Where to start returning customer tags from
     * @param limit
     *            Maximum number of objects returned
     * @return Returns a customer tag search result object
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminCustomerTagSearchResult getCustomerTags(AdminCustomerTagSearch search, int offset, int limit)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Update a customer tag in the database
     *
     * @param customerTag
     *            Customer tag object containing the data to be updated.
     * @return returns the number of rows updated
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int updateCustomerTag(AdminCustomerTag customerTag) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Delete a customer tag based on its ID
     *
     * @param customerTagId
     *            The ID of the customer tag to be deleted
     * @return The number of objects deleted
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int deleteCustomerTag(int customerTagId) throws KKAdminException, TorqueException;

    /**
     * Delete the customer tag using an email and customerId
     *
     * @param customerId
     *            Customer ID for which we wish to delete a tag
     * @param email
     *            Email for which we wish to delete the tag
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void deleteCustomerTagForCustomer(int customerId, String email) throws KKAdminException, TorqueException;

    /**
     * Retrieve a customer tag by using its ID
     *
     * @param customerTagId
     *            The ID of the customer tag to be retrieved.
     * @return Returns the customer tag
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCustomerTag getCustomerTag(int customerTagId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Retrieve a customer tag using the email
     *
     * @param customerId
     *            The customerId of the tag to be retrieved
     * @param email
     *            The email address representing the tag to be retrieved
     * @return Returns the retrieved tag
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCustomerTag getCustomerTagForCustomer(int customerId, String email) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Get a customer tag based on the name of the tag
     *
     * @param name
     *            The name of the tag to be retrieved
     * @return Returns the retrieved tag
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCustomerTag getCustomerTagForName(String name) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Retrieves all the customer tags for a particular customer
     *
     * @param customerId
     *            The ID of the customer for which we wish to retrieve the tags
     * @return return an array of AdminCustomerTag objects
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public AdminCustomerTag[] getCustomerTagsForCustomer(int customerId) throws TorqueException, KKAdminException, DataSetException;

    /**
     * Insert a customer tag for a particular customer
     *
     * @param customerId
     *            The ID of the customer for which we wish to insert the tag
     * @param tag
     *            The AdminCustomerTag object to be inserted.
     * @throws KKAdminException
     * @throws TorqueException
     * @throws ParseException
     * @throws DataSetException
     */
    public void insertCustomerTagForCustomer(int customerId, AdminCustomerTag tag) throws KKAdminException, TorqueException, ParseException, DataSetException;

    /**
     * Insert an expression into the database
     *
     * @param expression
     *            The AdminExpression object to be inserted
     * @return Returns the expressionId of the inserted expression
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertExpression(AdminExpression expression) throws KKAdminException, TorqueException;

    /**
     * Update an expression in the database
     *
     * @param expression
     *            AdminExpression object to be updated
     * @return number of rows updated
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int updateExpression(AdminExpression expression) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Delete an expression object and all related variables from the database
     *
     * @param expressionId
     *            The ID of the expression to be deleted
     * @return Returns the number of rows deleted
     * @throws Exception
     */
    public int deleteExpression(int expressionId) throws Exception;

    /**
     * @param expressionId
     *            The ID of the expression to be retrieved
     * @return Returns the expression object
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminExpression getExpression(int expressionId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * @param expressionVariableId
     *            The ID of the expression variable to retrieve.
     * @return Returns the AdminExpressionVariable entity object corresponding to
     *         the expression variable ID passed in.
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminExpressionVariable getExpressionVariable(int expressionVariableId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Expression variables are child objects of the Admin Expression object.
     *
     * @param expressionId
     *            The parent's expression ID identifying the Expression of
     *            interest.
     * @return Returns an array of AdminExpressionVariables or null if none are
     *         found
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminExpressionVariable[] getExpressionVariablesForExpression(int expressionId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Look up an expression based on its name
     *
     * @param name
     *            The name of the expression to be retrieved.
     * @return Returns the expression through the AdminExpression container object
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminExpression getExpressionForName(String name) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Search for expressions using various search criteria through the
     * AdminExpressionSearch object.
     *
     * @param search
     *            The search object to be used
     * @param offset
     *            Where to start returning expression objects from
     * @param limit
     *            How many expression objects to return
     * @return Returns an object that contains a list of AdminExpression objects and
     *         the total number of rows matching the search.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminExpressionSearchResult getExpressions(AdminExpressionSearch search, int offset, int limit) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Insert AdminExpressionVariable entity objects into the database
     *
     * @param expVariables
     *            An array of AdminExpressionVariables to be inserted
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int insertExpressionVariables(AdminExpressionVariable[] expVariables) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Update an AdminExpressionVariable entity object in the database
     *
     * @param expVariable
     *            The AdminExpressionVariable object to be updated
     * @return The number of rows updated
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int updateExpressionVariable(AdminExpressionVariable expVariable) throws KKAdminException, TorqueException;

    /**
     * Delete an expression variable from the database
     *
     * @param expressionVariableId
     *            The ID of the AdminExpressionVariable to be deleted
     * @return Returns the number of rows deleted
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public int deleteExpressionVariable(int expressionVariableId) throws TorqueException, KKAdminException, DataSetException;

    /**
     * Delete all expression variables from an expression
     *
     * @param expressionId
     *            The id of the expression whose variables we wish to delete
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public void deleteExpressionVariablesForExpression(int expressionId) throws TorqueException, KKAdminException, DataSetException;

    /**
     * Get all the customer tag expressions belonging to a promotion
     *
     * @param promotionId
     *            The promotion ID
     * @return An array of expressions or null if none exist
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminExpression[] getExpressionsPerPromotion(int promotionId) throws DataSetException, TorqueException, KKAdminException;

}
