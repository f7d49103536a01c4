package unnamed;

import com.ixveza.service.TpmsService;

/**
 * Ties the Levin TPMS source to the given TpmsService and adds no behaviour; enabled is set while
 * it is in use.
 */
public final class LevinTpmsClient {
    public boolean enabled;
    public final TpmsService service;

    public LevinTpmsClient(TpmsService service) {
        this.service = service;
    }
}
