/*
 * Handles the result of connecting to the install referrer service. On a successful setup it reads
 * the referrer string once and saves it in the app's private shared preferences under a fixed key.
 * The connection is ended on every setup-finished outcome: in a finally block after the read, or
 * directly on any non-OK response code. All the work happens in the setup-finished callback, while
 * a later disconnect is ignored and no reconnect is tried.
 */
package app.slots;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import game.eventbl.ushhealt.hyminiature.LuckyApp;

public class ReferrerListener implements InstallReferrerStateListener {
    public final LuckyApp application;
    public final InstallReferrerClient referrerClient;

    public ReferrerListener(LuckyApp application, InstallReferrerClient referrerClient) {
        this.application = application;
        this.referrerClient = referrerClient;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only the OK response leads to a read; every other response code skips straight to
        // closing the connection.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            String referrer;
            try
            {
                // If this throws RemoteException, the method returns without saving anything, and
                // the finally block still closes the connection before the return takes effect.
                referrer = referrerClient.getInstallReferrer().getInstallReferrer();
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            } finally {
                // Read or not, the referrer is needed no more: the service connection is ended.
                referrerClient.endConnection();
            }
            // A null referrer stores nothing, so any value saved earlier under the key stays in
            // place.
            if (referrer == null) {
                return;
            }
            try
            {
                // Preferences file is named after the package, private to the app; apply() writes
                // asynchronously.
                application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE)
                        .edit()
                        .putString("prefffas", referrer)
                        .apply();
            } catch (Exception e) {
                // A failure while saving is printed and swallowed, so the callback never throws
                // back into the referrer client.
                e.printStackTrace();
            }
        } else {
            referrerClient.endConnection();
        }
    }

    /**
     * Left empty, so after a disconnect the referrer is not read again unless a new connection is
     * started elsewhere.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {

    }
}
