/*
 * Immutable flag saying whether something was consumed, exposed through ConsumeStateBase.
 */
package unnamed;

public final class ConsumeState implements ConsumeStateBase {
   public final boolean consume;

   public ConsumeState(boolean consume) {
      this.consume = consume;
   }

   @Override
   public final boolean isConsumed() {
      return this.consume;
   }

   @Override
   public final String toString() {
      // Prints, for example, "State.Consume(true)".
      return "State.Consume(" + this.consume + ")";
   }
}
