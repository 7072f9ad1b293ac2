/*
 * Checks that atom ids with characters U+0080 to U+00FF survive child lookup and serialization.
 */
package com.sellavel.mp3merger.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class Mp4AtomTest {

    @Test
    public void idsWithCharactersFrom0x80AreWrittenAndFoundWhole() {
        Mp4Atom list = new Mp4Atom("ilst");
        Mp4Atom name = new Mp4Atom("\u00a9nam");
        Mp4Atom other = new Mp4Atom("a\u00e9\u00ff\u0080");
        list.addChild(name);
        list.addChild(other);
        assertSame(name, list.findChild("\u00a9nam"));
        assertSame(other, list.findChild("a\u00e9\u00ff\u0080"));
        // Expected: a big-endian size of 8 (four size bytes plus four id bytes), then each id
        // character's code as a single byte.
        assertArrayEquals(new byte[] {0, 0, 0, 8, 'a', (byte) 0xe9, (byte) 0xff, (byte) 0x80}, other.toBytes());
    }
}
