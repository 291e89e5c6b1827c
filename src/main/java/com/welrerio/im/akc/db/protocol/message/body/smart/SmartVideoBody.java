/*
 * Video smart body with local and remote paths, cover data, duration and frame size. Its
 * description is the filename, which is null when unset.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

@Keep
public class SmartVideoBody extends SmartBody {

    public String videoPath;
    public String url;
    public float duration;
    public String filename;
    public String coverUrl;
    public String videoId;
    public String coverPath;
    public String coverName;
    public int imageWidth;
    public int imageHeight;

    @Override
    public String getDescription() {
        return filename;
    }
}
