/*
 * Hosts the game in one Activity: onCreate exposes the activity and a RelativeLayout content view
 * through static fields, and each lifecycle callback calls the superclass first, then forwards to
 * JNIcalls.
 */
package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SDLActivity extends Activity {

    public static SDLActivity mSingleton;
    public static ViewGroup mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics are already set when JNIcalls.OnCreate runs, and a newly created activity
        // overwrites them.
        mSingleton = this;
        mLayout = new RelativeLayout(this);
        setContentView(mLayout);
        JNIcalls.OnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JNIcalls.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JNIcalls.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIcalls.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JNIcalls.onPause();
    }
}
