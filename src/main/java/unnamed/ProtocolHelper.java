/*
 * Gathers small helpers behind several callback interfaces. Two static parsers map protocol and
 * TLS names to HttpProtocol and TlsVersion constants, and loadPage maps a page position to a
 * drawable. The media callbacks feed a ByteBuffer to Android's extractor and retriever, and the
 * remaining callbacks return fixed answers or do nothing. Both constructors only store the kind
 * byte; the owner argument is not kept.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MenuItem;

import com.ixveza.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.model.ModelLoader;
import okhttp3.TlsVersion;

public class ProtocolHelper implements DataEncoder, PageSelectionListener, MenuIconSource,
MediaSourceHandler, Toggleable {
   public final byte kind;

   public ProtocolHelper(byte b) {
      this.kind = b;
   }

   public ProtocolHelper(Object owner, byte b) {
      this.kind = b;
   }

   /**
    * A null name throws NullPointerException from hashCode. Names are case-sensitive, so anything
    * but the five listed, e.g. "tlsv1.2", reaches Preconditions.fail, and null is returned if that
    * call returns.
    */
   public static TlsVersion fromJavaName(String javaName) {
      byte index;
      match: {
         switch (javaName.hashCode()) {
            // Case labels are the String hash codes of the names compared below; the equals check
            // rules out other strings sharing a hash.
            case -503070503:
               if (javaName.equals("TLSv1.1")) {
                  index = 1;
                  break match;
               }
               break;
            case -503070502:
               if (javaName.equals("TLSv1.2")) {
                  index = 2;
                  break match;
               }
               break;
            case -503070501:
               if (javaName.equals("TLSv1.3")) {
                  index = 3;
                  break match;
               }
               break;
            case 79201641:
               if (javaName.equals("SSLv3")) {
                  index = 4;
                  break match;
               }
               break;
            case 79923350:
               if (javaName.equals("TLSv1")) {
                  index = 0;
                  break match;
               }
         }

         index = -1;
      }

      TlsVersion version;
      switch (index) {
         case 0:
            version = TlsVersion.TLS_1_0;
            break;
         case 1:
            version = TlsVersion.TLS_1_1;
            break;
         case 2:
            version = TlsVersion.TLS_1_2;
            break;
         case 3:
            version = TlsVersion.TLS_1_3;
            break;
         case 4:
            version = TlsVersion.SSL_3_0;
            break;
         default:
            Preconditions.fail("Unexpected TLS version: " + javaName);
            version = null;
      }

      return version;
   }

   /**
    * Rejects every input; matches below answers false for any arguments too.
    */
   public boolean accepts(CharSequence text) {
      return false;
   }

   public boolean matches(CharSequence text, Object value, int position) {
      return false;
   }

   @Override
   public boolean isActive() {
      return true;
   }

   /**
    * Leaves the digest untouched whatever the key bytes and value.
    */
   @Override
   public void encode(byte[] keyBytes, Object value, MessageDigest digest) {
   }

   /**
    * Exact names are tested first, so "h2" matches only itself and "h2c" is rejected, while a name
    * passing the "h3" prefix check, such as "h3-29", becomes HTTP_3. Unknown names go to
    * ThrowUtils.throwIOException, and null is returned if that call returns.
    */
   public static HttpProtocol parseProtocol(String protocol) {
      HttpProtocol result;
      if (protocol.equals("http/1.0")) {
         result = HttpProtocol.HTTP_1_0;
      } else if (protocol.equals("http/1.1")) {
         result = HttpProtocol.HTTP_1_1;
      } else if (protocol.equals("h2_prior_knowledge")) {
         result = HttpProtocol.H2_PRIOR_KNOWLEDGE;
      } else if (protocol.equals("h2")) {
         result = HttpProtocol.HTTP_2;
      } else if (protocol.equals("spdy/3.1")) {
         result = HttpProtocol.SPDY_3;
      } else if (protocol.equals("quic")) {
         result = HttpProtocol.QUIC;
      } else if (StringUtil.startsWith(protocol, "h3", false)) {
         result = HttpProtocol.HTTP_3;
      } else {
         ThrowUtils.throwIOException("Unexpected protocol: " + protocol);
         result = null;
      }

      return result;
   }

   /**
    * Positions 0 to 3 return R.drawable.icon_home, icon_fullscreen, icon_wallpapes and
    * icon_restingscreen in that order. Any other position returns 0, and title is ignored.
    */
   @Override
   public int loadPage(int position, String title) {
      int icon;
      if (position != 0) {
         if (position != 1) {
            if (position != 2) {
               if (position != 3) {
                  icon = 0;
               } else {
                  icon = R.drawable.icon_restingscreen;
               }
            } else {
               icon = R.drawable.icon_wallpapes;
            }
         } else {
            icon = R.drawable.icon_fullscreen;
         }
      } else {
         icon = R.drawable.icon_home;
      }

      return icon;
   }

   @Override
   public void onPageSelected(int position, Object value) {
   }

   /**
    * source must be a ByteBuffer; anything else fails the cast before the extractor is touched.
    */
   @Override
   public void onExtractor(MediaExtractor extractor, Object source) throws IOException {
      extractor.setDataSource(new ByteBufferDataSource((ByteBuffer)source));
   }

   @Override
   public void onMetadata(MediaMetadataRetriever retriever, Object source) {
      retriever.setDataSource(new ByteBufferDataSource((ByteBuffer)source));
   }

   /**
    * Always reports not ready, while isActive above always reports true.
    */
   @Override
   public boolean isReady() {
      return false;
   }
}
