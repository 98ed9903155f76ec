package com.norronix.bl;

import com.konakart.util.FileFilterCollection;
import com.norronix.app.AdminReport;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminReportMgrIf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages reports in the administration application.
 */
public class AdminReportMgr extends AdminBaseMgr implements AdminReportMgrIf
{
    protected static Log log = LogFactory.getLog(AdminReportMgr.class);

    /**
     * If the REPORTS_DEFN_PATH configuration key cannot be retrieved, this is the 
     * default value
     */
    protected final static String DEFAULT_REPORTS_DEFN_PATH = "C:/Program Files/KonaKart/webapps/norronix/reports/defns";

    /**
     * If the REPORTS_URL configuration key cannot be retrieved, this is the default value
     */
    protected final static String DEFAULT_REPORTS_URL = "http://localhost:8780/birtviewer/frameset?__report=reports/";

    /**
     * If the REPORTS_EXTENSION configuration key cannot be retrieved, this is the
     * default value
     */
    protected final static String DEFAULT_REPORTS_EXTENSION = ".rptdesign";

    /**
     * When the report definitions are loaded, the text within the "title" text property
     * is used as the display name of the report.
     */
    protected final static String START_OF_TITLE_STRING = "<text-property name=\"title\">";
    
    /**
     * A single lock is shared by all stores.
     */
    protected static String mutex = "AdminReportMgrMutex";

    /**
     * Static data
     */
    protected static Map<String, StaticData> staticDataHM = Collections
            .synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Class contains static data
     */
    protected class StaticData
    {
        private AdminReport[] reports;

        /**
         * This is set only after a successful load. While it is false, init() reloads the reports.
         */
        private boolean initDone = false;

        private String reportsDefnPath;

        private String reportExtension;

        private String reportsViewerUrl;

        /**
         * @return return true if initialised
         */
        public boolean isInitDone()
        {
            return initDone;
        }

        /**
         * @param initDone
         *            True if initialised
         */
        public void setInitDone(boolean initDone)
        {
            this.initDone = initDone;
        }

        /**
         * @return Returns the path to the reports definition files
         */
        public String getReportsDefnPath()
        {
            return reportsDefnPath;
        }

        /**
         * @param reportsDefnPath
         *            The path to the reports definition files
         */
        public void setReportsDefnPath(String reportsDefnPath)
        {
            this.reportsDefnPath = reportsDefnPath;
        }

        /**
         * @return the reportExtension
         */
        public String getReportExtension()
        {
            return reportExtension;
        }

        /**
         * @param reportExtension
         *            the reportExtension to set
         */
        public void setReportExtension(String reportExtension)
        {
            this.reportExtension = reportExtension;
        }

        /**
         * @return Returns the base URL that is used to run the reports via the
         *         reports viewer
         */
        public String getReportsViewerUrl()
        {
            return reportsViewerUrl;
        }

        /**
         * @param reportsViewerUrl
         *            The base URL that is used to run the reports via the
         *            reports viewer
         */
        public void setReportsViewerUrl(String reportsViewerUrl)
        {
            this.reportsViewerUrl = reportsViewerUrl;
        }

        /**
         * @return all reports
         */
        protected AdminReport[] getReports()
        {
            return reports;
        }

        /**
         * @param reports
         *            all reports to set
         */
        protected void setReports(AdminReport[] reports)
        {
            this.reports = reports;
        }

    }

    /**
     * @param kkAdmin
     *            the admin engine
     * @throws Exception
     */
    public AdminReportMgr(KKAdminIf kkAdmin) throws Exception
    {
        super.init(kkAdmin);

        // Checked once without the lock and again inside it, so concurrent constructors for the
        // same store create its StaticData only once. Only the configuration is read here; report
        // definitions are loaded by init().
        if (staticDataHM.get(getStoreId()) == null)
        {
            synchronized (mutex)
            {
                if (staticDataHM.get(getStoreId()) == null)
                {
                    refreshConfigs();
                }
            }
        }

    }

    /**
     * Clears the initialised flag and initialises again so that the reports get reloaded
     * 
     * @throws KKAdminException
     */
    @Override
    public void reloadReports() throws KKAdminException
    {
        // The StaticData entry for this store always exists here because the constructor creates
        // it. Clearing the flag makes init() re-read the configuration and rescan the directory.
        staticDataHM.get(getStoreId()).setInitDone(false);
        init();
    }

    /**
     * If not yet initialised, refreshes the configuration values and loads the
     * report definitions
     * 
     * @throws KKAdminException
     */
    @Override
    public void init() throws KKAdminException
    {
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.isInitDone())
        {
            return;
        }

        try
        {
            refreshConfigs();

            // loadReports returns true whenever it finishes. If it throws, the flag stays false
            // and the next init() call tries again.
            if (loadReports())
            {
                staticData.setInitDone(true);
            }
            
            if (log.isDebugEnabled())
            {
                String reportsStr = "Report definitions found:\n";
                 for (int i = 0; i < getReports().length; i++)
                 {
                     reportsStr += getReports()[i].toString() + "\n";
                 }
                 log.debug(reportsStr);
            }

        } catch (Exception e)
        {
            // Errors are printed and never thrown to the caller. The previously loaded reports, if
            // any, stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Loads the list of reports 'findReports'.
     * 
     * @return If true, don't try and call the load method again
     * @throws Exception
     *             problem occurred
     */
    protected boolean loadReports() throws Exception
    {
        StaticData staticData = staticDataHM.get(getStoreId());

        if (log.isDebugEnabled())
        {
            log.debug("Parse report definitions in " + staticData.getReportsDefnPath());
        }

        
        FileFilter filter = FileFilterCollection.newFileNameEndsWithFilter(staticData.getReportExtension(), true);
        File reportDefinitionsDir = new File(staticData.getReportsDefnPath());
        File[] files = reportDefinitionsDir.listFiles(filter);
        
        // listFiles returns null when the directory is missing, is not a directory, or cannot be
        // read. This is treated as having no reports and results in an empty array.
        if (files == null)
        {
            files = new File[0];
        }

        // Work out how many files actually exist
        int cnt = 0;
        // Files are counted first so the result array is sized to hold only existing files. The
        // second loop fills it in the same order.
        for (int i = 0; i < files.length; i++)
        {
            String fileName = files[i].getAbsolutePath();
            File f = files[i];
            
            if (!f.exists())
            {
                log.warn("Could not find report definition file: " + fileName);
            }
            else
            {
                cnt++;
            }
        }

        AdminReport findReports[] = new AdminReport[cnt];
        int cnt2 = 0;

        for (int i = 0; i < files.length; i++)
        {
            AdminReport findReport = new AdminReport();
            String fileName = files[i].getName();
            findReport.setFileName(fileName);

            File f = files[i];

            if (f.exists())
            {
                try
                {
                    BufferedReader br = new BufferedReader(new FileReader(f));
                    String line;

                    while ((line = br.readLine()) != null)
                    {
                        line = line.trim();

                        // A title is found only when the property starts a trimmed line and its
                        // value ends on that same line. For example, <text-property
                        // name="title">Sales</text-property> gives "Sales". If several lines
                        // match, the last one wins.
                        if (line.startsWith(START_OF_TITLE_STRING))
                        {
                            int endIndex = line.indexOf('<', START_OF_TITLE_STRING.length());
                            if (endIndex != -1)
                            {
                                String displayName = line.substring(START_OF_TITLE_STRING.length(), endIndex);
                                findReport.setDisplayName(displayName);
                            }
                        }
                    }
                    br.close();
                } catch (RuntimeException e)
                {
                    e.printStackTrace();
                }

                // Falling back to the file name ensures every report has a display name before
                // sorting, because the sort compares names without null checks.
                if (findReport.getDisplayName() == null)
                {
                    findReport.setDisplayName(fileName);
                }
                findReports[cnt2++] = findReport;
            }
        }

        sortReportList(findReports);
        staticData.setReports(findReports);

        return true;
    }

    /**
     * Sort the reports alphabetically on the displayName field of AdminReport.
     * 
     * @param reports
     *            List of reports
     */
    @Override
    public void sortReportList(AdminReport[] reports)
    {
        // A null, empty or single-element array is already sorted.
        if (reports == null || reports.length <= 1)
        {
            return;
        }

        // Insertion sort
        for (int pass = 1; pass < reports.length; pass++)
        {
            AdminReport report = reports[pass];

            int prev;
            // The insertion sort keeps equal names in their original order. String.compareTo is
            // case-sensitive, so "Zeta" sorts before "alpha".
            for (prev = pass - 1; prev >= 0
                    && report.getDisplayName().compareTo(reports[prev].getDisplayName()) < 0; --prev)
            {
                reports[prev + 1] = reports[prev];
            }
            reports[prev + 1] = report;
        }
    }

    /**
     * Returns an array of links to report definitions including the names of the reports
     * 
     * @return Returns an array of links to reports
     * @throws KKAdminException 
     */
    @Override
    public AdminReport[] getReports() throws KKAdminException
    {
        // This returns null until a load has completed for this store. The stored array itself is
        // returned.
        return staticDataHM.get(getStoreId()).getReports();
    }
    
    /**
     * Reads the report configuration values into the static data of the store
     * 
     * @throws Exception
     */
    @Override
    public void refreshConfigs() throws Exception
    {
        // This uses the same lock as the constructor, so creating the entry and writing the
        // configuration do not interleave. Java locks are reentrant, so the constructor's nested
        // call does not block.
        synchronized (mutex)
        {
            if (log.isInfoEnabled())
            {
                log.info("Refresh configs for AdminReportMgr of storeId " + getStoreId());
            }

            StaticData staticData = staticDataHM.get(getStoreId());
            // The entry is created on the first call for each store and reused on later calls.
            if (staticData == null)
            {
                staticData = new StaticData();
                staticDataHM.put(getStoreId(), staticData);
            }

            // Load reports defn path
            String reportsDefnPath = getAdminConfigMgr().getConfigurationValue("REPORTS_DEFN_PATH");

            // If we have not been able to determine the reports path, then provide a default
            if (reportsDefnPath == null)
            {
                log.warn("REPORTS_DEFN_PATH configuration key not specified, using default");
                reportsDefnPath = DEFAULT_REPORTS_DEFN_PATH;
            }
            staticData.setReportsDefnPath(reportsDefnPath);
            
            String reportsExtension = getAdminConfigMgr().getConfigurationValue("REPORTS_EXTENSION");
            if (reportsExtension == null)
            {
                log.warn("REPORTS_EXTENSION configuration key not specified, using default");
                reportsExtension = DEFAULT_REPORTS_EXTENSION;
            }
            staticData.setReportExtension(reportsExtension);

            // Load reports Url
            String reportsUrl = getAdminConfigMgr().getConfigurationValue("REPORTS_URL");

            // If we have not been able to determine the reports url, then provide a default
            if (reportsUrl == null)
            {
                log.warn("REPORTS_URL configuration key not specified, using default");
                reportsUrl = DEFAULT_REPORTS_URL;
            }
            staticData.setReportsViewerUrl(reportsUrl);
        }
    }
}
