// Stand-in for Flutter's FlutterFragment: a blank fragment that shows the cached engine it was built for.
package io.flutter.embedding.android;

import androidx.fragment.app.Fragment;

/**
 * Shows nothing; Flutter's FlutterFragment renders the cached engine in a FlutterView.
 */
public class FlutterFragment extends Fragment {

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            android.os.Bundle args = new android.os.Bundle();
            args.putString("cached_engine_id", engineId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
