/*
 * Binds to a print service in another package and keeps its AIDL proxy in printService.
 * getInstance gives one shared controller, and init stores the context and starts the bind.
 * onServiceConnected saves the raw binder, registers deathRecipient on it and wraps it as
 * PrintService. Disconnection clears both fields, and binder death unlinks the recipient and calls
 * init again to rebind.
 */
package com.calmeto.smartpos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.calmeto.smartpos.service.PrintService;

public class PrintController {
    private static final String TAG = PrintController.class.getSimpleName();
    private static final String PACKAGE_NAME = "com.calmeto.service";
    private static final String BIND_ACTION = "com.calmeto.service.print";
    private static PrintController mInstance;
    private Context context;
    /**
     * The raw binder is kept so that binderDied can unlink deathRecipient from the same object.
     */
    private IBinder iBinder;


    /**
     * This is null until onServiceConnected runs and again after a disconnect.
     */
    private PrintService printService;
    private Handler handler = new Handler(Looper.getMainLooper());


    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            // Clearing both fields marks the service unavailable, but the binding stays
            // registered, so Android may call onServiceConnected again later.
            printService = null;
            iBinder = null;
        }


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            iBinder = service;
            try {
                // If the remote process has already died, linkToDeath throws RemoteException. The
                // trace is printed and the proxy is still created.
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            printService = PrintService.Stub.asInterface(service);
        }
    };


    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.d(TAG, "binderDie");
            // When printService is already null, nothing is unlinked and no rebind starts.
            if (printService != null) {
                try {
                    iBinder.unlinkToDeath(deathRecipient, 0);
                    iBinder = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This rebinds with the context stored by the last init call and the same
                // serviceConnection.
                init(context);
            }
        }
    };


    /**
     * The first call creates the instance under the class lock. Later calls return it without
     * locking.
     */
    public static PrintController getInstance() {
        if (mInstance == null) {
            synchronized (PrintController.class) {
                if (mInstance == null) {
                    mInstance = new PrintController();
                }
            }
        }
        return mInstance;
    }

    /**
     * The context must be non-null, because getApplicationContext is called on it. Binding through
     * the application context ties the connection to the app rather than to one screen.
     */
    public void init(Context context) {
        this.context = context;
        Intent intent = new Intent();
        intent.setAction(BIND_ACTION);
        intent.setPackage(PACKAGE_NAME);
        // Flag 1 is Context.BIND_AUTO_CREATE, so Android starts the service if it is not running.
        context.getApplicationContext().bindService(intent, serviceConnection, 1);
    }


}
