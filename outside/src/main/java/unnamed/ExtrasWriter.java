/*
 * Holds two values and a kind byte and writes the values into whatever object accept receives. The
 * casts in accept fix which types each kind expects, so a mismatched kind or value type throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtrasWriter implements ValueConsumer
{
    public final byte kind;
    public final Object first;
    public final Object second;

    public ExtrasWriter(final Object o, final Object o2, final byte kind) {
        this.kind = kind;
        this.first = o;
        this.second = o2;
    }

    // Kind 0 copies both JSON objects into a Bundle; any other kind writes both strings into a JSON object.
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            default: {
                try {
                    // Both strings go under separate keys of the object returned by
                    // JsonUtil.childObject; a JSONException is logged and swallowed, so any put
                    // after the failing one is skipped.
                    JsonUtil.childObject("", (JSONObject)o).put("doritos", (String) this.first).put("doritos_v2", (String) this.second);
                }
                catch (JSONException ex) {
                    DebugLog.log("Failed putting doritos string.");
                }
                return;
            }
            case 0: {
                final Bundle bundle = (Bundle)o;
                final JSONObject jsonObject = (JSONObject)this.first;
                // A null JSON object is skipped rather than written.
                if (jsonObject != null) {
                    bundle.putString("", jsonObject.toString());
                }
                final JSONObject jsonObject2 = (JSONObject)this.second;
                if (jsonObject2 != null) {
                    bundle.putString("", jsonObject2.toString());
                }
                return;
            }
        }
    }
}
