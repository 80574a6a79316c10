package com.norbevia.ccl4j.html;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Named HTML entities and the characters they stand for.
 * Entities are deliminated with '&' and ';'
 */
public final class CCLHTMLEntities {

    /**
     * Private so the class is never instantiated; all state and behaviour is static.
     */
    private CCLHTMLEntities() {
        // nothing to do here
    }

    /**
     * Thrown by both lookups when a name has no mapping. It keeps the failing name so a caller can
     * report it or fall back to the literal text without parsing the message.
     */
    public static class UnrecognizedHTMLEntityException extends CCLRuntimeException {

        /**
         * Kept fixed so the serialized form stays compatible. Changing it makes instances
         * serialized under the old value fail to deserialize with InvalidClassException.
         */
        static final long serialVersionUID = -6073112437005673186L;
        /**
         * Not transient, so the name is part of the serialized form. It holds the name exactly as
         * passed to the lookup, which may be null.
         */
        private String _sEntity;

        /* package */ UnrecognizedHTMLEntityException(String sMsg, String sEntity) {
            // Only a message is passed up; there is no cause, because the failure is a missing key
            // rather than a caught exception.
            super(sMsg);
            // Stored as given, without trimming or adding delimiters.
            _sEntity = sEntity;
        }

        /**
         * Returns the name as the caller passed it, possibly null, with no '&' or ';' added.
         */
        public String getHTMLEntity() {
            return _sEntity;
        }
    }


    /**
     * XML-related entities.
     */
    public static final String quot_ENTITY = "quot";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final String quot_STRING = "\"";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final char quot_CHAR = '\"';

    /**
     * see {@link #quot_ENTITY}
     */
    public static final String amp_ENTITY = "amp";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final String amp_STRING = "&";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final char amp_CHAR = '&';

    /**
     * see {@link #quot_ENTITY}
     */
    public static final String lt_ENTITY = "lt";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final String lt_STRING = "<";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final char lt_CHAR = '<';

    /**
     * see {@link #quot_ENTITY}
     */
    public static final String gt_ENTITY = "gt";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final String gt_STRING = ">";
    /**
     * see {@link #quot_ENTITY}
     */
    public static final char gt_CHAR = '>';

    /**
     * Entities for the ISO 8859-1 (Latin-1) character set
     */
    public static final String nbsp_ENTITY = "nbsp"; // no-break space = non-breaking space, U+00A0 "NBSP"
    /**
     * see {@link #nbsp_ENTITY}
     */
    public static final String nbsp_STRING = "\u00A0";
    /**
     * see {@link #nbsp_ENTITY}
     */
    public static final char nbsp_CHAR = '\u00A0';

    public static final String iexcl_ENTITY = "iexcl"; // inverted exclamation mark, U+00A1 ISOnum
    /**
     * see {@link #iexcl_ENTITY}
     */
    public static final String iexcl_STRING = "\u00A1";
    /**
     * see {@link #iexcl_ENTITY}
     */
    public static final char iexcl_CHAR = '\u00A1';

    public static final String cent_ENTITY = "cent"; // cent sign, U+00A2 ISOnum
    /**
     * see {@link #cent_ENTITY}
     */
    public static final String cent_STRING = "\u00A2";
    /**
     * see {@link #cent_ENTITY}
     */
    public static final char cent_CHAR = '\u00A2';

    public static final String pound_ENTITY = "pound"; // pound sign, U+00A3 ISOnum
    /**
     * see {@link #pound_ENTITY}
     */
    public static final String pound_STRING = "\u00A3";
    /**
     * see {@link #pound_ENTITY}
     */
    public static final char pound_CHAR = '\u00A3';

    public static final String curren_ENTITY = "curren"; // currency sign, U+00A4 ISOnum
    /**
     * see {@link #curren_ENTITY}
     */
    public static final String curren_STRING = "\u00A4";
    /**
     * see {@link #curren_ENTITY}
     */
    public static final char curren_CHAR = '\u00A4';

    public static final String yen_ENTITY = "yen"; // "YEN" yen sign = yuan sign, U+00A5 ISOnum
    /**
     * see {@link #yen_ENTITY}
     */
    public static final String yen_STRING = "\u00A5";
    /**
     * see {@link #yen_ENTITY}
     */
    public static final char yen_CHAR = '\u00A5';

    public static final String brvbar_ENTITY = "brvbar"; // broken bar = broken vertical bar, U+00A6  ISOnum
    /**
     * see {@link #brvbar_ENTITY}
     */
    public static final String brvbar_STRING = "\u00A6";
    /**
     * see {@link #brvbar_ENTITY}
     */
    public static final char brvbar_CHAR = '\u00A6';

    public static final String sect_ENTITY = "sect"; // section sign, U+00A7  ISOnum
    /**
     * see {@link #sect_ENTITY}
     */
    public static final String sect_STRING = "\u00A7";
    /**
     * see {@link #sect_ENTITY}
     */
    public static final char sect_CHAR = '\u00A7';

    /**
     * This is the spacing diaeresis, a standalone character, not the combining one. NFKC
     * normalization turns it into a space followed by U+0308, so normalized text no longer
     * contains uml_CHAR.
     */
    public static final String uml_ENTITY = "uml"; // diaeresis = spacing diaeresis u+00A8 ISOdia
    /**
     * see {@link #uml_ENTITY}
     */
    public static final String uml_STRING = "\u00A8";
    /**
     * see {@link #uml_ENTITY}
     */
    public static final char uml_CHAR = '\u00A8';

    public static final String copy_ENTITY = "copy"; // copyright sign, U+00A9 ISOnum
    /**
     * see {@link #copy_ENTITY}
     */
    public static final String copy_STRING = "\u00A9";
    /**
     * see {@link #copy_ENTITY}
     */
    public static final char copy_CHAR = '\u00A9';

    public static final String ordf_ENTITY = "ordf"; // feminine ordinal indicator, U+00AA ISOnum
    /**
     * see {@link #ordf_ENTITY}
     */
    public static final String ordf_STRING = "\u00AA";
    /**
     * see {@link #ordf_ENTITY}
     */
    public static final char ordf_CHAR = '\u00AA';

    public static final String laquo_ENTITY = "laquo"; // left-pointing double angle quotation mark =
    // left pointing guillemet, U+00AB ISOnum
    /**
     * see {@link #laquo_ENTITY}
     */
    public static final String laquo_STRING = "\u00AB";
    /**
     * see {@link #laquo_ENTITY}
     */
    public static final char laquo_CHAR = '\u00AB';

    /**
     * Exact-match key. "notin" resolves separately to U+2209, so a caller must pass the whole name
     * between the delimiters, not a prefix.
     */
    public static final String not_ENTITY = "not"; // not sign, U+00AC ISOnum
    /**
     * see {@link #not_ENTITY}
     */
    public static final String not_STRING = "\u00AC";
    /**
     * see {@link #not_ENTITY}
     */
    public static final char not_CHAR = '\u00AC';

    /**
     * The soft hyphen usually shows only at a line break. Text decoded from "&shy;" can look
     * identical to text without it while String.equals returns false.
     */
    public static final String shy_ENTITY = "shy"; // soft hyphen = discretionary hyphen, U+00AD  ISOnum
    /**
     * see {@link #shy_ENTITY}
     */
    public static final String shy_STRING = "\u00AD";
    /**
     * see {@link #shy_ENTITY}
     */
    public static final char shy_CHAR = '\u00AD';

    public static final String reg_ENTITY = "reg"; // registered sign = registered trade mark sign, U+00AE
    // ISOnum
    /**
     * see {@link #reg_ENTITY}
     */
    public static final String reg_STRING = "\u00AE";
    /**
     * see {@link #reg_ENTITY}
     */
    public static final char reg_CHAR = '\u00AE';

    public static final String macr_ENTITY = "macr"; // macron = spacing macron = overline = APL overbar,
    // U+00AF ISOdia
    /**
     * see {@link #macr_ENTITY}
     */
    public static final String macr_STRING = "\u00AF";
    /**
     * see {@link #macr_ENTITY}
     */
    public static final char macr_CHAR = '\u00AF';

    public static final String deg_ENTITY = "deg"; // degree sign, U+00B0 ISOnum
    /**
     * see {@link #deg_ENTITY}
     */
    public static final String deg_STRING = "\u00B0";
    /**
     * see {@link #deg_ENTITY}
     */
    public static final char deg_CHAR = '\u00B0';

    public static final String plusmn_ENTITY = "plusmn"; // plus-minus sign = plus-or-minus sign, U+00B1
    // ISOnum
    /**
     * see {@link #plusmn_ENTITY}
     */
    public static final String plusmn_STRING = "\u00B1";
    /**
     * see {@link #plusmn_ENTITY}
     */
    public static final char plusmn_CHAR = '\u00B1';

    /**
     * Character.isDigit returns false for sup2, sup3 and sup1 because they are not decimal digits,
     * while Character.getNumericValue returns 2, 3 and 1. NFKC normalization replaces them with
     * the ASCII digits.
     */
    public static final String sup2_ENTITY = "sup2"; // superscript two = superscript digit two = squared,
    // U+00B2 ISOnum
    /**
     * see {@link #sup2_ENTITY}
     */
    public static final String sup2_STRING = "\u00B2";
    /**
     * see {@link #sup2_ENTITY}
     */
    public static final char sup2_CHAR = '\u00B2';

    public static final String sup3_ENTITY = "sup3"; // IDEM superscript three = superscript digit three =
    // cubed, U+00B3 ISOnum
    /**
     * see {@link #sup3_ENTITY}
     */
    public static final String sup3_STRING = "\u00B3";
    /**
     * see {@link #sup3_ENTITY}
     */
    public static final char sup3_CHAR = '\u00B3';

    public static final String acute_ENTITY = "acute"; // acute accent = spacing acute, U+00B4 ISOdia
    /**
     * see {@link #acute_ENTITY}
     */
    public static final String acute_STRING = "\u00B4";
    /**
     * see {@link #acute_ENTITY}
     */
    public static final char acute_CHAR = '\u00B4';

    /**
     * The micro sign is a different character from mu U+03BC. Character.toUpperCase maps it to
     * U+039C, the Greek capital mu, and NFKC maps it to U+03BC. Case-folding or normalizing
     * decoded text can therefore turn micro into mu.
     */
    public static final String micro_ENTITY = "micro"; // micro sign, U+00B5 ISOnum
    /**
     * see {@link #micro_ENTITY}
     */
    public static final String micro_STRING = "\u00B5";
    /**
     * see {@link #micro_ENTITY}
     */
    public static final char micro_CHAR = '\u00B5';

    public static final String para_ENTITY = "para"; // "PILCROW SIGN" = paragraph sign, U+00B6 ISOnum
    /**
     * see {@link #para_ENTITY}
     */
    public static final String para_STRING = "\u00B6";
    /**
     * see {@link #para_ENTITY}
     */
    public static final char para_CHAR = '\u00B6';

    public static final String middot_ENTITY = "middot"; // middle dot = Georgian comma "MIDDLE DOT"
    // U+00B7 ISOnum
    /**
     * see {@link #middot_ENTITY}
     */
    public static final String middot_STRING = "\u00B7";
    /**
     * see {@link #middot_ENTITY}
     */
    public static final char middot_CHAR = '\u00B7';

    public static final String cedil_ENTITY = "cedil"; // cedilla = spacing cedilla, U+00B8 ISOdia
    /**
     * see {@link #cedil_ENTITY}
     */
    public static final String cedil_STRING = "\u00B8";
    /**
     * see {@link #cedil_ENTITY}
     */
    public static final char cedil_CHAR = '\u00B8';

    public static final String sup1_ENTITY = "sup1"; // superscript one = superscript digit one, U+00B9 ISOnum
    /**
     * see {@link #sup1_ENTITY}
     */
    public static final String sup1_STRING = "\u00B9";
    /**
     * see {@link #sup1_ENTITY}
     */
    public static final char sup1_CHAR = '\u00B9';

    public static final String ordm_ENTITY = "ordm"; // masculine ordinal indicator, U+00BA ISOnum
    /**
     * see {@link #ordm_ENTITY}
     */
    public static final String ordm_STRING = "\u00BA";
    /**
     * see {@link #ordm_ENTITY}
     */
    public static final char ordm_CHAR = '\u00BA';

    public static final String raquo_ENTITY = "raquo"; // right-pointing double angle quotation mark =
    // right pointing guillemet, U+00BB ISOnum
    /**
     * see {@link #raquo_ENTITY}
     */
    public static final String raquo_STRING = "\u00BB";
    /**
     * see {@link #raquo_ENTITY}
     */
    public static final char raquo_CHAR = '\u00BB';

    /**
     * This is one character, not three. Character.getNumericValue returns -2 for it, meaning it
     * has no non-negative integer value. NFKC expands it to the three characters '1', U+2044 and
     * '4', and frac12 and frac34 behave the same way.
     */
    public static final String frac14_ENTITY = "frac14"; // vulgar fraction one quarter = fraction one quarter,
    // U+00BC ISOnum
    /**
     * see {@link #frac14_ENTITY}
     */
    public static final String frac14_STRING = "\u00BC";
    /**
     * see {@link #frac14_ENTITY}
     */
    public static final char frac14_CHAR = '\u00BC';

    public static final String frac12_ENTITY = "frac12"; // vulgar fraction one half = fraction one half,
    // U+00BD ISOnum
    /**
     * see {@link #frac12_ENTITY}
     */
    public static final String frac12_STRING = "\u00BD";
    /**
     * see {@link #frac12_ENTITY}
     */
    public static final char frac12_CHAR = '\u00BD';

    public static final String frac34_ENTITY = "frac34"; // vulgar fraction three quarters = fraction three
    // quarters, U+00BE ISOnum
    /**
     * see {@link #frac34_ENTITY}
     */
    public static final String frac34_STRING = "\u00BE";
    /**
     * see {@link #frac34_ENTITY}
     */
    public static final char frac34_CHAR = '\u00BE';

    public static final String iquest_ENTITY = "iquest"; // inverted question mark = turned question mark,
    // U+00BF  ISOnum
    /**
     * see {@link #iquest_ENTITY}
     */
    public static final String iquest_STRING = "\u00BF";
    /**
     * see {@link #iquest_ENTITY}
     */
    public static final char iquest_CHAR = '\u00BF';

    /**
     * The capital and small forms are separate keys that differ only in the first letter's case.
     * "Agrave" gives U+00C0 and "agrave" gives U+00E0.
     */
    public static final String Agrave_ENTITY = "Agrave"; // latin capital letter A with grave = latin capital
                                                         // letter A grave, U+00C0 ISOlat1
    /**
     * see {@link #Agrave_ENTITY}
     */
    public static final String Agrave_STRING = "\u00C0";
    /**
     * see {@link #Agrave_ENTITY}
     */
    public static final char Agrave_CHAR = '\u00C0';

    public static final String Aacute_ENTITY = "Aacute"; // latin capital letter A with acute, U+00C1 ISOlat1
    /**
     * see {@link #Aacute_ENTITY}
     */
    public static final String Aacute_STRING = "\u00C1";
    /**
     * see {@link #Aacute_ENTITY}
     */
    public static final char Aacute_CHAR = '\u00C1';

    public static final String Acirc_ENTITY = "Acirc"; // latin capital letter A with circumflex, U+00C2
                                                       // ISOlat1
    /**
     * see {@link #Acirc_ENTITY}
     */
    public static final String Acirc_STRING = "\u00C2";
    /**
     * see {@link #Acirc_ENTITY}
     */
    public static final char Acirc_CHAR = '\u00C2';

    public static final String Atilde_ENTITY = "Atilde"; // latin capital letter A with tilde, U+00C3 ISOlat1
    /**
     * see {@link #Atilde_ENTITY}
     */
    public static final String Atilde_STRING = "\u00C3";
    /**
     * see {@link #Atilde_ENTITY}
     */
    public static final char Atilde_CHAR = '\u00C3';

    public static final String Auml_ENTITY = "Auml"; // latin capital letter A with diaeresis, U+00C4 ISOlat1
    /**
     * see {@link #Auml_ENTITY}
     */
    public static final String Auml_STRING = "\u00C4";
    /**
     * see {@link #Auml_ENTITY}
     */
    public static final char Auml_CHAR = '\u00C4';

    public static final String Aring_ENTITY = "Aring"; // latin capital letter A with ring above = latin
                                                       // capital letter A ring, U+00C5 ISOlat1
    /**
     * see {@link #Aring_ENTITY}
     */
    public static final String Aring_STRING = "\u00C5";
    /**
     * see {@link #Aring_ENTITY}
     */
    public static final char Aring_CHAR = '\u00C5';

    public static final String AElig_ENTITY = "AElig"; // latin capital letter AE = latin capital ligature AE,
    // U+00C6 ISOlat1
    /**
     * see {@link #AElig_ENTITY}
     */
    public static final String AElig_STRING = "\u00C6";
    /**
     * see {@link #AElig_ENTITY}
     */
    public static final char AElig_CHAR = '\u00C6';

    public static final String Ccedil_ENTITY = "Ccedil"; // latin capital letter C with cedilla, U+00C7 ISOlat1
    /**
     * see {@link #Ccedil_ENTITY}
     */
    public static final String Ccedil_STRING = "\u00C7";
    /**
     * see {@link #Ccedil_ENTITY}
     */
    public static final char Ccedil_CHAR = '\u00C7';

    public static final String Egrave_ENTITY = "Egrave"; // latin capital letter E with grave, U+00C8 ISOlat1
    /**
     * see {@link #Egrave_ENTITY}
     */
    public static final String Egrave_STRING = "\u00C8";
    /**
     * see {@link #Egrave_ENTITY}
     */
    public static final char Egrave_CHAR = '\u00C8';

    public static final String Eacute_ENTITY = "Eacute"; // latin capital letter E with acute, U+00C9 ISOlat1
    /**
     * see {@link #Eacute_ENTITY}
     */
    public static final String Eacute_STRING = "\u00C9";
    /**
     * see {@link #Eacute_ENTITY}
     */
    public static final char Eacute_CHAR = '\u00C9';

    public static final String Ecirc_ENTITY = "Ecirc"; // latin capital letter E with circumflex, U+00CA ISOlat1
    /**
     * see {@link #Ecirc_ENTITY}
     */
    public static final String Ecirc_STRING = "\u00CA";
    /**
     * see {@link #Ecirc_ENTITY}
     */
    public static final char Ecirc_CHAR = '\u00CA';

    public static final String Euml_ENTITY = "Euml"; // latin capital letter E with diaeresis, U+00CB ISOlat1
    /**
     * see {@link #Euml_ENTITY}
     */
    public static final String Euml_STRING = "\u00CB";
    /**
     * see {@link #Euml_ENTITY}
     */
    public static final char Euml_CHAR = '\u00CB';

    public static final String Igrave_ENTITY = "Igrave"; // latin capital letter I with grave, U+00CC ISOlat1
    /**
     * see {@link #Igrave_ENTITY}
     */
    public static final String Igrave_STRING = "\u00CC";
    /**
     * see {@link #Igrave_ENTITY}
     */
    public static final char Igrave_CHAR = '\u00CC';

    public static final String Iacute_ENTITY = "Iacute"; // latin capital letter I with acute, U+00CD ISOlat1
    /**
     * see {@link #Iacute_ENTITY}
     */
    public static final String Iacute_STRING = "\u00CD";
    /**
     * see {@link #Iacute_ENTITY}
     */
    public static final char Iacute_CHAR = '\u00CD';

    public static final String Icirc_ENTITY = "Icirc"; // latin capital letter I with circumflex, U+00CE ISOlat1
    /**
     * see {@link #Icirc_ENTITY}
     */
    public static final String Icirc_STRING = "\u00CE";
    /**
     * see {@link #Icirc_ENTITY}
     */
    public static final char Icirc_CHAR = '\u00CE';

    public static final String Iuml_ENTITY = "Iuml"; // latin capital letter I with diaeresis, U+00CF ISOlat1
    /**
     * see {@link #Iuml_ENTITY}
     */
    public static final String Iuml_STRING = "\u00CF";
    /**
     * see {@link #Iuml_ENTITY}
     */
    public static final char Iuml_CHAR = '\u00CF';

    /**
     * The all-capital name is the key. "ETH" gives U+00D0, "eth" gives U+00F0, and "Eth" throws;
     * THORN and thorn follow the same pattern.
     */
    public static final String ETH_ENTITY = "ETH"; // latin capital letter ETH, U+00D0 ISOlat1
    /**
     * see {@link #ETH_ENTITY}
     */
    public static final String ETH_STRING = "\u00D0";
    /**
     * see {@link #ETH_ENTITY}
     */
    public static final char ETH_CHAR = '\u00D0';

    public static final String Ntilde_ENTITY = "Ntilde"; // latin capital letter N with tilde, U+00D1 ISOlat1
    /**
     * see {@link #Ntilde_ENTITY}
     */
    public static final String Ntilde_STRING = "\u00D1";
    /**
     * see {@link #Ntilde_ENTITY}
     */
    public static final char Ntilde_CHAR = '\u00D1';

    public static final String Ograve_ENTITY = "Ograve"; // latin capital letter O with grave, U+00D2 ISOlat1
    /**
     * see {@link #Ograve_ENTITY}
     */
    public static final String Ograve_STRING = "\u00D2";
    /**
     * see {@link #Ograve_ENTITY}
     */
    public static final char Ograve_CHAR = '\u00D2';

    public static final String Oacute_ENTITY = "Oacute"; // latin capital letter O with acute, U+00D3 ISOlat1
    /**
     * see {@link #Oacute_ENTITY}
     */
    public static final String Oacute_STRING = "\u00D3";
    /**
     * see {@link #Oacute_ENTITY}
     */
    public static final char Oacute_CHAR = '\u00D3';

    public static final String Ocirc_ENTITY = "Ocirc"; // latin capital letter O with circumflex, U+00D4 ISOlat1
    /**
     * see {@link #Ocirc_ENTITY}
     */
    public static final String Ocirc_STRING = "\u00D4";
    /**
     * see {@link #Ocirc_ENTITY}
     */
    public static final char Ocirc_CHAR = '\u00D4';

    public static final String Otilde_ENTITY = "Otilde"; // latin capital letter O with tilde, U+00D5 ISOlat1
    /**
     * see {@link #Otilde_ENTITY}
     */
    public static final String Otilde_STRING = "\u00D5";
    /**
     * see {@link #Otilde_ENTITY}
     */
    public static final char Otilde_CHAR = '\u00D5';

    public static final String Ouml_ENTITY = "Ouml"; // latin capital letter O with diaeresis, U+00D6 ISOlat1
    /**
     * see {@link #Ouml_ENTITY}
     */
    public static final String Ouml_STRING = "\u00D6";
    /**
     * see {@link #Ouml_ENTITY}
     */
    public static final char Ouml_CHAR = '\u00D6';

    /**
     * Not the ASCII letter 'x'; comparisons against 'x' never match this character.
     */
    public static final String times_ENTITY = "times"; // multiplication sign, U+00D7 ISOnum
    /**
     * see {@link #times_ENTITY}
     */
    public static final String times_STRING = "\u00D7";
    /**
     * see {@link #times_ENTITY}
     */
    public static final char times_CHAR = '\u00D7';

    public static final String Oslash_ENTITY = "Oslash"; // latin capital letter O with stroke  = latin
                                                         // capital letter O slash, U+00D8 ISOlat1
    /**
     * see {@link #Oslash_ENTITY}
     */
    public static final String Oslash_STRING = "\u00D8";
    /**
     * see {@link #Oslash_ENTITY}
     */
    public static final char Oslash_CHAR = '\u00D8';

    public static final String Ugrave_ENTITY = "Ugrave"; // latin capital letter U with grave, U+00D9 ISOlat1
    /**
     * see {@link #Ugrave_ENTITY}
     */
    public static final String Ugrave_STRING = "\u00D9";
    /**
     * see {@link #Ugrave_ENTITY}
     */
    public static final char Ugrave_CHAR = '\u00D9';

    public static final String Uacute_ENTITY = "Uacute"; // latin capital letter U with acute, U+00DA ISOlat1
    /**
     * see {@link #Uacute_ENTITY}
     */
    public static final String Uacute_STRING = "\u00DA";
    /**
     * see {@link #Uacute_ENTITY}
     */
    public static final char Uacute_CHAR = '\u00DA';

    public static final String Ucirc_ENTITY = "Ucirc"; // latin capital letter U with circumflex, U+00DB ISOlat1
    /**
     * see {@link #Ucirc_ENTITY}
     */
    public static final String Ucirc_STRING = "\u00DB";
    /**
     * see {@link #Ucirc_ENTITY}
     */
    public static final char Ucirc_CHAR = '\u00DB';

    public static final String Uuml_ENTITY = "Uuml"; // latin capital letter U with diaeresis, U+00DC ISOlat1
    /**
     * see {@link #Uuml_ENTITY}
     */
    public static final String Uuml_STRING = "\u00DC";
    /**
     * see {@link #Uuml_ENTITY}
     */
    public static final char Uuml_CHAR = '\u00DC';

    public static final String Yacute_ENTITY = "Yacute"; // latin capital letter Y with acute, U+00DD ISOlat1
    /**
     * see {@link #Yacute_ENTITY}
     */
    public static final String Yacute_STRING = "\u00DD";
    /**
     * see {@link #Yacute_ENTITY}
     */
    public static final char Yacute_CHAR = '\u00DD';

    public static final String THORN_ENTITY = "THORN"; // latin capital letter THORN, U+00DE ISOlat1
    /**
     * see {@link #THORN_ENTITY}
     */
    public static final String THORN_STRING = "\u00DE";
    /**
     * see {@link #THORN_ENTITY}
     */
    public static final char THORN_CHAR = '\u00DE';

    public static final String szlig_ENTITY = "szlig"; // latin small letter sharp s = ess-zed, U+00DF ISOlat1
    /**
     * see {@link #szlig_ENTITY}
     */
    public static final String szlig_STRING = "\u00DF";
    /**
     * see {@link #szlig_ENTITY}
     */
    public static final char szlig_CHAR = '\u00DF';

    public static final String agrave_ENTITY = "agrave"; // latin small letter a with grave = latin small letter a grave,
                                                         // U+00E0 ISOlat1
    /**
     * see {@link #agrave_ENTITY}
     */
    public static final String agrave_STRING = "\u00E0";
    /**
     * see {@link #agrave_ENTITY}
     */
    public static final char agrave_CHAR = '\u00E0';

    public static final String aacute_ENTITY = "aacute"; // latin small letter a with acute, U+00E1 ISOlat1
    /**
     * see {@link #aacute_ENTITY}
     */
    public static final String aacute_STRING = "\u00E1";
    /**
     * see {@link #aacute_ENTITY}
     */
    public static final char aacute_CHAR = '\u00E1';

    public static final String acirc_ENTITY = "acirc"; // latin small letter a with circumflex, U+00E2 ISOlat1
    /**
     * see {@link #acirc_ENTITY}
     */
    public static final String acirc_STRING = "\u00E2";
    /**
     * see {@link #acirc_ENTITY}
     */
    public static final char acirc_CHAR = '\u00E2';

    public static final String atilde_ENTITY = "atilde"; // latin small letter a with tilde, U+00E3 ISOlat1
    /**
     * see {@link #atilde_ENTITY}
     */
    public static final String atilde_STRING = "\u00E3";
    /**
     * see {@link #atilde_ENTITY}
     */
    public static final char atilde_CHAR = '\u00E3';

    public static final String auml_ENTITY = "auml"; // latin small letter a with diaeresis, U+00E4 ISOlat1
    /**
     * see {@link #auml_ENTITY}
     */
    public static final String auml_STRING = "\u00E4";
    /**
     * see {@link #auml_ENTITY}
     */
    public static final char auml_CHAR = '\u00E4';

    public static final String aring_ENTITY = "aring"; // latin small letter a with ring above = latin
                                                       // small letter a ring, U+00E5 ISOlat1
    /**
     * see {@link #aring_ENTITY}
     */
    public static final String aring_STRING = "\u00E5";
    /**
     * see {@link #aring_ENTITY}
     */
    public static final char aring_CHAR = '\u00E5';

    public static final String aelig_ENTITY = "aelig"; // latin small letter ae = latin small ligature ae,
                                                       // U+00E6 ISOlat1
    /**
     * see {@link #aelig_ENTITY}
     */
    public static final String aelig_STRING = "\u00E6";
    /**
     * see {@link #aelig_ENTITY}
     */
    public static final char aelig_CHAR = '\u00E6';

    public static final String ccedil_ENTITY = "ccedil"; // latin small letter c with cedilla, U+00E7 ISOlat1
    /**
     * see {@link #ccedil_ENTITY}
     */
    public static final String ccedil_STRING = "\u00E7";
    /**
     * see {@link #ccedil_ENTITY}
     */
    public static final char ccedil_CHAR = '\u00E7';

    public static final String egrave_ENTITY = "egrave"; // latin small letter e with grave, U+00E8 ISOlat1
    /**
     * see {@link #egrave_ENTITY}
     */
    public static final String egrave_STRING = "\u00E8";
    /**
     * see {@link #egrave_ENTITY}
     */
    public static final char egrave_CHAR = '\u00E8';

    public static final String eacute_ENTITY = "eacute"; // latin small letter e with acute, U+00E9 ISOlat1
    /**
     * see {@link #eacute_ENTITY}
     */
    public static final String eacute_STRING = "\u00E9";
    /**
     * see {@link #eacute_ENTITY}
     */
    public static final char eacute_CHAR = '\u00E9';

    public static final String ecirc_ENTITY = "ecirc"; // latin small letter e with circumflex, U+00EA ISOlat1
    /**
     * see {@link #ecirc_ENTITY}
     */
    public static final String ecirc_STRING = "\u00EA";
    /**
     * see {@link #ecirc_ENTITY}
     */
    public static final char ecirc_CHAR = '\u00EA';

    public static final String euml_ENTITY = "euml"; // latin small letter e with diaeresis, U+00EB ISOlat1
    /**
     * see {@link #euml_ENTITY}
     */
    public static final String euml_STRING = "\u00EB";
    /**
     * see {@link #euml_ENTITY}
     */
    public static final char euml_CHAR = '\u00EB';

    public static final String igrave_ENTITY = "igrave"; // latin small letter i with grave, U+00EC ISOlat1
    /**
     * see {@link #igrave_ENTITY}
     */
    public static final String igrave_STRING = "\u00EC";
    /**
     * see {@link #igrave_ENTITY}
     */
    public static final char igrave_CHAR = '\u00EC';

    public static final String iacute_ENTITY = "iacute"; // latin small letter i with acute, U+00ED ISOlat1
    /**
     * see {@link #iacute_ENTITY}
     */
    public static final String iacute_STRING = "\u00ED";
    /**
     * see {@link #iacute_ENTITY}
     */
    public static final char iacute_CHAR = '\u00ED';

    public static final String icirc_ENTITY = "icirc"; // latin small letter i with circumflex, U+00EE ISOlat1
    /**
     * see {@link #icirc_ENTITY}
     */
    public static final String icirc_STRING = "\u00EE";
    /**
     * see {@link #icirc_ENTITY}
     */
    public static final char icirc_CHAR = '\u00EE';

    public static final String iuml_ENTITY = "iuml"; // latin small letter i with diaeresis, U+00EF ISOlat1
    /**
     * see {@link #iuml_ENTITY}
     */
    public static final String iuml_STRING = "\u00EF";
    /**
     * see {@link #iuml_ENTITY}
     */
    public static final char iuml_CHAR = '\u00EF';

    public static final String eth_ENTITY = "eth"; // latin small letter eth, U+00F0 ISOlat1
    /**
     * see {@link #eth_ENTITY}
     */
    public static final String eth_STRING = "\u00F0";
    /**
     * see {@link #eth_ENTITY}
     */
    public static final char eth_CHAR = '\u00F0';

    public static final String ntilde_ENTITY = "ntilde"; // latin small letter n with tilde, U+00F1 ISOlat1
    /**
     * see {@link #ntilde_ENTITY}
     */
    public static final String ntilde_STRING = "\u00F1";
    /**
     * see {@link #ntilde_ENTITY}
     */
    public static final char ntilde_CHAR = '\u00F1';

    public static final String ograve_ENTITY = "ograve"; // latin small letter o with grave, U+00F2 ISOlat1
    /**
     * see {@link #ograve_ENTITY}
     */
    public static final String ograve_STRING = "\u00F2";
    /**
     * see {@link #ograve_ENTITY}
     */
    public static final char ograve_CHAR = '\u00F2';

    public static final String oacute_ENTITY = "oacute"; // latin small letter o with acute, U+00F3 ISOlat1
    /**
     * see {@link #oacute_ENTITY}
     */
    public static final String oacute_STRING = "\u00F3";
    /**
     * see {@link #oacute_ENTITY}
     */
    public static final char oacute_CHAR = '\u00F3';

    public static final String ocirc_ENTITY = "ocirc"; // latin small letter o with circumflex, U+00F4 ISOlat1
    /**
     * see {@link #ocirc_ENTITY}
     */
    public static final String ocirc_STRING = "\u00F4";
    /**
     * see {@link #ocirc_ENTITY}
     */
    public static final char ocirc_CHAR = '\u00F4';

    public static final String otilde_ENTITY = "otilde"; // latin small letter o with tilde, U+00F5 ISOlat1
    /**
     * see {@link #otilde_ENTITY}
     */
    public static final String otilde_STRING = "\u00F5";
    /**
     * see {@link #otilde_ENTITY}
     */
    public static final char otilde_CHAR = '\u00F5';

    public static final String ouml_ENTITY = "ouml"; // latin small letter o with diaeresis, U+00F6 ISOlat1
    /**
     * see {@link #ouml_ENTITY}
     */
    public static final String ouml_STRING = "\u00F6";
    /**
     * see {@link #ouml_ENTITY}
     */
    public static final char ouml_CHAR = '\u00F6';

    public static final String divide_ENTITY = "divide"; // division sign, U+00F7 ISOnum
    /**
     * see {@link #divide_ENTITY}
     */
    public static final String divide_STRING = "\u00F7";
    /**
     * see {@link #divide_ENTITY}
     */
    public static final char divide_CHAR = '\u00F7';

    public static final String oslash_ENTITY = "oslash"; // latin small letter o with stroke, = latin small letter o slash,
                                                         // U+00F8 ISOlat1
    /**
     * see {@link #oslash_ENTITY}
     */
    public static final String oslash_STRING = "\u00F8";
    /**
     * see {@link #oslash_ENTITY}
     */
    public static final char oslash_CHAR = '\u00F8';

    public static final String ugrave_ENTITY = "ugrave"; // latin small letter u with grave, U+00F9 ISOlat1
    /**
     * see {@link #ugrave_ENTITY}
     */
    public static final String ugrave_STRING = "\u00F9";
    /**
     * see {@link #ugrave_ENTITY}
     */
    public static final char ugrave_CHAR = '\u00F9';

    public static final String uacute_ENTITY = "uacute"; // latin small letter u with acute, U+00FA ISOlat1
    /**
     * see {@link #uacute_ENTITY}
     */
    public static final String uacute_STRING = "\u00FA";
    /**
     * see {@link #uacute_ENTITY}
     */
    public static final char uacute_CHAR = '\u00FA';

    public static final String ucirc_ENTITY = "ucirc"; // latin small letter u with circumflex, U+00FB ISOlat1
    /**
     * see {@link #ucirc_ENTITY}
     */
    public static final String ucirc_STRING = "\u00FB";
    /**
     * see {@link #ucirc_ENTITY}
     */
    public static final char ucirc_CHAR = '\u00FB';

    public static final String uuml_ENTITY = "uuml"; // latin small letter u with diaeresis, U+00FC ISOlat1
    /**
     * see {@link #uuml_ENTITY}
     */
    public static final String uuml_STRING = "\u00FC";
    /**
     * see {@link #uuml_ENTITY}
     */
    public static final char uuml_CHAR = '\u00FC';

    public static final String yacute_ENTITY = "yacute"; // latin small letter y with acute, U+00FD ISOlat1
    /**
     * see {@link #yacute_ENTITY}
     */
    public static final String yacute_STRING = "\u00FD";
    /**
     * see {@link #yacute_ENTITY}
     */
    public static final char yacute_CHAR = '\u00FD';

    public static final String thorn_ENTITY = "thorn"; // latin small letter thorn with, U+00FE ISOlat1
    /**
     * see {@link #thorn_ENTITY}
     */
    public static final String thorn_STRING = "\u00FE";
    /**
     * see {@link #thorn_ENTITY}
     */
    public static final char thorn_CHAR = '\u00FE';

    /**
     * It is inside ISO-8859-1, but its capital form Yuml is U+0178. Character.toUpperCase
     * therefore takes it out of the single-byte range.
     */
    public static final String yuml_ENTITY = "yuml"; // latin small letter y with diaeresis, U+00FF ISOlat1
    /**
     * see {@link #yuml_ENTITY}
     */
    public static final String yuml_STRING = "\u00FF";
    /**
     * see {@link #yuml_ENTITY}
     */
    public static final char yuml_CHAR = '\u00FF';


    /*----------------------------------------------------------------------------------------*/
    // latin extended-B
    public static final String fnof_ENTITY = "fnof"; // latin small f with hook = function = florin, U+0192 ISOtech
    /**
     * see {@link #fnof_ENTITY}
     */
    public static final String fnof_STRING = "\u0192";
    /**
     * see {@link #fnof_ENTITY}
     */
    public static final char fnof_CHAR = '\u0192';

    /*----------------------------------------------------------------------------------------*/
    // greek
    public static final String Alpha_ENTITY = "Alpha"; // greek capital letter alpha, u+0391
    /**
     * see {@link #Alpha_ENTITY}
     */
    public static final String Alpha_STRING = "\u0391";
    /**
     * see {@link #Alpha_ENTITY}
     */
    public static final char Alpha_CHAR = '\u0391';

    /**
     * Greek capitals such as Alpha, Beta, Epsilon, Eta, Iota, Kappa, Mu, Nu, Rho, Tau, Chi and
     * Zeta can render like Latin letters but are different characters. Beta_CHAR never equals 'B'.
     */
    public static final String Beta_ENTITY = "Beta"; // greek capital letter beta, u+0392
    /**
     * see {@link #Beta_ENTITY}
     */
    public static final String Beta_STRING = "\u0392";
    /**
     * see {@link #Beta_ENTITY}
     */
    public static final char Beta_CHAR = '\u0392';

    public static final String Gamma_ENTITY = "Gamma"; // greek capital letter gamma, U+0393 ISOgrk3
    /**
     * see {@link #Gamma_ENTITY}
     */
    public static final String Gamma_STRING = "\u0393";
    /**
     * see {@link #Gamma_ENTITY}
     */
    public static final char Gamma_CHAR = '\u0393';

    public static final String Delta_ENTITY = "Delta"; // greek capital letter delta, U+0394 ISOgrk3
    /**
     * see {@link #Delta_ENTITY}
     */
    public static final String Delta_STRING = "\u0394";
    /**
     * see {@link #Delta_ENTITY}
     */
    public static final char Delta_CHAR = '\u0394';

    public static final String Epsilon_ENTITY = "Epsilon"; // greek capital letter epsilon, U+0395 ISOgrk3
    /**
     * see {@link #Epsilon_ENTITY}
     */
    public static final String Epsilon_STRING = "\u0395";
    /**
     * see {@link #Epsilon_ENTITY}
     */
    public static final char Epsilon_CHAR = '\u0395';

    public static final String Zeta_ENTITY = "Zeta"; // greek capital letter zeta, u+0396
    /**
     * see {@link #Zeta_ENTITY}
     */
    public static final String Zeta_STRING = "\u0396";
    /**
     * see {@link #Zeta_ENTITY}
     */
    public static final char Zeta_CHAR = '\u0396';

    public static final String Eta_ENTITY = "Eta"; // greek capital letter eta, u+0397
    /**
     * see {@link #Eta_ENTITY}
     */
    public static final String Eta_STRING = "\u0397";
    /**
     * see {@link #Eta_ENTITY}
     */
    public static final char Eta_CHAR = '\u0397';

    public static final String Theta_ENTITY = "Theta"; // greek capital letter theta, U+0398 ISOgrk3
    /**
     * see {@link #Theta_ENTITY}
     */
    public static final String Theta_STRING = "\u0398";
    /**
     * see {@link #Theta_ENTITY}
     */
    public static final char Theta_CHAR = '\u0398';

    public static final String Iota_ENTITY = "Iota"; // greek capital letter iota, U+0399
    /**
     * see {@link #Iota_ENTITY}
     */
    public static final String Iota_STRING = "\u0399";
    /**
     * see {@link #Iota_ENTITY}
     */
    public static final char Iota_CHAR = '\u0399';

    public static final String Kappa_ENTITY = "Kappa"; // greek capital letter kappa, u+039A
    /**
     * see {@link #Kappa_ENTITY}
     */
    public static final String Kappa_STRING = "\u039A";
    /**
     * see {@link #Kappa_ENTITY}
     */
    public static final char Kappa_CHAR = '\u039A';

    public static final String Lambda_ENTITY = "Lambda"; // greek capital letter lambda, U+039B ISOgrk3
    /**
     * see {@link #Lambda_ENTITY}
     */
    public static final String Lambda_STRING = "\u039B";
    /**
     * see {@link #Lambda_ENTITY}
     */
    public static final char Lambda_CHAR = '\u039B';

    public static final String Mu_ENTITY = "Mu"; // greek capital letter mu, U+039C
    /**
     * see {@link #Mu_ENTITY}
     */
    public static final String Mu_STRING = "\u039C";
    /**
     * see {@link #Mu_ENTITY}
     */
    public static final char Mu_CHAR = '\u039C';

    public static final String Nu_ENTITY = "Nu"; // greek capital letter nu, U+039D
    /**
     * see {@link #Nu_ENTITY}
     */
    public static final String Nu_STRING = "\u039D";
    /**
     * see {@link #Nu_ENTITY}
     */
    public static final char Nu_CHAR = '\u039D';

    public static final String Xi_ENTITY = "Xi"; // greek capital letter xi, U+039E ISOgrk3
    /**
     * see {@link #Xi_ENTITY}
     */
    public static final String Xi_STRING = "\u039E";
    /**
     * see {@link #Xi_ENTITY}
     */
    public static final char Xi_CHAR = '\u039E';

    /**
     * Looks like the Latin 'O' but is U+039F, so equality checks against 'O' fail.
     */
    public static final String Omicron_ENTITY = "Omicron"; // greek capital letter omicron, u+039F
    /**
     * see {@link #Omicron_ENTITY}
     */
    public static final String Omicron_STRING = "\u039F";
    /**
     * see {@link #Omicron_ENTITY}
     */
    public static final char Omicron_CHAR = '\u039F';

    public static final String Pi_ENTITY = "Pi"; // greek capital letter pi, U+03A0 ISOgrk3
    /**
     * see {@link #Pi_ENTITY}
     */
    public static final String Pi_STRING = "\u03A0";
    /**
     * see {@link #Pi_ENTITY}
     */
    public static final char Pi_CHAR = '\u03A0';

    public static final String Rho_ENTITY = "Rho"; // greek capital letter rho, u+03A1
    /**
     * see {@link #Rho_ENTITY}
     */
    public static final String Rho_STRING = "\u03A1";
    /**
     * see {@link #Rho_ENTITY}
     */
    public static final char Rho_CHAR = '\u03A1';

                        // there is no Sigmaf, and no U+03A2 character either
    public static final String Sigma_ENTITY = "Sigma"; // greek capital letter sigma, U+03A3 ISOgrk3
    /**
     * see {@link #Sigma_ENTITY}
     */
    public static final String Sigma_STRING = "\u03A3";
    /**
     * see {@link #Sigma_ENTITY}
     */
    public static final char Sigma_CHAR = '\u03A3';

    public static final String Tau_ENTITY = "Tau"; // greek capital letter tau, U+03A4
    /**
     * see {@link #Tau_ENTITY}
     */
    public static final String Tau_STRING = "\u03A4";
    /**
     * see {@link #Tau_ENTITY}
     */
    public static final char Tau_CHAR = '\u03A4';

    public static final String Upsilon_ENTITY = "Upsilon"; // greek capital letter upsilon, U+03A5 ISOgrk3
    /**
     * see {@link #Upsilon_ENTITY}
     */
    public static final String Upsilon_STRING = "\u03A5";
    /**
     * see {@link #Upsilon_ENTITY}
     */
    public static final char Upsilon_CHAR = '\u03A5';

    public static final String Phi_ENTITY = "Phi"; // greek capital letter phi, U+03A6 ISOgrk3
    /**
     * see {@link #Phi_ENTITY}
     */
    public static final String Phi_STRING = "\u03A6";
    /**
     * see {@link #Phi_ENTITY}
     */
    public static final char Phi_CHAR = '\u03A6';

    public static final String Chi_ENTITY = "Chi"; // greek capital letter chi, U+03A7
    /**
     * see {@link #Chi_ENTITY}
     */
    public static final String Chi_STRING = "\u03A7";
    /**
     * see {@link #Chi_ENTITY}
     */
    public static final char Chi_CHAR = '\u03A7';

    public static final String Psi_ENTITY = "Psi"; // greek capital letter psi, U+03A8 ISOgrk3
    /**
     * see {@link #Psi_ENTITY}
     */
    public static final String Psi_STRING = "\u03A8";
    /**
     * see {@link #Psi_ENTITY}
     */
    public static final char Psi_CHAR = '\u03A8';

    /**
     * NFC normalization maps the ohm sign U+2126 onto this character. Normalized text can
     * therefore contain Omega_CHAR where the source had the ohm sign.
     */
    public static final String Omega_ENTITY = "Omega"; // greek capital letter omega, U+03A9 ISOgrk3
    /**
     * see {@link #Omega_ENTITY}
     */
    public static final String Omega_STRING = "\u03A9";
    /**
     * see {@link #Omega_ENTITY}
     */
    public static final char Omega_CHAR = '\u03A9';

    public static final String alpha_ENTITY = "alpha"; // greek small letter alpha, U+03B1 ISOgrk3
    /**
     * see {@link #alpha_ENTITY}
     */
    public static final String alpha_STRING = "\u03B1";
    /**
     * see {@link #alpha_ENTITY}
     */
    public static final char alpha_CHAR = '\u03B1';

    public static final String beta_ENTITY = "beta"; // greek small letter beta, U+03B2 ISOgrk3
    /**
     * see {@link #beta_ENTITY}
     */
    public static final String beta_STRING = "\u03B2";
    /**
     * see {@link #beta_ENTITY}
     */
    public static final char beta_CHAR = '\u03B2';

    public static final String gamma_ENTITY = "gamma"; // greek small letter gamma, U+03B3 ISOgrk3
    /**
     * see {@link #gamma_ENTITY}
     */
    public static final String gamma_STRING = "\u03B3";
    /**
     * see {@link #gamma_ENTITY}
     */
    public static final char gamma_CHAR = '\u03B3';

    public static final String delta_ENTITY = "delta"; // greek small letter delta, U+03B4 ISOgrk3
    /**
     * see {@link #delta_ENTITY}
     */
    public static final String delta_STRING = "\u03B4";
    /**
     * see {@link #delta_ENTITY}
     */
    public static final char delta_CHAR = '\u03B4';

    public static final String epsilon_ENTITY = "epsilon"; // greek small letter epsilon, U+03B5 ISOgrk3
    /**
     * see {@link #epsilon_ENTITY}
     */
    public static final String epsilon_STRING = "\u03B5";
    /**
     * see {@link #epsilon_ENTITY}
     */
    public static final char epsilon_CHAR = '\u03B5';

                            // there is no small letter varepsilon in Unicode
    public static final String zeta_ENTITY = "zeta"; // greek small letter zeta, U+03B6 ISOgrk3
    /**
     * see {@link #zeta_ENTITY}
     */
    public static final String zeta_STRING = "\u03B6";
    /**
     * see {@link #zeta_ENTITY}
     */
    public static final char zeta_CHAR = '\u03B6';

    public static final String eta_ENTITY = "eta"; // greek small letter eta, U+03B7 ISOgrk3
    /**
     * see {@link #eta_ENTITY}
     */
    public static final String eta_STRING = "\u03B7";
    /**
     * see {@link #eta_ENTITY}
     */
    public static final char eta_CHAR = '\u03B7';

    public static final String theta_ENTITY = "theta"; // greek small letter theta, U+03B8 ISOgrk3
    /**
     * see {@link #theta_ENTITY}
     */
    public static final String theta_STRING = "\u03B8";
    /**
     * see {@link #theta_ENTITY}
     */
    public static final char theta_CHAR = '\u03B8';

    public static final String iota_ENTITY = "iota"; // greek small letter iota, U+03B9 ISOgrk3
    /**
     * see {@link #iota_ENTITY}
     */
    public static final String iota_STRING = "\u03B9";
    /**
     * see {@link #iota_ENTITY}
     */
    public static final char iota_CHAR = '\u03B9';

    public static final String kappa_ENTITY = "kappa"; // greek small letter kappa, U+03BA ISOgrk3
    /**
     * see {@link #kappa_ENTITY}
     */
    public static final String kappa_STRING = "\u03BA";
    /**
     * see {@link #kappa_ENTITY}
     */
    public static final char kappa_CHAR = '\u03BA';

    public static final String lambda_ENTITY = "lambda"; // greek small letter lambda, U+03BB
    /**
     * see {@link #lambda_ENTITY}
     */
    public static final String lambda_STRING = "\u03BB";
    /**
     * see {@link #lambda_ENTITY}
     */
    public static final char lambda_CHAR = '\u03BB';

    /**
     * A separate character from micro U+00B5, although the two can look alike. The keys "mu" and
     * "micro" never resolve to the same char.
     */
    public static final String mu_ENTITY = "mu"; // greek small letter mu, U+03BC ISOgrk3
    /**
     * see {@link #mu_ENTITY}
     */
    public static final String mu_STRING = "\u03BC";
    /**
     * see {@link #mu_ENTITY}
     */
    public static final char mu_CHAR = '\u03BC';

    public static final String nu_ENTITY = "nu"; // greek small letter nu, U+03BD ISOgrk3
    /**
     * see {@link #nu_ENTITY}
     */
    public static final String nu_STRING = "\u03BD";
    /**
     * see {@link #nu_ENTITY}
     */
    public static final char nu_CHAR = '\u03BD';

    public static final String xi_ENTITY = "xi"; // greek small letter xi, U+03BE ISOgrk3
    /**
     * see {@link #xi_ENTITY}
     */
    public static final String xi_STRING = "\u03BE";
    /**
     * see {@link #xi_ENTITY}
     */
    public static final char xi_CHAR = '\u03BE';

    public static final String omicron_ENTITY = "omicron"; // greek small letter omicron, U+03BF NEW
    /**
     * see {@link #omicron_ENTITY}
     */
    public static final String omicron_STRING = "\u03BF";
    /**
     * see {@link #omicron_ENTITY}
     */
    public static final char omicron_CHAR = '\u03BF';


    public static final String pi_ENTITY = "pi"; // greek small letter pi, U+03C0 ISOgrk3
    /**
     * see {@link #pi_ENTITY}
     */
    public static final String pi_STRING = "\u03C0";
    /**
     * see {@link #pi_ENTITY}
     */
    public static final char pi_CHAR = '\u03C0';

    public static final String rho_ENTITY = "rho"; // greek small letter rho, U+03C1 ISOgrk3
    /**
     * see {@link #rho_ENTITY}
     */
    public static final String rho_STRING = "\u03C1";
    /**
     * see {@link #rho_ENTITY}
     */
    public static final char rho_CHAR = '\u03C1';

    /**
     * String.toLowerCase can produce this final form from Sigma at the end of a word, whereas
     * Character.toLowerCase(Sigma_CHAR) always gives sigma U+03C3.
     */
    public static final String sigmaf_ENTITY = "sigmaf"; // greek small letter final sigma, U+03C2 ISOgrk3
    /**
     * see {@link #sigmaf_ENTITY}
     */
    public static final String sigmaf_STRING = "\u03C2";
    /**
     * see {@link #sigmaf_ENTITY}
     */
    public static final char sigmaf_CHAR = '\u03C2';

    /**
     * Character.toUpperCase maps both sigma and sigmaf to Sigma U+03A3, so upper-casing merges the
     * two forms.
     */
    public static final String sigma_ENTITY = "sigma"; // greek small letter sigma, U+03C3 ISOgrk3
    /**
     * see {@link #sigma_ENTITY}
     */
    public static final String sigma_STRING = "\u03C3";
    /**
     * see {@link #sigma_ENTITY}
     */
    public static final char sigma_CHAR = '\u03C3';

    public static final String tau_ENTITY = "tau"; // greek small letter tau, U+03C4 ISOgrk3
    /**
     * see {@link #tau_ENTITY}
     */
    public static final String tau_STRING = "\u03C4";
    /**
     * see {@link #tau_ENTITY}
     */
    public static final char tau_CHAR = '\u03C4';

    public static final String upsilon_ENTITY = "upsilon"; // greek small letter upsilon, U+03C5 ISOgrk3
    /**
     * see {@link #upsilon_ENTITY}
     */
    public static final String upsilon_STRING = "\u03C5";
    /**
     * see {@link #upsilon_ENTITY}
     */
    public static final char upsilon_CHAR = '\u03C5';

    public static final String phi_ENTITY = "phi"; // greek small letter phi, U+03C6 ISOgrk3
    /**
     * see {@link #phi_ENTITY}
     */
    public static final String phi_STRING = "\u03C6";
    /**
     * see {@link #phi_ENTITY}
     */
    public static final char phi_CHAR = '\u03C6';

    public static final String chi_ENTITY = "chi"; // greek small letter chi, U+03C7 ISOgrk3
    /**
     * see {@link #chi_ENTITY}
     */
    public static final String chi_STRING = "\u03C7";
    /**
     * see {@link #chi_ENTITY}
     */
    public static final char chi_CHAR = '\u03C7';

    public static final String psi_ENTITY = "psi"; // greek small letter psi, U+03C8 ISOgrk3
    /**
     * see {@link #psi_ENTITY}
     */
    public static final String psi_STRING = "\u03C8";
    /**
     * see {@link #psi_ENTITY}
     */
    public static final char psi_CHAR = '\u03C8';

    public static final String omega_ENTITY = "omega"; // greek small letter omega, U+03C9 ISOgrk3
    /**
     * see {@link #omega_ENTITY}
     */
    public static final String omega_STRING = "\u03C9";
    /**
     * see {@link #omega_ENTITY}
     */
    public static final char omega_CHAR = '\u03C9';

    /**
     * A distinct character from theta U+03B8; the keys "theta" and "thetasym" never give the same
     * char.
     */
    public static final String thetasym_ENTITY = "thetasym"; // greek small letter theta symbol, U+03D1 NEW
    /**
     * see {@link #thetasym_ENTITY}
     */
    public static final String thetasym_STRING = "\u03D1";
    /**
     * see {@link #thetasym_ENTITY}
     */
    public static final char thetasym_CHAR = '\u03D1';

    public static final String upsih_ENTITY = "upsih"; // greek upsilon with hook symbol, U+03D2 NEW
    /**
     * see {@link #upsih_ENTITY}
     */
    public static final String upsih_STRING = "\u03D2";
    /**
     * see {@link #upsih_ENTITY}
     */
    public static final char upsih_CHAR = '\u03D2';

    public static final String piv_ENTITY = "piv"; //  greek pi symbol, U+03D6 ISOgrk3
    /**
     * see {@link #piv_ENTITY}
     */
    public static final String piv_STRING = "\u03D6";
    /**
     * see {@link #piv_ENTITY}
     */
    public static final char piv_CHAR = '\u03D6';

/*----------------------------------------------------------------------------------------*/
// general punctuation

    public static final String bull_ENTITY = "bull"; // bullet = black small circle, U+2022 ISOpub
    /**
     * see {@link #bull_ENTITY}
     */
    public static final String bull_STRING = "\u2022";
    /**
     * see {@link #bull_ENTITY}
     */
    public static final char bull_CHAR = '\u2022';
                        // bullet is NOT the same as bullet operator, U+2219

    public static final String hellip_ENTITY = "hellip"; // horizontal ellipsis = three dot leader, U+2026 ISOpub
    /**
     * see {@link #hellip_ENTITY}
     */
    public static final String hellip_STRING = "\u2026";
    /**
     * see {@link #hellip_ENTITY}
     */
    public static final char hellip_CHAR = '\u2026';

    /**
     * Not the ASCII apostrophe U+0027 and not rsquo U+2019.
     */
    public static final String prime_ENTITY = "prime"; // prime = minutes = feet, U+2032 ISOtech
    /**
     * see {@link #prime_ENTITY}
     */
    public static final String prime_STRING = "\u2032";
    /**
     * see {@link #prime_ENTITY}
     */
    public static final char prime_CHAR = '\u2032';

    /**
     * Differs from "prime" only by case: "Prime" gives U+2033 and "prime" gives U+2032.
     */
    public static final String Prime_ENTITY = "Prime"; // double prime = seconds = inches, U+2033 ISOtech
    /**
     * see {@link #Prime_ENTITY}
     */
    public static final String Prime_STRING = "\u2033";
    /**
     * see {@link #Prime_ENTITY}
     */
    public static final char Prime_CHAR = '\u2033';

    /**
     * Distinct from macr U+00AF, although both are overlines.
     */
    public static final String oline_ENTITY = "oline"; // overline = spacing overscore, U+203E NEW
    /**
     * see {@link #oline_ENTITY}
     */
    public static final String oline_STRING = "\u203E";
    /**
     * see {@link #oline_ENTITY}
     */
    public static final char oline_CHAR = '\u203E';

    public static final String frasl_ENTITY = "frasl"; // fraction slash, U+2044 NEW
    /**
     * see {@link #frasl_ENTITY}
     */
    public static final String frasl_STRING = "\u2044";
    /**
     * see {@link #frasl_ENTITY}
     */
    public static final char frasl_CHAR = '\u2044';

    /**
     * Not the ASCII '~' U+007E. It sits here among the punctuation constants but is put into the
     * map with the latin extended-A group; its position has no effect.
     */
    public static final String tilde_ENTITY = "tilde"; // small tilde, U+02DC ISOdia
    /**
     * see {@link #tilde_ENTITY}
     */
    public static final String tilde_STRING = "\u02DC";
    /**
     * see {@link #tilde_ENTITY}
     */
    public static final char tilde_CHAR = '\u02DC';

/*----------------------------------------------------------------------------------------*/
// letter-like symbols

    public static final String weierp_ENTITY = "weierp"; // script capital P = power set = Weierstrass p, U+2118 ISOamso
    /**
     * see {@link #weierp_ENTITY}
     */
    public static final String weierp_STRING = "\u2118";
    /**
     * see {@link #weierp_ENTITY}
     */
    public static final char weierp_CHAR = '\u2118';

    public static final String image_ENTITY = "image"; // blackletter capital I = imaginary part, U+2111 ISOamso
    /**
     * see {@link #image_ENTITY}
     */
    public static final String image_STRING = "\u2111";
    /**
     * see {@link #image_ENTITY}
     */
    public static final char image_CHAR = '\u2111';

    public static final String real_ENTITY = "real"; // blackletter capital R = real part symbol, U+211C ISOamso
    /**
     * see {@link #real_ENTITY}
     */
    public static final String real_STRING = "\u211C";
    /**
     * see {@link #real_ENTITY}
     */
    public static final char real_CHAR = '\u211C';

    public static final String trade_ENTITY = "trade"; // trade mark sign, U+2122 ISOnum
    /**
     * see {@link #trade_ENTITY}
     */
    public static final String trade_STRING = "\u2122";
    /**
     * see {@link #trade_ENTITY}
     */
    public static final char trade_CHAR = '\u2122';

    public static final String alefsym_ENTITY = "alefsym"; // alef symbol = first transfinite cardinal, U+2135 NEW
    /**
     * see {@link #alefsym_ENTITY}
     */
    public static final String alefsym_STRING = "\u2135";
    /**
     * see {@link #alefsym_ENTITY}
     */
    public static final char alefsym_CHAR = '\u2135';
                        // alef symbol is NOT the same as hebrew letter alef, U+05D0 although the
                        // same glyph could be used to depict both characters

/*----------------------------------------------------------------------------------------*/
// arrows

    public static final String larr_ENTITY = "larr"; // leftwards arrow, U+2190 ISOnum
    /**
     * see {@link #larr_ENTITY}
     */
    public static final String larr_STRING = "\u2190";
    /**
     * see {@link #larr_ENTITY}
     */
    public static final char larr_CHAR = '\u2190';

    public static final String uarr_ENTITY = "uarr"; // upwards arrow, U+2191 ISOnum
    /**
     * see {@link #uarr_ENTITY}
     */
    public static final String uarr_STRING = "\u2191";
    /**
     * see {@link #uarr_ENTITY}
     */
    public static final char uarr_CHAR = '\u2191';

    public static final String rarr_ENTITY = "rarr"; // rightwards arrow, U+2192 ISOnum
    /**
     * see {@link #rarr_ENTITY}
     */
    public static final String rarr_STRING = "\u2192";
    /**
     * see {@link #rarr_ENTITY}
     */
    public static final char rarr_CHAR = '\u2192';

    public static final String darr_ENTITY = "darr"; // downwards arrow, U+2193 ISOnum
    /**
     * see {@link #darr_ENTITY}
     */
    public static final String darr_STRING = "\u2193";
    /**
     * see {@link #darr_ENTITY}
     */
    public static final char darr_CHAR = '\u2193';

    public static final String harr_ENTITY = "harr"; // left right arrow, U+2194 ISOamsa
    /**
     * see {@link #harr_ENTITY}
     */
    public static final String harr_STRING = "\u2194";
    /**
     * see {@link #harr_ENTITY}
     */
    public static final char harr_CHAR = '\u2194';

    public static final String crarr_ENTITY = "crarr"; // downwards arrow with corner leftwards = carriage return, U+21B5 NEW
    /**
     * see {@link #crarr_ENTITY}
     */
    public static final String crarr_STRING = "\u21B5";
    /**
     * see {@link #crarr_ENTITY}
     */
    public static final char crarr_CHAR = '\u21B5';

    /**
     * "lArr" and "larr" differ only by case and map to U+21D0 and U+2190; the same holds for uArr,
     * rArr, dArr and hArr against their single-arrow keys.
     */
    public static final String lArr_ENTITY = "lArr"; // leftwards double arrow, U+21D0 ISOtech
    /**
     * see {@link #lArr_ENTITY}
     */
    public static final String lArr_STRING = "\u21D0";
    /**
     * see {@link #lArr_ENTITY}
     */
    public static final char lArr_CHAR = '\u21D0';
                        // ISO 10646 does not say that lArr is the same as the 'is implied by'
                        // arrow but also does not have any other character for that function.
                        // So ? lArr can be used for 'is implied by' as ISOtech suggests

    public static final String uArr_ENTITY = "uArr"; // upwards double arrow, U+21D1 ISOamsa
    /**
     * see {@link #uArr_ENTITY}
     */
    public static final String uArr_STRING = "\u21D1";
    /**
     * see {@link #uArr_ENTITY}
     */
    public static final char uArr_CHAR = '\u21D1';

    public static final String rArr_ENTITY = "rArr"; // rightwards double arrow, U+21D2 ISOtech
    /**
     * see {@link #rArr_ENTITY}
     */
    public static final String rArr_STRING = "\u21D2";
    /**
     * see {@link #rArr_ENTITY}
     */
    public static final char rArr_CHAR = '\u21D2';
                        // ISO 10646 does not say this is the 'implies' character but does not have
                        // another character with this function so ? rArr can be used for 'implies'
                        // as ISOtech suggests

    public static final String dArr_ENTITY = "dArr"; // downwards double arrow, U+21D3 ISOamsa
    /**
     * see {@link #dArr_ENTITY}
     */
    public static final String dArr_STRING = "\u21D3";
    /**
     * see {@link #dArr_ENTITY}
     */
    public static final char dArr_CHAR = '\u21D3';

    public static final String hArr_ENTITY = "hArr"; // left right double arrow, U+21D4 ISOamsa
    /**
     * see {@link #hArr_ENTITY}
     */
    public static final String hArr_STRING = "\u21D4";
    /**
     * see {@link #hArr_ENTITY}
     */
    public static final char hArr_CHAR = '\u21D4';

/*----------------------------------------------------------------------------------------*/
// mathematical operators

    public static final String forall_ENTITY = "forall"; // for all, U+2200 ISOtech
    /**
     * see {@link #forall_ENTITY}
     */
    public static final String forall_STRING = "\u2200";
    /**
     * see {@link #forall_ENTITY}
     */
    public static final char forall_CHAR = '\u2200';

    public static final String part_ENTITY = "part"; // partial differential, U+2202 ISOtech
    /**
     * see {@link #part_ENTITY}
     */
    public static final String part_STRING = "\u2202";
    /**
     * see {@link #part_ENTITY}
     */
    public static final char part_CHAR = '\u2202';

    public static final String exist_ENTITY = "exist"; // there exists, U+2203 ISOtech
    /**
     * see {@link #exist_ENTITY}
     */
    public static final String exist_STRING = "\u2203";
    /**
     * see {@link #exist_ENTITY}
     */
    public static final char exist_CHAR = '\u2203';

    /**
     * The key is the word "empty", which resolves to the empty-set sign U+2205.
     */
    public static final String empty_ENTITY = "empty"; // empty set = null set, U+2205 ISOamso
    /**
     * see {@link #empty_ENTITY}
     */
    public static final String empty_STRING = "\u2205";
    /**
     * see {@link #empty_ENTITY}
     */
    public static final char empty_CHAR = '\u2205';

    public static final String nabla_ENTITY = "nabla"; // nabla = backward difference, U+2207 ISOtech
    /**
     * see {@link #nabla_ENTITY}
     */
    public static final String nabla_STRING = "\u2207";
    /**
     * see {@link #nabla_ENTITY}
     */
    public static final char nabla_CHAR = '\u2207';

    public static final String isin_ENTITY = "isin"; // element of, U+2208 ISOtech
    /**
     * see {@link #isin_ENTITY}
     */
    public static final String isin_STRING = "\u2208";
    /**
     * see {@link #isin_ENTITY}
     */
    public static final char isin_CHAR = '\u2208';

    public static final String notin_ENTITY = "notin"; // not an element of, U+2209 ISOtech
    /**
     * see {@link #notin_ENTITY}
     */
    public static final String notin_STRING = "\u2209";
    /**
     * see {@link #notin_ENTITY}
     */
    public static final char notin_CHAR = '\u2209';

    public static final String ni_ENTITY = "ni"; // contains as member, U+220B ISOtech
    /**
     * see {@link #ni_ENTITY}
     */
    public static final String ni_STRING = "\u220B";
    /**
     * see {@link #ni_ENTITY}
     */
    public static final char ni_CHAR = '\u220B';

    public static final String prod_ENTITY = "prod"; // n-ary product = product sign, U+220F ISOamsb
    /**
     * see {@link #prod_ENTITY}
     */
    public static final String prod_STRING = "\u220F";
    /**
     * see {@link #prod_ENTITY}
     */
    public static final char prod_CHAR = '\u220F';
                        // prod is NOT the same character as U+03A0 'greek capital letter pi' though
                        // the same glyph might be used for both

    public static final String sum_ENTITY = "sum"; // n-ary sumation, U+2211 ISOamsb
    /**
     * see {@link #sum_ENTITY}
     */
    public static final String sum_STRING = "\u2211";
    /**
     * see {@link #sum_ENTITY}
     */
    public static final char sum_CHAR = '\u2211';
                        // sum is NOT the same character as U+03A3 'greek capital letter sigma'
                        // though the same glyph might be used for both

    public static final String minus_ENTITY = "minus"; // minus sign, U+2212 ISOtech
    /**
     * see {@link #minus_ENTITY}
     */
    public static final String minus_STRING = "\u2212";
    /**
     * see {@link #minus_ENTITY}
     */
    public static final char minus_CHAR = '\u2212';

    /**
     * Not the ASCII asterisk U+002A.
     */
    public static final String lowast_ENTITY = "lowast"; // asterisk operator, U+2217 ISOtech
    /**
     * see {@link #lowast_ENTITY}
     */
    public static final String lowast_STRING = "\u2217";
    /**
     * see {@link #lowast_ENTITY}
     */
    public static final char lowast_CHAR = '\u2217';

    public static final String radic_ENTITY = "radic"; // square root = radical sign, U+221A ISOtech
    /**
     * see {@link #radic_ENTITY}
     */
    public static final String radic_STRING = "\u221A";
    /**
     * see {@link #radic_ENTITY}
     */
    public static final char radic_CHAR = '\u221A';

    public static final String prop_ENTITY = "prop"; // proportional to, U+221D ISOtech
    /**
     * see {@link #prop_ENTITY}
     */
    public static final String prop_STRING = "\u221D";
    /**
     * see {@link #prop_ENTITY}
     */
    public static final char prop_CHAR = '\u221D';

    public static final String infin_ENTITY = "infin"; // infinity, U+221E ISOtech
    /**
     * see {@link #infin_ENTITY}
     */
    public static final String infin_STRING = "\u221E";
    /**
     * see {@link #infin_ENTITY}
     */
    public static final char infin_CHAR = '\u221E';

    public static final String ang_ENTITY = "ang"; // angle, U+2220 ISOamso
    /**
     * see {@link #ang_ENTITY}
     */
    public static final String ang_STRING  = "\u2220";
    /**
     * see {@link #ang_ENTITY}
     */
    public static final char ang_CHAR  = '\u2220';

    public static final String and_ENTITY = "and"; // logical and = wedge, U+2227 ISOtech
    /**
     * see {@link #and_ENTITY}
     */
    public static final String and_STRING = "\u2227";
    /**
     * see {@link #and_ENTITY}
     */
    public static final char and_CHAR = '\u2227';

    public static final String or_ENTITY = "or"; // logical or = vee, U+2228 ISOtech
    /**
     * see {@link #or_ENTITY}
     */
    public static final String or_STRING = "\u2228";
    /**
     * see {@link #or_ENTITY}
     */
    public static final char or_CHAR = '\u2228';

    public static final String cap_ENTITY = "cap"; // intersection = cap, U+2229 ISOtech
    /**
     * see {@link #cap_ENTITY}
     */
    public static final String cap_STRING = "\u2229";
    /**
     * see {@link #cap_ENTITY}
     */
    public static final char cap_CHAR = '\u2229';

    public static final String cup_ENTITY = "cup"; // union = cup, U+222A ISOtech
    /**
     * see {@link #cup_ENTITY}
     */
    public static final String cup_STRING = "\u222A";
    /**
     * see {@link #cup_ENTITY}
     */
    public static final char cup_CHAR = '\u222A';

    public static final String int_ENTITY = "int"; // integral, U+222B ISOtech
    /**
     * see {@link #int_ENTITY}
     */
    public static final String int_STRING = "\u222B";
    /**
     * see {@link #int_ENTITY}
     */
    public static final char int_CHAR = '\u222B';

    public static final String there4_ENTITY = "there4"; // therefore, U+2234 ISOtech
    /**
     * see {@link #there4_ENTITY}
     */
    public static final String there4_STRING = "\u2234";
    /**
     * see {@link #there4_ENTITY}
     */
    public static final char there4_CHAR = '\u2234';

    public static final String sim_ENTITY = "sim"; // tilde operator = varies with = similar to, U+223C ISOtech
                        // tilde operator is NOT the same character as the tilde, U+007E
    /**
     * see {@link #sim_ENTITY}
     */
    public static final String sim_STRING = "\u223C";
    /**
     * see {@link #sim_ENTITY}
     */
    public static final char sim_CHAR = '\u223C';

    public static final String cong_ENTITY = "cong"; // approximately equal to, U+2245 ISOtech
    /**
     * see {@link #cong_ENTITY}
     */
    public static final String cong_STRING = "\u2245";
    /**
     * see {@link #cong_ENTITY}
     */
    public static final char cong_CHAR = '\u2245';

    public static final String asymp_ENTITY = "asymp"; // almost equal to = asymptotic to, U+2248 ISOamsr
    /**
     * see {@link #asymp_ENTITY}
     */
    public static final String asymp_STRING = "\u2248";
    /**
     * see {@link #asymp_ENTITY}
     */
    public static final char asymp_CHAR = '\u2248';

    /**
     * Short keys such as "ne", "le", "ge", "ni", "or", "and" and "int" are ordinary words. They
     * resolve only when passed as the complete bare name.
     */
    public static final String ne_ENTITY = "ne"; // not equal to, U+2260 ISOtech
    /**
     * see {@link #ne_ENTITY}
     */
    public static final String ne_STRING = "\u2260";
    /**
     * see {@link #ne_ENTITY}
     */
    public static final char ne_CHAR = '\u2260';

    public static final String equiv_ENTITY = "equiv"; // identical to, U+2261 ISOtech
    /**
     * see {@link #equiv_ENTITY}
     */
    public static final String equiv_STRING = "\u2261";
    /**
     * see {@link #equiv_ENTITY}
     */
    public static final char equiv_CHAR = '\u2261';

    /**
     * One character, not the two-character sequence "<=".
     */
    public static final String le_ENTITY = "le"; // less-than or equal to, U+2264 ISOtech
    /**
     * see {@link #le_ENTITY}
     */
    public static final String le_STRING = "\u2264";
    /**
     * see {@link #le_ENTITY}
     */
    public static final char le_CHAR = '\u2264';

    public static final String ge_ENTITY = "ge"; // greater-than or equal to, U+2265 ISOtech
    /**
     * see {@link #ge_ENTITY}
     */
    public static final String ge_STRING = "\u2265";
    /**
     * see {@link #ge_ENTITY}
     */
    public static final char ge_CHAR = '\u2265';

    public static final String sub_ENTITY = "sub"; // subset of, U+2282 ISOtech
    /**
     * see {@link #sub_ENTITY}
     */
    public static final String sub_STRING = "\u2282";
    /**
     * see {@link #sub_ENTITY}
     */
    public static final char sub_CHAR = '\u2282';

    /**
     * "sup" is matched exactly and is separate from "sup1", "sup2", "sup3" and "supe".
     */
    public static final String sup_ENTITY = "sup"; // superset of, U+2283 ISOtech
    /**
     * see {@link #sup_ENTITY}
     */
    public static final String sup_STRING = "\u2283";
    /**
     * see {@link #sup_ENTITY}
     */
    public static final char sup_CHAR = '\u2283';

    public static final String nsub_ENTITY = "nsub"; // not a subset of, U+2284 ISOamsn
    /**
     * see {@link #nsub_ENTITY}
     */
    public static final String nsub_STRING = "\u2284";
    /**
     * see {@link #nsub_ENTITY}
     */
    public static final char nsub_CHAR = '\u2284';

    public static final String sube_ENTITY = "sube"; // subset of or equal to, U+2286 ISOtech
    /**
     * see {@link #sube_ENTITY}
     */
    public static final String sube_STRING = "\u2286";
    /**
     * see {@link #sube_ENTITY}
     */
    public static final char sube_CHAR = '\u2286';

    public static final String supe_ENTITY = "supe"; // superset of or equal to, U+2287 ISOtech
    /**
     * see {@link #supe_ENTITY}
     */
    public static final String supe_STRING = "\u2287";
    /**
     * see {@link #supe_ENTITY}
     */
    public static final char supe_CHAR = '\u2287';

    public static final String oplus_ENTITY = "oplus"; // circled plus = direct sum, U+2295 ISOamsb
    /**
     * see {@link #oplus_ENTITY}
     */
    public static final String oplus_STRING = "\u2295";
    /**
     * see {@link #oplus_ENTITY}
     */
    public static final char oplus_CHAR = '\u2295';

    public static final String otimes_ENTITY = "otimes"; // circled times = vector product, U+2297 ISOamsb
    /**
     * see {@link #otimes_ENTITY}
     */
    public static final String otimes_STRING = "\u2297";
    /**
     * see {@link #otimes_ENTITY}
     */
    public static final char otimes_CHAR = '\u2297';

    public static final String perp_ENTITY = "perp"; // up tack = orthogonal to = perpendicular, U+22A5 ISOtech
    /**
     * see {@link #perp_ENTITY}
     */
    public static final String perp_STRING = "\u22A5";
    /**
     * see {@link #perp_ENTITY}
     */
    public static final char perp_CHAR = '\u22A5';

    public static final String sdot_ENTITY = "sdot"; // dot operator, U+22C5 ISOamsb
                        // dot operator is NOT the same character as U+00B7 middle dot
    /**
     * see {@link #sdot_ENTITY}
     */
    public static final String sdot_STRING = "\u22C5";
    /**
     * see {@link #sdot_ENTITY}
     */
    public static final char sdot_CHAR = '\u22C5';

/*----------------------------------------------------------------------------------------*/
// miscellaneous technical

    public static final String lceil_ENTITY = "lceil"; // left ceiling = apl upstile, U+2308 ISOamsc
    /**
     * see {@link #lceil_ENTITY}
     */
    public static final String lceil_STRING = "\u2308";
    /**
     * see {@link #lceil_ENTITY}
     */
    public static final char lceil_CHAR = '\u2308';

    public static final String rceil_ENTITY = "rceil"; // right ceiling, U+2309 ISOamsc
    /**
     * see {@link #rceil_ENTITY}
     */
    public static final String rceil_STRING = "\u2309";
    /**
     * see {@link #rceil_ENTITY}
     */
    public static final char rceil_CHAR = '\u2309';

    public static final String lfloor_ENTITY = "lfloor"; // left floor = apl downstile, U+230A ISOamsc
    /**
     * see {@link #lfloor_ENTITY}
     */
    public static final String lfloor_STRING = "\u230A";
    /**
     * see {@link #lfloor_ENTITY}
     */
    public static final char lfloor_CHAR = '\u230A';

    public static final String rfloor_ENTITY = "rfloor"; // right floor, U+230B ISOamsc
    /**
     * see {@link #rfloor_ENTITY}
     */
    public static final String rfloor_STRING = "\u230B";
    /**
     * see {@link #rfloor_ENTITY}
     */
    public static final char rfloor_CHAR = '\u230B';

    /**
     * This character has a canonical decomposition to U+3008, so Unicode normalization in any
     * form, NFC included, replaces it. After java.text.Normalizer runs, the text no longer equals
     * lang_CHAR.
     */
    public static final String lang_ENTITY = "lang"; // left-pointing angle bracket = bra, U+2329 ISOtech
                        // lang is NOT the same character as U+003C 'less than' or U+2039 'single left-pointing angle quotation mark'
    /**
     * see {@link #lang_ENTITY}
     */
    public static final String lang_STRING = "\u2329";
    /**
     * see {@link #lang_ENTITY}
     */
    public static final char lang_CHAR = '\u2329';

    /**
     * Likewise, normalization replaces this character with U+3009.
     */
    public static final String rang_ENTITY = "rang"; // right-pointing angle bracket = ket, U+232A ISOtech
                        // rang is NOT the same character asU+003E 'greater than' or U+203A 'single right-pointing angle quotation mark'
    /**
     * see {@link #rang_ENTITY}
     */
    public static final String rang_STRING = "\u232A";
    /**
     * see {@link #rang_ENTITY}
     */
    public static final char rang_CHAR = '\u232A';

/*----------------------------------------------------------------------------------------*/
// geometric shapes

    public static final String loz_ENTITY = "loz"; // lozenge, U+25CA ISOpub
    /**
     * see {@link #loz_ENTITY}
     */
    public static final String loz_STRING = "\u25CA";
    /**
     * see {@link #loz_ENTITY}
     */
    public static final char loz_CHAR = '\u25CA';

/*----------------------------------------------------------------------------------------*/
// miscellaneous symbols

    public static final String spades_ENTITY = "spades"; // black spade suit, U+2660 ISOpub
    /**
     * see {@link #spades_ENTITY}
     */
    public static final String spades_STRING = "\u2660";
    /**
     * see {@link #spades_ENTITY}
     */
    public static final char spades_CHAR = '\u2660';
                        // spades is NOT the same as spade, U+2664

    public static final String clubs_ENTITY = "clubs"; // black club suit=shamrock, U+2663 ISOpub
    /**
     * see {@link #clubs_ENTITY}
     */
    public static final String clubs_STRING = "\u2663";
    /**
     * see {@link #clubs_ENTITY}
     */
    public static final char clubs_CHAR = '\u2663';
                        // clubs is NOT the same as U+2667 white club

    public static final String hearts_ENTITY = "hearts"; // black heart suit=valentine, U+2665 ISOpub
    /**
     * see {@link #hearts_ENTITY}
     */
    public static final String hearts_STRING = "\u2665";
    /**
     * see {@link #hearts_ENTITY}
     */
    public static final char hearts_CHAR = '\u2665';
                        // hearts is NOT the same as white heart, U+2661

    public static final String diams_ENTITY = "diams"; // black diamond suit, U+2666 ISOpub
    /**
     * see {@link #diams_ENTITY}
     */
    public static final String diams_STRING = "\u2666";
    /**
     * see {@link #diams_ENTITY}
     */
    public static final char diams_CHAR = '\u2666';
                        // diams is NOT the same as diamond operator, U+22C4;
                        // or black diamond, U+2B25; or white diamond, U+2662 compare with  &diamond; and &FilledSmallSquare;

/*----------------------------------------------------------------------------------------*/
// latin extended-A, spacing modifiers, spaces, punctuation and currency

    public static final String OElig_ENTITY = "OElig"; // latin capital ligature OE, U+0152
    /**
     * see {@link #OElig_ENTITY}
     */
    public static final String OElig_STRING = "\u0152";
    /**
     * see {@link #OElig_ENTITY}
     */
    public static final char OElig_CHAR = '\u0152';

    public static final String oelig_ENTITY = "oelig"; // latin small ligature oe, U+0153
    /**
     * see {@link #oelig_ENTITY}
     */
    public static final String oelig_STRING = "\u0153";
    /**
     * see {@link #oelig_ENTITY}
     */
    public static final char oelig_CHAR = '\u0153';

    public static final String Scaron_ENTITY = "Scaron"; // latin capital letter S with caron, U+0160
    /**
     * see {@link #Scaron_ENTITY}
     */
    public static final String Scaron_STRING = "\u0160";
    /**
     * see {@link #Scaron_ENTITY}
     */
    public static final char Scaron_CHAR = '\u0160';

    public static final String scaron_ENTITY = "scaron"; // latin small letter s with caron, U+0161
    /**
     * see {@link #scaron_ENTITY}
     */
    public static final String scaron_STRING = "\u0161";
    /**
     * see {@link #scaron_ENTITY}
     */
    public static final char scaron_CHAR = '\u0161';

    /**
     * Outside ISO-8859-1, even though the small yuml is inside it. String.getBytes with ISO-8859-1
     * writes the replacement byte '?' for this character, as it does for OElig, oelig, Scaron,
     * scaron, circ, tilde and the other characters above U+00FF.
     */
    public static final String Yuml_ENTITY = "Yuml"; // latin capital letter Y with diaeresis, U+0178
    /**
     * see {@link #Yuml_ENTITY}
     */
    public static final String Yuml_STRING = "\u0178";
    /**
     * see {@link #Yuml_ENTITY}
     */
    public static final char Yuml_CHAR = '\u0178';

    /**
     * Not the ASCII '^' U+005E.
     */
    public static final String circ_ENTITY = "circ"; // modifier letter circumflex accent, U+02C6
    /**
     * see {@link #circ_ENTITY}
     */
    public static final String circ_STRING = "\u02C6";
    /**
     * see {@link #circ_ENTITY}
     */
    public static final char circ_CHAR = '\u02C6';

    /**
     * Character.isWhitespace returns true for ensp, emsp and thinsp but false for nbsp U+00A0.
     * String.trim removes none of them, because it strips only characters up to U+0020.
     */
    public static final String ensp_ENTITY = "ensp"; // en space, U+2002
    /**
     * see {@link #ensp_ENTITY}
     */
    public static final String ensp_STRING = "\u2002";
    /**
     * see {@link #ensp_ENTITY}
     */
    public static final char ensp_CHAR = '\u2002';

    public static final String emsp_ENTITY = "emsp"; // em space, U+2003
    /**
     * see {@link #emsp_ENTITY}
     */
    public static final String emsp_STRING = "\u2003";
    /**
     * see {@link #emsp_ENTITY}
     */
    public static final char emsp_CHAR = '\u2003';

    public static final String thinsp_ENTITY = "thinsp"; // thin space, U+2009
    /**
     * see {@link #thinsp_ENTITY}
     */
    public static final String thinsp_STRING = "\u2009";
    /**
     * see {@link #thinsp_ENTITY}
     */
    public static final char thinsp_CHAR = '\u2009';

    /**
     * Character.getType reports FORMAT for zwnj, zwj, lrm and rlm. They have no visible glyph, so
     * strings that differ only by them look the same but are not equal.
     */
    public static final String zwnj_ENTITY = "zwnj"; // zero width non-joiner, U+200C
    /**
     * see {@link #zwnj_ENTITY}
     */
    public static final String zwnj_STRING = "\u200C";
    /**
     * see {@link #zwnj_ENTITY}
     */
    public static final char zwnj_CHAR = '\u200C';

    public static final String zwj_ENTITY = "zwj"; // zero width joiner, U+200D
    /**
     * see {@link #zwj_ENTITY}
     */
    public static final String zwj_STRING = "\u200D";
    /**
     * see {@link #zwj_ENTITY}
     */
    public static final char zwj_CHAR = '\u200D';

    /**
     * lrm and rlm only affect bidirectional ordering and take up no width.
     */
    public static final String lrm_ENTITY = "lrm"; // left-to-right mark, U+200E
    /**
     * see {@link #lrm_ENTITY}
     */
    public static final String lrm_STRING = "\u200E";
    /**
     * see {@link #lrm_ENTITY}
     */
    public static final char lrm_CHAR = '\u200E';

    public static final String rlm_ENTITY = "rlm"; // right-to-left mark, U+200F
    /**
     * see {@link #rlm_ENTITY}
     */
    public static final String rlm_STRING = "\u200F";
    /**
     * see {@link #rlm_ENTITY}
     */
    public static final char rlm_CHAR = '\u200F';

    public static final String ndash_ENTITY = "ndash"; // en dash, U+2013
    /**
     * see {@link #ndash_ENTITY}
     */
    public static final String ndash_STRING = "\u2013";
    /**
     * see {@link #ndash_ENTITY}
     */
    public static final char ndash_CHAR = '\u2013';

    public static final String mdash_ENTITY = "mdash"; // em dash, U+2014
    /**
     * see {@link #mdash_ENTITY}
     */
    public static final String mdash_STRING = "\u2014";
    /**
     * see {@link #mdash_ENTITY}
     */
    public static final char mdash_CHAR = '\u2014';

    /**
     * The curly quotes lsquo, rsquo, ldquo and rdquo are distinct from the ASCII ' and "
     * characters that apos-free markup and quot use.
     */
    public static final String lsquo_ENTITY = "lsquo"; // left single quotation mark, U+2018
    /**
     * see {@link #lsquo_ENTITY}
     */
    public static final String lsquo_STRING = "\u2018";
    /**
     * see {@link #lsquo_ENTITY}
     */
    public static final char lsquo_CHAR = '\u2018';

    public static final String rsquo_ENTITY = "rsquo"; // right single quotation mark, U+2019
    /**
     * see {@link #rsquo_ENTITY}
     */
    public static final String rsquo_STRING = "\u2019";
    /**
     * see {@link #rsquo_ENTITY}
     */
    public static final char rsquo_CHAR = '\u2019';

    public static final String sbquo_ENTITY = "sbquo"; // single low-9 quotation mark, U+201A
    /**
     * see {@link #sbquo_ENTITY}
     */
    public static final String sbquo_STRING = "\u201A";
    /**
     * see {@link #sbquo_ENTITY}
     */
    public static final char sbquo_CHAR = '\u201A';

    public static final String ldquo_ENTITY = "ldquo"; // left double quotation mark, U+201C
    /**
     * see {@link #ldquo_ENTITY}
     */
    public static final String ldquo_STRING = "\u201C";
    /**
     * see {@link #ldquo_ENTITY}
     */
    public static final char ldquo_CHAR = '\u201C';

    public static final String rdquo_ENTITY = "rdquo"; // right double quotation mark, U+201D
    /**
     * see {@link #rdquo_ENTITY}
     */
    public static final String rdquo_STRING = "\u201D";
    /**
     * see {@link #rdquo_ENTITY}
     */
    public static final char rdquo_CHAR = '\u201D';

    public static final String bdquo_ENTITY = "bdquo"; // double low-9 quotation mark, U+201E
    /**
     * see {@link #bdquo_ENTITY}
     */
    public static final String bdquo_STRING = "\u201E";
    /**
     * see {@link #bdquo_ENTITY}
     */
    public static final char bdquo_CHAR = '\u201E';

    public static final String dagger_ENTITY = "dagger"; // dagger, U+2020
    /**
     * see {@link #dagger_ENTITY}
     */
    public static final String dagger_STRING = "\u2020";
    /**
     * see {@link #dagger_ENTITY}
     */
    public static final char dagger_CHAR = '\u2020';

    /**
     * Differs from "dagger" only by case: "Dagger" gives U+2021 and "dagger" gives U+2020.
     */
    public static final String Dagger_ENTITY = "Dagger"; // double dagger, U+2021
    /**
     * see {@link #Dagger_ENTITY}
     */
    public static final String Dagger_STRING = "\u2021";
    /**
     * see {@link #Dagger_ENTITY}
     */
    public static final char Dagger_CHAR = '\u2021';

    public static final String permil_ENTITY = "permil"; // per mille sign, U+2030
    /**
     * see {@link #permil_ENTITY}
     */
    public static final String permil_STRING = "\u2030";
    /**
     * see {@link #permil_ENTITY}
     */
    public static final char permil_CHAR = '\u2030';

    public static final String lsaquo_ENTITY = "lsaquo"; // single left-pointing angle quotation mark, U+2039
    /**
     * see {@link #lsaquo_ENTITY}
     */
    public static final String lsaquo_STRING = "\u2039";
    /**
     * see {@link #lsaquo_ENTITY}
     */
    public static final char lsaquo_CHAR = '\u2039';

    public static final String rsaquo_ENTITY = "rsaquo"; // single right-pointing angle quotation mark, U+203A
    /**
     * see {@link #rsaquo_ENTITY}
     */
    public static final String rsaquo_STRING = "\u203A";
    /**
     * see {@link #rsaquo_ENTITY}
     */
    public static final char rsaquo_CHAR = '\u203A';

    /**
     * Outside ISO-8859-1. Encoding euro_STRING to ISO-8859-1 with String.getBytes gives the single
     * replacement byte 0x3F, '?', instead of the sign.
     */
    public static final String euro_ENTITY = "euro"; // euro sign, U+20AC
    /**
     * see {@link #euro_ENTITY}
     */
    public static final String euro_STRING = "\u20AC";
    /**
     * see {@link #euro_ENTITY}
     */
    public static final char euro_CHAR = '\u20AC';

    /*----------------------------------------------------------------------------------------*/

    public static Iterator entityIterator() {
        // Yields the entity names, not their characters, and without delimiters. The order is
        // HashMap bucket order, which is neither the insertion order above nor alphabetical, and
        // the HashMap contract leaves it unspecified. The iterator is raw, so each element must be
        // cast to String.
        return _mEntityToString.keySet().iterator();
    }

    // entity name -> replacement string
    private static HashMap   _mEntityToString;
    static {
        // The map is filled once, during class initialization, and nothing here writes to it
        // afterwards. It holds 252 entries. HashMap rounds the requested 1101 up to 2048 buckets,
        // and with the default load factor of 0.75 the resize threshold is 1536, so none of the
        // puts below triggers a rehash. Keys are bare names, without '&' or ';', compared
        // case-sensitively, so "Aring"/"aring", "larr"/"lArr" and "prime"/"Prime" are distinct
        // keys.
        _mEntityToString = new HashMap(1101);
        // Each put pairs a name constant with its _STRING constant, and the lookups read nothing
        // else. A new name/_STRING/_CHAR trio only becomes resolvable once a put is added here,
        // and the _CHAR constants are never checked against the map. A second put with an existing
        // key silently replaces the earlier value, so each name must appear once. The order of the
        // puts affects neither lookup nor iteration.
        _mEntityToString.put(nbsp_ENTITY, nbsp_STRING);
        _mEntityToString.put(iexcl_ENTITY, iexcl_STRING);
        _mEntityToString.put(cent_ENTITY, cent_STRING);
        _mEntityToString.put(pound_ENTITY, pound_STRING);
        _mEntityToString.put(curren_ENTITY, curren_STRING);
        _mEntityToString.put(yen_ENTITY, yen_STRING);
        _mEntityToString.put(brvbar_ENTITY, brvbar_STRING);
        _mEntityToString.put(sect_ENTITY, sect_STRING);
        _mEntityToString.put(uml_ENTITY, uml_STRING);
        _mEntityToString.put(copy_ENTITY, copy_STRING);
        _mEntityToString.put(ordf_ENTITY, ordf_STRING);
        _mEntityToString.put(laquo_ENTITY, laquo_STRING);
        _mEntityToString.put(not_ENTITY, not_STRING);
        _mEntityToString.put(shy_ENTITY, shy_STRING);
        _mEntityToString.put(reg_ENTITY, reg_STRING);
        _mEntityToString.put(macr_ENTITY, macr_STRING);
        _mEntityToString.put(deg_ENTITY, deg_STRING);
        _mEntityToString.put(plusmn_ENTITY, plusmn_STRING);
        _mEntityToString.put(sup2_ENTITY, sup2_STRING);
        _mEntityToString.put(sup3_ENTITY, sup3_STRING);
        _mEntityToString.put(acute_ENTITY, acute_STRING);
        _mEntityToString.put(micro_ENTITY, micro_STRING);
        _mEntityToString.put(para_ENTITY, para_STRING);
        _mEntityToString.put(middot_ENTITY, middot_STRING);
        _mEntityToString.put(cedil_ENTITY, cedil_STRING);
        _mEntityToString.put(sup1_ENTITY, sup1_STRING);
        _mEntityToString.put(ordm_ENTITY, ordm_STRING);
        _mEntityToString.put(raquo_ENTITY, raquo_STRING);
        _mEntityToString.put(frac14_ENTITY, frac14_STRING);
        _mEntityToString.put(frac12_ENTITY, frac12_STRING);
        _mEntityToString.put(frac34_ENTITY, frac34_STRING);
        _mEntityToString.put(iquest_ENTITY, iquest_STRING);
        _mEntityToString.put(Agrave_ENTITY, Agrave_STRING);
        _mEntityToString.put(Aacute_ENTITY, Aacute_STRING);
        _mEntityToString.put(Acirc_ENTITY, Acirc_STRING);
        _mEntityToString.put(Atilde_ENTITY, Atilde_STRING);
        _mEntityToString.put(Auml_ENTITY, Auml_STRING);
        _mEntityToString.put(Aring_ENTITY, Aring_STRING);
        _mEntityToString.put(AElig_ENTITY, AElig_STRING);
        _mEntityToString.put(Ccedil_ENTITY, Ccedil_STRING);
        _mEntityToString.put(Egrave_ENTITY, Egrave_STRING);
        _mEntityToString.put(Eacute_ENTITY, Eacute_STRING);
        _mEntityToString.put(Ecirc_ENTITY, Ecirc_STRING);
        _mEntityToString.put(Euml_ENTITY, Euml_STRING);
        _mEntityToString.put(Igrave_ENTITY, Igrave_STRING);
        _mEntityToString.put(Iacute_ENTITY, Iacute_STRING);
        _mEntityToString.put(Icirc_ENTITY, Icirc_STRING);
        _mEntityToString.put(Iuml_ENTITY, Iuml_STRING);
        _mEntityToString.put(ETH_ENTITY, ETH_STRING);
        _mEntityToString.put(Ntilde_ENTITY, Ntilde_STRING);
        _mEntityToString.put(Ograve_ENTITY, Ograve_STRING);
        _mEntityToString.put(Oacute_ENTITY, Oacute_STRING);
        _mEntityToString.put(Ocirc_ENTITY, Ocirc_STRING);
        _mEntityToString.put(Otilde_ENTITY, Otilde_STRING);
        _mEntityToString.put(Ouml_ENTITY, Ouml_STRING);
        _mEntityToString.put(times_ENTITY, times_STRING);
        _mEntityToString.put(Oslash_ENTITY, Oslash_STRING);
        _mEntityToString.put(Ugrave_ENTITY, Ugrave_STRING);
        _mEntityToString.put(Uacute_ENTITY, Uacute_STRING);
        _mEntityToString.put(Ucirc_ENTITY, Ucirc_STRING);
        _mEntityToString.put(Uuml_ENTITY, Uuml_STRING);
        _mEntityToString.put(Yacute_ENTITY, Yacute_STRING);
        _mEntityToString.put(THORN_ENTITY, THORN_STRING);
        _mEntityToString.put(szlig_ENTITY, szlig_STRING);
        _mEntityToString.put(agrave_ENTITY, agrave_STRING);
        _mEntityToString.put(aacute_ENTITY, aacute_STRING);
        _mEntityToString.put(acirc_ENTITY, acirc_STRING);
        _mEntityToString.put(atilde_ENTITY, atilde_STRING);
        _mEntityToString.put(auml_ENTITY, auml_STRING);
        _mEntityToString.put(aring_ENTITY, aring_STRING);
        _mEntityToString.put(aelig_ENTITY, aelig_STRING);
        _mEntityToString.put(ccedil_ENTITY, ccedil_STRING);
        _mEntityToString.put(egrave_ENTITY, egrave_STRING);
        _mEntityToString.put(eacute_ENTITY, eacute_STRING);
        _mEntityToString.put(ecirc_ENTITY, ecirc_STRING);
        _mEntityToString.put(euml_ENTITY, euml_STRING);
        _mEntityToString.put(igrave_ENTITY, igrave_STRING);
        _mEntityToString.put(iacute_ENTITY, iacute_STRING);
        _mEntityToString.put(icirc_ENTITY, icirc_STRING);
        _mEntityToString.put(iuml_ENTITY, iuml_STRING);
        _mEntityToString.put(eth_ENTITY, eth_STRING);
        _mEntityToString.put(ntilde_ENTITY, ntilde_STRING);
        _mEntityToString.put(ograve_ENTITY, ograve_STRING);
        _mEntityToString.put(oacute_ENTITY, oacute_STRING);
        _mEntityToString.put(ocirc_ENTITY, ocirc_STRING);
        _mEntityToString.put(otilde_ENTITY, otilde_STRING);
        _mEntityToString.put(ouml_ENTITY, ouml_STRING);
        _mEntityToString.put(divide_ENTITY, divide_STRING);
        _mEntityToString.put(oslash_ENTITY, oslash_STRING);
        _mEntityToString.put(ugrave_ENTITY, ugrave_STRING);
        _mEntityToString.put(uacute_ENTITY, uacute_STRING);
        _mEntityToString.put(ucirc_ENTITY, ucirc_STRING);
        _mEntityToString.put(uuml_ENTITY, uuml_STRING);
        _mEntityToString.put(yacute_ENTITY, yacute_STRING);
        _mEntityToString.put(thorn_ENTITY, thorn_STRING);
        _mEntityToString.put(yuml_ENTITY, yuml_STRING);
        _mEntityToString.put(fnof_ENTITY, fnof_STRING);
        _mEntityToString.put(Alpha_ENTITY, Alpha_STRING);
        _mEntityToString.put(Beta_ENTITY, Beta_STRING);
        _mEntityToString.put(Gamma_ENTITY, Gamma_STRING);
        _mEntityToString.put(Delta_ENTITY, Delta_STRING);
        _mEntityToString.put(Epsilon_ENTITY, Epsilon_STRING);
        _mEntityToString.put(Zeta_ENTITY, Zeta_STRING);
        _mEntityToString.put(Eta_ENTITY, Eta_STRING);
        _mEntityToString.put(Theta_ENTITY, Theta_STRING);
        _mEntityToString.put(Iota_ENTITY, Iota_STRING);
        _mEntityToString.put(Kappa_ENTITY, Kappa_STRING);
        _mEntityToString.put(Lambda_ENTITY, Lambda_STRING);
        _mEntityToString.put(Mu_ENTITY, Mu_STRING);
        _mEntityToString.put(Nu_ENTITY, Nu_STRING);
        _mEntityToString.put(Xi_ENTITY, Xi_STRING);
        _mEntityToString.put(Omicron_ENTITY, Omicron_STRING);
        _mEntityToString.put(Pi_ENTITY, Pi_STRING);
        _mEntityToString.put(Rho_ENTITY, Rho_STRING);
        _mEntityToString.put(Sigma_ENTITY, Sigma_STRING);
        _mEntityToString.put(Tau_ENTITY, Tau_STRING);
        _mEntityToString.put(Upsilon_ENTITY, Upsilon_STRING);
        _mEntityToString.put(Phi_ENTITY, Phi_STRING);
        _mEntityToString.put(Chi_ENTITY, Chi_STRING);
        _mEntityToString.put(Psi_ENTITY, Psi_STRING);
        _mEntityToString.put(Omega_ENTITY, Omega_STRING);
        _mEntityToString.put(alpha_ENTITY, alpha_STRING);
        _mEntityToString.put(beta_ENTITY, beta_STRING);
        _mEntityToString.put(gamma_ENTITY, gamma_STRING);
        _mEntityToString.put(delta_ENTITY, delta_STRING);
        _mEntityToString.put(epsilon_ENTITY, epsilon_STRING);
        _mEntityToString.put(zeta_ENTITY, zeta_STRING);
        _mEntityToString.put(eta_ENTITY, eta_STRING);
        _mEntityToString.put(theta_ENTITY, theta_STRING);
        _mEntityToString.put(iota_ENTITY, iota_STRING);
        _mEntityToString.put(kappa_ENTITY, kappa_STRING);
        _mEntityToString.put(lambda_ENTITY, lambda_STRING);
        _mEntityToString.put(mu_ENTITY, mu_STRING);
        _mEntityToString.put(nu_ENTITY, nu_STRING);
        _mEntityToString.put(xi_ENTITY, xi_STRING);
        _mEntityToString.put(omicron_ENTITY, omicron_STRING);
        _mEntityToString.put(pi_ENTITY, pi_STRING);
        _mEntityToString.put(rho_ENTITY, rho_STRING);
        _mEntityToString.put(sigmaf_ENTITY, sigmaf_STRING);
        _mEntityToString.put(sigma_ENTITY, sigma_STRING);
        _mEntityToString.put(tau_ENTITY, tau_STRING);
        _mEntityToString.put(upsilon_ENTITY, upsilon_STRING);
        _mEntityToString.put(phi_ENTITY, phi_STRING);
        _mEntityToString.put(chi_ENTITY, chi_STRING);
        _mEntityToString.put(psi_ENTITY, psi_STRING);
        _mEntityToString.put(omega_ENTITY, omega_STRING);
        _mEntityToString.put(thetasym_ENTITY, thetasym_STRING);
        _mEntityToString.put(upsih_ENTITY, upsih_STRING);
        _mEntityToString.put(piv_ENTITY, piv_STRING);
        _mEntityToString.put(bull_ENTITY, bull_STRING);
        _mEntityToString.put(hellip_ENTITY, hellip_STRING);
        _mEntityToString.put(prime_ENTITY, prime_STRING);
        _mEntityToString.put(Prime_ENTITY, Prime_STRING);
        _mEntityToString.put(oline_ENTITY, oline_STRING);
        _mEntityToString.put(frasl_ENTITY, frasl_STRING);
        _mEntityToString.put(weierp_ENTITY, weierp_STRING);
        _mEntityToString.put(image_ENTITY, image_STRING);
        _mEntityToString.put(real_ENTITY, real_STRING);
        _mEntityToString.put(trade_ENTITY, trade_STRING);
        _mEntityToString.put(alefsym_ENTITY, alefsym_STRING);
        _mEntityToString.put(larr_ENTITY, larr_STRING);
        _mEntityToString.put(uarr_ENTITY, uarr_STRING);
        _mEntityToString.put(rarr_ENTITY, rarr_STRING);
        _mEntityToString.put(darr_ENTITY, darr_STRING);
        _mEntityToString.put(harr_ENTITY, harr_STRING);
        _mEntityToString.put(crarr_ENTITY, crarr_STRING);
        _mEntityToString.put(lArr_ENTITY, lArr_STRING);
        _mEntityToString.put(uArr_ENTITY, uArr_STRING);
        _mEntityToString.put(rArr_ENTITY, rArr_STRING);
        _mEntityToString.put(dArr_ENTITY, dArr_STRING);
        _mEntityToString.put(hArr_ENTITY, hArr_STRING);
        _mEntityToString.put(forall_ENTITY, forall_STRING);
        _mEntityToString.put(part_ENTITY, part_STRING);
        _mEntityToString.put(exist_ENTITY, exist_STRING);
        _mEntityToString.put(empty_ENTITY, empty_STRING);
        _mEntityToString.put(nabla_ENTITY, nabla_STRING);
        _mEntityToString.put(isin_ENTITY, isin_STRING);
        _mEntityToString.put(notin_ENTITY, notin_STRING);
        _mEntityToString.put(ni_ENTITY, ni_STRING);
        _mEntityToString.put(prod_ENTITY, prod_STRING);
        _mEntityToString.put(sum_ENTITY, sum_STRING);
        _mEntityToString.put(minus_ENTITY, minus_STRING);
        _mEntityToString.put(lowast_ENTITY, lowast_STRING);
        _mEntityToString.put(radic_ENTITY, radic_STRING);
        _mEntityToString.put(prop_ENTITY, prop_STRING);
        _mEntityToString.put(infin_ENTITY, infin_STRING);
        _mEntityToString.put(ang_ENTITY, ang_STRING);
        _mEntityToString.put(and_ENTITY, and_STRING);
        _mEntityToString.put(or_ENTITY, or_STRING);
        _mEntityToString.put(cap_ENTITY, cap_STRING);
        _mEntityToString.put(cup_ENTITY, cup_STRING);
        _mEntityToString.put(int_ENTITY, int_STRING);
        _mEntityToString.put(there4_ENTITY, there4_STRING);
        _mEntityToString.put(sim_ENTITY, sim_STRING);
        _mEntityToString.put(cong_ENTITY, cong_STRING);
        _mEntityToString.put(asymp_ENTITY, asymp_STRING);
        _mEntityToString.put(ne_ENTITY, ne_STRING);
        _mEntityToString.put(equiv_ENTITY, equiv_STRING);
        _mEntityToString.put(le_ENTITY, le_STRING);
        _mEntityToString.put(ge_ENTITY, ge_STRING);
        _mEntityToString.put(sub_ENTITY, sub_STRING);
        _mEntityToString.put(sup_ENTITY, sup_STRING);
        _mEntityToString.put(nsub_ENTITY, nsub_STRING);
        _mEntityToString.put(sube_ENTITY, sube_STRING);
        _mEntityToString.put(supe_ENTITY, supe_STRING);
        _mEntityToString.put(oplus_ENTITY, oplus_STRING);
        _mEntityToString.put(otimes_ENTITY, otimes_STRING);
        _mEntityToString.put(perp_ENTITY, perp_STRING);
        _mEntityToString.put(sdot_ENTITY, sdot_STRING);
        _mEntityToString.put(lceil_ENTITY, lceil_STRING);
        _mEntityToString.put(rceil_ENTITY, rceil_STRING);
        _mEntityToString.put(lfloor_ENTITY, lfloor_STRING);
        _mEntityToString.put(rfloor_ENTITY, rfloor_STRING);
        _mEntityToString.put(lang_ENTITY, lang_STRING);
        _mEntityToString.put(rang_ENTITY, rang_STRING);
        _mEntityToString.put(loz_ENTITY, loz_STRING);
        _mEntityToString.put(spades_ENTITY, spades_STRING);
        _mEntityToString.put(clubs_ENTITY, clubs_STRING);
        _mEntityToString.put(hearts_ENTITY, hearts_STRING);
        _mEntityToString.put(diams_ENTITY, diams_STRING);
        _mEntityToString.put(quot_ENTITY, quot_STRING);
        _mEntityToString.put(amp_ENTITY, amp_STRING);
        _mEntityToString.put(lt_ENTITY, lt_STRING);
        _mEntityToString.put(gt_ENTITY, gt_STRING);
        _mEntityToString.put(OElig_ENTITY, OElig_STRING);
        _mEntityToString.put(oelig_ENTITY, oelig_STRING);
        _mEntityToString.put(Scaron_ENTITY, Scaron_STRING);
        _mEntityToString.put(scaron_ENTITY, scaron_STRING);
        _mEntityToString.put(Yuml_ENTITY, Yuml_STRING);
        _mEntityToString.put(circ_ENTITY, circ_STRING);
        _mEntityToString.put(tilde_ENTITY, tilde_STRING);
        _mEntityToString.put(ensp_ENTITY, ensp_STRING);
        _mEntityToString.put(emsp_ENTITY, emsp_STRING);
        _mEntityToString.put(thinsp_ENTITY, thinsp_STRING);
        _mEntityToString.put(zwnj_ENTITY, zwnj_STRING);
        _mEntityToString.put(zwj_ENTITY, zwj_STRING);
        _mEntityToString.put(lrm_ENTITY, lrm_STRING);
        _mEntityToString.put(rlm_ENTITY, rlm_STRING);
        _mEntityToString.put(ndash_ENTITY, ndash_STRING);
        _mEntityToString.put(mdash_ENTITY, mdash_STRING);
        _mEntityToString.put(lsquo_ENTITY, lsquo_STRING);
        _mEntityToString.put(rsquo_ENTITY, rsquo_STRING);
        _mEntityToString.put(sbquo_ENTITY, sbquo_STRING);
        _mEntityToString.put(ldquo_ENTITY, ldquo_STRING);
        _mEntityToString.put(rdquo_ENTITY, rdquo_STRING);
        _mEntityToString.put(bdquo_ENTITY, bdquo_STRING);
        _mEntityToString.put(dagger_ENTITY, dagger_STRING);
        _mEntityToString.put(Dagger_ENTITY, Dagger_STRING);
        _mEntityToString.put(permil_ENTITY, permil_STRING);
        _mEntityToString.put(lsaquo_ENTITY, lsaquo_STRING);
        _mEntityToString.put(rsaquo_ENTITY, rsaquo_STRING);
        _mEntityToString.put(euro_ENTITY, euro_STRING);
    }

    /**
     * Turns a bare entity name such as "eacute" into its single character. The name must come
     * without the '&' and ';' delimiters, so "&eacute;" is not a key and throws. Matching is exact
     * and case-sensitive: "Eacute" gives the capital letter, while "EACUTE" or "eacut" throws.
     * There is no prefix matching, so "not" and "notin" are separate entries. Numeric references
     * such as "#233" are not keys. A null name throws too, and the message then reads 'null',
     * because string concatenation renders a null reference that way.
     */
    public static char getCharForHTMLEntity(String sEntity) throws UnrecognizedHTMLEntityException {
        // The cast cannot fail, because only String values are ever put into the map.
        String sCharacter = (String)CCLHTMLEntities._mEntityToString.get(sEntity);
        // Null can only mean the name is absent, because every value put into the map is a
        // non-null String constant.
        if(sCharacter == null) {
            throw new UnrecognizedHTMLEntityException("There is nothing mapped to HTML entity '" + sEntity + "'", sEntity);
        }
        // Every mapped value is exactly one UTF-16 unit. The smallest is quot at U+0022 and the
        // largest is diams at U+2666, so charAt(0) returns the whole character and can never split
        // a surrogate pair.
        char ch = sCharacter.charAt(0);
        return ch;
    }

    /**
     * Applies the same lookup and failure rules as getCharForHTMLEntity but returns the mapped
     * one-character String itself. For example, "amp" gives "&" and "Amp" throws.
     */
    public static String getStringForHTMLEntity(String sEntity) throws UnrecognizedHTMLEntityException {
        String sCharacter = (String)CCLHTMLEntities._mEntityToString.get(sEntity);
        if(sCharacter == null) {
            throw new UnrecognizedHTMLEntityException("There is nothing mapped to HTML entity '" + sEntity + "'", sEntity);
        }
        // This is the shared constant held by the map. Strings are immutable, so a caller cannot
        // change the table through the returned value.
        return sCharacter;
    }

} // end CCLHTMLEntities
