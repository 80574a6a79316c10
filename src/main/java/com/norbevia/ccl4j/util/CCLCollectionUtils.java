package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Utility methods for Collections and Collection-related need
 * 
 */
public class CCLCollectionUtils
{
	/**
	 * No constructor for utility class
	 */
	private CCLCollectionUtils()
	{
	}

	/**
	 * returns a Collection instance loaded with the contents of an iterator
	 * 
	 * @param iter
	 *            the iterator to copy contents from; may be <code>null</code>
	 * @return a newly-created Collection instance
	 */
	public static Collection collectionFromIterator(Iterator iter) 
	{
		// Same as passing a null class: the result is always a new ArrayList, empty when iter is
		// null.
		return collectionFromIterator(iter,null);
	}//end collectionFromIterator()

	/**
	 * returns a ArrayList with the contents of an iterator
	 * 
	 * @param iter
	 *            the iterator to copy contents from; may be <code>null</code>
	 * @return newly-created ArrayList, loaded with the iterator contents
	 */
	public static ArrayList arrayListFromIterator(Iterator iter) 
	{
		// The cast holds because a null class makes collectionFromIterator create an ArrayList.
		return (ArrayList)collectionFromIterator(iter,null);//specify null as the class of the collection to instantiate
	}//end arrayListFromIterator()

	/**
	 * returns a Collection instance loaded with the contents of an iterator
	 * 
	 * @param iter
	 *            the iterator to copy contents from; may be <code>null</code>
	 * @param clsNewColl
	 *            the class of Collection instance to create; should be a descendent of
	 *            Collection and should have a zero-argument constructor
	 * @return newly-created Collection instance, loaded with the iterator
	 *            contents
	 */
	public static Collection collectionFromIterator(Iterator iter,Class clsNewColl) 
	{
		Collection collRet = null;

        if (clsNewColl != null)
        {//calling method has specified a particular type of collection
            try
            {
            		// The cast sits inside the try, so a class that is not a Collection fails the
            		// same way as one without an accessible no-argument constructor: wrapped in a
            		// CCLRuntimeException.
            		collRet = (Collection)clsNewColl.newInstance();
            }
            catch (Exception iex)
            {
            		throw new CCLRuntimeException(iex,"creating instance of class '"+clsNewColl.getName()+"'");
            }
        }
        else
        {//didn't specify type of new collection: just create an ArrayList
            collRet = new ArrayList();
        }//end if/else-- did we create a new Collection? 

        if (iter != null)
        {//iterator sent in from calling method-- put contents into new Collection
            // This drains the iterator, so the caller cannot reuse it afterwards. For a Set class,
            // repeated elements are kept once.
            while (iter.hasNext())
            { 
                Object obj = iter.next();
                collRet.add(obj);
            }//end while the iterator has more elements
        }//end if we were sent something to convert to a Collection

		return collRet;
	}//end collectionFromIterator()

	/**
	 * gets the elements of a Collection, sorted in ascending order as determined by compareTo() method
	 * after sorting them, it returns them in an ArrayList because a Set implementation need not support
	 * direct access to its elements. Duplicate elements appear only once.
	 * @param coll the collection contents
	 * @return new ArrayList instance containing the elements in sorted order
	 */
	public static ArrayList getSortedList(Collection coll)
	{
		ArrayList vSorted = null;
		
		if (coll != null)
		{//pump collection contents into sorted set
			// Natural ordering applies, so elements must be non-null and mutually comparable or
			// the TreeSet constructor throws. Elements whose compareTo returns 0 collapse, so [3,
			// 1, 3, 2] becomes [1, 2, 3].
			TreeSet setStrings = new TreeSet(coll);
			vSorted = new ArrayList(setStrings);//get a new list with the stuff from the set
		}
		else 
			vSorted = new ArrayList();//empty list
		
		return vSorted;
	}//end getSortedList()
}//end CCLCollectionUtils{}
