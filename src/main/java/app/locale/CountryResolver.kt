/*
 * Picks a country code for the device: first the SIM's ISO code, then the network's, then the
 * default locale's.
 */
package app.locale

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryResolver {

    /**
     * Resolve country code.
     * Order:
     * 1) SIM country
     * 2) Network country
     * 3) Locale fallback (last resort)
     */
    fun resolveCountryCode(context: Context): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val sim = tm.simCountryIso
            if (sim != null && sim.isNotEmpty()) {
                // Telephony codes are lowercased with Locale.US, so the case mapping does not
                // depend on the device language.
                return sim.lowercase(Locale.US)
            }

            val net = tm.networkCountryIso
            if (net != null && net.isNotEmpty()) {
                return net.lowercase(Locale.US)
            }
        } catch (e: Exception) {
            // ignore
        }

        // Reached when both telephony values are null or empty, or when any exception is thrown;
        // this value is not lowercased.
        return Locale.getDefault().country
    }
}
