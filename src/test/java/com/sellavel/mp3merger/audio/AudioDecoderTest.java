/*
 * Unit tests that build audio files byte by byte into a temporary folder and read them with
 * AudioDecoder.create. decode writes the parts to a file and opens it with a callback that never
 * cancels. The tests cover finding MPEG1 and MPEG2 frames past ID3 tags and junk, reading each
 * frame's global_gain from its side info, and writing a millisecond range as whole frames. They
 * also cover reading WAV blocks and writing a range back as WAV, rejecting non-audio or missing
 * files, and stopping early when the callback returns false.
 */
package com.sellavel.mp3merger.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static com.sellavel.mp3merger.AudioFiles.GAIN_V1_STEREO;
import static com.sellavel.mp3merger.AudioFiles.V1_STEREO;
import static com.sellavel.mp3merger.AudioFiles.ascii;
import static com.sellavel.mp3merger.AudioFiles.concat;
import static com.sellavel.mp3merger.AudioFiles.frame;
import static com.sellavel.mp3merger.AudioFiles.le;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import com.sellavel.mp3merger.AudioFiles;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioDecoderTest {
    // MPEG1 Layer III, no CRC, 128 kbps, 44100 Hz: 417 bytes, 418 with padding.
    private static final int V1_PADDED = 0xFFFB9200;
    /**
     * Single-channel variant of the same MPEG1 frame.
     */
    private static final int V1_MONO = 0xFFFB90C0;
    /**
     * The CRC variant puts 16 bits of CRC after the header, ahead of the side info.
     */
    private static final int V1_STEREO_CRC = 0xFFFA9000;
    // MPEG2 Layer III, 64 kbps, 22050 Hz: 208 bytes.
    private static final int V2_STEREO = 0xFFF38000;
    // Bit of global_gain counted from the end of the 4-byte header.
    private static final int GAIN_V1_MONO = 9 + 5 + 4 + 12 + 9;
    /**
     * MPEG1 mono side info puts main_data_begin (9 bits), private bits (5), scfsi (4),
     * part2_3_length (12) and big_values (9) before global_gain, which makes 39 bits. MPEG2 stereo
     * uses main_data_begin (8) and private bits (2) with no scfsi, which makes 31 bits.
     */
    private static final int GAIN_V2_STEREO = 8 + 2 + 12 + 9;

    /**
     * Returning true from every progress call lets the read run to the end of the file.
     */
    private static final ProgressCallback KEEP_GOING = new ProgressCallback() {
        @Override
        public boolean onProgress(double fraction) {
            return true;
        }
    };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mpeg1FramesAreFoundAfterId3TagAndJunk() throws IOException {
        // The tag body and its footer hold MPEG2 headers that must be skipped with the tag.
        byte[] tag = new byte[10 + 300 + 10];
        System.arraycopy("ID3".getBytes("US-ASCII"), 0, tag, 0, 3);
        // This header is version 4, with flag 0x10 (footer present) and a synchsafe size whose
        // last two bytes are 2 and 44: 2 * 128 + 44 = 300 body bytes.
        tag[3] = 4;
        tag[5] = 0x10;
        tag[8] = 2;
        tag[9] = 44;
        System.arraycopy(frame(V2_STEREO, 208, 0, 0), 0, tag, 10, 208);
        System.arraycopy(frame(V2_STEREO, 10, 0, 0), 0, tag, 310, 10);
        // The junk holds 0xFF bytes that are not followed by a valid sync, so the scan must skip
        // them.
        byte[] junk = {1, (byte) 0xFF, 0, (byte) 0xFF, 7};
        AudioDecoder decoder = decode("a.mp3", tag, junk, frame(V1_PADDED, 418, 0, 0),
                frame(V1_STEREO, 417, 0, 0), junk, frame(V1_STEREO, 417, 0, 0));
        assertEquals(3, decoder.getNumFrames());
        assertEquals(44100, decoder.getSampleRate());
        assertEquals(1152, decoder.getSamplesPerFrame());
    }

    @Test
    public void mpeg2FrameUsesItsOwnTablesAndSideInfo() throws IOException {
        AudioDecoder decoder = decode("a.mp3", frame(V2_STEREO, 208, GAIN_V2_STEREO, 77),
                frame(V2_STEREO, 208, GAIN_V2_STEREO, 201));
        assertEquals(22050, decoder.getSampleRate());
        assertEquals(576, decoder.getSamplesPerFrame());
        assertArrayEquals(new int[] {77, 201}, decoder.getFrameGains());
    }

    @Test
    public void layer2AndBadBitrateHeadersAreNotFrames() throws IOException {
        // The first header has layer bits for Layer II, and the second has bitrate index 15, which
        // is not allowed. Both are skipped, leaving one frame.
        byte[] layer2 = frame(0xFFFD9000, 8, 0, 0);
        byte[] badBitrate = frame(0xFFFBF000, 8, 0, 0);
        AudioDecoder decoder = decode("a.mp3", layer2, badBitrate, frame(V1_STEREO, 417, GAIN_V1_STEREO, 99));
        assertArrayEquals(new int[] {99}, decoder.getFrameGains());
    }

    @Test
    public void globalGainIsReadForMonoStereoAndCrcFrames() throws IOException {
        AudioDecoder decoder = decode("a.mp3", frame(V1_MONO, 417, GAIN_V1_MONO, 0x5A),
                frame(V1_STEREO, 417, GAIN_V1_STEREO, 0xA5), frame(V1_STEREO_CRC, 417, 16 + GAIN_V1_STEREO, 0xC3));
        assertArrayEquals(new int[] {0x5A, 0xA5, 0xC3}, decoder.getFrameGains());
    }

    @Test
    public void writeFileCopiesTheFramesOfTheRange() throws IOException {
        byte[][] frames = new byte[5][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = frame(V1_PADDED, 418, GAIN_V1_STEREO, 10 + i);
        }
        // The junk between frames is not copied, so the output is the bare frames joined.
        byte[] junk = {0, 0, 0};
        AudioDecoder decoder = decode("a.mp3", frames[0], junk, frames[1], junk, frames[2], junk, frames[3], frames[4]);
        File out = folder.newFile("out.mp3");
        // A frame lasts 1152 / 44100 s = 26.1 ms: 60 ms starts in frame 2 and spans 2 frames.
        decoder.writeFile(out, 60, 60);
        assertArrayEquals(concat(frames[2], frames[3]), Files.readAllBytes(out.toPath()));
        // 100 ms starts in frame 3; the length is clipped to the last frame.
        decoder.writeFile(out, 100, 10000);
        assertArrayEquals(concat(frames[3], frames[4]), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void truncatedLastFrameIsLeftOut() throws IOException {
        byte[] cut = Arrays.copyOf(frame(V1_STEREO, 417, 0, 0), 300);
        // The upper-case extension is accepted, and the frame cut to 300 of its 417 bytes is not
        // counted.
        AudioDecoder decoder = decode("cut.MP3", frame(V1_STEREO, 417, 0, 0), frame(V1_STEREO, 417, 0, 0), cut);
        assertEquals(2, decoder.getNumFrames());
    }

    @Test
    public void nonAudioFilesAreRejected() throws IOException {
        try {
            decode("text.mp3", "Hello, this is not audio.\n".getBytes("US-ASCII"));
            fail("text read as MP3");
        } catch (IOException expected) {
            // No frame found.
        }
        String missing = new File(folder.getRoot(), "missing").getPath();
        // A missing file gives null rather than an exception, with or without an extension.
        assertNull(AudioDecoder.create(missing + ".ogg", KEEP_GOING));
        assertNull(AudioDecoder.create(missing, KEEP_GOING));
    }

    @Test
    public void wavIsReadAndRangeWrittenAsWav() throws IOException {
        // Stereo, 2500 sample frames: blocks of 1024, 1024 and 452.
        byte[] data = new byte[2500 * 4];
        for (int i = 0; i < 2500; i++) {
            int left = i == 500 ? 16384 : i == 1500 ? -32768 : i % 64;
            putShort(data, i * 4, left);
            putShort(data, i * 4 + 2, 20000 + i);
        }
        // The header is PCM format 1, 2 channels, 44100 Hz, 4-byte blocks and 16 bits. A 12-byte
        // LIST chunk comes before data, which is why the RIFF size is 36 + 12 + data.
        byte[] header = concat(ascii("RIFF"), le(36 + 12 + data.length), ascii("WAVEfmt "), le(16),
                new byte[] {1, 0, 2, 0}, le(44100), le(44100 * 4), new byte[] {4, 0, 16, 0},
                ascii("LIST"), le(4), ascii("INFO"), ascii("data"), le(data.length));
        AudioDecoder decoder = decode("a.wav", header, data);
        assertEquals(1024, decoder.getSamplesPerFrame());
        // Block 0 holds the 16384 spike at sample 500 and block 1 the -32768 spike at sample 1500,
        // while block 2 holds only small left-channel values.
        assertArrayEquals(new int[] {127, 255, 0}, decoder.getFrameGains());
        File out = folder.newFile("out.wav");
        // 10 ms at 44100 Hz is sample 441; 20 ms is 882 samples.
        decoder.writeWavFile(out, 10, 20);
        byte[] written = Files.readAllBytes(out.toPath());
        // The written header drops the LIST chunk, so its RIFF size is 36 plus the data.
        byte[] expectedHeader = concat(ascii("RIFF"), le(36 + 882 * 4), ascii("WAVEfmt "), le(16),
                new byte[] {1, 0, 2, 0}, le(44100), le(44100 * 4), new byte[] {4, 0, 16, 0}, ascii("data"), le(882 * 4));
        assertArrayEquals(concat(expectedHeader, Arrays.copyOfRange(data, 441 * 4, (441 + 882) * 4)), written);
        File mp3 = new File(folder.getRoot(), "out.mp3");
        try {
            // A WAV source cannot be written as MP3, and the failed write leaves no file behind.
            decoder.writeFile(mp3, 0, 10);
            fail("WAV written as MP3");
        } catch (IOException expected) {
            assertFalse(mp3.exists());
        }
    }

    @Test
    public void cancelledReadKeepsTheFramesReadSoFar() throws IOException {
        byte[][] frames = new byte[10][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = frame(V1_STEREO, 417, 0, 0);
        }
        File file = write("a.mp3", frames);
        AudioDecoder decoder = AudioDecoder.create(file.getPath(), new ProgressCallback() {
            @Override
            public boolean onProgress(double fraction) {
                // The callback returns false once the fraction reaches 0.5, so with 10 equal
                // frames only 5 are kept.
                return fraction < 0.5;
            }
        });
        assertNotNull(decoder);
        assertEquals(5, decoder.getNumFrames());
    }

    private AudioDecoder decode(String name, byte[]... parts) throws IOException {
        AudioDecoder decoder = AudioDecoder.create(write(name, parts).getPath(), KEEP_GOING);
        // create returns null for a file it cannot open, which the non-null check catches before a
        // test runs.
        assertNotNull(decoder);
        return decoder;
    }

    private File write(String name, byte[]... parts) throws IOException {
        File file = folder.newFile(name);
        AudioFiles.write(file, parts);
        return file;
    }

    private static void putShort(byte[] b, int offset, int value) {
        // Writes the low 16 bits little-endian, so -32768 becomes the bytes 0x00 and 0x80.
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }
}
