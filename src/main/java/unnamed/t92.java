/*
 * Shape description holding a label, an outline value, a position, a size and a filled flag. The
 * constructor used sets shapeType to 1 or 0, and that type picks both the content object that
 * createContent builds and the toString format.
 */
package unnamed;

public final class t92 implements Layouter {
   public final byte shapeType;
   public final String label;
   public final l5 outlinePaint;
   public final t5 position;
   public final Object size;
   public final boolean filled;

   public t92(String label, l5 outlineAnimation, l5 secondAnimation, ConfigHolder3 holder, boolean filled) {
      this.shapeType = 1;
      this.label = label;
      this.outlinePaint = outlineAnimation;
      this.position = secondAnimation;
      this.size = holder;
      this.filled = filled;
   }

   public t92(String label, t5 position, ViewHolderFactory size, l5 outlinePaint, boolean filled) {
      this.shapeType = 0;
      this.label = label;
      this.position = position;
      this.size = size;
      this.outlinePaint = outlinePaint;
      this.filled = filled;
   }

   @Override
   public final ListUpdater createContent(lc1 host, wb1 data, ii parent) {
      // Type 0 builds an s92 and any other type builds a jc2; both receive host, parent and this
      // description.
      switch(this.shapeType) {
      case 0:
         return new s92(host, parent, this);
      default:
         return new jc2(host, parent, this);
      }
   }

   @Override
   public final String toString() {
      // Type 0 prints as RectangleShape{position=P, size=S}, and other types use the default
      // Object form.
      switch(this.shapeType) {
      case 0:
         StringBuilder builder = new StringBuilder("RectangleShape{position=");
         builder.append(this.position);
         builder.append(", size=");
         builder.append((t5)this.size);
         builder.append('}');
         return builder.toString();
      default:
         return super.toString();
      }
   }
}
