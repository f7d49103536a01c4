/*
 * Immutable value holding a title, subtitle, url and item list, with equality, hashing and a
 * labelled string form over all four fields.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;

public final class ItemGroup extends UiUtils {
    public final String title;
    public final String subtitle;
    public final String url;
    public final ArrayList items;

    public ItemGroup(String title, String subtitle, String url, ArrayList items) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        // Two groups are equal only when all four fields match; the three strings are compared
        // null-safely.
        if (!(o instanceof ItemGroup)) return false;
        ItemGroup that = (ItemGroup) o;
        if (Objects.equals(title, that.title)
            && Objects.equals(subtitle, that.subtitle)
            && Objects.equals(url, that.url)
            && items.equals(that.items)) {
          return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds title, subtitle and url through combineHash, then adds the item list's
        // hash.
        int hash = Gravity2.combineHash(Gravity2.combineHash(Objects.hashCode(title) * 31, 31, subtitle), 31, url);
        return items.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[] {title, subtitle, url, items};
        String[] names;
        // The labels come from splitting the string at ";" and pair with the values by position,
        // giving "ItemGroup[Y=t, S=s, D=u, F=[...]]".
        if ("Y;S;D;F".length() == 0) names = new String[0];
        else names = "Y;S;D;F".split(";");
        StringBuilder sb = new StringBuilder(ItemGroup.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
          sb.append(names[i]);
          sb.append("=");
          sb.append(values[i]);
          if (i != names.length - 1) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
      }
}
