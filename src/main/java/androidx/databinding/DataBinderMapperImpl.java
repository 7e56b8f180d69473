package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (generated per app by the DataBinding
 * compiler): every module's mapper, each layout found through the one that holds it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralrotix.savemoney.DataBinderMapperImpl());
        addMapper(new com.ralrotix.account.DataBinderMapperImpl());
        addMapper(new com.ralrotix.base.DataBinderMapperImpl());
        addMapper(new com.ralrotix.bussiness.DataBinderMapperImpl());
        addMapper(new com.ralrotix.mall.DataBinderMapperImpl());
        addMapper(new com.ralrotix.push.DataBinderMapperImpl());
    }
}
