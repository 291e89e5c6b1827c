/*
 * Holds the upgrade check reply: an optional VersionUpdate with download URLs, the upgrade type
 * and the target version, and a check of that target against the installed version.
 */
package com.prirofen.akapp.upgrade;

import androidx.annotation.Keep;

import com.bridalix.arch.utils.DeviceUtils;

@Keep
public class UpgradeBean {

    /**
     * AKCUpgradeManager compares type with these: "1" forces the upgrade, "0" shows a rate-limited
     * tip, and other values matter only on user-started checks.
     */
    public static final String FORCE_UPGRADE = "1";
    public static final String TIPS_UPGRADE = "0";

    public UpgradeBean.VersionUpdate versionUpdate;

    @Keep
    public class VersionUpdate {
        public String url;
        public String defaultUrl;
        /**
         * 1强制更新
         * 0非强制
         */
        public String type;
        public String channel;
        public String version;
        public String destVersion;
        public String updateMsg;

        /**
         * Compares the dot-separated numeric parts of the installed version name with destVersion,
         * padding the installed one with .0 when it is shorter. Example: installed 2.3 against
         * 2.3.1 becomes 2.3.0 against 2.3.1, and the third part gives true. Extra installed parts
         * are ignored, so installed 2.3.1 against 2.3 gives false. Non-numeric parts or a null
         * destVersion give false.
         */
        public boolean hasNewVersion() {
            try {
                String versionName = DeviceUtils.INSTANCE.getVersionName();
                String[] currentVersionLst = versionName.split("\\.");
                String[] destinationVersionLst = destVersion.split("\\.");
                if (currentVersionLst.length < destinationVersionLst.length) {
                    int diff = destinationVersionLst.length - currentVersionLst.length;
                    for (int i = 0; i < diff; i++) {
                        versionName += ".0";
                    }
                    currentVersionLst = versionName.split("\\.");
                }

                for (int i = 0; i < destinationVersionLst.length; i++) {
                    int dest = Integer.parseInt(destinationVersionLst[i]);
                    int current = Integer.parseInt(currentVersionLst[i]);
                    if (dest < current) {
                        return false;
                    } else if (dest > current) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

    }
}
