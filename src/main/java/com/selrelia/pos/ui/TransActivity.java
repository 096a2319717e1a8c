/*
 * Starts another activity with TRANS_ACTION and a URI taken from its own launching intent, then
 * waits for that activity's result. Each returned extra is copied into a JSON object as a string,
 * with a few keys renamed. The JSON text goes to the PnrService listener and the activity
 * finishes. A result without data is reported as a cancel response.
 */
package com.selrelia.pos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selrelia.pos.device.DeviceConfig;
import com.selrelia.pos.trans.PnrService;
import com.google.gson.JsonObject;

import timber.log.Timber;

public class TransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URI string comes from the launching intent's extra and is parsed as is.
        String uri = getIntent().getStringExtra(DeviceConfig.TRANS_URI);
        Intent returnIntent = new Intent(DeviceConfig.TRANS_ACTION, Uri.parse(uri));
        // Request code 0 is never checked in onActivityResult, so any result is handled the same
        // way.
        startActivityForResult(returnIntent, 0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JsonObject result = new JsonObject();
        // resultCode is ignored; only the presence of data matters, and Android delivers null data
        // when the called activity finishes without setting a result.
        if(data != null) {
            Bundle bundle = data.getExtras() != null ? data.getExtras() : new Bundle();

            // Every value is stringified with +"", so a null extra becomes "null". Both
            // oriMerOrdId and orgTermOrdId map to oriTermOrdId; if both are present, whichever the
            // key set yields last overwrites the other.
            for (String key : bundle.keySet()) {
                Timber.d(key + ":" + bundle.get(key));
                if("Dev_id".equals(key)) {
                    result.addProperty("deviceId", bundle.get(key)+"");
                }else if("oriMerOrdId".equals(key) || "orgTermOrdId".equals(key)) {
                    result.addProperty("oriTermOrdId", bundle.get(key)+"");
                }else if("orgMerOrdId".equals(key)) {
                    result.addProperty("oriOutOrderId", bundle.get(key)+"");
                }else{
                    result.addProperty(key, bundle.get(key)+"");
                }
            }
        }else{
            // "EE" with the cancel message stands in for the missing result data.
            result.addProperty("responseCode", "EE");
            result.addProperty("message", "取消");
        }
        PnrService.getInstance(getApplicationContext()).getPnrTransListener().onResult(result.toString());
        // Finishes only after the listener has received the JSON, so this activity lives just for
        // the one round trip.
        finish();
    }
}
