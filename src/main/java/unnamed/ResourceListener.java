package unnamed;

import com.ixveza.utils.model.ResourceInfo;

/**
 * Outcome callbacks for a resource download; only success carries a message.
 */
public interface ResourceListener {
    void onFailed(ResourceInfo resourceInfo);

    void onSucceeded(ResourceInfo resourceInfo, String message);
}
