/*
 * Replaces text by table lookup. The constructor copies each key/value pair as strings and records
 * each key's first char and the shortest and longest key length. translate then tries the text at
 * one position against the table, longest candidate first, and writes the first hit's replacement.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;
import java.io.StringWriter;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LookupTranslator extends StringTranslator {
   public final HashMap replacements;
   public final BitSet startChars;
   public final int minLength;
   public final int maxLength;

   public LookupTranslator(Map lookupMap) {
      Objects.requireNonNull(lookupMap, "lookupMap");
      this.replacements = new HashMap();
      this.startChars = new BitSet();
      int lmax = 0;
      int lmin = Integer.MAX_VALUE;
      Iterator entries = lookupMap.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         this.replacements.put(((CharSequence)entry.getKey()).toString(), ((CharSequence)entry.getValue()).toString());
         // Every key must hold at least one char, because charAt(0) throws on an empty key.
         this.startChars.set(((CharSequence)entry.getKey()).charAt(0));
         int len = ((CharSequence)entry.getKey()).length();
         if (len < lmin) {
            lmin = len;
         }

         if (len > lmax) {
            lmax = len;
         }
      }

      // An empty map leaves minLength at Integer.MAX_VALUE and startChars empty, so translate
      // returns 0 for every input.
      this.minLength = lmin;
      this.maxLength = lmax;
   }

   @Override
   public final int translate(String input, int index, StringWriter out) throws IOException {
      // Only a char that begins some key goes on to the lookup. Example: with key lengths 2 to 5
      // at index 8 of a 10-char input, max is cut to 2, so only length 2 is tried. The result is
      // the matched key's code point count, or 0 when nothing matched.
      if (this.startChars.get(input.charAt(index))) {
         int max = this.maxLength;
         if (index + max > input.length()) {
            max = input.length() - index;
         }

         for(int length = max; length >= this.minLength; --length) {
            CharSequence cs = input.subSequence(index, index + length);
            String replacement = (String)this.replacements.get(cs.toString());
            if (replacement != null) {
               out.write(replacement);
               return Character.codePointCount(cs, 0, cs.length());
            }
         }
      }

      return 0;
   }
}
