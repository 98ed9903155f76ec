package com.norronix.modules;

/**
 * The PaymentModuleInterface interface must be implemented by all modules handling payments.
 */
public interface PaymentModuleInterface extends ModuleInterface
{

}
