package com.norronix.blif;

import com.norronix.app.AdminEmailOptions;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;

import org.apache.velocity.VelocityContext;

/**
 * This interface defines methods and constants for the
 * AdminVelocityContextMgrIf object. Its function is to allow emails and printable
 * documents to be generated.
 * 
 */
public interface AdminVelocityContextMgrIf
{

    /*
     * The following numbers are used to indicate the type of context to apply.
     */
    /** Invoice or packing list */
    public static final int TEMPLATE_MAIL_TO_CUST       = 2;
    /** Reset password to a known string */
    public static final int SEND_NEW_PASSWORD           = 3;
    /** Email sent to customer on change of order status */
    public static final int STATUS_CHANGE_EMAIL         = 6;
    /** Order invoice */
    public static final int ORDER_INVOICE               = 9;
    /** Order details printable document */
    public static final int ORDER_DETAIL                = 10;
    /** Order packing list */
    public static final int ORDER_PACKING_LIST          = 11;
    /** Order named template - use the templateName field once this has been selected */
    public static final int ORDER_NAMED_TEMPLATE        = 12;

    /**
     * Add to an existing Velocity context
     * 
     * @param context The existing context
     * @param eng The engine
     * @param templateType
     *            One of the context type constants defined in this interface
     * @param languageId  
     *            Identifies the language being used
     * @param emailOpts
     *            Options associated with the email
     * @param orderId
     *            The orderId to be included in the body (this value takes precedence over the
     *            orderId associated with the email if it is already populated)
     * @param templateName 
     *            The template name, needed only if the calling application uses
     *            dependency injection to dynamically instantiate the
     *            VelocityContextMgrIf.
     * @throws KKAdminException 
     */
    public void addToContext(VelocityContext context, KKAdminIf eng, int templateType, int languageId, AdminEmailOptions emailOpts, int orderId, String templateName) throws KKAdminException;
}
