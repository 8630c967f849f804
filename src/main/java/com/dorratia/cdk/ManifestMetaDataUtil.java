/*
 * Reads manifest meta-data values, either for the application or for a single activity, service or
 * receiver, by asking PackageManager with GET_META_DATA, and logs each result under one tag. The
 * application lookup returns an empty string when the package or key is missing, and converts any
 * value with toString. The component lookups return null when the component or key is missing, and
 * read the value with Bundle.getString.
 */
package com.dorratia.cdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

public class ManifestMetaDataUtil {

    private static String TAG = "ManifestMetaDataUtil";

    /**
     * Looks up this package's ApplicationInfo, whose metaData is null when the manifest declares
     * no meta-data, hence the guard. Because of toString, a numeric entry such as
     * android:value="2000" comes back as "2000", so callers can parse it.
     */
    public static String getMetaDataInApplicaiton(Context ctx , String metaKey){

        ApplicationInfo appInfo = null;
        String metaValue = "";
        try {
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = appInfo.metaData == null ? null : appInfo.metaData.get(metaKey);
            if(obj != null){
                metaValue = obj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.d(TAG," metaData Value == " + metaValue);

        return metaValue;
    }


    /**
     * Uses the activity's own component name, so only meta-data declared on that activity's
     * manifest entry is seen, not application-level entries.
     */
    public static String getMetaDataInActivity(Activity activity , String metaKey){

        ActivityInfo appInfo = null;
        try {
            appInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        // getString yields null for a missing key and also for a value stored as a non-String type
        // such as an integer.
        String metaValue = appInfo.metaData == null ? null : appInfo.metaData.getString(metaKey);

        Log.d(TAG," metaData Value in Activity == " + metaValue);

        return metaValue;
    }


    public static String getMetaDataInService(Context context , Class<?> cls, String metaKey){

        // Built from the context's package and the class name; if the class is not declared as a
        // service in the manifest, getServiceInfo throws and null is returned.
        ComponentName componentName = new ComponentName(context, cls);

        ServiceInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        String metaValue = appInfo.metaData == null ? null : appInfo.metaData.getString(metaKey);

        Log.d(TAG," metaData Value in Service == " + metaValue);

        return metaValue;
    }

    public static String getMetaDataInReceiver(Context context , Class<?> cls, String metaKey){

        // Receivers are described by ActivityInfo, which is why getReceiverInfo's result is held
        // in that type.
        ComponentName componentName = new ComponentName(context, cls);

        ActivityInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getReceiverInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        String metaValue = appInfo.metaData == null ? null : appInfo.metaData.getString(metaKey);

        Log.d(TAG," metaData Value in BroadcastReceiver == " + metaValue);

        return metaValue;
    }


}
