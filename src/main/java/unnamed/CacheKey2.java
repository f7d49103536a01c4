/*
 * Keys that feed a MessageDigest and must define equals and hashCode, with a shared UTF-8 charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey2 {
  Charset utf8 = Charset.forName("UTF-8");

  void updateDigest(MessageDigest digest);

  @Override
  boolean equals(Object other);

  @Override
  int hashCode();
}
