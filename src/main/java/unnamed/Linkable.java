/*
 * Elements that can be linked to another Linkable.
 */
package unnamed;

/**
 * 链接元素
 */
public interface Linkable {
    void link(Linkable other);
}
