/*
 * Describes how a socket connection may be set up: whether it uses TLS, which cipher suite and
 * protocol version names it allows, and whether TLS extensions are on. The static block builds the
 * shared DEFAULT_TLS and PLAINTEXT specs through ConnectionSpecBuilder. A null name array means no
 * restriction, so isCompatible lets it pass and toString prints it as all enabled. cipherSuites
 * and tlsVersions turn the stored names back into typed values, and equals and hashCode look at
 * the arrays and flag only for TLS specs.
 */
package unnamed;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
    public static final ConnectionSpec DEFAULT_TLS;
    public static final ConnectionSpec PLAINTEXT;
    static {
        TlsCipher[] preferred = new TlsCipher[]{TlsCipher.FIRST_CHOICE, TlsCipher.SECOND_CHOICE, TlsCipher.THIRD_CHOICE,
                TlsCipher.FOURTH_CHOICE, TlsCipher.FIFTH_CHOICE, TlsCipher.SIXTH_CHOICE, TlsCipher.SEVENTH_CHOICE,
                TlsCipher.EIGHTH_CHOICE, TlsCipher.NINTH_CHOICE};
        TlsCipher[] all = new TlsCipher[]{TlsCipher.FIRST_CHOICE, TlsCipher.SECOND_CHOICE, TlsCipher.THIRD_CHOICE,
                TlsCipher.FOURTH_CHOICE, TlsCipher.FIFTH_CHOICE, TlsCipher.SIXTH_CHOICE, TlsCipher.SEVENTH_CHOICE,
                TlsCipher.EIGHTH_CHOICE, TlsCipher.NINTH_CHOICE, TlsCipher.TENTH_CHOICE, TlsCipher.ELEVENTH_CHOICE,
                TlsCipher.TWELFTH_CHOICE, TlsCipher.THIRTEENTH_CHOICE, TlsCipher.FOURTEENTH_CHOICE,
                TlsCipher.FIFTEENTH_CHOICE, TlsCipher.SIXTEENTH_CHOICE};
        // The first and third specs are built but not kept.
        ConnectionSpecBuilder restricted = new ConnectionSpecBuilder();
        // Copying 9 of 9 elements gives the builder its own full copy of the preferred list.
        restricted.cipherSuites(Arrays.copyOf(preferred, 9));
        TlsProtocolVersion tls13 = TlsProtocolVersion.TLS_1_3;
        TlsProtocolVersion tls12 = TlsProtocolVersion.TLS_1_2;
        restricted.tlsVersions(new TlsProtocolVersion[]{tls13, tls12});
        restricted.supportsTlsExtensions = true;
        restricted.build();
        ConnectionSpecBuilder modern = new ConnectionSpecBuilder();
        // Same for all 16 entries of the full list.
        modern.cipherSuites(Arrays.copyOf(all, 16));
        modern.tlsVersions(tls13, tls12);
        modern.supportsTlsExtensions = true;
        // DEFAULT_TLS allows all 16 suites but only TLS 1.3 and 1.2, with extensions on.
        DEFAULT_TLS = modern.build();
        ConnectionSpecBuilder compatible = new ConnectionSpecBuilder();
        compatible.cipherSuites(Arrays.copyOf(all, 16));
        // Differs from the default only by also allowing TLS 1.1 and 1.0.
        compatible.tlsVersions(tls13, tls12, TlsProtocolVersion.TLS_1_1, TlsProtocolVersion.TLS_1_0);
        compatible.supportsTlsExtensions = true;
        compatible.build();
        // Not TLS, with both name arrays null.
        PLAINTEXT = new ConnectionSpec(false, false, null, null);
    }

    public final boolean isTls;
    public final boolean supportsTlsExtensions;
    /**
     * Names, not typed values; null means every suite the socket enables is allowed.
     */
    public final String[] cipherSuiteNames;
    public final String[] tlsVersionNames;

    public ConnectionSpec(boolean isTls, boolean supportsTlsExtensions, String[] cipherSuiteNames, String[] tlsVersionNames) {
        this.isTls = isTls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuiteNames = cipherSuiteNames;
        this.tlsVersionNames = tlsVersionNames;
    }

    /**
     * Converts each stored name with TlsCipher.Companion.forName; returns null, not an empty list,
     * when no restriction is stored.
     */
    public final List cipherSuites() {
        String[] arr = this.cipherSuiteNames;
        if (arr != null) {
            ArrayList list = new ArrayList(arr.length);
            for(String name : arr) {
                list.add(TlsCipher.Companion.forName(name));
            }
            return Joiner.toList(list);
        }
        return null;
    }

    public final boolean isCompatible(SSLSocket socket) {
        if(this.isTls) {
            String[] arr = this.tlsVersionNames;
            // Each restriction passes when it is null or when ArrayChecks.hasIntersection reports
            // overlap with the socket's enabled list, using AscendingOrder for versions and
            // TlsCipher.NAME_ORDER for suites; a non-TLS spec always returns false.
            if(arr == null || ArrayChecks.hasIntersection(arr, socket.getEnabledProtocols(), AscendingOrder.INSTANCE)) {
                String[] arr2 = this.cipherSuiteNames;
                if(arr2 == null || ArrayChecks.hasIntersection(arr2, socket.getEnabledCipherSuites(), TlsCipher.NAME_ORDER)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final List tlsVersions() {
        String[] arr = this.tlsVersionNames;
        if (arr != null) {
            ArrayList list = new ArrayList(arr.length);
            for(String name : arr) {
                list.add(TlsVersionParser.fromName(name));
            }
            return Joiner.toList(list);
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof ConnectionSpec)) {
            return false;
        }
        if(other == this) {
            return true;
        }
        boolean otherTls = ((ConnectionSpec)other).isTls;
        boolean tls = this.isTls;
        // Two non-TLS specs are equal whatever their other fields hold; TLS specs must match both
        // arrays element by element and the extensions flag.
        return tls == otherTls && (!tls || Arrays.equals(this.cipherSuiteNames, ((ConnectionSpec)other).cipherSuiteNames) && Arrays.equals(this.tlsVersionNames, ((ConnectionSpec)other).tlsVersionNames) && this.supportsTlsExtensions == ((ConnectionSpec)other).supportsTlsExtensions);
    }

    @Override
    public final int hashCode() {
        if(this.isTls) {
            String[] arr = this.cipherSuiteNames;
            // Non-TLS specs all hash to 17, matching equals. For TLS the result is ((527 + suites
            // hash) * 31 + versions hash) * 31, plus 0 when extensions are on and 1 when off; with
            // both arrays null and extensions on that is 527 * 31 * 31 = 506447.
            int result = (0x20F + (arr == null ? 0 : Arrays.hashCode(arr))) * 0x1F;
            String[] arr1 = this.tlsVersionNames;
            if(arr1 != null) {
                result += Arrays.hashCode(arr1);
            }
            return result * 0x1F + (this.supportsTlsExtensions ? 0 : 1);
        }
        return 17;
    }

    @Override
    public final String toString() {
        if(!this.isTls) {
            return "ConnectionSpec()";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("ConnectionSpec(cipherSuites=");
        // A null list from cipherSuites() or tlsVersions() is printed as "[all enabled]".
        builder.append(Objects.toString(this.cipherSuites(), "[all enabled]"));
        builder.append(", tlsVersions=");
        builder.append(Objects.toString(this.tlsVersions(), "[all enabled]"));
        builder.append(", supportsTlsExtensions=");
        return Strings.appendAndClose(builder, this.supportsTlsExtensions, ')');
    }
}
