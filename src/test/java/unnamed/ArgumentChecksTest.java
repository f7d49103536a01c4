/*
 * Checks two groups of ArgumentChecks helpers. The first test round-trips a settings-export JSON
 * string through encrypt and decrypt under one key, and expects BadPaddingException when
 * decrypting with another key. The second test checks that escape and toKey give the same key for
 * a tag, plus one md5 value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.BadPaddingException;

@RunWith(RobolectricTestRunner.class)
public class ArgumentChecksTest {

    private static final String EXPORT = "[{\"k\":\"app_column\",\"v\":6,\"t\":\"integer\"}]";

    @Test
    public void exportedSettingsDecryptOnlyWithTheSettingsKey() throws Exception {
        String sealed = ArgumentChecks.encrypt(EXPORT, "PLACEHOLDER_KEY_");

        // The sealed text must differ from the input, which shows encrypt actually transformed it.
        assertNotEquals(EXPORT, sealed);
        assertEquals(EXPORT, ArgumentChecks.decrypt(sealed, "PLACEHOLDER_KEY_"));
        try {
            // Decrypting with any other key must throw BadPaddingException, so reaching fail()
            // means the wrong key was accepted.
            ArgumentChecks.decrypt(sealed, "LAYOUT_KEY_HERE!");
            fail("a layout key opened a settings export");
        } catch (BadPaddingException expected) {
        }
    }

    @Test
    public void configWrittenUnderOneTagNameIsReadBackUnderTheOther() {
        // TextConfig writes "custom_text_config_" + escape(tag); LTextView reads toKey(tag).
        assertEquals(ArgumentChecks.escape("clock"), ArgumentChecks.toKey("clock"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ArgumentChecks.md5(""));
    }
}
