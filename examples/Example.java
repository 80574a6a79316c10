import com.norbevia.ccl4j.bibus.CAMCookie;
import com.norbevia.ccl4j.bibus.CAMCookieFactory;
import com.norbevia.ccl4j.exceptions.CCLException;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.resource.CCLResource;
import com.norbevia.ccl4j.resource.CCLResourceManager;

/**
 * A short tour of ccl4j: localized messages from CCL message files, a localized
 * exception and a CAM cookie. Run it from the project folder (see README.md).
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String sMessagesDir = "examples/messages";
        CCLResourceManager mgr = new CCLResourceManager(new String[] {"notes"}, sMessagesDir, null, null);
        mgr.setLoadFromMsgsdk(true, sMessagesDir);

        CCLMsgParam user = new CCLMsgParam("user", "Ada");
        CCLResource en = mgr.getResourceForLanguage("en");
        CCLResource fr = mgr.getResourceForLanguage("fr");
        System.out.println("en: " + en.get("greet", user));
        System.out.println("fr: " + fr.get("greet", user));

        CCLException ex = new CCLException("note.missing", new CCLMsgParam("note", "groceries"));
        System.out.println("exception (fr): " + ex.getMessage(fr));

        CAMCookie cookie = CAMCookieFactory.createCAMCookie("MjsxMDE6dXNlcjQyOzE7MzswOw");
        System.out.println("cookie: " + cookie.asXMLString());
    }
}
