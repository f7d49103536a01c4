package unnamed;

import com.ixveza.service.TpmsService;

/**
 * Ties a TpmsPageBase page to the given TpmsService and adds no behaviour.
 */
public final class TpmsServiceFragment extends TpmsPageBase {

    public TpmsServiceFragment(TpmsService service) {
        super(service);
    }
}
