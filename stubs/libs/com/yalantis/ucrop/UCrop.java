package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for com.yalantis:ucrop (UCrop), which no reachable registry serves. It keeps the calls
 * the app makes: of, withAspectRatio, withOptions, start, getOutput, getError. start opens
 * {@link UCropActivity}, which centre-crops the source to the asked ratio and answers under
 * REQUEST_CROP with the output Uri.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.UcropToolbarTitleText";

    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        options.putFloat(EXTRA_ASPECT_RATIO_X, x);
        options.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(options);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * Crop screen options. Only the title reaches the stand-in's screen; the gesture, scale, grid
     * and colour setters style the real crop screen, which the stand-in does not have, and keep
     * the short names the app calls them by.
     */
    public static class Options {

        final Bundle bundle = new Bundle();

        public void setToolbarTitle(String text) {
            bundle.putString(EXTRA_TOOLBAR_TITLE, text);
        }

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }

        public void a(boolean value) {
        }

        public void a(int color) {
        }

        public void b(boolean value) {
        }

        public void b(int color) {
        }

        public void c(boolean value) {
        }

        public void c(int value) {
        }

        public void d(boolean value) {
        }

        public void d(int color) {
        }

        public void e(int value) {
        }

        public void f(int color) {
        }

        public void g(int color) {
        }

        public void h(int color) {
        }
    }
}
