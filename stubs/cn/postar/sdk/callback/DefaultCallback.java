// Stand-in for the Postar DefaultCallback: the stages of a terminal request; override what you need.
package cn.postar.sdk.callback;

public class DefaultCallback {
    public void onStart() {
    }

    public void onEnd() {
    }

    /** bizContent is the answer as JSON. */
    public void onResponse(String bizCode, String bizContent) {
    }

    public void onFailed(String bizCode, String bizMsg) {
    }
}
