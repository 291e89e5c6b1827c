/*
 * Entry point for the album: openAlbum returns a builder for opening it, and obtainAlbumOpenResult
 * reads the chosen media back out of an activity result.
 */
package app.component.album;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class AlbumManager {
    public static AlbumOpener.Builder openAlbum(Activity activity) {
		return new AlbumOpener.Builder(activity);
	}

    @NonNull
    public static ArrayList<AlbumMediaEntity> obtainAlbumOpenResult(int expectedRequestCode, int requestCode, int resultCode, @Nullable Intent data) {
        ArrayList<AlbumMediaEntity> list = new ArrayList<>();
        if(expectedRequestCode == requestCode) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                list = data.getParcelableArrayListExtra("selectedMediaList");
            }
        }
        return list==null? new ArrayList<>():list;
    }

    @NonNull
    public static ArrayList<AlbumMediaEntity> obtainAlbumOpenResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Assumes 927 as the request code, so this works only if the album was opened with that
        // code.
        return obtainAlbumOpenResult(927, requestCode, resultCode, data);
    }
}
