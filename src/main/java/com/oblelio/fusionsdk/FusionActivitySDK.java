/*
 * Forwards an Activity's lifecycle and result callbacks to the channel adapter held in _adapter,
 * which a subclass must assign. Each method passes its arguments unchanged to the IAdapter method
 * of the same name. While _adapter is null every method does nothing, so calls made before the
 * adapter is set are dropped rather than queued, and nothing fails.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.adapter.IAdapter;

/**
 * Activity生命周期转发给渠道适配器
 */
public abstract class FusionActivitySDK {
    /** 当前渠道适配器 */
    protected IAdapter _adapter;

    /** onCreate */
    public void onCreate(Activity activity) {
        // The same null guard appears in every forwarder, so none of them throws when no adapter
        // is set.
        if (_adapter != null) {
            _adapter.onCreate(activity);
        }
    }

    /** onStart */
    public void onStart(Activity activity) {
        if (_adapter != null) {
            _adapter.onStart(activity);
        }
    }

    /** onStop */
    public void onStop(Activity activity) {
        if (_adapter != null) {
            _adapter.onStop(activity);
        }
    }

    /** onDestroy */
    public void onDestroy(Activity activity) {
        if (_adapter != null) {
            _adapter.onDestroy(activity);
        }
    }

    /** onRestart */
    public void onRestart(Activity activity) {
        if (_adapter != null) {
            _adapter.onRestart(activity);
        }
    }

    /** onResume */
    public void onResume(Activity activity) {
        if (_adapter != null) {
            _adapter.onResume(activity);
        }
    }

    /** onPause */
    public void onPause(Activity activity) {
        if (_adapter != null) {
            _adapter.onPause(activity);
        }
    }

    /** onActivityResult */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data go through untouched; matching a request code to its
        // sender is left to the adapter.
        if (_adapter != null) {
            _adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** onConfigurationChanged */
    public void onConfigurationChanged(Configuration newConfig) {
        if (_adapter != null) {
            _adapter.onConfigurationChanged(newConfig);
        }
    }

    /** onNewIntent */
    public void onNewIntent(Intent intent) {
        if (_adapter != null) {
            _adapter.onNewIntent(intent);
        }
    }

    /** onSaveInstanceState */
    public void onSaveInstanceState(Bundle outState) {
        if (_adapter != null) {
            _adapter.onSaveInstanceState(outState);
        }
    }

    /** 权限申请结果 */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are passed on as the same arrays, so the adapter sees
        // exactly what the caller received.
        if (_adapter != null) {
            _adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
