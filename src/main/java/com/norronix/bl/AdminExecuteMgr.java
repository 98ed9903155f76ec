package com.norronix.bl;

import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminExecuteMgrIf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executes a method in a java class.
 */
public class AdminExecuteMgr extends AdminBaseMgr implements AdminExecuteMgrIf
{
    protected static Log log = LogFactory.getLog(AdminExecuteMgr.class);

    /**
     * 
     * @param kkAdminIf
     *            KonaKart engine instance
     * @throws Exception
     */
    public AdminExecuteMgr(KKAdminIf kkAdminIf) throws Exception
    {
        super.init(kkAdminIf);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminExecuteMgrIf#execute(java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String[])
     */
    @Override
    public String execute(String sessionId, String className, String method, String[] methodArgs) throws Exception
    {
        checkRequired(className, "String", "className");

        checkRequired(method, "String", "methodName");

        if (log.isInfoEnabled())
        {
            log.info("Execute " + className + "." + method);
        }

        Object classObjInstance = null;
        String[] methodArgsNoSession = null;

        if (methodArgs == null)
        {
            methodArgsNoSession = new String[0];
        } else
        {
            methodArgsNoSession = new String[methodArgs.length];
            // Replace SESSION_ID with the session id passed in
            for (int i = 0; i < methodArgs.length; i++)
            {
                // Only an argument exactly equal to "SESSION_ID" (case-sensitive) is swapped for
                // the caller's session id; every other value is copied unchanged. For example,
                // {"SESSION_ID", "5"} becomes {sessionId, "5"}.
                if (methodArgs[i].equals("SESSION_ID"))
                {
                    methodArgsNoSession[i] = sessionId;
                } else
                {
                    methodArgsNoSession[i] = methodArgs[i];
                }
            }
        }

        Method nMethod = null;

        @SuppressWarnings({ "rawtypes", "unchecked" })
        Class classObj = Class.forName(className);
        Object[] methodArgObjs = null;
        try
        {
            if (log.isInfoEnabled())
            {
                log.info("Try to find method with a String[] argument");
            }
            // Try to create the instance using a single String[] argument to the
            // method
            // Store the methodArgs in an array of Class
            @SuppressWarnings("rawtypes")
            Class[] paramClass = new Class[1];
            paramClass[0] = String[].class;
            nMethod = classObj.getMethod(method, paramClass);
            methodArgObjs = new Object[1];
            // The String[] is wrapped as the single element of an Object[] so that invoke passes
            // it as one argument rather than spreading it across several parameters.
            methodArgObjs[0] = methodArgsNoSession;
        } catch (Exception e)
        {
            if (log.isInfoEnabled())
            {
                log.info("Try to find method with " + methodArgsNoSession.length + " String arguments");
            }

            // The method doesn't support a String[] so try and find arguments using multiple
            // String arguments

            // Store the methodArgs in an array of Class
            @SuppressWarnings("rawtypes")
            Class[] paramClass = new Class[methodArgsNoSession.length];
            // All arguments are expected to be, and are converted to, java.lang.String
            for (int i = 0; i < methodArgsNoSession.length; i++)
            {
                paramClass[i] = java.lang.String.class;
            }
            // This is the fallback when no public method takes a single String[]. It needs a
            // public method with exactly as many String parameters as there are arguments, so an
            // empty argument list looks for a no-arg method. If none exists, NoSuchMethodException
            // leaves execute.
            nMethod = classObj.getMethod(method, paramClass);
            methodArgObjs = new Object[methodArgsNoSession.length];
            for (int i = 0; i < methodArgsNoSession.length; i++)
            {
                methodArgObjs[i] = methodArgsNoSession[i];
            }
        }

        if (log.isInfoEnabled())
        {
            log.info("Executing " + className + "." + method + " with arguments:");
            for (int i = 0; i < methodArgObjs.length; i++)
            {

                if (methodArgObjs[i] instanceof String[])
                {
                    for (int j = 0; j < ((String[]) methodArgObjs[i]).length; j++)
                    {
                        log.info(j + ") " + (((String[]) methodArgObjs[i])[j]));
                    }
                    // A String[] is only ever the sole element, so logging stops once it has been
                    // listed.
                    break;
                } else
                {
                    log.info(i + ") " + (String) methodArgObjs[i]);
                }
            }
        }

        // The instance is created only after the method has been resolved, so a missing method
        // fails before any constructor runs.
        classObjInstance = getInstance(className);

        if (classObjInstance == null)
        {
            String msg = "getInstance() returned null.  Problem instantiating " + className;
            log.warn(msg);
            throw new KKAdminException(msg);
        }

        // The target method must return a String, or be void (which gives null); any other return
        // type fails this cast. Exceptions thrown by the target arrive wrapped in
        // InvocationTargetException.
        String returnVal = (String) nMethod.invoke(classObjInstance, methodArgObjs);

        return returnVal;
    }

    /**
     * Creates an instance of the given class name. Checks whether the class has a constructor taking a KKAdminIf
     * argument. If it does, then it passes by invoking the constructor using the KKAdminEng instance. Otherwise it
     * calls newInstance without any arguments.
     * 
     * @param className
     * @return Instance
     * @throws Exception
     */
    @SuppressWarnings({ "rawtypes" })
    protected Object getInstance(String className) throws Exception
    {
        Class clazz = null;
        Object instance = null;
        Object method = null;
        try
        {
            clazz = Class.forName(className);
        } catch (Exception e1)
        {
            throw new KKAdminException("Unable to instantiate the class with class name : " + className);
        }

        // Check if the class has a single KKAdminIF constructor argument
        Constructor[] constructors = clazz.getConstructors();
        Constructor constructor = null;
        Class[] paramTypes = null;
        Class paramType = null;
        Object[] initArgs = null;
        if (constructors != null && constructors.length > 0)
        {
            for (int i = 0; i < constructors.length; i++)
            {
                constructor = constructors[i];
                paramTypes = constructor.getParameterTypes();
                if (paramTypes != null && paramTypes.length == 1)
                {
                    paramType = paramTypes[0];
                    String strName = paramType.getName();
                    // The match is by exact parameter type name, so a constructor that takes a
                    // subtype or implementation of KKAdminIf is not chosen. The first matching
                    // public constructor wins.
                    if (strName != null && strName.equals("com.norronix.appif.KKAdminIf"))
                    {
                        initArgs = new Object[1];
                        initArgs[0] = getAdminEng();
                        method = constructor.newInstance(initArgs);
                        break;
                    }
                }
            }
        }

        if (method == null)
        {
            // If we reached here no constructor was found with one KKAdminIf constructor argument
            method = Class.forName(className).newInstance();
        }

        instance = method;

        return instance;
    }
}
