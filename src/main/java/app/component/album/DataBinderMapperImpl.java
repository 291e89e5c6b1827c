/*
 * Maps the album module's two layouts to their data binding classes. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number, and zero means the layout is
 * not handled here, so null is returned. For a handled layout the root view's tag must equal the
 * expected layout tag, or an exception is thrown. getLayoutId and convertBrIdToString do reverse
 * lookups from tag strings and variable ids, and collectDependencies adds the base adapters
 * mapper.
 */
package app.component.album;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.component.album.databinding.AlbumActivityAlbumBindingImpl;
import app.component.album.databinding.AlbumItemAlbumBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ALBUMACTIVITYALBUM = 1;

  private static final int LAYOUT_ALBUMITEMALBUM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_activity_album, LAYOUT_ALBUMACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_item_album, LAYOUT_ALBUMITEMALBUM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown keys, which is why the local layout numbers start
    // at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout variant inflated the view, so a view without one cannot be
      // bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALBUMACTIVITYALBUM: {
          if ("layout/album_activity_album_0".equals(tag)) {
            return new AlbumActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMITEMALBUM: {
          if ("layout/album_item_album_0".equals(tag)) {
            return new AlbumItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_item_album is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views, so after checking the first view's tag this returns
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for any tag not in InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "itemClickListener");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/album_activity_album_0", R.layout.album_activity_album);
      sKeys.put("layout/album_item_album_0", R.layout.album_item_album);
    }
  }
}
