/*
 * Keeps an ordered list of setting rows for a titled list screen and tells observers of changes
 * through four LiveData channels. Subclasses build the rows with the add helpers, which only
 * append to the backing list, then call postItems to publish the whole list. Later edits go
 * through addItems, the removeItems variants or changeItem, and each posts either the whole list
 * or a position with the affected rows. The integer given to each X35SettingItem constructor marks
 * its kind, and the section lookups treat 1 as a section.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.pojo.X35SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 有标题有列表的性质的VM基类
 **/
public class X35BaseSettingCommonListVM extends X35BaseSettingVM {

    /**
     * Backing list owned by this VM. Every add and remove below changes it directly, and observers
     * learn of a change only when one of the LiveData fields is posted.
     */
    private List<X35SettingItem> _settingItems = new ArrayList<>();
    protected MutableLiveData<Event<List<X35SettingItem>>> mSettingItems = new MutableLiveData<>();
    protected SingleLiveEvent<Pair<Integer, X35SettingItem>> mItemChanged = new SingleLiveEvent<>();
    protected SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> mAddItems = new SingleLiveEvent<>();
    protected SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> mRemoveItemsCount = new SingleLiveEvent<>();


    public X35BaseSettingCommonListVM(Application application) {
        super(application);
    }

    public LiveData<Event<List<X35SettingItem>>> getSettingItems(){
        return mSettingItems;
    }

    public SingleLiveEvent<Pair<Integer,X35SettingItem>> getItemChanged() {
        return mItemChanged;
    }

    public SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> getAddItems() {
        return mAddItems;
    }

    public SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> getRemoveItemsCount() {
        return mRemoveItemsCount;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Cleared after the parent's setup, so running initData again rebuilds the rows instead of
        // adding a second copy.
        _settingItems.clear();
    }

    /**
     * 添加一个section item
     * @param sectionTitle section 的标题
     */
    protected X35SettingItem addSection(String sectionTitle){
        X35SettingItem sectionItem = new X35SettingItem(1, sectionTitle).withClickable(false);
        _settingItems.add(sectionItem);
        return sectionItem;
    }

    /**
     * 添加一个section item，带内容
     * @param sectionTitle section 的标题
     */
    protected X35SettingItem addSection(String sectionTitle,String title, String content){
        X35SettingItem sectionItem = new X35SettingItem(1, sectionTitle, "", content).withClickable(false);
        _settingItems.add(sectionItem);
        return sectionItem;
    }

    /**
     * 添加一个普通的setting item，带标题
     * @param tag 快速定位的tag 比如switch or trigger等tag
     * @param titleText 标题
     */
    protected X35SettingItem addCommonItem(String tag, String titleText){
        X35SettingItem settingItem = new X35SettingItem(0,tag, titleText);
        _settingItems.add(settingItem);
        return settingItem;
    }

    /**
     * 添加一个普通的setting item， 带内容
     * @param tag 快速定位的tag 比如switch or trigger等tag
     * @param titleText 标题
     * @param value     值
     */
    protected X35SettingItem addCommonItem(String tag, String titleText, String value){
        X35SettingItem settingItem = new X35SettingItem(0,tag, titleText, value);
        _settingItems.add(settingItem);
        return settingItem;
    }


    /**
     * 添加一个普通的setting item
     * @param tag 快速定位的tag 比如switch or trigger等tag
     */
    protected X35SettingItem addCommonItem(String tag){
        X35SettingItem settingItem = new X35SettingItem(0,tag);
        _settingItems.add(settingItem);
        return settingItem;
    }


    /**
     * 添加一个多选框的settingItem
     * @param tag 快速定位的tag 比如switch or trigger等tag
     */
    protected X35SettingItem addCheckboxItem(String tag){
        X35SettingItem settingItem = new X35SettingItem(2, tag);
        _settingItems.add(settingItem);
        return settingItem;
    }

    /**
     * 添加一个多选框的settingItem，带标题
     * @param tag 快速定位的tag 比如switch or trigger等tag
     */
    protected X35SettingItem addCheckboxItem(String tag, String title){
        X35SettingItem settingItem = new X35SettingItem(2, tag, title, null);
        _settingItems.add(settingItem);
        return settingItem;
    }


    /**
     * 添加一个单选框的settingItem
     * @param tag 快速定位的tag 比如switch or trigger等tag
     */
    protected X35SettingItem addCheckItem(String tag){
        X35SettingItem settingItem = new X35SettingItem(4, tag);
        _settingItems.add(settingItem);
        return settingItem;
    }

    /**
     * 添加一个单选框的settingItem，带标题
     * @param tag 快速定位的tag 比如switch or trigger等tag
     */
    protected X35SettingItem addCheckItem(String tag, String title){
        X35SettingItem settingItem = new X35SettingItem(4, tag, title);
        _settingItems.add(settingItem);
        return settingItem;
    }


    /**
     * 设置简单的选择
     */
    protected X35SettingItem addSimpleCheck(String tag){
        X35SettingItem simpleCheckItem = new X35SettingItem(5, tag);
        _settingItems.add(simpleCheckItem);
        return simpleCheckItem;
    }


    /**
     * 添加一个自定义的item
     */
    protected X35SettingItem addItem(X35SettingItem item){
        _settingItems.add(item);
        return item;
    }


    /**
     * 设置变更后通知UI回调
     * 设置完成后由子类调用此方法通知界面数据变化
     */
    protected void postItems(){
        // The add helpers post nothing, so the rows they append stay unseen until this wraps the
        // current list in a new Event.
        mSettingItems.postValue(new Event<>(_settingItems));
    }

    /**
     * 根据tag获取某一项的item
     * @param tag item的标记
     */
    public X35SettingItem getItemByTag(String tag){
        // Throws on a null tag. If nothing matches, it logs an error and returns null, and when
        // several rows share a tag the first in list order wins.
        if (tag == null) throw new NullPointerException("Params 'tag' is NULL");
        for (X35SettingItem item : _settingItems){
            if (tag.equals(item.getItemTag())){
                return item;
            }
        }
        Log.e("TAG_ERROR", "请检查初始化是否设置了tag, tag=" + tag);
        return null;
    }

    /**
     * 根据tag获取指定的section item
     *
     * @param sectionName tag标记
     */
    public X35SettingItem getSectionByName(String sectionName) {
        // Checks only type 1 rows, matched on their tag. A null sectionName throws once a type 1
        // row is reached, and no match gives null.
        for (X35SettingItem item : _settingItems){
            if (item.getItemType() == 1){
                if (sectionName.equals(item.getItemTag())){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 根据section名称获取该section在列表中的索引值
     *
     * @param sectionName section 标题
     * @return 索引值，没有返回-1
     */
    public int getSectionPositionByName(String sectionName) {
        int count = _settingItems.size();
        for (int i = 0; i < count; i++) {
            X35SettingItem item = _settingItems.get(i);
            if (item.getItemType() == 1) {
                // Unlike getSectionByName, this compares getTitle rather than the tag, so the same
                // string may find a row here but not there.
                if (sectionName.equals(item.getTitle())) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 根据tag获取某一项非section的item
     * @param titleName item的tag
     */
    public X35SettingItem getItemByTitle(String titleName){
        if (titleName == null) throw new NullPointerException("Params 'titleName' is NULL");

        for (X35SettingItem item : _settingItems){
            // Matches the tag, not the title, of any row that is not type 1; a null argument
            // throws before the loop.
            if (item.getItemType() != 1 && titleName.equals(item.getItemTag())){
                return item;
            }
        }
        return null;
    }

    public X35SettingItem getItemByPosition(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return _settingItems.get(index);
    }

    public int getItemPosition(X35SettingItem item) {
        // Matching uses the item's equals, and the result is -1 when the item is absent.
        return _settingItems.indexOf(item);
    }

    @Deprecated
    public void changeItem(X35SettingItem item){
        int index = _settingItems.indexOf(item);
        // A row that is not in the list is ignored, and nothing is posted.
        if (index == - 1 ){
            return;
        }
        mItemChanged.postValue(new Pair<>(index,item));
    }

    public void addItems(int position,List<X35SettingItem> items){
        // Out-of-range positions are clamped: with five rows, -2 becomes 0 and 9 becomes 5, which
        // appends. Observers receive the clamped value.
        if (position < 0){
            position = 0;
        }else if (position >= _settingItems.size()){
            position = _settingItems.size();
        }
        _settingItems.addAll(position,items);
        mAddItems.postValue(new Pair<>(position,items));
    }

    public void removeItems(List<X35SettingItem> items){
        // Every row equal to one in items is removed, and the whole list is reposted instead of a
        // position, so observers rebuild the full list.
        _settingItems.removeAll(items);
        mSettingItems.postValue(new Event<>(_settingItems));
    }

    /**
     * 移除指定数量的item
     * @param start 开始索引
     * @param count 数量
     */
    public void removeItems(int start,int count){
        // A start outside the list, or a range running past the end, removes nothing: with five
        // rows, start 3 and count 3 give end 6 and return. A count of zero or less passes both
        // checks and posts start with an empty list.
        if (start < 0 || start >= _settingItems.size()){
            return;
        }
        int end =  start + count;
        if (end > _settingItems.size()) {
            return;
        }
        List<X35SettingItem> temp = new ArrayList<>();
        for (int i = start; i < end; i++) {
            X35SettingItem item = _settingItems.get(i);
            temp.add(item);
        }
        _settingItems.removeAll(temp);
        mRemoveItemsCount.postValue(new Pair<>(start,temp));
    }

    public void removeItems(int start,List<X35SettingItem> items){
        // Only start is checked. It is not compared with where the given items sit, and observers
        // receive start and items exactly as passed.
        if (start < 0 || start >= _settingItems.size()){
            return;
        }
        _settingItems.removeAll(items);
        mRemoveItemsCount.postValue(new Pair<>(start,items));
    }

    public void removeAllItems() {
        _settingItems.clear();
        // The emptied list is posted as a whole-list update.
        mSettingItems.postValue(new Event<>(_settingItems));
    }

    /**
     * Row click and switch hooks that a list screen passes on; subclasses override the ones they
     * handle.
     */
    public void itemClick(int position, X35SettingItem item) {
    }

    /**
     * Default no-op switch hooks, with and without the new checked state.
     */
    public void itemCheck(int position, X35SettingItem item) {
    }

    public void itemCheck(int position, X35SettingItem item, boolean isChecked) {
    }

    /**
     * Returns the backing list itself, so changes made through it show up in every lookup here but
     * reach observers only after a post.
     */
    protected List<X35SettingItem> getSettingItemsData(){
        return _settingItems;
    }
}
