/*
 * Controller contract for setting a traffic light's flow direction and type, its code and its
 * brightness.
 */
package unnamed;

import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.enums.LightFlowDir;
import com.ixveza.widget3.enums.LightType;

public interface TrafficLightListener extends BaseController {

    public void setLightFlow(LightFlowDir dir, LightType type, int value);

    public void setLightCode(LightCode code);

    public void setBrightness(int brightness);

}
