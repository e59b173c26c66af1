package androidx.databinding;

/** The merged mapper DataBindingUtil instantiates: the layouts of the libraries and of the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.bririvik.pfront.DataBinderMapperImpl());
  }
}
