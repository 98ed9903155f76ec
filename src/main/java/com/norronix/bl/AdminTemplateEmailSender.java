package com.norronix.bl;

import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminEmailOptions;
import com.norronix.appif.KKAdminIf;

/**
 * Sends a template email when run
 */
public class AdminTemplateEmailSender implements Runnable {

    protected KKAdminIf adminEng;
    protected AdminCustomer customer;
    protected String templateName;
    protected Object obj1;
    protected Object obj2;
    protected Object obj3;
    protected Object obj4;
    protected Object obj5;
    protected AdminEmailOptions options;

    /**
     * @param adminEng
     *            the KonaKart admin engine to use
     * @param customer
     *            the AdminCustomer object
     * @param templateName
     *            the name of the template
     * @param obj1
     *            first object used by the template
     * @param obj2
     *            second object used by the template
     * @param obj3
     *            third object used by the template
     * @param obj4
     *            fourth object used by the template
     * @param obj5
     *            fifth object used by the template
     * @param options
     *            the email options
     */
    public void setup(KKAdminIf adminEng, AdminCustomer customer,
            String templateName, Object obj1, Object obj2, Object obj3,
            Object obj4, Object obj5, AdminEmailOptions options) {
        this.adminEng = adminEng;
        this.customer = customer;
        this.templateName = templateName;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.obj4 = obj4;
        this.obj5 = obj5;
        this.options = options;
    }

    /**
     * Meant to run on its own thread: any failure is only printed, never thrown to the caller, so
     * a failed send is silent apart from the stack trace.
     */
    @Override
    public void run() {
        try {
            // A new AdminEmailMgr is built per run, and setup must have been called first or the
            // fields passed on are null.
            new AdminEmailMgr(adminEng).sendTemplateEmail(customer,
                    templateName, obj1, obj2, obj3, obj4, obj5, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
