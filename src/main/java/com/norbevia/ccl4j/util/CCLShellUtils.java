package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.io.File;

/**
 * Command-line shell utilities.
 */
public final class CCLShellUtils
	{
	/**
	 * 1024 * 1024 = 1048576 bytes: a source of that size or larger goes through nioCopyFile,
	 * anything smaller through the 4096-byte buffer loop.
	 */
	private static final long FILE_CHANNEL_COPY_SIZE_MINIMUM = 1024 * 1024;
	
	private CCLShellUtils()
		{
		}
	
	public static void ensureFileExists(String sPath)
		{
		CCLCheck.nonNull(sPath);
		java.io.File fPath = new java.io.File(sPath);
		if ((fPath.exists() == false))
			{
			String sNicePath = CCLFileUtils.getNicePath(fPath.getPath());
			throw new CCLRuntimeException("File path does not exist: '" + sNicePath + "'");
			}
		}
	
	
	
	public static void ensureFileNotPresent(String sPath)
		{
		// A null or invalid path does nothing here, whereas the File overload throws on null.
		if (CCLCheck.isValidString(sPath))
			{
			java.io.File fPath = new java.io.File(sPath);
			ensureFileNotPresent(fPath);
			}
		}
	
	
	/**
	 * Ensures the given file does not exist. If it does exist, it is deleted
	 * (recursively, for a directory). A null file is rejected with an exception.
	 */
	public static void ensureFileNotPresent(java.io.File f)
		{
		//if it cannot be deleted, and still exists, an exception is thrown.
		if (f == null)
			throw new CCLRuntimeException("null parameter");
		if (f.exists())
			{
			deletePath(f);
			}//if
		}
	
	
	private static void deletePath(java.io.File fPath)
		{
		if (fPath.isDirectory() && !java.nio.file.Files.isSymbolicLink(fPath.toPath()))
			{
			//we delete recursively the directory path (a link to a directory is deleted as a link)
			deleteDirectory(fPath);
			}
		else
			{
			deleteSingle(fPath);
			}
		}
	
	
	private static void deleteDirectory(java.io.File fDir)
		{
		// listFiles returns null on an I/O error; then nothing inside is removed and deleteSingle
		// below throws if the directory is still there.
		java.io.File[] vFiles = fDir.listFiles();
		for (int i = 0; vFiles != null && i < vFiles.length; i++)
			{
			java.io.File f = vFiles[i];
			deletePath(f);
			}//for
		// Children go first because File.delete fails on a non-empty directory.
		deleteSingle(fDir);
		}//deleteDirectory.
	
	
	private static void deleteSingle(java.io.File f)
		{
		boolean bDeleted = f.delete();
		// A false return with the file already gone is treated as success.
		if (bDeleted == false && f.exists())  //only throw if it is still there
			throw new CCLRuntimeException("could not delete '" + f.getAbsolutePath() + "'");
		}//deleteSingle
	
	/**
	 * Returns true if the platform this library is running under is a Win32 platform.
	 */
	public static boolean isWin32Platform()
		{
		boolean isWin32 = false;
		String osName = System.getProperty("os.name").toLowerCase();
		String osArch = System.getProperty("os.arch").toLowerCase();
		
		// os.arch describes the running JVM, so "x86" counts as Win32 and "amd64" as Win64; a
		// 32-bit JVM on 64-bit Windows is reported as Win32.
		if (osArch != null &&
			osName != null &&
			osName.indexOf("windows") != -1 &&
			osArch.indexOf("64") == -1)
			{
			isWin32 = true;
			}
		return isWin32;
		}
	
	/**
	 * Returns true if the platform this library is running under is a Win64 platform.
	 */
	public static boolean isWin64Platform()
		{
		boolean isWin64 = false;
		String osName = System.getProperty("os.name").toLowerCase();
		String osArch = System.getProperty("os.arch").toLowerCase();
		
		if(osName != null &&
		   osArch != null &&
		   osName.indexOf("windows") != -1 &&
		   osArch.indexOf("64") != -1)
			{
			isWin64 = true;
			}
		return isWin64;
		}
	
	/**
	 * Copies one file to another file, creating the 'to' file if it does not exist.
	 * If the existing file exists, it is overwritten.
	 */
	public static void copyFile(String sFromFile, String sToFile)
		{
		CCLCheck.validString(sFromFile);
		CCLCheck.validString(sToFile);
		copyFile(new java.io.File(sFromFile), new java.io.File(sToFile));
		}

	/**
	 * Copies one file to another file, creating the 'to' file if it does not exist.
	 * If the existing file exists, it is overwritten.
	 *
	 * @param fFrom [in] -- the file from which to copy to the file specified by 'fTo'.
	 * @param fTo [in] -- the file to which the source file is copied
	 */
	public static void copyFile(java.io.File fFrom, java.io.File fTo)
		{
		CCLCheck.nonNull(fFrom, fTo);
		java.io.FileInputStream from = null;
		java.io.FileOutputStream  to = null;
		try
			{
			int flags = 0;
			CCLFileUtils.check(fFrom, flags);

			if (fTo.exists() == false)
				{
				//then make it.
				if (fTo.isAbsolute())  // only make it if it is absolute
					fTo.createNewFile();
				}			
			from = new java.io.FileInputStream (fFrom);
			// Opening the output stream truncates an existing target before the copy starts.
			to = new java.io.FileOutputStream (fTo);

			long fileSize = fFrom.length();
			if (fFrom.length() >= FILE_CHANNEL_COPY_SIZE_MINIMUM)
				{
				nioCopyFile(from, to, fileSize);
				}
			else
				{
				copyFile(from, to);
				}

			from.close();
			to.close();
			}catch (Exception ex)
			{
			// Closed again here because an exception can skip the closes above; close errors are
			// ignored so the original cause is what gets rethrown.
			try
				{
				if (from != null) from.close();
				if (to != null) to.close();
				}catch (java.io.IOException exClose)
				{
				}
			throw new CCLRuntimeException(ex, "copying file. from='" + fFrom.getPath() + "' to='" + fTo.getPath() + "'");
			}
		}//copyFile

	
	private static void copyFile(java.io.FileInputStream from, java.io.FileOutputStream  to) throws java.io.IOException
		{
		byte[] buffer = new byte[4096];
		int bytes_read;

		while ((bytes_read = from.read(buffer)) != -1)
			{
			to.write(buffer, 0, bytes_read);
			}//while
		}
	
	
	/**
	 * NIO-based file copy subroutine -- used for files of at least FILE_CHANNEL_COPY_SIZE_MINIMUM
	 */
	private static void nioCopyFile(java.io.FileInputStream source_fis, java.io.FileOutputStream target_fos, long size) throws java.io.IOException
		{
		java.nio.channels.FileChannel source = source_fis.getChannel();
		java.nio.channels.FileChannel target = target_fos.getChannel();

		long block_size = Math.min(64*1024, size);
		long position = 0;
		long remaining_count = size;
		do{
			// transferTo may move fewer bytes than asked, so position advances by the actual
			// count; it writes at the target channel's current position. Example: a 204800-byte
			// file takes three 65536-byte calls and a fourth that moves the last 8192 bytes.
			long count = source.transferTo(position, block_size, target);
		    position += count;
		    remaining_count -= count;
		   }while (remaining_count > 0);
		}
	
	/**
	 * returns true if path A is newer than path B. Note: path A may either be a file or a directory.
	 * @param sReferencePath [in] -- The reference path, that should be newer than the other path, for a 'true' return value.
	 * @param sPossiblyNewerPath [in] -- if the last-mod time is equal to or greater than sReferencePath then false is returned
	 *
	 * @return true if the last-mod time of sReferencePath[A] is newer than[B] sPossiblyNewerPath.
	 * A boolean 'true' is returned if B does not exist: returns true. If A does not exist, then an exception
	 * is thrown. Equality returns false.
	 */
	public static boolean isPathNewer(String sReferencePath, String sPossiblyNewerPath)
		{
		boolean bRet = false;
		CCLCheck.nonNull(sReferencePath, sPossiblyNewerPath);
		java.io.File fA = new java.io.File(sReferencePath);
		if (fA.exists() == false)
			throw new CCLRuntimeException("Reference path must exist: '" + CCLFileUtils.getNicePath(sReferencePath) + "'");
		java.io.File fB = new java.io.File(sPossiblyNewerPath);
		if (fB.exists() == false)
			{
			bRet = true; //return true if B does not exist
			}
		else
			{
			long nLastModA = fA.lastModified();
			long nLastModB = fB.lastModified();
			// Strictly newer: equal timestamps give false. File.lastModified gives 0 when the time
			// cannot be read.
			if (nLastModA > nLastModB)
				bRet = true;
			}
		return bRet;
		}
	
	
	//////////////////////////////////////////////////////////////////////////
	
	public static interface IDirectoryWalkCallback
		{
		void walking(Object arg, String sStartingDir, String sRelDirpath, String[] vFilenames);
		}
	
	
	public static void walk(String sStartingDir, IDirectoryWalkCallback cb, Object arg)
		{
		CCLCheck.nonNull(sStartingDir, cb);
		// The root is reported with the relative path "."; a subdirectory a/b below it is reported
		// as "./a/b", built with File.separator.
		walk(sStartingDir, ".", cb, arg);
		}
	
	
	private static void walk(String sStartingDir, String sRelDirpath, IDirectoryWalkCallback cb, Object arg)
		{
	    java.io.File fStartingDir = new java.io.File(sStartingDir);
	    // A starting path that is not a directory produces no callback at all.
	    if (fStartingDir.isDirectory())
	    	{
			String[] vFilenames = fStartingDir.list();
			if (vFilenames == null)
				return; // a directory that cannot be listed is skipped
			// The callback gets every name in the directory, files and subdirectories alike,
			// before any subdirectory is walked.
			cb.walking(arg, sStartingDir, sRelDirpath, vFilenames);
	        for (int i = 0; i < vFilenames.length; i++)
	        	{
	            String sFilename = vFilenames[i];
                if (sFilename != null)
                	{
	                String sNewSegments = File.separator + sFilename;
					String sPath = CCLFileUtils.join(sStartingDir, sNewSegments);
					if (CCLFileUtils.isDirectory(sPath))
						{
						String sRelPath = sRelDirpath + sNewSegments;
	                    walk(sPath, sRelPath, cb, arg);
                    	}
                	}
	        	}
	    	}
		}
	
	

	}//CCLShellUtils
