// Stand-in for AgentWeb's WebChromeClient: the platform WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
