/*
 * Builds a new Flutter engine for each activity instance and passes the latest user's login and
 * the "serviceType" preference as a JSON initial route. It registers three plugins and shows the
 * engine in a FlutterFragment that finds it through FlutterEngineCache. onDestroy removes the
 * cache entry and destroys the engine.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.flutter.plugin.ExitFlutterPlugin;
import com.dormetia.xiaojingling.newsi.flutter.plugin.GetLoginAccount;
import com.dormetia.xiaojingling.newsi.flutter.plugin.PrintInvoicingPlugin;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the Flutter pages (store devices, online mall, activities, marketing). The page comes from
 * the "serviceType" preference its opener writes, sent in the initial route with the login.
 */
public class BaseFlutterActivity extends AppCompatActivity {
    private static final String ENGINE_ID = "base_flutter_engine";

    private FlutterEngine mEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine is created anew each time, so no earlier Flutter fragment is restored.
        super.onCreate(null);
        setContentView(new FrameLayout(this));
        Map<String, Object> route = new HashMap<>();
        UserEntity user = XjlApp.app.mGreenDB.queryLatestUser();
        if (user != null) {
            route.put("userName", user.userName);
            route.put("passWord", user.passWord);
        }
        // Defaults to "0" when no opener stored a type; with no saved user the route is just
        // {"serviceType":"0"}.
        route.put("serviceType", SPUtils.get(this, "serviceType", "0"));
        mEngine = new FlutterEngine(this);
        // The initial route is set before the Dart entrypoint runs, since Flutter reads it at
        // startup.
        mEngine.getNavigationChannel().setInitialRoute(new Gson().toJson(route));
        mEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        mEngine.getPlugins().add(new GetLoginAccount());
        mEngine.getPlugins().add(new ExitFlutterPlugin());
        mEngine.getPlugins().add(new PrintInvoicingPlugin());
        // The fragment finds the engine only by ENGINE_ID, so the engine is cached before
        // withCachedEngine builds the fragment; another instance would replace the entry under the
        // same id.
        FlutterEngineCache.getInstance().put(ENGINE_ID, mEngine);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FlutterFragment.withCachedEngine(ENGINE_ID).build())
                .commit();
    }

    @Override
    protected void onDestroy() {
        // Removing the cache entry first keeps the destroyed engine from being found by its id.
        FlutterEngineCache.getInstance().remove(ENGINE_ID);
        mEngine.destroy();
        super.onDestroy();
    }
}
