/*
 * Subclass of BaseRequest that adds no fields or behaviour of its own.
 */
package unnamed;

public final class BaseRequestWrapper extends BaseRequest {
}
