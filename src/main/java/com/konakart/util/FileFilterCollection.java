package com.konakart.util;

import java.io.FileFilter;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

/**
 * File filters.
 */
public class FileFilterCollection
{
    /**
     * @param suffix
     *            e.g. ".rptdesign"
     * @param ignoreCase
     * @return a filter that accepts the files (not directories) whose names end with the suffix
     */
    public static FileFilter newFileNameEndsWithFilter(String suffix, boolean ignoreCase)
    {
        // FileFileFilter rejects directories, so a directory named like "x.rptdesign" is not
        // accepted. The case rule applies to the suffix only.
        return FileFileFilter.INSTANCE.and(new SuffixFileFilter(suffix,
                ignoreCase ? IOCase.INSENSITIVE : IOCase.SENSITIVE));
    }
}
