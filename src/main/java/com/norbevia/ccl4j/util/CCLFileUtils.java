package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class that encapsulates operations on files.
 *
 */
public final class CCLFileUtils
{
	/**
	 * Message for when API receives an empty string for a path
	 */
	static final String MSG_NULL_PARAM = "<null> or zero-length parameter";
	/**
	 * Message for when path specified doesn't exist
	 */
	static final String MSG_FILE_NOT_EXISTS = "File does not exist";

	/**
	 * Flag to ensure that check() ensures a file exists
	 */
	public static final int ENSURE_EXISTS = 0x01;
	/**
	 * Flag to ensure that check() ensures a
	 * file that exists is a directory 
	 */
	public static final int ENSURE_IS_DIRECTORY_IF_EXISTS = 0x08;
	/**
	 * Flag to ensure that check() ensures a
	 * file that exists is a file 
	 */
	public static final int ENSURE_IS_FILE_IF_EXISTS = 0x10;
	/**
	 * Flag to ensure that check() ensures a
	 * file is readable
	 */
	public static final int ENSURE_IS_READABLE_FILE = 0x20;
	/**
	 * Flag to ensure that check() ensures a
	 * file that exists is writable
	 */
	public static final int ENSURE_IS_WRITABLE_FILE_IF_EXISTS = 0x40;
	
	/**
	 * No constructor for utility class
	 */
	private CCLFileUtils()
	{ 
	}

	/**
	 * Class that captures information about a failed file check.
	 */
	public static class FileCheckException extends CCLRuntimeException
	{
		/**
		 * These are the FLAG_ bits that failed, as built by check(). The ENSURE_ values are the
		 * request, a separate set of bits.
		 */
		private int _flags = 0;
    private static final long serialVersionUID = 5302394473025497455L;

		/**
		 *Constructor for any exceptions thrown when checking file
		 *def: CCLFileUtils.FileCheckException.FileCheckException(int,Throwable,String)
		 *@param flags status flags for check
		 *@param ex exception that triggered this problem
		 *@param sFilepath path being checked
		 */
		FileCheckException(
			int flags,
			Throwable ex,
			String sFilepath
			)
		{
			// _buildMessage must be static because it runs inside the super call, before the
			// instance exists.
			super(ex,_buildMessage(flags,sFilepath));

			_flags = flags;
		}//end CCLFileUtils.FileCheckException()

		/**
		 *Constructor for any exceptions thrown when checking file
		 *def: CCLFileUtils.FileCheckException.FileCheckException(int,String)
		 *@param flags status flags for check
		 *@param sFilepath path being checked
		 */
		FileCheckException(
			int flags,
			String sFilepath
			)
		{
			super(_buildMessage(flags,sFilepath));

			_flags = flags;
		}//end CCLFileUtils.FileCheckException()

		/**
		 *Get a flags for this exception
		 *def: CCLFileUtils.FileCheckException.getFlags()
		 *@return integer with flags for check failure
		 */
		public int getFlags()
		{
			return _flags;
		}//end CCLFileUtils.FileCheckException.getFlags()

		/**
 		 *Build a message based on the flags received
		 *def: CCLFileUtils.FileCheckException._buildMessage(int,String)
		 *@param flags flags received
		 *@param sFilepath path to append as the data for the given
		 * flags
		 */
		private static String _buildMessage(int flags,String sFilepath)
		{
			String sRet = null;

			// Each FLAG_ bit has a fixed slot, so messages always come out in the same order
			// whatever bits are set. Slots for unset bits stay null; flags 1|8 fill slots 0 and 3.
			String[] vMsgs = new String[5];//5 possible flag meanings
			if (CCLFileUtils.checkFlags(flags,FLAG_NOT_EXIST))
			{
				vMsgs[0]=MSG_FILE_NOT_EXISTS;
			}//end if we're flagged for file not existing
			if (CCLFileUtils.checkFlags(flags,FLAG_NOT_DIRECTORY))
			{
				vMsgs[1]="Path is not a directory";
			}//end if we're flagged for path not a directory
			if (CCLFileUtils.checkFlags(flags,FLAG_NOT_FILE))
			{
				vMsgs[2]="Path is not a file";
			}//end if we're flagged for path not a file
			if (CCLFileUtils.checkFlags(flags,FLAG_NOT_READABLE))
			{
				vMsgs[3]="File is not readable";
			}//end if we're flagged for file not readable
			if (CCLFileUtils.checkFlags(flags,FLAG_NOT_WRITABLE))
			{
				vMsgs[4]="File is not writable";
			}//end if we're flagged for file not writable

			// getNicePath throws a CCLRuntimeException for a null or bad path, so this message
			// cannot be built without a usable path.
			String sNicePath = CCLFileUtils.getNicePath(sFilepath);
			String sMsgs = CCLStringUtils.join(vMsgs,true);
			sRet = "File check: " + sMsgs + ": '"+sNicePath + "'";

			return sRet;
		}//end CCLFileUtils.FileCheckException._buildMessage()
	}//end CCLFileUtils.FileCheckException{}

	/**
	 *Flag set for checking, OR'ed together for return value
	 */
	public static final int FLAG_NOT_EXIST=1;
	/**
	 *Flag set for checking, OR'ed together for return value
	 */
	public static final int FLAG_NOT_DIRECTORY=2;
	/**
	 *Flag set for checking, OR'ed together for return value
	 */
	public static final int FLAG_NOT_FILE=4;
	/**
	 *Flag set for checking, OR'ed together for return value
	 */
	public static final int FLAG_NOT_READABLE=8;
	/**
	 *Flag set for checking, OR'ed together for return value
	 */
	public static final int FLAG_NOT_WRITABLE=16;
	
	/**
	 * Ensure a file path, passed as a String, meets certain criteria. Is just
	 * a convenience method for <code>check(File,int)</code> (see)
	 * that first converts the passed-in path to a File instance.
	 * def: CCLFileUtils.check(String,int)
	 *@param sFilepath path of file to check
	 *@param flags bitwise OR'ed-together set of integer 'check'
	 * flags that dictate which operations will be executed on the
	 * path given. See <code>ENSURE_xxx</code> flags of 
	 * CCLFileUtils for a list of legal values.
	 *@return File instance for the file representation of the path
	 *@throws FileCheckException if a check fails. Will contain
	 * the error message along with a bit array of the specific
	 * checks that failed
	 */
	public static File check(String sFilepath,int flags)
	{
		CCLCheck.nonNull(sFilepath);
		File f = new File(sFilepath);

		check(f,flags);

		return f;
	}//end check()

	/**
	 * Ensure a file (File) meets certain criteria. <IMPORTANT>The
	 * passed-in flags must make sense: ensuring a file IS a
	 * directory and is also NOT a directory will throw
	 * an exception!</IMPORTANT>
	 * def: CCLFileUtils.check(File,int);
	 *@param f File instance to check
	 *@param flags bitwise OR'ed-together set of integer 'check'
	 * flags that dictate which operations will be executed on the
	 * path given. See <code>ENSURE_xxx</code> flags of 
	 * CCLFileUtils for a list of legal values.
	 *@throws FileCheckException if a check fails. Will contain
	 * the error message along with a bit array of the specific
	 * checks that failed
	 */
	public static void check(File f,int flags) 
	{
		// flags takes ENSURE_ values only. FLAG_ values share numbers with them (FLAG_NOT_READABLE
		// and ENSURE_IS_DIRECTORY_IF_EXISTS are both 8), so passing a FLAG_ value requests a
		// different check.
		CCLCheck.nonNull(f);
		int nResult = 0;
		
		// A missing path can fail only ENSURE_EXISTS; every other check is skipped. So a path that
		// does not exist yet passes the _IF_EXISTS checks, which write() and writeLines() rely on.
		if (f.exists())
		{//check for file-only operation
			if (f.isFile())
			{//only 'file-only' checks apply
				// No further test is needed here, because an existing regular file always fails
				// ENSURE_IS_DIRECTORY_IF_EXISTS.
				if (checkFlags(flags,ENSURE_IS_DIRECTORY_IF_EXISTS))
				{//if file exists, check should be that it is a directory
					nResult |= FLAG_NOT_DIRECTORY;
				}//end if directory check specified and failed
				if (checkFlags(flags,ENSURE_IS_READABLE_FILE))
				{//file should be readable-- is it?
					if (!f.canRead())
					{//no good-- we failed
						nResult |= FLAG_NOT_READABLE;
					}//end if we failed
				}//end if we need to check this
				
				if (checkFlags(flags,ENSURE_IS_WRITABLE_FILE_IF_EXISTS))
				{//if file exists, ensure it is writable
					if (!f.canWrite())
					{//no good-- we failed
						nResult |= FLAG_NOT_WRITABLE;
					}//end if we failed
				}//end if we need to check this
			}
			else
			{//only 'directory-only' checks apply
				// Anything that exists but is not a regular file lands here, directories included.
				// ENSURE_IS_WRITABLE_FILE_IF_EXISTS is not tested for such a path.
				if (checkFlags(flags,ENSURE_IS_FILE_IF_EXISTS))
				{//path exists but isn't a file
					nResult |= FLAG_NOT_FILE;
				}//end if we need to check this
				// ENSURE_IS_READABLE_FILE fails for anything that is not a regular file, even when
				// it can be read.
				if (checkFlags(flags,ENSURE_IS_READABLE_FILE))
				{//a directory is never a readable file
					nResult |= FLAG_NOT_READABLE;
				}//end if we need to check this
			}//end if/else we're a file check or a directory check
		}
		else
		if (checkFlags(flags,ENSURE_EXISTS))
		{//file doesn't exist and should-- this is a failure
			nResult |= FLAG_NOT_EXIST;
		}//end if failed on this check

		//any failures? if so, construct a FileCheckException
		//and send it back
		if (nResult != 0)
		{//send me back!
			// For example, ENSURE_EXISTS | ENSURE_IS_READABLE_FILE gives nResult 8
			// (FLAG_NOT_READABLE) on a directory and 1 (FLAG_NOT_EXIST) on a missing path.
			String sNicePath = getNicePath(f);
			throw new FileCheckException(nResult,sNicePath);
		}
	}//end check()
	
	/**
	 * Check to see if a particular checkFlag is set in a passed-in check
	 * value. Checking it that way does NOT restrict the checkFlags passed
	 * in to only include one checkFlag value.
	 * def: CCLFileUtils.checkFlags(int,int)
	 * @param checkValue checkFlags value, typically one created with OR'ed-together CheckFlags
	 * @param checkFlags the check flag to look for in the value
	 * @return true if checkFlag is contained in value false otherwise.
	 *
	 */
	private static boolean checkFlags(int checkValue,int checkFlags)
	{
		// This is true when any bit of checkFlags is set, so a combined mask matches if even one
		// of its bits is present.
		return (checkValue & checkFlags) != 0;
	}

	/**
	 * Determines whether a path instance represents a directory
	 * or not. If the instance does not exist, or is not a directory,
	 * it will return <code>false</code>.
	 *@param sPath path string to check
	 *@return true if the path is a directory, false otherwise
	 */
	public static boolean isDirectory(String sPath)
	{
		CCLCheck.nonNull(sPath);
		
		boolean bIsDirectory = false;

		File f = new File(sPath);
		// A missing path gives false rather than an exception; only a null path throws.
		if (f.exists() && f.isDirectory())
		{
			bIsDirectory = true;
		}
		return bIsDirectory;
	}//end isDirectory()

	/**
	 * Determines whether a path instance represents a file
	 * or not. If the instance does not exist, or is not a file,
	 * it will return <code>false</code>.
	 *@param sPath path string to check
	 *@return true if the path is a file, false otherwise
	 */
	public static boolean isFile(String sPath)
	{
		CCLCheck.nonNull(sPath);

		boolean bIsFile = false;

		File f = new File(sPath);
		if (f.exists() && f.isFile())
		{
			bIsFile = true;
		}
		return bIsFile;
	}//end isFile()

	/**
	 * Join a path from two path segments
	 *@param sSegment1 path segment 1
	 *@param sSegment2 path segment 2
	 *@return a String path with the additional path
	 * separator in place
	 */
	public static String join(String sSegment1,String sSegment2)
	{
		String[] vSegments = new String[2];
		
		vSegments[0]=sSegment1;
		vSegments[1]=sSegment2;

		return join(vSegments);
	}//end CCLFileUtils.join()
	
	/**
	 * Join a path from three path segments
	 *@param sSegment1 path segment 1
	 *@param sSegment2 path segment 2
	 *@param sSegment3 path segment 3
	 *@return a String path with the additional path
	 * separator in place
	 */
	public static String join(String sSegment1,String sSegment2,String sSegment3)
	{
		String[] vSegments = new String[3];
		
		vSegments[0]=sSegment1;
		vSegments[1]=sSegment2;
		vSegments[2]=sSegment3;

		return join(vSegments);
	}//end CCLFileUtils.join()
	
	/**
	 * Join a path from array of path segments
	 *@param vSegments array of segments to join. Must consist of
	 * non-<code>null</code> strings.
	 *@return a path suitable for use in locating the file that
	 * the segments represent.
	 */
	public static String join(String[] vSegments)
	{	
		CCLCheck.nonNull(vSegments);
		
		String sRet = null;

		// Zero segments give "", and one segment is returned unchanged. With two or more, every
		// segment but the last must be non-null and is followed by File.separator. No separator is
		// trimmed, so on Unix {"a","b","c"} gives "a/b/c" and {"a/","b"} gives "a//b".
		if (vSegments.length==0)
		{//handle simplest case-- no path to join
			sRet = "";
		}
		else
		if (vSegments.length==1)
		{//we're pathed-on: we just have to piggyback off what was sent in
			sRet = vSegments[0];
		}//end if we have just the one path to join
		else
		{//ok: we have more that one path segment: join away!
			StringBuffer sb = new StringBuffer(500);
			
			try
			{
				int nMax = vSegments.length - 1;
				for (int i=0;i < nMax; i++)
				{
					String sSegment = vSegments[i];
					CCLCheck.nonNull(sSegment); 
					sb.append(sSegment);
					sb.append(File.separator);
				}//end for all but the last path element
			
				sb.append(vSegments[vSegments.length-1]);
				sRet = sb.toString();
			}
			catch (Exception ex)
			{
				// This wraps the failure from the null-segment check and names all the segments.
				throw new CCLRuntimeException(
					ex,
					"Joining path segments=["+CCLStringUtils.join(vSegments)+"]");
			}
		}//end if/else we received multiple path segments
		
		return sRet;
	}//end join()

	/**
	 *Generates a 'nice' path from a given path. Returned path is
	 * canonical if possible, if not will be given absolute
	 * path.
	 *@param sPath the path to make into a nice path
	 */
	public static String getNicePath(String sPath)
	{
		String sRet = null;

		try
		{
			// This exception is caught below and wrapped, so a null or bad path surfaces with this
			// method's message and the MSG_NULL_PARAM exception as the cause.
			if (CCLCheck.isBadString(sPath))
			{
				throw new CCLRuntimeException(MSG_NULL_PARAM);
			}//end if bad path string specified

			File f = new File(sPath);
			sRet = getNicePath(f);
		}
		catch (Exception ex)
		{
			throw new CCLRuntimeException(ex,"Could not generate nice path for '"+sPath+"'");
		}
		return sRet;
	}//end CCLFileUtils.getNicePath()

	/**
	 *Generates a 'nice' path from a given file. Returned path is
	 * canonical if possible, if not will be given absolute
	 * path.
	 *@param f the file to make into a nice path
	 */
	public static String getNicePath(File f)
	{
		String sRet = null;

		//try to get canonical path, but if we can't then just
		//give them the absolute path
		try
		{
			// getCanonicalPath resolves "." and ".." and may consult the file system. On
			// IOException the absolute path is used instead, which leaves such parts in place.
			sRet = f.getCanonicalPath();
		}
		catch (IOException ex)
		{//couldn't get canonical path: just send
			//them the absolute path
			sRet = f.getAbsolutePath();
		}
		return sRet;
	}//end CCLFileUtils.getNicePath()

	/**
	 * Acts the same way as the 'touch' Unix command: causes a file
	 * to have its last modified time updated to the current time. If the
	 * current time is less than or equal to the current last modified time,
	 * it will make the new last modification time one greater than 
	 * it currently is
	 * def: CCLFileUtils.touch(String)
	 *@param sFilepathToTouch file to touch; must exist
	 *@return the time (in milliseconds) calculated for the last
	 * modified time for the file. This may not be the current
	 * system time.
	 */
	public static long touch(String sFilepathToTouch)
	{
		long nRet = touch(sFilepathToTouch,null);
		return nRet;
	}//end CCLFileUtils.touch()

	/**
	 * Causes a file to be 'touched', making its last modified time be the current time. If
	 * the last modification of the file >= the current time, this will make the last modification time
	 * one millisecond greater than the last modification time.
	 * def: CCLFileUtils.touch(String,String)
	 *@param sFilepathToTouch file to touch; must exist
	 *@param sBeNewerThanPath absolute path whose last modification time will
	 * be compared to for setting the 'touch time'. May be null, in which
	 * case comparison will be made only the file's current modification time
	 *@return the time (in milliseconds) calculated for the last
	 * modified time for the file
	 */
	public static long touch(String sFilepathToTouch, String sBeNewerThanPath)
	{
		long nRet = 0;

		try
		{
			if (CCLCheck.isBadString(sFilepathToTouch))
				throw new CCLRuntimeException(MSG_NULL_PARAM);
			
			long nBeNewerThanMillis = 0;
			// A missing comparison path leaves the bound at 0, meaning no restriction.
			if (sBeNewerThanPath != null)
			{
				if (exists(sBeNewerThanPath))
				{//we have a path that exists: we need to set the time of
				 //our path to be newer than that of the other path
					File fNewerThan = new File(sBeNewerThanPath);
					nBeNewerThanMillis = fNewerThan.lastModified();
				}//end if the comparison path exists 
			}//end if we were sent a path to compare to  

			File f = new File(sFilepathToTouch);

			nRet = touch(f,nBeNewerThanMillis);
		}
		catch (Exception ex)
		{
			// Every failure here is rethrown as a CCLRuntimeException through throwFileException.
			throwFileException(
				ex,
				sFilepathToTouch,
				"Failed to 'touch' file");
		}//end try/catch exception

		return nRet;
	}//end CCLFileUtils.touch()

	/**
	 * Causes a file to be 'touched', making its last modified time be the current time. If
	 * the last modification of the file >= the current time, this will make the last modification time
	 * one millisecond greater than the last modification time.
	 *@param fToTouch file object to touch; must exist
	 * def: CCLFileUtils.touch(File)
	 *@return the time (in milliseconds) calculated for the last
	 * modified time for the file
	 */
	public static long touch(File fToTouch)
	{
		long nRet = touch(fToTouch,0);
		return nRet;
	}//end CCLFileUtils.touch()

	/**
	 * Causes a file to be 'touched', making its last modified time be the current
	 * time, or one millisecond after the file's current last modification time
	 * if the current time <= the time of last modification. If the resulting time
	 * is not newer than the passed-in time, the modification time is set to one
	 * millisecond after the passed-in time. Use when you need to ensure the last
	 * modification time of the passed-in file is newer than something else's.
	 *@param fToTouch file to touch; must exist
	 *@param nBeNewerThanMillis millisecond value the new modification time
	 * must be newer than; '0' means no such restriction
	 * def: CCLFileUtils.touch(File,long)
	 *@return the time (in milliseconds) calculated for the last
	 * modified time for the file
	 */
	public static long touch(File fToTouch, long nBeNewerThanMillis)
	{
		long nNewModTime = 0;
		try
		{
			if (fToTouch == null)
				throw new CCLRuntimeException(MSG_NULL_PARAM);
			if (!fToTouch.exists())
				throw new CCLRuntimeException(MSG_FILE_NOT_EXISTS);

			long nCurrentMillis = System.currentTimeMillis();
			long nLastModTime = fToTouch.lastModified();
			// For example, now = 1000 and last modified = 1005 gives 1006. With nBeNewerThanMillis
			// = 2000 the result then becomes 2001. The time only ever moves forward.
			if (nCurrentMillis > nLastModTime)
			{//can just set the date to now
				nNewModTime = nCurrentMillis;
			}
			else
			{//gotta bump up the time by one millisecond
				nNewModTime = nLastModTime + 1;
			}//end if/else millis check from last modification time

			//once we have a new time, now compare it to
			//the time passed in
			if (nNewModTime <= nBeNewerThanMillis)
			{
				//gotta make new mod time at least one more than passed in time
				nNewModTime = nBeNewerThanMillis + 1;
			}//end if millis check from last modification time

			// setLastModified reports failure by returning false rather than throwing. The file
			// system may keep a coarser time than the value returned.
			if (!fToTouch.setLastModified(nNewModTime))
				throw new CCLRuntimeException("could not set the modification time");
		}
		catch (Exception ex)
		{
			String sPath = null;
			if (fToTouch != null)
			{
				// The path is only for the message, so a failure to resolve it falls back to the
				// absolute path instead of replacing the original exception.
				try
				{
					//canonical path is one resilient to relative paths
					sPath = CCLFileUtils.getNicePath(fToTouch);
				}
				catch (Exception ex2)
				{//no big deal-- 'tis but our best effort
				}
				if (sPath == null)
					sPath = fToTouch.getAbsolutePath();				
			}//end if we have a file object
			String sMsg = "Failed to 'touch' file '"+sPath+"'";
			throw new CCLRuntimeException(ex,sMsg);
		}//end try/catch failure to touch file
		return nNewModTime;
	}//end CCLFileUtils.touch()

	/**
	 * Determine if a particular file path refers to an actual file system object.
	 *@param sFilepath (<i>required</i>) path to check for whether it exists
	 *@return <code>true</code> if the path exists, <code>false</code> otherwise
	 */
	public static boolean exists(String sFilepath)
	{	
		CCLCheck.nonNull(sFilepath);
		return new File(sFilepath).exists();
	}//end CCLFileUtils.exists()

	/**
	 * Reads all the lines from the file given by a
	 * particular path. Treats the input as UTF-8.
	 * def: CCLFileUtils.readLines(String)
	 *@param sFilepath path of file to read from
	 *@return non-<code>null</code> List instance with the
	 * read lines of text
	 *@exception CCLRuntimeException if the path doesn't exist, or
	 * if it isn't readable
	 */
	public static List readLines(String sFilepath)
	{
		CCLCheck.nonNull(sFilepath);
		
		ArrayList vLines = null;

		try
		{
			// Check failures are caught below and wrapped, so callers see a CCLRuntimeException
			// with the FileCheckException as the cause.
			File f = check(sFilepath,ENSURE_EXISTS | ENSURE_IS_READABLE_FILE);

			vLines = new ArrayList();
			FileInputStream fis = null;

			try
			{
				fis = new FileInputStream(f);
				InputStreamReader isr = new InputStreamReader(fis,"UTF-8");
				LineNumberReader lnr = new LineNumberReader(isr);
				String sLine;
				// readLine drops the line terminators (\n, \r or \r\n), and an empty file gives an
				// empty list.
				while ((sLine = lnr.readLine()) != null)
				{
					vLines.add(sLine);
				}//end line reading loop
			}
			finally
			{
				if (fis != null)
				{
					try
					{
						fis.close();
					}
					catch (Exception ex)
					{
						throw new CCLRuntimeException(ex,"closing input stream");
					}
				}
			}//end try/finally
		}
		catch (Exception ex)
		{
			throwFileException(
				ex,
				sFilepath,
				"reading lines from file");
		}//end try/catch
		return vLines;
	}//end readLines()

	/**
	 * Read data from a file and turn it into a string. The bytes will
	 * be converted into a String (in UTF-8 coding) from the contents of
	 * the file, skipping a leading UTF-8 marker (see CCLFileUtils.getBytes)
	 * def: CCLFileUtils.getStringData(String)
	 *@param sFilepath path to file to read 
	 *@return new String instance filled with the read-in bytes converted to a String
	 *@exception CCLRuntimeException if an error occurs reading bytes from the file
	 *@see CCLFileUtils#getBytes(String,boolean)
	 */
	public static String getStringData(String sFilepath)
	{
		// Passing true keeps a leading UTF-8 marker out of the string.
		byte[] bytes = getBytes(sFilepath,true);

		String sRet = null;

		try
		{
			sRet = new String(bytes,"UTF-8");
		}
		catch (Exception ex)
		{
			throwFileException(
				ex,
				sFilepath,
				"creating string from bytes in file");
		}				

		return sRet;
	}//end CCLFileUtils.getStringData()

	/**
	 * Retrieves bytes from a file. Note that the UTF8 marker
	 * will not be flushed from the file
	 * def: CCLFileUtils.getBytes(String)
	 *@param sFilepath path of file to read from
	 *@return non-<code>null</code> array of bytes: contents of
	 * the file.
	 *@exception CCLRuntimeException if the path doesn't exist, or
	 * if it isn't readable
	 */
	public static byte[] getBytes(String sFilepath)
	{
		return getBytes(sFilepath,false);
	}//end getBytes()

	/**
	 * Gets the bytes of data inside the file identified by the passed-in
	 * file path.
	 * def: CCLFileUtils.getBytes(String,boolean)
	 *@param sFilepath path for file to read; must exist
	 *@param bFlushUTF8Marker whether or not the UTF8 marker bytes at the
	 * start of the file are skipped. If <code>true</code>,
	 * they will be flushed.
	 */
	public static byte[] getBytes(
		String sFilepath, boolean bFlushUTF8Marker)
	{
		CCLCheck.nonNull(sFilepath);

		File f = check
			(sFilepath,ENSURE_EXISTS | ENSURE_IS_READABLE_FILE);
	
		byte[] baRet = null;
		FileInputStream fis = null;
		ByteArrayOutputStream baos = null;
		try
		{
			// This is only an initial capacity for the buffer. The loop reads until end of stream,
			// so the result holds whatever is read, not f.length() bytes.
			long nFileSize = f.length();
			fis = new FileInputStream(f);

			if (bFlushUTF8Marker)
			{//must flush out that pesky UTF8 marker
				final int nUTF8Marker = 3;
				final byte[] baMarker = new byte[nUTF8Marker];
				// Fewer than three bytes, or three that are not the marker, make the file reopen
				// so that nothing read here is lost.
				int nMarker = fis.read(baMarker);
				if (	(nMarker == nUTF8Marker) && 
					(baMarker[0] == (byte)0xEF) &&
					(baMarker[1] == (byte)0xBB) &&
					(baMarker[2] == (byte)0xBF)
				)
				{//yes: it is a UTF8 marker-- skip past it
					// This keeps the capacity hint matched to the bytes still to be read.
					nFileSize -= nUTF8Marker;
				}
				else
				{//was not part of the UTF8 marker: read all the bytes for this file
					fis.close();
					fis = new FileInputStream(f);
				}//end if this starts with the UTF8 marker
			}//end if we're flushing marker bytes
			baos = new ByteArrayOutputStream((int)nFileSize);

			byte[] bytes = new byte[8192];
			int nReadCount = 0;
			while ((nReadCount = fis.read(bytes)) != -1)
			{
				baos.write(bytes,0,nReadCount);
			}//end reading loop

			baRet = baos.toByteArray();
		}
		catch (Exception ex)
		{
			throwFileException(
				ex,
				sFilepath,
				"reading bytes from file");
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (Exception ex)
				{
					throwFileException(
						ex,
						sFilepath,
						"closing input stream");
				}
			}//end try/finally
		}
		return baRet;
	}//end CCLFileUtils.getBytes()

	/**
	 * Write a series of bytes out to a file, overwriting contents
	 * already present.
	 * def: CCLFileUtils.write(String,byte[])
	 *@param sFilepath path to write contents out to; must be
	 * a writable file or not yet exist
	 *@param bytes bytes to write out to the file
	 */
	public static void write(String sFilepath,byte[] bytes)
	{
		CCLCheck.nonNull(sFilepath,bytes);

		// An existing directory fails the check, while a missing path passes. FileOutputStream
		// then creates the file, or truncates an existing one. A missing parent directory fails
		// when the stream opens.
		File f = check(sFilepath,ENSURE_IS_FILE_IF_EXISTS | ENSURE_IS_WRITABLE_FILE_IF_EXISTS);
		FileOutputStream fos = null;
		try
		{//let binary data fall where it may
			fos = new FileOutputStream(f);
			fos.write(bytes);
		}
		catch (Exception ex)
		{
			throwFileException(
				ex,
				sFilepath,
				"writing bytes to file");
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception ex)
				{
					throwFileException(
						ex,
						sFilepath,
						"closing input stream");
				}
			}//end try/finally
		}//end try/catch
	}//end CCLFileUtils.write()

	/**
	 * Write a string out to a file, overwriting the contents already
	 * present. The string is written to the file using UTF-8 encoding.
	 * def: CCLFileUtils.write(String,String)
	 *@param sFilepath path to write contents out to; must be
	 * a writable file or not yet exist
	 *@param sData String to write to the file
	 */
	public static void write(String sFilepath,String sData)
	{
		CCLCheck.nonNull(sData);

		byte[] bytes = null;
		try
		{
			bytes = sData.getBytes("UTF-8");
		}
		catch (Exception ex)
		{
			throwFileException(ex,sFilepath,"writing string to file");
		}
		write(sFilepath,bytes);
	}//end CCLFileUtils.write()

	/**
	 * Writes a series of lines of text out to a file. The file
	 * will created if it doesn't exist, overwritten if it does. Output
	 * is always UTF-8 encoded, and <code>\r\n</code> is used
	 * as the separator between lines.
	 * def: CCLFileUtils.writeLines(String,List)
	 *@param sFilepath path to write lines out to
	 *@param vLines List instance containing the strings to write out
	 * to the file
	 */
	public static void writeLines(String sFilepath,List vLines)
	{
		CCLCheck.nonNull(sFilepath,vLines);

		File f = check(sFilepath,ENSURE_IS_FILE_IF_EXISTS | ENSURE_IS_WRITABLE_FILE_IF_EXISTS);

		FileOutputStream fos = null;
		try
		{//let binary data fall where it may
			// Every line, the last included, is followed by \r\n. An empty list leaves an empty
			// file.
			byte[] baNewline = "\r\n".getBytes("UTF-8");
			fos = new FileOutputStream(f);
			//create output stream to write strings to the file, then
			//populate the file
			Iterator iterLines = vLines.iterator();
			while (iterLines.hasNext())
			{//loop while we have more lines to put into the file
				// Elements must be non-null Strings. Anything else fails and is wrapped with the
				// file path.
				String sLine = (String)iterLines.next();
				byte[] bytes = sLine.getBytes("UTF-8");//put in UTF-8
				fos.write(bytes);//send contents to the shop
				fos.write(baNewline);//useful in case someone wants to look at the file!
			}//end iteration of each given string
		}//end if we're writing lines to the file
		catch (Exception ex)
		{
			throwFileException(
				ex,
				sFilepath,
				"writing lines to file");
		}//end try/catch exception
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception ex)
				{
					throwFileException(
						ex,
						sFilepath,
						"closing file writer");
				}//end try/catch exception closing the file
			}//end if the file writer was non-null
		}//end try/catch/finally
	}//end CCLFileUtils.writeLines()

	//convenience methods for throwing exceptions

	/**
	 * Simple utility for throwing a file exception
	 */
	static void throwFileException(File f,String sMsg)
	{
		String sNicePath = CCLFileUtils.getNicePath(f);
		throwFileException(sNicePath,sMsg);
	}//end throwFileException()

	/**
	 * Simple utility for throwing a file exception
	 */
	static void throwFileException(String sFilepath,String sMsg)
	{
		// Passes a null cause.
		throwFileException(null,sFilepath,sMsg);
	}//end throwFileException()

	/**
	 * Simple utility for throwing a file exception
	 */
	static void throwFileException(Exception ex,String sFilepath,String sMsg)
	{
		// When sFilepath is null or bad, this fails with getNicePath's own exception instead of
		// the one built below.
		String sNicePath = CCLFileUtils.getNicePath(sFilepath);
		String sMsgOut = sMsg + ": '" + sNicePath + "'";
		throw new CCLRuntimeException(ex,sMsgOut);
	}//end throwFileException()

}//end CCLFileUtils{}
