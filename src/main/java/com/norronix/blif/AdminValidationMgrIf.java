package com.norronix.blif;

import com.norronix.app.AdminCustomValidator;
import com.norronix.app.AdminCustomValidatorSet;
import com.norronix.app.KKAdminException;

/**
 * Interface to the management object which handles custom validation.
 */
public interface AdminValidationMgrIf
{
    /**
     * Returns a set of custom validator objects loaded from the configurable source.
     * 
     * @return Returns a CustomValidatorSet Object
     * @throws KKAdminException
     */
    public AdminCustomValidatorSet getCustomValidators() throws KKAdminException;
    
    /**
     * This method converts a supplied string to a custom validator.
     * <p>
     * This method parses the string and returns a custom validator object. This method
     * is public so that it can be tested.
     * 
     * @param validator
     *            The custom validator string
     * @return the custom validator object
     * @throws KKAdminException
     */
    public AdminCustomValidator createCustomValidatorFromString(String validator) throws KKAdminException;
    
    /**
     * Forces refresh of properties
     * @throws KKAdminException
     */
    public void refreshConfigs() throws KKAdminException;
}
