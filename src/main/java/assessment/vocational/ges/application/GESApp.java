/*
 * Runs at process start. onCreate saves the static instance, calls AppInitializer, saves the
 * application context and configures Universal Image Loader, so the static getters and
 * displayImage work only after it. The other members are helpers used across the app: image
 * display through Universal Image Loader or Glide, a network check, package info, the stored token
 * and phone from the default shared preferences, and the list of open activities.
 */
package assessment.vocational.ges.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.GlideTransformation;
import assessment.vocational.ges.utils.ImageLoaderConfig;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GESApp extends Application {
    private static GESApp instance;
    private static Context appContext;
    /**
     * Returned directly by getActivities, so callers add and remove on this list itself, and it
     * isn't synchronized.
     */
    private List<Activity> activities = new ArrayList<>();

    public static Context getAppContext() {
        return appContext;
    }

    public static GESApp getInstance() {
        return instance;
    }

    @SuppressLint("NewApi")
    public static void displayImage(final String imgUrl,
                                    final ImageView imageView) {
        // TextUtils.isEmpty is true for both null and "", so a missing view or URL skips loading.
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The listener only calls super, so it adds no behaviour beyond the default.
        ImageLoader.getInstance().displayImage(imgUrl, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                super.onLoadingComplete(arg0, arg1, arg2);
            }
        });
    }

    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    private void initImageLoader() {
        // RGB_565 takes 2 bytes a pixel instead of 4 for ARGB_8888, so a 1000 x 1000 image needs
        // about 2 MB rather than 4 MB, at the cost of transparency.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory().resetViewBeforeLoading()
                      .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                      .build();
        // Uses three download threads and serves the newest request first, and all downloads go
        // through ImageLoaderConfig.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                     .imageDownloader(new ImageLoaderConfig(getApplicationContext()))
                     .threadPoolSize(3)
                     .threadPriority(3)
                     .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(options).build();
        // displayImage relies on this setup, which is done here in onCreate.
        ImageLoader.getInstance().init(config);
    }

    public void loadImage(int model, final ImageView imageView, int radius) {
        // The resource id is boxed to Integer so Glide loads it as a resource, and radius is
        // passed to GlideTransformation.
        Glide.with(this)
        .load(Integer.valueOf(model)).apply(new RequestOptions()
                .transform(new GlideTransformation(this, radius))).into(imageView);
    }

    public void loadImage(Uri model, final ImageView imageView) {
        // Crops the image to a circle, and the String overload below does the same.
        Glide.with(this)
        .load(model).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public void loadImage(String model, final ImageView imageView) {
        Glide.with(this)
        .load(model).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = 
                              (ConnectivityManager)
                              getApplicationContext().
                              getSystemService(Context.
                              CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Returns true only when there is a manager, an active network and a connected
                // state, and any exception gives false.
                if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    public PackageInfo getPackageInfo() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package details, and if the lookup fails the method returns
            // null.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


    public String getToken() {
        // Returns an empty string when no token is stored.
        return getSharedPreferences().getString("token", "");
    }

    public String getPhone() {
        return getSharedPreferences().getString("phone", "");
    }

    /**
     * Calls finish on every tracked activity but leaves them in the list; the base activities add
     * themselves to getActivities() at create and remove themselves at destroy.
     */
    public void finishAllActivities() {
        for (int i = 0; i < getActivities().size(); i++) {
            Activity activity = getActivities().get(i);
            activity.finish();
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by AppInitializer.init can reach getInstance, although
        // getAppContext and getSharedPreferences are not yet usable at that point.
        instance = this;
        AppInitializer.init(this);
        appContext = getApplicationContext();
        initImageLoader();
    }
}
