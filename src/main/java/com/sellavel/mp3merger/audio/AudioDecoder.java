/*
 * Loads a sound file once through create, which picks the MP3 or WAV reader by extension; the
 * reader fills the frame arrays through addFrame and reports progress to the callback, which may
 * stop it early and still leave a usable decoder. The stored sample rate, samples per frame and
 * frame offsets then drive the two writers: writeFile copies whole MP3 frames by offset,
 * writeWavFile copies a sample range after a fresh header. Each level is 0..255, the global_gain
 * byte for MP3 and a scaled peak for WAV, so WaveformView draws both alike.
 */
package com.sellavel.mp3merger.audio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Reads the frames of an MP3 file (Layer III) or the samples of a 16-bit PCM WAV file, keeps one
 * level per frame for the waveform, and writes a time range back out by copying source bytes.
 */
public class AudioDecoder {
    /**
     * Bitrates in kbps, indexed by the header's 4-bit bitrate field; parseHeader rejects index 0
     * and 15 before any lookup. V1 serves MPEG 1 and V2 serves MPEG 2 and 2.5.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG 1 rates by the 2-bit rate field; sampleRate shifts them down for the other versions,
     * and index 3 is rejected.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    /** Sample frames per WAV "frame" (one waveform level). */
    private static final int WAV_BLOCK = 1024;

    private final File file;
    private final boolean wav;
    private int numFrames;
    /**
     * Parallel arrays where entry i of each describes frame i; only the first numFrames entries
     * are valid, and addFrame doubles all three together.
     */
    private int[] frameGains = new int[64];
    private int[] frameOffsets = new int[64];
    private int[] frameLengths = new int[64];
    private int sampleRate;
    private int samplesPerFrame;
    // WAV only: channel count, offset of the first sample byte and number of sample frames read.
    private int channels;
    private long dataOffset;
    private long numSamples;

    private AudioDecoder(File file, boolean wav) {
        this.file = file;
        this.wav = wav;
    }

    /** Reads path as MP3 or WAV by its extension, or returns null for any other extension. */
    public static AudioDecoder create(String path, ProgressCallback callback) throws IOException {
        // The name is lowercased, so ".MP3" and ".Wav" match too.
        String name = new File(path).getName().toLowerCase();
        AudioDecoder decoder;
        if (name.endsWith(".mp3")) {
            decoder = new AudioDecoder(new File(path), false);
            decoder.readMp3(callback);
        } else if (name.endsWith(".wav")) {
            decoder = new AudioDecoder(new File(path), true);
            decoder.readWav(callback);
        } else {
            return null;
        }
        // Zero frames means no valid MP3 header was found, or a WAV had no data chunk or an empty
        // one. A cancelled read still leaves at least one frame, because the callback runs after
        // each addFrame.
        if (decoder.numFrames == 0) {
            throw new IOException("No audio frames found in " + name);
        }
        return decoder;
    }

    public File getFile() {
        return file;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        // A trimmed copy, so callers see exactly numFrames levels and not the spare capacity.
        int[] gains = new int[numFrames];
        System.arraycopy(frameGains, 0, gains, 0, numFrames);
        return gains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /** Copies the MP3 frames covering startMs for lengthMs unchanged into outputFile. */
    public void writeFile(File outputFile, int startMs, int lengthMs) throws IOException {
        if (wav) {
            throw new IOException("Cannot write MP3 from a WAV source");
        }
        // Milliseconds become a frame index as ms * rate / (1000 * samplesPerFrame), truncated. At
        // 44100 Hz with 1152 samples per frame, 2000 ms gives 88200000 / 1152000 = 76.56, so frame
        // 76. Clamping first to numFrames can make count 0 and leave an empty file.
        long perSecond = 1000L * samplesPerFrame;
        int first = (int) Math.min(numFrames, startMs * (long) sampleRate / perSecond);
        int count = (int) Math.min(numFrames - first, lengthMs * (long) sampleRate / perSecond);
        OutputStream out = new FileOutputStream(outputFile);
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            // The longest frame parseHeader accepts is 144 * 320000 / 32000 + 1 = 1441 bytes, so
            // 2048 holds any frame.
            byte[] buffer = new byte[2048];
            // Frames are copied byte for byte; no ID3 tag is written.
            for (int i = first; i < first + count; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLengths[i]);
                out.write(buffer, 0, frameLengths[i]);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /** Writes the samples from startMs for lengthMs of a WAV source as a 16-bit PCM WAV file. */
    public void writeWavFile(File outputFile, int startMs, int lengthMs) throws IOException {
        if (!wav) {
            throw new IOException("Cannot write WAV from an MP3 source");
        }
        // WAV works in sample frames, not blocks: 1500 ms at 44100 Hz gives 66150.
        long start = Math.min(numSamples, startMs * (long) sampleRate / 1000);
        long count = Math.min(numSamples - start, lengthMs * (long) sampleRate / 1000);
        // Sixteen bits make two bytes per channel, so stereo takes 4 bytes per sample frame.
        int frameBytes = channels * 2;
        long remaining = count * frameBytes;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        // The fields that follow are a 16-byte fmt chunk, format 1 (PCM), channels, rate, byte
        // rate (176400 for stereo at 44100 Hz), block align and 16 bits.
        putLe(header, 4, 36 + remaining, 4);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putLe(header, 16, 16, 4);
        putLe(header, 20, 1, 2);
        putLe(header, 22, channels, 2);
        putLe(header, 24, sampleRate, 4);
        putLe(header, 28, (long) sampleRate * frameBytes, 4);
        putLe(header, 32, frameBytes, 2);
        putLe(header, 34, 16, 2);
        putAscii(header, 36, "data");
        putLe(header, 40, remaining, 4);
        OutputStream out = new FileOutputStream(outputFile);
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            out.write(header);
            // The range was clamped to numSamples, which readSamples read in full, so readFully
            // finds every byte.
            in.seek(dataOffset + start * frameBytes);
            byte[] buffer = new byte[8192];
            while (remaining > 0) {
                int n = (int) Math.min(buffer.length, remaining);
                in.readFully(buffer, 0, n);
                out.write(buffer, 0, n);
                remaining -= n;
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void readMp3(ProgressCallback callback) throws IOException {
        long length = file.length();
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] h = new byte[16];
            long pos = 0;
            // An ID3v2 tag: "ID3", two version bytes, flags, then a 4-byte syncsafe size.
            in.mark(16);
            if (readUpTo(in, h, 10) == 10 && h[0] == 'I' && h[1] == 'D' && h[2] == '3') {
                // The tag size is syncsafe, seven bits per byte: bytes 00 00 02 01 give 2 << 7 | 1
                // = 257, so audio starts at 267. Flag 0x10 marks a 10-byte footer.
                pos = 10 + ((h[6] & 0x7F) << 21 | (h[7] & 0x7F) << 14 | (h[8] & 0x7F) << 7 | (h[9] & 0x7F));
                if ((h[5] & 0x10) != 0) {
                    pos += 10;
                }
                // The first 10 bytes were already consumed by the read.
                skipFully(in, pos - 10);
            } else {
                in.reset();
            }
            while (true) {
                // The 16 bytes are peeked with mark and reset, so the header and side information
                // are read without consuming the frame.
                in.mark(16);
                int n = readUpTo(in, h, 16);
                in.reset();
                if (n < 4) {
                    break;
                }
                int frameLength = parseHeader(h);
                // No header here: advance one byte and try again, which skips over junk until the
                // next sync.
                if (frameLength == 0) {
                    in.read();
                    pos++;
                    continue;
                }
                // A last frame cut short by the end of the file is dropped.
                if (pos + frameLength > length) {
                    break;
                }
                // Rate and samples per frame come from the first frame only; Layer III holds 1152
                // samples in MPEG 1 and 576 otherwise.
                if (numFrames == 0) {
                    sampleRate = sampleRate(h);
                    samplesPerFrame = ((h[1] >> 3) & 3) == 3 ? 1152 : 576;
                }
                addFrame((int) pos, frameLength, globalGain(h));
                skipFully(in, frameLength);
                pos += frameLength;
                if (!callback.onProgress(pos / (double) length)) {
                    break;
                }
            }
        } finally {
            in.close();
        }
    }

    /** Returns the frame length in bytes of the MPEG Layer III header in h, or 0 if it is none. */
    private static int parseHeader(byte[] h) {
        // A frame starts with eleven set sync bits.
        if ((h[0] & 0xFF) != 0xFF || (h[1] & 0xE0) != 0xE0) {
            return 0;
        }
        // Version 3 is MPEG 1, 2 is MPEG 2, 0 is MPEG 2.5 and 1 is reserved; a layer field of 1
        // encodes Layer III.
        int version = (h[1] >> 3) & 3;
        int layer = (h[1] >> 1) & 3;
        int bitrateIndex = (h[2] >> 4) & 15;
        int rateIndex = (h[2] >> 2) & 3;
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int padding = (h[2] >> 1) & 1;
        int rate = sampleRate(h);
        if (version == 3) {
            // MPEG 1 at 128 kbps and 44100 Hz: 144 * 128000 / 44100 = 417, or 418 with padding.
            return 144 * BITRATES_V1[bitrateIndex] * 1000 / rate + padding;
        }
        // The factor is 72 because these frames hold half as many samples.
        return 72 * BITRATES_V2[bitrateIndex] * 1000 / rate + padding;
    }

    /** The sample rate of the valid header h: MPEG 2 halves the MPEG 1 rates and MPEG 2.5 quarters them. */
    private static int sampleRate(byte[] h) {
        int version = (h[1] >> 3) & 3;
        // Rate index 0 gives 44100 for MPEG 1, 22050 for MPEG 2 (version 2) and 11025 for MPEG 2.5
        // (version 0).
        return SAMPLE_RATES[(h[2] >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
    }

    /** Reads global_gain of granule 0, channel 0 from the side information after header h. */
    private static int globalGain(byte[] h) {
        boolean mono = ((h[3] >> 6) & 3) == 3;
        // A protection bit of 0 means a 16-bit CRC follows the 32-bit header, so side information
        // starts at bit 48.
        int bit = (h[1] & 1) == 0 ? 48 : 32;
        if (((h[1] >> 3) & 3) == 3) {
            // Skips main_data_begin (9 bits in MPEG 1, 8 otherwise), then the private bits and, in
            // MPEG 1 only, scfsi, whose widths depend on mono or stereo.
            bit += 9 + (mono ? 5 + 4 : 3 + 8);
        } else {
            bit += 8 + (mono ? 1 : 2);
        }
        // part2_3_length (12 bits) and big_values (9 bits) come before global_gain. MPEG 1 stereo
        // without CRC reaches 32 + 9 + 3 + 8 + 21 = bit 73.
        bit += 12 + 9;
        int value = 0;
        for (int i = 0; i < 8; i++, bit++) {
            // Bits are taken most significant first, and may span two bytes.
            value = (value << 1) | ((h[bit >> 3] >> (7 - (bit & 7))) & 1);
        }
        return value;
    }

    private void readWav(ProgressCallback callback) throws IOException {
        long length = file.length();
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            byte[] b = new byte[16];
            if (readUpTo(in, b, 12) < 12 || !ascii(b, 0, "RIFF") || !ascii(b, 8, "WAVE")) {
                throw new IOException("Not a WAV file");
            }
            long pos = 12;
            boolean format = false;
            // Chunk sizes are padded to even, so a 17-byte chunk takes 18 bytes.
            while (pos + 8 <= length) {
                in.readFully(b, 0, 8);
                long size = getLe(b, 4, 4);
                pos += 8;
                if (ascii(b, 0, "fmt ")) {
                    in.readFully(b, 0, 16);
                    // Format tag 1 is PCM; bits per sample sits at offset 14 of the fmt body.
                    if (getLe(b, 0, 2) != 1 || getLe(b, 14, 2) != 16) {
                        throw new IOException("Only 16-bit PCM WAV is supported");
                    }
                    channels = (int) getLe(b, 2, 2);
                    sampleRate = (int) getLe(b, 4, 4);
                    // Skips any fmt bytes beyond the 16 read, plus the pad byte.
                    skipFully(in, size - 16 + (size & 1));
                    format = true;
                } else if (ascii(b, 0, "data")) {
                    if (!format) {
                        throw new IOException("WAV data before format");
                    }
                    dataOffset = pos;
                    // The size is clamped to the bytes left, so a truncated file still loads.
                    // Chunks after data are never read.
                    readSamples(in, Math.min(size, length - pos), callback, length);
                    return;
                } else {
                    skipFully(in, size + (size & 1));
                }
                pos += size + (size & 1);
            }
        } finally {
            in.close();
        }
    }

    /** Reads the sample data in blocks of WAV_BLOCK sample frames, one level per block. */
    private void readSamples(DataInputStream in, long dataLength, ProgressCallback callback, long length)
            throws IOException {
        // One block acts as one frame, so WaveformView's time conversions apply unchanged.
        samplesPerFrame = WAV_BLOCK;
        int frameBytes = channels * 2;
        // A trailing partial sample frame is dropped.
        long total = dataLength / frameBytes;
        byte[] block = new byte[WAV_BLOCK * frameBytes];
        while (numSamples < total) {
            int samples = (int) Math.min(WAV_BLOCK, total - numSamples);
            in.readFully(block, 0, samples * frameBytes);
            int peak = 0;
            for (int i = 0; i < samples * frameBytes; i += frameBytes) {
                // Only the first channel of each sample frame is read, as little-endian 16 bits.
                // The peak is scaled to 0..255, so -32768 gives 32768 * 255 / 32768 = 255.
                peak = Math.max(peak, Math.abs((short) ((block[i + 1] << 8) | (block[i] & 0xFF))));
            }
            // Offset and length stay 0; writeWavFile does not use them.
            addFrame(0, 0, peak * 255 / 32768);
            numSamples += samples;
            if (!callback.onProgress((dataOffset + numSamples * frameBytes) / (double) length)) {
                break;
            }
        }
    }

    private void addFrame(int offset, int frameLength, int gain) {
        // The arrays double from 64, so adding stays cheap for long files.
        if (numFrames == frameGains.length) {
            frameGains = grow(frameGains);
            frameOffsets = grow(frameOffsets);
            frameLengths = grow(frameLengths);
        }
        frameOffsets[numFrames] = offset;
        frameLengths[numFrames] = frameLength;
        frameGains[numFrames] = gain;
        numFrames++;
    }

    private static int[] grow(int[] array) {
        int[] bigger = new int[array.length * 2];
        System.arraycopy(array, 0, bigger, 0, array.length);
        return bigger;
    }

    /** Reads up to n bytes into b and returns how many were read (fewer only at the end). */
    private static int readUpTo(InputStream in, byte[] b, int n) throws IOException {
        int total = 0;
        while (total < n) {
            // A single read may return fewer bytes than asked, so the loop continues until n or
            // the end.
            int read = in.read(b, total, n - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    /**
     * skip may return 0 before the end, so one read decides whether the end is reached; at the end
     * the method returns quietly.
     */
    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    return;
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private static boolean ascii(byte[] b, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            if (b[offset + i] != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Little-endian, with the byte at offset least significant: AC 44 00 00 gives 44100.
     */
    private static long getLe(byte[] b, int offset, int n) {
        long value = 0;
        for (int i = n - 1; i >= 0; i--) {
            value = (value << 8) | (b[offset + i] & 0xFF);
        }
        return value;
    }

    /**
     * Writes the low n bytes of value, least significant first.
     */
    private static void putLe(byte[] b, int offset, long value, int n) {
        for (int i = 0; i < n; i++) {
            b[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * Keeps the low byte of each char, which is enough for ASCII ids.
     */
    private static void putAscii(byte[] b, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            b[offset + i] = (byte) text.charAt(i);
        }
    }
}
