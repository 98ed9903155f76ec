/*
 * Provides server-side file access for admin callers: reading a text file whole or from a
 * character offset, overwriting an existing file, deleting, copying, listing a directory, reading
 * raw bytes, and copying or scaling JPG, GIF and PNG images. Most methods first validate their
 * arguments with the inherited checkRequired or checkIntInRange. They then probe the File with
 * exists, canRead, canWrite or isDirectory, and turn a failed probe, a SecurityException or an
 * IOException into a KKAdminException that names the file. The text methods use ISO-8859-1 for
 * names ending in .properties and the JVM default encoding otherwise, so a file read by
 * getFileContents is written back by saveFileContents in the same encoding. getConfigFiles stands
 * apart from the path-based methods: it parses a definition file found on the classpath into
 * AdminFile entries.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.util.FileFilterCollection;
import com.konakart.util.FileUtils;
import com.konakart.util.KKImageUtils;
import com.norronix.app.AdminFile;
import com.norronix.app.AdminImageOptions;
import com.norronix.app.AdminScaleOptions;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminFileMgrIf;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An API is provided for access to files and also a function for scaling images.
 */
public class AdminFileMgr extends AdminBaseMgr implements AdminFileMgrIf
{
    /**
     * Static logger shared by all instances; most messages are guarded by isDebugEnabled or
     * isInfoEnabled so their strings are only built when that level is on.
     */
    protected static Log log = LogFactory.getLog(AdminFileMgr.class);

    /**
     * 
     * @param kkAdminIf
     *            KonaKart engine instance
     * @throws Exception
     */
    public AdminFileMgr(KKAdminIf kkAdminIf) throws Exception
    {
        // Hands the admin engine to the base manager before any of the file methods are called.
        super.init(kkAdminIf);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#getFileContents(java.lang.String)
     */
    public String getFileContents(String fname) throws KKAdminException
    {
        // An offset of 0 skips the substring step below, so the whole file comes back.
        return getFileContents(fname, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminFileMgrIf#getFileContents(java.lang.String, int)
     */
    public String getFileContents(String fname, int offset) throws KKAdminException
    {
        // Rejects a missing file name before any File is built.
        checkRequired(fname, "String", "FileName");

        File fic = new File(fname);

        if (log.isDebugEnabled())
        {
            log.debug("getFileContents(" + fname + ", " + offset + ")");
        }

        // Checks

        try
        {
            // The probes run in this order, so a missing file reports "does not exist" rather than
            // "cannot be read", because canRead is also false for a missing file.
            if (!fic.exists())
            {
                throw new KKAdminException(fname + " does not exist");
            }
            if (!fic.canRead())
            {
                throw new KKAdminException(fname + " cannot be read");
            }
            if (fic.isDirectory())
            {
                throw new KKAdminException(fname + " is a Directory");
            }
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem reading " + fname + " due to: ", e);
        }

        // Default is the JVM's file.encoding, which the .properties rule below may override.
        String encoding = System.getProperty("file.encoding");
        if (fname.endsWith(".properties"))
        {
            // If we're reading a .properties file, it will be ISO-8859-1 encoded
            encoding = "ISO-8859-1";
        }

        // StringBuffer collects the lines; the reader is closed in the finally block whether or
        // not reading fails.
        StringBuffer buf = new StringBuffer();

        InputStreamReader fis = null;
        BufferedReader in = null;
        try
        {
            fis = new InputStreamReader(new FileInputStream(fic), encoding);
            in = new BufferedReader(fis);

            String line = null;
            boolean firstTime = true;
            // readLine strips each line ending, and the loop puts line.separator only between
            // lines, so line endings become the platform's and a trailing newline is dropped. For
            // example, "a\nb\n" on a "\n" platform becomes "a\nb", 3 characters long.
            while ((line = in.readLine()) != null)
            {
                if (!firstTime)
                {
                    buf.append(System.getProperty("line.separator"));
                } else
                {
                    firstTime = false;
                }
                buf.append(line);
            }
        } catch (FileNotFoundException e)
        {
            // Can still happen if the file vanishes between the exists probe and opening the
            // stream.
            throw new KKAdminException(fname + " does not exist");
        } catch (IOException e)
        {
            throw new KKAdminException("Problem reading " + fname + " > ", e);
        } finally
        {
            // A failure while closing is reported as its own KKAdminException; if it is thrown, it
            // replaces any exception already leaving the try block.
            try
            {
                if (in != null)
                {
                    in.close();
                }
                if (fis != null)
                {
                    fis.close();
                }
            } catch (IOException e)
            {
                throw new KKAdminException("Problem closing " + fname + " > ", e);
            }
        }

        String contents = buf.toString();
        // The offset counts characters of the rebuilt text, not bytes. With "a\nb" (length 3),
        // offset 1 gives "\nb", while offset 3 or more gives null, not an empty string; zero or
        // negative offsets return everything.
        if (offset > 0)
        {
            if (offset < contents.length())
            {
                contents = contents.substring(offset);
            } else
            {
                contents = null;
            }
        }

        return contents;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminFileMgrIf#saveFileContents(java.lang.String,
     * java.lang.String)
     */
    public void saveFileContents(String fname, String fileContentsStr) throws KKAdminException
    {
        // Writes a whole file in one go; there is no append mode.
        checkRequired(fname, "String", "FileName");

        File fic = new File(fname);

        // Checks

        try
        {
            // File.canWrite is false for a file that does not exist, so this method can only
            // overwrite an existing writable file, never create one.
            if (!fic.canWrite())
            {
                throw new KKAdminException(fname + " cannot write to this file");
            }
            if (fic.isDirectory())
            {
                throw new KKAdminException(fname + " is a Directory");
            }
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem reading " + fname + " due to: ", e);
        }

        // Uses the same encoding choice as getFileContents, so a read-edit-save round trip keeps
        // the encoding.
        String encoding = System.getProperty("file.encoding");
        if (fname.endsWith(".properties"))
        {
            // If we're writing a .properties file, it will be ISO-8859-1 encoded
            encoding = "ISO-8859-1";
        }

        OutputStreamWriter fos = null;
        BufferedWriter out = null;
        try
        {
            // Opening the FileOutputStream truncates the file at once, so passing null contents
            // leaves an empty file.
            fos = new OutputStreamWriter(new FileOutputStream(fic), encoding);
            out = new BufferedWriter(fos);
            if (fileContentsStr != null)
            {
                out.write(fileContentsStr);
            }
        } catch (IOException e)
        {
            throw new KKAdminException("Problem writing to " + fname + " > ", e);
        } finally
        {
            // Closing the BufferedWriter flushes the buffered text first; a failed flush or close
            // is reported as "Problem closing".
            try
            {
                if (out != null)
                {
                    out.close();
                }
                if (fos != null)
                {
                    fos.close();
                }
            } catch (IOException e)
            {
                throw new KKAdminException("Problem closing " + fname + " > ", e);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#deleteFile(java.lang.String)
     */
    public boolean deleteFile(String fname) throws KKAdminException
    {
        // Only regular files can be deleted; directories are refused below.
        checkRequired(fname, "String", "FileName");

        File fic = new File(fname);

        // Checks

        try
        {
            // A missing file raises an exception instead of returning false, so false only comes
            // from File.delete itself.
            if (!fic.exists())
            {
                throw new KKAdminException(fname + " does not exist");
            }
            if (!fic.canWrite())
            {
                throw new KKAdminException(fname + " cannot be deleted");
            }
            if (fic.isDirectory())
            {
                throw new KKAdminException(fname + " is a Directory");
            }
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem accessing " + fname + " due to: ", e);
        }

        try
        {
            // The result of File.delete is passed straight back; false means the delete call did
            // not remove the file even though the probes passed.
            boolean ok = fic.delete();
            return ok;
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem deleting " + fname + " due to ", e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#copyFile(java.lang.String,
     * java.lang.String)
     */
    public boolean copyFile(String fnameSource, String fnameDest) throws KKAdminException
    {
        checkRequired(fnameSource, "String", "Source FileName");

        checkRequired(fnameDest, "String", "Destination FileName");

        // The names are compared as text, so only identical strings are caught here.
        if (fnameSource.equals(fnameDest))
        {
            throw new KKAdminException("Cannot copy file to itself");
        }

        File ficSource = new File(fnameSource);

        // Checks

        try
        {
            if (!ficSource.exists())
            {
                throw new KKAdminException(fnameSource + " does not exist");
            }
            if (!ficSource.canRead())
            {
                throw new KKAdminException(fnameSource + " cannot be read");
            }
            if (ficSource.isDirectory())
            {
                throw new KKAdminException(fnameSource + " is a Directory");
            }
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem accessing " + fnameSource + " due to: ", e);
        }

        File ficDest = new File(fnameDest);

        // Checks

        try
        {
            // The destination need not exist; it is only refused when it is an existing directory.
            if (ficDest.isDirectory())
            {
                throw new KKAdminException(fnameDest + " is a Directory");
            }
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem accessing " + fnameDest + " due to: ", e);
        }

        try
        {
            if (log.isInfoEnabled())
            {
                log.info("Copying " + fnameSource + " to " + fnameDest);
            }

            // Reaching the return means FileUtils.copyFile did not throw; I/O and security
            // failures are wrapped with both file names.
            FileUtils.copyFile(ficSource, ficDest);
            return true;
        } catch (IOException e1)
        {
            throw new KKAdminException("I/O Problem copying " + fnameSource + " to " + fnameDest + " due to ", e1);
        } catch (SecurityException e)
        {
            throw new KKAdminException("Security Problem copying " + fnameSource + " to " + fnameDest + " due to ", e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#getConfigFiles()
     */
    public AdminFile[] getConfigFiles() throws KKAdminException
    {
        String fileContentsStr = null;

        try
        {
            // The definition file is read from the classpath, not from a file-system path, so it
            // moves with the deployed classes.
            fileContentsStr = FileUtils.readFileContentsFromClasspath(NorroNixConstants.KONAKART_CONFIG_FILES_DEFN_FILE);
        } catch (KKException e)
        {
            throw new KKAdminException("Problem loading " + NorroNixConstants.KONAKART_CONFIG_FILES_DEFN_FILE, e);
        }

        if (log.isInfoEnabled())
        {
            String fullFileNameClassPath = FileUtils.getFullFileNameOnClasspath(NorroNixConstants.KONAKART_CONFIG_FILES_DEFN_FILE);
            log.info("Read KonaKart Config File at " + fullFileNameClassPath);
        }

        // Tags are searched for in an upper-cased copy, and the positions found are used to cut
        // display and file names out of the original text, which keeps their original case.
        String compareStr = fileContentsStr.toUpperCase();
        String displayNameTag = "<" + NorroNixConstants.TAG_DISPLAYNAME + ">";
        String endDisplayNameTag = "</" + NorroNixConstants.TAG_DISPLAYNAME + ">";
        String fileNameTag = "<" + NorroNixConstants.TAG_FILENAME + ">";
        String endFileNameTag = "</" + NorroNixConstants.TAG_FILENAME + ">";

        int displayNameTagLen = displayNameTag.length();
        int endDisplayNameTagLen = endDisplayNameTag.length();
        int fileNameTagLen = fileNameTag.length();
        int endFileNameTagLen = endFileNameTag.length();

        // Each entry needs four tags in order: display-name open and close, then file-name open
        // and close. Each search starts just past the previous tag, so a file-name pair only
        // counts if it follows its display-name pair.
        int startPtr = compareStr.indexOf(displayNameTag);
        int endPtr = compareStr.indexOf(endDisplayNameTag, startPtr + displayNameTagLen);
        int startPtr2 = compareStr.indexOf(fileNameTag, endPtr + endDisplayNameTagLen);
        int endPtr2 = compareStr.indexOf(endFileNameTag, startPtr2 + fileNameTagLen);

        AdminFile f;
        ArrayList<AdminFile> fList = new ArrayList<AdminFile>();
        int index = 0;

        // Parsing stops at the first missing tag. For input "<D> Orders </D><F> a.xml </F>", where
        // D and F stand for the two tag names, one entry is built with display name "Orders" and
        // file name "a.xml", the surrounding spaces trimmed by trim().
        while (startPtr != -1 && endPtr != -1 && startPtr2 != -1 && endPtr2 != -1)
        {
            f = new AdminFile();

            // Extract a Display Name
            f.setDisplayName(fileContentsStr.substring(startPtr + displayNameTagLen, endPtr).trim());

            // Extract a File Name
            f.setFileName(fileContentsStr.substring(startPtr2 + fileNameTagLen, endPtr2).trim());

            // It's a simple file type
            f.setFileType(0);

            if (log.isInfoEnabled())
            {
                log.info("KonaKart Config File: " + f.toString());
            }

            fList.add(f);
            ++index;

            // The next search resumes after the closing file-name tag; when no further
            // display-name tag exists, startPtr is -1 and the loop ends without recomputing the
            // other three positions.
            startPtr = compareStr.indexOf(displayNameTag, endPtr2 + endFileNameTagLen);

            if (startPtr != -1)
            {
                endPtr = compareStr.indexOf(endDisplayNameTag, startPtr + displayNameTagLen);
                startPtr2 = compareStr.indexOf(fileNameTag, endPtr + endDisplayNameTagLen);
                endPtr2 = compareStr.indexOf(endFileNameTag, startPtr2 + fileNameTagLen);
            }
        }

        // Now convert the ArrayList to an array
        AdminFile[] fArray = new AdminFile[index];
        // index always equals fList.size(), since both grow once per entry.
        for (int i = 0; i < index; i++)
        {
            fArray[i] = fList.get(i);
        }

        return fArray;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#getFiles(java.lang.String,
     * java.lang.String)
     */
    public AdminFile[] getFiles(String path, String extension) throws KKAdminException
    {
        // Lists one level only; entries are not searched recursively.
        checkRequired(path, "String", "directory");

        File[] fList = null;

        // A null extension lists every entry; otherwise the FileFilterCollection filter made from
        // the extension decides which entries are kept.
        if (extension == null)
        {
            fList = new File(path).listFiles();
        } else
        {
            FileFilter fileFilter = FileFilterCollection.newFileNameEndsWithFilter(extension, true);
            fList = new File(path).listFiles(fileFilter);
        }

        // listFiles returns null when the path is not a directory or cannot be read, which this
        // method reports as an empty array, not an error.
        if (fList == null)
        {
            return new AdminFile[0];
        }

        // AdminFile array returned to client
        AdminFile[] files = new AdminFile[fList.length];

        for (int i = 0; i < fList.length; i++)
        {
            File f = fList[i];

            // fill an AdminFile object with file details
            AdminFile rf = new AdminFile();
            // Only the bare name is stored in both fields, so callers must join it with the
            // directory path themselves.
            rf.setFileName(f.getName());
            rf.setDisplayName(f.getName());

            // Type codes here are 2 for a directory, 1 for a regular file and 0 for anything else;
            // getConfigFiles also uses 0 for its entries.
            if (f.isDirectory())
            {
                rf.setFileType(2);
            } else if (f.isFile())
            {
                rf.setFileType(1);
            } else
            {
                rf.setFileType(0);
            }
            files[i] = rf;
        }

        return files;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#getFileContentsAsByteArray(java.
     * lang.String)
     */
    public byte[] getFileContentsAsByteArray(String fname) throws KKAdminException
    {
        checkRequired(fname, "String", "FileName");

        byte[] imageByteArr = null;

        File fic = new File(fname);

        // Checks

        try
        {
            if (!fic.exists())
            {
                throw new KKAdminException(fname + " does not exist");
            }
            if (!fic.canRead())
            {
                throw new KKAdminException(fname + " cannot be read");
            }
            if (fic.isDirectory())
            {
                throw new KKAdminException(fname + " is a Directory");
            }
            // Reading happens inside the same try, so both a SecurityException from the probes and
            // an IOException from the read are wrapped here.
            imageByteArr = FileUtils.getBytesFromFile(fname);
        } catch (SecurityException e)
        {
            throw new KKAdminException("Problem accessing " + fname + " due to: ", e);
        } catch (IOException e)
        {
            throw new KKAdminException("Problem reading from " + fname + " due to: ", e);
        }

        return imageByteArr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminFileMgrIf#scaleImage(com.norronix.app
     * .AdminScaleOptions)
     */
    public boolean scaleImage(AdminScaleOptions scaleOptions) throws KKAdminException
    {
        checkRequired(scaleOptions, "AdminScaleOptions", "scaleOptions");
        checkRequired(scaleOptions.getSourceFileName(), "String", "sourceFileName");
        checkRequired(scaleOptions.getTargetFileName(), "String", "targetFileName");
        // Width and height must lie between -1 and 10000; -1 in both together means copy without
        // scaling.
        checkIntInRange(scaleOptions.getWidth(), -1, 10000, "width");
        checkIntInRange(scaleOptions.getHeight(), -1, 10000, "height");

        if (log.isDebugEnabled())
        {
            log.debug("scaleImage() using:\n" + scaleOptions.toString());
        }

        try
        {
            File sourceFile = new File(scaleOptions.getSourceFileName());
            if (!sourceFile.exists())
            {
                // A plain Exception is thrown here on purpose, so the general catch below wraps it
                // into a KKAdminException with the scale options.
                throw new Exception("Source file (" + scaleOptions.getSourceFileName() + ") does not exist");
            }

            File targetFile = new File(scaleOptions.getTargetFileName());
            if (targetFile.exists())
            {
                // Any existing target is deleted first; the result of delete is not checked.
                targetFile.delete();
            }

            // Make sure target directory exists
            String targetFilePath = FilenameUtils.getFullPath(scaleOptions.getTargetFileName());
            File targetFilePathFile = new File(targetFilePath);
            if (!targetFilePathFile.exists())
            {
                // Missing parent directories of the target are created so the copy or image write
                // has somewhere to go.
                targetFilePathFile.mkdirs();
            }

            // First check what type of file we are dealing with
            String fileExtension = FilenameUtils.getExtension(scaleOptions.getSourceFileName());

            // Check that this file type is supported
            if (fileExtension.equalsIgnoreCase("JPG")
                    || fileExtension.equalsIgnoreCase("JPEG")
                    || fileExtension.equalsIgnoreCase("GIF")
                    || fileExtension.equalsIgnoreCase("PNG"))
            {
            } else
            {
                // Only the source file's extension is checked, case-insensitively; the target's
                // extension is never looked at.
                throw new KKAdminException("Image type '" + fileExtension + "' not supported");
            }

            // With both sizes -1 the bytes are copied unchanged; if only one is -1, the image is
            // decoded and KKImageUtils.getScaledInstance receives the -1 as given.
            if (scaleOptions.getHeight() == -1 && scaleOptions.getWidth() == -1)
            {
                // Just copy the file
                FileUtils.copyFile(sourceFile, targetFile);
            } else
            {
                // Do the scaling
                // Create a buffered image of the original file
                BufferedImage bSourceImage = ImageIO.read(sourceFile.toURI().toURL());
                // Scale the image
                BufferedImage bNewImage = KKImageUtils.getScaledInstance(bSourceImage, scaleOptions.getWidth(), scaleOptions.getHeight());
                // Write a buffered image out to a file
                ImageIO.write(bNewImage, fileExtension, targetFile);
            }

            // true is the only value returned; every failure leaves by an exception instead.
            return true;
        } catch (KKAdminException e)
        {
            // A KKAdminException is logged and rethrown as it is, so its message is not wrapped a
            // second time.
            if (log.isInfoEnabled())
            {
                log.info("Problem scaling image: " + scaleOptions.toString());
            }
            throw e;
        } catch (java.lang.Exception e)
        {
            if (log.isInfoEnabled())
            {
                log.info("Problem scaling image: " + scaleOptions.toString());
            }
            throw new KKAdminException("Problem scaling image: " + scaleOptions.toString(), e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminFileMgrIf#addImage(com.norronix.app.AdminImageOptions
     * )
     */
    @Override
    public void addImage(AdminImageOptions imageOptions) throws KKAdminException
    {
        // Always throws, whatever options are passed.
        throw new KKAdminException("This API call is only available in the Enterprise Extensions");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminFileMgrIf#removeImage(com.norronix.app.AdminImageOptions
     * )
     */
    @Override
    public void removeImage(AdminImageOptions imageOptions) throws KKAdminException
    {
        // Always throws, like addImage, so no image is removed through this class.
        throw new KKAdminException("This API call is only available in the Enterprise Extensions");
    }
}
