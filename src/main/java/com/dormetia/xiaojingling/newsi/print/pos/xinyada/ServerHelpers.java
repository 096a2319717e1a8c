/*
 * Holds one shared connection to a remote device service and exposes its DeviceServiceEngine.
 * bindServerService starts an asynchronous bind. The engine is stored only when onServiceConnected
 * runs, so PosManager returns null until then.
 */
package com.dormetia.xiaojingling.newsi.print.pos.xinyada;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.sunyard.ahggservice.DeviceServiceEngine;

public class ServerHelpers {
    
    public static final String TAG = "ServerHelpers";
    
    /**
     * 控制接口对象
     */
    DeviceServiceEngine manager;
    
    Context context;
    
    /**
     * Both toasts use the context saved by bindServerService, which is set before the bind is
     * requested.
     */
    ServiceConnection connection = new ServiceConnection() {
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Toast.makeText(context.getApplicationContext(), "绑定服务成功", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onServiceConnected");
            manager = DeviceServiceEngine.Stub.asInterface(service);
            
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected:  ============ ");
            Toast.makeText(context.getApplicationContext(), "与服务器断开连接", Toast.LENGTH_SHORT).show();
        }
    };
    
    public static ServerHelpers helpers;
    
    /**
     * Lazily creates the shared instance; the class lock keeps two threads from creating separate
     * instances.
     */
    public static ServerHelpers getInstance() {
        
        synchronized (ServerHelpers.class) {
            if (helpers == null) {
                helpers = new ServerHelpers();
            }
        }
        return helpers;
    }
    
    /**
     * 连接远程服务
     */
    public boolean bindServerService(Context context) {
        Log.d(TAG, "bindServerService:  ============ ");
        
        // Only the first context passed is kept; later calls still bind with their own argument.
        if (this.context == null) {
            this.context = context;
        }
        Intent intent = new Intent("com.sunyard.ahggservice.Service");
        intent.setPackage("com.sunyard.ahggservice");
        // True means the bind request was accepted, not that the engine is already connected.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        
    }
    
    /**
     * 断开连接
     */
    public void unbindService(Context context) {
        // Passes the same connection object that was given to bindService, which Android requires
        // to release that binding.
        context.unbindService(connection);
    }
    
    /**
     * 获得设备控制接口对象
     */
    public DeviceServiceEngine PosManager() {
        
        if (manager != null) {
            return manager;
        }
        return null;
    }
}
