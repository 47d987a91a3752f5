package com.dorrara.android;

import android.os.Bundle;

/**
 * The publisher library's base: the listener through which its dialogs report.
 */
public class DorraraBase {
    public interface DialogListener {
        void onComplete(Bundle values);

        void onError(DorraraError e);
    }
}
