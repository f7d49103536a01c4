/*
 * Serves as a value key built from an owner, a resource and a string, with equality and hash based
 * on those same three fields. The hash is computed once in the constructor, so hashCode stays
 * cheap and agrees with equals.
 */
package unnamed;

import java.util.Arrays;

public final class ResourceKey {
  public final ResourceId resource;

  public final TaggedHolder3 owner;

  public final String key;

  public final int hash;

  public ResourceKey(TaggedHolder3 owner, ResourceId resource, String key) {
    this.owner = owner;
    this.resource = resource;
    this.key = key;
    this.hash = Arrays.hashCode(new Object[] { owner, resource, key });
  }

  @Override
  public final boolean equals(Object other) {
    // Null is unequal, and the same instance is equal without field checks.
    if (other != null) {
      if (other != this) {
        if (!(other instanceof ResourceKey))
          return false; 
        ResourceKey that = (ResourceKey) other;
        if (!DrawableUtils.areEqual(this.owner, that.owner) || !DrawableUtils.areEqual(this.resource, that.resource) || !DrawableUtils.areEqual(this.key, that.key))
          return false; 
      } 
      return true;
    } 
    return false;
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }
}
