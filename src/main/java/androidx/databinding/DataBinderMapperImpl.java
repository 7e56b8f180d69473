package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, over the modules in this branch's build
 * (base, bussiness, mall); the app's own version adds the other modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralrotix.mall.DataBinderMapperImpl());
    }
}
