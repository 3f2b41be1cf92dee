/*
 * Checks that LuckyApp.onCreate stores the install referrer under the preferences key prefffas.
 * installStore registers the store package and its referrer service with Robolectric, so the
 * referrer client can bind to it. startAppAndReadReferrer calls onCreate, idles the main looper so
 * the connection callback runs, then reads the stored value. With no store, nothing is stored. A
 * null referrer leaves the earlier value in place.
 */
package game.eventbl.ushhealt.hyminiature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LuckyAppTest {
    /**
     * The Robolectric application must be LuckyApp for this cast to hold.
     */
    private final LuckyApp app = (LuckyApp) RuntimeEnvironment.getApplication();

    /**
     * This preferences file is named after the package, and every test reads the referrer back
     * from it.
     */
    private final SharedPreferences preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

    /**
     * Installs the store, whose referrer service answers the given referrer.
     */
    private void installStore(String referrer) {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        // Together with the service, the intent filter and the bind mapping, this lets the
        // referrer client find the store's service by its bind action and receive the given
        // GetInstallReferrerService when it binds.
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                new GetInstallReferrerService(referrer));
    }

    private String startAppAndReadReferrer() {
        app.onCreate();
        // The bound service's connection result arrives through the main looper, so idling it lets
        // the listener run before the read.
        shadowOf(Looper.getMainLooper()).idle();
        return preferences.getString("prefffas", null);
    }

    @Test
    public void startStoresReferrerFromStore() {
        installStore("utm_source=slots");
        assertEquals("utm_source=slots", startAppAndReadReferrer());
    }

    @Test
    public void withoutStoreNothingIsStored() {
        assertNull(startAppAndReadReferrer());
    }

    @Test
    public void nullReferrerKeepsEarlierValue() {
        // commit writes synchronously, so the earlier value is stored before onCreate runs.
        preferences.edit().putString("prefffas", "earlier").commit();
        installStore(null);
        assertEquals("earlier", startAppAndReadReferrer());
    }
}
