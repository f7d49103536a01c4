/*
 * Consumer that sets one fixed boolean state on each SetupInfo it receives; any other argument
 * type throws ClassCastException.
 */
package unnamed;

import com.ixveza.utils.model.SetupInfo;

import java.util.function.Consumer;

public final class StateSetter implements Consumer {
   public final boolean state;

   public StateSetter(boolean state) {
      this.state = state;
   }

   @Override
   public final void accept(Object info) {
      boolean state = this.state;
      ((SetupInfo)info).setState(state);
   }

   public Consumer andThen(Consumer after) {
      return Consumer.super.andThen(after);
   }
}
