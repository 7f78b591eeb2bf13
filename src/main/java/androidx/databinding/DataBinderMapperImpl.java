package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the Android build generates it for an app: it adds the
 * app's own mapper (and through it the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.soltara.hdwallpaper.DataBinderMapperImpl());
  }
}
