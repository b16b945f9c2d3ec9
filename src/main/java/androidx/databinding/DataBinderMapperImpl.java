package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this exact name when it is first used. It holds the app
 * mapper, and addMapper also adds the mappers that the app mapper names in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.quavivik.barcontrol.DataBinderMapperImpl());
  }
}
