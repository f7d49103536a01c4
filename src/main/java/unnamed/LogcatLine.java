/*
 * Value object of four strings, two ints and a char, with equality, hashing and a string form
 * covering all seven fields.
 */
package unnamed;

import java.util.Objects;

public final class LogcatLine extends UiUtils
{
    public final int height;
    public final char separator;
    public final int width;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public LogcatLine(String s, String s1, int i, int j, char c, 
                      String s2, String s3)
    {
        first = s;
        second = s1;
        width = i;
        height = j;
        separator = c;
        third = s2;
        fourth = s3;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof LogcatLine)
        {
            LogcatLine other = (LogcatLine) obj;
            // Objects.equals lets any string field be null on either side.
            return width == other.width && height == other.height && separator == other.separator && Objects.equals(first, other.first) && Objects.equals(second, other.second) && Objects.equals(third, other.third) && Objects.equals(fourth, other.fourth);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Folds the two ints and the char with multiplier 31, mixes in the first three strings
        // through Gravity2.combineHash and adds the fourth string's hash. It uses the same seven
        // fields as equals, so equal objects hash equally.
        return Objects.hashCode(fourth) + Gravity2.combineHash(Gravity2.combineHash(Gravity2.combineHash(((width * 31 + height) * 31 + separator) * 31, 31, first), 31, second), 31, third);
    }

    @Override
    public final String toString()
    {
        // This order must match the label list below, because labels and values are paired by
        // index.
        Object aobj[] = {
            first, second, Integer.valueOf(width), Integer.valueOf(height), Character.valueOf(separator), third, fourth
        };
        String afile[];
        if ("Y;S;D;F;G;H;J".length() == 0)
        {
            afile = new String[0];
        } else
        {
            // Splitting gives seven labels for seven values. Example: first set to a gives
            // LogcatLine[Y=a, S=..., then one entry for each remaining field.
            afile = "Y;S;D;F;G;H;J".split(";");
        }
        StringBuilder stringbuilder = new StringBuilder(LogcatLine.class.getSimpleName());
        stringbuilder.append("[");
        for (int i = 0; i < afile.length; i++)
        {
            stringbuilder.append(afile[i]);
            stringbuilder.append("=");
            stringbuilder.append(aobj[i]);
            // A comma follows every entry except the last.
            if (i != afile.length - 1)
            {
                stringbuilder.append(", ");
            }
        }

        stringbuilder.append("]");
        return stringbuilder.toString();
    }
}
