// Stand-in for me.yokeyword.indexablerv.IndexableEntity (IndexableRecyclerView library): a list item indexed by the
// first letter of getFieldIndexBy().
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexBy);

    void setFieldPinyin(String pinyin);
}
