/*
 * Tests CCLProperties by writing property files into a temporary folder, chaining them with
 * loadAndChain and checking what the chain answers. The first test covers variable substitution
 * across files, typed lookups with defaults, indexed keys, size, the source path and the raw proxy
 * from getProperties. The second covers boolean parsing of stream input and the errors raised by
 * load and chainToProperties. The third covers turning a command-line argument array into
 * properties.
 */
package com.norbevia.ccl4j.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLNotImplementedException;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 17: properties loaded from files, chained, with variables, typed and indexed lookups. */
public class CCLPropertiesTest {

	/**
	 * JUnit creates a fresh directory for each test and deletes it afterwards, so files written by
	 * one test never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns the full path so a test can pass it to loadAndChain and compare it with
	 * getLoadedFromFilepath.
	 */
	private String write(String sName, String sContent) {
		String sPath = CCLFileUtils.join(tmp.getRoot().getPath(), sName);
		CCLFileUtils.write(sPath, sContent);
		return sPath;
	}

	@Test
	public void chainedFilesAnswerLookupsWithVariablesTypesAndIndexes() {
		// Only the base file defines home, and the user file refers to it as ${home}, so resolving
		// data depends on the chain.
		String sBase = write("base.properties", "home=/opt/app\nport=80\nname=base\nlog=${home}/log\nitem.1=one\nitem.2=two\n");
		String sUser = write("user.properties", "name=user\ndebug=yes\nport=8080\ndata=${home}/data\n");

		CCLProperties props = CCLProperties.loadAndChain(null, sBase);
		props = CCLProperties.loadAndChain(props, sUser);
		// A missing file is not an error for loadAndChain, which hands back the same instance
		// unchanged.
		assertSame(props, CCLProperties.loadAndChain(props, CCLFileUtils.join(tmp.getRoot().getPath(), "none.properties")));

		// Both files define name and port, and the file chained last wins.
		assertEquals("user", props.getProperty("name"));
		assertEquals("/opt/app/log", props.getProperty("log"));
		assertEquals("/opt/app/data", props.getProperty("data"));
		assertEquals("fallback", props.getProperty("none", "fallback"));
		assertEquals(8080, props.getIntProperty("port", 1));
		assertEquals(1, props.getIntProperty("none", 1));
		assertTrue(props.getBoolProperty("debug", false));
		assertTrue(props.getBoolProperty("none", true));
		assertEquals("two", props.getIndexedProperty("item", 2));
		assertEquals(Arrays.asList("one", "two"), props.getIndexedProperties("item"));
		assertEquals(Arrays.asList("one"), props.getIndexedProperties("item", 1));
		assertTrue(props.containsKey("home"));
		// Eight distinct keys: the base file's six plus debug and data, which only the user file
		// adds; name and port are shared.
		assertEquals(8, props.size());
		assertEquals(sUser, props.getLoadedFromFilepath());

		// The proxy shows only the last file's four raw entries, with no chain lookup and no
		// variable resolution.
		Properties proxy = props.getProperties();
		assertNull(proxy.getProperty("home"));
		assertEquals("${home}/data", proxy.getProperty("data"));
		assertEquals(4, proxy.size());
		try {
			// Any exception other than CCLNotImplementedException also fails the test.
			proxy.load(new ByteArrayInputStream(new byte[0]));
			fail("the proxy was loaded");
		}
		catch (CCLNotImplementedException ex) {
			// expected
		}
		catch (Exception ex) {
			fail(ex.toString());
		}
	}

	@Test
	public void booleansStreamsAndLoadErrors() {
		// Encoded as ISO-8859-1, the encoding Properties.load uses for byte streams.
		CCLProperties props = CCLProperties.loadAndChain(null,
			new ByteArrayInputStream("a=T\nb=n\nc=maybe\nd=0\n".getBytes(StandardCharsets.ISO_8859_1)));
		assertTrue(props.getBoolProperty("a", false));
		assertFalse(props.getBoolProperty("b", true));
		// An unrecognised value such as maybe yields false rather than the supplied default true.
		assertFalse(props.getBoolProperty("c", true));
		assertFalse(props.getBoolProperty("d", true));

		// Starting from null with a missing file gives an empty set, while load on an instance
		// throws.
		assertTrue(CCLProperties.loadAndChain(null, CCLFileUtils.join(tmp.getRoot().getPath(), "none.properties")).isEmpty());
		try {
			new CCLProperties().load(CCLFileUtils.join(tmp.getRoot().getPath(), "none.properties"));
			fail("loaded a missing file");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
		try {
			CCLProperties chained = new CCLProperties();
			chained.chainToProperties(new Properties());
			// The first chain to a plain Properties is accepted, and a second chainToProperties on
			// the same object must throw.
			chained.chainToProperties(new Properties());
			fail("chained beyond a java.util.Properties");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	@Test
	public void commandArgumentsBecomeProperties() {
		// A dash option takes the following word as its value, -v is followed by another option so
		// it gets "", and a bare word becomes a key with an empty value.
		CCLProperties props = CCLProperties.getCommandArgsAsProperties(new String[] {"-in", "a.xml", "-v", "-out", "b.xml", "extra"});
		assertEquals("a.xml", props.getProperty("in"));
		assertEquals("", props.getProperty("v"));
		assertEquals("b.xml", props.getProperty("out"));
		assertEquals("", props.getProperty("extra"));
		assertEquals(4, props.size());
	}
}
