package com.norronix.blif;

/**
 * Runs a command. Callers get the return code and output together in one formatted string, so
 * reading the return code means parsing that text.
 */
public interface AdminExecuteMgrIf
{

	/**
	 * Executes the command/arguments passed in
	 * 
	 * @param sessionId
	 *            session id that replaces any SESSION_ID argument
	 * 
	 * @param className
	 *            full name of the class to instantiate
	 * 
	 * @param method
	 *            name of the method to call
	 * 
	 * @param methodArgs
	 *            String arguments passed to the method
	 * 
	 * @return A string containing the return code and output of the executed
	 *         command as follows: <blockquote>
	 * 
	 *         <pre>
	 *         Return code : X
	 *         Output:
	 *         ....
	 * 
	 *         ....
	 *         </pre>
	 *         </blockquote>
	 * 
	 * @throws Exception
	 */
    public String execute(String sessionId, String className, String method, String[] methodArgs)
            throws Exception;

}
