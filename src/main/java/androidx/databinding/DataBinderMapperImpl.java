package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it merges the mappers of the modules,
 * here the app's (whose collectDependencies adds the base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calsalio.repast.DataBinderMapperImpl());
    }
}
