// Stand-in for Panther (io.panther), a key-value store no registry serves: where its database is and how many values it keeps in memory.
package io.panther;

import android.content.Context;

import java.io.File;

public class PantherConfiguration {
    final boolean logEnabled;
    final File databaseFolder;
    final String databaseName;
    final int memoryCacheSize;

    private PantherConfiguration(Builder builder) {
        logEnabled = builder.logEnabled;
        databaseFolder = builder.databaseFolder;
        databaseName = builder.databaseName;
        memoryCacheSize = builder.memoryCacheSize;
    }

    public static class Builder {
        private boolean logEnabled;
        private File databaseFolder;
        private String databaseName = "panther";
        private int memoryCacheSize = 100;

        public Builder(Context context) {
            databaseFolder = context.getDatabasePath(databaseName).getParentFile();
        }

        public Builder logEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder databaseFolder(File folder) {
            databaseFolder = folder;
            return this;
        }

        public Builder databaseName(String name) {
            databaseName = name;
            return this;
        }

        public Builder memoryCacheSize(int size) {
            memoryCacheSize = size;
            return this;
        }

        public PantherConfiguration build() {
            return new PantherConfiguration(this);
        }
    }
}
