package com.norronix.modules;

/**
 * The OrderTotalModuleInterface interface must be implemented by all modules handling order totals.
 */
public interface OrderTotalModuleInterface extends ModuleInterface
{

}
