package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
Utility functions for creating file and directory paths based on timestamp.
example: createTimestampedFile("/tmp/foo",
         "bar",
         ".log");
output: /tmp/foo/bar_2006_06_28_13_38_47.log
 */
public class CCLTimestampedFileUtils {

	/**
	 * Create a new zero-length timestamped file and return it (if it already exists, null will
	 * be returned).
	 * <p>For example: createTimestampedFile("/tmp/foo",
	 *								"bar",
	 *								".log");
	 * <br>might result in the file "/tmp/foo/bar_2006_06_28_13_38_47.log".
	 * @param sDirpath directory path for the new file "/tmp/foo" in the example (leave out any trailing slashes).
	 * @param sFilenamePrefix prefix for the new filename "/tmp/foo/bar" in the example.
	 * @param sFilenameSuffix suffix for the filename "/tmp/foo/bar_2006_06_28_13_38_47.log" in the example.
	 * @return File object describing the newly created file.
	 */
    public static File createTimestampedFile(String sDirpath, String sFilenamePrefix, String sFilenameSuffix) {
        // A null date means the clock is read when the name is built.
        Date dtNull = null;
        return createTimestampedFile(sDirpath, sFilenamePrefix, sFilenameSuffix, dtNull);
    }

	/**
	 * Create a new zero-length timestamped file and return it (if it already exists, null will
	 * be returned).
	 * <p>For example: createTimestampedFile("/tmp/foo",
	 *								"bar",
	 *								".log");
	 * <br>might result in the file "/tmp/foo/bar_2006_06_28_13_38_47.log".
	 * @param sDirpath directory path for the new file "/tmp/foo" in the example (leave out any trailing slashes).
	 * @param sFilenamePrefix prefix for the new filename "/tmp/foo/bar" in the example.
	 * @param sFilenameSuffix suffix for the filename "/tmp/foo/bar_2006_06_28_13_38_47.log" in the example.
	 * @param ts used to create timestamp for the filename.  If this parameter is null, 
	 *		       then the timestamp is taken as the current time.
	 * @return File object describing the newly created file.
	 */
    public static File createTimestampedFile(String sDirpath, String sFilenamePrefix, String sFilenameSuffix, Date ts) {	
        File fRet = null;

	int nSeq = 0;
	// Up to 20 attempts are made: the first uses a seconds name, the rest add milliseconds. With a
	// fixed ts, attempts 2 to 20 all build the same name, so only two names are tried. With ts
	// null each attempt reads the clock again, but without pausing. Null comes back once every
	// attempt fails.
	while (nSeq < 20) {
            fRet = _createTimestampedFile(sDirpath,sFilenamePrefix,sFilenameSuffix,ts, nSeq>0);
	    if (fRet != null) {
		break;
	    }
	    nSeq++;
	}
        return fRet;
    }
    private static File _createTimestampedFile(String sDirpath, String sFilenamePrefix, String sFilenameSuffix, Date ts, boolean bUseMillis) {
        File fRet = null;

        try {

            // create file path for the new file
            if (sDirpath == null) {
                throw new CCLRuntimeException("Creating a timestamped file with no parent directory");
            }
            String sFilepath = createTimestampedPath(sDirpath,sFilenamePrefix,sFilenameSuffix, bUseMillis, ts);
            
            // check the directory
            File fDir = new File(sDirpath);
            // Only existence is checked; the directory is never created here.
            if (!fDir.exists()) {
                throw new CCLRuntimeException("Directory '" + fDir.getAbsolutePath() + "' does not exist");
            }

            // create the file
            File fTSFile = new File(sFilepath);
            // createNewFile creates the file only if no file of that name exists, in one atomic
            // step. False means a name collision and leads to the next attempt. An IOException,
            // such as from an unwritable directory, is wrapped and ends all attempts.
            boolean bCreated = fTSFile.createNewFile();
            if (bCreated) {
                // successful create
                fRet = fTSFile;
            }
            else {
                fRet = null;
            }
        }
        catch (Exception ex) {
            throw new CCLRuntimeException(ex,"Creating timestamped file: dir='" + sDirpath + "' prefix='" + sFilenamePrefix + "' suffix='" + sFilenameSuffix + "'");
        }
        return fRet;
    }

	/**
	 * Create a new timestamped directory and return it (if it already exists, null will
	 * be returned).
	 * <p>For example: createTimestampedDirectory("/tmp/foo",
	 *								"bar",
	 *								".log");
	 * <br>might result in the directory "/tmp/foo/bar_2006_06_28_13_38_47.log".
	 * @param sParentDirpath directory path for the new directory "/tmp/foo" in the example (leave out any trailing slashes).
	 * @param sDirnamePrefix prefix for the new directory name "/tmp/foo/bar" in the example.
	 * @param sDirnameSuffix suffix for the directory name "/tmp/foo/bar_2006_06_28_13_38_47.log" in the example.
	 * @return File object describing the newly created directory.
	 */
    public static File createTimestampedDirectory(String sParentDirpath, String sDirnamePrefix, String sDirnameSuffix) {
        Date dtNull = null;
        return createTimestampedDirectory(sParentDirpath, sDirnamePrefix, sDirnameSuffix, dtNull);
    } 
	/**
	 * Create a new timestamped directory and return it (if it already exists, null will
	 * be returned).
	 * <p>For example: createTimestampedDirectory("/tmp/foo",
	 *								"bar",
	 *								".log");
	 * <br>might result in the directory "/tmp/foo/bar_2006_06_28_13_38_47.log".
	 * @param sDirpath directory path for the new directory "/tmp/foo" in the example.
	 * @param sDirnamePrefix prefix for the new directory name "/tmp/foo/bar" in the example.
	 * @param sDirnameSuffix suffix for the directory name "/tmp/foo/bar_2006_06_28_13_38_47.log" in the example.
	 * @param ts used to create timestamp for the filename.  If this parameter is null, 
	 *		       then the timestamp is taken as the current time.
	 * @return File object describing the newly created directory.
	 */
    public static File createTimestampedDirectory(String sDirpath, String sDirnamePrefix, String sDirnameSuffix, Date ts) {	
        File fRet = null;

	int nSeq = 0;
	while (nSeq < 20) {
            fRet = _createTimestampedDirectory(sDirpath,sDirnamePrefix,sDirnameSuffix,ts, nSeq>0);
	    if (fRet != null) {
		break;
	    }
	    nSeq++;
	}
        return fRet;
    }
    private static File _createTimestampedDirectory(String sParentDirpath, String sDirnamePrefix, String sDirnameSuffix, Date ts, boolean bUseMillis) {
        File fRet = null;

        try {

            // create directory path for the new directory
            String sDirpath = createTimestampedPath(sParentDirpath,sDirnamePrefix,sDirnameSuffix, bUseMillis, ts);
            
            // check the parent directory
            if (sParentDirpath == null) {
                throw new CCLRuntimeException("Creating timestamped directory with no parent directory");
            }
            File fDir = new File(sParentDirpath);
            if (!fDir.exists()) {
                throw new CCLRuntimeException("Parent directory '" + fDir.getAbsolutePath() + "' does not exist");
            }

            // create the directory
            File fTSFile = new File(sDirpath);
            // mkdir creates no missing parents and reports every failure as false, not only an
            // existing name. So each failure uses up an attempt, and the caller can get null for
            // reasons other than a collision.
            boolean bCreated = fTSFile.mkdir();
            if (bCreated) {
                // successful create
                fRet = fTSFile;
            }
        }
        catch (Exception ex) {
            throw new CCLRuntimeException(ex,"Creating timestamped file: dir='" + sParentDirpath + "' prefix='" + sDirnamePrefix + "' suffix='" + sDirnameSuffix + "'");
        }
        return fRet;
    }
    
	/**
	 * Create a path to a timestamped file.
	 * <p>For example: createTimestampedFile("/tmp/foo",
	 *								"bar",
	 *								".log");
	 * <br>might result in the path "/tmp/foo/bar_2006_06_28_13_38_47.log".
	 * @param sParentDirpath directory path for the new file "/tmp/foo" in the example (leave out any trailing slashes).
	 * @param sFilenamePrefix prefix for the new filename "/tmp/foo/bar" in the example.
	 * @param sFilenameSuffix suffix for the filename "/tmp/foo/bar_2006_06_28_13_38_47.log" in the example.
	 * @return Path to timestamped file.
	 */
    public static String createTimestampedPath(String sParentDirpath, String sFilenamePrefix, String sFilenameSuffix) {
        boolean bUseMillis = false;
        return createTimestampedPath(sParentDirpath, sFilenamePrefix, sFilenameSuffix, false, null);
    }
	public static String createTimestampedPath(String sParentDirpath, String sFilenamePrefix, String sFilenameSuffix, boolean bUseMillis, Date ts) {
        if (sParentDirpath == null) {
            throw new CCLRuntimeException("Creating timestamped file/directory path with no parent directory");
        }
        // A trailing separator on the parent is kept, so it appears twice in the result.
        String sRet = sParentDirpath + File.separator + createTimestampedFilename(sFilenamePrefix, sFilenameSuffix, bUseMillis, ts);
        return sRet;
    }
    
	/**
	 * Create the filename of a timestamped file.  (This is the portion of the path AFTER the 
	 * last '/').
	 * <p>For example: createTimestampedFilename(
	 *								"bar",
	 *								".log");
	 * <br>might result in the filename "bar_2006_06_28_13_38_47.log".
     * <br>Note that the timestamp is formatted using java's SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").
	 * @param sFilenamePrefix prefix for the new filename.
	 * @param sFilenameSuffix suffix for the filename.
	 * @return Filename of timestamped file.
	 */
    public static String createTimestampedFilename(String sFilenamePrefix, String sFilenameSuffix) {
        boolean bUseMillis = false;
        return createTimestampedFilename(sFilenamePrefix, sFilenameSuffix, false, null);
    }
	public static String createTimestampedFilename(String sFilenamePrefix, String sFilenameSuffix, boolean bUseMillis, Date ts) {
	    // Fixed-width fields, 19 characters or 23 with milliseconds, make names with the same
	    // prefix and suffix sort in time order.
	    final String MILLIS_FORMAT = "yyyy_MM_dd_HH_mm_ss_SSS";
	    final String NOMILLIS_FORMAT = "yyyy_MM_dd_HH_mm_ss";
        String sRet = null;
        // A new SimpleDateFormat is made per call, since instances hold mutable state and are not
        // safe to share between threads. It uses the default time zone and locale; HH is the
        // 24-hour clock.
        SimpleDateFormat formatter = null;
        if (bUseMillis) {
            formatter = new SimpleDateFormat(MILLIS_FORMAT);
        }
        else {
            formatter = new SimpleDateFormat(NOMILLIS_FORMAT);
        }
        StringBuffer sb = new StringBuffer();
        // A null prefix drops the underscore too. The suffix is appended directly, so it must
        // carry its own dot: "bar" and ".log" give "bar_yyyy_MM_dd_HH_mm_ss.log".
        if (sFilenamePrefix != null) {
            sb.append(sFilenamePrefix);
            sb.append('_');
        }
        Date dtToUse = ts;
        if (dtToUse == null) {
            // A null ts is replaced by the current time on each call, so repeated attempts get
            // fresh timestamps.
            dtToUse = new Date();
        }
        String sTimestamp = formatter.format(dtToUse);
        sb.append(sTimestamp);
        if (sFilenameSuffix != null) {
            sb.append(sFilenameSuffix);
        }
        sRet = sb.toString();
        return sRet;
    }

}
