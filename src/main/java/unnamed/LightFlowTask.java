/*
 * Runnable that turns stored enum ordinals back into a LightFlowDir and LightType and passes them,
 * with the intensity, to every non-null listener held by the owner's callback. A red light at
 * intensity zero first makes the sound player re-apply its current setting.
 */
package unnamed;

import com.ixveza.widget3.enums.LightFlowDir;
import com.ixveza.widget3.enums.LightType;

import java.util.ArrayList;

public final class LightFlowTask implements Runnable {
  public final int intensity;
  public final LightCallbackStub owner;
  public final int typeIndex;
  public final int dirIndex;

  public LightFlowTask(LightCallbackStub stub, int d, int t, int i) {
    this.owner = stub;
    this.dirIndex = d;
    this.typeIndex = t;
    this.intensity = i;
  }

  @Override
  public final void run() {
    BaseMonitor callback = this.owner.callback;
    // Ordinals index values() directly, so an out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    LightFlowDir d = LightFlowDir.values()[this.dirIndex];
    LightType t = LightType.values()[this.typeIndex];
    int i = this.intensity;

    if(t == LightType.RED && i == 0) {
      TrafficSoundPlayer.getInstance().setCurrent(TrafficSoundPlayer.getCurrent());
    }

    ArrayList listenersSnapshot = callback.getListeners();
    int count = listenersSnapshot.size();

    for(int index = 0; index < count; ++index) {
      Object state = listenersSnapshot.get(index);

      TrafficLightListener stateArray = (TrafficLightListener) state;
      if(stateArray != null) {
        stateArray.setLightFlow(d, t, i);
      }
    }

  }
}
