// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates for the app (not in the sources): the merged mapper, rooted at the app module's mapper
// com.dalvafen.eseecloud30.DataBinderMapperImpl, which brings the other modules' mappers.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dalvafen.eseecloud30.DataBinderMapperImpl");
    }
}
