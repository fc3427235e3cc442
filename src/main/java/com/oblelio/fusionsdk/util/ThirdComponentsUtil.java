/*
 * A lazily created singleton that records game events. init stores a channel tag, and the pay,
 * pay-success and role methods log it with their arguments; it prints as null until init runs. The
 * lifecycle methods log only the activity's class name. addLocalNotification is the one method
 * that does more than log: it posts a system notification, first creating a notification channel
 * on Android 8.0 and later.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * 第三方组件:没有接入第三方组件SDK,事件带字段记入日志;本地通知直接发出
 */
public class ThirdComponentsUtil {
    private static final String CHANNEL_ID = "fs_local_notification";

    private static ThirdComponentsUtil instance = null;

    private String channelTag = null;

    public static ThirdComponentsUtil getInstance() {
        if (instance == null) {
            instance = new ThirdComponentsUtil();
        }
        return instance;
    }

    /**
     * 初始化组件,保存渠道标识
     */
    public void init(Activity activity, String channelTag) {
        this.channelTag = channelTag;
        JyLog.i("ThirdComponentsUtil init channelTag = " + channelTag);
    }

    public void pay(Activity activity, FsPayParams payParams) {
        JyLog.i("ThirdComponentsUtil pay channelTag = " + channelTag + ", " + payParams);
    }

    public void onPaySuccess(Activity activity, FsPayParams payParams) {
        JyLog.i("ThirdComponentsUtil onPaySuccess channelTag = " + channelTag + ", " + payParams);
    }

    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        JyLog.i("ThirdComponentsUtil submitGameRoleInfo channelTag = " + channelTag + ", " + roleInfo);
    }

    public void onStart(Activity activity) {
        JyLog.i("ThirdComponentsUtil onStart " + activity.getLocalClassName());
    }

    public void onResume(Activity activity) {
        JyLog.i("ThirdComponentsUtil onResume " + activity.getLocalClassName());
    }

    public void onPause(Activity activity) {
        JyLog.i("ThirdComponentsUtil onPause " + activity.getLocalClassName());
    }

    public void onStop(Activity activity) {
        JyLog.i("ThirdComponentsUtil onStop " + activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        JyLog.i("ThirdComponentsUtil onDestroy " + activity.getLocalClassName());
    }

    /**
     * 发出本地通知,同一个key使用同一个通知id
     */
    public void addLocalNotification(Activity activity, String key, String title, String content) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification without a channel is not shown, so the channel is created on
        // every call with the app label as its visible name; re-creating an existing channel only
        // updates that name. Older versions build without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, JyUtil.getAppName(activity, activity.getPackageName()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(activity, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(activity);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // The id is the key's hashCode, so posting again with the same key replaces the earlier
        // notification while keys such as daily and boss give separate ones; a null key throws
        // NullPointerException.
        manager.notify(key.hashCode(), builder.build());
        JyLog.i("ThirdComponentsUtil addLocalNotification key = " + key + ", title = " + title);
    }
}
