package com.norronix.modules;

/**
 * The OtherModuleInterface interface must be implemented by all modules that are used to handle other types of functionality.
 */
public interface OtherModuleInterface extends ModuleInterface
{

}
