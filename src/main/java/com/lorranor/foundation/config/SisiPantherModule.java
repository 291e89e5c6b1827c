/*
 * Configures the Panther database with logging off, a database folder inside the app files and a
 * memory cache size of 200.
 */
package com.lorranor.foundation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.util.FileHelper;

import io.panther.PantherConfiguration;
import io.panther.PantherModule;

/**
 *
 * db
 *
 */
public class SisiPantherModule implements PantherModule {

    @NonNull
    @Override
    public PantherConfiguration applyConfiguration(Context context) {
        // The database name ends with the environment name, so each environment keeps a separate
        // database; for example, test gives sisi:test.
        return new PantherConfiguration.Builder(context)
                .logEnabled(false)//是否激活Log日志
                .databaseFolder(FileHelper.getFolderInAppFiles(context, "database"))
                .databaseName("sisi:" + SisiAppConfig.getEnvironment())
                .memoryCacheSize(200)
                .build();
    }

}
