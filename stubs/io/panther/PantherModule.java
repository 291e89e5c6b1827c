// Stand-in for Panther (io.panther), a key-value store no registry serves: an app's settings for the store,
// found through a <meta-data android:name="<module class>" android:value="PantherModule"/> entry
// in the manifest.
package io.panther;

import android.content.Context;

public interface PantherModule {
    PantherConfiguration applyConfiguration(Context context);
}
