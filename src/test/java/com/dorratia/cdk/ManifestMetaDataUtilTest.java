/*
 * Checks ManifestMetaDataUtil's meta-data lookups. With nothing declared, the service and receiver
 * lookups give null. Once the shadow package manager holds a service, a receiver and
 * SplashHtActivity, each carrying K=v, all three lookups give v; the activity lookup takes the
 * built activity itself.
 */
package com.dorratia.cdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.dorratia.cdk.activity.SplashHtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ManifestMetaDataUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void componentLookupsGiveStringMetaDataAndNullWhenNotDeclared() {
        assertNull(ManifestMetaDataUtil.getMetaDataInService(context, Service.class, "K"));
        assertNull(ManifestMetaDataUtil.getMetaDataInReceiver(context, BroadcastReceiver.class, "K"));
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addOrUpdateService(declare(new ServiceInfo(), Service.class));
        // Receivers are registered with an ActivityInfo, the type Android's package manager uses
        // for them.
        pm.addOrUpdateReceiver(declare(new ActivityInfo(), BroadcastReceiver.class));
        pm.addOrUpdateActivity(declare(new ActivityInfo(), SplashHtActivity.class));
        assertEquals("v", ManifestMetaDataUtil.getMetaDataInService(context, Service.class, "K"));
        assertEquals("v", ManifestMetaDataUtil.getMetaDataInReceiver(context, BroadcastReceiver.class, "K"));
        assertEquals("v", ManifestMetaDataUtil.getMetaDataInActivity(Robolectric.buildActivity(SplashHtActivity.class).get(), "K"));
    }

    /**
     * Fills what the package manager needs to match a component: its package, its class name, and
     * a meta-data bundle holding K=v. Being generic, the one helper serves both ServiceInfo and
     * ActivityInfo.
     */
    private <T extends ComponentInfo> T declare(T info, Class<?> cls) {
        info.packageName = context.getPackageName();
        info.name = cls.getName();
        info.metaData = new Bundle();
        info.metaData.putString("K", "v");
        return info;
    }
}
