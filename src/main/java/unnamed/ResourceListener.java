package unnamed;

import com.ixveza.utils.model.ResourceInfo;

/**
 * Outcome callbacks for a resource load. The names are the first commit's and read backwards:
 * its callers report a loaded resource through onFailed(info) and a failure, with its message
 * (and a null info when nothing was parsed), through onSucceeded(info, message).
 */
public interface ResourceListener {
    void onFailed(ResourceInfo resourceInfo);

    void onSucceeded(ResourceInfo resourceInfo, String message);
}
