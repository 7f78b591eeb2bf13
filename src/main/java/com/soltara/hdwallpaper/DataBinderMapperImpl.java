/*
 * Connects twenty layout resources to the binding classes built for them, so the data-binding
 * runtime can get a binding object for an inflated root view. A static SparseIntArray turns each
 * R.layout ID into a local code from 1 to 20. getDataBinder switches on that code, checks the root
 * view's tag string, then constructs the matching binding. InnerLayoutIdLookup runs the reverse
 * path, from tag string back to R.layout ID. InnerBrLookup turns binding-resource IDs into names,
 * and collectDependencies adds the library's base-adapter mapper as this mapper's one dependency.
 */
package com.soltara.hdwallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.soltara.hdwallpaper.binding.ActivityPreviewLiveWallpaperBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentDetailThemeLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentDialogDetailsBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentDialogDetailsLiveWallBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentDownloadImageLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentDownloadLiveWallpaperLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentDownloadPagerLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentFavoriteLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentFavoriteLiveWallpaperLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentHomeLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.HomeImageLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.ImageFavoriteLayoutBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentLiveWallpaperBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentPhotoFavoriteViewpagerBindingImpl;
import com.soltara.hdwallpaper.binding.FragmentPhotoViewpagerBindingImpl;
import com.soltara.hdwallpaper.binding.PreviewDownloadImageBindingImpl;
import com.soltara.hdwallpaper.binding.PreviewLiveWallpaperBindingImpl;
import com.soltara.hdwallpaper.binding.SearchBindingImpl;
import com.soltara.hdwallpaper.binding.ThemeBindingImpl;
import com.soltara.hdwallpaper.binding.VideoPreviewBindingImpl;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The
   * check in getDataBinder reads 0 as "layout not handled here", so no real layout may use code 0.
   */
  private static final int LAYOUT_ACTIVITY_DETAILS_DOWNLOAD_WALLPAPER = 1;

  private static final int LAYOUT_ACTIVITYPREVIEWLIVEWALLPAPER = 2;

  private static final int LAYOUT_FRAGMENTDETAILTHEMELAYOUT = 3;

  private static final int LAYOUT_FRAGMENTDIALOGDETAILS = 4;

  private static final int LAYOUT_FRAGMENTDIALOGDETAILSLIVEWALL = 5;

  private static final int LAYOUT_FRAGMENTDOWNLOADIMAGELAYOUT = 6;

  private static final int LAYOUT_FRAGMENTDOWNLOADLIVEWALLPAPERLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTDOWNLOADPAGERLAYOUT = 8;

  private static final int LAYOUT_FRAGMENTFAVORITELAYOUT = 9;

  private static final int LAYOUT_FRAGMENTFAVORITELIVEWALLPAPERLAYOUT = 10;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 11;

  private static final int LAYOUT_FRAGMENTHOMEIMAGELAYOUT = 12;

  private static final int LAYOUT_FRAGMENTIMAGEFAVORITELAYOUT = 13;

  private static final int LAYOUT_FRAGMENTLIVEWALLPAPERLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTPHOTOFAVORITEVIEWPAGERLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTPHOTOVIEWPAGERLAYOUT = 16;

  private static final int LAYOUT_FRAGMENTPREVIEWDOWLOADIMAGELAYOUT = 17;

  private static final int LAYOUT_FRAGMENTPREVIEWLIVEWALLPAPERLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTSEARCHLAYOUT = 19;

  private static final int LAYOUT_FRAGMENTTHEMELAYOUT = 20;

  /**
   * Keys are R.layout IDs and values are the local codes above. The initial capacity of 20 matches
   * the twenty entries put in the static block, so the array never grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Binding class names do not always follow layout names. This first layout, for example, gets
    // VideoPreviewBindingImpl, so go by the switch below and not by the names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details_download_wallpaper_layout, LAYOUT_ACTIVITY_DETAILS_DOWNLOAD_WALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_live_wallpaper, LAYOUT_ACTIVITYPREVIEWLIVEWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_theme_layout, LAYOUT_FRAGMENTDETAILTHEMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_details, LAYOUT_FRAGMENTDIALOGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_details_live_wall, LAYOUT_FRAGMENTDIALOGDETAILSLIVEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_image_layout, LAYOUT_FRAGMENTDOWNLOADIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_live_wallpaper_layout, LAYOUT_FRAGMENTDOWNLOADLIVEWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_pager_layout, LAYOUT_FRAGMENTDOWNLOADPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_layout, LAYOUT_FRAGMENTFAVORITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_live_wallpaper_layout, LAYOUT_FRAGMENTFAVORITELIVEWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homeimage_layout, LAYOUT_FRAGMENTHOMEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_favorite_layout, LAYOUT_FRAGMENTIMAGEFAVORITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_wallpaper_layout, LAYOUT_FRAGMENTLIVEWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_favorite_viewpager_layout, LAYOUT_FRAGMENTPHOTOFAVORITEVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_viewpager_layout, LAYOUT_FRAGMENTPHOTOVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_dowload_image_layout, LAYOUT_FRAGMENTPREVIEWDOWLOADIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_live_wallpaper_layout, LAYOUT_FRAGMENTPREVIEWLIVEWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_layout, LAYOUT_FRAGMENTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_theme_layout, LAYOUT_FRAGMENTTHEMELAYOUT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID missing from the table yields 0, which skips the whole switch and reaches the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so an untagged root view of a known layout throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0", and throws
      // IllegalArgumentException naming the received tag for anything else. Trace:
      // R.layout.fragment_home_layout gives code 11, the view tag must equal
      // "layout/fragment_home_layout_0", and a FragmentHomeLayoutBindingImpl is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_DETAILS_DOWNLOAD_WALLPAPER: {
          if("layout/activity_details_download_wallpaper_layout_0".equals(tag)) {
            return new VideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_download_wallpaper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWLIVEWALLPAPER: {
          if("layout/activity_preview_live_wallpaper_0".equals(tag)) {
            return new ActivityPreviewLiveWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_live_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILTHEMELAYOUT: {
          if("layout/fragment_detail_theme_layout_0".equals(tag)) {
            return new FragmentDetailThemeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_theme_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDETAILS: {
          if("layout/fragment_dialog_details_0".equals(tag)) {
            return new FragmentDialogDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDETAILSLIVEWALL: {
          if("layout/fragment_dialog_details_live_wall_0".equals(tag)) {
            return new FragmentDialogDetailsLiveWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_details_live_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADIMAGELAYOUT: {
          if("layout/fragment_download_image_layout_0".equals(tag)) {
            return new FragmentDownloadImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADLIVEWALLPAPERLAYOUT: {
          if("layout/fragment_download_live_wallpaper_layout_0".equals(tag)) {
            return new FragmentDownloadLiveWallpaperLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_live_wallpaper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADPAGERLAYOUT: {
          if("layout/fragment_download_pager_layout_0".equals(tag)) {
            return new FragmentDownloadPagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_pager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITELAYOUT: {
          if("layout/fragment_favorite_layout_0".equals(tag)) {
            return new FragmentFavoriteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITELIVEWALLPAPERLAYOUT: {
          if("layout/fragment_favorite_live_wallpaper_layout_0".equals(tag)) {
            return new FragmentFavoriteLiveWallpaperLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_live_wallpaper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELAYOUT: {
          if("layout/fragment_home_layout_0".equals(tag)) {
            return new FragmentHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
        }
        // Code 12 comes from fragment_homeimage_layout and builds HomeImageLayoutBindingImpl,
        // whose name leaves out the fragment_ prefix.
        case  LAYOUT_FRAGMENTHOMEIMAGELAYOUT: {
          if("layout/fragment_homeimage_layout_0".equals(tag)) {
            return new HomeImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homeimage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEFAVORITELAYOUT: {
          if("layout/fragment_image_favorite_layout_0".equals(tag)) {
            return new ImageFavoriteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_favorite_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEWALLPAPERLAYOUT: {
          if("layout/fragment_live_wallpaper_layout_0".equals(tag)) {
            return new FragmentLiveWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_wallpaper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOFAVORITEVIEWPAGERLAYOUT: {
          if("layout/fragment_photo_favorite_viewpager_layout_0".equals(tag)) {
            return new FragmentPhotoFavoriteViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_favorite_viewpager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIEWPAGERLAYOUT: {
          if("layout/fragment_photo_viewpager_layout_0".equals(tag)) {
            return new FragmentPhotoViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_viewpager_layout is invalid. Received: " + tag);
        }
        // The tag must match character for character, including the "dowload" spelling shared by
        // the layout name, its R.layout field and the entry in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTPREVIEWDOWLOADIMAGELAYOUT: {
          if("layout/fragment_preview_dowload_image_layout_0".equals(tag)) {
            return new PreviewDownloadImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_dowload_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWLIVEWALLPAPERLAYOUT: {
          if("layout/fragment_preview_live_wallpaper_layout_0".equals(tag)) {
            return new PreviewLiveWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_live_wallpaper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHLAYOUT: {
          if("layout/fragment_search_layout_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHEMELAYOUT: {
          if("layout/fragment_theme_layout_0".equals(tag)) {
            return new ThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns a binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for a known layout. No case builds a binding
    // from several views, so a tagged first view still gets null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same "not found" value used for an unknown tag, so the HashMap is
    // never queried with a null key.
    if (tag == null) {
      return 0;
    }
    // Trace: "layout/fragment_theme_layout_0" returns R.layout.fragment_theme_layout. A tag with a
    // different suffix, such as "_1", has no entry and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so every ID other than 0 maps to null here.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the switch in getDataBinder: tag string to R.layout ID. A new layout has to be
   * added in three places that stay in step: a local code constant, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP plus a switch case, and an entry here.
   */
  static final class InnerLayoutIdLookup {
    /**
     * Keys are root-view tags of the form "layout/<name>_0". The capacity of 20 matches the number
     * of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_details_download_wallpaper_layout_0", R.layout.activity_details_download_wallpaper_layout);
      sKeys.put("layout/activity_preview_live_wallpaper_0", R.layout.activity_preview_live_wallpaper);
      sKeys.put("layout/fragment_detail_theme_layout_0", R.layout.fragment_detail_theme_layout);
      sKeys.put("layout/fragment_dialog_details_0", R.layout.fragment_dialog_details);
      sKeys.put("layout/fragment_dialog_details_live_wall_0", R.layout.fragment_dialog_details_live_wall);
      sKeys.put("layout/fragment_download_image_layout_0", R.layout.fragment_download_image_layout);
      sKeys.put("layout/fragment_download_live_wallpaper_layout_0", R.layout.fragment_download_live_wallpaper_layout);
      sKeys.put("layout/fragment_download_pager_layout_0", R.layout.fragment_download_pager_layout);
      sKeys.put("layout/fragment_favorite_layout_0", R.layout.fragment_favorite_layout);
      sKeys.put("layout/fragment_favorite_live_wallpaper_layout_0", R.layout.fragment_favorite_live_wallpaper_layout);
      sKeys.put("layout/fragment_home_layout_0", R.layout.fragment_home_layout);
      sKeys.put("layout/fragment_homeimage_layout_0", R.layout.fragment_homeimage_layout);
      sKeys.put("layout/fragment_image_favorite_layout_0", R.layout.fragment_image_favorite_layout);
      sKeys.put("layout/fragment_live_wallpaper_layout_0", R.layout.fragment_live_wallpaper_layout);
      sKeys.put("layout/fragment_photo_favorite_viewpager_layout_0", R.layout.fragment_photo_favorite_viewpager_layout);
      sKeys.put("layout/fragment_photo_viewpager_layout_0", R.layout.fragment_photo_viewpager_layout);
      sKeys.put("layout/fragment_preview_dowload_image_layout_0", R.layout.fragment_preview_dowload_image_layout);
      sKeys.put("layout/fragment_preview_live_wallpaper_layout_0", R.layout.fragment_preview_live_wallpaper_layout);
      sKeys.put("layout/fragment_search_layout_0", R.layout.fragment_search_layout);
      sKeys.put("layout/fragment_theme_layout_0", R.layout.fragment_theme_layout);
    }

    /**
     * The private constructor stops instances from being made. The class exists only to hold
     * sKeys, which is filled when the class is first initialized, on first access.
     */
    private InnerLayoutIdLookup() {
    }
  }

  static final class InnerBrLookup {
    /**
     * The capacity is 2, but the static block puts only one entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // ID 0 is mapped to "_all", the only binding-resource name this mapper can return.
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }
}
