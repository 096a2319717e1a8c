package com.evtevex.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient with the file chooser call of WebViews before Android 5; subclasses pick the file.
 */
public class LoadWebChromeClient extends WebChromeClient {

    /** A page asks for a file; the default answers none so the page is not left waiting. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }
}
