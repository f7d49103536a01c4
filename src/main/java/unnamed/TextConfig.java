/*
 * Holds text style settings (text, tag, light and dark colors, size) that are read from and
 * written to JSON. The JSON constructor reads the fields in order and stops at the first missing
 * or mistyped one, so fields read before it keep their parsed values and later ones keep their
 * defaults. saveToPrefs stores toString's JSON under a key built from the escaped tag.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextConfig {
   public String text = "";
   public final String tag;
   /**
    * Opaque black as an ARGB int (0xFF000000); the dark default of -1 is 0xFFFFFFFF, opaque white.
    */
   public int textColor = -16777216;
   public int darkColor = -1;
   public int textSize = 14;

   public TextConfig(String tag, String json) {
      this.tag = tag;
      if (!TextUtils.isEmpty(json)) {
         try {
            JSONObject object = new JSONObject(json);
            this.text = object.getString("text");
            this.textColor = object.getInt("textColor");
            this.darkColor = object.getInt("textColorDark");
            this.textSize = object.getInt("textSize");
         } catch (JSONException e) {
         }
      }

   }

   public TextConfig(int textColor, int textColorDark, int textSize, String text, String tag) {
      this.text = text;
      this.tag = tag;
      this.textColor = textColor;
      this.darkColor = textColorDark;
      this.textSize = textSize;
   }

   public final void saveToPrefs() {
      SettingStore.writeString("ixveza_setting", "custom_text_config_".concat(ArgumentChecks.escape(this.tag)), this.toString());
   }

   @Override
   public final String toString() {
      JSONObject object = new JSONObject();

      try {
         object.put("text", this.text);
         // Written as textTag but never read back by the JSON constructor, which takes the tag as
         // a separate argument.
         object.put("textTag", this.tag);
         object.put("textColor", this.textColor);
         object.put("textColorDark", this.darkColor);
         object.put("textSize", this.textSize);
      } catch (Exception e) {
      }

      return object.toString();
   }
}
