/*
 * A checked exception carrying only a message, which DialogListener.onError receives.
 */
package com.dorrara.android;

public class DorraraError extends Exception {
    public DorraraError(String message) {
        super(message);
    }
}
