/*
 * Keeps the Application instance in a static field set in onCreate, giving a global Context and
 * one lazily made AvatarDao. Both depend on that instance, so neither works before onCreate has
 * run.
 */
package com.obmevo.eastfutures.base;

import android.app.Application;
import android.content.Context;

import com.obmevo.eastfutures.db.AvatarDao;

public class MyApplication extends Application {

    private static MyApplication instance;
    private AvatarDao avatarDao;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static AvatarDao getAvatarDao() {
        if (instance.avatarDao == null) {
            instance.avatarDao = new AvatarDao(instance);
        }
        return instance.avatarDao;
    }
}
