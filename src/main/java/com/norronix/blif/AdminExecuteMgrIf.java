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
	 * @param arg1
	 *            first argument i.e. the command if the mode is 'cmd'
	 * 
	 * @param arg2
	 *            second argument ignored if the mode is 'cmd'
	 * 
	 * @param mode
	 *            Format of the command
	 * 
	 * @param envp
	 *            Array of environment variables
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
    public String execute(String arg1, String arg2, String mode, String[] envp)
            throws Exception;

}
