/*
 * Pairs a media entry with its grid selection and cover-lookup flags.
 */
package app.component.album;

public class AlbumMediaItemEntity {
    public AlbumMediaEntity data;
    public boolean chosen;
    public String videoDurationTip;
    public boolean requestCover;
}
