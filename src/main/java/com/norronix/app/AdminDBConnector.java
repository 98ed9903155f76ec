package com.norronix.app;

/**
 * The AdminDBConnector encapsulates details of a DB Connector.
 */
public class AdminDBConnector {

    /**
     * Plain data holder; nothing here opens a connection, and connected and errorMsg are only set
     * from outside this class.
     */
    private String user;
    private String password;
    private String connectionString;
    private String driver;
    
    /**
     * Starts false and changes only through setConnected.
     */
    private boolean connected = false;
    
    private String errorMsg;
 
    /**
     * Constructor
     */
    public AdminDBConnector(){
        
    }
    
    /**
     * Constructor
     * 
     * @param user
     * @param password
     * @param connectionString
     */
    public AdminDBConnector(String user, String password, String connectionString){
        // The driver is not set by this constructor and stays null until setDriver is called.
        this.setUser(user);
        this.setPassword(password);
        this.setConnectionString(connectionString);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("DB Connector:\n");
        sb.append("driver              = ").append(getDriver()).append("\n");
        sb.append("connectionString    = ").append(getConnectionString()).append("\n");
        sb.append("user                = ").append(getUser()).append("\n");
        // The password is printed as it stands, so this text exposes it wherever it is logged.
        sb.append("password            = ").append(getPassword()).append("\n");
        sb.append("connected           = ").append(isConnected()).append("\n");
        sb.append("errorMsg            = ").append(getErrorMsg()).append("\n");

        return sb.toString();
    }

    /**
     * @return Returns the connectionString.
     */
    public String getConnectionString() {
        return connectionString;
    }
    /**
     * @param connectionString The connectionString to set.
     */
    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }
    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return password;
    }
    /**
     * @param password The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * @return Returns the user.
     */
    public String getUser() {
        return user;
    }
    /**
     * @param user The user to set.
     */
    public void setUser(String user) {
        this.user = user;
    }
    
    /**
     * @return True if connected, false otherwise
     */
    public boolean isConnected() {
        return connected;
    }
    
    /**
     * @param connected
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * @return Returns the errorMsg.
     */
    public String getErrorMsg() {
        return errorMsg;
    }
    
    /**
     * @param errorMsg The errorMsg to set.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * @return Returns the driver.
     */
    public String getDriver() {
        return driver;
    }
    /**
     * @param driver The driver to set.
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }
}
