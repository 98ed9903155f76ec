package com.norronix.modules.payment.examplepay;

import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;
import com.norronix.app.AdminOrder;
import com.norronix.appif.KKAdminIf;
import com.norronix.bl.AdminMgrFactory;
import com.norronix.modules.PaymentModule;
import com.norronix.modules.payment.AdminPaymentIf;

/**
 * An installation's payment module, also run by name through callPaymentModule: it answers the
 * order's number, total and currency, as a gateway call would be built from them.
 */
public class ExamplePay extends PaymentModule implements AdminPaymentIf
{
    /**
     * The admin engine given at construction; execute builds its managers on it.
     */
    private final KKAdminIf eng;

    /**
     * @param eng
     *            the admin engine
     */
    public ExamplePay(KKAdminIf eng)
    {
        this.eng = eng;
    }

    public String getModuleCode()
    {
        return "examplepay";
    }

    public String getModuleTitle()
    {
        return getMsgs().getString("module.title");
    }

    public NameValue[] execute(PaymentOptions options) throws Exception
    {
        // A new factory on each call; the order is read by the id in the options.
        AdminOrder order = new AdminMgrFactory(eng).getAdminOrderMgr(false).getOrderForOrderId(
                options.getOrderId());
        // toPlainString keeps the amount out of exponent form, e.g. 1E+2 is written as 100.
        return new NameValue[] { nameValue("orderNumber", order.getOrderNumber()),
                nameValue("amount", order.getTotalIncTax().toPlainString()),
                nameValue("currency", order.getCurrencyCode()) };
    }

    private static NameValue nameValue(String name, String value)
    {
        NameValue nv = new NameValue();
        nv.setName(name);
        nv.setValue(value);
        return nv;
    }
}
