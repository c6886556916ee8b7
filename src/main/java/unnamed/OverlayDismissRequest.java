/*
 * Value object pairing a session token with an app id, either of which may be null. Equality, hash
 * code and string form all use both fields.
 */
package unnamed;

public final class OverlayDismissRequest
{
    public final String sessionToken;
    public final String appId;

    public OverlayDismissRequest(final String sessionToken, final String appId)
    {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OverlayDismissRequest) {
            final OverlayDismissRequest overlayDismissRequest = (OverlayDismissRequest)o;
            final String sessionToken = overlayDismissRequest.sessionToken;
            final String sessionToken2 = this.sessionToken;
            // A null field matches only null, so two requests with both fields null are equal.
            if (sessionToken2 == null ? sessionToken == null : sessionToken2.equals(sessionToken)) {
                final String appId = overlayDismissRequest.appId;
                final String appId2 = this.appId;
                if (appId2 == null ? appId == null : appId2.equals(appId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final String sessionToken = this.sessionToken;
        int hashCode = 0;
        int hashCode2;
        if (sessionToken == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = sessionToken.hashCode();
        }
        final String appId = this.appId;
        if (appId != null) {
            hashCode = appId.hashCode();
        }
        // With both fields null, 0 ^ 1000003 gives 1000003; squaring that overflows int to
        // -721379959, and xor with 0 leaves -721379959.
        return ((hashCode2 ^ 0xF4243) * 1000003 ^ hashCode);
    }

    @Override
    public final String toString() {
        final String sessionToken = this.sessionToken;
        final String appId = this.appId;
        // The capacity is exact: 51 literal characters plus both values, with a null field counted
        // as the 4 characters of "null", which append also writes.
        final StringBuilder sb = new StringBuilder(String.valueOf(sessionToken).length() + 50 + String.valueOf(appId).length() + 1);
        sb.append("OverlayDisplayDismissRequest{sessionToken=");
        sb.append(sessionToken);
        sb.append(", appId=");
        sb.append(appId);
        sb.append("}");
        return sb.toString();
    }
}
