package game.eventbl.ushhealt.hyminiature;

import android.app.Application;

import com.android.installreferrer.api.InstallReferrerClient;

import app.slots.ReferrerListener;

/**
 * Starts the install referrer client; its listener stores the referrer once connected.
 */
public class LuckyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new ReferrerListener(this, referrerClient));
    }
}
