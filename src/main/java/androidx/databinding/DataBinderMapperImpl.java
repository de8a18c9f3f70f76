/*
 * Builds the app's single binding mapper by registering the mapper of the app module and of four
 * library modules. The merged base class then consults them for any layout the app inflates.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it joins the mappers of the app's modules, and
 * through their dependencies those of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brivalio.v.show.DataBinderMapperImpl());
    addMapper(new com.common.withdraw.DataBinderMapperImpl());
    addMapper(new com.garrilix.common_ui.DataBinderMapperImpl());
    addMapper(new com.garrilix.feed.DataBinderMapperImpl());
    addMapper(new com.garrilix.nine_lottery.DataBinderMapperImpl());
  }
}
