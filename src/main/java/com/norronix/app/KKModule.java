package com.norronix.app;

/**
 * A copy of a module's details: its title, type, code, implementation file, keys and
 * configurations.
 */
public class KKModule
{
    /**
     * moduleType starts at 0 and the other fields start at null until set. With field access set
     * for the package, JAXB maps these fields, not the getters, so renaming a field changes its
     * XML name.
     */
    private String title;
    private int moduleType;
    private String moduleCode;
    private String implementationFileName;
    /**
     * getKeys returns the same array that was passed to setKeys, not a copy. Changing an element
     * through either reference changes the module's keys.
     */
    private String[] keys;
    private String configKeyStub;
    /**
     * getConfigs likewise returns the array that was passed in, so the caller and the module share
     * its elements.
     */
    private KKConfiguration[] configs;

    /**
     * @param title
     *            The title to set.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @param moduleType
     *            The moduleType to set.
     */
    public void setModuleType(int moduleType)
    {
        this.moduleType = moduleType;
    }

    /**
     * @return Returns the moduleType.
     */
    public int getModuleType()
    {
        return moduleType;
    }

    /**
     * @param moduleCode
     *            The moduleCode to set.
     */
    public void setModuleCode(String moduleCode)
    {
        this.moduleCode = moduleCode;
    }

    /**
     * @param implementationFileName
     *            The implementationFileName to set.
     */
    public void setImplementationFileName(String implementationFileName)
    {
        this.implementationFileName = implementationFileName;
    }

    /**
     * @return Returns the implementationFileName.
     */
    public String getImplementationFileName()
    {
        return implementationFileName;
    }

    /**
     * @param keys
     *            The keys to set.
     */
    public void setKeys(String[] keys)
    {
        this.keys = keys;
    }

    /**
     * @return Returns the keys.
     */
    public String[] getKeys()
    {
        return keys;
    }

    /**
     * @param configKeyStub
     *            The configKeyStub to set.
     */
    public void setConfigKeyStub(String configKeyStub)
    {
        this.configKeyStub = configKeyStub;
    }

    /**
     * @return Returns the configKeyStub.
     */
    public String getConfigKeyStub()
    {
        return configKeyStub;
    }

    /**
     * @param configs
     *            The configs to set.
     */
    public void setConfigs(KKConfiguration[] configs)
    {
        this.configs = configs;
    }

    /**
     * @return Returns the configs.
     */
    public KKConfiguration[] getConfigs()
    {
        return configs;
    }

    /**
     * @return Returns the title.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @return Returns the moduleCode.
     */
    public String getModuleCode()
    {
        return moduleCode;
    }
}
