package com.norronix.modules;

import com.konakart.app.KKException;
import com.norronix.app.KKConfiguration;
import com.norronix.bl.AdminModulesMgr;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Module class implements the methods of the Module Interface. It is the base class of the payment, shipping,
 * order total and other module classes.
 */
public class Module implements ModuleInterface
{
    protected static Log log = LogFactory.getLog(AdminModulesMgr.class);

    private ResourceBundle msgs;

    public String[] keys;

    public String implementationFileName;

    public String configKeyStub = null;

    /**
     * The configurations of the module
     */
    public KKConfiguration[] configs;

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#init(java.lang.String)
     */
    public void init(String name)
    {
        // The bundle lives in a package named after the lower case name: <prefix><name lower case>.<name>
        String msgsName = getClassPrefix() + name.toLowerCase() + ".";
        // The bundle name is <prefix><name lower case>.<name>. For example, PaymentModule with
        // name "Foo" loads "com.norronix.modules.payment.foo.Foo".
        msgsName = msgsName + name;
        if (log.isDebugEnabled())
        {
            log.debug("Load bundle " + msgsName);
        }

        /*
         * Messages used by admin modules are loaded from the properties files
         */
        setMsgs(ResourceBundle.getBundle(msgsName));

        // This goes through the overridable getConfigs() so that a subclass building its
        // configurations there has them stored in the configs field. In this class it just
        // reassigns the field to itself.
        setConfigs(this.getConfigs());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getClassPrefix()
     */
    public String getClassPrefix()
    {
        // Subclasses return the package prefix, ending in a dot, that init() uses to locate the
        // message bundle.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getModuleType()
     */
    public int getModuleType()
    {
        return -1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getModuleTitle()
     */
    public String getModuleTitle()
    {
        return "override this title";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#install()
     */
    public void install() throws KKException
    {
        return;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#installed()
     */
    public boolean installed() throws KKException
    {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#remove()
     */
    public void remove() throws KKException
    {
        return;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getConfigs()
     */
    public KKConfiguration[] getConfigs()
    {
        return configs;
    }

    public void setConfigs(KKConfiguration[] configs)
    {
        this.configs = configs;
    }

    public void setKeys(String[] keys)
    {
        this.keys = keys;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getKeys()
     */
    public String[] getKeys() throws KKException
    {
        // A non-empty keys array is cached and returned unchanged. A null or empty array causes
        // the keys to be rebuilt from the configurations.
        if (keys != null && keys.length > 0)
        {
            return keys;
        }

        if (configs == null)
        {
            // This lets an overriding getConfigs() build the configurations lazily. The result is
            // kept in the field for later calls.
            setConfigs(this.getConfigs());
            if (configs == null)
            {
                // With no configurations the result is an empty array rather than null. Because it
                // is empty, the next call tries again.
                setKeys(new String[0]);
                return keys;
            }
        }

        // There is exactly one key per configuration, in the same order as the configs array.
        keys = new String[configs.length];
        for (int i = 0; i < configs.length; i++)
        {
            if (configs[i] == null)
            {
                throw new KKException("The configuration at index " + i + " " + getModuleTitle() + " is null");
            }
            keys[i] = configs[i].getConfigurationKey();
        }

        return keys;
    }

    public ResourceBundle getMsgs()
    {
        return msgs;
    }

    public void setMsgs(ResourceBundle msgs)
    {
        this.msgs = msgs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getImplementationFileName()
     */
    public String getImplementationFileName()
    {
        return implementationFileName;
    }

    public void setImplementationFileName(String implementationFileName)
    {
        this.implementationFileName = implementationFileName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getConfigKeyStub()
     */
    public String getConfigKeyStub()
    {
        if (configKeyStub == null)
        {
            // This is the default stub when none has been set. The type subclasses append their
            // own suffix to it, e.g. "MODULE_PAYMENT".
            return "MODULE";
        }
        return configKeyStub;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#setConfigKeyStub(java.lang.String)
     */
    public void setConfigKeyStub(String configKeyStub)
    {
        this.configKeyStub = configKeyStub;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getModuleSubType()
     */
    public int getModuleSubType()
    {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getModuleCode()
     */
    public String getModuleCode()
    {
        return "not set";
    }
}
