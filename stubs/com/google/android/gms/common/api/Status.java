/*
 * Stand-in for Google Play services' Status (com.google.android.gms.common.api), which comes with
 * the Places SDK that is not served here: the message of a failed place search.
 */
package com.google.android.gms.common.api;

import java.io.Serializable;

public final class Status implements Serializable {
    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
