/*
 * Read-only, random-access list backed by a ListItem array, with an int array stored alongside it.
 * Size and element access read only the items array. Lookups first filter out anything that is not
 * a ListItem and then defer to the superclass search.
 */
package unnamed;

import java.util.RandomAccess;

/**
 * 不可变列表实现，包装元素数组和对应的索引数组。
 */
public final class ItemList2 extends ReadOnlyList implements RandomAccess {

    // 底层存储的数据数组，存放实际的 ListItem 对象
    public final ListItem[] items;

    // 与元素数组一同保存的索引数组
    public final int[] indices;

    /**
     * Both arrays are stored as passed in, without a copy, so later changes made by the caller
     * show through the list.
     */
    public ItemList2(ListItem[] items, int[] indices) {
        this.items = items;
        this.indices = indices;
    }

    // 返回数组长度作为列表长度
    @Override
    public final int getSize() {
        return items.length;
    }

    // 如果传入的是 ListItem 类型，调用父类 contains 方法，否则返回 false
    @Override
    public final boolean contains(Object element) {
        // Null and any non-ListItem value return false without reaching the superclass.
        return element instanceof ListItem && super.contains((ListItem) element);
    }

    // 获取指定索引的元素
    @Override
    public final Object get(int index) {
        // An index outside 0..items.length-1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    // 通过父类逻辑查找元素位置
    @Override
    public final int indexOf(Object element) {
        // Null and non-ListItem values give -1 directly.
        return element instanceof ListItem
                ? super.indexOf((ListItem) element)
                : -1;  // 如果不是 ListItem，返回 -1 表示不存在
    }

    // 同样处理非 ListItem 类型时返回 -1
    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof ListItem
                ? super.lastIndexOf((ListItem) element)
                : -1;
    }
}
