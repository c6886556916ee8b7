/*
 * Holds a name and value, both required to be non-null. Equality is delegated to
 * TextMatching.textEquals, and the hash is built from the lowercased forms.
 */
package unnamed;

import java.util.Locale;

public final class HeaderParam {
    public final String name;
    public final String value;

    public HeaderParam(String str, String str2) {
        // getClass throws NullPointerException for a null argument, so neither field is ever null.
        str.getClass();
        str2.getClass();
        this.name = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HeaderParam)) {
            return false;
        }
        HeaderParam headerValueParam = (HeaderParam) obj;
        return TextMatching.textEquals(headerValueParam.name, this.name, true) && TextMatching.textEquals(headerValueParam.value, this.value, true);
    }

    @Override
    public final int hashCode() {
        // Lowercasing with Locale.ROOT keeps the hash independent of the device locale, so strings
        // that differ only in case, such as Charset and charset, hash alike.
        Locale locale = Locale.ROOT;
        String lowerCase = this.name.toLowerCase(locale);
        lowerCase.getClass();
        int hashCode = lowerCase.hashCode();
        String lowerCase2 = this.value.toLowerCase(locale);
        lowerCase2.getClass();
        return lowerCase2.hashCode() + hashCode * 31 + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeaderValueParam(name=");
        sb.append(this.name);
        sb.append(", value=");
        // The text escapeValue=false is a fixed suffix; it does not reflect any field.
        return Formats.appendTail(sb, this.value, ", escapeValue=false)");
    }
}
